/*
 * Shows an order screen as one RecyclerView list of mixed rows. Each OrderBean's getPosition value
 * picks one of six row kinds; onCreateViewHolder inflates a matching layout and holder, and
 * onBindViewHolder fills that holder after checking its class. Only the name/phone/address row,
 * the goods row and the distribution row receive bean text, while the ADDR row gets a click
 * listener. Taps on that row go through onClick to the OnItemClickListener, so
 * setOnItemClickListener has to be called before such a tap can be handled.
 */
package com.zalrilia.android.trunk.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.OrderBean;

import java.util.List;

public class OrderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
    /**
     * Backing list, held by reference; getItemCount and every bind read it directly, so edits to
     * it appear only after the caller notifies the adapter.
     */
    private List<OrderBean> datas;

    public OrderAdapter(List<OrderBean> datas) {
        this.datas = datas;
    }

    /**
     * Receiver for ADDR-row taps; it stays null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder.
     */
    public static final int ORDER = 0;
    public static final int ADDR = 1;
    public static final int GOODS = 2;
    public static final int DISTRBUTION = 3;
    public static final int DISCOUNTS = 4;
    public static final int MONEY = 5;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder holder;
        if (i == ORDER) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_addr, viewGroup, false);
            holder = new OrderViewHolder(view);
        } else if (i == ADDR) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_order_a, viewGroup, false);
            holder = new AddrViewHolder(view);

        } else if (i == GOODS) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_order_b, viewGroup, false);
            holder = new GooodsViewHolder(view);

        } else if (i == DISTRBUTION) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_order_c, viewGroup, false);
            holder = new DistributionViewHolder(view);

        } else if (i == DISCOUNTS) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_order_d, viewGroup, false);
            holder = new DiscountsViewHolder(view);

        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_rv_order_e, viewGroup, false);
            holder = new MoneyViewHolder(view);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof OrderViewHolder) {
            OrderViewHolder holder = (OrderViewHolder) viewHolder;
            holder.tvOrderName.setText(datas.get(i).getName());
            holder.tvOrderPhoneNumber.setText(datas.get(i).getPhoneNumber());
            holder.tvOrderAddr.setText(datas.get(i).getAddr());
        } else if (viewHolder instanceof AddrViewHolder) {
            AddrViewHolder holder = (AddrViewHolder) viewHolder;
            // The adapter position goes into the tag so onClick can tell which row was tapped. It
            // is rewritten on every bind because RecyclerView reuses holders at new positions.
            holder.linAddr.setOnClickListener(this);
            holder.linAddr.setTag(i);
        } else if (viewHolder instanceof GooodsViewHolder) {
            GooodsViewHolder holder = (GooodsViewHolder) viewHolder;
            holder.tvName.setText(datas.get(i).getName());
            // Appending an empty string hands setText a CharSequence; passing a bare int would
            // select the resource-id overload of setText instead.
            holder.tvPrice.setText(datas.get(i).getPrice() + "");

        } else if (viewHolder instanceof DistributionViewHolder) {
            DistributionViewHolder holder = (DistributionViewHolder) viewHolder;
            // This row shows the bean's name in its tv_pay view.
            holder.tvPay.setText(datas.get(i).getName());

        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {

        if (datas.get(position).getPosition() == 0) {
            return ORDER;
        } else if (datas.get(position).getPosition() == 1) {
            return ADDR;
        } else if (datas.get(position).getPosition() == 2) {
            return GOODS;
        } else if (datas.get(position).getPosition() == 3) {
            return DISTRBUTION;
        } else if (datas.get(position).getPosition() == 4) {
            return DISCOUNTS;
        } else {
            return MONEY;
        }

    }

    /**
     * Holder for ADDR rows; it keeps only the clickable lin_add container.
     */
    static class AddrViewHolder extends RecyclerView.ViewHolder {
        LinearLayout linAddr;

        public AddrViewHolder(View view) {
            super(view);
            linAddr = view.findViewById(R.id.lin_add);
        }
    }


    /**
     * Holder for ORDER rows, caching the name, phone number and address views that the bind step
     * fills.
     */
    static class OrderViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderName;
        TextView tvOrderPhoneNumber;
        TextView tvOrderAddr;

        public OrderViewHolder(View view) {
            super(view);
            tvOrderName = view.findViewById(R.id.tv_order_name);
            tvOrderPhoneNumber = view.findViewById(R.id.tv_order_phone_number);
            tvOrderAddr = view.findViewById(R.id.tv_order_addr);
        }
    }

    static class GooodsViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvPrice;

        public GooodsViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_name);
            tvPrice = view.findViewById(R.id.tv_price);
        }
    }

    static class DistributionViewHolder extends RecyclerView.ViewHolder {
        TextView tvPay;

        public DistributionViewHolder(View view) {
            super(view);
            tvPay = view.findViewById(R.id.tv_pay);
        }
    }

    static class DiscountsViewHolder extends RecyclerView.ViewHolder {
        LinearLayout discountCoupon;

        public DiscountsViewHolder(View view) {
            super(view);
            discountCoupon = view.findViewById(R.id.lin_discount_coupon);
        }
    }

    /**
     * Holder for MONEY rows and for every unrecognised type; it caches no child views.
     */
    static class MoneyViewHolder extends RecyclerView.ViewHolder {

        public MoneyViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_add:

                int position = (int) view.getTag();
                onItemClickListener.onItemClick(view, 1);
                break;
        }

    }


    /**
     * Callback for ADDR-row taps, supplied by the caller through setOnItemClickListener.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
