/*
 * Runs the password login tab: it reads a user name and password, keeps the login button enabled
 * only while both are filled, and toggles the password between hidden and shown. A tap on login
 * disables the button and sends the pair as JSON through Login. On a 400 reply it shows the server
 * message; on a 200 reply it hands the Activity to JumBase with the launch code. The static type
 * field is written by LoginActivity before this fragment is made.
 */
package com.zalrilia.android.trunk.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.data.SendRegisterData;
import com.zalrilia.android.trunk.push.JPushSeting;

import org.xutils.http.RequestParams;

public class LoginFragment extends Fragment implements View.OnClickListener {
    /**
     * Launch code set by LoginActivity and shared by every instance of this fragment.
     */
    public static int type;

    private Button btn_forgot_password;
    private EditText edtName, editPassword;
    private Button loginBtn;
    private Button btnShow;
    private ImageView imgShow;
    private JPushSeting jPushSeting;
    private TextView tvDeal;
    private int sequence = 1;
    /**
     * Names the next toggle rather than the current state: true means the password is hidden now
     * and the next tap will show it.
     */
    private boolean iShowPassword = false;
    private Login login;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        return view;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        edtName = (EditText) view.findViewById(R.id.edit_name);
        editPassword = (EditText) view.findViewById(R.id.edit_password);

        loginBtn = (Button) view.findViewById(R.id.btn_login);
        btn_forgot_password = (Button) view.findViewById(R.id.btn_forgot_password);

        btnShow = (Button) view.findViewById(R.id.btn_show);
        imgShow = (ImageView) view.findViewById(R.id.img_show);
        jPushSeting = new JPushSeting(getActivity());
        // Views are looked up before initEVent and setShowPassword, which both use them; the first
        // setShowPassword call starts the field hidden.
        super.onViewCreated(view, savedInstanceState);

        initEVent();
        setShowPassword();

    }

    /**
     * Each call flips the state. From false it hides the text with a password input type and the
     * icon_open_password image, then sets the flag true; from true it shows the text with the
     * icon_password_hide image and sets the flag false.
     */
    private void setShowPassword() {
        if (!iShowPassword) {
            imgShow.setBackground(getResources().getDrawable(R.mipmap.icon_open_password));
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            iShowPassword = true;

        } else {
            imgShow.setBackground(getResources().getDrawable(R.mipmap.icon_password_hide));
            editPassword.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            iShowPassword = false;
        }

    }

    private void initEVent() {
        loginBtn.setOnClickListener(this);
        btn_forgot_password.setOnClickListener(this);
        btnShow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setShowPassword();
            }
        });


        edtName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Rechecks both fields on each edit, so clearing either one greys out the login
                // button at once.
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


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_login:
                // Repeats the emptiness check so a tap cannot send an empty name or password even
                // if the button was left enabled.
                if (!TextUtils.isEmpty(edtName.getText().toString()) && !TextUtils.isEmpty(editPassword.getText().toString())) {
                    loadLogin();
                }
                break;
            case R.id.btn_forgot_password:
                Intent in = new Intent(getActivity(), UpdatePasswordActivity.class);
                startActivity(in);
                break;

        }


    }

    private void loadLogin() {
        // Stays disabled until a 400 or 200 reply turns it back on, which stops repeated taps from
        // sending more requests.
        loginBtn.setEnabled(Boolean.FALSE);
        RequestParams params = new RequestParams();
        SendRegisterData sendRegisterData = new SendRegisterData();
        sendRegisterData.setUsername(edtName.getText().toString());
        sendRegisterData.setPassword(editPassword.getText().toString());
        String data = JSON.toJSONString(sendRegisterData);
        // The static launch code is copied here, so this request routes with the value current at
        // send time even if the field is written again later.
        final int type = LoginFragment.type;
        params.setBodyContent(data);
        login = new Login(getActivity(), "https://api.rental-app.example/xy/auth/login", params);
        login.startLogin();


        // The listener is set after startLogin, which works because Login reads it only when the
        // reply arrives, on a later callback.
        login.setOnSucceed(new Login.OnSucceed() {
            @Override
            public void succeedLogin(String code, String message) {
                // The reply can arrive after the fragment has left its activity: Login has kept the
                // user, and there is no screen left to update or route from.
                if (getActivity() == null) return;
                if (code.equals("400")) {
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    loginBtn.setEnabled(Boolean.TRUE);
                } else if (code.equals("200")) {
                    loginBtn.setEnabled(Boolean.TRUE);
                    getActivity().setProgressBarVisibility(false);

                    JumBase.jumpLoginIntent(getActivity(), type);

                }

            }
        });


    }

    public void isDataNull() {
        // TextUtils.isEmpty treats null or zero length as empty, so a field holding only spaces
        // still counts as filled; for example, name "a" with an empty password disables the button
        // and shows the icon_btn_save_d background.
        if (TextUtils.isEmpty(edtName.getText()) || TextUtils.isEmpty(editPassword.getText())) {
            loginBtn.setEnabled(Boolean.FALSE);

            loginBtn.setBackground(getResources().getDrawable(R.drawable.icon_btn_save_d));

        } else {
            loginBtn.setEnabled(Boolean.TRUE);

            loginBtn.setBackgroundColor(getResources().getColor(R.color.tabsColor));

        }
    }
}
