package com.zalrilia.android.trunk.data;

import java.util.List;

/**
 * Legacy product list; each product has the fields of the v1 product detail (title, avator, cashpledge, rent).
 */
public class ProductsData extends BaseResponse<List<ProductsData.DataBean>> {

    /**
     * Adds no fields, so every list item has exactly the v1 detail fields, e.g. title and rent.
     */
    public static class DataBean extends ProductDetailsData.DataBean {
    }
}
