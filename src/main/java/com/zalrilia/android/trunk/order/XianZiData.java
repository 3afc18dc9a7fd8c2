/*
 * Holds shared constants, namely a database name and version, two table names and four key
 * strings, plus a static list of XiangziBean items shared by any code that reads
 * XianZiData.listDatas.
 */
package com.zalrilia.android.trunk.order;

import com.zalrilia.android.trunk.bean.XiangYuBean;

import java.util.List;

public class XianZiData {
    /**
     * Static and not initialised here, so it stays null until some code assigns it.
     */
    public static List<XiangYuBean.XiangziBean> listDatas;
    public static final String DB_NAME="XiangYu.db";//数据库名
    public static final String TABLE_NAME="my_address";//表名
    public static final String TABLE_PERSONA_NAME="persona_order";//表名
    public static final int DB_VERSION=1;//版本号
    public static final String NUMBER="number";
    public static final String PRICE="price";
    public static final String POSITI0N_PRICE="positionPrice";
    public static final String SKY="sky";
}
