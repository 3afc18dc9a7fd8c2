/*
 * Keeps one Retrofit-built OrderApi for the whole process, created on the first getInstance call
 * and returned by getOrderApi afterwards.
 */
package com.zalrilia.android.trunk.persona;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class OrderHelp {

    private static OrderHelp orderHelp;
    private final OrderApi orderApi;


    /**
     * Creates the instance on first use; later calls return the same object.
     */
    public static OrderHelp getInstance(){
        if (orderHelp == null) {
            orderHelp = new OrderHelp();
        }
        return orderHelp;
    }
    /**
     * Private so that instances come only from getInstance; it uses the same settings as
     * OrderApi.Factory.
     */
    private OrderHelp(){
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.rental-shop.example/xy/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
        orderApi = retrofit.create(OrderApi.class);
    }
    public OrderApi getOrderApi(){
        return orderApi;
    }
}
