/*
 * Runs a second registration screen that also requires a checked agreement box and a mobile number
 * accepted by PhoneUtils.isMobile. Field and checkbox listeners call isDataNull, which enables the
 * register button only when the box is checked and the number, SMS code and password are
 * non-empty; the invite code is optional. The code button calls getCodes, which fires the sendCode
 * request and starts the resend countdown together. onRegister posts the entered data as JSON,
 * shows the server's message on a 400 reply, and on a 200 reply logs in with the same credentials
 * and then hands off to JumBase with the type read from LoginFragment.
 */
package com.zalrilia.android.trunk.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.data.RegisterData;
import com.zalrilia.android.trunk.data.SendRegisterData;
import com.zalrilia.android.trunk.utils.PhoneUtils;
import com.zalrilia.android.trunk.utils.RxCountDown;
import com.zalrilia.android.trunk.utils.TextUtils;

import java.util.concurrent.TimeUnit;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Subscriber;
import rx.functions.Action0;

public class ReisterTestActivity extends BaseActivity implements View.OnClickListener {

    public static int type;

    //获取验证码
    private LinearLayout linGetCode;

    private TextView tvGetCode;
    //手机号
    private EditText editName;
    //短信验证码
    private EditText editSmsCode;
    //密码
    private EditText editPassword;
    //邀请码
    private EditText editCode;
    //注册
    private Button btnRegister;
    /**
     * Agreement checkbox; isDataNull reads its state through the isChecked field.
     */
    private CheckBox cbT;


    @Override
    public void onViewAdd(View view) {

        finishLef();
        linGetCode = view.findViewById(R.id.lin_get_code);
        tvGetCode = view.findViewById(R.id.tv_get_code);
        editName = view.findViewById(R.id.edit_name);
        editSmsCode = view.findViewById(R.id.edit_sms_code);
        editPassword = view.findViewById(R.id.edit_password);
        editCode = view.findViewById(R.id.edit_code);
        btnRegister = view.findViewById(R.id.btn_register);
        cbT = view.findViewById(R.id.cb_t);
        // setChecked runs before initEvent attaches the change listener, so no listener fires
        // here, and isChecked has to be set by hand to match.
        cbT.setChecked(true);
        isChecked = true;
        // The checkbox label is a span that the project's typeface5 builds from a lead-in and the
        // agreement title, each passed with its own colour.
        SpannableString color = TextUtils.typeface5(
                "    我已阅读并同意", "《示例会员注册协议》", Color.parseColor("#333333"),
                Color.parseColor("#006EC6"));

        cbT.setText(color);
        initEvent();

    }

