/*
 * Data-binding model holding an observable list of box data entries; isEmpty is @Bindable so
 * layouts can bind to whether the list has items.
 */
package com.zalrilia.android.trunk.myorder;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

public class BoxViewModel extends BaseObservable {
    public ObservableList<MyBoxData.DataBean> items = new ObservableArrayList<>();


    @Bindable
    public boolean isEmpty() {
        return items.isEmpty();
    }

}
