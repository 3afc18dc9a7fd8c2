/*
 * Shows the fragment_register layout inside a NoFragment and adds no listeners or data of its own,
 * so its view holds only what the layout file defines.
 */
package com.zalrilia.android.trunk.login;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.NoFragment;

public class RegisterFragment extends NoFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);


    }
}
