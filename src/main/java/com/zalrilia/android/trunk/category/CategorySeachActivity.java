/*
 * Runs a product search screen with three parts: a row of suggested keywords fetched from the
 * server, a row of past keywords saved as a JSON array under "seach_keys" in shared preferences,
 * and a search field. Each search reads the field's text, calls CommonServer's search on an IO
 * thread and handles the reply on the main thread. The reply's goods page and guess-like list are
 * stored in fields, and refView then chooses between the results panel and the recommendation
 * panel. onCreate must bind views with ButterKnife before initView runs, because initView uses
 * every bound view.
 */
package com.zalrilia.android.trunk.category;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.FilterCallback;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.category.beans.DataBean;
import com.zalrilia.android.trunk.category.beans.SeachGoodsData;
import com.zalrilia.android.trunk.commoditydetails.beans.ProductDetail;
import com.zalrilia.android.trunk.home.CommonServer;
import com.zalrilia.android.trunk.utils.SharedPreferencesUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CategorySeachActivity extends MBaseActivity {


    @BindView(R.id.searchEditText)
    EditText searchEditText;
    @BindView(R.id.search_page_flowlayout)
    TagFlowLayout searchPageFlowlayout;
    @BindView(R.id.hissearch_page_flowlayout)
    TagFlowLayout hissearchPageFlowlayout;
    /**
     * Both tag adapters hold the list they were built with, so keylist and keyhislist must stay
     * the lists the adapters were given.
     */
    TagAdapter tagHisAdapter;
    TagAdapter tagAdapter;
    /**
     * Replaced by each suggestion load; the suggestion tag click listener reads this field, so a
     * tapped position always indexes the list the current adapter was built from.
     */
    private List<String> keylist = new ArrayList<>();
    /**
     * Replaced in initView by the list parsed from preferences, then only changed in place.
     */
    private List<String> keyhislist = new ArrayList<>();
    /**
     * Raw JSON text of the saved history, read once in initView.
     */
    String hisKeys = "";
    @BindView(R.id.ivClean)
    ImageView ivClean;
    @BindView(R.id.tvCannel)
    TextView tvCannel;
    @BindView(R.id.rcvProductlist)
    RecyclerView rcvProductlist;
    @BindView(R.id.footer)
    ClassicsFooter footer;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SeachGoodAdapter seachGoodAdapter;
    /**
     * Handed to seachGoodAdapter at construction; refView later points it at the goods page's own
     * content list.
     */
    List<ProductDetail> productDetails = new ArrayList<>();
    /**
     * Handed to recommendAdapter at construction, but searchData assigns a new list here, so the
     * adapter gets later lists only through setData in nokeyResultView.
     */
    List<ProductDetail> guessLikeContents = new ArrayList<>();
    private int pageSize = 20;
    private int curpage = 0;
    @BindView(R.id.tvEveryBody)
    TextView tvEveryBody;
    @BindView(R.id.tvCleanHis)
    TextView tvCleanHis;


    private DataBean guessLike;

    /**
     * Last goods page parsed by searchData, or null when the reply had none; refView reads it to
     * choose the results panel.
     */
    private DataBean goodpage;

    @BindView(R.id.llHis)
    LinearLayout llHis;
    @BindView(R.id.rcvRecommend)
    RecyclerView rcvRecommend;
    @BindView(R.id.llNoResult)
    LinearLayout llNoResult;
    @BindView(R.id.llHasResult)
    LinearLayout llHasResult;
    @BindView(R.id.llNoResultSec)
    LinearLayout llNoResultSec;


    RecommendAdapter recommendAdapter;

    /**
     * Fetches the suggested keywords through the inherited senGet and shows them as tags; on a
     * failed request a toast shows the message and the old tags stay.
     */
    private void loadEveryBodyData() {//加载大家都在搜
        String url = "https://api.example/xy/api/home/recSearch";
        Log.w("lxl", "ssq>>" + url);
        senGet(url, new FilterCallback() {
            @Override
            public void onSuccess(String data) {
                Gson gson = new Gson();
                // The reply body must be a JSON array of strings, e.g. ["a","b"] gives a two-item
                // keylist.
                keylist = gson.fromJson(data, new TypeToken<List<String>>() {
                }.getType());
                // A new adapter is built on each load because TagAdapter keeps the list it was
                // given and keylist has just been replaced.
                tagAdapter = new TagAdapter<String>(keylist) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflated with the flow layout as parent but not attached, so the tag
                        // gets that parent's layout params while the flow layout adds it itself.
                        TextView tv = (TextView) LayoutInflater.from(CategorySeachActivity.this).inflate(R.layout.item_seach_history,
                                searchPageFlowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                searchPageFlowlayout.setAdapter(tagAdapter);
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(CategorySeachActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Searches for whatever the field holds when called, so tag clicks set the text first; nothing
     * here checks for empty text.
     */
    void searchData() {//搜索
        CommonServer.Factory.create()
                .search(searchEditText.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<SeachGoodsData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(SeachGoodsData seachGoodsData) {
                        // Only code "200" is acted on; any other code leaves the screen as it was.
                        if (seachGoodsData.getCode().equals("200")) {
                            Log.w("lxl", "page>>" + seachGoodsData.getData().getGoodsPage());
                            Log.w("lxl", "like>>" + seachGoodsData.getData().getGuessLike());



                            // A goods page that is null or prints as an empty string counts as
                            // absent, and goodpage becomes null so refView falls back to the
                            // guess-like list.
                            if (seachGoodsData.getData().getGoodsPage() == null ||
                                    "".equals(seachGoodsData.getData().getGoodsPage().toString())) {
                                goodpage = null;
                            } else {
                                Gson gson = new Gson();
                                // The page arrives as a fastjson object, so it is written back to
                                // JSON text and read by Gson into DataBean; a page with isLast
                                // true turns pull-up loading off, any other page turns it on.
                                goodpage = gson.fromJson(JSONObject.toJSONString(seachGoodsData.getData().getGoodsPage()),
                                        DataBean.class);
                                if (goodpage.isLast()) {
                                    refreshLayout.setEnableLoadMore(false);
                                } else {
                                    refreshLayout.setEnableLoadMore(true);
                                }
                            }
                            // When the reply has no guess-like list, guessLikeContents keeps
                            // whatever the previous search left in it.
                            if (seachGoodsData.getData().getGuessLike() == null ||
                                    "".equals(seachGoodsData.getData().getGuessLike().toString())) {
                            } else {
                                Gson gson = new Gson();
                                // Same round trip as the goods page: fastjson text, then Gson into
                                // a list of ProductDetail.
                                guessLikeContents = gson.fromJson(JSONArray.toJSONString(seachGoodsData.getData().getGuessLike()),
                                        new TypeToken<ArrayList<ProductDetail>>() {
                                        }.getType());
                                if (!guessLikeContents.isEmpty()) {
                                    Log.w("lxl", guessLikeContents.get(0).getImgMain() + "");
                                }
                            }
                            // Called only after both fields are updated, so refView judges this
                            // reply's goods page.
                            refView();
                        }
                    }
                });
    }

    /**
     * A goods page with goods takes priority: guess-like results are shown only when the last
     * search brought no goods page or an empty one.
     */
    private void refView() {
        if (goodpage != null && goodpage.getContent() != null && goodpage.getContent().size() > 0) {
            // productDetails now refers to the page's content list, the same list given to
            // seachGoodAdapter.
            productDetails = goodpage.getContent();
            haskeyResultView(productDetails);
        } else {
            if (guessLikeContents != null && guessLikeContents.size() > 0) {
                nokeyResultView(guessLikeContents);
            } else {
                // Neither list has items: the panels stay as they were and only a log line is
                // written.
                Log.w("lxl", "nimabi");
            }
        }
    }
    /**
     * Returns the screen to its starting state: both shared lists are cleared in place, history
     * and the first no-result block are shown, and the results panel and the second no-result
     * block are hidden.
     */
    private void initializeView() {
        productDetails.clear();
        guessLikeContents.clear();
        llNoResult.setVisibility(View.VISIBLE);
        llHis.setVisibility(View.VISIBLE);
        llNoResultSec.setVisibility(View.GONE);
        llHasResult.setVisibility(View.GONE);
    }
    /**
     * Shows results and history together; the adapter is given the page's list.
     */
    private void haskeyResultView(List<ProductDetail> productDetails) {
        Log.w("lxl", "显示搜到的");
        llHasResult.setVisibility(View.VISIBLE);
        llNoResult.setVisibility(View.GONE);
        llHis.setVisibility(View.VISIBLE);
        llNoResultSec.setVisibility(View.GONE);
        seachGoodAdapter.setDatas(productDetails);
    }

    /**
     * Hides results and history and shows both no-result blocks, with the horizontal
     * recommendation row filled from the guess-like list.
     */
    private void nokeyResultView(List<ProductDetail> guessLikeContents) {
        Log.w("lxl", "没收到显示推荐");
        recommendAdapter.setData(guessLikeContents);
        llHasResult.setVisibility(View.GONE);
        llHis.setVisibility(View.GONE);
        llNoResult.setVisibility(View.VISIBLE);
        llNoResultSec.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the suggestion request, builds both product lists and the history tags, then attaches
     * tag, editor and focus handling; the suggestion reply may arrive after this method ends.
     */
    public void initView() {
        loadEveryBodyData();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        // The adapter starts with the empty productDetails list; each search result later reaches
        // it through setDatas.
        seachGoodAdapter = new SeachGoodAdapter(productDetails,this);
        rcvProductlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rcvProductlist.setAdapter(seachGoodAdapter);
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        mDividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.box_custom_divider));
        rcvProductlist.addItemDecoration(mDividerItemDecoration);
        // Recommendations scroll sideways.
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rcvRecommend.setLayoutManager(recommendLayoutManager);
        recommendAdapter = new RecommendAdapter(this, guessLikeContents);
        rcvRecommend.setAdapter(recommendAdapter);
        // An empty stored string makes Gson return null; the adapter needs a list of its own, to
        // which later keywords are added.
        hisKeys = (String) SharedPreferencesUtils.getParam(this, "seach_keys", "");
        final Gson gson = new Gson();
        this.keyhislist = gson.fromJson(hisKeys, new TypeToken<List<String>>() {
        }.getType());
        if (keyhislist == null) {
            keyhislist = new ArrayList<>();
        }
        tagHisAdapter = new TagAdapter<String>(keyhislist) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) LayoutInflater.from(CategorySeachActivity.this).inflate(R.layout.item_seach_history,
                        hissearchPageFlowlayout, false);
                tv.setText(s);
                return tv;
            }
        };
        hissearchPageFlowlayout.setAdapter(tagHisAdapter);
        // A suggested tag fills the field, puts the cursor at the end and searches; unlike the
        // keyboard search action it does not add the keyword to history. Returning true marks the
        // tap as handled.
        searchPageFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                searchEditText.setText(keylist.get(position));
                searchEditText.setSelection(keylist.get(position).length());
                searchData();
                return true;
            }
        });
        // A history tag does the same with the saved keyword.
        hissearchPageFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                searchEditText.setText(keyhislist.get(position));
                searchEditText.setSelection(keyhislist.get(position).length());
                searchData();
                return true;
            }
        });
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; other actions pass through
                // unchanged.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // The search runs even for empty text, while only non-empty text is saved to
                    // history.
                    searchData();
                    if (!TextUtils.isEmpty(searchEditText.getText().toString())) {
                        if (keyhislist == null) {
                            keyhislist = new ArrayList<>();
                        }
                        // remember the new keyword in the search history
                        if (!keyhislist.contains(searchEditText.getText().toString())) {
                            // Duplicates are skipped, so searching "shoes" twice stores it once;
                            // the whole list is then rewritten to preferences as JSON and the tags
                            // redrawn.
                            keyhislist.add(searchEditText.getText().toString());
                            SharedPreferencesUtils.setParam(CategorySeachActivity.this, "seach_keys", gson.toJson(keyhislist));
                            tagHisAdapter.notifyDataChanged();
                        }
                    }
                    // The keyboard is hidden after every search action, empty text included.
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
                }
                // Returning false lets the system carry out its default handling for the action as
                // well.
                return false;
            }
        });
        // Focus goes to the field when the screen opens.
        searchEditText.setFocusable(true);
        searchEditText.setFocusableInTouchMode(true);
        searchEditText.requestFocus();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_seach);
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.ivClean, R.id.tvCannel, R.id.tvCleanHis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Clearing the text leaves the shown results in place.
            case R.id.ivClean:
                searchEditText.setText("");
                break;
            case R.id.tvCannel:
                initializeView();
                break;
            case R.id.tvCleanHis:
                // Removes the saved key, then clears the list in place rather than replacing it,
                // so tagHisAdapter keeps the same list and redraws with no tags.
                SharedPreferencesUtils.clearAll(this,"seach_keys");
                if (keyhislist != null) {
                    keyhislist.clear();
                }
                tagHisAdapter.notifyDataChanged();
                break;
        }
    }
}
