/*
 * Retrofit calls for the rent checkout: one loads the checkout data for an order, the other checks
 * a coupon against an order. Both send the caller's Authorization header and return RxJava
 * Observables.
 */
package com.zalrilia.android.trunk.myorder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

public interface SettlementServer {

    //获取租金结算页面的ui数据。
    @GET("api/restore/checkout/{orderId}")
    Observable<SettlementData> getData(@Header("Authorization") String Authorization,
                                       @Path("orderId") String orderId);


    //获取优惠券信息
    @GET("api/restore/coupon/{couponId}/{orderId}")
    Observable<SelectedCouponBean> getCoupon(@Header("Authorization") String Authorization,
                                       @Path("couponId") String couponId,
                                             @Path("orderId") String orderId);

    class Factory{
        public static SettlementServer create(){
            // Each create call builds a new Retrofit with Gson conversion and the RxJava adapter.
            // The base URL ends with a slash, which Retrofit needs to append the relative paths
            // above to it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://service.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(SettlementServer.class);
        }
    }
}
