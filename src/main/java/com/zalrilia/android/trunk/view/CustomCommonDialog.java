/*
 * Factories for the app's framed dialogs. Every factory passes a title, a content view and button
 * texts to create, which inflates the shared frame, wires the buttons and sizes the window. The
 * Builder constructor stores its context in a static field that all the factories read, so a
 * Builder must be made with the right context before any factory is called, including the static
 * detailsDialog. The buttons close the dialog and then call OnButton actions, which mostly forward
 * to an AlertCallback.
 */
package com.zalrilia.android.trunk.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailData;
import com.zalrilia.android.trunk.commoditydetails.ProductDetailsActivity;
import com.zalrilia.android.trunk.data.Url;
import com.zalrilia.android.trunk.entry.AlertCallback;
import com.zalrilia.android.trunk.home.beans.GoodSkuSpecValues;
import com.zalrilia.android.trunk.home.beans.GoodSpec;
import com.zalrilia.android.trunk.home.beans.Parameter;
import com.zalrilia.android.trunk.myorder.MyGoodsData;
import com.zalrilia.android.trunk.utils.DisplayUtil;
import com.zalrilia.android.trunk.utils.ScreenSizeUtils;
import com.zalrilia.android.trunk.utils.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The app's framed dialogs: a title, a content area and one or two buttons. Each factory returns
 * the dialog unshown. A button closes the dialog and then calls the AlertCallback; the left button
 * of a two-button dialog only closes it, unless noted.
 */
public class CustomCommonDialog {

    /**
     * Page with the rental rules (usage, return and damage terms).
     */
    public static final String RULE_URL = Url.URL + "html/rule";

    public static class Builder {

        /**
         * The context of the last Builder made; detailsDialog is static and uses it too.
         */
        private static Context context;

        public Builder(Context context) {
            Builder.context = context;
        }

        private interface OnButton {
            void onClick(Dialog dialog);
        }

