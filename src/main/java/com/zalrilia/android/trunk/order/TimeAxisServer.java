/*
 * Retrofit service that sends a GET to userexpress, relative to the base URL set in Factory, with
 * an Authorization header and an nu query parameter, and returns the parsed TimeAxisOrderData as
 * an RxJava Observable. Factory.create builds a new Retrofit instance with Gson conversion and the
 * RxJava call adapter on every call.
 */
package com.zalrilia.android.trunk.order;

import com.zalrilia.android.trunk.persona.TimeAxisOrderData;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

import rx.Observable;

public interface TimeAxisServer {

    /**
     * Resolved against the base URL; the request is made only when the returned Observable is
     * subscribed.
     */
    @GET("userexpress")
    Observable<TimeAxisOrderData> getTimeAxis(@Header("Authorization") String authorization,
                                              @Query("nu") String nu);

    class Factory {
        public static TimeAxisServer create() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.shop.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            return retrofit.create(TimeAxisServer.class);
        }
    }
}
