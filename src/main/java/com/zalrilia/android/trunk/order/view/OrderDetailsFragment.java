/*
 * Shows the order details through data binding. The activity must call setViewModel before the
 * view is created, because onCreateView calls the view model's onCreate, then inflates the binding
 * and attaches the view model. onStart forwards to the view model's onStart before calling super.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrilia.android.trunk.databinding.FragmentOrderDetailsBinding;

public class OrderDetailsFragment extends Fragment {
    private OrderDetailsViewModel orderDetailsViewModel;
    private FragmentOrderDetailsBinding detailsBinding;
    /**
     * Attaches an empty Bundle, so getArguments in onCreate returns a non-null bundle that carries
     * no keys.
     */
    public static OrderDetailsFragment newInstance() {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    //=============生命周期======================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.w("lxl",this.getClass().getSimpleName());
        Bundle args = getArguments();

    }
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // Here, not in onCreate: after the system recreates the fragment, onCreate runs before the
        // activity has handed over its view model.
        orderDetailsViewModel.onCreate();
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself. Attaching here as well would add it twice.
        detailsBinding = FragmentOrderDetailsBinding.inflate(inflater, container, false);
        detailsBinding.setViewModel(orderDetailsViewModel);
        return detailsBinding.getRoot();
    }

    public void setViewModel(OrderDetailsViewModel viewModel) {
        orderDetailsViewModel = viewModel;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }



    @Override
    public void onStart() {
        // Throws NullPointerException if setViewModel was never called, for example when a
        // restored fragment is started without its activity supplying one.
        orderDetailsViewModel.onStart();
        super.onStart();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
