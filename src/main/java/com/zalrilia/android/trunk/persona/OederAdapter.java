/*
 * Fills each row of an order list from its order data and wires the row's two buttons to the
 * actions allowed in that order's status. onCreateViewHolder inflates the row and its holder binds
 * the views. onBindViewHolder passes to onBindItemViewHolder, which sets the common text and then
 * picks the labels, button visibility and click handlers by status. Button actions go through a
 * shared OderState helper, confirmation dialogs and new activities, while row taps go to the
 * listener set by setOnItemClickListener. The list is held by reference, so addAll appends to the
 * caller's list and reSetData swaps it, each followed by a full refresh.
 */
package com.zalrilia.android.trunk.persona;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.data.OrderListData;
import com.zalrilia.android.trunk.home.HomeActivity;
import com.zalrilia.android.trunk.order.OrderPaySuccessActivity;
import com.zalrilia.android.trunk.order.logistics.LogisticsActivity;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.view.CommomDialog;
import com.zalrilia.android.trunk.widget.MyDialog;

import java.util.List;

/**
 * RecyclerView adapter for the order list. Each row's buttons, labels and click handlers depend on
 * the order status string; a status not matched below shows no label and no buttons.
 */
public class OederAdapter extends RecyclerView.Adapter<OederAdapter.ItemViewHolder> implements View.OnClickListener {

    private Context mContext;
    private List<OrderListData.DataBean.ContentBean> mList;
    private OnItemClickListener onItemClickListener;
    private MyDialog myDialog;
    private OnSuccess onSuccess;
    private String tag;
    /**
     * Single helper shared by every row for the pay, cancel and receipt-confirm calls, built with
     * the same authorization token.
     */
    private final OderState oderState;
    private final String authorization;


    /**
     * The context is cast to Activity twice here, so passing any other Context throws
     * ClassCastException.
     */
    public OederAdapter(Context context, List<OrderListData.DataBean.ContentBean> mList, String authorization) {
        mContext = context;
        this.mList = mList;
        myDialog = new MyDialog((Activity)context);
        this.oderState = new OderState((Activity) mContext, authorization);
        this.authorization = authorization;
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false lets the row take the RecyclerView's
        // layout params while the RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_po_rv, parent, false);
        ItemViewHolder itemViewHolder = new ItemViewHolder(itemView);
        return itemViewHolder;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        onBindItemViewHolder(holder, position);
    }

    /**
     * Views are recycled, so every value and listener set here replaces what the row showed for an
     * earlier order; that is why each status branch below sets the visibility of both buttons.
     */
    public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        final OrderListData.DataBean.ContentBean contentBean = getItem(position);
        // Glide loads the picture asynchronously into the row's image view.
        Glide.with(mContext).load(contentBean.getPictureUrl()).into(itemViewHolder.imageIcon);

        itemViewHolder.tvNo.setText("订单编号:" + contentBean.getOrderNo());
        String name = contentBean.getName();
        itemViewHolder.tvName.setText(name);

        // Spec names are joined with a semicolon, so entries Red and L give Red;L, and an empty
        // list gives empty text.
        if (contentBean.getGoodsSkuSpecValuesList().size() == 0) {
            itemViewHolder.tvSpec.setText("");
        }
        if (contentBean.getGoodsSkuSpecValuesList().size() == 1) {
            itemViewHolder.tvSpec.setText(contentBean.getGoodsSkuSpecValuesList().get(0).getSpecValName());
        }
        if (contentBean.getGoodsSkuSpecValuesList().size() == 2) {
            itemViewHolder.tvSpec.setText(contentBean.getGoodsSkuSpecValuesList().get(0).getSpecValName() + ";" + contentBean.getGoodsSkuSpecValuesList().get(1).getSpecValName());
        }
        // tvRent shows the deposit price passed through TextUtils.keepTwo, and the quantity is
        // prefixed with x, so 3 items show as x3.
        itemViewHolder.tvRent.setText(TextUtils.keepTwo(contentBean.getDepositPrice()));
        itemViewHolder.tvNumber.setText("x" + contentBean.getProductNum());
        // Storing the position as the tag lets the one adapter-wide onClick find the order without
        // a separate listener object for each row.
        itemViewHolder.linItem.setTag(position);
        itemViewHolder.linItem.setOnClickListener(this);