    //设置文本框监听
    private void initEvent() {

        //获取验证码输入框监听
        linGetCode.setEnabled(false);
        linGetCode.setOnClickListener(this);
        // Both buttons route to onClick, so a register tap goes straight to onRegister once
        // isDataNull has enabled the button.
        btnRegister.setOnClickListener(this);


        cbT.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The outer field is qualified because the callback parameter of the same name
                // shadows it.
                ReisterTestActivity.this.isChecked = isChecked;
                isDataNull();
            }
        });


        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The number is checked whenever it has 11 characters or more, however they came
                // (typed, pasted or deleted back); a shorter one keeps the code button off.
                if (s.length() >= 11) {
                    // Only a valid number re-runs isDataNull, so below 11 characters or with an
                    // invalid number the register button keeps its last state. An invalid number
                    // shows the toast on every further change while it stays at 11 characters or
                    // more; for example, typing a 12th character onto an invalid 11 toasts again.
                    if (PhoneUtils.isMobile(s.toString())) {
                        linGetCode.setEnabled(true);
                        isDataNull();
                    } else {
                        linGetCode.setEnabled(false);
                        Toast.makeText(ReisterTestActivity.this, "输入的手机号不合法", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    linGetCode.setEnabled(false);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editSmsCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the phone check, this fires once the code has 6 characters, typed or
                // pasted. Shorter codes leave the register button unchanged.
                if (s.length() >= 6) {
                    isDataNull();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        editPassword.addTextChangedListener(new TextWatcher() {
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

        editCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // editCode is not one of the fields isDataNull tests, but editing it still
                // refreshes the button state.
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
            case R.id.lin_get_code:
                getCodes();
                break;
            case R.id.btn_register:
                onRegister();
                break;

        }
    }

    /**
     * 获取网络验证码
     */
    public void getCodes() {

        // getCode1 fires the request and the countdown starts at once, whatever its reply turns
        // out to be.
        getCode1();
        // Values above zero lock the button and show the count before the resend text; zero
        // unlocks it and restores the tabsColor label. The lock uses the clickable flag, so the
        // enabled flag set by the phone watcher stays as it was.
        RxCountDown.countdown(60, TimeUnit.SECONDS)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                    }//倒计时开始
                }).subscribe(new Subscriber<Integer>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(Integer s) {
                if (s == 0) {
                    linGetCode.setClickable(true);
                    tvGetCode.setTextColor(getResources().getColor(R.color.tabsColor));
                    tvGetCode.setText(getString(R.string.s_get_code));

                } else if (s > 0) {
                    linGetCode.setClickable(false);
                    tvGetCode.setTextColor(getResources().getColor(R.color.c_btn_forgot_password));
                    tvGetCode.setText(s + getString(R.string.s_get_again_code));
                }
            }
        });

    }


    public void getCode1() {

        // The number goes into the path as typed, between sendCode/ and /REGISTER, with no
        // encoding.
        final String url = "https://app.example/xy/auth/sendCode/" + editName.getText().toString() + "/REGISTER";
        RequestParams params = new RequestParams(url);

        x.http().get(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {

                RegisterData registerData = JSON.parseObject(result, RegisterData.class);
                // A 200 reply only shows the success toast and the reply data is not kept;
                // registration sends whatever the user typed into editSmsCode.
                if (registerData.getCode().equals("200")) {

                    Toast.makeText(ReisterTestActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                // Returning false declines any cached copy, so the result comes through onSuccess.
                return false;
            }
        });

    }


    /**
     * Holds cbT's checked state, set in onViewAdd and by the checkbox listener.
     */
    private boolean isChecked;

    /**
     * 判断信息是否填完
     */
    private void isDataNull() {

        // Only three fields are tested and editCode is left out.
        boolean empty = android.text.TextUtils.isEmpty(editName.getText());
        boolean empty1 = android.text.TextUtils.isEmpty(editSmsCode.getText());
        boolean empty2 = android.text.TextUtils.isEmpty(editPassword.getText());
        // Example: box checked with number, SMS code and password filled but editCode empty gives
        // an enabled button with the tabsColor background; an unchecked box disables it whatever
        // the fields hold.
        if (isChecked) {

            if (empty || empty1 || empty2) {
                btnRegister.setEnabled(false);
                btnRegister.setBackground(getResources().getDrawable(R.drawable.icon_btn_save_d));
            } else {
                btnRegister.setEnabled(true);
                btnRegister.setBackgroundColor(getResources().getColor(R.color.tabsColor));
            }

        } else {
            btnRegister.setEnabled(false);
            btnRegister.setBackground(getResources().getDrawable(R.drawable.icon_btn_save_d));
        }

    }


    /**
     * 注册接口
     */
    private void onRegister() {


        // Values are read from the fields at call time; the final locals let the login in the
        // callback reuse the same username and password.
        RequestParams params = new RequestParams("https://app.example/xy/auth/register");
        SendRegisterData send = new SendRegisterData();
        final String smsCodes = editSmsCode.getText().toString();
        final String userMame = editName.getText().toString();
        final String passWord = editPassword.getText().toString();
        send.setCode(smsCodes);
        send.setUsername(userMame);
        send.setPassword(passWord);
        // The invite code is set only when non-empty, so an empty field leaves invitcode unset on
        // the request object.
        if (!android.text.TextUtils.isEmpty(editCode.getText().toString())) {
            send.setInvitcode(editCode.getText().toString());
        }
        String jsonString = JSON.toJSONString(send);
        params.setBodyContent(jsonString);

        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // 返回400时，Data为错误提示
                JSONObject check = JSON.parseObject(result);
                // The reply is first read as a generic JSONObject keyed by "Code", so a 400
                // message in "Data" can be shown before any RegisterData mapping; codes other than
                // 400 and 200 give the user no feedback.
                String code = check.getString("Code");
                if (code.equals("400")) {
                    String data = check.getString("Data");
                    Toast.makeText(ReisterTestActivity.this, data, Toast.LENGTH_SHORT).show();


                } else if (code.equals("200")) {

                    // A 200 reply is then mapped to RegisterData and its code checked again before
                    // logging in.
                    RegisterData registerData = JSON.parseObject(result, RegisterData.class);
                    if (registerData.getCode().equals("200")) {

                        RequestParams params = new RequestParams();
                        SendRegisterData loginData = new SendRegisterData();
                        loginData.setUsername(userMame);
                        loginData.setPassword(passWord);
                        String json = JSON.toJSONString(loginData);
                        // LoginFragment.type is read here, when registration succeeds, and that
                        // captured value goes to JumBase after login.
                        int type = LoginFragment.type;
                        params.setBodyContent(json);
                        // The login URL is passed to Login separately; these params carry only the
                        // JSON body with username and password.
                        login = new Login(ReisterTestActivity.this, "https://app.example/xy/auth/login", params);
                        login.startLogin();
                        // On login success JumBase.jumpLoginIntent runs with the captured type;
                        // this class does not call finish itself.
                        login.setOnSucceed(new Login.OnSucceed() {
                            @Override
                            public void succeedLogin(String loginCode, String message) {
                                JumBase.jumpLoginIntent(ReisterTestActivity.this, type);
                            }
                        });
                    }

                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {

                return false;
            }
        });
    }

    /**
     * Kept in a field so the Login created inside onSuccess stays referenced after that callback
     * returns.
     */
    private Login login;

    @Override
    public int layId() {
        // Uses the activity_reister layout, so the view ids looked up in onViewAdd must exist
        // there, cb_t included.
        return R.layout.activity_reister;
    }

    @Override
    public String setTitle() {
        return "注册";
    }


}
