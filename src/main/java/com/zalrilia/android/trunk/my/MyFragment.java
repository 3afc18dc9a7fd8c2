/*
 * Shows the account screen, switching between a logged-out panel (rlLogonA) and a logged-in panel
 * (rlLogonB) depending on whether getCurrentToken() returns null. The check runs when the view is
 * created and again on every onStart. When a token exists, onStart also calls initiData, which
 * loads the name and avatar and then chains a second request for wallet, coupon count and unread
 * marker. Every registered control funnels into onClick, which fills one Intent through
 * oinLoginJump and starts it unless iskefu was cleared. Logged-in clicks also post MSG_SET_ALIAS
 * to mHandler to set the phone as the JPush alias; timeouts are requeued every 60 s until
 * onDestroy removes them.
 */
package com.zalrilia.android.trunk.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.data.Information;
import com.zalrilia.android.trunk.kefu.ClientKefu;
import com.zalrilia.android.trunk.login.LoginActivity;
import com.zalrilia.android.trunk.my.coupon.CouponActivity;
import com.zalrilia.android.trunk.my.news.MyNewsActivity;
import com.zalrilia.android.trunk.my.opinion.FeedbackAActivity;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;
import com.zalrilia.android.trunk.order.view.PersonaOrderActivity;
import com.zalrilia.android.trunk.push.ExampleUtil;
import com.zalrilia.android.trunk.utils.GlideUtils;
import com.zalrilia.android.trunk.utils.PhoneUtils;
import com.zalrilia.android.trunk.utils.SPUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Set;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 我的界面
 */
public class MyFragment extends BaseV4Fragment implements View.OnClickListener {

    private LinearLayout linMyOrder;
    private LinearLayout linCommonAddress;
    private LinearLayout linFeedbackFeedback;
    private LinearLayout linCommonProblem;
    private LinearLayout linOnlineService;
    private ImageButton imgBtnSetUp;
    private FrameLayout imgBtnSetUp1;
    private ImageButton imgBtnNews;
    private FrameLayout imgBtnNews1;
    private CircleImageView circleImageView;
    private TextView btnLogin;
    private TextView btnLogin1;
    private RelativeLayout rlLogonA;
    private RelativeLayout rlLogonB;
    private TextView tvMoney;
    private TextView tvCoupon;
    private String strNotFilled;
    private LinearLayout linYj;
    private LinearLayout linR;
    /**
     * Every case in oinLoginJump sets this flag, and onClick starts the built intent only while it
     * is true; only the online service row sets it false.
     */
    private boolean iskefu = true;
    private ImageView ivNew;
    /**
     * Built in onCreate and used only by the online service row, which opens its own screen rather
     * than going through the shared intent.
     */
    private ClientKefu clientKefu;
    private LinearLayout llLogin;

