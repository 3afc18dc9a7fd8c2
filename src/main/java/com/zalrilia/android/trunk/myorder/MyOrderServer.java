/*
 * Declares the Retrofit endpoints used by the order screens: goods lists by status in two API
 * versions, the deposit withdrawal and the query for deposits not yet returned, and payment
 * details by type and product. Each endpoint sends the token as the Authorization header and
 * returns an RxJava Observable.
 */
package com.zalrilia.android.trunk.myorder;

import com.zalrilia.android.trunk.my.CashPledgeData;
import com.zalrilia.android.trunk.my.TuiKuanData;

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

public interface MyOrderServer {
    /**获取对应状态的数据
     * @param size 每一页显示的条数
     */
    @GET("api/order/userproduct/{status}")
    Observable<MyBoxData>getBoxData(@Header("Authorization")String token,
                                    @Path("status")String status,
                                    @QueryMap Map<String,String> size,
                                     @Query("page")String page);

    /**
     * The fragments call this with status "giveDone" or "using", a map holding size=20 that
     * Retrofit turns into query parameters, and page as a decimal string, so the path ends like
     * myGoods/using?size=20&page=0.
     */
    @GET("api3.0/order/myGoods/{status}")
    Observable<MyGoodsData>getBoxData_V3(@Header("Authorization")String token,
                                    @Path("status")String status,
                                    @QueryMap Map<String,String> size,
                                    @Query("page")String page);


    //提领押金
    @GET("api/user/cashpledge/withdrow")
    Observable<TuiKuanData>  getWithdrow(@Header("Authorization") String header);

    //查询未退还
    @GET("api/user/notwithdraw")
    Observable<CashPledgeData>  getNotwithdra(@Header("Authorization") String header);

    /**
     * Both path segments come from the arguments, and Retrofit rejects a null path value, so
     * typename and productId must be set.
     */
    @GET("api/baseMsg/payinfo/{typename}/{productId}")
    Observable<ExplainData>getExplainData(@Header("Authorization")String token,
                                      @Path("typename")String typename,
                                      @Path("productId")String productId);

    /**
     * Like InformationAddress.Factory, it builds a fresh Retrofit client on each call, so every
     * fragment request creates its own instance.
     */
    class Factory {
        public static MyOrderServer create() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.storage-app.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(MyOrderServer.class);
        }
    }
}
