/*
 * Lets the banner widget load each item through Glide, which takes the item object as its source,
 * such as a URL or a resource, and puts it into the given ImageView.
 */
package com.zalrilia.android.trunk.loader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {


    @Override
    public void displayImage(Context context, Object o, ImageView imageView) {

        Glide.with(context).load(o).into(imageView);

    }


}
