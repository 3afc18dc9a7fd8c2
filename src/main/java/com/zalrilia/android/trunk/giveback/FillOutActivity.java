/*
 * Lets the user fill in return details: the contact, the address, a time slot and a courier. The
 * form starts from the saved default address. onStart loads it through AddrDao unless a pick from
 * AddrActivity is being kept, and onActivityResult swaps in the picked address. updateUIData
 * checks the address region against a fixed region. On a match it shows the recycling section,
 * otherwise the express section. Clicks open a time popup, the address picker or a dropdown of
 * courier names, and the chosen name becomes the express button's text.
 */
package com.zalrilia.android.trunk.giveback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.bean.PeiBean;
import com.zalrilia.android.trunk.dao.AddrDao;
import com.zalrilia.android.trunk.dao.MyAddr;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.SelectDateBean;
import com.zalrilia.android.trunk.order.view.AddrActivity;
import com.zalrilia.android.trunk.widget.PullDownSelect;
import com.zalrilia.android.trunk.widget.SelectTimePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 填写归还信息
 */

public class FillOutActivity extends AppCompatActivity implements View.OnClickListener {
    public static AddressData.Datas datas;
    private Toolbar toobar;
    private TextView tvTile;
    private TextView tvTitleRight;
    private Button btnSlect;
    private AddrDao dao;
    private TextView tvname, tvPhone, tvAddr;
    private RelativeLayout linmyAddr;
    private LinearLayout linExpreesr, linRecycle;
    private Button btnExpress, btnExpressNumber;
    private PullDownSelect pullDownSelect;
    private SelectTimePopupWindow selectTimePopupWindow;
    private LinearLayout linC;
    private TextView tvRm;
    /**
     * -1 means onStart reloads the default address; FILL_OUT means a picked address is shown and
     * must not be overwritten.
     */
    private int requestCode = -1;

