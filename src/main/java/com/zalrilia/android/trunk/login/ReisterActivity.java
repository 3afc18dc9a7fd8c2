/*
 * Drives a phone-number registration screen in which four text fields feed two button-enable
 * checks. Each keystroke re-runs isCodeNull and/or isDataNull, which switch the code and register
 * buttons on or off. Tapping the code button calls getCode, which sends the number to the sendCode
 * endpoint, and getCodes, which starts a resend countdown. A 200 reply to getCode makes setCode
 * attach the register button's listener, which checks isPassword and calls onRegister. onRegister
 * posts the SMS code, number and password as JSON and, on a 200 reply, logs in with the same
 * credentials through Login and closes the screen once that succeeds.
 */
package com.zalrilia.android.trunk.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.data.RegisterData;
import com.zalrilia.android.trunk.data.SendRegisterData;
import com.zalrilia.android.trunk.utils.RxCountDown;

import java.util.concurrent.TimeUnit;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import rx.Subscriber;
import rx.functions.Action0;

public class ReisterActivity extends BaseActivity implements View.OnClickListener {

    public static int type;

    //获取验证码
    private LinearLayout linGetCode;
    //关闭
    private LinearLayout linLeft, linRight;

    /**
     * Label inside linGetCode; the countdown in getCodes rewrites its text and colour.
     */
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


    @Override
    public void onViewAdd(View view) {
        initView(view);
    }

    /**
     * 初始化输入控件
     *
     * @param view
     */
    private void initView(View view) {
        linRight = view.findViewById(R.id.lin_title_right);

        linGetCode = view.findViewById(R.id.lin_get_code);
        tvGetCode = view.findViewById(R.id.tv_get_code);
        editName = view.findViewById(R.id.edit_name);
        editSmsCode = view.findViewById(R.id.edit_sms_code);
        editPassword = view.findViewById(R.id.edit_password);
        editCode = view.findViewById(R.id.edit_code);

        btnRegister = view.findViewById(R.id.btn_register);
        // initEvent must run after every field is bound, because the listeners and its first
        // isCodeNull call dereference them.
        initEvent();
    }

