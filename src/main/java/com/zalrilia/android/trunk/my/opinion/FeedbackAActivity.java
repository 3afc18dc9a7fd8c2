/*
 * Shows the user's earlier feedback entries and sets the submit button's role from whether any
 * exist. onViewAdd binds the views, builds a FeedBackBase with the bearer prefix joined to the
 * current token, attaches feedbackAdapter1 to the shared dataList and fetches the list, and
 * onStart fetches it again. initData's reply decides the button: with entries it opens
 * FeedbackBActivity, and with none it sends the typed advice and phone through FeedBackBase and
 * reloads the list on success.
 */
package com.zalrilia.android.trunk.my.opinion;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.my.QuestionServer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 意见反馈界面A
 */

public class FeedbackAActivity extends BaseActivity {
	private boolean isDataNull  = true ;
	private RecyclerView rvFf;
	private EditText edtOpinion  ;
	private EditText edtPhoneNumber  ;
	private LinearLayout rlNull  ;
	private Button btnSubmit ;
	private FeedbackAdapter feedbackAdapter ;
	private FeedbackAdapter feedbackAdapter1 ;
	/**
	 * Shared by reference with feedbackAdapter1, so it is changed in place with clear and addAll
	 * and never reassigned; a new list would leave the adapter showing the old one.
	 */
	private List<FeedbackData.DataBean> dataList  ;
	private TextView tvfilesize1 ;
	private FeedBackBase feedBackBase  ;
	@Override
	public void onViewAdd(View view) {
		rvFf = view.findViewById(R.id.rv_ff);
		edtOpinion = view.findViewById(R.id.edt_opinion);
		edtPhoneNumber = view.findViewById(R.id.edt_phone_number);
		rlNull = view.findViewById(R.id.rl_null);
		btnSubmit = view.findViewById(R.id.btn_submit);
		tvfilesize1 = view.findViewById(R.id.tv_file_size1);
		dataList =   new ArrayList<>();
		// The same bearer-plus-token string is built again in initData for each fetch, so both
		// requests carry identical authorization.
		feedBackBase = new FeedBackBase(getBearer() + getCurrentToken());
		initRecyclerView();
		initEvnet() ;
		initData() ;
		finishLef();
	}
	private void initRecyclerView() {
		rvFf.setLayoutManager(new LinearLayoutManager(FeedbackAActivity.this, LinearLayoutManager.VERTICAL, false));
		feedbackAdapter1= new FeedbackAdapter(dataList);
		rvFf.setAdapter(feedbackAdapter1);
	}
	
	@Override
	protected void onStart() {
		// Refetches on every start, so an entry sent from FeedbackBActivity, which finishes on
		// success, appears when this screen returns.
		initData();
		super.onStart();
	}
	
	private void initEvnet() {
		edtOpinion.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Only updates the counter; for example 37 typed characters show "37/200". No
				// limit is enforced here.
				tvfilesize1.setText(s.length() + "/200");
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}
	
	private void initData() {
		QuestionServer.Factory.create().getFeedbackData(getBearer() + getCurrentToken())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(new Observer<FeedbackData>() {
					@Override
					public void onCompleted() {
					}
					@Override
					public void onError(Throwable e) {
						Toast.makeText(FeedbackAActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
					}
					@Override
					public void onNext(FeedbackData feedbackData) {
						// Any code other than "200" leaves the screen unchanged and shows nothing;
						// only a failed request reaches the toast in onError.
						if (feedbackData.getCode().equals("200")) {
							List<FeedbackData.DataBean>  list = feedbackData.getData() ;
							if(list.size()>0){
								rvFf.setVisibility(View.VISIBLE);
								rlNull.setVisibility(View.GONE);
								// Clearing first keeps repeated fetches, such as the one in
								// onStart, from stacking copies of the same entries.
								if (dataList .size() > 0){
									dataList.clear();
								}
								dataList.addAll(list) ;
								// Reverses the server's order in place, so [a, b, c] is shown as
								// c, b, a.
								Collections.reverse(dataList);
								feedbackAdapter1.notifyDataSetChanged();
								btnSubmit.setText("反馈意见");
								btnSubmit.setBackgroundColor(resources.getColor(R.color.tabsColor));
								// Each reply installs a new click listener, so the button's action
								// always follows the latest list.
								btnSubmit.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent intent = new Intent(FeedbackAActivity.this , FeedbackBActivity.class) ;
										startActivity(intent);
									}
								}) ;

							}else {
									rvFf.setVisibility(View.GONE);
									rlNull.setVisibility(View.VISIBLE);
									btnSubmit.setTextColor(resources.getColor(R.color.white));
									btnSubmit.setText("提交");
									btnSubmit.setBackgroundColor(resources.getColor(R.color.tabsColor));
									btnSubmit.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {

											// Fields are read when the button is clicked; on
											// success initData runs again, and a non-empty list
											// then switches the button to opening
											// FeedbackBActivity.
											feedBackBase.feedback(edtOpinion.getText().toString(), edtPhoneNumber.getText().toString(), new FeedBackBase.Callback() {
												@Override
												public void onSucceed() {
													initData();

												}

												@Override
												public void onFail() {
													Toast.makeText(FeedbackAActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
												}
											});
										}
									}) ;

								}
							}
						}

					});
	}
	@Override
	public int layId() {
		return R.layout.activity_feedback ;
	}
	
	@Override
	public String setTitle() {
		return "意见反馈" ;
	}
	
	
}
