/*
 * Builds every title-bar screen in onCreate. It inflates the shared base layout, inflates the
 * subclass content from layId() into linCent, and fills the title from setTitle(). It then sets
 * the content view and hands the base view to onViewAdd. Helpers let a subclass make the back
 * arrow close the screen, ask about and hide the soft keyboard, and download and install an update
 * apk behind the loading dialog inherited from MBaseActivity.
 */
package com.zalrilia.android.trunk.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrilia.android.trunk.R;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * Title-bar screen base: R.layout.activity_base holds the title bar and the content area linCent,
 * into which layId() is inflated (nothing for 0). onViewAdd gets the whole base view, so both
 * title-bar and content ids can be looked up in it.
 */
public abstract class BaseActivity extends MBaseActivity {
    protected Resources resources;
    /**
     * Loaded once in onCreate from R.string.rmb, before any subclass callback runs.
     */
    protected String rmb;
    protected TextView tvCtile;
    protected TextView tvTitleRight;
    protected View leftBack;
    protected LinearLayout linCent;

    /**
     * Called twice in onCreate, once for the zero check and once for the inflate, so it must
     * return the same id each time.
     */
    public abstract int layId();

    public abstract String setTitle();

    /**
     * Called synchronously in onCreate, after setContentView, with the base view.
     */
    public abstract void onViewAdd(View view);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resources = getResources();
        rmb = resources.getString(R.string.rmb);
        // The layout is inflated with a null parent, so the root's own layout_ attributes are
        // dropped; setContentView(view) later gives it full-window size.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_base, null);
        leftBack = view.findViewById(R.id.left_back);
        ((ImageView) view.findViewById(R.id.iv_title_back)).setImageResource(R.mipmap.back);
        tvCtile = (TextView) view.findViewById(R.id.tv_title);
        tvTitleRight = (TextView) view.findViewById(R.id.tv_title_right);
        linCent = (LinearLayout) view.findViewById(R.id.lin_cent);
        if (layId() != 0) {
            // attachToRoot true adds the content straight into linCent, so the subclass needs no
            // addView of its own.
            LayoutInflater.from(this).inflate(layId(), linCent, true);
        }
        // setTitle runs before setContentView and onViewAdd, so it cannot rely on views a subclass
        // looks up in onViewAdd.
        tvCtile.setText(setTitle());
        setContentView(view);
        // View fields a subclass assigns in onViewAdd stay null during any earlier code in
        // onCreate.
        onViewAdd(view);
    }

    /**
     * 左上角返回键关闭页面
     */
    public void finishLef() {
        // The back arrow does nothing until a subclass calls finishLef, which only installs this
        // listener.
        leftBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public boolean isSoftInputShow() {
        // peekDecorView is null before the window's decor exists, and a view without a window
        // token has no keyboard attached, so both cases give false.
        View view = getWindow().peekDecorView();
        if (view != null && view.getWindowToken() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // isActive() with no argument asks whether any view is active for input, which is not
            // the same as the keyboard being visible.
            return imm.isActive();
        }
        return false;
    }

    /**
     * 收起软键盘
     */
    public void closeKeybord(View view, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view only supplies the window token, so any view in the same window works here.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Downloads the update apk into the app's cache and opens the system installer
     * (FileProvider authority <package>.fileprovider on API 24+).
     */
    public void downFile(String url, final Activity activity) {
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache directory is the fallback.
        File dir = activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir();
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(new File(dir, "update.apk").getAbsolutePath());
        // With auto-rename off, the file keeps the exact update.apk path set above rather than
        // taking a name from the response.
        params.setAutoRename(false);
        // The dialog opens before the request; onFinished closes it after success, error or cancel
        // alike.
        startNetworkLoad("下载中...");
        x.http().get(params, new Callback.CommonCallback<File>() {
            @Override
            public void onSuccess(File file) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                Uri uri;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                } else {
                    uri = Uri.fromFile(file);
                }
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On failure the user only sees a toast; no retry is attempted.
                Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                closeNetworkLoad();
            }
        });
    }
}
