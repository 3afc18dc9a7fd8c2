/*
 * Holds an observable list of order rows; ObservableArrayList notifies its registered listeners
 * whenever the items change.
 */
package com.zalrilia.android.trunk.persona;

import android.databinding.ObservableArrayList;
import android.databinding.ObservableList;

import com.zalrilia.android.trunk.data.OrderListData;

public class WholeViewModel {
    ObservableList<OrderListData.DataBean.ContentBean> items = new ObservableArrayList<>();

    public WholeViewModel() {
    }
}
