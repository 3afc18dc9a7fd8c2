/*
 * Declares the Retrofit endpoints behind the "Me" page and builds a client for them.
 * Factory.create assembles a Retrofit instance with a Gson converter and an RxJava call adapter,
 * then returns a generated implementation of this interface. Each method returns an Observable
 * that sends its request only when subscribed, and the caller picks the threads with subscribeOn
 * and observeOn. getReustData posts a BackData as the JSON body to the same path that
 * getFeedbackData reads with GET.
 */
package com.zalrilia.android.trunk.my;

import com.zalrilia.android.trunk.my.opinion.BackData;
import com.zalrilia.android.trunk.my.opinion.FeedbackData;
import com.zalrilia.android.trunk.my.opinion.ReustData;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

import rx.Observable;

/**
 * "Me" page requests: counters, feedback and common problems. Each takes the full Authorization
 * header value (bearer + token).
 */
public interface QuestionServer {

    //我的页面 押金、优惠券、未读消息数
    @GET("api/user/homeMsg")
    Observable<HomeMsgData> getHomeMsgData(@Header("Authorization") String authorization);

    //意见反馈记录
    @GET("api/user/feedback")
    Observable<FeedbackData> getFeedbackData(@Header("Authorization") String authorization);

    //提交意见反馈
    @POST("api/user/feedback")
    Observable<ReustData> getReustData(@Header("Authorization") String authorization, @Body BackData backData);

    //常见问题
    @GET("api/baseMsg/question")
    Observable<QuestionData> getQuestionData(@Header("Authorization") String authorization);

    /**
     * create builds a new Retrofit instance on every call and caches nothing, so callers that keep
     * the returned client skip repeating the setup.
     */
    class Factory {
        public static QuestionServer create() {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://api.service.example/xy/")
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(QuestionServer.class);
        }
    }
}
