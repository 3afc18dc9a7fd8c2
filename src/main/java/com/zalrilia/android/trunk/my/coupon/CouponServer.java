/*
 * Retrofit declaration for the coupon list, where the type path segment selects which kind of
 * coupon the server returns. Factory.create yields a client with Gson decoding and RxJava
 * Observables, and NOTUSINGFragment and its subclasses call it with the bearer token header.
 */
package com.zalrilia.android.trunk.my.coupon;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

/**
 * 优惠券
 */
public interface CouponServer {

    /**
     * @param type NOTUSING 未使用, USED 已使用, OVERDUE 已过期
     */
    @GET("api/user/coupon/{type}")
    Observable<CouponData> getCoupon(@Header("Authorization") String authorization, @Path("type") String type);

    /**
     * Builds a fresh Retrofit instance on each call, like QuestionServer.Factory.
     */
    class Factory {
        public static CouponServer create() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.service.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(CouponServer.class);
        }
    }
}
