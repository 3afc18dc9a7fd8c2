/*
 * Shows cart rows with a count, a price, minus and plus buttons, two buttons that switch between
 * two panels, and a tick box, and reports the summed price of ticked rows through
 * OnCheckedChangePrice. A row's count and unit price are parsed from its own text views on first
 * bind, not read from xzDatas, so rowParams depends on the text the layout starts with. A button
 * click records the row in tag and its new count in number, then a full refresh lets
 * onBindViewHolder write that count, the unit price times the count and the panel visibility for
 * that one row. setOnCheckedChangePrice must be called before any tick box changes, because
 * onCountPrice calls the listener without a null check.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.bean.ParamBean;
import com.zalrilia.android.trunk.bean.XiangYuBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * Cart list. rowParams mirrors each row's number and price, while checkedParams collects the
 * entries of ticked rows whose prices are summed for the price callback.
 */
public class ShoppingCartAdapter extends RecyclerView.Adapter<ShoppingCartAdapter.ShoppingCartViewHolder>
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private List<XiangYuBean.XiangziBean> xzDatas;
    private Context context;
    /**
     * Position of the row whose button was last clicked; -1 until the first click, so no row is
     * rewritten at bind.
     */
    private int tag = -1;
    /**
     * Chooses which panel the clicked row shows: true shows linOn, false shows flCompile.
     */
    private boolean isAcc = false;
    private List<ParamBean> rowParams = new ArrayList<>();
    private List<ParamBean> checkedParams = new LinkedList<>();
    private Set<ParamBean> param2 = new HashSet<>();
    private boolean isAll = false;
    private boolean isChecked = false;
    private int checkedTag = -1;
    /**
     * Count for row tag, worked out in onClick and written into the row and rowParams at the next
     * bind.
     */
    private int number = 0;

    private int index = 0;
    private boolean isIndex = false;

    /**
     * When true, every bind shows linOn and hides flCompile and btnAcc on every row.
     */
    private boolean isCompile;

    public ShoppingCartAdapter(List<XiangYuBean.XiangziBean> xzDatas) {
        this.xzDatas = xzDatas;
    }

    public interface OnCheckedChangePrice {
        void onPrice(boolean isChecked, double prices);
    }

    private OnCheckedChangePrice price;

    public void setOnCheckedChangePrice(OnCheckedChangePrice price) {
        this.price = price;
    }

    @Override
    public ShoppingCartViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept from the parent so onClick can show its Toast.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_sc, parent, false);
        ShoppingCartViewHolder viewHolder = new ShoppingCartViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ShoppingCartViewHolder holder, int position) {
        // On a recycled holder, the listener from an earlier bind is still attached at this point,
        // so this call can fire onCheckedChanged with that holder's previous position tag.
        holder.cbPo.setChecked(isAll);

        if (isCompile) {
            holder.flCompile.setVisibility(View.GONE);
            holder.linOn.setVisibility(View.VISIBLE);
            holder.btnAcc.setVisibility(View.GONE);
        }

        ParamBean paramBean = new ParamBean();
        // Strips the yuan sign and parses the rest, so "¥12.5" gives 12.5; any other non-numeric
        // text makes Double.valueOf throw NumberFormatException.
        double price = Double.valueOf(holder.tvPrice.getText().toString().replace("\u00a5", ""));
        // A row's first bind inserts its entry; later binds update its number and keep the unit
        // price, since the row's text may then show the total.
        if (position < rowParams.size()) {
            rowParams.get(position).setNumber(Integer.valueOf(holder.tvNumber.getText().toString()));

        } else {
            paramBean.setNumber(Integer.valueOf(holder.tvNumber.getText().toString()));
            paramBean.setPrice(price);
            // The else branch runs only when position >= size, and add at an index needs position
            // <= size, so a first bind that skips ahead of the next unseen position throws
            // IndexOutOfBoundsException.
            rowParams.add(position, paramBean);
        }

        //事件
        holder.btnCompile.setOnClickListener(this);
        holder.btnAcc.setOnClickListener(this);
        holder.btnSubtract.setOnClickListener(this);
        holder.btnAdd.setOnClickListener(this);
        // The tags carry the position back to onClick and onCheckedChanged.
        holder.btnCompile.setTag(position);
        holder.btnAcc.setTag(position);
        holder.btnSubtract.setTag(position);
        holder.btnAdd.setTag(position);
        holder.cbPo.setOnCheckedChangeListener(this);
        holder.cbPo.setTag(position);

        // Only the last-clicked row is rewritten; with a unit price of 12.5 and number 3, tvNumber
        // shows "3" and tvPrice shows "¥37.5".
        if (tag == position) {
            if (isAcc) {
                holder.flCompile.setVisibility(View.GONE);
                holder.linOn.setVisibility(View.VISIBLE);
            } else {
                holder.linOn.setVisibility(View.GONE);
                holder.flCompile.setVisibility(View.VISIBLE);
            }

            holder.tvNumber.setText(number + "");
            rowParams.get(tag).setNumber(number);
            double dprice = rowParams.get(tag).getPrice();
            holder.tvPrice.setText("\u00a5" + dprice * number);
        }
    }

    /**
     * Adds up the stored price of each entry in checkedParams, which is the unit price from first
     * bind and not price times count; two ticked rows at 10 and 5.5 report 15.5, along with the
     * latest tick state.
     */
    private void onCountPrice() {
        double prices = 0;
        for (int i = 0; i < checkedParams.size(); i++) {
            prices = prices + checkedParams.get(i).getPrice();
        }
        price.onPrice(isChecked, prices);
    }

    @Override
    public int getItemCount() {
        return xzDatas == null ? 0 : xzDatas.size();
    }

    @Override
    public void onClick(View view) {
        // Starts from the row's stored count, so repeated taps on plus build on the previous
        // result, for example 2 then 3 then 4.
        tag = (int) view.getTag();
        number = rowParams.get(tag).getNumber();
        switch (view.getId()) {
            case R.id.btn_compile:
                isAcc = false;
                break;
            case R.id.btn_acc:
                isAcc = true;
                break;
            case R.id.btn_subtract:
                // The count can drop to 0 but never below it; at 0, a Toast is shown and the count
                // stays.
                if (number > 0) {
                    number = number - 1;
                } else {
                    Toast.makeText(context, "数量至少要大于一", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_add:
                number = number + 1;
                break;
        }
        // The refresh is what applies isAcc and number to row tag in onBindViewHolder.
        notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        // Saved so that onCountPrice can pass the latest tick state along with the sum.
        isChecked = checked;
        checkedTag = (int) compoundButton.getTag();

        if (checked) {
            index = index + 1;

            // In select-all mode, any tick rebuilds checkedParams as a copy of every row entry, so
            // the sum covers all rows whichever box fired.
            if (isAll) {
                // clear first, then add all items again
                checkedParams.clear();
                // Right after clear() the size is 0, so this copies all of rowParams whenever the
                // item count is non-zero.
                if (checkedParams.size() != getItemCount()) {
                    checkedParams.addAll(rowParams);
                    isIndex = true;
                }
            } else {
                // Otherwise only the ticked row's entry is added.
                checkedParams.add(rowParams.get(checkedTag));
            }

            onCountPrice();
        } else {
            // Only the unticked row's own entry goes.
            checkedParams.remove(rowParams.get(checkedTag));
            Log.d("index-------------", checkedParams.size() + "--------------ItemCount()" + rowParams.size());
            onCountPrice();
        }
    }

    /**
     * Rebinds all rows so that each checkbox takes the new state; each box that changes then fires
     * onCheckedChanged, which refills or removes entries.
     */
    public void setAllSell(boolean isAll) {
        this.isAll = isAll;
        notifyDataSetChanged();
    }

    /**
     * Caches the views of one item_rv_sc row.
     */
    class ShoppingCartViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linOn;
        FrameLayout flCompile;
        CheckBox cbPo; //多选
        Button btnCompile;
        Button btnAcc;
        Button btnSubtract;
        Button btnAdd;
        TextView tvNumber;
        TextView tvPrice;

        public ShoppingCartViewHolder(View itemView) {
            super(itemView);
            tvNumber = (TextView) itemView.findViewById(R.id.tv_number);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            btnCompile = (Button) itemView.findViewById(R.id.btn_compile);
            btnAcc = (Button) itemView.findViewById(R.id.btn_acc);
            linOn = (LinearLayout) itemView.findViewById(R.id.lin_no);
            cbPo = (CheckBox) itemView.findViewById(R.id.checkbox_pitch_on);
            flCompile = (FrameLayout) itemView.findViewById(R.id.fl_compile);
            btnSubtract = (Button) itemView.findViewById(R.id.btn_subtract);
            btnAdd = (Button) itemView.findViewById(R.id.btn_add);
        }
    }

    /**
     * Does not refresh by itself, so the new value shows only at the next bind.
     */
    public void setCompile(boolean compile) {
        isCompile = compile;
    }

}
