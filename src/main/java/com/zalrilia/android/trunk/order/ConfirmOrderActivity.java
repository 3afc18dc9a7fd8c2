/*
 * Shows a single rental order before payment: the product and SKU arrive as intent extras, the
 * deposit total is the SKU's deposit price times the chosen quantity minus a reduction, and the
 * delivery address is fetched from the server or picked on a separate screen. onCreate reads the
 * extras and calls initView, which starts the asynchronous address load and fills the product
 * views. The +/− handlers change productnum and call computeTools to refresh every price view. The
 * address lands in addressData either from the fetch, through selectAddress, or from
 * onActivityResult after the picker returns. Confirming copies the address, total, quantity and
 * SKU into static fields of WXPayEntryActivity, starts it and closes this screen.
 */
package com.zalrilia.android.trunk.order;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.base.MBaseActivity;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailData;
import com.zalrilia.android.trunk.data.AddressData;
import com.zalrilia.android.trunk.home.beans.GoodSku;
import com.zalrilia.android.trunk.order.view.AddrTestActivity;
import com.zalrilia.android.trunk.order.view.OrderServer;
import com.zalrilia.android.trunk.utils.PhoneUtils;
import com.zalrilia.android.trunk.utils.TextUtils;
import com.zalrilia.android.trunk.view.CustomCommonDialog;
import com.zalrilia.android.trunk.wxapi.WXPayEntryActivity;

import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 确认订单页
 */

public class ConfirmOrderActivity extends MBaseActivity {


