package com.zalrilia.android.trunk.home.beans;

import com.zalrilia.android.trunk.commoditydetails.beans.ProductDetail;

/**
 * A product in a home list; it carries the product fields (uuid, name, title, imgMain, minPrice,
 * goodsTagList).
 */
public class GoodsNew extends ProductDetail {
}
