/*
 * Plain fragment that inflates frag_whole_test, created through newInstance with an empty argument
 * Bundle.
 */
package com.zalrilia.android.trunk.persona;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrilia.android.trunk.R;

public class WholeTestFragment extends Fragment {
    /**
     * Attaches an empty Bundle so getArguments returns non-null in onCreate.
     */
    public static WholeTestFragment newInstance() {
        WholeTestFragment fragment = new WholeTestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Public no-argument constructor, required when the system recreates the fragment.
     */
    public WholeTestFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Passes attachToRoot false, so the container attaches the view itself.
        View view = inflater.inflate(R.layout.frag_whole_test, container, false);
        return view;
    }




}
