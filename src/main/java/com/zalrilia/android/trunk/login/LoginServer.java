/*
 * Declares the two GET calls of the login screens as Retrofit endpoints that return RxJava
 * Observables: one asks for a verification code by phone and send type, the other fetches an
 * agreement document. SmsFactory.create builds a fresh Retrofit with the Gson converter on each
 * call. The relative paths resolve under the base path ending in /xy/, so "agreement" becomes
 * api/user/agreement there.
 */
package com.zalrilia.android.trunk.login;

import com.zalrilia.android.trunk.data.RegisterData;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface LoginServer {
    @GET("auth/sendCode/{phone}/{sendType}")
    Observable<RegisterData> getRegisterData(@Path("phone") String phone, @Path("sendType") String sendType);

    @GET("api/user/{agreement}")
    Observable<AgreementData> getAgreementData(@Path("agreement") String agreement);

    class SmsFactory {
        public static LoginServer create() {
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.rental-app.example/xy/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
            return retrofit.create(LoginServer.class);
        }
    }

}