    /**
     * Serves both as the request code for AddrActivity and, as a string, as its "type" extra.
     */
    public static final int FILL_OUT = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fill_out);
        initView();
    }

    private void initView() {
        toobar = (Toolbar) findViewById(R.id.tool_title_bar);
        tvTile = (TextView) findViewById(R.id.tv_title);
        tvTitleRight = (TextView) findViewById(R.id.tv_title_right);
        btnSlect = (Button) findViewById(R.id.btn_select);
        tvname = (TextView) findViewById(R.id.tv_name);
        tvPhone = (TextView) findViewById(R.id.tv_phone);
        tvAddr = (TextView) findViewById(R.id.tv_addr);
        linmyAddr = (RelativeLayout) findViewById(R.id.lin_my_addr);
        linExpreesr = (LinearLayout) findViewById(R.id.lin_exprees);
        linRecycle = (LinearLayout) findViewById(R.id.lin_recycle);
        btnExpress = (Button) findViewById(R.id.btn_express);
        btnExpressNumber = (Button) findViewById(R.id.btn_express_number);
        linC = (LinearLayout) findViewById(R.id.lin_c);
        tvRm = (TextView) findViewById(R.id.tv_recovery_mode);
        tvTile.setText("填写归还信息");
        tvTitleRight.setText("帮助");
        toobar.setTitle("");
        setSupportActionBar(toobar);
        toobar.setNavigationIcon(R.mipmap.back);
        toobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        selectTimePopupWindow = new SelectTimePopupWindow(FillOutActivity.this);
        linmyAddr.setOnClickListener(this);
        initEvent();
    }

    @Override
    protected void onStart() {
        // Once a non-default address has been picked, returns to this screen keep that pick rather
        // than reloading the default.
        if (requestCode != FILL_OUT) {
            onDataLoading();
        }
        super.onStart();
    }

    /**
     * 填充默认地址
     */
    private void onDataLoading() {
        // The DAO is created here, and onActivityResult does nothing until it exists.
        dao = new AddrDao(FillOutActivity.this);
        List<MyAddr> addrList = dao.getUserID("13000000000");
        MyAddr addr = null;
        // No break, so when several entries are flagged "0" the last one wins. getUserID gives
        // null when nothing is saved.
        for (int i = 0; addrList != null && i < addrList.size(); i++) {
            if (addrList.get(i).getMoren().equals("0")) {//默认地址
                addr = addrList.get(i);
            }
        }
        updateUIData(addr);
    }

    private void updateUIData(MyAddr addr) {
        // With no saved or default address the form stays as laid out.
        if (addr == null) return;
        String result = "{\n" +
                "  \"version\": \"1.0\",\n" +
                "  \"addrrs\":\"江苏省无锡市滨湖区\",\n" +
                "}";
        // Reads the region field from the inline JSON to compare it with the saved address region.
        String addrrs = JSON.parseObject(result, PeiBean.class).getAddrrs();
        String addrs = addr.getAddrs();
        // Example: when the saved region equals the JSON value, the recycling section is shown and
        // the express section hidden; any other region, or a null one, shows the express section.
        if (addrrs.equals(addrs)) {
            linRecycle.setVisibility(View.VISIBLE);
            tvRm.setText("官方回收");
            linExpreesr.setVisibility(View.GONE);

        } else {
            linExpreesr.setVisibility(View.VISIBLE);
            tvRm.setText("快递回收");
            linRecycle.setVisibility(View.GONE);
        }

        tvname.setText(addr.getConsignee());
        tvPhone.setText(addr.getPhone());
        // The shown address is the region string with the detail address appended directly, with
        // no separator.
        tvAddr.setText(addrs + addr.getDetailAddress());
        if (selectTimePopupWindow != null) {
            selectTimePopupWindow.setOnTimeData(new SelectTimePopupWindow.OnTimeData() {
                @Override
                public void timeData(SelectDateBean dateBean, String info, int type) {
                }
            });

        }
    }

    private void initEvent() {
        pullDownSelect = new PullDownSelect(FillOutActivity.this);
        btnSlect.setOnClickListener(this);
        btnExpress.setOnClickListener(this);
        btnExpressNumber.setOnClickListener(this);
        pullDownSelect.setOnSelectItemClickListener(new PullDownSelect.OnSelectItemClickListener() {
            @Override
            public void selectItem(String data, int position) {
                // Puts the chosen courier name on the button that opened the dropdown.
                btnExpress.setText(data);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_select:
                // The value 4 is passed to the popup before it is shown.
                selectTimePopupWindow.setSky(4);
                selectTimePopupWindow.showAsDropDown(FillOutActivity.this);
                break;
            case R.id.lin_my_addr:
                Intent intent = new Intent(FillOutActivity.this, AddrActivity.class);
                intent.putExtra("type", String.valueOf(FILL_OUT));
                startActivityForResult(intent, FILL_OUT);
                break;
            case R.id.btn_express:
                // Makes the dropdown as wide as the express button it hangs from.
                pullDownSelect.setWidth(v.getWidth());
                pullDownSelect.showAtLocation(v);
                List<String> data = new ArrayList<>();
                data.add("邮政");
                data.add("顺丰");
                data.add("圆通");
                data.add("中通");
                data.add("中通");
                data.add("中通");
                pullDownSelect.setData(data);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the picker gives no data, and a pick without an id is ignored too.
        if (requestCode == FILL_OUT && data != null && data.getStringExtra("id") != null) {
            String id = data.getStringExtra("id");
            MyAddr res = null;
            if (dao != null) {
                // Integer.valueOf throws NumberFormatException for an id that is not numeric; id 1
                // returns to the default address and lets onStart reload it again.
                if (Integer.valueOf(id) == 1) {
                    this.requestCode = -1;
                    onDataLoading();
                } else {
                    // Stores FILL_OUT so the next onStart keeps the picked address; a null result
                    // from getAdd leaves the form unchanged.
                    this.requestCode = requestCode;
                    res = dao.getAdd(Integer.valueOf(id));
                    updateUIData(res);
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
