/*
 * Binds a list of rented goods to rows of item_in_use, choosing each row's labels, colours and
 * buttons from the goods status string, and wiring clicks to detail screens, CustomCommonDialog
 * confirmations and payment. Payment is started by filling static fields on WXPayEntryActivity and
 * then launching it. Buy-out by deposit and order cancel go through Rx requests that run on the io
 * scheduler and report back on the main thread. The three-argument constructor supplies the token
 * and MyDialog that these requests and dialogs use, and setCancel has to be called before any such
 * request succeeds, because a "200" reply calls cancel.onCancel().
 */
package com.zalrilia.android.trunk.myorder;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.entry.AlertCallback;
import com.zalrilia.android.trunk.myorder.RepaidDetail.RepaidDetailInfoActivity;
import com.zalrilia.android.trunk.myorder.stuff.BackDetailActivity;
import com.zalrilia.android.trunk.myorder.stuff.GoBackActivity;
import com.zalrilia.android.trunk.myorder.stuff.RentDetailActivity;
import com.zalrilia.android.trunk.order.view.OpData;
import com.zalrilia.android.trunk.persona.OrderApi;
import com.zalrilia.android.trunk.utils.DateTimeUtil;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.view.CustomCommonDialog;
import com.zalrilia.android.trunk.widget.MyDialog;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BoxAdapter extends RecyclerView.Adapter<BoxAdapter.BoxViewHolder> {


    /**
     * Rows to show, one per position; may be null, which getItemCount treats as an empty list.
     */
    private List<MyGoodsData.DataBean.ContentBean> datas;
    /**
     * Used only by lookatRepaidDetailInformation; row clicks start activities from the row view's
     * own context instead.
     */
    private Activity activity;
    /**
     * Token sent with every server call in this class: depositBuy, onCancel and getExplainData.
     */
    private String authorization;
    /**
     * Built once from activity in the three-argument constructor; backs the cancel-order
     * confirmation and the rent explanation alert.
     */
    private MyDialog myDialog;
    /**
     * Set through setCancel and null until then; called after a server reply with code "200" so
     * the owner can react to the changed order.
     */
    private Cancel cancel;

    /**
     * Leaves activity, authorization, myDialog and cancel null, so only display and the
     * screen-opening clicks work; buy-out by deposit still reads authorization and cancel.
     */
    public BoxAdapter(List<MyGoodsData.DataBean.ContentBean> datas) {
        this.datas = datas;
    }

    public BoxAdapter(List<MyGoodsData.DataBean.ContentBean> datas, Activity activity, String authorization) {
        this.datas = datas;
        this.activity = activity;
        myDialog = new MyDialog(activity);
        this.authorization = authorization;
    }

    @Override
    public BoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot false lets RecyclerView add the row itself while the parent still supplies
        // the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_in_use, parent, false);
        return new BoxViewHolder(view);

    }


    /**
     * Sets every view whose look depends on the item and rebinds listeners so they capture this
     * position's item; rows are recycled, so anything a case does not set keeps what the last item
     * shown in that view left.
     */
    @Override
    public void onBindViewHolder(final BoxViewHolder holder, int position) {
        // Context comes from the row view, not the activity field, so binding also works with the
        // one-argument constructor.
        final Context mContext = holder.mContext;
        final MyGoodsData.DataBean.ContentBean item = getItem(position);

        // Set on every bind so a recycled row opens the rent detail of its current item,
        // identified by uuid.
        holder.ivQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, RentDetailActivity.class).putExtra("id", item.getUuid()));
            }
        });
        holder.tvBoxNumber.setText(mContext.getString(R.string.str_box_number) + item.getGoodsNumber());
        Glide.with(mContext).load(item.getGoodsPic()).into(holder.productPic);
        String startDate = DateTimeUtil.strFormatStr(item.getRentStartDate());

        holder.tvStarTime.setText(startDate);
        // Rent is formatted by TextUtils.keepTwo and suffixed with 元; the colour is reset to black
        // on each bind.
        holder.tvPrice.setText(TextUtils.keepTwo(item.getRentals()) + "元");
        holder.ivQuery.setVisibility(View.VISIBLE);
        holder.tvPrice.setTextColor(mContext.getResources().getColor(R.color.black));
        // Passes the whole item as an extra, so ContentBean has to be a type Intent.putExtra
        // accepts, Serializable or Parcelable.
        holder.llDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, BackDetailActivity.class).putExtra("item", item));
            }
        });
        // A String switch compares with equals, so a null status throws NullPointerException, and
        // a status matching no case leaves the state text, buttons and listeners as the previously
        // bound item set them.
        switch (item.getGoodsStatus()) {
            // Being returned: shows the return time, "rent again" opens the product page and "pay"
            // runs the damage-check payment flow.
            case "giveback"://归还中
                holder.tvState.setText("归还中");
                holder.llDetail.setVisibility(View.VISIBLE);
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.btnLeft.setText("再次租用");
                holder.btnRight.setText("去支付");
                holder.tvStu.setText("归还时间");
                holder.tvDay.setText(item.getRentEndDate());
                holder.btnLeft.setTextColor(mContext.getResources().getColor(R.color.tab_nor));
                holder.btnRight.setTextColor(mContext.getResources().getColor(R.color.tab_red));
                holder.btnLeft.setBackground(mContext.getResources().getDrawable(R.drawable.sh_rw300_h60_hui));
                holder.btnRight.setBackground(mContext.getResources().getDrawable(R.drawable.sh_rw300_h60));

                holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("id", item.getGoodsId()));
                    }
                });
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // While the damage check is pending (waitCheck) only an informational
                        // dialog appears and its confirm does nothing; otherwise
                        // examineCargoDialog is built from the item and confirming starts payment.
                        if ("waitCheck".equals(item.getGoodsDemageStatus())) {
                            new CustomCommonDialog.Builder(mContext).examineCargoIngDialog(new AlertCallback() {
                                @Override
                                public void doConfirm() {
                                }
                            }).show();
                        }else new CustomCommonDialog.Builder(mContext).
                                examineCargoDialog(item, new AlertCallback() {
                                    @Override
                                    public void doConfirm() {
                                        // Payment inputs travel through static fields of
                                        // WXPayEntryActivity, not Intent extras, and are all set
                                        // before the activity starts; payMold 2 is used by both
                                        // return-payment buttons, and couponId is cleared so no
                                        // earlier coupon carries over.
                                        WXPayEntryActivity.payMold = 2;
                                        WXPayEntryActivity.orderId = item.getOrderId();
                                        WXPayEntryActivity.couponId = "";
                                        WXPayEntryActivity.userGoodsId = item.getUuid();
                                        WXPayEntryActivity.cashpledge = Double.valueOf(item.getTotalMoney());
                                        Intent intent = new Intent(mContext, WXPayEntryActivity.class);
                                        mContext.startActivity(intent);
                                    }
                                }).show();
                    }

                });
                break;

            // In use: "return" asks for confirmation and then opens GoBackActivity for this uuid;
            // "buy out" opens buyedDialog.
            case "using"://使用中
                holder.llDetail.setVisibility(View.GONE);
                holder.tvState.setText("使用中");
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.tabsColor));
                // linOwnExpress is made visible only here; no case of this switch hides it.
                holder.linOwnExpress.setVisibility(View.VISIBLE);
                holder.btnLeft.setText("归还");
                holder.btnRight.setText("买断");
                holder.tvStu.setText("已使用");
                // tvDay shows rentDays followed by the str_sky string, e.g. 12 then that suffix.
                holder.tvDay.setText(item.getRentDays() + mContext.getString(R.string.str_sky));
                holder.btnLeft.setTextColor(mContext.getResources().getColor(R.color.tab_nor));
                holder.btnRight.setTextColor(mContext.getResources().getColor(R.color.tab_red));
                holder.btnLeft.setBackground(mContext.getResources().getDrawable(R.drawable.sh_rw300_h60_hui));
                holder.btnRight.setBackground(mContext.getResources().getDrawable(R.drawable.sh_rw300_h60));
                holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        new CustomCommonDialog.Builder(mContext).backDialog(new AlertCallback() {
                            @Override
                            public void doConfirm() {
                                mContext.startActivity(new Intent(mContext, GoBackActivity.class).putExtra("id", item.getUuid()));
                            }
                        }).show();
                    }

                });
                holder.btnRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // buyedDialog reports the chosen option as an Integer in objects[0]: 1
                        // pays the buy-out price through WXPayEntryActivity, 2 buys with the
                        // deposit on the server, and any other value does nothing; an empty array
                        // throws ArrayIndexOutOfBoundsException.
                        new CustomCommonDialog.Builder(mContext).buyedDialog(item, new AlertCallback() {
                            @Override
                            public void doConfirm(Object... objects) {
                                super.doConfirm(objects);
                                if ((Integer) objects[0] == 1) {
                                    // payMold 5 with cashpledge set to priceBought; couponId is
                                    // not assigned on this path, so it keeps whatever value the
                                    // static field already held.
                                    WXPayEntryActivity.payMold = 5;
                                    WXPayEntryActivity.orderId = item.getOrderId();
                                    WXPayEntryActivity.userGoodsId = item.getUuid();
                                    WXPayEntryActivity.cashpledge = item.getPriceBought();
                                    Intent intent = new Intent(mContext, WXPayEntryActivity.class);
                                    mContext.startActivity(intent);
                                }
                                if ((Integer) objects[0] == 2) {
                                    // subscribeOn runs the request on the io scheduler and
                                    // observeOn delivers the reply on the main thread; onError and
                                    // onCompleted do nothing, so only a reply whose code is "200"
                                    // has any effect.
                                    OrderApi.Factory.create()
                                            .depositBuy(item.getUuid(), authorization)
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribeOn(Schedulers.io())
                                            .subscribe(new Observer<OpData>() {
                                                @Override
                                                public void onCompleted() {
                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onNext(OpData data) {
                                                    if ("200".equals(data.getCode())) {
                                                        cancel.onCancel();
                                                    }
                                                }
                                            });
                                }

                            }
                        }).show();

                    }
                });
                break;
            // Returned: "rent again" opens the product page; the right button either shows paid in
            // solid grey or offers the same damage-check payment as the giveback case.
            case "giveDone"://已归还
                holder.llDetail.setVisibility(View.VISIBLE);
                holder.tvState.setText("已归还");
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.btnLeft.setText("再次租用");
                holder.tvStu.setText("归还时间");
                holder.tvDay.setText(item.getRentEndDate());

                // When paid, the right button has no action; a listener from the item a recycled
                // view showed before is cleared.
                if (item.isPayDone()) {
                    holder.btnRight.setOnClickListener(null);
                    holder.btnRight.setText("已支付");
                    holder.btnRight.setTextColor(mContext.getResources().getColor(R.color.white));
                    holder.btnRight.setBackground(mContext.getResources().getDrawable(R.drawable.sh_rw300_h60_solid_hui));
                } else {
                    holder.btnRight.setText("去支付");
                    holder.btnRight.setTextColor(mContext.getResources().getColor(R.color.tab_red));
                    holder.btnRight.setBackground(mContext.getResources().getDrawable(R.drawable.sh_rw300_h60));
                    holder.btnRight.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("waitCheck".equals(item.getGoodsDemageStatus())) {
                                new CustomCommonDialog.Builder(mContext).examineCargoIngDialog(new AlertCallback() {
                                    @Override
                                    public void doConfirm() {
                                    }
                                }).show();
                            }else new CustomCommonDialog.Builder(mContext).
                                    examineCargoDialog(item, new AlertCallback() {
                                        @Override
                                        public void doConfirm() {
                                            WXPayEntryActivity.payMold = 2;
                                            WXPayEntryActivity.orderId = item.getOrderId();
                                            WXPayEntryActivity.couponId = "";
                                            WXPayEntryActivity.userGoodsId = item.getUuid();
                                            WXPayEntryActivity.cashpledge = Double.valueOf(item.getTotalMoney());
                                            Intent intent = new Intent(mContext, WXPayEntryActivity.class);
                                            mContext.startActivity(intent);
                                        }
                                    }).show();
                        }

                    });
                }
                // The left button here takes the red style that the giveback and using cases give
                // the right button.
                holder.btnLeft.setTextColor(mContext.getResources().getColor(R.color.tab_red));
                holder.btnLeft.setBackground(mContext.getResources().getDrawable(R.drawable.sh_rw300_h60));
                holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mContext.startActivity(new Intent(mContext, ProductDetailsActivity.class).putExtra("id", item.getGoodsId()));
                    }
                });
                break;
            // Bought out: both buttons are greyed and have no action; listeners from the item a
            // recycled row showed before are cleared.
            case "userBuy"://已买断
                holder.btnLeft.setOnClickListener(null);
                holder.btnRight.setOnClickListener(null);

                holder.llDetail.setVisibility(View.GONE);
                holder.tvState.setText("已买断");
                holder.tvState.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.btnLeft.setText("归还");
                holder.btnRight.setText("已买断");
                holder.tvStu.setText("归还时间");
                holder.tvDay.setText(item.getRentEndDate());
                holder.btnRight.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.btnLeft.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.btnRight.setBackground(mContext.getResources().getDrawable(R.drawable.sh_rw300_h60_solid_hui));
                holder.btnLeft.setBackground(mContext.getResources().getDrawable(R.drawable.sh_rw300_h60_solid_hui));
                break;
        }
    }

    /**
     * Takes a MyBoxData item rather than the MyGoodsData rows this adapter holds, and does nothing
     * when isShow is false; when shown it labels the return method as official pickup and sets the
     * button visibility and clicks.
     */
    private void setVisibilityGiveback(BoxViewHolder holder, final MyBoxData.DataBean.ContentBean item, boolean isShow) {

        if (isShow) {
            String recycleDate = DateTimeUtil.strFormatStr(item.getRecycleTime());
            String formateYearDate = DateTimeUtil.getFormateYearDate();
            holder.linOwnExpress.setVisibility(View.VISIBLE);
            holder.tvOwnExpress.setText("归还方式：官方上门回收");
            // Equal date strings show only the left button; otherwise the right button is hidden
            // when compare_date(value from getFormateYearDate, recycleDate) returns a positive
            // number and shown for zero or less.
            if (recycleDate.equals(formateYearDate)) {
                holder.btnLeft.setVisibility(View.VISIBLE);
                holder.btnRight.setVisibility(View.GONE);
            } else {
                holder.btnLeft.setVisibility(View.VISIBLE);
                if (DateTimeUtil.compare_date(formateYearDate, recycleDate) > 0) {
                    holder.btnRight.setVisibility(View.GONE);
                } else holder.btnRight.setVisibility(View.VISIBLE);
            }

            // Left opens the repaid detail screen; right asks for confirmation through myDialog,
            // then sends the cancel request with authorization and the order id.
            holder.btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    lookatRepaidDetailInformation(item);
                }
            });
            holder.btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myDialog.setTitle("确定取消订单吗？");
                    myDialog.deleteDialog(new MyDialog.OnDetermine() {
                        @Override
                        public void determine() {
                            // On reply code "200" cancel.onCancel() runs on the main thread;
                            // getCode() must not return null here because equals is called on it.
                            CancelServer.Factory.create().onCancel(authorization, item.getOrderId())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(new Observer<CancelData>() {
                                        @Override
                                        public void onCompleted() {

                                        }

                                        @Override
                                        public void onError(Throwable e) {

                                        }

                                        @Override
                                        public void onNext(CancelData data) {
                                            if (data.getCode().equals("200")) {
                                                cancel.onCancel();
                                            }
                                        }

                                    });
                        }
                    });
                }
            });
        }
    }

    /**
     * Returns the list element directly; RecyclerView calls it only for positions below
     * getItemCount, and a null list throws here.
     */
    public MyGoodsData.DataBean.ContentBean getItem(int position) {

        return datas.get(position);
    }

    /**
     * Reads the activity field, so it needs the three-argument constructor; the order id travels
     * under the key "orderid".
     */
    private void lookatRepaidDetailInformation(MyBoxData.DataBean.ContentBean item) {
        Intent intent = new Intent(activity, RepaidDetailInfoActivity.class);
        intent.putExtra("orderid", item.getOrderId());
        activity.startActivity(intent);

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, e.g. new BoxAdapter(null) shows nothing and never calls
        // getItem.
        return datas == null ? 0 : datas.size();
    }

    /**
     * Has to be called before a depositBuy or cancel-order reply with code "200" arrives, since
     * both call cancel.onCancel() with no null check.
     */
    public void setCancel(Cancel cancel) {
        this.cancel = cancel;
    }

    /**
     * Fetches the explanation text of kind "rent" named explainName and, on code "200", shows it
     * in myDialog under the title for rent explanation; other replies and errors show nothing.
     */
    private void setExplain(String explainName) {
        MyOrderServer.Factory.create()
                .getExplainData(authorization, "rent", explainName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<ExplainData>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ExplainData data) {
                        if (data.getCode().equals("200")) {
                            myDialog.showAlertDialog("租金说明",data.getData());
                        }
                    }
                });
    }

    /**
     * Looks up each row view once when a row is inflated, so onBindViewHolder only sets values;
     * mContext is the row's context and is what every click handler starts activities from.
     */
    public static class BoxViewHolder extends RecyclerView.ViewHolder {

        Context mContext;
        TextView tvBoxNumber;//盒子编号
        TextView tvStarTime, tvDay, tvPrice;//租赁开始时间，租赁天数，价格
        TextView tvState;//状态
        TextView tvStu;
        TextView tvTimes;
        TextView tvOwnExpress;//归还方式
        TextView tvNo;
        LinearLayout llAll;
        LinearLayout llDetail;
        Button btnLeft;
        Button btnRight;
        LinearLayout linOwnExpress;
        ImageView icdy;
        TextView tvPay;

        ImageView productPic;
        ImageView ivQuery;

        public BoxViewHolder(View view) {
            super(view);
            mContext = view.getContext();
            ivQuery = view.findViewById(R.id.iv_query);
            productPic = view.findViewById(R.id.tvPic);
            tvBoxNumber = view.findViewById(R.id.tv_box_number);
            tvStarTime = view.findViewById(R.id.tv_start_time);

            tvDay = view.findViewById(R.id.tv_day);
            tvStu = view.findViewById(R.id.tv_stu);
            tvPrice = view.findViewById(R.id.tv_price);
            tvState = view.findViewById(R.id.tv_state);
            tvTimes = view.findViewById(R.id.tv_times);
            tvOwnExpress = view.findViewById(R.id.tv_ownExpress);
            tvNo = view.findViewById(R.id.tv_no);
            linOwnExpress = view.findViewById(R.id.lin_ownExpress);
            llAll = view.findViewById(R.id.llAll);
            llDetail = view.findViewById(R.id.llDetail);
            btnLeft = view.findViewById(R.id.btn_left);
            btnRight = view.findViewById(R.id.btn_right);
            tvPay = view.findViewById(R.id.tv_pay);
            icdy = view.findViewById(R.id.icdy);
        }
    }

    /**
     * Implemented by the adapter's owner and called on the main thread after a successful buy-out
     * by deposit or order cancel.
     */
    public interface Cancel
    {
        void onCancel();
    }

    /**
     * Shows a scan-error alert whose one button dismisses it, only when resultCode is 400;
     * requestCode is not read, so e.g. resultCode -1 or 0 shows nothing.
     */
    public static void handleActivityResult(Activity activity, int requestCode, int resultCode) {
        if (resultCode == 400) {//扫码错误
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle("二维码扫描错误");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
        }
    }
}
