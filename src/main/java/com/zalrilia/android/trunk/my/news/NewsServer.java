/*
 * Declares the message endpoints as a Retrofit interface whose calls return RxJava Observables,
 * with JSON bodies parsed by Gson. getMsgData fetches the per-category summary. The other five
 * each fetch one page of a single category, taking the page number as a query parameter plus extra
 * query entries such as size. Factory.create builds the client.
 */
package com.zalrilia.android.trunk.my.news;

import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

import rx.Observable;

public interface NewsServer {

    /**
     * 订单消息
     *
     * 1.订单消息
     * 2.我的钱包
     * 3.我的物品
     * 4.优惠活动
     * 5.系统消息
     */
    @POST("api/usermessage/msg/orderMsg")
    Observable<OrderMsgData> getOrderMsgData(@Header("Authorization") String token,@Query("page") String page,@QueryMap Map<String,String> size);

    /**
     * 钱包消息
     */
    @POST("api/usermessage/msg/accountMsg")
    Observable<AccountMsgData> getAccountMsgData(@Header("Authorization") String token,@Query("page") String page,@QueryMap Map<String,String> size);


    /**
     * 优惠活动
     */
    @POST("api/usermessage/msg/activityMsg")
    Observable<ActivityMsgData> getActivityMsgData(@Header("Authorization") String token,@Query("page") String page,@QueryMap Map<String,String> size);


    /**
     * 物品消息
     */
    @POST("api/usermessage/msg/productMsg")
    Observable<ProductMsgData> getProductMsgData(@Header("Authorization") String token, @Query("page") String page, @QueryMap Map<String,String> size);


    /**
     * 系统消息
     */
    @POST("api/usermessage/msg/sysMsg")
    Observable<SysMsgData> getSysMsgData(@Header("Authorization") String token,@Query("page") String page,@QueryMap Map<String,String> size);


    /**
     * 首页数据
     */
    @POST("api/usermessage/msg")
    Observable<MsgData> getMsgData(@Header("Authorization") String url);

    class Factory {
        /**
         * Builds a new Retrofit instance and proxy on every call, and the callers in this package
         * call it once per request.
         */
        public static NewsServer create() {

            // The base URL ends in a slash, so the annotation paths, which have no leading slash,
            // resolve beneath its last segment instead of replacing it.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.service.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();

            return retrofit.create(NewsServer.class);
        }
    }
}
