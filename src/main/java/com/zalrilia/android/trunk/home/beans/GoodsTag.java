package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;

/**
 * A tag image shown beside a product.
 */
public class GoodsTag implements Serializable {
    /**
     * Holds only an image address; a tag carries no text.
     */
    private String imgurl;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }
}
