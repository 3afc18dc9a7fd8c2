/*
 * Phone-and-SMS login screen. Tapping the get-code row starts a countdown that locks that row, and
 * also asks the server to send a code to the typed number. Only when that request answers "200"
 * does the login button get a listener that posts the number and code. A successful login reply's
 * token and profile fields are saved to shared preferences, then control passes to JumBase with
 * the static type. Text watchers on both fields keep login enabled only while both hold text, and
 * onDestroyView ends the countdown subscription that getCode stores.
 */
package com.zalrilia.android.trunk.login;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.bean.LoginBean;
import com.zalrilia.android.trunk.data.RegisterData;
import com.zalrilia.android.trunk.data.SendRegisterData;
import com.zalrilia.android.trunk.utils.RxCountDown;
import com.zalrilia.android.trunk.utils.SPUtils;
import com.zalrilia.android.trunk.utils.TextUtils;

import java.util.concurrent.TimeUnit;

import org.xutils.http.RequestParams;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;

public class SmsFragment extends BaseV4Fragment implements View.OnClickListener {
    /**
     * Static, so one value is shared by every instance; it is read only when a login succeeds and
     * passed on to JumBase.jumpLoginIntent.
     */
    public static int type;
    private LinearLayout linGetCode;
    private Button buttLogin;
    private TextView tvGetCode;
    private EditText edtPhoneNumber;
    private EditText editSmsCode;
    private TextView tvDeal;
    public int T = 59;
    private Handler mHandler = new Handler();
    /**
     * Kept so onDestroyView can unsubscribe; each getCode call overwrites it with the newest
     * countdown.
     */
    private Subscription countdown;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_sms, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        linGetCode = (LinearLayout) view.findViewById(R.id.lin_get_code);
        tvGetCode = (TextView) view.findViewById(R.id.tv_get_code);
        buttLogin = (Button) view.findViewById(R.id.button2);
        edtPhoneNumber = (EditText) view.findViewById(R.id.edt_phone_number);
        editSmsCode = (EditText) view.findViewById(R.id.edit_sms_code);
        tvDeal = (TextView) view.findViewById(R.id.tv_deal);
        // Without LinkMovementMethod the TextView would not route touches to the ClickableSpan set
        // in initEvent, so the agreement text could not be tapped.
        tvDeal.setMovementMethod(LinkMovementMethod.getInstance());


