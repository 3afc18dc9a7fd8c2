/*
 * Retrofit declaration of the order and payment endpoints, each returning an RxJava Observable
 * that Gson fills from the JSON reply. Several paths are declared twice with different result
 * types: the same request is read as PayData for Alipay and as WxData or WxPay for WeChat, and the
 * caller chooses by calling one method or the other. Factory.create builds the client that
 * PayFragmentV2 calls.
 */
package com.zalrilia.android.trunk.pay;

import com.zalrilia.android.trunk.data.PayData;
import com.zalrilia.android.trunk.data.WxPay;
import com.zalrilia.android.trunk.persona.ReasonData;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface PayServer {



    /**
     * POST with no body: the three path segments carry the order id, order type and pay type, and
     * the token goes in the Authorization header.
     */
    @POST("api/order/order/pay/{orderId}/{ordertype}/{paytype}")
    Observable<PayData> getPayData(@Header("Authorization") String authorization ,@Path("orderId") String orderId, @Path("ordertype") String ordertype, @Path("paytype") String paytype);

    /**
     * The PayForRentalsData body is serialized to JSON by Gson, and these fixed headers are added
     * to the request.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("api/order/order/pay")
    Observable<WxData> getWxPayRentalsData(@Header("Authorization") String authorization , @Body PayForRentalsData requestBody);

    @Headers({"Content-Type: application/json",
            "Accept: application/json"})//需要添加头
    @POST("api/order/order/pay")
    Observable<PayData> getAliPayRentalsData(@Header("Authorization") String authorization , @Body PayForRentalsData requestBody);



    @POST("api/order/order/pay/{orderId}/{ordertype}/{paytype}")
    Observable<WxData> getPayWxData(@Header("Authorization") String authorization , @Path("orderId") String orderId, @Path("ordertype") String ordertype, @Path("paytype") String paytype);



    /**
     * The api3.0 calls send a PayRequestData body; with Gson's default settings, null fields are
     * left out of the JSON.
     */
    @POST("api3.0/order/rentPay")
    Observable<PayData> rentPay(@Header("Authorization") String authorization ,@Body PayRequestData body);

    @POST("api3.0/order/rentPay")
    Observable<WxPay> rentPayWx(@Header("Authorization") String authorization ,@Body PayRequestData body);

    @POST("api3.0/order/createOrder")
    Observable<PayData> createOrder(@Header("Authorization") String authorization ,@Body PayRequestData body);

    @POST("api3.0/order/createOrder")
    Observable<WxPay> createOrderWx(@Header("Authorization") String authorization ,@Body PayRequestData body);


    @POST("api3.0/order/buyNow")
    Observable<PayData> buyNow(@Header("Authorization") String authorization ,@Body PayRequestData body);

    @POST("api3.0/order/buyNow")
    Observable<WxPay> buyNowWx(@Header("Authorization") String authorization ,@Body PayRequestData body);



    /**
     * Continues payment for an existing order, identified by order id and pay type.
     */
    @POST("api3.0/order/orderPayContinue/{orderId}/{paytype}")
    Observable<PayData> orderPayContinue(@Header("Authorization") String authorization ,@Path("orderId")String orderId,@Path("paytype")String paytype);

    @POST("api3.0/order/orderPayContinue/{orderId}/{paytype}")
    Observable<WxPay> orderPayContinueWx(@Header("Authorization") String authorization ,@Path("orderId")String orderId,@Path("paytype")String paytype);

    /**
     * The only GET here; it returns ReasonData for a reason id and an order id.
     */
    @GET("api/order/{reasonId}/{orderId}")
    Observable<ReasonData> getReason(@Header("Authorization") String authorization ,@Path("reasonId")String reasonId,@Path("orderId")String orderId);





    class Factory{
        public static PayServer create(){


            // Each call builds a new Retrofit instance. The paths have no leading slash, so they
            // resolve under the base URL's "xy/" segment: for example, "api3.0/order/buyNow" ends
            // up as ".../xy/api3.0/order/buyNow".
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.rental.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(PayServer.class);
        }
    }
}
