/*
 * Shows a form for adding a shipping address and posts it to the address service. On each start, a
 * handler starts a one-time background thread that turns cached area JSON into three index-aligned
 * lists for a province, city and district picker, and a GET request checks whether the user has
 * any saved addresses. The region names and ids in the shared datas object come from the picker or
 * from a device-location lookup matched by name against those lists, while the text fields are
 * copied in at save time. Text watchers and both selection callbacks re-run isDataNull, so the
 * save button is enabled only when all four fields hold text; saving checks lengths, picks the
 * default flag and posts datas as JSON.
 */
package com.zalrilia.android.trunk.addr;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.bean.JsonBean;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.AreaData;
import com.zalrilia.android.trunk.order.view.CooActivity;
import com.zalrilia.android.trunk.utils.ActivityUtils;
import com.zalrilia.android.trunk.utils.LocationUtils;
import com.zalrilia.android.trunk.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.xutils.http.RequestParams;

/**
 * 添加地址页面
 */
public class NewAddressActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Province beans parsed from the cached area data; the picker reads ids from them and location
     * matching walks their nested sub-areas by name.
     */
    private List<AreaData.DataBean.AreaBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private LocationUtils locationUtils;

    private TextView tvSelectCity;
    private EditText edtConsigneeName;
    private EditText edtPhoneNumber;
    private EditText edtInDetailAddr;
    private Button btnAddSave;
    /**
     * Set by the address-list response: true when the user has no saved address, which makes
     * onAddrDefault send "1".
     */
    private boolean firsAddress;
    /**
     * Request body built up over time: region names and ids come from the picker or the location
     * callback, and receiver, phone, street and default flag are copied in by onAddAddress just
     * before sending.
     */
    private AddressData.Datas datas;
    private Button btnLocation;
    private TextView tvR;
    private Switch swF;
    /**
     * Mirrors the default switch; only read by onAddrDefault.
     */
    private boolean isd = false;
    /**
     * Last entry flagged "1" in the most recent address-list response; stays null until such a
     * response arrives.
     */
    private AddressData.Datas defaultAddress = null;
    private Button btnNull;
    private TextView viewById;
    /**
     * Finished after a successful save when isTouch is set, if it is non-null.
     */
    public static Activity activity;
    //判断是从订单进来
    public static boolean isTouch;
    private Intent intent;

    @Override
    public int layId() {
        return R.layout.activity_addr_add;
    }

    @Override
    public String setTitle() {
        return "新增地址";
    }

    @Override
    public void onViewAdd(View addView) {
        intent = getIntent();
        initView(addView);
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onStart() {
        // Runs on every start, not only creation, so returning to the page repeats the
        // address-list request; the load message starts the parsing thread only once per instance.
        intitData();
        super.onStart();
    }

    private void intitData() {
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        isFirsAddress();//判断是不是第一地址
    }

    /**
     * Requests the user's saved addresses and returns the current value of firsAddress; that field
     * and the switch change only inside onSuccess, so failures and codes other than "200" leave
     * both as they were.
     */
    public boolean isFirsAddress() {
        String url = "https://as.shop.example/xy/api/address/address";

        senGetAuthorization(url, getCurrentToken(), new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                AddressData addressData = JSON.parseObject(result, AddressData.class);
                if (addressData.getCode().equals("200")) {
                    // No saved address: the switch is turned off and firsAddress becomes true, so
                    // the new address is sent as default whatever the switch shows.
                    if (addressData.getData().size() == 0) {
                        swF.setChecked(false);
                        swF.setClickable(true);
                        firsAddress = true;
                    } else {
                        swF.setClickable(true);
                        firsAddress = false;
                        // Scans every entry; when several are flagged "1", the last one wins.
                        for (int i = 0; i < addressData.getData().size(); i++) {
                            if (addressData.getData().get(i).getDefaultAddress().equals("1")) {
                                defaultAddress = addressData.getData().get(i);
                            }
                        }

                    }
                }
            }

            @Override
            public void onFail(String exception) {

            }
        });
        return firsAddress;
    }

    private void initView(View addView) {
        // datas is created once per view setup, so region fields start empty until the picker or
        // location fills them.
        datas = new AddressData.Datas();
        tvSelectCity = addView.findViewById(R.id.tv_select_city);
        edtConsigneeName = addView.findViewById(R.id.edt_consignee_name);
        edtPhoneNumber = addView.findViewById(R.id.edt_phone_number);
        edtInDetailAddr = addView.findViewById(R.id.edt_in_detail_addr);
        btnAddSave = addView.findViewById(R.id.btn_add_save);
        btnLocation = addView.findViewById(R.id.btn_location);
        tvR = addView.findViewById(R.id.tv_title_right);
        swF = addView.findViewById(R.id.sw_isf);
        btnNull = addView.findViewById(R.id.btn_null);
        btnNull.setVisibility(View.GONE);
        initEvent();
        // Runs once before any input so the save button starts disabled with its disabled
        // background.
        isDataNull();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_select_city: {
                initOptionPicker();
            }
            break;
            case R.id.btn_add_save: {
                // Lengths count characters: "Li" (2) passes, while one character or sixteen fails;
                // the detail address must be 5 to 60 long. The phone number gets no length check
                // here, only the non-empty check in isDataNull that enables the button.
                if (edtConsigneeName.getText().toString().length() < 2 || edtConsigneeName.getText().toString().length() > 15) {
                    Toast.makeText(NewAddressActivity.this, "收件人长度2-15", Toast.LENGTH_SHORT).show();
                } else if ((edtInDetailAddr.getText().toString().length() < 5 || edtInDetailAddr.getText().toString().length() > 60)) {
                    Toast.makeText(NewAddressActivity.this, "详细地址5-60", Toast.LENGTH_SHORT).show();
                } else {
                    onAddrDefault();
                }
                break;
            }
            // Each click releases the instance of an earlier click and creates a new LocationUtils
            // whose callback releases it once an address arrives. onDestroy also releases the
            // instance still held if the activity closes first.
            case R.id.btn_location: {
                Log.w("lxl", "点击了");
                if (locationUtils != null) locationUtils.onDestroy();
                locationUtils = new LocationUtils(this);
                locationUtils.setLocationAddress(new LocationUtils.LocationAddress() {
                    @Override
                    public void address(String province, String city, String area) {
                        tvSelectCity.setText(province + city + area);
                        isDataNull();
                        // Names must match the area data exactly. If the province matches but the
                        // city does not, only the province fields change and any city and district
                        // values already in datas stay. The break ends only the district scan; the
                        // province and city loops keep going.
                        for (AreaData.DataBean.AreaBean areaBean : options1Items) {
                            if (areaBean.getAreaName().equals(province)) {
                                datas.setProvinceId(areaBean.getAreaId());
                                datas.setProvince(province);
                                for (AreaData.DataBean.AreaBean.SubAreaBeanX subX : areaBean.getSubArea()) {
                                    if (subX.getAreaName().equals(city)) {
                                        datas.setCity(city);
                                        datas.setCityId(subX.getAreaId());
                                        for (AreaData.DataBean.AreaBean.SubAreaBeanX.SubAreaBean subAreaBeanX : subX.getSubArea()) {
                                            if (subAreaBeanX.getAreaName().equals(area)) {
                                                datas.setArea(area);
                                                datas.setAreaId(subAreaBeanX.getAreaId());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        locationUtils.onDestroy();
                    }

                });
                break;
            }
        }
    }

    //提交新增地址
    private void onAddAddress(String defaultFlag) {
        String url = "https://as.shop.example/xy/api/address/updateAddress";

        RequestParams params = new RequestParams();
        // Text fields are copied at send time, so edits made up to the click are included; region
        // fields were set earlier by the picker or location callback.
        datas.setVillage(edtInDetailAddr.getText().toString());//详细地址
        datas.setPhone(edtPhoneNumber.getText().toString());
        datas.setReceiver(edtConsigneeName.getText().toString());
        datas.setDefaultAddress(defaultFlag);
        // Header name comes from getAuthorization and its value is getBearer() followed directly
        // by the token.
        params.addHeader(getAuthorization(), getBearer() + getCurrentToken());
        String jsonString = JSON.toJSONString(datas);
        params.setBodyContent(jsonString);

        senPostAuthorization(url, params, new CacheCallback() {
            @Override
            public void onSuccess(String result) {
                AddData addressData = JSON.parseObject(result, AddData.class);
                // Only code "200" closes the page; other codes and onFail leave the form open with
                // no message.
                if (addressData.getCode().equals("200")) {
                    Toast.makeText(NewAddressActivity.this, "添加地址成功", Toast.LENGTH_SHORT).show();
                    // When isTouch is set, the stored activity is finished and, if a CooActivity
                    // is in the stack, its static auuid receives the new address's uuid.
                    if (isTouch) {
                        if (activity != null) {
                            activity.finish();
                        }
                        boolean existActivity = ActivityUtils.isExistActivity(NewAddressActivity.this, CooActivity.class);
                        if (existActivity) {
                            CooActivity.auuid = addressData.getData().getUuid();
                        }

                    }

                    finish();

                }
            }

            @Override
            public void onFail(String exception) {

            }
        });

    }

    /**
     * Flag is "1" when isFirsAddress returns true or the switch is on, otherwise "0"; for example,
     * with two saved addresses and the switch off the request carries "0".
     */
    private void onAddrDefault() {
        if (isFirsAddress()) {
            onAddAddress("1");
        } else if (isd) {
            onAddAddress("1");
        } else {
            onAddAddress("0");
        }
    }

    private static final int MSG_LOAD_DATA = 0x0001;

    /**
     * Non-null once parsing has started and never reset, so it acts as the run-once guard.
     */
    private Thread thread;

    /**
     * Built on the main thread with the default constructor, so messages are handled there.
     * MSG_LOAD_DATA starts the parse thread only while thread is null; the message initJsonData
     * sends at its end is therefore handled without starting anything.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };

    private synchronized void initJsonData() {//解析地址
        // Area JSON comes from the preference key "area_data"; if it parses to null the method
        // returns and all three lists stay empty, so the picker has nothing to offer.
        String area_data = (String) SPUtils.get(this, "area_data", "");
        Log.w("lxl", "省市区>>" + area_data);

        AreaData areaData = JSON.parseObject(area_data, AreaData.class);
        if (areaData == null) return;

        List<AreaData.DataBean.AreaBean> area = areaData.getData().getArea();
        // options1Items, options2Items and options3Items must stay index-aligned. Entry i of the
        // second list holds the city names of province i, and entry [i][c] of the third holds the
        // district names of city c in that province. onOptionsSelect relies on this alignment, and
        // the picker takes the same lock, so it never sees them half filled.
        options1Items = area;

        // The city and district lists are appended to, not cleared; the thread guard keeps this to
        // one run per instance. Example: a province with cities A and B, where A has districts x,
        // y and z, adds [A, B] to options2Items and [[x, y, z], [B's districts]] to options3Items.
        for (int i = 0; i < area.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < area.get(i).getSubArea().size(); c++) {//遍历城市
                String CityName = area.get(i).getSubArea().get(c).getAreaName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                for (int d = 0; d < area.get(i).getSubArea().get(c).getSubArea().size(); d++) {//该城市对应地区所有数据
                    String AreaName = area.get(i).getSubArea().get(c).getSubArea().get(d).getAreaName();

                    City_AreaList.add(AreaName);//添加该城市所有地区数据
                }
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }
        // Posts back to the main-thread handler; with thread already set, handling it starts no
        // new work.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    /**
     * Parses a JSON array string into JsonBean objects one element at a time with fastjson; on any
     * exception it returns the beans parsed so far and sends the load message, which the thread
     * guard ignores once parsing has begun.
     */
    public ArrayList<JsonBean> parseData(String result) {//fastjson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = JSON.parseObject(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
        return detail;
    }

    /**
     * Wires the listeners; by the end, the region text, save button and location button all route
     * their clicks to onClick, and each text watcher re-runs isDataNull.
     */
    private void initEvent() {
        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                locationUtils.setLocationAddress(new LocationUtils.LocationAddress() {
                    @Override
                    public void address(String province, String city, String area) {
                        tvSelectCity.setText(province + city + area);

                        for (AreaData.DataBean.AreaBean areaBean : options1Items) {

                            Log.w("lxl", "省>>" + areaBean.getAreaName());

                            if (areaBean.getAreaName().equals(province)) {
                                Log.w("lxl", "省>>" + areaBean.getAreaId());

                                datas.setProvinceId(areaBean.getAreaId());
                                datas.setProvince(province);
                                for (AreaData.DataBean.AreaBean.SubAreaBeanX subX : areaBean.getSubArea()) {
                                    if (subX.getAreaName().equals(city)) {
                                        datas.setCity(city);
                                        datas.setCityId(subX.getAreaId());
                                        for (AreaData.DataBean.AreaBean.SubAreaBeanX.SubAreaBean subAreaBeanX : subX.getSubArea()) {
                                            if (subAreaBeanX.getAreaName().equals(area)) {
                                                datas.setArea(area);
                                                datas.setAreaId(subAreaBeanX.getAreaId());
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                });

            }
        });
        edtConsigneeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isDataNull();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                isDataNull();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edtInDetailAddr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this change inserted, so the clear button
                // shows after typing and hides after a deletion or replacement that inserted
                // nothing; its listener empties the field, which calls this watcher again with
                // count 0.
                if (count > 0) {
                    btnNull.setVisibility(View.VISIBLE);
                    btnNull.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            edtInDetailAddr.setText("");
                        }
                    });
                } else {
                    btnNull.setVisibility(View.GONE);
                }
                isDataNull();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvSelectCity.setOnClickListener(this);
        btnAddSave.setOnClickListener(this);
        swF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only records the choice; the flag is read when the address is saved.
                isd = isChecked;
            }
        });
        btnLocation.setOnClickListener(this);
    }

    /**
     * 弹出选择器
     */
    private synchronized void initOptionPicker() {
        //收起键盘
        if (isSoftInputShow()) {
            closeKeybord(tvSelectCity, this);
        }
        // Positions index the aligned lists: options1=0, options2=1, options3=2 selects province
        // 0, its city 1 and that city's district 2, with names taken from the string lists and ids
        // from the nested beans.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.get(options1).getPickerViewText();
                String provinceId = options1Items.get(options1).getAreaId();
                String city = options2Items.get(options1).get(options2);
                String cityId = options1Items.get(options1).getSubArea().get(options2).getAreaId();
                String area = options3Items.get(options1).get(options2).get(options3);
                String areaId = options1Items.get(options1).getSubArea().get(options2).getSubArea().get(options3).getAreaId();

                datas.setProvince(province);
                datas.setProvinceId(provinceId);
                datas.setCity(city);
                datas.setCityId(cityId);
                datas.setArea(area);
                datas.setAreaId(areaId);

                String text = "";
                //直辖市
                if (province.equals("市辖区")) {
                    text = city + area;
                } else {
                    text = province + city + area;
                }
                tvSelectCity.setText(text);
                isDataNull();
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)
                .setContentTextSize(20)
                .setBgColor(getResources().getColor(R.color.color_line))
                .setCancelColor(getResources().getColor(R.color.tabsColor))
                .setSubmitColor(getResources().getColor(R.color.tabsColor))

                .build();

        // The picker is rebuilt on every tap from the current lists; if parsing has not yet run
        // they are empty, and the shared lock keeps it from reading them during a parse.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    /**
     * 判断各输入框不为空,以便给按钮着色
     */
    public void isDataNull() {
        // Enables saving only when name, phone, detail address and region text are all non-empty;
        // otherwise the button is disabled and its disabled drawable is applied.
        if (!TextUtils.isEmpty(edtConsigneeName.getText()) && !TextUtils.isEmpty(edtPhoneNumber.getText()) &&
                !TextUtils.isEmpty(edtInDetailAddr.getText()) && !TextUtils.isEmpty(tvSelectCity.getText().toString())) {
            btnAddSave.setEnabled(true);
            btnAddSave.setBackgroundColor(resources.getColor(R.color.tabsColor));
            Log.d("NewAddressActivity", "1");
        } else {
            btnAddSave.setEnabled(false);
            btnAddSave.setBackground(resources.getDrawable(R.drawable.icon_btn_save_d));
            Log.d("NewAddressActivity", "0");
        }
    }

    @Override
    protected void onDestroy() {
        // super runs first, then any location instance still held is released, covering a lookup
        // that never delivered an address.
        super.onDestroy();
        if (locationUtils != null) {
            locationUtils.onDestroy();
        }
    }
}
