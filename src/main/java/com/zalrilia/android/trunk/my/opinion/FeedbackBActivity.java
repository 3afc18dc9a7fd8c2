/*
 * Lets the user write new feedback and a phone number and sends them through FeedBackBase.
 * onViewAdd binds the views, builds FeedBackBase with the bearer prefix joined to the current
 * token, and then initEvent wires the submit click and a character counter. A click shows a
 * loading dialog, and the callback closes it and either finishes the activity on success or shows
 * a network error toast.
 */
package com.zalrilia.android.trunk.my.opinion;

import android.databinding.ObservableField;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

/**
 * 意见反馈界面
 */

public class FeedbackBActivity extends BaseActivity {
	private EditText edtOpinion;
	private EditText edtPhoneNumber;
	private ObservableField<String> obsAvice = new ObservableField<>();
	private Button btnSubmit;
	private TextView tvFileSize;
	private FeedBackBase feedBackBase;
	@Override
	public void onViewAdd(View view) {
		edtOpinion = view.findViewById(R.id.edt_opinion);
		edtPhoneNumber = view.findViewById(R.id.edt_phone_number);
		btnSubmit = view.findViewById(R.id.btn_submit);
		tvFileSize = view.findViewById(R.id.tv_file_size1);
		feedBackBase = new FeedBackBase(getBearer() + getCurrentToken());
		finishLef();
		initEvent();
	}

	private void initEvent() {
		btnSubmit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Values are read at click time and sent as they are; empty fields are not checked
				// here.
				String advice = edtOpinion.getText().toString();
				String phone = edtPhoneNumber.getText().toString();
              // The loading dialog is closed in onSucceed, and in onFail after a failure or a
              // non-"200" reply.
              startNetworkLoad("正在加载");
					feedBackBase.feedback(advice, phone, new FeedBackBase.Callback() {
						@Override
						public void onSucceed() {
							closeNetworkLoad();
							finish();

						}

						@Override
						public void onFail() {
							closeNetworkLoad();
							// The same message is shown whether the request failed or the server
							// answered with a code other than "200".
							Toast.makeText(FeedbackBActivity.this, "网络异常，请稍后再试", Toast.LENGTH_SHORT).show();
						}
					});



			}
		});
		edtOpinion.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// start is the offset where the edit begins, not the text length, so the counter
				// and obsAvice update only for edits starting before offset 200; an edit at offset
				// 199 updates them, one at offset 200 does not.
				if (start < 200) {
					obsAvice.set(s.toString());
					tvFileSize.setText(s.length() + "/200");
				}
			}
			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public int layId() {
		return R.layout.activity_feedback_b;
	}

	@Override
	public String setTitle() {
		return "意见反馈";
	}


}