    /**
     * ClientKefu is created from getActivity() here, so it exists before any click can reach
     * oinLoginJump.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        //初始化客服功能
        clientKefu = new ClientKefu(getActivity());
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_my, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        strNotFilled = getContext().getResources().getString(R.string.str_not_filled);
        //我的订单
        linMyOrder = (LinearLayout) view.findViewById(R.id.lin_my_order);
        //常用地址
        linCommonAddress = (LinearLayout) view.findViewById(R.id.lin_common_address);
        //意见反馈
        linFeedbackFeedback = (LinearLayout) view.findViewById(R.id.lin_feedback_feedback);
        //常见问题
        linCommonProblem = (LinearLayout) view.findViewById(R.id.lin_common_problem);
        //在线客服
        linOnlineService = (LinearLayout) view.findViewById(R.id.lin_online_service);
        //设置
        imgBtnSetUp = (ImageButton) view.findViewById(R.id.img_btn_set_up);
        // Second settings control; its case in oinLoginJump opens the profile screen without
        // checking for a token.
        imgBtnSetUp1 = (FrameLayout) view.findViewById(R.id.img_btn_set_up1);
        //消息
        imgBtnNews = (ImageButton) view.findViewById(R.id.img_btn_news);
        // Second message control; it shares the img_btn_news branch in oinLoginJump.
        imgBtnNews1 = (FrameLayout) view.findViewById(R.id.img_btn_news1);
        //头像
        circleImageView = (CircleImageView) view.findViewById(R.id.circleImageView);
        //登录
        btnLogin = (TextView) view.findViewById(R.id.btn_login);
        // Shows the nickname, or the masked phone, once initiData succeeds.
        btnLogin1 = (TextView) view.findViewById(R.id.btn_login1);
        //登录与未登录显示的界面
        rlLogonA = (RelativeLayout) view.findViewById(R.id.rl_logon_a);
        // After each token check below, exactly one of rlLogonA and rlLogonB is visible.
        rlLogonB = (RelativeLayout) view.findViewById(R.id.rl_logon_b);
        //余额
        tvMoney = (TextView) view.findViewById(R.id.tv_money);
        //优惠券
        tvCoupon = (TextView) view.findViewById(R.id.tv_spread);
        // linYj and linR get their click listeners only inside initiData's callbacks, not in
        // initEvent.
        linYj = (LinearLayout) view.findViewById(R.id.lin_bg_l);
        linR = (LinearLayout) view.findViewById(R.id.lin_bg_r);
        ivNew = (ImageView) view.findViewById(R.id.iv_new);
        llLogin = (LinearLayout) view.findViewById(R.id.ll_login);

        //判定是登录还是显示未登录页面
        if (getCurrentToken() == null) {
            rlLogonA.setVisibility(View.VISIBLE);
            rlLogonB.setVisibility(View.GONE);
        } else {
            rlLogonA.setVisibility(View.GONE);
            rlLogonB.setVisibility(View.VISIBLE);
        }

        // Must run after all findViewById calls, because initEvent dereferences each field to
        // attach the listener.
        initEvent();
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Repeating the token check on every start refreshes the panel after returning from
     * LoginActivity, and reloads the user data each time.
     */
    @Override
    public void onStart() {

        //判定是登录还是显示未登录页面
        if (getCurrentToken() == null) {
            rlLogonA.setVisibility(View.VISIBLE);
            rlLogonB.setVisibility(View.GONE);
        } else {
            rlLogonA.setVisibility(View.GONE);
            rlLogonB.setVisibility(View.VISIBLE);
            // Called only when a token is present, because the request sends that token.
            initiData();
        }
        super.onStart();


    }

    @Override
    public void onDestroy() {
        // A queued alias retry would outlive the fragment and run without its context.
        mHandler.removeMessages(MSG_SET_ALIAS);
        super.onDestroy();
    }

    //设置透明状态栏
    private void setTranslucentStatus(boolean on) {
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Only FLAG_TRANSLUCENT_STATUS changes: OR sets the bit and AND with its complement clears
        // it, leaving the other window flags untouched.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        // Changes to the copied attributes take effect only once they are written back to the
        // window here.
        win.setAttributes(winParams);
    }



    /**
     * 请求个人信息，暂时显示头像
     */

