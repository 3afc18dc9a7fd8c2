/*
 * Renders a list of orders as cards and turns taps on them into navigation. onBindViewHolder fills
 * each card from an OrderBData and uses its state code, 0 to 9, to choose the status text and
 * which of the refund, left and right buttons show and what they say. Every clickable child
 * carries its row index as a tag. onClick reads that tag back, publishes the row's data through
 * the static RefundActivity.data field, and opens an activity chosen by the tapped view and the
 * state. Since that field is written on every tap, the opened screen sees the most recently tapped
 * row.
 */
package com.zalrilia.android.trunk.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.data.OrderBData;
import com.zalrilia.android.trunk.order.OrderdetailActivity;
import com.zalrilia.android.trunk.pay.DetailsOfRefundsActivity;
import com.zalrilia.android.trunk.pay.Refund2Activity;
import com.zalrilia.android.trunk.pay.RefundActivity;

import java.util.List;

public class PoRvAdapter extends RecyclerView.Adapter<PoRvAdapter.PoViewHolder> implements View.OnClickListener {
    /**
     * Kept for Glide loads and for starting activities from onClick.
     */
    private final Context mContext;
    /**
     * Taken once from the constructor's context and used for every label string at bind time.
     */
    private final Resources resources;
    private List<OrderBData> dataList;

    public PoRvAdapter(Context context, List<OrderBData> dataList) {
        this.dataList = dataList;
        mContext = context;
        resources = context.getResources();
    }

