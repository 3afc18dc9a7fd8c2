/*
 * Edits one saved shipping address, chosen by the static uuid. baseCreate fetches the address list
 * with the current token, copies the matching entry into datas and the form, and sets the default
 * switch. With two or more addresses it also offers delete in the title bar. Form listeners are
 * attached only after a list response with code "200" and non-null data. Saving checks field
 * lengths, writes the form back into datas and posts the whole record as JSON. Delete and update
 * each close the screen only when the reply code is "200".
 */
package com.zalrilia.android.trunk.addr;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.CacheCallback;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.Success;
import com.zalrilia.android.trunk.view.CommomDialog;

import java.util.List;

import org.xutils.http.RequestParams;

public class UpdateAddressActivity extends Address {


    /**
     * Compared with each entry's uuid when the list arrives; if it matches none (null included,
     * since equals(null) is false), datas is not replaced and the form stays blank.
     */
    public static String uuid;

    @Override
    protected void onStart() {
        super.onStart();

    }


    @Override
    public void baseCreate() {
        tvCtile.setText("编辑收货地址");
        btnAddSave.setBackgroundColor(resources.getColor(R.color.tabsColor));
        // Loads the full address list and picks the entry whose uuid matches; if none matches,
        // datas stays a blank record and the form stays empty, so a save adds what is filled in.
        senGetAuthorization("https://shop.example/xy/api/address/address", getCurrentToken(), new CacheCallback() {
            @Override
            public void onSuccess(String json) {
                AddressData addressData = JSON.parseObject(json, AddressData.class);

                // Any other code, or null data, leaves the form empty and skips initEvent, so none
                // of its listeners, save included, are attached.
                if (addressData.getCode().equals("200")) {
                    List<AddressData.Datas> data = addressData.getData();
                    if (addressData.getData() != null) {
                        // The only address is always the default one and cannot be deleted
                        if(data.size()==1){
                            // Forced on and made unclickable, and isd is set to true, so a save
                            // always sends defaultAddress "1" for a lone address.
                            swF.setChecked(true);
                            swF.setClickable(false);
                            isd = true;
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getUuid().equals(uuid)) {
                                    datas = data.get(i);
                                    String addressInfo = data.get(i).getProvince() + data.get(i).getCity() + data.get(i).getArea();
                                    edtConsigneeName.setText(data.get(i).getReceiver());
                                    edtPhoneNumber.setText(data.get(i).getPhone());
                                    edtInDetailAddr.setText(data.get(i).getVillage());
                                    tvSelectCity.setText(addressInfo);
                                }
                            }
                        }else{
                            // The delete action is wired only in this branch, so a single address
                            // gets no delete click handler here.
                            tvTitleRight.setText("删除");
                            swF.setEnabled(true);
                            for (int i = 0; i < data.size(); i++) {
                                if (data.get(i).getUuid().equals(uuid)) {
                                    datas = data.get(i);
                                    // Only the exact string "1" counts as default; "0" or any
                                    // other value leaves the switch off.
                                    if (data.get(i).getDefaultAddress().equals("1")) {
                                        swF.setChecked(true);
                                    } else {
                                        swF.setChecked(false);
                                    }
                                    // The switch's listener is not attached yet, so the saved flag
                                    // is set to match it here.
                                    isd = swF.isChecked();
                                    // Copied into a final local so the click listener below
                                    // deletes the entry matched on this pass, not a later index of
                                    // the loop.
                                    final int position = i;
                                    tvTitleRight.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            final CommomDialog dialog = new CommomDialog(UpdateAddressActivity.this, R.style.dialog, "您确定删除该地址？", new CommomDialog.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm) {
                                                    // Only a confirmed choice dismisses here and sends
                                                    // the delete; otherwise this listener does nothing.
                                                    if (confirm) {
                                                        dialog.dismiss();
                                                        delectAddress(data.get(position).getUuid());
                                                    }
                                                }
                                            }).setTitle("提示").setLeftButton("确定").setRightButton("取消").setColor(R.color.black, R.color.black, R.color.black, R.color.black);

                                            dialog.show();
                                        }
                                    });


                                    String addressInfo = data.get(i).getProvince() + data.get(i).getCity() + data.get(i).getArea();
                                    edtConsigneeName.setText(data.get(i).getReceiver());
                                    edtPhoneNumber.setText(data.get(i).getPhone());
                                    edtInDetailAddr.setText(data.get(i).getVillage());
                                    tvSelectCity.setText(addressInfo);
                                }
                            }
                        }

                        // Runs once per successful load, after the fields are filled, so
                        // isDataNull first sees the loaded values and the watchers only react to
                        // later edits.
                        initEvent();
                        isDataNull();

                    }
                }


            }

            @Override
            public void onFail(String msg) {

            }

        });

    }

    /**
     * Sends a DELETE with the uuid appended to the path. On code "200" it shows a toast and
     * finishes; any other code or a failure leaves the screen open with no message.
     */
    private void delectAddress(String uuid) {
        senDeleteAuthorization("https://shop.example/xy/api/address/address/" + uuid, new CacheCallback() {
            @Override
            public void onSuccess(String json) {
                Success success = JSON.parseObject(json, Success.class);
                if (success.getCode().equals("200")) {
                    Toast.makeText(UpdateAddressActivity.this,"删除地址成功",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


    /**
     * Attaches the listeners that keep isd and the form state current and wires the save button.
     * It is called from the list response, so each successful load adds one more set of watchers.
     */
    private void initEvent() {
        edtConsigneeName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change in any of the three text fields re-runs isDataNull, so its check
                // follows every keystroke.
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
                isDataNull();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        swF.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Keeps isd in step with the switch after loading; onUpdateAddress reads isd, not
                // the switch.
                isd = isChecked;
            }
        });
        btnAddSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Lengths are inclusive: a 2-character receiver passes and a 16-character one
                // shows the toast. The phone number is not length-checked here.
                if (edtConsigneeName.getText().toString().length() >= 2 && edtConsigneeName.getText().toString().length() <= 15) {

                    // A detail address of exactly 5 or 60 characters passes; 4 or 61 shows the
                    // toast and nothing is sent.
                    if (edtInDetailAddr.getText().toString().length() >= 5 && edtInDetailAddr.getText().toString().length() <=60) {

                        onUpdateAddress();
                    } else {

                        Toast.makeText(UpdateAddressActivity.this, "详细地址5-60", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(UpdateAddressActivity.this, "收件人长度2-15", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void onUpdateAddress() {
        // Both branches map isd the same way: true gives "1", false gives "0".
        if (isFirs) {
            if (isd)
                datas.setDefaultAddress("1");
            else
                datas.setDefaultAddress("0");
        } else {
            if (isd) {
                datas.setDefaultAddress("1");
            } else {
                datas.setDefaultAddress("0");
            }

        }
        // Only receiver, phone and village are taken from the form. Province, city and area are
        // sent as datas already holds them.
        datas.setReceiver(edtConsigneeName.getText().toString());
        datas.setPhone(edtPhoneNumber.getText().toString());
        datas.setVillage(edtInDetailAddr.getText().toString());
        // The whole record is serialized, uuid included, and sent as the raw request body.
        String jsonString = JSON.toJSONString(datas);
        RequestParams params = new RequestParams();
        params.setBodyContent(jsonString);

        senPostAuthorization("https://shop.example/xy/api/address/updateAddress", params, new CacheCallback() {
            @Override
            public void onSuccess(String json) {
                Success success = JSON.parseObject(json, Success.class);
                // On a non-"200" code or onFail the screen stays open with the edits kept and no
                // message shown.
                if (success.getCode().equals("200")) {
                    Toast.makeText(UpdateAddressActivity.this,"更新地址成功",Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


}
