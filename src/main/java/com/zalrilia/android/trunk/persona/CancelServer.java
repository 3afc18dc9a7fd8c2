/*
 * Declares a Retrofit GET call that puts a reason id and an order id into the path, sends an
 * Authorization header, and emits a Success.
 */
package com.zalrilia.android.trunk.persona;

import com.zalrilia.android.trunk.data.Success;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

public interface CancelServer {
        /**
         * The reasonId and orderId arguments fill the matching placeholders in this relative path.
         */
        @GET("api/order/{reasonId}/{orderId}")
    Observable<Success> getSuccess(@Header("Authorization") String auth, @Path("reasonId") String reasonId, @Path("orderId") String orderId);

    class Factory {
        public static CancelServer create() {
            // Each create() call builds a new Retrofit instance with Gson conversion and RxJava
            // Observable support.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://rental.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            CancelServer server = retrofit.create(CancelServer.class);
            return server;
        }
    }
}