    private void initiData() {
        // The token goes with the user info request; onSuccess receives the raw JSON text and
        // onFail receives an error code.
        senGetAuthorization("https://api.service.example/xy/api/user/info", getCurrentToken(), new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                Log.w("lxl", result);
                // The response code is compared as the string "200"; any other code leaves the
                // views and listeners as they were.
                Information information = JSON.parseObject(result, Information.class);
                if (information.getCode().equals("200")) {
                    Information.DataBean data = information.getData();
                    // An empty or null nickname falls back to the phone number passed through
                    // PhoneUtils.getPhoneForEllipsis.
                    if (TextUtils.isEmpty(data.getNickname())) {
                        btnLogin1.setText(PhoneUtils.getPhoneForEllipsis(data.getPhone()));
                    } else {
                        btnLogin1.setText(data.getNickname());
                    }
                    //加载头像
                    GlideUtils.loadCircleImage(getActivity(), data.getHead(), circleImageView);
                    //今日信息
                    QuestionServer.Factory.create().getHomeMsgData(getBearer() + getCurrentToken())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Observer<HomeMsgData>() {
                                @Override
                                public void onCompleted() {

                                }

                                // Errors are swallowed, so after a failed request the wallet and
                                // coupon views keep whatever text they had.
                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(HomeMsgData homeMsgData) {
                                    if (homeMsgData.getCode().equals("200")) {
                                        HomeMsgData.DataBean homeData = homeMsgData.getData();
                                        // Combines the number and the unit into one styled string;
                                        // for example, a wallet value of 12.5 becomes "12.5"
                                        // followed by "元".
                                        SpannableString walletText = com.zalrilia.android.trunk.utils.TextUtils.typeface7(
                                                String.valueOf(homeData.getUserWallet()),
                                                "元");
                                        tvMoney.setText(walletText);

                                        // Any unread count above zero shows the ivNew marker; zero
                                        // or less hides it.
                                        if (homeData.getUserMsg() > 0) {
                                            ivNew.setVisibility(View.VISIBLE);
                                        } else {
                                            ivNew.setVisibility(View.GONE);
                                        }

                                        SpannableString couponText = com.zalrilia.android.trunk.utils.TextUtils.typeface7(
                                                String.valueOf(homeData.getUserCoupon()),
                                                "张");
                                        tvCoupon.setText(couponText);
                                        // This sets the same CashPledgeActivity listener again;
                                        // linYj already received it when the user info succeeded,
                                        // whereas linR gets its listener only here.
                                        linYj.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(getActivity(), CashPledgeActivity.class));
                                            }
                                        });
                                        linR.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                startActivity(new Intent(getActivity(), CouponActivity.class));
                                            }
                                        });

                                    }
                                }

                            });
                    // Set whenever user info returns code 200, whether or not the home data
                    // request succeeds.
                    linYj.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(getActivity(), CashPledgeActivity.class));
                        }
                    });

                }

            }

            // Any failure of the user info request is treated as a lost session: the stored token
            // is removed and push is stopped.
            @Override
            public void onFail(String errorCode) {
                /**
                 * 删除存储的token
                 */
                SPUtils.remove(getActivity(), BaseType.CURRENTTOKEN);
                //停止推送通知
                JPushInterface.stopPush(getActivity());
                // The token is read again after removal; only when it is now null does the screen
                // switch to the logged-out panel.
                if (!(getCurrentToken() == null)) {
                } else {
                    //判定是登录还是显示未登录页面
                    rlLogonA.setVisibility(View.VISIBLE);
                    rlLogonB.setVisibility(View.GONE);
                }

            }
        });
    }

    /**
     * Every control shares this fragment as its listener, so one onClick dispatches by view id.
     */
    private void initEvent() {
        linMyOrder.setOnClickListener(this); //我的订单
        linCommonAddress.setOnClickListener(this); //常用地址
        linFeedbackFeedback.setOnClickListener(this); //意见反馈
        linCommonProblem.setOnClickListener(this); //常见问题
        linOnlineService.setOnClickListener(this); //在线服务
        imgBtnSetUp.setOnClickListener(this); //设置
        imgBtnSetUp1.setOnClickListener(this); //个人资料
        imgBtnNews.setOnClickListener(this); //消息
        imgBtnNews1.setOnClickListener(this); //消息
        btnLogin.setOnClickListener(this); //未登录
        llLogin.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Starts with no target; the class and any "type" extra are filled in below.
        Intent intent = new Intent();
        // When logged out, LoginActivity is set as the default target before the switch, so
        // branches that only add a "type" extra still open the login screen.
        if (getCurrentToken() == null) {
            intent.setClass(getActivity(), LoginActivity.class);
            oinLoginJump(intent, v, false);

        } else {
            oinLoginJump(intent, v, true);
            // Each click while logged in queues an alias update with the phone number; it is
            // handled on mHandler's looper thread, not inside this call.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS, getPhone()));
        }
        // After the online service row, iskefu is false, so the prepared intent is not started.
        // This also means tapping that row while logged out opens nothing.
        if (iskefu) {
            startActivity(intent);
        }
    }

    /**
     * loggedIn is true when a token is present. The "type" numbers only tell the login screen which entry
     * started it. Both ll_login and circleImageView use 9 and 16 for this, and img_btn_news1 also
     * uses 9.
     */
    private void oinLoginJump(Intent intent, View v, boolean loggedIn) {
        // Each branch sets iskefu and then either a target screen when logged in or a "type" extra
        // for the login screen when logged out.
        switch (v.getId()) {
            //头像设置
            case R.id.ll_login:
                //是否是在线客服的标准
                iskefu = true;
                if (loggedIn) intent.setClass(getActivity(), MyInformationActivity.class);
                else intent.putExtra("type", 16); //跳转登录界面
                break;
            case R.id.circleImageView:
                //是否是在线客服的标准
                iskefu = true;
                if (loggedIn) intent.setClass(getActivity(), MyInformationActivity.class);
                else intent.putExtra("type", 9); //跳转登录界面
                break;
            //我的订单
            case R.id.lin_my_order:
                //是否是在线客服的标准
                iskefu = true;
                if (loggedIn) intent.setClass(getActivity(), PersonaOrderActivity.class);
                else intent.putExtra("type", 0); //跳转登录界面
                break;
            //常用地址
            case R.id.lin_common_address:
                //是否是在线客服的标准
                iskefu = true;
                if (loggedIn) {
                    // The static flag on AddrTestActivity is cleared before the address screen is
                    // launched.
                    AddrTestActivity.isTouch = false;
                    intent.setClass(getActivity(), AddrTestActivity.class);
                } else    intent.putExtra("type", 1); //跳转登录界面
                break;
            //意见反馈
            case R.id.lin_feedback_feedback:
                //是否是在线客服的标准
                iskefu = true;
                if (loggedIn) intent.setClass(getActivity(), FeedbackAActivity.class);
                else {
                    // Sets LoginActivity explicitly as well, matching the default already set in
                    // onClick.
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 3); //跳转登录界面
                }
                break;
            //常见问题
            case R.id.lin_common_problem:
                //是否是在线客服的标准
                iskefu = true;
                if (loggedIn) intent.setClass(getActivity(), CommonProblemActivity.class);
                else intent.putExtra("type", 2); //跳转登录界面
                break;
            //在线客服
            case R.id.lin_online_service:
                //是否是在线客服的标准
                iskefu = false;
                // Opens the service screen directly through ClientKefu; the shared intent is left
                // empty and is not started.
                if (loggedIn) clientKefu.openServiceActivity();
                break;
            //设置
            case R.id.img_btn_set_up:
                //是否是在线客服的标准
                iskefu = true;
                if (loggedIn) intent.setClass(getActivity(), PersonalInformationActivity.class);
                else intent.putExtra("type", 11); //跳转登录界面
                break;
            //设置 设置个人资料
            case R.id.img_btn_set_up1:
                //是否是在线客服的标准
                iskefu = true;
                // No login check here, so this opens the profile settings screen even without a
                // token.
                intent.setClass(getActivity(), PersonalInformationActivity.class);
                break;
            //消息
            case R.id.img_btn_news:
            case R.id.img_btn_news1:
                //是否是在线客服的标准
                iskefu = true;
                if (loggedIn) intent.setClass(getActivity(), MyNewsActivity.class);
                else intent.putExtra("type", 9); //跳转登录界面
                break;
            //普通登录
            case R.id.btn_login:
                //是否是在线客服的标准
                iskefu = true;
                // When already logged in, this branch sets nothing on the intent.
                if (!loggedIn) {
                    intent.setClass(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 10); //跳转登录界面
                }
                 break;
        }
    }

    /**
     * The message code that mHandler handles; onDestroy removes pending messages with this code.
     */
    private static final int MSG_SET_ALIAS = 1001;
    private static final String TAG = "MyFragment";

    /**
     * Created without a Looper argument, so it posts to the looper of the thread that constructs
     * the fragment.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    Log.d(TAG, "Set alias in handler.");
                    // 调用 JPush 接口来设置别名。
                    JPushInterface.setAliasAndTags(getContext(),
                            (String) msg.obj,
                            null,
                            mAliasCallback);
                    break;
                default:
                    // Any other message code is only logged.
                    Log.i(TAG, "Unhandled msg - " + msg.what);
            }
        }
    };
    /**
     * Routes JPush's result code: 0 is logged as success, 6002 schedules a retry, and any other
     * code is logged as an error without retrying.
     */
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                // A code of 6002 means the alias call timed out. The same alias is queued again
                // after 1000 * 60 = 60000 ms, and it keeps retrying this way for as long as
                // timeouts repeat, until onDestroy drops the queued retry.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000 * 60);
                    break;

                // Codes other than 0 and 6002 are logged as errors and never retried.
                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

            // Every outcome, success included, is shown as a toast with the same text that was
            // logged.
            ExampleUtil.showToast(logs, getContext());
        }

    };
}
