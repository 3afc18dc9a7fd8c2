package com.zalrilia.android.trunk.utils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class RxCountDown {

    /**
     * Emits time, time-1, ... 0, one value per unit, on the main thread, then completes. A
     * negative time counts from 0.
     */
    public static Observable<Integer> countdown(int time, TimeUnit unit) {
        final int countTime = Math.max(time, 0);
        // The first value comes at once (delay 0). So time 3 gives 3, 2, 1, 0 over three units.
        // Ticks come from the computation scheduler.
        return Observable.interval(0, 1, unit)
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Func1<Long, Integer>() {
                    @Override
                    public Integer call(Long increaseTime) {
                        return countTime - increaseTime.intValue();
                    }
                })
                .take(countTime + 1);
    }
}
