/*
 * Binds the order messages that OrderMessageFragment appends page by page into rows showing time,
 * title, message, order number and a status label, and routes taps by order status. The fragment
 * owns and grows the list and calls notifyDataSetChanged; the adapter only reads it. Each status
 * code maps to a label and to a tap action. Some codes open OrderDetailsActivity through
 * jumpOrderDetails, and others show a toast.
 */
package com.zalrilia.android.trunk.my.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.order.view.OrderDetailsActivity;
import com.zalrilia.android.trunk.utils.DateTimeUtil;

import java.util.List;

public class OrderMessageAdapter extends RecyclerView.Adapter<OrderMessageAdapter.OrderMessageViewHodel> {
    private List<OrderMsgData.DataBean.ContentBean> datas;
    public OrderMessageAdapter(List<OrderMsgData.DataBean.ContentBean> datas) {
        this.datas=datas;
    }
    @Override
    public OrderMessageViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_message, parent, false);
        return new OrderMessageViewHodel(view);
    }

    @Override
    public void onBindViewHolder(final OrderMessageViewHodel holder, int position) {
        OrderMsgData.DataBean.ContentBean item = getDatas(position);
        // gmtCreated is parsed and then reformatted by the two DateTimeUtil helpers before it is
        // shown.
        String time = DateTimeUtil.DateToyyyyMMddHHmm(DateTimeUtil.strToDateHHMMSS(item.getGmtCreated()));
        holder.tvTime.setText(time);
        holder.tvTile.setText(item.getTitle());
        holder.tvMsg.setText(item.getMsg());
        final String orderNo = item.getOrderNo();
        holder.tvOrderNumber.setText("订单编号:  " + orderNo);

        // The cast requires the row views to have been inflated with an Activity context, because
        // jumpOrderDetails calls startActivity on it.
        final Activity activity = (Activity) holder.context;
        final String orderStatus = item.getOrderStatus();
        // Holders are recycled, so the warning is hidden first; otherwise a row without a remark
        // could keep the previous row's warning.
        holder.tvWarn.setVisibility(View.GONE);
        if(!TextUtils.isEmpty(item.getOrderRemark())){
            holder.tvWarn.setVisibility(View.VISIBLE);
            // With a remark, the raw status code is shown first. The switch below replaces it for
            // the eight listed codes, so it stays raw only for an unlisted code.
            holder.tvOrderState.setText("订单状态:  " + orderStatus);
            holder.tvWarn.setText(item.getOrderRemark());
        }
        switch (orderStatus){
            // This code shows the closed label together with a fixed refund notice in the warning
            // line, and that notice replaces any remark.
            case "BOFFICALWAITDELIVERY":
                holder.tvOrderState.setText("订单状态:  订单已关闭");
                holder.tvWarn.setVisibility(View.VISIBLE);
                holder.tvWarn.setText("订单金额已原路退回，请注意查收。");
                break;
            case "CANCEL":
                holder.tvOrderState.setText("订单状态:  已取消");
                break;
            case  "OFFICALWAITDELIVERY":
                holder.tvOrderState.setText("订单状态:  订单待配送");
                break;
            case "DELIVER":
                holder.tvOrderState.setText("订单状态:  订单已发货");
                break;
            case "REFUND":
                holder.tvOrderState.setText("订单状态:  订单已关闭");
                break;
            case "COMPLETED":
                holder.tvOrderState.setText("订单状态:  订单已完成");
                break;
            case "OFFICALDELIVER":
                holder.tvOrderState.setText("订单状态:  订单配送中");
                break;
            case "WAITDELIVERY":
                holder.tvOrderState.setText("订单状态:  订单待发货");
                break;
        }
        holder.linItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps follow the same status. OFFICALWAITDELIVERY, REFUND, OFFICALDELIVER and
                // WAITDELIVERY open the order details. BOFFICALWAITDELIVERY, CANCEL, DELIVER and
                // COMPLETED only show a long toast. Any other code does nothing.
                switch (orderStatus){
                    case "BOFFICALWAITDELIVERY":
                        Toast.makeText(holder.context,"该订单已删除",Toast.LENGTH_LONG).show();
                        break;
                    case "CANCEL":
                        Toast.makeText(holder.context,"该订单已删除",Toast.LENGTH_LONG).show();
                        break;
                    case  "OFFICALWAITDELIVERY":
                        jumpOrderDetails(activity,orderNo);
                        break;
                    case "DELIVER":
                        Toast.makeText(holder.context,"该订单已删除",Toast.LENGTH_LONG).show();
                        break;
                    case "REFUND":
                        jumpOrderDetails(activity,orderNo);
                        break;
                    case "COMPLETED":
                        Toast.makeText(holder.context,"该订单已删除",Toast.LENGTH_LONG).show();
                        break;
                    case "OFFICALDELIVER":
                        jumpOrderDetails(activity,orderNo);
                        break;
                    case "WAITDELIVERY":
                        jumpOrderDetails(activity,orderNo);
                        break;
                }
            }
        });
        holder.tvMsg.setText(item.getMsg());
    }
    /**
     * The order number reaches the details screen through the static OrderDetailsActivity.uuid
     * field, not through the intent, so it is set before startActivity.
     */
    public void jumpOrderDetails(Activity activity,String uuid) {
        OrderDetailsActivity.uuid = uuid;
        activity.startActivity(new Intent(activity, OrderDetailsActivity.class));
    }
    public OrderMsgData.DataBean.ContentBean getDatas(int position) {
        return datas.get(position);
    }
    @Override
    public int getItemCount() {
        return datas.size();
    }



    /**
     * Looks up each row view once, when the holder is created, and keeps the inflating context for
     * the toasts and for the Activity cast in onBindViewHolder.
     */
    public class OrderMessageViewHodel extends RecyclerView.ViewHolder {
        private TextView tvTime,tvTile,tvMsg,tvOrderNumber,tvOrderState,tvWarn;
        private LinearLayout linItem;
        private Context context;
        public OrderMessageViewHodel(View view) {
            super(view);
            context = view.getContext();
            tvTime=(TextView)view.findViewById(R.id.tv_time);
            tvTile=(TextView)view.findViewById(R.id.tv_tile);
            tvMsg= (TextView) view.findViewById(R.id.tv_msg);
            tvOrderNumber=(TextView)view.findViewById(R.id.tv_order_number);
            tvOrderState=(TextView)view.findViewById(R.id.tv_order_state);
            tvWarn=(TextView)view.findViewById(R.id.tv_warn);
            linItem=(LinearLayout) view.findViewById(R.id.lin_item);
        }
    }

}
