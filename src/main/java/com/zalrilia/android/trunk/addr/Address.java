/*
 * Base screen for entering a consignee's address, with a name, a phone number, a detail line and a
 * three-level province/city/area choice, which a subclass finishes in baseCreate. On setup, a
 * worker thread turns the cached area tree into three index-aligned lists. The picker or a
 * location lookup then writes the chosen names and their ids into datas, and both read those lists
 * under the instance lock. isDataNull turns the save button on or off from the three text fields.
 */
package com.zalrilia.android.trunk.addr;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.OptionsPickerView;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.dao.AddrDao;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.AreaData;
import com.zalrilia.android.trunk.utils.LocationUtils;
import com.zalrilia.android.trunk.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class Address extends BaseActivity {

    public Button btn_null;
    public Button btnLocation;
    public EditText edtConsigneeName;
    public EditText edtPhoneNumber;
    public EditText edtInDetailAddr;
    public Button btnAddSave;
    public TextView tvSelectCity,tvR;
    public Switch swF;

    /**
     * Rebuilt on every press of the location button, after the previous instance is destroyed.
     */
    public LocationUtils locationUtils;
    public AddrDao dao;
    /**
     * Receives province, city and area names and ids from either the picker or the location
     * callback; the location path overwrites only the levels it finds a name match for.
     */
    public AddressData.Datas datas = new AddressData.Datas();
    /**
     * Level one of the picker: province beans, whose nested sub-areas also supply the city and
     * area ids by position.
     */
    private List<AreaData.DataBean.AreaBean> options1Items = new ArrayList<>();
    /**
     * Level two holds, for province index i, its city names in order; level three below nests one
     * more list of area names for each city.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public boolean isd = false;

    /**
     * Created with no looper argument, so it handles messages on the thread that builds the
     * activity; message 1 starts the parse thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;
            }
        }
    };
    /**
     * Stays set after the first start, so later message 1s start no second parse.
     */
    private Thread thread;

    @Override
    public int layId() {
        return R.layout.activity_addr_add;
    }

    @Override
    public void onViewAdd(View view) {
        tvSelectCity = view.findViewById(R.id.tv_select_city);
        edtConsigneeName = view.findViewById(R.id.edt_consignee_name);
        edtPhoneNumber = view.findViewById(R.id.edt_phone_number);
        edtInDetailAddr = view.findViewById(R.id.edt_in_detail_addr);
        btnAddSave = view.findViewById(R.id.btn_add_save);
        tvR = view.findViewById(R.id.tv_title_right);
        swF = view.findViewById(R.id.sw_isf);
        btnLocation = view.findViewById(R.id.btn_location);
        btn_null = view.findViewById(R.id.btn_null);

        //异步解析省市区数据
        mHandler.sendEmptyMessage(1);

        tvSelectCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isFirs = true;
                initOptionPicker();
            }
        });

        btn_null.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtInDetailAddr.setText("");
            }
        });

        btnLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (locationUtils != null) locationUtils.onDestroy();
                locationUtils = new LocationUtils(Address.this);
                locationUtils.setLocationAddress(new LocationUtils.LocationAddress() {
                    @Override
                    public void address(String province, String city, String area) {
                        // The label shows the located names even when none of them match the area
                        // tree.
                        tvSelectCity.setText(province+city+area);
                        // Refreshes the save button from the three text fields.
                        isDataNull();
                        // Matches by exact name, level by level: a matching province sets its name
                        // and id, then only its cities are searched, then only that city's areas;
                        // e.g. if the province matches but the city does not, the city and area
                        // fields keep their earlier values.
                        for (AreaData.DataBean.AreaBean b : options1Items){
                            if (b.getAreaName().equals(province)){
                                datas.setProvinceId(b.getAreaId());
                                datas.setProvince(province);
                                for (AreaData.DataBean.AreaBean.SubAreaBeanX c: b.getSubArea()) {
                                    if (c.getAreaName().equals(city)){
                                        datas.setCity(city);
                                        datas.setCityId(c.getAreaId());
                                        for (AreaData.DataBean.AreaBean.SubAreaBeanX.SubAreaBean a : c.getSubArea()) {
                                            if (a.getAreaName().equals(area)){
                                                datas.setArea(area);
                                                datas.setAreaId(a.getAreaId());
                                                // Leaves only the area loop; the outer loops keep
                                                // scanning, which changes nothing unless a name
                                                // repeats.
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The location helper is torn down after its first reported address, and
                        // a later press releases an earlier one, so only the last press answers.
                        locationUtils.onDestroy();
                    }
                });
            }
        });
        // Called last, so the subclass hook runs with every view bound and every listener set.
        baseCreate();
    }

    @Override
    public String setTitle() {
        return null;
    }

    public abstract void baseCreate();


    /**
     * Runs on the worker thread and holds the instance lock for the whole build.
     */
    private synchronized void initJsonData(){
        // This reads the cached area tree stored under the "area_data" key and falls back to an
        // empty string, which parses to null and leaves the lists empty.
        AreaData areaData = JSON.parseObject((String) SPUtils.get(this,"area_data",""),AreaData.class);
        // With no cached tree, the lists stay empty and no finishing message is sent.
        if (areaData == null) return;
        final List<AreaData.DataBean.AreaBean> list = areaData.getData().getArea();
        // The province list is replaced, while the city and area lists are appended to. Index i in
        // all three must refer to the same province, so these lists must stay aligned; the picker
        // takes the same lock, so it never sees them half filled.
        options1Items = list;
        // E.g. a province with two cities, having three areas and one area, adds [c1, c2] to level
        // two and [[a1, a2, a3], [b1]] to level three, at that province's index.
        for(int i = 0; i < list.size();i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> areaList0 = new ArrayList<>();
            //市分区
            for (int c = 0 ; c < list.get(i).getSubArea().size() ; c++) {//遍历该省份的所有城市
                String cityName = list.get(i).getSubArea().get(c).getAreaName();
                cityList.add(cityName);//添加城市
                ArrayList<String> areaList0_region = new ArrayList<>();//添加分区
                for (int a = 0; a < list.get(i).getSubArea().get(c).getSubArea().size(); a++) {
                    areaList0_region.add(list.get(i).getSubArea().get(c).getSubArea().get(a).getAreaName());
                }
                areaList0.add(areaList0_region);
            }
            /**
             * 添加城市数据
             */
            options2Items.add(cityList);
            /**
             * 添加地区数据
             */
            options3Items.add(areaList0);

        }
        // Posts message 1 back to the handler; since thread is already set, it starts nothing.
        mHandler.sendEmptyMessage(1);
    }

    public boolean isFirs = false;
    /**
     * Builds a fresh picker on each tap from the current lists; if no area tree was cached, those
     * lists are empty.
     */
    private synchronized void initOptionPicker(){
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = options1Items.get(options1).getPickerViewText();
                String pId = options1Items.get(options1).getAreaId();
                String city = options2Items.get(options1).get(options2);
                String cId = options1Items.get(options1).getSubArea().get(options2).getAreaId();
                String area = options3Items.get(options1).get(options2).get(options3);
                        String aId = options1Items.get(options1).getSubArea().get(options2).getSubArea().get(options3).getAreaId();

                        datas.setProvince(province);
                        datas.setProvinceId(pId);

                        datas.setCity(city);
                        datas.setCityId(cId);

                        datas.setArea(area);
                        datas.setAreaId(aId);

                // When the province name equals this literal, the label leaves the province out:
                // city C and area A show as CA; any other province is shown in front.
                String text = "";
                if (province.equals("市辖区")){
                    text = city+area;
                }else {
                    text = province+city+area;
                }
                tvSelectCity.setText(text);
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

        // The picker waits for a background parse under way, so it shows whole lists.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Enables save only when the name, phone and detail fields are all non-empty; the disabled
     * state gets a drawable background and the enabled state a plain colour.
     */
    public void isDataNull(){
        Log.w("lxl",""+edtConsigneeName.getText().toString());
        Log.w("lxl",""+edtPhoneNumber.getText().toString());
        Log.w("lxl",""+edtInDetailAddr.getText().toString());

        if (TextUtils.isEmpty(edtConsigneeName.getText().toString()) || TextUtils.isEmpty(edtPhoneNumber.getText().toString())
                || TextUtils.isEmpty(edtInDetailAddr.getText().toString())){
            btnAddSave.setEnabled(Boolean.FALSE);
            btnAddSave.setBackground(resources.getDrawable(R.drawable.icon_btn_save_d));
            Log.d("NewAddressActivity","0");
        }else {
            btnAddSave.setEnabled(Boolean.TRUE);
            btnAddSave.setBackgroundColor(resources.getColor(R.color.tabsColor));
            Log.d("NewAddressActivity","1");
        }
    }
}
