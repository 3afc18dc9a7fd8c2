/*
 * Declares a Retrofit endpoint that cancels an order by id and returns the parsed CancelData as an
 * RxJava Observable.
 */
package com.zalrilia.android.trunk.myorder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

public interface CancelServer {
    public static class Factory{
        /**
         * Builds a new Retrofit instance on every call; the endpoint path is resolved against its
         * base URL, and replies are parsed by Gson.
         */
        public static CancelServer create(){
            return  new Retrofit.Builder()
                    .baseUrl("https://as.boxshop.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(CancelServer.class);
        }
    }
    @GET("api/restore/cancel/{orderId}")
    Observable<CancelData> onCancel(@Header("Authorization") String header,@Path("orderId") String order);
}
