/*
 * Declares the shop's HTTP GET endpoints for goods and orders as a Retrofit interface.
 * Factory.create builds a new Retrofit on every call, using the shared base URL, the app's
 * ResponseConverterFactory to turn replies into typed beans, and the RxJava adapter, so each
 * method returns an Observable that sends its request when subscribed. Goods lookups take no
 * credentials, while the order lookups and actions pass the caller's token in the Authorization
 * header.
 */
package com.zalrilia.android.trunk.home;

import com.zalrilia.android.trunk.category.beans.SeachGoodsData;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailData;
import com.zalrilia.android.trunk.data.SuccerData;
import com.zalrilia.android.trunk.home.beans.SpecialData;
import com.zalrilia.android.trunk.myorder.ResponseConverterFactory;
import com.zalrilia.android.trunk.order.logistics.LogisticsDetailData;
import com.zalrilia.android.trunk.order.view.OpData;
import com.zalrilia.android.trunk.order.view.OrderDetailData;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface CommonServer {
    class Factory {
        public static CommonServer create() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.shop.example/xy/")
                    .addConverterFactory(ResponseConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(CommonServer.class);
        }
    }

    /**
     * The class id fills the path segment, and every pair in map plus the page number are added as
     * query parameters.
     */
    @GET("api/goods/findByClass/{classId}")
    Observable<HotRentData> getHotData(@Path("classId") String classId, @QueryMap Map<String, String> map, @Query("page") String page);

    @GET("api/goods/findByGoodsId/{goodsId}")
    Observable<ProductDetailData> findByGoodsId(@Path("goodsId") String goodsId);

    /**
     * Uses the same paging form as getHotData, keyed by topic id instead of class id.
     */
    @GET("api/goods/findByTopicId/{topicId}")
    Observable<SpecialData> findByTopicId(@Path("topicId") String topic_id, @QueryMap Map<String, String> map, @Query("page") String page);

    @GET("api/goods/search/{keywords}")
    Observable<SeachGoodsData> search(@Path("keywords") String keywords);

    /**
     * The authorization string becomes the whole Authorization header exactly as passed; the same
     * holds for the other order calls below.
     */
    @GET("api3.0/order/orderInfo/{orderId} ")
    Observable<OrderDetailData> findByOrderId(@Path("orderId") String orderId, @Header("Authorization") String authorization);



    @GET("api3.0/order/orderExpress/{orderId} ")
    Observable<LogisticsDetailData> orderExpress(@Path("orderId") String orderId, @Header("Authorization") String authorization);

    @GET("api3.0/order/orderConfirm/{orderId} ")
    Observable<OpData> orderConfirm(@Path("orderId") String orderId, @Header("Authorization") String authorization);

    @GET("api3.0/order/orderCancel/{orderId} ")
    Observable<SuccerData> orderCancel(@Path("orderId") String orderId, @Header("Authorization") String authorization);
}
