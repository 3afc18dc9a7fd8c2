/*
 * Shows order pages in a ViewPager tied to a TabLayout, with pages supplied by MyGoodsAdapter and
 * the pager opening at the index held in current.
 */
package com.zalrilia.android.trunk.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.MyGoodsAdapter;

/*
* 订单状态显示主界面
* */

public class GoodsFragment extends Fragment {

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    /**
     * Starting page index; setCurrent must be called before onViewCreated, because later changes
     * do not move the pager.
     */
    private int current;
    private TabLayout tabs;
    private ViewPager viewPager;
    MyGoodsAdapter adapter;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_order, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        //viewPager与tab的绑定
        tabs = (TabLayout) view.findViewById(R.id.tab_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        // The child fragment manager is used because the pages are fragments nested inside this
        // one.
        adapter = new MyGoodsAdapter(getChildFragmentManager());
        // Linking before setAdapter works because the TabLayout follows the pager's adapter
        // changes and builds its tabs when the adapter arrives.
        tabs.setupWithViewPager(viewPager);// tab绑定viewPager
        viewPager.setAdapter(adapter);// 设置viewPager的适配器
        viewPager.setCurrentItem(current);
        super.onViewCreated(view, savedInstanceState);
    }
}
