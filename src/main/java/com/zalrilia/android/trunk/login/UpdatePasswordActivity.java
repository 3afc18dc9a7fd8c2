/*
 * Password-change screen driven by an SMS code. The code button requests a code for the phone
 * number held by the base class and only logs the reply. Watchers on the code field and both
 * password fields call isDataNull, which toggles the save button and reports whether all three
 * hold text. Saving rechecks that, requires the two passwords to match exactly, and sends a PUT
 * whose path carries the code and the new password. A "200" reply closes the screen with a toast;
 * any other code shows the server's message.
 */
package com.zalrilia.android.trunk.login;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.data.Information;
import com.zalrilia.android.trunk.view.CountDownTimerButton;

public class UpdatePasswordActivity extends BaseActivity implements View.OnClickListener {


    private EditText editSmsCode;
    private EditText editNewPassword0;
    private EditText editNewPassword1;
    private Button btnShow0;
    private Button btnSave;
    private Button btnShow1;
    /**
     * Only its click listener is set here.
     */
    private CountDownTimerButton btnSmsCode;

    @Override
    public int layId() {
        return R.layout.activity_update_password;
    }

    @Override
    public String setTitle() {
        return "修改登录密码";
    }


    @Override
    public void onViewAdd(View view) {
        editSmsCode = (EditText) view.findViewById(R.id.edit_sms_code);
        editNewPassword0 = (EditText) view.findViewById(R.id.edit_new_password0);
        editNewPassword1 = (EditText) view.findViewById(R.id.edit_new_password1);
        btnShow0 = (Button) view.findViewById(R.id.btn_show0);
        btnSave = (Button) view.findViewById(R.id.btn_save);
        btnShow1 = (Button) view.findViewById(R.id.btn_show1);
        btnSmsCode = (CountDownTimerButton) view.findViewById(R.id.btn_sms_code);

        initEvent();
    }

    private void initEvent() {
        btnShow0.setOnClickListener(this);
        btnShow1.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnSmsCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no stored phone the tap does nothing and no request is sent.
                if (getPhone() != null) {
                    String url = "https://as.service.example/xy/auth/sendCode/" + getPhone() + "/CHANGE_LOGIN_PASSWORD";
                    senGet(url, new CacheCallback() {
                        @Override
                        public void onSuccess(String result) {
                            Log.w("app", "" + result);
                        }

                        @Override
                        public void onFail(String ex) {

                        }
                    });
                }


            }
        });
        editSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each of the three watchers makes the same call, so the save button reflects all
                // fields after every edit.
                isDataNull();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editNewPassword0.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isDataNull();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        editNewPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isDataNull();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // Called again rather than trusting the enabled state; it also refreshes the
                // button's look as a side effect.
                if (isDataNull()) {
                    // Exact, case-sensitive comparison, so "abc" and "abc " count as different.
                    if (editNewPassword0.getText().toString().equals(editNewPassword1.getText().toString())) {
                        //请求保存接口
                        String strPassword = Uri.encode(editSmsCode.getText().toString()) + "/" + Uri.encode(editNewPassword0.getText().toString());
                        String url = "https://as.service.example/xy/api/user/update/password/" + strPassword;
                        String data = "";
                        senPutAuthorization(url, data, new CacheCallback() {
                            @Override
                            public void onSuccess(String result) {
                                Log.w("app", "" + result);
                                Information information = JSON.parseObject(result, Information.class);
                                // Information is parsed from the whole reply; on "200" the
                                // activity finishes, otherwise its message is shown and the form
                                // stays open.
                                if (information.getCode().equals("200")) {
                                    Toast.makeText(UpdatePasswordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    Toast.makeText(UpdatePasswordActivity.this, information.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            }

                            @Override
                            public void onFail(String ex) {

                            }
                        });
                    } else {
                        Toast.makeText(UpdatePasswordActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    /**
     * Returns true only when all three fields are non-empty, switching the save button between the
     * icon_btn_save_d and login_click backgrounds as it goes.
     */
    public boolean isDataNull() {
        boolean isFlag;
        if (TextUtils.isEmpty(editNewPassword0.getText()) || TextUtils.isEmpty(editNewPassword1.getText()) || TextUtils.isEmpty(editSmsCode.getText())) {
            btnSave.setEnabled(Boolean.FALSE);
            btnSave.setBackground(getResources().getDrawable(R.drawable.icon_btn_save_d));
            isFlag = Boolean.FALSE;

        } else {
            btnSave.setEnabled(Boolean.TRUE);
            btnSave.setBackground(getResources().getDrawable(R.drawable.login_click));
            isFlag = Boolean.TRUE;
        }
        return isFlag;
    }
}
