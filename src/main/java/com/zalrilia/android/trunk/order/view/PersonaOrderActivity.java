/*
 * Shows the user's orders as ViewPager pages with a TabLayout strip, both found in the
 * activity_persona_order layout. PersonaAdapter supplies the pages through the support fragment
 * manager, and the tabs follow the pager once they are linked.
 */
package com.zalrilia.android.trunk.order.view;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.PersonaAdapter;
import com.zalrilia.android.trunk.base.BaseActivity;

public class PersonaOrderActivity extends BaseActivity {

    private TabLayout tabs;
    private ViewPager viewPager;
    private PersonaAdapter personaAdapter;


    @Override
    public void onViewAdd(View view) {
        tabs=(TabLayout)view.findViewById(R.id.tab_layout);
        viewPager=(ViewPager)view.findViewById(R.id.view_pager);

        initUI();

        finishLef();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initUI() {
        personaAdapter=new PersonaAdapter(getSupportFragmentManager());
        tabs.setupWithViewPager(viewPager);
        viewPager.setAdapter(personaAdapter);

    }



    @Override
    public int layId() {
        return R.layout.activity_persona_order;
    }

    @Override
    public String setTitle() {
        return "我的订单";
    }
}
