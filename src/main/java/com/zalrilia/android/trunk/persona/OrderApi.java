/*
 * Declares the order endpoints as a Retrofit interface whose calls return RxJava Observables, with
 * each response parsed by Gson into a data class. Callers get an implementation from
 * Factory.create or from OrderHelp and pass the authorization token as a header on each call.
 */
package com.zalrilia.android.trunk.persona;

import com.zalrilia.android.trunk.data.GoBackData;
import com.zalrilia.android.trunk.data.OrderListData;
import com.zalrilia.android.trunk.data.RentDetailData;
import com.zalrilia.android.trunk.order.view.OpData;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface OrderApi {
    //订单列表
    @GET("https://api.rental-shop.example/xy/api/order/order")
    Observable<OrderListData> getOrderList(@Header("Authorization") String authorization
            , @Query("size") String size, @QueryMap Map<String, String> map
            , @QueryMap Map<String, String> maps);

    //订单列表（通过订单状态）
    @GET("https://api.rental-shop.example/xy/api3.0/order/orderList/{orderStatus}")
    Observable<OrderListData> getOrderList_V3(@Path("orderStatus") String orderStatus
                                           , @Header("Authorization") String authorization
                                           , @Query("size") String size, @QueryMap Map<String, String> map);

    @GET("https://api.rental-shop.example/xy/api3.0/order/cooperative/{orderId}")
    Observable<GoBackData> getCooperative_V3(@Path("orderId") String orderId, @Header("Authorization") String authorization);

    @GET("https://api.rental-shop.example/xy/api3.0/order/rentalDetail/{userGoodsId}")
    Observable<RentDetailData> rentalDetail_V3(@Path("userGoodsId") String userGoodsId
            , @Header("Authorization") String authorization);

    @GET("https://api.rental-shop.example/xy/api3.0/order/depositBuy/{userGoodsId}")
    Observable<OpData> depositBuy(@Path("userGoodsId") String userGoodsId
            , @Header("Authorization") String authorization);

    /** 归还单的详情 */
    @GET("https://api.rental-shop.example/xy/api3.0/order/givebackDetail/{userGoodsId}")
    Observable<GoBackData> givebackDetail(@Path("userGoodsId") String userGoodsId
            , @Header("Authorization") String authorization);

    //确认寄出
    @GET("https://api.rental-shop.example/xy/api3.0/order/goodsGiveback/{userGoodsId}/{nu}")
    Observable<OpData> goodsGiveback(@Path("userGoodsId") String userGoodsId, @Path("nu") String nu
            , @Header("Authorization") String authorization);


    /**
     * Static holder for building an implementation without going through OrderHelp.
     */
    class Factory {

        /**
         * Builds a fresh Retrofit client on every call, whereas OrderHelp keeps a single one.
         */
        public static OrderApi create() {
            // Gson converts the response bodies and the RxJava adapter turns each call into an
            // Observable; the base URL ends in a slash, which Retrofit requires.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.rental-shop.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            // Returns a generated proxy that turns each annotated method into an HTTP request.
            return retrofit.create(OrderApi.class);
        }
    }
}