    @BindView(R.id.left_back)
    FrameLayout leftBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_title_right)
    TextView tvTitleRight;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.iv_address_left)
    ImageView ivAddressLeft;
    @BindView(R.id.tv_receiver)
    TextView tvReceiver;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.lin_my_addr)
    RelativeLayout linMyAddr;
    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvSpec)
    TextView tvSpec;
    @BindView(R.id.tvRent)
    TextView tvRent;
    @BindView(R.id.tvDetails)
    TextView tvDetails;
    @BindView(R.id.tvRentDesc)
    TextView tvRentDesc;
    @BindView(R.id.ivAdd)
    ImageView ivAdd;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.ivJian)
    ImageView ivJian;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lin_select_time)
    LinearLayout linSelectTime;
    @BindView(R.id.tv_price_bottom0)
    TextView tvPriceBottom0;
    @BindView(R.id.lin_price_bottom)
    LinearLayout linPriceBottom;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.lin_add)
    LinearLayout linAdd;
    @BindView(R.id.lin_add_address)
    LinearLayout linAddAddress;
    @BindView(R.id.tvBackRent)
    TextView tvBackRent;
    @BindView(R.id.tvmitigate)
    TextView tvmitigate;
    /**
     * Product passed under the "data" extra; initView reads its image and title from it, and the
     * details dialog reads its pack list.
     */
    private ProductDetailData productDetailData;
    /**
     * SKU passed under the "sku" extra; its deposit price drives every amount on the page, and its
     * spec values and first price tier fill the description.
     */
    private GoodSku goodSku;
    /**
     * Amount shown as the payable deposit and handed to the payment screen; it is recomputed as
     * deposit × quantity − mitigate.
     */
    private double totalPrice;
    /**
     * Address sent with the order; it stays null until the fetch finds a match or the picker
     * returns one.
     */
    private AddressData.Datas addressData;
    /**
     * When null, the fetched list is searched for the default address; otherwise it is searched
     * for the entry with this uuid.
     */
    private String uuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirm_order);
        ButterKnife.bind(this);

        // getSerializableExtra returns null for an absent key, so a missing "sku" extra makes the
        // next line throw on goodSku.
        productDetailData = (ProductDetailData) getIntent().getSerializableExtra("data");
        goodSku = (GoodSku) getIntent().getSerializableExtra("sku");
        // productnum and mitigate are declared below, but their initializers run at construction,
        // so here they are 1 and 0 and the total equals one deposit.
        totalPrice = goodSku.getDepositPrice() * productnum - mitigate;
        // The add-address prompt stays visible until loadAddressData reports at least one saved
        // address.
        linAddAddress.setVisibility(View.VISIBLE);
        linMyAddr.setVisibility(View.GONE);
        initView();
    }

    /**
     * Quantity of the SKU; it starts at 1 and the minus handler never lets it go below 1.
     */
    private int productnum = 1;
    /**
     * Amount subtracted from the deposit total in computeTools; it starts at 0.
     */
    private double mitigate = 0;

    /**
     * loadAddressData only starts the request here; its result arrives later on the main thread,
     * after the product views below are already filled.
     */
    public void initView() {
        loadAddressData();
        Glide.with(this).load(productDetailData.getData().getImgMain()).into(ivImg);
        tvName.setText(productDetailData.getData().getTitle());
        tvTitle.setText("确认订单");
        // The spec label joins up to two spec value names with ";", so values "Red" and "XL" give
        // "Red;XL".
        if (goodSku.getGoodsSkuSpecValuesList().size() == 2) {
            tvSpec.setText(goodSku.getGoodsSkuSpecValuesList().get(0).getSpecValName() + ";" + goodSku.getGoodsSkuSpecValuesList().get(1).getSpecValName());
        }
        if (goodSku.getGoodsSkuSpecValuesList().size() == 1) {
            tvSpec.setText(goodSku.getGoodsSkuSpecValuesList().get(0).getSpecValName());
        }
        if (goodSku.getGoodsSkuSpecValuesList().size() == 0) {
            tvSpec.setText("");
        }
        tvRent.setText("押金:¥" + TextUtils.keepTwo(goodSku.getDepositPrice()));
        // Only the first entry of the SKU's price list is read, so that list must hold at least
        // one entry.
        tvRentDesc.setText("租期满" + goodSku.getGoodsPriceList().get(0).getEndDays() + "天,日租金低至¥" + TextUtils.keepTwo(goodSku.getGoodsPriceList().get(0).getPrice()) + "元");
        tvMode.setText("¥" + TextUtils.keepTwo(goodSku.getDepositPrice()));
        tvBackRent.setText("归还商品退还押金¥" + TextUtils.keepTwo(goodSku.getDepositPrice()));
        tvPriceBottom0.setText(TextUtils.keepTwo(goodSku.getDepositPrice()));
        // Initial reduction text; computeTools later writes the raw double instead, for example
        // "0.0".
        tvmitigate.setText("0.00");
    }

    /**
     * Called after each quantity change. With deposit 150, quantity 2 and mitigate 0, totalPrice
     * is 300 for the payable and bottom views, while the refund line shows deposit × quantity =
     * 300 with no mitigate subtracted.
     */
    public void computeTools() {
        totalPrice = goodSku.getDepositPrice() * productnum - mitigate;
        tvMode.setText("¥" + TextUtils.keepTwo(totalPrice));
        tvmitigate.setText("" + mitigate);
        tvBackRent.setText("归还商品退还押金¥" + TextUtils.keepTwo(goodSku.getDepositPrice() * productnum));
        tvPriceBottom0.setText(TextUtils.keepTwo(totalPrice));
    }

    public void loadAddressData() {


        // The auth value is the bearer prefix joined with the current token. Work runs on the io
        // scheduler and results are delivered on the main thread, so onNext can touch views
        // directly.
        OrderServer.Factory.create().getAddress(getBearer() + getCurrentToken())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<AddressData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(AddressData addressData) {
                        Log.w("lxl", new Gson().toJson(addressData).toString());
                        // A response whose code is not the string "200" leaves the views as they
                        // are.
                        if (addressData.getCode().equals("200")) {
                            List<AddressData.Datas> addressDataList = addressData.getData();
                            // An empty list keeps the add-address prompt; a non-empty one swaps in
                            // the address card, which selectAddress then fills.
                            if (addressDataList.size() == 0) {
                                linAddAddress.setVisibility(View.VISIBLE);
                                linMyAddr.setVisibility(View.GONE);
                            } else {
                                linAddAddress.setVisibility(View.GONE);
                                linMyAddr.setVisibility(View.VISIBLE);
                                // uuid decides the lookup: null picks the default entry, and any
                                // other value picks the entry whose uuid equals it.
                                if (uuid == null) {
                                    selectAddress(addressDataList, true);
                                } else {
                                    selectAddress(addressDataList, false);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * When isDefault is true, the entry whose defaultAddress is "1" is shown; when false, the entry whose
     * uuid equals the field uuid is shown. If several match, the last one wins; if none match, the
     * views and addressData stay unchanged.
     */
    public void selectAddress(List<AddressData.Datas> datas, boolean isDefault) {
        for (int i = 0; i < datas.size(); i++) {
            AddressData.Datas d = datas.get(i);
            if (isDefault) {
                if (d.getDefaultAddress().equals("1")) {
                    tvReceiver.setText(d.getReceiver());
                    String s = PhoneUtils.phone3(d.getPhone());
                    tvPhone.setText(s);
                    // The parts are joined without separators, in the order province, city, area,
                    // village.
                    String address = d.getProvince() + d.getCity() + d.getArea() + d.getVillage();
                    tvAddress.setText(address);
                    addressData = datas.get(i);
                }

            } else {
                // This local shadows the field; the comparison below is against the field through
                // this.uuid, and d.getUuid() must not be null.
                String uuid = d.getUuid();
                if (uuid.equals(this.uuid)) {
                    tvReceiver.setText(d.getReceiver());
                    String s = PhoneUtils.phone3(d.getPhone());
                    tvPhone.setText(s);
                    addressData = datas.get(i);
                    String address = d.getProvince() + d.getCity() + d.getArea() + d.getVillage();
                    tvAddress.setText(address);
                }
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branch keys on resultCode, not requestCode, so the picker must finish with result
        // code 1002 and put the chosen address under the "data" extra.
        if (resultCode == 1002 && data != null) {
            Log.w("lxl", "选择完返回");
            addressData = (AddressData.Datas) data.getSerializableExtra("data");
            tvReceiver.setText(addressData.getReceiver());
            String s = PhoneUtils.phone3(addressData.getPhone());
            tvPhone.setText(s);
            String address = addressData.getProvince() + addressData.getCity() + addressData.getArea() + addressData.getVillage();
            tvAddress.setText(address);
            // A picked address always swaps the prompt for the address card, even when the fetch
            // found none.
            linAddAddress.setVisibility(View.GONE);
            linMyAddr.setVisibility(View.VISIBLE);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * One handler serves the seven clickable views, told apart by id.
     */
    @OnClick({R.id.left_back, R.id.lin_my_addr, R.id.tvDetails, R.id.ivAdd, R.id.ivJian, R.id.btn_confirm, R.id.lin_add_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.lin_my_addr:
            // The address card and the add prompt open the same picker; isTouch is a static set
            // before launch, "type" is "1", and 1002 is the request code.
            case R.id.lin_add_address:
                AddrTestActivity.isTouch = true;
                Intent it = new Intent(this, AddrTestActivity.class);

                it.putExtra("type", String.valueOf(1));
                startActivityForResult(it, 1002);
                break;
            case R.id.tvDetails:
                // The builder is constructed first and its instance is not kept; the dialog itself
                // comes from the static detailsDialog, built from the product's pack list.
                new CustomCommonDialog.Builder(this);
                CustomCommonDialog.Builder.detailsDialog(productDetailData.getData().getGoodsMainPackList()).show();
                break;

            case R.id.ivAdd:
                // The count text is updated before computeTools, so the quantity view and the
                // prices change together.
                productnum++;
                tvNum.setText("" + productnum);
                computeTools();
                break;
            case R.id.ivJian:
                // Stops at 1: a click at quantity 1 changes nothing and skips the recompute.
                if (productnum > 1) {
                    productnum--;
                    tvNum.setText("" + productnum);
                    computeTools();
                }

                break;
            case R.id.btn_confirm:
                // The payment screen reads these statics, so all of them must be set before
                // startActivity. addressData is null until an address is loaded or picked.
                if (addressData == null) {
                    Toast.makeText(this, "请设置送货地址", Toast.LENGTH_SHORT).show();
                    break;
                }
                WXPayEntryActivity.payMold = 0;
                WXPayEntryActivity.addressId = addressData.getUuid();
                WXPayEntryActivity.cashpledge = totalPrice;
                // productNum is taken as text from tvNum rather than from productnum; the two
                // agree once + or − has been pressed.
                WXPayEntryActivity.productNum = tvNum.getText().toString();
                WXPayEntryActivity.skuId = goodSku.getUuid();
                Intent intent = new Intent(this, WXPayEntryActivity.class);
                startActivity(intent);
                // Finishing after starting payment means going back from the payment screen skips
                // this one.
                finish();
                break;

        }
    }
}
