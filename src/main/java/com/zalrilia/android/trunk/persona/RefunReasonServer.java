/*
 * Retrofit interface with one authorized GET for refund reasons, decoded by Gson into RefunData
 * and returned as an RxJava Observable. Factory.create builds a new Retrofit instance on each
 * call, and the relative path is resolved against its base URL.
 */
package com.zalrilia.android.trunk.persona;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;

public interface RefunReasonServer {

    @GET("api/order/refun_reason")
    Observable<RefunData> getRefun(@Header("Authorization") String authorization);

    class Factory{
        public static RefunReasonServer create(){
            Retrofit retrofit =new Retrofit.Builder()
                    .baseUrl("https://as.shop.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(RefunReasonServer.class);

        }
    }

}
