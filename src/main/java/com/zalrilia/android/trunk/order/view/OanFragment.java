/*
 * Shows the product's image, title and deposit and wires two taps: one opens AddrTestActivity for
 * a result, the other only shows a toast. The confirm button comes from the host view passed to
 * newInstance and is held in a static field; every resume disables it and sets the inactive
 * drawable. Product data is read from the static xzData, which must be assigned before the
 * fragment resumes.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.data.ProductDetailsData;

public class OanFragment extends Fragment {

    /**
     * Static, so it points at the button from the last host view passed to newInstance.
     */
    private static Button btnConfirm;
    private ImageView ivicon;
    private TextView tvNameN;
    public static ProductDetailsData.DataBean xzData;
    private LinearLayout linAddAddress;
    private TextView tvCashPledge;
    private View btnSelectTime;

    public static OanFragment newInstance(View hostView) {
        OanFragment fragment = new OanFragment();
        // The arguments bundle stays empty; the button and product reach the fragment through
        // static fields instead.
        Bundle bundle = new Bundle();
        btnConfirm = hostView.findViewById(R.id.btn_confirm);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_oan, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        linAddAddress = view.findViewById(R.id.lin_add_address);
        tvNameN = view.findViewById(R.id.tv_name_n);
        ivicon = view.findViewById(R.id.image_icon);
        tvCashPledge = view.findViewById(R.id.tv_cash_pledge);

        btnSelectTime = view.findViewById(R.id.btn_select_time);

    }

    @Override
    public void onResume() {
        // Runs before super.onResume, so data and listeners are rebound on every resume, not only
        // the first.
        initDatUI();
        super.onResume();
    }

    private void initDatUI() {
        btnConfirm.setBackgroundResource(R.drawable.icon_btn_save_d);
        btnConfirm.setEnabled(false);

        Glide.with(this).load(xzData.getAvator().getUrl()).into(ivicon);
        tvNameN.setText(xzData.getTitle());
        tvCashPledge.setText(getContext().getString(R.string.rmb) + xzData.getCashpledge());

        linAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), AddrTestActivity.class);
                // Started through the host activity, so the result for request code 1002 is
                // delivered to that activity rather than to this fragment.
                getActivity().startActivityForResult(intent, 1002);
            }
        });
        btnSelectTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"请选择地址",Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
