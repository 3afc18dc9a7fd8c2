/*
 * Lists FAQ titles from QuestionServer and shows a tapped entry's title and content in a dialog.
 * datas is the list handed to the adapter. Each refresh clears and refills that same list, then
 * notifies the adapter. An empty-state view is toggled after each reply.
 */
package com.zalrilia.android.trunk.my;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.CommonProblemAdapter;
import com.zalrilia.android.trunk.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 常见问题: the question titles; tapping one shows its answer.
 */
public class CommonProblemActivity extends BaseActivity {
    private ListView lvProblem;
    private TextView tvNull;
    private List<QuestionData.DataBean> datas;
    private CommonProblemAdapter commonProblemAdapter;

    @Override
    public int layId() {
        return R.layout.activity_common_problem;
    }

    @Override
    public String setTitle() {
        return "常见问题";
    }

    @Override
    public void onViewAdd(View view) {
        lvProblem = (ListView) view.findViewById(R.id.lv_problem);
        tvNull = (TextView) view.findViewById(R.id.tv_problem_null);
        datas = new ArrayList<>();
        commonProblemAdapter = new CommonProblemAdapter(this, datas);
        lvProblem.setAdapter(commonProblemAdapter);
        lvProblem.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Reads the item from the adapter by position, so the dialog matches the row that
                // was tapped.
                QuestionData.DataBean item = commonProblemAdapter.getItem(position);
                new AlertDialog.Builder(CommonProblemActivity.this)
                        .setTitle(item.getTitle())
                        .setMessage(item.getContent())
                        .setPositiveButton("知道了", null)
                        .show();
            }
        });
        finishLef();
        initData();
    }

    private void initData() {
        // Sends the bearer prefix plus the current token. A network error only reaches the empty
        // onError, so the empty hint is not updated on that path.
        QuestionServer.Factory.create().getQuestionData(getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<QuestionData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QuestionData questionData) {
                        // A non-200 reply or null Data leaves the previous rows in place.
                        if ("200".equals(questionData.getCode()) && questionData.getData() != null) {
                            datas.clear();
                            datas.addAll(questionData.getData());
                            commonProblemAdapter.notifyDataSetChanged();
                        }
                        // Runs after every delivered reply, including non-200 ones, so a first
                        // load that returns nothing shows the empty hint.
                        tvNull.setVisibility(datas.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                });
    }
}
