/*
 * Binds coupon entries into a RecyclerView and styles each card by its type string. NOTUSING gets
 * dark text and an active button that can open the product list. USED and OVERDUE get grey text, a
 * grey button and a fixed label. Each card also has an arrow image that toggles a panel with the
 * coupon's explanation text, rotating the arrow as it does. The hosting Activity is kept so the
 * button can read its launch intent and start the next screen.
 */
package com.zalrilia.android.trunk.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.my.coupon.CouponData;
import com.zalrilia.android.trunk.order.view.ProductListActivity;
import com.zalrilia.android.trunk.utils.DateTimeUtil;

import java.util.List;

/**
 * 优惠券的适配器
 */

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter.CouponViewHodel> {
    private List<CouponData.DataBean> datas;
    private Activity activity;
    /**
     * Held once for the whole adapter, not per card: any tap on any card's arrow flips it,
     * starting from hidden.
     */
    private   boolean explainsHidden=true;
    private Bitmap bitmap;
    public CouponAdapter(List<CouponData.DataBean> datas, Activity activity) {
        this.activity=activity;
        this.datas = datas;
    }

    @Override
    public CouponViewHodel onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so the card's layout params come from the
        // RecyclerView.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.item_coupon,parent,false);
        return new CouponViewHodel(view);
    }

    @Override
    public void onBindViewHolder(final CouponViewHodel holder, final int position) {
        final CouponData.DataBean bean=datas.get(position);
        holder.tvName.setText(bean.getName());
        // The end-time string is parsed and reformatted into a date by DateTimeUtil, then shown
        // after the validity label at the end of binding.
        String endDate=DateTimeUtil.DateToyyyyMMdd(DateTimeUtil.StrToDate(bean.getEndTime()));//有效期截止日期

        // A null type, or one other than the three handled, leaves the card's colours, images and
        // button as the recycled holder last had them.
        if (bean.getType()!=null){
            if (bean.getType().equals("NOTUSING")){                 //未使用
                holder.ivD.setBackground(holder.context.getResources().getDrawable(R.mipmap.ic_con_d));
                holder.tvName.setTextColor(holder.context.getResources().getColor(R.color.black));
                holder.ivCounpon.setBackground(holder.context.getResources().getDrawable(R.mipmap.ic_counpon));
                holder.tvEndDate.setTextColor(holder.context.getResources().getColor(R.color.black));
                holder.btnNo.setBackground(holder.context.getResources().getDrawable(R.drawable.btn_w120_h40));
                holder.btnNo.setText("立即使用");
                holder.btnNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The extra defaults to 0 when absent, so the product list opens unless
                        // the activity was launched with fromWhere set to 11002, in which case the
                        // tap does nothing.
                        if (activity.getIntent().getIntExtra("fromWhere",0)!=11002) {
                            activity.startActivity(new Intent(activity, ProductListActivity.class));
                        }
                    }
                });
            }else if (bean.getType().equals("USED")){               //已经使用
                holder.ivD.setBackground(holder.context.getResources().getDrawable(R.mipmap.ic_con_a));
                holder.ivCounpon.setBackground(holder.context.getResources().getDrawable(R.mipmap.ic_counpon_b));
                holder.tvName.setTextColor(holder.context.getResources().getColor(R.color.c_999999));
                holder.tvEndDate.setTextColor(holder.context.getResources().getColor(R.color.c_999999));
                holder.btnNo.setBackground(holder.context.getResources().getDrawable(R.drawable.btn_w120_h40_b));
                holder.btnNo.setTextColor(holder.context.getResources().getColor(R.color.c_999999));
                holder.btnNo.setText("已使用");
            }else if (bean.getType().equals("OVERDUE")){            //已过期
                holder.ivD.setBackground(holder.context.getResources().getDrawable(R.mipmap.ic_con_a));
                holder.ivCounpon.setBackground(holder.context.getResources().getDrawable(R.mipmap.ic_counpon_b));
                holder.tvName.setTextColor(holder.context.getResources().getColor(R.color.c_999999));
                holder.tvEndDate.setTextColor(holder.context.getResources().getColor(R.color.c_999999));
                holder.btnNo.setBackground(holder.context.getResources().getDrawable(R.drawable.btn_w120_h40_b));
                holder.btnNo.setTextColor(holder.context.getResources().getColor(R.color.c_999999));
                holder.btnNo.setText("已过期");
            }
        }
        holder.tvExplains.setText(bean.getExplains());
        // The listener is registered again on every bind, replacing the one from the card's
        // previous position.
        holder.ivD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               if (explainsHidden){
                   // The pivot is the image centre, e.g. a 48×48 px arrow rotates about (24, 24).
                   holder.ivD.setPivotX(holder.ivD.getWidth()/2);
                   holder.ivD.setPivotY(holder.ivD.getHeight()/2);
                   // 360° draws the arrow as unrotated while the 180° below flips it, so the
                   // arrow's facing marks which state was last chosen.
                   holder.ivD.setRotation(360f);
                   // linB holds the explanation text set above; GONE on hide removes its space
                   // from the card.
                   holder.linB.setVisibility(View.VISIBLE);
                   explainsHidden=false;
               }else {
                   holder.ivD.setPivotX(holder.ivD.getWidth()/2);
                   holder.ivD.setPivotY(holder.ivD.getHeight()/2);
                   holder.ivD.setRotation(180f);
                   holder.linB.setVisibility(View.GONE);
                   explainsHidden=true;
               }
            }
        });
        holder.tvEndDate.setText("有效期至："+endDate);
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Looks up every view of the coupon card once at creation; context comes from the inflated
     * view and supplies resources when binding.
     */
    public class CouponViewHodel extends RecyclerView.ViewHolder {               // 优惠劵模板
        private Context context;
        private TextView tvName;
        private TextView tvEndDate;
        private final ImageView ivCounpon;
        private final TextView btnNo;
        private final LinearLayout linD;
        private final ImageView ivD;
        private final LinearLayout linB;
        private TextView tvExplains;

        public CouponViewHodel(View view) {
            super(view);
            context=view.getContext();
            tvName= (TextView) view.findViewById(R.id.tv_name);
            tvEndDate= (TextView) view.findViewById(R.id.tv_end_date);
            ivCounpon = (ImageView) view.findViewById(R.id.iv_counpon);
            btnNo = (TextView) view.findViewById(R.id.btn_no);
            linD = (LinearLayout)view. findViewById(R.id.lin_d);
            ivD = (ImageView) view.findViewById(R.id.iv_d);
            linB =(LinearLayout) view.findViewById(R.id.lin_b);
            tvExplains=(TextView) view.findViewById(R.id.tv_explains);
        }
    }
}
