package com.zalrilia.android.trunk.home;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Observable;

public interface AreaServer {
    class Factory {
        /**
         * Builds a new Retrofit instance on every call; its scalars converter hands the reply over
         * as the raw text.
         */
        public static AreaServer create() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.shop.example/xy/")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(AreaServer.class);
        }
    }

    /**
     * The path is relative, so it resolves under the base URL's "xy/" segment; the base URL must
     * keep its trailing slash.
     */
    @GET("api/area/getArea/{versionId}")
    Observable<String> getArea(@Path("versionId") String id);
}
