/*
 * Carries the four lists a home-screen reply holds: topics, new goods, classes and banners. Each
 * list is read and replaced only through its getter and setter, with no copy made, and the class
 * is Serializable so a whole instance can be stored in an Intent extra or a Bundle.
 */
package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class DataBean implements Serializable {
    private ArrayList<GoodTopic> goodsTopic;

    public ArrayList<GoodTopic> getGoodsTopic() {
        return goodsTopic;
    }

    public void setGoodsTopic(ArrayList<GoodTopic> goodsTopic) {
        this.goodsTopic = goodsTopic;
    }

    public ArrayList<GoodsNew> getGoodsNews() {
        return goodsNews;
    }

    public void setGoodsNews(ArrayList<GoodsNew> goodsNews) {
        this.goodsNews = goodsNews;
    }

    public ArrayList<GoodClass> getGoodsClass() {
        return goodsClass;
    }

    public void setGoodsClass(ArrayList<GoodClass> goodsClass) {
        this.goodsClass = goodsClass;
    }

    public ArrayList<Banner> getBanner() {
        return banner;
    }

    public void setBanner(ArrayList<Banner> banner) {
        this.banner = banner;
    }

    private ArrayList<GoodsNew> goodsNews;
    private ArrayList<GoodClass> goodsClass;
    private ArrayList<Banner> banner;
}
