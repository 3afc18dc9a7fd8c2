/*
 * Opens the address list in browse mode and closes itself once that list returns, whatever its
 * result.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.zalrilia.android.trunk.base.NoFragment;

/**
 * Address entry of the older order page: opens the address list and closes when it returns.
 */
public class AddrFragment extends NoFragment {
    private static final int REQUEST_ADDR = 1002;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation: a restored fragment skips this, so the list does not open again
        // after a configuration change.
        if (savedInstanceState == null) {
            // With isTouch false, tapping an address does nothing.
            AddrTestActivity.isTouch = false;
            startActivityForResult(new Intent(getActivity(), AddrTestActivity.class), REQUEST_ADDR);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDR) {
            // Only the request code is matched; the result code and the data are ignored.
            finish();
        }
    }
}
