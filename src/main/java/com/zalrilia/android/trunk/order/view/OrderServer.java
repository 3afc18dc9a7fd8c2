/*
 * Declares the order REST calls as a Retrofit interface. Each call takes the Authorization header
 * value first and returns an RxJava Observable of a Gson-parsed response. Path templates take an
 * area, product or order id, and order submission sends OrderData as a JSON body. Factory.create
 * builds a new Retrofit instance and proxy on every call.
 */
package com.zalrilia.android.trunk.order.view;

import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.CashPledge;
import com.zalrilia.android.trunk.data.DeliveryData;
import com.zalrilia.android.trunk.data.OrderData;
import com.zalrilia.android.trunk.data.OrderDetailData;
import com.zalrilia.android.trunk.data.OrderOkCode;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface OrderServer {
    /**
     * Fetches delivery preparation info for an address area; the order confirmation screen also
     * requests this path directly.
     */
    @GET("api/order/prepare/{areaId}")
    Observable<DeliveryData> isDeliveryData(@Header("Authorization") String token, @Path("areaId") String areaId);

    /** 获取收货地址*/
    @GET("api/address/address")
    Observable<AddressData> getAddress(@Header("Authorization") String token);
    /** 提交订单*/
    @POST("api/order/order")
    Observable<OrderOkCode> postOrderOkCode(@Header("Authorization") String token,@Body OrderData orderData);
    /**查询押金*/
    @GET("api/order/order/cashpledge/{productId}")
    Observable<CashPledge> isCashPledge(@Header("Authorization") String token, @Path("productId") String productId);

    /**订单详情*/
    @GET("api/order/orderInfo/{orderId}")
    Observable<OrderDetailData> getOrderDetailData(@Header("Authorization") String token, @Path("orderId") String orderId);

    class Factory {
        public static OrderServer create() {
            // Relative paths above resolve against this base URL. It ends in a slash, so they are
            // appended to it instead of replacing its last segment.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://as.rental.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(OrderServer.class);
        }
    }
}
