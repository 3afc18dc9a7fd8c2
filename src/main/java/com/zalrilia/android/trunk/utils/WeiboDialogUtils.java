/*
 * Builds, shows and closes the loading dialog; createLoadingDialog shows it before returning, and
 * closeDialog is the matching call to dismiss it.
 */
package com.zalrilia.android.trunk.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalrilia.android.trunk.R;

/**
 * The loading dialog shown while a request runs: a spinner and a short text. Back cancels it; a
 * touch outside does not.
 */
public class WeiboDialogUtils {

    /**
     * Inflates the layout, writes msg into its tip text and shows the dialog at once, so the
     * caller keeps the returned Dialog only to close it later.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        View view = View.inflate(context, R.layout.weibo_loading_dialog, null);
        TextView tipTextView = view.findViewById(R.id.tv_loading_tip);
        tipTextView.setText(msg);
        Dialog loadingDialog = new Dialog(context);
        loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        loadingDialog.setContentView(view);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(false);
        Window window = loadingDialog.getWindow();
        if (window != null) {
            // The transparent window background lets only the inflated layout show, without the
            // default dialog frame behind it.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Safe to call with null or with a dialog that is already closed, since it dismisses only a
     * showing dialog.
     */
    public static void closeDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
