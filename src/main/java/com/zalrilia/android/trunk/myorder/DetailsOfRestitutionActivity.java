/*
 * Shows the details of a returned item for the order whose id is held in the static orderId field.
 * The productUsingStatus extra decides which request is made. "giveback" loads return information
 * such as receiver, address and pickup time, while any other value loads the restore detail. In
 * that case the reply's own status reruns initUIData, and its item and payment states fill the
 * label and value rows. When the damage fee is unpaid, the reply is kept in obsData, and a tap on
 * the fee row passes the amount and box number to WXPayEntryActivity through its static fields.
 */
package com.zalrilia.android.trunk.myorder;

import android.content.Intent;
import android.databinding.ObservableField;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.BaseActivity;
import com.zalrilia.android.trunk.utils.DateTimeUtil;
import com.zalrilia.android.trunk.utils.PhoneUtils;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DetailsOfRestitutionActivity extends BaseActivity {

    private TextView tvName;
    private TextView tvPhone;
    private TextView tvAddress;
    private TextView tvRecycleTime;
    /**
     * Read from the intent in onViewAdd; initData and initUIData call methods on it, so the extra
     * must be present, while setTitle accepts null.
     */
    private String productUsingStatus;
    private View rlAddress;
    /**
     * tvL1 to tvL4 receive row captions and tvV1 to tvV4 the matching values; each of the two
     * requests fills them differently.
     */
    private TextView tvL1;
    private TextView tvL2;
    private TextView tvL3;
    private TextView tvL4;
    private TextView tvV1;
    private TextView tvV2;
    private TextView tvV3;
    private TextView tvV4;
    /**
     * Static, so it must be assigned before this activity starts; initData copies it into a local
     * when building the request.
     */
    public static String orderId;
    private RelativeLayout rlNo;
    /**
     * Stays empty unless a restore-detail reply with pay status NOPAY arrives; the click handler
     * on lin4 reads it.
     */
    private ObservableField<RestoreDetailData.DataBean> obsData=new ObservableField<>();
    private ImageView iv4;
    private RelativeLayout rl41;
    private TextView tvV41;
    private LinearLayout lin4;
    private RelativeLayout.LayoutParams lp41;
    private TextView tvOwnExpress;

    @Override
    public void onViewAdd(View contentView) {
        productUsingStatus = getIntent().getStringExtra("productUsingStatus");
        tvName = (TextView) contentView.findViewById(R.id.tv_name);
        tvPhone = (TextView) contentView.findViewById(R.id.tv_phone);
        tvAddress = (TextView) contentView.findViewById(R.id.tv_address);
        tvRecycleTime = (TextView) contentView.findViewById(R.id.tv_recycleTime);
        rlAddress = contentView.findViewById(R.id.rl_address);
        tvL1 = (TextView) contentView.findViewById(R.id.tv_l1);
        tvL2 = (TextView) contentView.findViewById(R.id.tv_l2);
        tvL3 = (TextView) contentView.findViewById(R.id.tv_l3);
        tvL4 = (TextView) contentView.findViewById(R.id.tv_l4);
        tvV1 = (TextView) contentView.findViewById(R.id.tv_v1);
        tvV2 = (TextView) contentView.findViewById(R.id.tv_v2);
        tvV3 = (TextView) contentView.findViewById(R.id.tv_v3);
        tvV4 = (TextView) contentView.findViewById(R.id.tv_v4);
        iv4 = (ImageView) contentView.findViewById(R.id.iv4);
        tvV41 = (TextView) contentView.findViewById(R.id.tv_v41);
        rl41 = (RelativeLayout) contentView.findViewById(R.id.rl41);
        rlNo = (RelativeLayout) contentView.findViewById(R.id.rl_no);
        lin4 = (LinearLayout) contentView.findViewById(R.id.lin4);
        lp41= (RelativeLayout.LayoutParams) rl41.getLayoutParams();
        finishLef();
        // initUIData applies the intent's status at once; in the restore-detail case the reply
        // later calls it again with the server's status.
        initData();
        // 初始化UI
        initUIData(productUsingStatus);
    }

    // 初始化UI
    private void initUIData(String productUsingStatus) {
        // A switch on a String throws NullPointerException when the value is null; values other
        // than the two cases leave the views unchanged.
        switch (productUsingStatus) {
            case "giveback":
                rlAddress.setVisibility(View.VISIBLE);
                tvCtile.setText("归还信息详情");
                break;
            case "givenback":
                rlAddress.setVisibility(View.GONE);
                // In the restore-detail path this is the only place tvV2 is filled, next to the
                // "归还状况" caption set in initData.
                tvV2.setText("已归还");
                tvCtile.setText("归还详情");
                break;

        }
    }


    private void initData() {
        String token = getBearer()+getCurrentToken();
        String orderId = DetailsOfRestitutionActivity.orderId;
        // Compares the intent value, not a server status, and throws if the extra was absent.
        if (productUsingStatus.equals("giveback")) {
            // 获取归还数据
            DetailsOfRestitutionServer.Factory.create().getDorData(token, orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<DetailsOfRestitutionData>() {
                        @Override
                        public void onCompleted() {

                        }

                        // Errors are ignored in both branches, leaving the views as the layout
                        // defines them.
                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(DetailsOfRestitutionData dorData) {
                            if (dorData.getCode().equals("200")) {
                                DetailsOfRestitutionData.DataBean data = dorData.getData();
                                tvName.setText(data.getReceiver());
                                // The phone number is shown through PhoneUtils.phone3 rather than
                                // as received.
                                tvPhone.setText(PhoneUtils.phone3(data.getPhone()));
                                // Province, city, area and village are joined in that order with
                                // no separator between them.
                                String address = data.getProvince() + data.getCity() + data.getArea() + data.getVillage();
                                tvAddress.setText(address);
                                tvL1.setText("归还方式");
                                // When isOwnExpress is false only the method caption is set, and
                                // tvV1 and the second row keep their layout text.
                                if (data.isOwnExpress()) {

                                    tvV1.setText("上门回收");
                                    tvL2.setText("上门回收时间");
                                    // The recycle time string is parsed by strToDateDorp and
                                    // reformatted by DateToMMdd before the half-day suffix is
                                    // added.
                                    String MMdd = DateTimeUtil.DateToMMdd(DateTimeUtil.strToDateDorp(data.getRecycleTime()));
                                    // Only exactly "am" gives the morning suffix; any other value
                                    // gives the afternoon one, and a null recycleTimeAt would
                                    // throw here.
                                    if (data.getRecycleTimeAt().equals("am")) {
                                        tvV2.setText(MMdd + "  " + "上午");
                                    } else {
                                        tvV2.setText(MMdd + "  " + "下午");
                                    }
                                }
                            }
                        }
                    });
        }else{
            DetailsOfRestitutionServer.Factory.create().getRestoreDetailData(token,orderId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<RestoreDetailData>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(RestoreDetailData restoreDetailData) {
                            if(restoreDetailData.getCode().equals("200")){
                                RestoreDetailData.DataBean data = restoreDetailData.getData();
                                String productusingstatus = data.getProductusingstatus();
                                // Reruns the view setup with the server's status, which can differ
                                // from the intent's, so a "givenback" reply hides the address
                                // block and marks the item as returned.
                                initUIData(productusingstatus);
                                String productstatus = data.getProductstatus();//物品状态
                                tvL1.setText("物品编号");
                                tvV1.setText(data.getBoxNo());
                                tvL2.setText("归还状况");
                                tvL3.setText("物品状况");
                                // Only "completion" counts as intact; every other product status
                                // is shown as damaged and reveals the fee row.
                                if(productstatus.equals("completion")){
                                    tvV3.setText("完好");
                                }else{
                                    tvV3.setText("破损");
                                    lin4.setVisibility(View.VISIBLE);
                                    // Four pay states are handled; any other value leaves the fee
                                    // row visible with its layout text.
                                    if(data.getPaystatus().equals("NONEEDPAY")) {
                                        tvV4.setText("无需支付");
                                        iv4.setVisibility(View.GONE);
                                        tvV4.setTextColor(resources.getColor(R.color.black));
                                        tvL4.setText("破损维修费");
                                    }else if(data.getPaystatus().equals("NOCONFIRMED")){
                                        tvV4.setText("待定");
                                        iv4.setVisibility(View.GONE);
                                        tvV4.setTextColor(resources.getColor(R.color.black));
                                        tvL4.setText("破损维修费");
                                    }else if(data.getPaystatus().equals("NOPAY")){
                                        tvV4.setText("未支付");
                                        tvV4.setTextColor(resources.getColor(R.color.tabsColor));
                                        iv4.setVisibility(View.VISIBLE);
                                        rl41.setVisibility(View.VISIBLE);
                                        lin4.setEnabled(true);
                                        obsData.set(data);
                                        // The amount is appended to the caption, so a damagemoney
                                        // of 15 gives "破损维修费：15元".
                                        tvL4.setText("破损维修费：" + data.getDamagemoney()+"元");
                                    }else if(data.getPaystatus().equals("PAYDONE")){
                                        iv4.setVisibility(View.GONE);
                                        rl41.setVisibility(View.GONE);
                                        tvL4.setTextColor(resources.getColor(R.color.black));
                                        tvL4.setText("破损维修费：" + data.getDamagemoney()+"元");
                                        tvV41.setText("已支付");
                                        // A disabled view does not fire its click listener, so a
                                        // paid fee can no longer open the pay screen.
                                        lin4.setEnabled(false);

                                    }

                                }

                            }
                        }
                    });
        }
        // Registered right after the request starts and before any reply arrives, in both
        // branches.
        initEvent();

    }

    private void initEvent() {
      lin4.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {

              // obsData is empty unless the last reply was NOPAY; in any other state there is
              // nothing to pay.
              if (obsData.get() == null) return;
              // Payment parameters are passed to WXPayEntryActivity through its static fields, so
              // they are written before startActivity.
              WXPayEntryActivity.payMold=3;
              WXPayEntryActivity.cashpledge=Double.valueOf(obsData.get().getDamagemoney());
              WXPayEntryActivity.productId=obsData.get().getBoxNo();
              startActivity(new Intent(DetailsOfRestitutionActivity.this,WXPayEntryActivity.class));
          }
      });
    }

    @Override
    public String setTitle() {
        // Unlike initData, this returns an empty title when the extra is missing; any non-null
        // value other than "giveback" gets the restore-detail title.
        if (productUsingStatus != null) {
            if (productUsingStatus.equals("giveback")) {
                return "归还信息详情";
            } else {
                return "归还详情";
            }

        }
        return "";
    }

    @Override
    public int layId() {
        return R.layout.activity_details_of_restitution;
    }
}
