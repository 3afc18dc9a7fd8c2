/*
 * Declares the Retrofit endpoint for one order's return details. Factory.create builds a new
 * Retrofit instance on every call, with Gson converting the JSON body and the RxJava adapter
 * returning an Observable that sends the request only when subscribed.
 */
package com.zalrilia.android.trunk.myorder.RepaidDetail;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

public interface RepaidDetailInfoServer {
    class Factory {
        public static RepaidDetailInfoServer create() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.rental-service.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(RepaidDetailInfoServer.class);
        }
    }

    /**
     * The orderId placeholder is replaced by order_id, and token is sent unchanged as the
     * Authorization header.
     */
    @GET("api/restore/check/restoreinfo/{orderId}")
    Observable<RepaidDetailInfoBean> getRepaidDetailInfo(@Header("Authorization") String token, @Path("orderId") String order_id);
}
