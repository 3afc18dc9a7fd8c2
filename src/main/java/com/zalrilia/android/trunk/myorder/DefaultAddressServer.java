/*
 * Declares three Retrofit endpoints, each taking the Authorization header and returning an RxJava
 * Observable of the Gson-parsed reply. Factory.create builds a fresh Retrofit client each time it
 * is called.
 */
package com.zalrilia.android.trunk.myorder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface DefaultAddressServer {
    public static class Factory{
        public static DefaultAddressServer create(){
          return  new Retrofit.Builder()
                  .baseUrl("https://as.boxshop.example/xy/")
                  .addConverterFactory(GsonConverterFactory.create())
                  .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                  .build().create(DefaultAddressServer.class);
        }
    }

   @POST("api/restore/confirm")
    Observable<SuccerData> onConfirm(@Header("Authorization") String header, @Body ConfirmData body);

    @POST("api/restore/confirm/address/{areaId}")
    Observable<DefaultAddressData> getAddressData(@Header("Authorization") String header, @Path("areaId") String areaId);

    @GET("askexpress/cooperative")
    Observable<ExpressData> getCooperative(@Header("Authorization") String header);
}
