/*
 * Retrofit interface for two authorized GET calls: the order reason and an order's refund
 * progress, each returned as an RxJava Observable. Factory.create builds a new Retrofit instance
 * with Gson conversion and the RxJava call adapter on every call.
 */
package com.zalrilia.android.trunk.persona;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

public interface ReasonServer {

    /**
     * Retrofit uses an absolute URL as written, so this call does not depend on the base URL.
     */
    @GET("https://as.shop.example/xy/api/order/reason")
    Observable<com.zalrilia.android.trunk.data.ReasonData> getReason(@Header("Authorization") String authorization);

    /**
     * This relative path is resolved against the base URL, which Retrofit requires to end with a
     * slash. orderId is substituted into the path.
     */
    @GET("api/order/refund/progress/{orderId}")
    Observable<ProgressData> getProgress(@Header("Authorization") String authorization, @Path("orderId") String orderId);


    class Factory {
        public static ReasonServer create() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://as.shop.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(ReasonServer.class);

        }
    }
}