        initEvent();

        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the countdown once the views are gone, so onNext no longer writes to linGetCode
        // and tvGetCode after they are destroyed.
        if (countdown != null) {
            countdown.unsubscribe();
        }
    }

    private void initEvent() {
        linGetCode.setOnClickListener(this);

        edtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every keystroke, so clearing either field disables login at once.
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
        Resources res = getContext().getResources();
        String login_one = res.getString(R.string.str_sms);
        String login_two = res.getString(R.string.str_deal);
        SpannableStringBuilder builder = TextUtils.typeface6(login_one, login_two, Color.parseColor("#999999"), Color.parseColor("#006EC6"));
        // The span covers exactly the second string: with a 10-character str_sms and a 6-character
        // str_deal it runs from 10 to 16, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at
        // either edge out of it.
        builder.setSpan(new TextClick(), login_one.length(), (login_one + login_two).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDeal.setText(builder);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_get_code:
                // Both calls run on every tap, so the countdown starts even if the code request
                // later fails, and the row stays unclickable until the countdown reports 0.
                getCode();
                fastLanding();
                break;
        }
    }

    private void fastLanding() {
        // Read once at tap time; the login listener below reuses this value as the username even
        // if the field is edited afterwards.
        String phone = edtPhoneNumber.getText().toString();
        String url = "https://as.service.example/xy/auth/sendCode/" + phone + "/RAPID_LOGIN";
        senGet(url, new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                RegisterData registerData = JSON.parseObject(result, RegisterData.class);
                // Login stays unwired until a code request succeeds, and each success replaces the
                // previous listener, so the most recently requested number is the one used.
                if (registerData.getCode().equals("200")) {
                    //验证码申请成功
                    buttLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String code = editSmsCode.getText().toString();
                            SendRegisterData data = new SendRegisterData();
                            data.setUsername(phone);
                            data.setCode(code);
                            String smsRegister = JSON.toJSONString(data);
                            RequestParams params = new RequestParams();
                            params.setBodyContent(smsRegister);
                            String url = "https://as.service.example/xy/auth/rapid";
                            senPost(url, params, new CacheCallback() {
                                @Override
                                public void onSuccess(String result) {
                                    // The reply can arrive after the fragment has left its activity, with no context to keep it in.
                                    if (getActivity() == null) return;
                                    JSONObject jsonObject = JSON.parseObject(result);
                                    // The raw "Code" field is checked first: "400" shows the Data
                                    // text as a toast, "200" has the reply parsed again into
                                    // LoginBean, and any other code leaves the screen unchanged.
                                    if (jsonObject.getString("Code").equals("400")) {
                                        String msg = jsonObject.getString("Data");
                                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();

                                    } else if (jsonObject.getString("Code").equals("200")) {
                                        LoginBean loginBean = JSON.parseObject(result, LoginBean.class);
                                        if (loginBean.getCode().equals("200")) {
                                            LoginBean.DataBean data = loginBean.getData();
                                            String currentToken = data.getCurrentToken();
                                            String nickname = data.getNickname();
                                            Integer invitcode = data.getInvitcode();
                                            Integer age = data.getAge();
                                            // This local shadows the captured phone, so the value
                                            // stored below is the number the server returns, not
                                            // the typed one.
                                            String phone = data.getPhone();

                                            // All five values are written before the jump; age and
                                            // invitcode go through String.valueOf, so a null
                                            // Integer is stored as the text "null".
                                            SPUtils.put(getActivity(), BaseType.CURRENTTOKEN, currentToken);
                                            SPUtils.put(getActivity(), BaseType.AGE, String.valueOf(age));
                                            SPUtils.put(getActivity(), BaseType.PHONE, phone);
                                            SPUtils.put(getActivity(), BaseType.NICKNAME, nickname);
                                            SPUtils.put(getActivity(), BaseType.INVITCODE, String.valueOf(invitcode));
                                            // getCurrentToken comes from the base class; the jump
                                            // happens only when it returns non-null.
                                            if (getCurrentToken() != null) {
                                                JumBase.jumpLoginIntent(getActivity(), type);
                                            }

                                        }
                                    }

                                }

                                @Override
                                public void onFail(String ex) {

                                }
                            });
                        }
                    });


                }

            }

            @Override
            public void onFail(String ex) {

            }
        });

    }

    public void getCode() {
        // The subscription is kept in countdown; onNext below drives the label, treating 0 as
        // finished and any positive value as the time left.
        countdown = RxCountDown.countdown(60, TimeUnit.SECONDS)
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {

                    }
                })
                .subscribe(new Subscriber<Integer>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Integer next) {
                        // At 0 the row becomes clickable again and shows the normal get-code text
                        // in tabsColor.
                        if (next == 0) {
                            linGetCode.setClickable(true);
                            tvGetCode.setTextColor(getResources().getColor(R.color.tabsColor));

                            tvGetCode.setText(getString(R.string.s_get_code));
                        } else if (next > 0) {
                            linGetCode.setClickable(false);

                            tvGetCode.setTextColor(getResources().getColor(R.color.c_btn_forgot_password));
                            // For next = 42 the label reads "42" followed by the s_get_again_code
                            // string, and the row cannot be clicked.
                            tvGetCode.setText(next + getString(R.string.s_get_again_code));

                        }

                    }
                });
    }

    public void isDataNull() {
        // Fully qualified because the TextUtils imported here is the project's own class; isEmpty
        // checks only null or zero length, so a field holding just spaces counts as filled.
        if (android.text.TextUtils.isEmpty(edtPhoneNumber.getText()) || android.text.TextUtils.isEmpty(editSmsCode.getText())) {
            buttLogin.setEnabled(Boolean.FALSE);
            buttLogin.setBackground(getResources().getDrawable(R.drawable.icon_btn_save_d));

        } else {
            buttLogin.setEnabled(Boolean.TRUE);
            buttLogin.setBackgroundColor(getResources().getColor(R.color.tabsColor));
        }
    }

    /**
     * Click target for the agreement span that opens RegistrationProtocolActivity; updateDrawState
     * keeps ClickableSpan's default drawing, which applies the link colour and underline.
     */
    private class TextClick extends ClickableSpan {

        @Override
        public void onClick(View widget) {
            startActivity(new Intent(getActivity(), RegistrationProtocolActivity.class));
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);

        }
    }

}