    @Override
    public PoViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_po_rv, viewGroup, false);
        return new PoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PoViewHolder poViewHolder, int i) {

        OrderBData data = dataList.get(i);
        poViewHolder.tvOrderNumber.setText(resources.getString(R.string.str_order_number) + data.getOrderNumber());
        // The divider is hidden only under the last card and shown again otherwise, because a
        // reused holder may still carry the hidden state from an earlier last row.
        if (dataList.size() - 1 == i) {
            poViewHolder.line.setVisibility(View.GONE);

        } else {
            poViewHolder.line.setVisibility(View.VISIBLE);

        }


        // These tags let onClick map a tapped button back to its row.
        poViewHolder.btnRight.setTag(i);
        poViewHolder.btnRefund.setTag(i);
        poViewHolder.btnLeft.setTag(i);


        // Each state sets btnRefund's visibility and the linB button bar explicitly. States 2 and
        // 3 hide linB without touching btnLeft and btnRight. A state outside 0 to 9 matches no
        // case, so those views keep whatever a recycled holder last showed.
        switch (data.getState()) {
            case 0:
                // State 0 shows cancel on the left and pay on the right, with no refund button.
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state0));
                poViewHolder.btnRefund.setVisibility(View.GONE);
                poViewHolder.btnLeft.setVisibility(View.VISIBLE);
                poViewHolder.btnRight.setVisibility(View.VISIBLE);
                poViewHolder.linB.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setText(resources.getString(R.string.str_btn_order_cancel));
                poViewHolder.btnRight.setText(resources.getString(R.string.str_btn_to_be_paid));
                break;
            case 1:
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state1));
                poViewHolder.btnRefund.setVisibility(View.GONE);
                poViewHolder.btnLeft.setVisibility(View.GONE);
                poViewHolder.linB.setVisibility(View.VISIBLE);
                poViewHolder.btnRight.setVisibility(View.VISIBLE);
                poViewHolder.btnRight.setText(resources.getString(R.string.str_delete_order));
                break;
            // States 2 and 3 show only the refund button, labelled str_refund or str_refunds.
            // onClick opens RefundActivity for state 2 and Refund2Activity for state 3.
            case 2:
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state2));
                poViewHolder.btnRefund.setVisibility(View.VISIBLE);
                poViewHolder.btnRefund.setText(resources.getString(R.string.str_refund));
                poViewHolder.linB.setVisibility(View.GONE);
                break;
            case 3:
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state3));
                poViewHolder.btnRefund.setVisibility(View.VISIBLE);
                poViewHolder.linB.setVisibility(View.GONE);
                poViewHolder.btnRefund.setText(resources.getString(R.string.str_refunds));

                break;
            // State 4 shows a look button on the left and a confirm-receipt button on the right,
            // with no refund button.
            case 4:
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state4));
                poViewHolder.btnRefund.setVisibility(View.GONE);
                poViewHolder.linB.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setVisibility(View.VISIBLE);
                poViewHolder.btnRight.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setText(resources.getString(R.string.str_btn_look));
                poViewHolder.btnRight.setText(resources.getString(R.string.str_confirmatio_of_receipt));
                break;
            case 5:
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state5));
                poViewHolder.btnRefund.setVisibility(View.VISIBLE);
                poViewHolder.btnRefund.setText(resources.getString(R.string.str_refund));
                poViewHolder.linB.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setVisibility(View.VISIBLE);
                poViewHolder.btnRight.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setText(resources.getString(R.string.str_btn_look));
                poViewHolder.btnRight.setText(resources.getString(R.string.str_sweep_code_binding));
                break;
            case 6:
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state6));
                poViewHolder.btnRefund.setVisibility(View.GONE);
                poViewHolder.linB.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setVisibility(View.GONE);
                poViewHolder.btnRight.setVisibility(View.VISIBLE);
                poViewHolder.btnRight.setText(resources.getString(R.string.str_btn_look));

                break;
            case 7:
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state7));
                poViewHolder.btnRefund.setVisibility(View.VISIBLE);
                poViewHolder.btnRefund.setText(resources.getString(R.string.str_refunds));
                poViewHolder.linB.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setVisibility(View.VISIBLE);
                poViewHolder.btnRight.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setText(resources.getString(R.string.str_btn_look));
                poViewHolder.btnRight.setText(resources.getString(R.string.str_sweep_code_binding));

                break;
            // State 8 shows the refund button with the refund-success label next to a delete
            // button. A refund-button tap in this state goes to Refund2Activity, as for state 3.
            case 8:
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state8));
                poViewHolder.btnRefund.setVisibility(View.VISIBLE);
                poViewHolder.linB.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setVisibility(View.GONE);
                poViewHolder.btnRight.setVisibility(View.VISIBLE);
                poViewHolder.btnRight.setText(resources.getString(R.string.str_delete_order));
                poViewHolder.btnRefund.setText(resources.getString(R.string.str_refunds_success));

                break;
            case 9:
                poViewHolder.tvState.setText(resources.getString(R.string.str_order_state9));
                poViewHolder.btnRefund.setVisibility(View.GONE);
                poViewHolder.linB.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setVisibility(View.VISIBLE);
                poViewHolder.btnRight.setVisibility(View.VISIBLE);
                poViewHolder.btnLeft.setText(resources.getString(R.string.str_delete_order));
                poViewHolder.btnRight.setText(resources.getString(R.string.str_btn_look));
                break;

        }


        // Listeners are set on every bind. The adapter itself handles all four views and tells
        // them apart by id in onClick.
        poViewHolder.linItem.setTag(i);
        poViewHolder.btnRefund.setTag(i);
        poViewHolder.btnRefund.setOnClickListener(this);
        poViewHolder.btnRight.setOnClickListener(this);
        poViewHolder.btnLeft.setOnClickListener(this);
        poViewHolder.linItem.setOnClickListener(this);

        poViewHolder.tvName.setText(data.getName());
        // The price is the rmb string followed by getMoney. For example, sky 7 gives "/7" plus the
        // str_sky label, and number 2 shows "x2".
        poViewHolder.tvPrice.setText(resources.getString(R.string.rmb) + data.getMoney());
        poViewHolder.tvSky.setText("/" + data.getSky() + resources.getString(R.string.str_sky));
        poViewHolder.tvNumber.setText("x" + data.getNumber());
        // After the total amount comes a fixed note reading (¥ shipping included 0.00).
        poViewHolder.tvTotal.setText(resources.getString(R.string.str_total) + resources.getString(R.string.rmb) + data.getTotal() + "（¥含运费0.00）");
        Glide.with(mContext).load(data.getIcon()).into(poViewHolder.imageIcon);
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onClick(View view) {
        int position = (int) view.getTag();
        int state = dataList.get(position).getState();
        RefundActivity.data = dataList.get(position);
        switch (view.getId()) {

            // A tap on the card body opens OrderdetailActivity, with the order id passed as a
            // String under the key orderID.
            case R.id.lin_item:

                Toast.makeText(mContext, "" + state, Toast.LENGTH_SHORT);
                Intent intent = new Intent(mContext, OrderdetailActivity.class);
                intent.putExtra("orderID", String.valueOf(dataList.get(position).getId()));
                mContext.startActivity(intent);
                break;
            // btn_cancel is the id of the refund button. States other than 2, 3 and 8 start
            // nothing.
            case R.id.btn_cancel:
                switch (state) {
                    case 2:
                        Intent intent2 = new Intent(mContext, RefundActivity.class);
                        mContext.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(mContext, Refund2Activity.class);
                        mContext.startActivity(intent3);
                        break;
                    case 8:

                        Intent intent8 = new Intent(mContext, Refund2Activity.class);
                        mContext.startActivity(intent8);
                        break;

                }
                break;
            // The right button navigates only in state 0, where it carries the pay label, and it
            // opens DetailsOfRefundsActivity.
            case R.id.btn_right:
                if (state == 0) {
                    Intent intent1 = new Intent(mContext, DetailsOfRefundsActivity.class);
                    mContext.startActivity(intent1);
                }
                break;
            // Left-button taps are received but start nothing.
            case R.id.btn_left:
                break;


        }

    }

    /**
     * Caches every child view the bind step writes. btnRefund is found under the id btn_cancel,
     * which is why onClick matches refund taps by that id.
     */
    class PoViewHolder extends RecyclerView.ViewHolder {
        TextView tvOrderNumber;
        TextView tvState;
        ImageView imageIcon;
        TextView tvName;
        TextView tvPrice;
        TextView tvSky;
        TextView tvNumber;
        TextView tvTotal;
        Button btnRefund;
        View line;
        Button btnLeft;
        Button btnRight;
        LinearLayout linB;
        LinearLayout linItem;

        public PoViewHolder(View itemView) {
            super(itemView);
            tvOrderNumber = itemView.findViewById(R.id.tv_order_number);
            tvState = itemView.findViewById(R.id.tv_state);
            imageIcon = itemView.findViewById(R.id.image_icon);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvSky = itemView.findViewById(R.id.tv_sky);
            tvNumber = itemView.findViewById(R.id.tv_number);
            tvTotal = itemView.findViewById(R.id.tv_total);
            btnRefund = itemView.findViewById(R.id.btn_cancel);
            line = itemView.findViewById(R.id.line);
            btnLeft = itemView.findViewById(R.id.btn_left);
            btnRight = itemView.findViewById(R.id.btn_right);
            linB = itemView.findViewById(R.id.lin_b);
            linItem = itemView.findViewById(R.id.lin_item);


        }
    }
}
