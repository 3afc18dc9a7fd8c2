/*
 * Hosts the app's four bottom tabs (home, category, goods and my) as fragments in
 * R.id.fragment_root, swapping them on tab clicks and recolouring the tab bar and top header for
 * the chosen one. onCreate starts push, registers a local message receiver, asks the server for a
 * newer app version, binds views and only then builds the fragments, because initFragments writes
 * to those views. The static lastShowFragment holds the shown tab's index and is read by
 * switchFrament to know which fragment to hide. The goods tab needs a stored token; without one,
 * LoginActivity opens instead.
 */
package com.zalrilia.android.trunk.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.category.CategoryFragment;
import com.zalrilia.android.trunk.data.VersionData;
import com.zalrilia.android.trunk.entry.AlertCallback;
import com.zalrilia.android.trunk.kefu.ClientKefu;
import com.zalrilia.android.trunk.login.LoginActivity;
import com.zalrilia.android.trunk.my.MyFragment;
import com.zalrilia.android.trunk.myorder.BoxAdapter;
import com.zalrilia.android.trunk.order.GoodsFragment;
import com.zalrilia.android.trunk.push.ExampleUtil;
import com.zalrilia.android.trunk.utils.SPUtils;
import com.zalrilia.android.trunk.utils.StatusBarUtils;
import com.zalrilia.android.trunk.view.CustomCommonDialog;
import com.zalrilia.android.trunk.widget.PermissionManager;

public class HomeActivity extends BaseActivity implements View.OnClickListener {
    private HomeFragmentV3 homeFragment;
    private Fragment[] fragments;
    /**
     * Index of the visible tab into fragments; it is static, so it outlives this instance and is
     * shared by every instance.
     */
    public static int lastShowFragment = 0;
    private CategoryFragment categoryFragment;
    private GoodsFragment goodsFragment;
    private MyFragment myFragment;
    private LinearLayout orderLin;
    private LinearLayout homeLin;
    private LinearLayout categoryLin;
    private LinearLayout myLin;
    private ImageView orderImg;
    private ImageView homeImg;
    private ImageView myImg;
    private ImageView categoryImg;
    private TextView orderTv;
    private TextView homeTv;
    private TextView myTv;
    private TextView tvCategory;
    private ImageView imageRight, imageLeft;
    private LinearLayout linTop;
    private ImageView ivLogo;
    private TextView tvTile;
    private ClientKefu clientKefu;

    @Override
    public String setTitle() {
        return null;
    }

    @Override
    public int layId() {
        return R.layout.activity_home;
    }

