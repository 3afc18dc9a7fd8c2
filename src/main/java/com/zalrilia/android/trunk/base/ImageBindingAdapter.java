package com.zalrilia.android.trunk.base;

import android.databinding.BindingAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Data-binding adapters of the app; called statically by the binding classes.
 */
public class ImageBindingAdapter {

    /**
     * Used in layouts as avatarImage. It is static, so DataBindingComponent needs nothing for it.
     */
    @BindingAdapter("avatarImage")
    public static void setAvatarImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }
}
