/*
 * Shows goods classes as tabbed pages. Once the view exists, it requests the class list, parses it
 * into the static goodClasses list, and builds one CategoryChildFragment for each class inside a
 * ViewPager whose tabs TabLayout draws. onCreateView must run first, because it finds the
 * tabLayout and viewPager that refFragmentView later fills. The success path reaches
 * refFragmentView only while the fragment still has a view. Tapping the search bar opens
 * CategorySeachActivity.
 */
package com.zalrilia.android.trunk.category;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseV4Fragment;
import com.zalrilia.android.trunk.base.FilterCallback;
import com.zalrilia.android.trunk.data.Url;
import com.zalrilia.android.trunk.home.beans.GoodClass;

import java.util.ArrayList;
import java.util.List;

/**
 * Category tab: a search bar and one page of goods for each goods class from the server.
 */
public class CategoryFragment extends BaseV4Fragment {
    /**
     * Static so that SelectionCategroyFragmentAdapter can rebuild the pages; null until the class
     * list has loaded.
     */
    public static ArrayList<GoodClass> goodClasses;
    /**
     * Found in onCreateView and filled only in refFragmentView, after the class list arrives.
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category, container, false);
        tabLayout = (TabLayout) view.findViewById(R.id.tabCategory);
        viewPager = (ViewPager) view.findViewById(R.id.vpCategory);
        view.findViewById(R.id.llCategorySearch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), CategorySeachActivity.class));
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Started here rather than in onCreateView so that the views it will fill already exist
        // when the response returns.
        loadClassData();
    }

    private void loadClassData() {
        senGet(Url.Category.CATEGORY_HOME, new FilterCallback() {
            @Override
            public void onSuccess(String data) {
                // The TypeToken keeps the element type, so each array entry becomes a GoodClass.
                // The static field is replaced even when the result is null.
                goodClasses = new Gson().fromJson(data, new TypeToken<ArrayList<GoodClass>>() {
                }.getType());
                // getView() is null once the view has been destroyed, so a late response after
                // leaving the tab builds no pages.
                if (goodClasses != null && getView() != null) {
                    refFragmentView();
                }
            }

            @Override
            public void onFail(String message) {
                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void refFragmentView() {
        List<Fragment> fragments = new ArrayList<>();
        // Each page gets the whole list plus its own index. Three classes give pages 0, 1 and 2,
        // and an empty list gives an adapter with no pages.
        for (int i = 0; i < goodClasses.size(); i++) {
            fragments.add(CategoryChildFragment.newInstance(goodClasses, i));
        }
        viewPager.setOffscreenPageLimit(1);
        // The child fragment manager is used because the pages live inside this fragment.
        viewPager.setAdapter(new SelectionCategroyFragmentAdapter(getChildFragmentManager(), fragments));
        // Tabs are created from the adapter's page titles, so this runs after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }
}