    @Override
    public void onViewAdd(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.statusBarColor(HomeActivity.this);
        setContentView(R.layout.activity_home);
        init();
        registerMessageReceiver();
        JPushInterface.resumePush(getApplicationContext());
        clientKefu = new ClientKefu(this);
        checkUpdate();
        // initView must come before initFragments, which sets icons, colours and header views
        // found here.
        initView();
        initFragments();
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    /**
     * Calls the version endpoint; when the reply code is "200" and its versionId is above 3.02,
     * shows an update dialog built from forceUpdata and note, whose confirm downloads from the
     * returned url.
     */
    private void checkUpdate() {
        this.senGetAuthorization("https://api.shop.example/xy/api/version/version", "", new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                Log.w("lxl", "版本更新信息>>>" + result);
                final VersionData information = JSON.parseObject(result, VersionData.class);
                if (information.getCode().equals("200")) {
                    // An empty versionId leaves 0, which is never above 3.02, so no dialog
                    // appears.
                    double versionId = 0;
                    if (!TextUtils.isEmpty(information.getData().getVersionId()))
                        versionId = Double.valueOf(information.getData().getVersionId());
                    // Example: versionId "3.1" parses to 3.1, above 3.02, so the dialog appears;
                    // "3.02" itself does not.
                    if (Double.valueOf("3.02") < versionId) {
                        final CustomCommonDialog.Builder build = new CustomCommonDialog.Builder(HomeActivity.this);
                        build.createUpdateDialog(information.getData().getForceUpdata(), information.getData().getNote(), new AlertCallback() {
                            @Override
                            public void doConfirm() {
                                downFile(information.getData().getUrl(), HomeActivity.this);
                            }
                        }).show();
                    }
                }

            }

            @Override
            public void onFail(String e) {

            }
        });
    }

    /**
     * Builds fresh tab fragments and adds only the one to display. With isFirst set, the tab saved
     * in lastShowFragment is restored along with its header layout; otherwise home is shown.
     */
    private void initFragments() {
        // Tab fragments the manager restored after a recreation are removed; new ones take their
        // place below.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.fragment_root) {
                restored.remove(fragment);
            }
        }
        // commitNow runs the removals at once, so they are finished before new fragments are added
        // to the same container.
        restored.commitNow();
        homeFragment = new HomeFragmentV3();
        goodsFragment = new GoodsFragment();
        categoryFragment = new CategoryFragment();
        myFragment = new MyFragment();
        // This array order fixes the indices used by switchFrament and onClick: 0 home, 1
        // category, 2 goods, 3 my.
        fragments = new Fragment[]{homeFragment, categoryFragment, goodsFragment, myFragment};
        if (isFirst) {
            switch (lastShowFragment) {
                case 0:
                    homeImg.setBackgroundResource(R.drawable.icon_home_y);
                    homeTv.setTextColor(getResources().getColor(R.color.tab_red));
                    linTop.setVisibility(View.VISIBLE);
                    ivLogo.setVisibility(View.GONE);
                    tvTile.setText("闯客");
                    tvTile.setVisibility(View.VISIBLE);
                    imageRight.setVisibility(View.VISIBLE);
                    imageLeft.setVisibility(View.VISIBLE);
                    // Only the fragment being shown is added here; the others are added by
                    // switchFrament on their first visit.
                    getSupportFragmentManager().
                            beginTransaction().add(R.id.fragment_root, homeFragment).show(homeFragment).commit();

                    break;

                case 1:
                    categoryImg.setBackgroundResource(R.drawable.icon_category_y);
                    tvCategory.setTextColor(getResources().getColor(R.color.tab_red));
                    linTop.setVisibility(View.GONE);
                    ivLogo.setVisibility(View.VISIBLE);
                    imageLeft.setVisibility(View.VISIBLE);
                    imageRight.setVisibility(View.GONE);
                    tvTile.setVisibility(View.GONE);
                    getSupportFragmentManager().
                            beginTransaction().add(R.id.fragment_root, categoryFragment).show(categoryFragment).commit();

                    break;
                case 2:
                    linTop.setVisibility(View.VISIBLE);
                    orderImg.setBackgroundResource(R.drawable.icon_goods_y);
                    orderTv.setTextColor(getResources().getColor(R.color.tab_red));
                    imageRight.setVisibility(View.GONE);
                    linTop.setVisibility(View.VISIBLE);
                    ivLogo.setVisibility(View.GONE);
                    tvTile.setVisibility(View.VISIBLE);
                    tvTile.setText("我的物品");

                    goodsFragment.setCurrent(1);
                    getSupportFragmentManager().
                            beginTransaction().add(R.id.fragment_root, goodsFragment).show(goodsFragment).commit();

                    break;
                // Case 3 only highlights the tab and hides the header bar, leaving the other
                // header views as initView set them.
                case 3:
                    myImg.setBackgroundResource(R.drawable.icon_my_y);
                    myTv.setTextColor(getResources().getColor(R.color.tab_red));
                    linTop.setVisibility(View.GONE);
                    getSupportFragmentManager().
                            beginTransaction().add(R.id.fragment_root, myFragment).show(myFragment).commit();

            }
        } else {
            // Without the flag the home tab is shown, so the index left by an earlier instance
            // goes back to it.
            lastShowFragment = 0;
            homeImg.setBackgroundResource(R.drawable.icon_home_y);
            homeTv.setTextColor(getResources().getColor(R.color.tab_red));
            getSupportFragmentManager().
                    beginTransaction().add(R.id.fragment_root, homeFragment).show(homeFragment).commit();

        }

    }

    /**
     * Looks up the tab bar and header views and sets the header to the home layout (title shown,
     * logo hidden, both side images visible), then wires click handling through initEvent.
     */
    private void initView() {
        homeLin = (LinearLayout) findViewById(R.id.lin_home);
        categoryLin = (LinearLayout) findViewById(R.id.lin_category);
        orderLin = (LinearLayout) findViewById(R.id.lin_order);
        myLin = (LinearLayout) findViewById(R.id.lin_my);
        linTop = (LinearLayout) findViewById(R.id.lin_top);
        homeImg = (ImageView) findViewById(R.id.img_home);
        categoryImg = (ImageView) findViewById(R.id.img_category);
        orderImg = (ImageView) findViewById(R.id.img_order);
        myImg = (ImageView) findViewById(R.id.img_my);
        homeTv = (TextView) findViewById(R.id.tv_home);
        orderTv = (TextView) findViewById(R.id.tv_order);
        myTv = (TextView) findViewById(R.id.tv_my);
        tvCategory = (TextView) findViewById(R.id.tv_category);
        imageRight = (ImageView) findViewById(R.id.image_right);
        imageLeft = (ImageView) findViewById(R.id.image_left);
        ivLogo = (ImageView) findViewById(R.id.iv_logo);
        tvTile = (TextView) findViewById(R.id.tv_title);
        linTop.setVisibility(View.VISIBLE);
        ivLogo.setVisibility(View.GONE);
        imageRight.setVisibility(View.VISIBLE);
        imageLeft.setVisibility(View.VISIBLE);
        tvTile.setVisibility(View.VISIBLE);
        tvTile.setText("闯客");

        initEvent();
    }


    @Override
    protected void onResume() {
        // isForeground is true only between onResume and onPause; being static, it reflects
        // whichever instance last resumed or paused.
        isForeground = true;
        super.onResume();
    }

    @Override
    protected void onPause() {
        isForeground = false;
        super.onPause();
    }


    @Override
    protected void onDestroy() {
        // Pairs with registerMessageReceiver in onCreate.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
    }

    /**
     * Asks PermissionManager for location, storage, phone state, internet and camera permissions;
     * initEvent calls this each time the views are set up.
     */
    private void initPermission() {
        PermissionManager manager = PermissionManager.getInstance(getApplicationContext());
        manager.execute(this,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.INTERNET,
                Manifest.permission.CAMERA);

    }

    /**
     * One listener, this activity, handles every clickable view.
     */
    private void initEvent() {
        homeLin.setOnClickListener(this);
        orderLin.setOnClickListener(this);
        myLin.setOnClickListener(this);
        imageRight.setOnClickListener(this);
        imageLeft.setOnClickListener(this);
        categoryLin.setOnClickListener(this);

        initPermission();

    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly.
        finish();
    }

    /**
     * Hides fragments[lastIndex], adds fragments[index] to the container the first time it is
     * shown, and shows it, all in one transaction; both indices must be 0 to 3. Added fragments
     * stay attached while hidden, so they keep their state between switches.
     * commitAllowingStateLoss lets the switch go through even after the activity state has been
     * saved. Example: switchFrament(0, 2) hides homeFragment and adds goodsFragment if it is new.
     */
    public void switchFrament(int lastIndex, int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.hide(fragments[lastIndex]);
        if (!fragments[index].isAdded()) {
            transaction.add(R.id.fragment_root, fragments[index]);

        }
        transaction.show(fragments[index]).commitAllowingStateLoss();
    }

    /**
     * Resets all four tabs to the unselected icon and colour; onClick calls it first, so only the
     * tab it then highlights stays red.
     */
    private void initClolor() {
        homeImg.setBackgroundResource(R.drawable.icon_home_n);
        homeTv.setTextColor(getResources().getColor(R.color.c_btn_forgot_password));

        categoryImg.setBackgroundResource(R.drawable.icon_category_n);
        tvCategory.setTextColor(getResources().getColor(R.color.c_btn_forgot_password));

        orderImg.setBackgroundResource(R.drawable.icon_goods_n);
        orderTv.setTextColor(getResources().getColor(R.color.c_btn_forgot_password));

        myImg.setBackgroundResource(R.drawable.icon_my_n);
        myTv.setTextColor(getResources().getColor(R.color.c_btn_forgot_password));

    }

    @Override
    public void onClick(View v) {
        initClolor();
        switch (v.getId()) {
            case R.id.lin_home:
                homeImg.setBackgroundResource(R.drawable.icon_home_y);
                homeTv.setTextColor(getResources().getColor(R.color.tab_red));
                // switchFrament needs the old index to hide, so lastShowFragment is updated only
                // after the call.
                switchFrament(lastShowFragment, 0);
                lastShowFragment = 0;
                linTop.setVisibility(View.VISIBLE);
                ivLogo.setVisibility(View.GONE);
                tvTile.setText("闯客");
                tvTile.setVisibility(View.VISIBLE);
                imageRight.setVisibility(View.VISIBLE);
                imageLeft.setVisibility(View.VISIBLE);
                break;
            case R.id.lin_category:
                categoryImg.setBackgroundResource(R.drawable.icon_category_y);
                tvCategory.setTextColor(getResources().getColor(R.color.tab_red));
                switchFrament(lastShowFragment, 1);
                lastShowFragment = 1;
                linTop.setVisibility(View.GONE);
                ivLogo.setVisibility(View.VISIBLE);
                imageLeft.setVisibility(View.VISIBLE);
                imageRight.setVisibility(View.GONE);
                tvTile.setVisibility(View.GONE);

                break;
            case R.id.lin_order:
                // getCurrentToken gives null when no token is stored; then LoginActivity opens
                // with type 10 and the shown tab does not change.
                if (getCurrentToken() != null) {
                    // Skips the switch when goods is already the shown tab.
                    if (lastShowFragment != 2) {
                        linTop.setVisibility(View.VISIBLE);
                        orderImg.setBackgroundResource(R.drawable.icon_goods_y);
                        orderTv.setTextColor(getResources().getColor(R.color.tab_red));
                        switchFrament(lastShowFragment, 2);
                        imageLeft.setVisibility(View.GONE);
                        lastShowFragment = 2;
                        linTop.setVisibility(View.VISIBLE);
                        ivLogo.setVisibility(View.GONE);
                        tvTile.setVisibility(View.VISIBLE);
                        tvTile.setText("我的物品");
                    }


                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("type", 10);
                    startActivity(intent);
                }
                break;
            case R.id.lin_my:
                if (lastShowFragment != 3) {
                    myImg.setBackgroundResource(R.drawable.icon_my_y);
                    myTv.setTextColor(getResources().getColor(R.color.tab_red));
                    switchFrament(lastShowFragment, 3);
                    lastShowFragment = 3;
                    linTop.setVisibility(View.GONE);
                }
                break;
            case R.id.image_left:
                clientKefu.openServiceActivity();
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to BoxAdapter.handleActivityResult before the base class sees it,
        // whatever the request code.
        BoxAdapter.handleActivityResult(this, requestCode, resultCode);


        super.onActivityResult(requestCode, resultCode, data);
    }

    //for receive customer msg from jpush server
    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";

    /**
     * Registers with LocalBroadcastManager for MESSAGE_RECEIVED_ACTION only, so it hears
     * broadcasts sent inside this app process; onDestroy unregisters it.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(1000);
        filter.addAction(MESSAGE_RECEIVED_ACTION);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver, filter);
    }

    /**
     * Reads the message and extras strings of matching broadcasts and assembles them into one
     * text.
     */
    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
                    String messge = intent.getStringExtra(KEY_MESSAGE);
                    String extras = intent.getStringExtra(KEY_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + messge + "\n");
                    if (!ExampleUtil.isEmpty(extras)) {
                        showMsg.append("extras : " + extras + "\n");
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Initialises JPush with the application context; onCreate calls it before resumePush.
     */
    private void init() {
        JPushInterface.init(getApplicationContext());
    }

    public static boolean isForeground = false;
    /**
     * Chooses in initFragments between restoring the tab in lastShowFragment and resetting to
     * home; as a static boolean it starts false.
     */
    public static boolean isFirst;
    @Override
    public String getCurrentToken() {
        // A token counts as present once the key exists, so a stored empty string is returned as
        // "" rather than null.
        if (SPUtils.contains(this, BaseType.CURRENTTOKEN)) {
            return (String) SPUtils.get(this, BaseType.CURRENTTOKEN, "");
        }
        return null;
    }

}
