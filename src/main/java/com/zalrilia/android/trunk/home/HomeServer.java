/*
 * Declares a Retrofit interface for the picture list. Factory.create builds a client that converts
 * JSON with Gson and returns RxJava Observables. getBannerData requests the picture list path
 * relative to that base and emits the parsed BannerData once the Observable is subscribed.
 */
package com.zalrilia.android.trunk.home;

import com.zalrilia.android.trunk.data.BannerData;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;

import rx.Observable;

public interface HomeServer {

    class Factory {
        public static HomeServer create() {
            return new Retrofit.Builder()
                    .baseUrl("https://api.rental-app.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(HomeServer.class);
        }
    }

    @GET("api/picture/AllPictures")
    Observable<BannerData> getBannerData();

}
