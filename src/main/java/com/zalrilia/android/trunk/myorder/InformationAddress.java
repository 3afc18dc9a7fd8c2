/*
 * Declares one Retrofit GET that fetches an order's information by orderId, sending the token as
 * the Authorization header and returning an RxJava Observable of InformationAdressData.
 */
package com.zalrilia.android.trunk.myorder;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

public interface InformationAddress {
    @GET("api/restore/information/{orderId}")
    Observable<InformationAdressData>getAddress(@Header("Authorization")String token,
                                                @Path("orderId")String orderId);


    /**
     * Builds a new Retrofit instance on every call, with Gson parsing the bodies and the RxJava
     * adapter turning calls into Observables.
     */
    class Factory {
        public static InformationAddress create() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.storage-app.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(InformationAddress.class);
        }
    }
}
