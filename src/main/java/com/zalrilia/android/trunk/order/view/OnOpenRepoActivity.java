/*
 * Callback with one method that receives the View which triggered it.
 */
package com.zalrilia.android.trunk.order.view;

import android.view.View;

public interface OnOpenRepoActivity {
    void addNewTask(View v);
}