    //设置文本框监听
    private void initEvent() {

        //获取验证码输入框监听
        linGetCode.setEnabled(false);
        // The code button starts disabled and routes its taps to onClick, which calls getCode and
        // getCodes together.
        linGetCode.setOnClickListener(this);
        // This runs once at setup. The name field starts empty, so it only disables the code
        // button.
        isCodeNull();

        editName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke goes through isCodeNull, which only enables or disables the code
                // button; the countdown starts when the button is tapped.
                isCodeNull();
                // isDataNull also runs here because the phone number is one of the four fields the
                // register button needs.
                isDataNull();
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
                isDataNull();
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
                isDataNull();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * 判断手机号是否为空，不为空时启用获取验证码
     */
    private void isCodeNull() {
        // An empty phone number disables the code button. Any non-empty value enables it, with no
        // format or length check.
        if (TextUtils.isEmpty(editName.getText())) {
            linGetCode.setEnabled(false);
        } else {
            linGetCode.setEnabled(true);


        }
    }

    /**
     * 判断输入的信息是否为空，满足条件时显示
     */
    private void isDataNull() {
        // The register button is enabled only when all four fields, editCode included, are
        // non-empty; for example, number, SMS code and password filled but editCode blank keeps it
        // disabled with the icon_btn_save_d background.
        if (TextUtils.isEmpty(editName.getText())
                || TextUtils.isEmpty(editSmsCode.getText())
                || TextUtils.isEmpty(editPassword.getText())
                || TextUtils.isEmpty(editCode.getText())
                ) {
            btnRegister.setEnabled(false);
            btnRegister.setBackground(getResources().getDrawable(R.drawable.icon_btn_save_d));
        } else {
            btnRegister.setEnabled(true);
            btnRegister.setBackgroundColor(getResources().getColor(R.color.tabsColor));
            isPassword();
        }
    }

    @Override
    public void onClick(View v) {
        // initEvent registers this listener on linGetCode; the register button gets its own
        // listener in setCode instead.
        switch (v.getId()) {
            case R.id.lin_get_code:
                // getCode sends the request and getCodes starts the countdown straight away
                // without waiting for the reply, so the button locks even when the request fails.
                getCode();
                getCodes();
                break;
            case R.id.btn_register:
                isCodeNull();
                break;
            case R.id.imgbtn_left:
                finish();
                break;
        }
    }

    /**
     * 获取验证码倒计时
     */
    public void getCodes() {

        // Each emitted value above zero makes the button unclickable and shows the remaining count
        // before the resend text; a zero restores the clickable state, the tabsColor text and the
        // original label. Only the clickable flag is toggled, so the enabled flag that isCodeNull
        // sets stays as it was during the countdown.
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

    /**
     * 注册接口
     */
    private void onRegister(final String code) {


        // The request body is built from the field text at the moment of the call; the SMS code
        // sent is whatever editSmsCode holds then.
        RequestParams params = new RequestParams("https://app.example/xy/auth/register");
        SendRegisterData send = new SendRegisterData();
        // These are final locals so the login inside the callback reuses exactly the number and
        // password that were registered, even if the fields change meanwhile.
        final String smsCodes = editSmsCode.getText().toString();
        final String userMame = editName.getText().toString();
        final String passWord = editPassword.getText().toString();
        send.setCode(smsCodes);
        send.setUsername(userMame);
        send.setPassword(passWord);
        String jsonString = JSON.toJSONString(send);
        params.setBodyContent(jsonString);

        x.http().post(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // The reply is mapped to RegisterData and its code compared as the string "200";
                // any other value shows the failure toast.
                RegisterData registerData = JSON.parseObject(result, RegisterData.class);
                if (registerData.getCode().equals("200")) {

                    // The login body carries only username and password, and the login URL goes to
                    // Login as its own argument rather than into these params.
                    RequestParams params = new RequestParams();
                    SendRegisterData loginData = new SendRegisterData();
                    loginData.setUsername(userMame);
                    loginData.setPassword(passWord);
                    String json = JSON.toJSONString(loginData);
                    params.setBodyContent(json);
                    login = new Login(ReisterActivity.this, "https://app.example/xy/auth/login", params);
                    login.startLogin();
                    // When Login reports success the activity finishes.
                    login.setOnSucceed(new Login.OnSucceed() {
                        @Override
                        public void succeedLogin(String code, String message) {
                            finish();
                        }
                    });
                } else {
                    Toast.makeText(ReisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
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

                // Returning false declines any cached copy, so the outcome is handled in onSuccess
                // from the network reply.
                return false;
            }
        });
    }

    /**
     * Kept in a field so the Login instance created inside onSuccess stays referenced after that
     * callback returns.
     */
    private Login login;

    @Override
    public int layId() {
        return R.layout.activity_reister;
    }

    @Override
    public String setTitle() {
        return "注册";
    }

    /**
     * 判断密码是否一致
     */
    private Boolean isPassword() {
        // Compares the password text with editCode's text using String.equals, so the match is
        // exact and case-sensitive, and two empty fields count as equal.
        return (editPassword.getText().toString().equals(editCode.getText().toString()));
    }

    /**
     * 验证码接口
     * 获取手机验证码。
     */
    public void getCode() {

        // The phone number goes into the path as typed, between sendCode/ and /REGISTER, with no
        // encoding.
        final String url = "https://app.example/xy/auth/sendCode/" + editName.getText().toString() + "/REGISTER";
        RequestParams params = new RequestParams(url);

        x.http().get(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {

                RegisterData registerData = JSON.parseObject(result, RegisterData.class);
                if (registerData.getCode().equals("200")) {

                    // Only a 200 reply binds the register button, handing it the reply's data;
                    // until that happens, btnRegister has no click listener set in this class.
                    setCode(registerData.getData());
                    Toast.makeText(ReisterActivity.this, "获取验证码成功", Toast.LENGTH_SHORT).show();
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
     * 接的验证码绑定注册接口
     *
     * @param code 验证码
     */
    private void setCode(final String code) {
        // Each successful code fetch replaces the previous listener, so the newest data value is
        // the one captured.
        btnRegister.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                isDataNull();
                // The isPassword result decides between calling onRegister and showing the
                // mismatch toast.
                if (isPassword()) {
                    onRegister(code);
                } else {
                    Toast.makeText(ReisterActivity.this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
