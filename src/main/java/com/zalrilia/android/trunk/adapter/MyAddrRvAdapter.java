/*
 * Shows the user's saved addresses in a RecyclerView and handles three taps per row: selecting the
 * row, opening the edit screen, and making the address the default. Each clickable view carries
 * its adapter position as a tag, and the single onClick reads that tag back to find the row in
 * datas. itemPostition is the shared selection state: onClick writes it and onBindViewHolder
 * paints the matching row. A new default is posted to the server, and the local flags are
 * reshuffled only after a 200 reply, followed by a full rebind.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.addr.UpdateAddressActivity;
import com.zalrilia.android.trunk.dao.AddrDao;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.data.Success;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MyAddrRvAdapter extends RecyclerView.Adapter<MyAddrRvAdapter.MyAddrViewHolder> implements View.OnClickListener {

    private final Context mContext;

    private int itemPostition;
    private boolean isBackground = false;
    private int color;
    private int cbTag = 0;
    private OnItemClickListener mOnItemClickListener;
    private OnIteCompileListener mOnIteCompileListener;

    private List<AddressData.Datas> datas;

    private AddrDao dao;

    /**
     * The list must be non-null here because its size is read. Setting itemPostition to size + 1
     * puts it past the last index, so no row starts highlighted; with 3 addresses it is 4, while
     * the rows run from 0 to 2.
     */
    public MyAddrRvAdapter(List<AddressData.Datas> list, Context mContext) {
        itemPostition = list.size() + 1;
        this.datas = list;
        this.mContext = mContext;
        dao = new AddrDao(mContext);
    }

    @Override
    public MyAddrViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_addr, parent, false);
        return new MyAddrViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyAddrViewHolder myAddrViewHolder, int i) {
        myAddrViewHolder.tvName.setText(datas.get(i).getReceiver());
        String phone = datas.get(i).getPhone();
        if (!TextUtils.isEmpty(phone)) {
            // Keeps the first three and the last four of eleven characters, so 12345678901 becomes
            // 123****8901; the phone must be at least 11 characters long.
            String maskedPhone = phone.substring(0, 3) + "****" + phone.substring(7, 11);
            myAddrViewHolder.tvPhoneNumber.setText(maskedPhone);
        }

        // Province, city, area and village are joined with no separator.
        String addr = datas.get(i).getProvince()+
                datas.get(i).getCity()+
                datas.get(i).getArea()+
                datas.get(i).getVillage();
        if (!TextUtils.isEmpty(addr)) {
            myAddrViewHolder.tvAddr.setText(addr);
        }

        myAddrViewHolder.linItemResult.setOnClickListener(this);
        myAddrViewHolder.linItemResult.setTag(i);

        myAddrViewHolder.linCompile.setOnClickListener(this);
        myAddrViewHolder.linCb.setOnClickListener(this);
        myAddrViewHolder.linCompile.setTag(i);
        myAddrViewHolder.linCb.setTag(i);
        myAddrViewHolder.cbAddr.setTag(i);
        // The check box ignores taps, so they reach linCb and go through onUpgradeAddrDefault; its
        // checked state comes only from the data.
        myAddrViewHolder.cbAddr.setClickable(false);
        // Every bind sets a background, either selected or white, so a recycled row never keeps
        // the colour of the row it showed before.
        if (i == itemPostition) {
            myAddrViewHolder.linItemResult.setBackgroundColor(mContext.getResources().getColor(R.color.tabsColor));
        } else {
            myAddrViewHolder.linItemResult.setBackgroundColor(mContext.getResources().getColor(R.color.white));
        }

        // Checked exactly when defaultAddress is the string 1; defaultAddress must be non-null
        // here.
        if (datas.get(i).getDefaultAddress().equals("1")) {
            myAddrViewHolder.cbAddr.setChecked(true);
        }else {
            myAddrViewHolder.cbAddr.setChecked(false);
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnIteCompileListener(OnIteCompileListener listener) {
        this.mOnIteCompileListener = listener;
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // 点击整个item
            case R.id.lin_item_result:
                // The tag is the position set in onBindViewHolder. The colour set here lasts only
                // until notifyDataSetChanged rebinds the rows, when the chosen row gets tabsColor
                // and the others get white.
                itemPostition = (int) view.getTag();
                view.setBackgroundColor(Color.parseColor("#00E2BA"));
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(datas.get(itemPostition), itemPostition);
                }
                notifyDataSetChanged();
                break;
            // 点击编辑
            case R.id.lin_compile:
                onJump((Integer) view.getTag());
                break;
            // 点击checkBox
            case R.id.lin_cb:
                cbTag = (Integer) view.getTag();
                onUpgradeAddrDefault(cbTag);
                break;
        }
    }

    /**
     * The row's uuid is handed to UpdateAddressActivity through its static field, not as an Intent
     * extra, before the screen is started.
     */
    private void onJump(int position) {
        UpdateAddressActivity.uuid = datas.get(position).getUuid();
        Intent intent = new Intent(mContext, UpdateAddressActivity.class);
        mContext.startActivity(intent);
    }


    public void setOnItemBackground(@ColorInt int color) {
        this.isBackground = true;
        this.color = color;
    }

    /**
     * Sets the flag on the local item first, so the JSON body posted to the server already marks
     * it as the default.
     */
    private void onUpgradeAddrDefault(int position){
        final AddressData.Datas address = datas.get(position);
        address.setDefaultAddress("1");

        RequestParams params = new RequestParams();
        // The adapter's context must be an AddrTestActivity. It supplies the authorization header
        // name, and the header value is its bearer prefix followed by the current token.
        AddrTestActivity activity = (AddrTestActivity) mContext;
        params.addHeader(activity.getAuthorization(), activity.getBearer() + activity.getCurrentToken());
        params.setUri("https://api.shop.example/xy/api/address/updateAddress");
        params.setBodyContent(JSON.toJSONString(address));
        x.http().post(params, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                return false;
            }

            @Override
            public void onSuccess(String s) {
                Success success = JSON.parseObject(s, Success.class);
                // Only a 200 code reorders the flags; any other reply, error or cancellation
                // changes nothing further in the list.
                if (success.getCode().equals("200")){
                    // The loop also clears the item that was just chosen, so its flag is set again
                    // afterwards; only that item then carries 1, and the rebind redraws the check
                    // boxes.
                    for (int i = 0; i < datas.size(); i++) {
                        if (datas.get(i).getDefaultAddress().equals("1")){
                            datas.get(i).setDefaultAddress("0");
                        }
                    }
                    address.setDefaultAddress("1");

                    notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });


    }


    public interface OnIteCompileListener{
        void OnCompileClick(AddressData.Datas datas, int position);
    }


    public interface OnItemClickListener {
        void onItemClick(AddressData.Datas datas, int position);
    }

    /**
     * Looks up the row's views once, when the holder is created; onBindViewHolder then only fills
     * them.
     */
    public static class MyAddrViewHolder extends RecyclerView.ViewHolder {

        LinearLayout linItemResult;
        TextView tvName;
        TextView tvPhoneNumber;
        TextView tvAddr;

        CheckBox cbAddr;
        LinearLayout linCompile;
        LinearLayout linCb;

        public MyAddrViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvPhoneNumber = (TextView) itemView.findViewById(R.id.tv_phone_number);
            tvAddr = (TextView) itemView.findViewById(R.id.tv_addr);

            linItemResult = (LinearLayout) itemView.findViewById(R.id.lin_item_result);
            cbAddr = (CheckBox) itemView.findViewById(R.id.check_box_sddr);
            linCompile = (LinearLayout) itemView.findViewById(R.id.lin_compile);

            linCb = (LinearLayout) itemView.findViewById(R.id.lin_cb);

        }
    }
}
