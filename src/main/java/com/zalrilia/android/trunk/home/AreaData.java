/*
 * Fetches area data for a version as raw text through AreaServer. The request runs on the io
 * scheduler, and each reply string is handed to an OnArea callback on the main thread.
 */
package com.zalrilia.android.trunk.home;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AreaData {
    public static void loArea(String version, final OnArea onArea) {
        AreaServer server = AreaServer.Factory.create();
        server.getArea(version).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Observer<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String s) {
                onArea.onArea(s);
            }
        });
    }

    public interface OnArea {
        public void onArea(String text);


    }
}
