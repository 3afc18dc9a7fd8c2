/*
 * Supplies the five pages of an order-status pager. getItem builds a fresh fragment for indexes 0
 * to 4, and getPageTitle returns the label at the same index, so the title array and the switch
 * must stay in the same order.
 */
package com.zalrilia.android.trunk.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalrilia.android.trunk.persona.ByDeliveryFragment;
import com.zalrilia.android.trunk.persona.PendingDeliveryFragment;
import com.zalrilia.android.trunk.persona.ToCompleteFragment;
import com.zalrilia.android.trunk.persona.WaitPayDeliveryFragment;
import com.zalrilia.android.trunk.persona.WholeFragment;

public class PersonaAdapter extends FragmentPagerAdapter {
    /**
     * Tab labels in page order: all, awaiting payment, awaiting shipment, shipped, completed. The
     * array's length also sets getCount.
     */
    private String[] title = {"全部", "待付款", "待发货", "已发货", "已完成"};
    private WholeFragment wholeFragment;
    private WaitPayDeliveryFragment waitPayDeliveryFragment;
    private PendingDeliveryFragment pendingDeliveryFragment;
    private ByDeliveryFragment byDeliveryFragment;
    private ToCompleteFragment toCompleteFragment;

    public PersonaAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                wholeFragment = new WholeFragment();
                return wholeFragment;
            case 1:
                waitPayDeliveryFragment = new WaitPayDeliveryFragment();
                return waitPayDeliveryFragment;
            case 2:
                pendingDeliveryFragment = new PendingDeliveryFragment();
                return pendingDeliveryFragment;
            case 3:
                byDeliveryFragment = new ByDeliveryFragment();
                return byDeliveryFragment;
            case 4:
                toCompleteFragment = new ToCompleteFragment();
                return toCompleteFragment;

        }
        return null;
    }

    @Override
    public int getCount() {
        return title.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Indexes straight into the title array; the pager asks only for positions below getCount,
        // which is 5.
        return title[position];
    }
}
