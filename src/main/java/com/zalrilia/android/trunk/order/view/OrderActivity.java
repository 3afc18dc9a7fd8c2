/*
 * Shows a five-row order list built from constants and routes taps to other screens. The lin_add
 * row and an adapter item click with id 1 open AddrTestActivity, and btn_promptly opens
 * OrderdetailActivity. Setup is a chain that starts in onCreate: initView binds the views and
 * toolbar, then calls initEvent. initEvent sets the listeners and then calls initData to fill the
 * list. Nothing is loaded from the server.
 */
package com.zalrilia.android.trunk.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.adapter.OrderAdapter;
import com.zalrilia.android.trunk.base.CompatActivity;
import com.zalrilia.android.trunk.base.OrderBean;
import com.zalrilia.android.trunk.order.OrderdetailActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends CompatActivity implements View.OnClickListener {

    private Toolbar toobar;
    private RecyclerView rvOrder;
    private Toolbar titlebar;
    private Button btnPromptly;
    private LinearLayout linAddr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_order_my);
        initView();

    }

    @Override
    protected int fragmentLayoutId() {
        return 0;
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    private void initView() {
        toobar = (Toolbar) findViewById(R.id.tool_title_bar);
        rvOrder = (RecyclerView) findViewById(R.id.rv_order);
        btnPromptly = (Button) findViewById(R.id.btn_promptly);


        toobar.setTitle("");
        setSupportActionBar(toobar);
        toobar.setNavigationIcon(R.mipmap.back);
        // Tapping the navigation icon finishes the activity, the same as the back key.
        toobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Looked up here so that initEvent, called next, can attach its listener.
        linAddr = (LinearLayout) findViewById(R.id.lin_add);

        initEvent();
    }

    private void initEvent() {
        linAddr.setOnClickListener(this);
        btnPromptly.setOnClickListener(this);

        // Filling the list is the last step of the chain started by initView.
        initData();
    }

    private void initData() {
        rvOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        List<OrderBean> list = new ArrayList<>();
        // Five rows built from constants. The last constructor argument runs from 1 to 5, one
        // value per row, and OrderAdapter receives the list as built.
        list.add(new OrderBean("","","",0,1));
        list.add(new OrderBean("张三","","",100,2));
        list.add(new OrderBean("在线支付","","",0,3));
        list.add(new OrderBean("","","",0,4));
        list.add(new OrderBean("","","",0,5));
        OrderAdapter adapter = new OrderAdapter(list);
        adapter.setOnItemClickListener(new OrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int id) {
                // Only id 1 opens the address picker. Other ids are ignored.
                if (id ==1){
                    startActivity(new Intent(OrderActivity.this, AddrTestActivity.class));
                }
            }
        });
        rvOrder.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // This row and an adapter item with id 1 both open AddrTestActivity without a request
            // code. The fragment's address row, by contrast, asks for a result with code 1002.
            case R.id.lin_add:
                startActivity(new Intent(this,AddrTestActivity.class));
                break;
            case R.id.btn_promptly:
                startActivity(new Intent(this, OrderdetailActivity.class));
                break;
        }
    }
}
