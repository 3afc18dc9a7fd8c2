/*
 * Hosts two login tabs, password and quick login, in a ViewPager under a TabLayout. The launch
 * code from the "type" extra, 0 when absent, is copied into static fields of the login, SMS and
 * register screens; LoginFragment later reads it to choose where JumBase sends the user. The
 * title-bar action opens the register screen and closes this one.
 */
package com.zalrilia.android.trunk.login;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;

public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private TabLayout tabs;

    private int type;

    @Override
    public void onViewAdd(View view) {

        type = getIntent().getIntExtra("type",0);

        finishLef();
        initView(view);
    }

    private void initView(View view) {
        // These statics are set before the pager builds its fragments, so the fragments made below
        // find the code already in place.
        LoginFragment.type = type;
        SmsFragment.type = type;
        ReisterActivity.type = type;
        tvTitleRight.setText("注册");
        tvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this,ReisterTestActivity.class));
                finish();

            }
        });

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        tabs = (TabLayout) view.findViewById(R.id.tab_layout);
        LoginPagerAdapte adapte = new LoginPagerAdapte(getSupportFragmentManager());

        tabs.setupWithViewPager(viewPager);
        viewPager.setAdapter(adapte);
        initEvent();

    }

    @Override
    public void onClick(View v) {


        switch (v.getId()) {

        }
    }

    private void initEvent() {


    }

    /**
     * Builds page 0 as a LoginFragment and page 1 as an SmsFragment. The count comes from the two
     * titles, so positions above 1 are never asked for, and the same titles array labels the tabs
     * through getPageTitle.
     */
    class LoginPagerAdapte extends FragmentPagerAdapter {
        private LoginFragment loginFragment;

        private SmsFragment smsFragment;


        String[] title = new String[]{"普通登陆", "快速登陆"};

        public LoginPagerAdapte(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {

            switch (position) {
                case 0:
                    loginFragment = new LoginFragment();
                    return loginFragment;
                case 1:
                    smsFragment = new SmsFragment();
                    return smsFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {

            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            return title[position];
        }
    }

    @Override
    public int layId() {
        return R.layout.activity_login;
    }

    @Override
    public String setTitle() {
        return "登陆";
    }
}