        /**
         * left may be null for a single-button dialog.
         */
        private static Dialog create(String title, View content, String left, final OnButton onLeft,
                                     String right, final OnButton onRight) {
            // Uses the static context, so the dialog belongs to whichever context the last Builder
            // received.
            final Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View view = View.inflate(context, R.layout.custom_common_dialog, null);
            ((TextView) view.findViewById(R.id.tv_ccd_title)).setText(title);
            ((FrameLayout) view.findViewById(R.id.fl_ccd_content)).addView(content);
            TextView tvLeft = view.findViewById(R.id.tv_ccd_left);
            TextView tvRight = view.findViewById(R.id.tv_ccd_right);
            // With no left button, the divider beside it is hidden too, so the right button stands
            // alone.
            if (left == null) {
                tvLeft.setVisibility(View.GONE);
                view.findViewById(R.id.v_ccd_divider).setVisibility(View.GONE);
            } else {
                tvLeft.setText(left);
                tvLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the action runs, so an action can open
                        // another dialog without both showing at once.
                        dialog.dismiss();
                        if (onLeft != null) {
                            onLeft.onClick(dialog);
                        }
                    }
                });
            }
            tvRight.setText(right);
            tvRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (onRight != null) {
                        onRight.onClick(dialog);
                    }
                }
            });
            // The content is set before the window attributes, so the width applies to the final
            // layout.
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                WindowManager.LayoutParams l = window.getAttributes();
                // The width is 85% of the screen width, for example 1080 px × 0.85 = 918 px. The
                // height follows the content.
                l.width = (int) (ScreenSizeUtils.getInstance(context).getScreenWidth() * 0.85f);
                l.height = WindowManager.LayoutParams.WRAP_CONTENT;
                l.gravity = Gravity.CENTER;
                window.setAttributes(l);
            }
            return dialog;
        }

        private static TextView text(String s) {
            TextView tv = new TextView(context);
            tv.setText(s);
            // Builds the shared plain-text content: dark grey text at 15 sp with a 1.2
            // line-spacing multiplier.
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setTextSize(15);
            tv.setLineSpacing(0, 1.2f);
            return tv;
        }

        /**
         * The callback is called with no null check, so it must not be null when the button is
         * pressed.
         */
        private static OnButton confirm(final AlertCallback callback) {
            return new OnButton() {
                @Override
                public void onClick(Dialog dialog) {
                    callback.doConfirm();
                }
            };
        }

        /**
         * One "key: value" line per parameter, scrolling when long.
         */
        private static Dialog parameterDialog(String title, List<Parameter> parameters) {
            // A null list gives an empty scroll area that has only the "确定" button.
            ScrollView scrollView = new ScrollView(context);
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            if (parameters != null) {
                for (Parameter p : parameters) {
                    // Each row is "key：value", joined with a full-width colon and followed by 8 dp
                    // of bottom padding.
                    TextView tv = text(p.getPkey() + "：" + p.getPvalue());
                    tv.setPadding(0, 0, 0, DisplayUtil.dip2px(context, 8));
                    rows.addView(tv);
                }
            }
            scrollView.addView(rows);
            return create(title, scrollView, null, null, "确定", null);
        }

        public Dialog webviewDialog() {
            WebView webView = new WebView(context);
            // A plain WebViewClient makes links load inside this WebView rather than in another
            // app.
            webView.setWebViewClient(new WebViewClient());
            webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(context, 360)));
            webView.loadUrl(RULE_URL);
            return create("使用规则", webView, null, null, "我知道了", null);
        }

        /**
         * One row of choices per spec, in the sorted order ProductDetailsActivity.computeTool uses.
         * Confirm writes the picked value indexes into the activity's selectindex, then calls
         * doConfirm().
         */
        public Dialog selectMultSpecDialog(final AlertCallback callback, ProductDetailData productDetailData) {
            // Starts as an empty list, so missing product data gives a dialog with no rows whose
            // confirm still calls doConfirm().
            List<GoodSpec> specs = new ArrayList<>();
            if (productDetailData != null && productDetailData.getData() != null
                    && productDetailData.getData().getGoodsSpecList() != null) {
                specs = productDetailData.getData().getGoodsSpecList();
                // Sorts the specs in place so that row j matches index j of selectindex.
                Collections.sort(specs);
            }
            // If the dialog was not built from a ProductDetailsActivity, the picks start at 0 and
            // confirming writes them nowhere.
            final ProductDetailsActivity activity = context instanceof ProductDetailsActivity ? (ProductDetailsActivity) context : null;
            final int[] picked = new int[specs.size()];
            // The saved picks are copied only when their count matches the number of specs.
            // Otherwise every row starts at index 0, so the first value is checked. For example,
            // selectindex {1,0} with two specs checks the second value in row 0 and the first in
            // row 1.
            if (activity != null && activity.selectindex.length == picked.length) {
                System.arraycopy(activity.selectindex, 0, picked, 0, picked.length);
            }
            LinearLayout rows = new LinearLayout(context);
            rows.setOrientation(LinearLayout.VERTICAL);
            for (int j = 0; j < specs.size(); j++) {
                final int spec = j;
                ArrayList<GoodSkuSpecValues> values = specs.get(j).getGoodsSpecValuesList();
                rows.addView(text(specs.get(j).getSpecName()));
                RadioGroup group = new RadioGroup(context);
                group.setOrientation(RadioGroup.HORIZONTAL);
                if (values != null) {
                    Collections.sort(values);
                    for (int k = 0; k < values.size(); k++) {
                        RadioButton rb = new RadioButton(context);
                        // A unique id lets the RadioGroup track the checked button and lets
                        // findViewById(checkedId) find it again.
                        rb.setId(View.generateViewId());
                        rb.setText(values.get(k).getSpecValue());
                        // The tag holds the button's index in the sorted value list, and it is
                        // what gets stored in picked.
                        rb.setTag(k);
                        group.addView(rb);
                        if (k == picked[j]) {
                            rb.setChecked(true);
                        }
                    }
                }
                // The listener is added after the initial setChecked, so it reacts only to the
                // user's own changes.
                group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkedId) {
                        View rb = group.findViewById(checkedId);
                        if (rb != null) {
                            picked[spec] = (Integer) rb.getTag();
                        }
                    }
                });
                // The horizontal scroll lets a row with many values scroll sideways instead of
                // being clipped.
                HorizontalScrollView scroll = new HorizontalScrollView(context);
                scroll.addView(group);
                rows.addView(scroll);
            }
            ScrollView scrollView = new ScrollView(context);
            scrollView.addView(rows);
            return create("选择规格", scrollView, "取消", null, "确定", new OnButton() {
                @Override
                public void onClick(Dialog dialog) {
                    if (activity != null) {
                        // Hands the activity the picked array only on confirm. Cancel leaves
                        // selectindex as it was, because picked started as a copy.
                        activity.selectindex = picked;
                    }
                    callback.doConfirm();
                }
            });
        }

        public Dialog paramsDialog(List<Parameter> parameters) {
            return parameterDialog("产品参数", parameters);
        }

        public static Dialog detailsDialog(List<Parameter> parameters) {
            return parameterDialog("套餐详情", parameters);
        }

        /**
         * forceUpdata "1" hides "以后再说", keeps the dialog open after "立即更新" and blocks
         * closing it by back or a touch outside.
         */
        public Dialog createUpdateDialog(String forceUpdata, String note, final AlertCallback callback) {
            // Any value other than "1", including null, gives the normal dialog with a "以后再说"
            // button.
            final boolean force = "1".equals(forceUpdata);
            Dialog dialog = create("发现新版本", text(note == null ? "" : note), force ? null : "以后再说", null,
                    "立即更新", confirm(callback));
            if (force) {
                dialog.setCancelable(false);
                // Replaces the click listener set by create, so in a forced update "立即更新" calls
                // doConfirm() without closing the dialog.
                final View update = dialog.findViewById(R.id.tv_ccd_right);
                update.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.doConfirm();
                    }
                });
            }
            return dialog;
        }

        public Dialog examineCargoIngDialog(AlertCallback callback) {
            return create("验货中", text("您归还的商品正在验货，验货完成后即可结算，请耐心等待。"), null, null,
                    "我知道了", confirm(callback));
        }

        /**
         * Inspection done: shows the amount due at settlement; "去支付" calls doConfirm().
         */
        public Dialog examineCargoDialog(MyGoodsData.DataBean.ContentBean item, AlertCallback callback) {
            // The amount is item.getTotalMoney() formatted by TextUtils.keepTwo; the item must not
            // be null.
            return create("验货完成", text("商品验货已完成，需支付费用 ¥" + TextUtils.keepTwo(item.getTotalMoney())
                    + "，支付后完成归还结算。"), "取消", null, "去支付", confirm(callback));
        }

        public Dialog backDialog(AlertCallback callback) {
            return create("归还商品", text("确认要归还该商品吗？请将商品完好打包后寄回。"), "取消", null,
                    "确认归还", confirm(callback));
        }

        /**
         * Buy-out at the item's priceBought: the left button pays with the deposit (doConfirm(2)),
         * the right one pays online (doConfirm(1)).
         */
        public Dialog buyedDialog(MyGoodsData.DataBean.ContentBean item, final AlertCallback callback) {
            // Unlike the other two-button dialogs, the left button here does more than close: each
            // button dismisses the dialog and then passes its payment mode to doConfirm.
            return create("买断商品", text("买断价格 ¥" + TextUtils.keepTwo(item.getPriceBought())
                    + "，请选择支付方式。"), "押金抵扣", new OnButton() {
                @Override
                public void onClick(Dialog dialog) {
                    callback.doConfirm(2);
                }
            }, "在线支付", new OnButton() {
                @Override
                public void onClick(Dialog dialog) {
                    callback.doConfirm(1);
                }
            });
        }
    }
}
