package com.zalrilia.android.trunk.category.beans;

import com.zalrilia.android.trunk.commoditydetails.beans.ProductDetail;
import com.zalrilia.android.trunk.data.PageData;

/**
 * A page of search results (FDataBean.goodsPage). Not home.beans.DataBean.
 */
public class DataBean extends PageData<ProductDetail> {
}
