/*
 * Posts a login request body to a given URL with xUtils and turns the JSON reply into a callback.
 * A Code of 400 passes the Data text to the listener as its message. A Code of 200 is parsed into
 * a LoginBean, whose token, age, phone, nickname and invite code are stored through SPUtils before
 * the listener hears the code with a null message. The listener field is read only when the reply
 * arrives, so setOnSucceed must run before then.
 */
package com.zalrilia.android.trunk.login;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zalrilia.android.trunk.base.BaseType;
import com.zalrilia.android.trunk.bean.LoginBean;
import com.zalrilia.android.trunk.utils.SPUtils;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class Login {
    private String url;
    private RequestParams params;
    private Context mContext;

    public Login(Context mContext, String url, RequestParams params) {
        this.url = url;
        this.params = params;
        this.mContext = mContext;


    }

    private OnSucceed onSucceed;

    public void startLogin() {
        params.setUri(url);
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                // Any Code other than 400 or 200, or a 200 whose parsed bean code differs, reaches
                // no listener.
                if (jsonObject.getString("Code").equals("400")) {
                    onSucceed.succeedLogin(jsonObject.getString("Code"), jsonObject.getString("Data"));
                } else if (jsonObject.getString("Code").equals("200")) {

                    LoginBean loginBean = JSON.parseObject(result, LoginBean.class);

                    if (loginBean.getCode().equals("200")) {
                        LoginBean.DataBean data = loginBean.getData();

                        String token = data.getCurrentToken();
                        String nickName = data.getNickname();
                        Integer invitcode = data.getInvitcode();

                        Integer age = data.getAge();
                        String phone = data.getPhone();
                        SPUtils.put(mContext, BaseType.CURRENTTOKEN, token);
                        // String.valueOf takes the Object overload for an Integer, so an age of 25
                        // is stored as "25" and a missing age as the text "null"; the invite code
                        // is stored the same way.
                        SPUtils.put(mContext, BaseType.AGE, String.valueOf(age));
                        SPUtils.put(mContext, BaseType.PHONE, phone);
                        SPUtils.put(mContext, BaseType.NICKNAME, nickName);
                        SPUtils.put(mContext, BaseType.INVITCODE, String.valueOf(invitcode));

                        onSucceed.succeedLogin(loginBean.getCode(), null);
                    }


                }

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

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

    public void setOnSucceed(OnSucceed onSucceed) {
        this.onSucceed = onSucceed;

    }

    interface OnSucceed {

        void succeedLogin(String code, String message);
    }
}
