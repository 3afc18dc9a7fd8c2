package com.zalrilia.android.trunk.commoditydetails;

import com.zalrilia.android.trunk.bean.KeyVlueBean;

/**
 * A product parameter row; the same key/value pair as KeyVlueBean.
 */
public class PremarkData extends KeyVlueBean {
}
