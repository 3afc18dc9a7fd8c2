/*
 * Shows a screen with a toolbar whose back arrow finishes the page, and a row that opens
 * AddrFragment. onCreateView only inflates the layout. onViewCreated then finds the toolbar and
 * the row in that layout and wires their listeners before calling super.
 */
package com.zalrilia.android.trunk.order.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.NoFragment;

/**
 * Acts as its own click listener; onClick handles only the lin_add row.
 */
public class OrderFragment extends NoFragment implements View.OnClickListener {


    private Toolbar toobar;
    private LinearLayout linAddr;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_my, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        toobar = (Toolbar) view.findViewById(R.id.tool_title_bar);
        // The title is cleared before the toolbar becomes the activity's action bar, and the back
        // icon and its handler are set after that.
        toobar.setTitle("");
        getCompatActivity().setSupportActionBar(toobar);
        toobar.setNavigationIcon(R.mipmap.back);
        toobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        linAddr = (LinearLayout) view.findViewById(R.id.lin_add);
        linAddr.setOnClickListener(this);
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.lin_add:
                startFragment(AddrFragment.class, false);
                break;
        }
    }
}
