package com.zalrilia.android.trunk.my.opinion;

import com.zalrilia.android.trunk.my.QuestionServer;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sends one piece of feedback (advice plus phone) with the token given at construction, and
 * reports back whether the server answered with code "200".
 */
public class FeedBackBase {
      private String token;
    public FeedBackBase(String token) {
        this.token = token ;
    }

    public  void  feedback(String advice, String phone, final Callback callback){
          BackData backData = new BackData();
        backData.setAdvice(advice);
        backData.setPhone(phone);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the callback may touch views.
        QuestionServer.Factory.create().getReustData(token,backData)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ReustData>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(Throwable e) {
                        callback.onFail();
                    }
                    @Override
                    public void onNext(ReustData reustData) {
                   if(reustData.getCode().equals("200")){
                    callback.onSucceed();
                   } else {
                    callback.onFail();
                   }
                    }
                });
        
    }
    
    /**
     * Called on the main thread once the server accepts the feedback (onSucceed), or once the
     * request fails or the server refuses it (onFail).
     */
    public interface Callback {
        void onSucceed();

        void onFail();
    }
    
}
