/*
 * Declares the two Retrofit GET endpoints used by the restitution details screen, one for return
 * information and one for restore detail. Both take the Authorization header and put the order id
 * in the path.
 */
package com.zalrilia.android.trunk.myorder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

public interface DetailsOfRestitutionServer {
    public static class Factory{
        /**
         * Creates a fresh Retrofit client on each call, with Gson parsing and an RxJava adapter,
         * so a request is sent only once a caller subscribes to the returned Observable.
         */
        public static  DetailsOfRestitutionServer create(){
            return new Retrofit.Builder()
                    .baseUrl("https://as.boxshop.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build().create(DetailsOfRestitutionServer.class);
        }
    }
    @GET("api/restore/check/restoreinfo/{orderId}")
    Observable<DetailsOfRestitutionData> getDorData(@Header("Authorization") String header, @Path("orderId") String orderId);

    @GET("api/restore/check/restoredetail/{orderId}")
    Observable<RestoreDetailData> getRestoreDetailData(@Header("Authorization") String header, @Path("orderId") String orderId);
}
