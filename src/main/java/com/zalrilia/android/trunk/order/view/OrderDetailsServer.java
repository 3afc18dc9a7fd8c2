/*
 * Declares a Retrofit call that fetches order details as an RxJava Observable, plus a factory that
 * builds a client decoding the JSON body with Gson.
 */
package com.zalrilia.android.trunk.order.view;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;

import rx.Observable;

public interface OrderDetailsServer {

    /**
     * An absolute URL here replaces the base URL. The token goes out as the Authorization header
     * exactly as passed. The body decodes into the data package's OrderDetailData, not the class
     * of that name in this package.
     */
    @GET("https://as.rental.example/xy/api/order/orderInfo/")
    Observable<com.zalrilia.android.trunk.data.OrderDetailData> getRefun(@Header("Authorization") String token);


    class Factory {
        /**
         * Each call builds a new Retrofit instance and a new service proxy.
         */
        public static OrderDetailsServer create() {

            return new Retrofit.Builder().baseUrl("https://as.rental.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(OrderDetailsServer.class);
        }
    }
}
