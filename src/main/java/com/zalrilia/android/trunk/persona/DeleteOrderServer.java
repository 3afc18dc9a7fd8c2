/*
 * Declares a Retrofit DELETE call for one order by id, sending an Authorization header and
 * emitting a Success.
 */
package com.zalrilia.android.trunk.persona;

import com.zalrilia.android.trunk.data.Success;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.DELETE;
import retrofit2.http.Header;
import retrofit2.http.Path;

import rx.Observable;

public interface DeleteOrderServer {
    /**
     * The orderId argument fills the placeholder in the path under the base URL.
     */
    @DELETE("api/order/order/{orderId}")
    Observable<Success> deleteOrder(@Header("Authorization") String auth,
                                    @Path("orderId") String orderId);
    class Factory {
        public static DeleteOrderServer create() {
            // A fresh Retrofit instance is built on every create(), using Gson conversion and the
            // RxJava call adapter.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://rental.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            DeleteOrderServer server = retrofit.create(DeleteOrderServer.class);

            return server;
        }
    }

}