        itemViewHolder.tvInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // A switch on a String calls hashCode on it, so a null order status throws
        // NullPointerException here.
        switch (contentBean.getOrderStatus()) {
            case "WAITPAY":
                itemViewHolder.tvStatus.setText("待支付");
                itemViewHolder.btnLeft.setVisibility(View.GONE);
                itemViewHolder.btnRight.setVisibility(View.VISIBLE);
                itemViewHolder.btnRight.setText("支付押金");
                // The amount in this line is the order's total money, while tvRent above shows the
                // deposit price.
                itemViewHolder.tvWaitRent.setText(TextUtils.typeface2("待付押金:", "¥" + TextUtils.keepTwo(contentBean.getTotalMoney()), Color.parseColor("#F24925")));

                itemViewHolder.btnRight.setBackground(mContext.getResources().getDrawable(R.drawable.shape_d54_red));
                itemViewHolder.btnRight.setTextColor(mContext.getResources().getColor(R.color.tab_red));
                itemViewHolder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Resumes payment of this order through OderState, passing the total
                        // converted to a Double.
                        oderState.toContinuerPay(contentBean.getOrderId(), Double.valueOf(contentBean.getTotalMoney()));
                    }
                });
                break;

            case "WAITDELIVERY":
                itemViewHolder.tvStatus.setText("待发货");
                itemViewHolder.btnLeft.setVisibility(View.VISIBLE);
                itemViewHolder.btnRight.setVisibility(View.VISIBLE);
                itemViewHolder.tvWaitRent.setText(TextUtils.typeface2("实付押金:", "¥" + TextUtils.keepTwo(contentBean.getTotalMoney()), Color.parseColor("#F24925")));

                itemViewHolder.btnLeft.setText("物流跟踪");
                itemViewHolder.btnRight.setText("取消订单");
                itemViewHolder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Two-step cancel: a first dialog asks for confirmation, and only a
                        // confirmed answer dismisses it and asks OderState to cancel the order.
                        new CommomDialog(mContext, R.style.dialog, "您是否确认要取消订单？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (confirm) {
                                    // The first dialog is dismissed before the cancel request is
                                    // sent.
                                    dialog.dismiss();
                                    oderState.cancelOrder(contentBean.getOrderId(), new OderState.OnSuccess() {
                                        @Override
                                        public void success(String result) {
                                            Log.w("lxl",result);
                                            // Shown only from the cancel success callback, so it
                                            // appears after OderState reports success.
                                            new CommomDialog(mContext, R.style.dialog, "押金已解冻，如需退款，请前往我的押金中退款", new CommomDialog.OnCloseListener() {
                                                @Override
                                                public void onClick(Dialog dialog, boolean confirm) {
                                                    if (confirm) {
                                                        dialog.dismiss();
                                                        // The static fields are set before the activity
                                                        // starts so they already hold these values when
                                                        // HomeActivity is created, and NEW_TASK with
                                                        // CLEAR_TASK removes the existing activities so
                                                        // HomeActivity starts as the only one in the task.
                                                        HomeActivity.isFirst = true;
                                                        HomeActivity.lastShowFragment = 3;
                                                        Intent intent = new Intent();
                                                        intent.setClass(mContext, HomeActivity.class);
                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        mContext.startActivity(intent);
                                                    }else {
                                                        // Any other answer hands an empty string to the
                                                        // listener set by setOnSuccess.
                                                        onSuccess.success("");
                                                    }
                                                }
                                            }).setTitle("你的订单已取消").setLeftButton("去退款").setRightButton("确定")
                                                    .setColor(mContext.getResources().getColor(R.color.black)
                                                            , mContext.getResources().getColor(R.color.black),
                                                            mContext.getResources().getColor(R.color.black),
                                                            mContext.getResources().getColor(R.color.tab_red)).show();

                                        }
                                    });
                                }
                            }
                        }).setLeftButton("确定").setRightButton("取消").setColor(mContext.getResources().getColor(R.color.black),
                                mContext.getResources().getColor(R.color.black), mContext.getResources().getColor(R.color.black), mContext.getResources().getColor(R.color.tab_red)).show();
                    }
                });

                itemViewHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the logistics screen with the order id under the extra key id.
                        mContext.startActivity(new Intent(mContext, LogisticsActivity.class).putExtra("id", contentBean.getOrderId()));
                    }
                });
                break;

            case "ON":
            case "DELIVER":
                itemViewHolder.tvStatus.setText("已发货");
                itemViewHolder.btnLeft.setVisibility(View.VISIBLE);
                itemViewHolder.btnRight.setVisibility(View.VISIBLE);
                itemViewHolder.tvWaitRent.setText(TextUtils.typeface2("实付押金:", "¥" + TextUtils.keepTwo(contentBean.getTotalMoney()), Color.parseColor("#F24925")));

                itemViewHolder.btnLeft.setText("物流跟踪");
                itemViewHolder.btnRight.setText("确认收货");
                // This branch gives the right button the same drawable and text color as the pay
                // button.
                itemViewHolder.btnRight.setBackground(mContext.getResources().getDrawable(R.drawable.shape_d54_red));
                itemViewHolder.btnRight.setTextColor(mContext.getResources().getColor(R.color.tab_red));
                itemViewHolder.btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mContext.startActivity(new Intent(mContext, LogisticsActivity.class).putExtra("id", contentBean.getOrderId()));
                    }
                });
                // The receipt question goes through a dialog before OderState.orderConfirm is
                // called, and its success callback opens OrderPaySuccessActivity.
                itemViewHolder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new CommomDialog(mContext, R.style.dialog, "您是否已收到订单商品？", new CommomDialog.OnCloseListener() {
                            @Override
                            public void onClick(Dialog dialog, boolean confirm) {
                                if (!confirm) {
                                    dialog.dismiss();
                                    oderState.orderConfirm(contentBean.getOrderId(), new OderState.OnSuccess() {
                                        @Override
                                        public void success(String result) {
                                            mContext.startActivity(new Intent(mContext, OrderPaySuccessActivity.class));
                                        }
                                    });
                                }
                            }
                        }).setLeftButton("未收到").setRightButton("已收到").
                                setColor(mContext.getResources().getColor(R.color.black), mContext.getResources().
                                        getColor(R.color.black), mContext.getResources().getColor(R.color.black), mContext.getResources().
                                        getColor(R.color.tab_red)).show();
                    }
                });

                break;

            case "COMPLETED":
                itemViewHolder.tvStatus.setText("已完成");
                itemViewHolder.btnLeft.setVisibility(View.GONE);
                // Re-rent needs the goods id of the first spec entry, so it is offered only when
                // there is one.
                itemViewHolder.btnRight.setVisibility(contentBean.getGoodsSkuSpecValuesList().isEmpty() ? View.GONE : View.VISIBLE);
                itemViewHolder.tvWaitRent.setText(TextUtils.typeface2("实付押金:", "¥" + TextUtils.keepTwo(contentBean.getTotalMoney()), Color.parseColor("#F24925")));
                itemViewHolder.btnRight.setText("再次租用");
                itemViewHolder.btnRight.setBackground(mContext.getResources().getDrawable(R.drawable.shape_d54_red));
                itemViewHolder.btnRight.setTextColor(mContext.getResources().getColor(R.color.tab_red));
                itemViewHolder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Re-rent opens the product from the first spec entry's goods id.
                        mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("id", contentBean.getGoodsSkuSpecValuesList().get(0).getGoodsId()));
                    }
                });
                break;

            // Unknown statuses clear the label and hide both buttons so a recycled row shows no
            // leftover actions.
            default:
                itemViewHolder.tvStatus.setText("");
                itemViewHolder.btnLeft.setVisibility(View.GONE);
                itemViewHolder.btnRight.setVisibility(View.GONE);
                break;
        }

    }


    @Override
    public int getItemCount() {
        // Counts the list held right now, which reSetData can replace.
        return mList.size();
    }

    public OrderListData.DataBean.ContentBean getItem(int position) {
        // Plain index lookup; a position outside the list throws IndexOutOfBoundsException.
        return mList.get(position);
    }

    /**
     * Appends to the list object the adapter holds, which is the caller's own list when it came
     * from the constructor or reSetData, then redraws all rows.
     */
    public void addAll(List<OrderListData.DataBean.ContentBean> beans) {
        mList.addAll(beans);
        notifyDataSetChanged();
    }

    /**
     * Swaps in the given list by reference without copying it, then redraws all rows.
     */
    public void reSetData(List<OrderListData.DataBean.ContentBean> mList){
        this.mList = mList;
        notifyDataSetChanged();
    }


    @Override
    public void onClick(View view) {
        // Only the row container uses this listener; its tag holds the position stored during
        // binding, which looks up the order id passed to the item listener.
        switch (view.getId()) {
            case R.id.lin_item:
                int p = (int) view.getTag();
                onItemClickListener.onItemClick(p, getItem(p).getOrderId());
                break;
        }

    }

    /**
     * Holds the row views; the ButterKnife call in the constructor fills these fields by id
     * through the matching _ViewBinding class.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvNo)
        TextView tvNo;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.image_icon)
        ImageView imageIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvSpec)
        TextView tvSpec;
        @BindView(R.id.tvRent)
        TextView tvRent;
        @BindView(R.id.tvNumber)
        TextView tvNumber;
        @BindView(R.id.fl_C)
        LinearLayout flC;
        @BindView(R.id.tvWaitRent)
        TextView tvWaitRent;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.fl_t)
        LinearLayout flT;
        @BindView(R.id.btn_left)
        Button btnLeft;
        @BindView(R.id.btn_right)
        Button btnRight;
        @BindView(R.id.lin_b)
        LinearLayout linB;
        @BindView(R.id.lin_item)
        LinearLayout linItem;

        ItemViewHolder(View view) {
            super(view);
            // Binding must run in the constructor so the fields are set before
            // onBindItemViewHolder reads them.
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Receives the tapped row's position and that order's id.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, String id);
    }

    /**
     * A null listener is ignored, so an earlier listener stays in place.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        if (listener != null) {
            this.onItemClickListener = listener;
        }
    }


    /**
     * Called from the cancel flow with an empty string when the follow-up dialog is not confirmed.
     */
    public interface OnSuccess {
        void success(String id);
    }

    /**
     * Null is ignored here as well, keeping any listener already set.
     */
    public void setOnSuccess(OnSuccess listener) {
        if (listener != null) {
            this.onSuccess = listener;
        }
    }

}
