/*
 * Holds the detail of one product as plain data: ids, text, image URLs, flags, the minimum rental
 * days and price, and lists of tags, parameters, images, SKUs and specs. Each getter returns its
 * field as stored and each setter overwrites it, with no checks or defaults beyond Java's own, so
 * list fields stay null until set. Because it implements Serializable, every element type in its
 * lists must also be serializable for the whole object to serialize.
 */
package com.zalrilia.android.trunk.commoditydetails.beans;

import com.zalrilia.android.trunk.home.beans.GoodImage;
import com.zalrilia.android.trunk.home.beans.GoodSku;
import com.zalrilia.android.trunk.home.beans.GoodSpec;
import com.zalrilia.android.trunk.home.beans.GoodsTag;
import com.zalrilia.android.trunk.home.beans.Parameter;

import java.io.Serializable;
import java.util.List;

public class ProductDetail implements Serializable {

	private List<GoodsTag> goodsTagList;//商品标签list
	/**
	 * The parameter list, also typed Parameter, sits beside goodsMainPackList, so the two are told
	 * apart only by field, not by type.
	 */
	private List<Parameter> goodsMainParamsList;//商品类型 list
	private List<Parameter> goodsMainPackList;//主商品套餐list
	private String classId;//商品分类主键
	/**
	 * Creation and update times are kept as raw strings; nothing here parses or orders them.
	 */
	private String gmtCreated;
	private String gmtUpdated;
	//主商品缩略图
	private String goodsImageTemp;
	/**
	 * imgMain, mianImgUrl and goodsImageTemp are three separate string fields with no link kept
	 * between them here.
	 */
	private String imgMain;
	private String keywords;//标题
	private String mianImgUrl;	
	private String name;	
	private String note;//描述
	private String qualityImgUrl;//质检报告 图片存储url	
	private String title;	
	private String uuid;

	private boolean delFlag;//删除标识：true被删除,false未删除
	private boolean hasServ;//是否具有服务信息
	private boolean hasSpec;//是否具有规格信息
	/**
	 * Kept as a boolean, so the 1/0 values named in the comment correspond to true/false.
	 */
	private boolean news;//是否新品：1是 0否不是
	private boolean recommend;//推荐展示的商品
	private boolean sale;//是否是特价商品,1为特价，0不是
	/**
	 * Stays 0 if never set, since int fields default to zero.
	 */
	private int minDays; // 最小租赁时间 天
	/**
	 * Stays 0.0 if never set, like any unassigned double field.
	 */
	private double minPrice; // 最低价格
	private List<GoodImage> bannerImgList; // bannerList
	private List<GoodImage> detailImgList;//详情图片
	private List<GoodImage> goodsImageList;//商品图片
	/**
	 * Holds the SKU objects as given, with no check that they match the specs in goodsSpecList.
	 */
	private List<GoodSku> goodsSkuList;//修改后sku组合
	private List<GoodSpec> goodsSpecList; // 规格
	/**
	 * Returns the live list reference, so a caller that edits the list changes this object too.
	 */
	public List<GoodsTag> getGoodsTagList() {
		return goodsTagList;
	}
	/**
	 * Stores the caller's list itself rather than a copy; later changes to that list show up here.
	 */
	public void setGoodsTagList(List<GoodsTag> goodsTagList) {
		this.goodsTagList = goodsTagList;
	}
    public List<Parameter> getGoodsMainParamsList() {
		return goodsMainParamsList;
	}
	public void setGoodsMainParamsList(List<Parameter> goodsMainParamsList) {
		this.goodsMainParamsList = goodsMainParamsList;
	}
	public List<Parameter> getGoodsMainPackList() {
		return goodsMainPackList;
	}
	public void setGoodsMainPackList(List<Parameter> goodsMainPackList) {
		this.goodsMainPackList = goodsMainPackList;
	}
	public String getClassId() {
		return classId;
	}
	public void setClassId(String classId) {
		this.classId = classId;
	}
	public String getGmtCreated() {
		return gmtCreated;
	}
	public void setGmtCreated(String gmtCreated) {
		this.gmtCreated = gmtCreated;
	}
	public String getGmtUpdated() {
		return gmtUpdated;
	}
	public void setGmtUpdated(String gmtUpdated) {
		this.gmtUpdated = gmtUpdated;
	}
	public String getGoodsImageTemp() {
		return goodsImageTemp;
	}
	public void setGoodsImageTemp(String goodsImageTemp) {
		this.goodsImageTemp = goodsImageTemp;
	}
	public String getImgMain() {
		return imgMain;
	}
	public void setImgMain(String imgMain) {
		this.imgMain = imgMain;
	}
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getMianImgUrl() {
		return mianImgUrl;
	}
	public void setMianImgUrl(String mianImgUrl) {
		this.mianImgUrl = mianImgUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNote() {
		return note;
	}
	public void setNote(String note) {
		this.note = note;
	}
	public String getQualityImgUrl() {
		return qualityImgUrl;
	}
	public void setQualityImgUrl(String qualityImgUrl) {
		this.qualityImgUrl = qualityImgUrl;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	public boolean isDelFlag() {
		return delFlag;
	}
	public void setDelFlag(boolean delFlag) {
		this.delFlag = delFlag;
	}
	public boolean isHasServ() {
		return hasServ;
	}
	public void setHasServ(boolean hasServ) {
		this.hasServ = hasServ;
	}
	public boolean isHasSpec() {
		return hasSpec;
	}
	public void setHasSpec(boolean hasSpec) {
		this.hasSpec = hasSpec;
	}
	public boolean isNews() {
		return news;
	}
	public void setNews(boolean news) {
		this.news = news;
	}
	public boolean isRecommend() {
		return recommend;
	}
	public void setRecommend(boolean recommend) {
		this.recommend = recommend;
	}
	public boolean isSale() {
		return sale;
	}
	public void setSale(boolean sale) {
		this.sale = sale;
	}
	public int getMinDays() {
		return minDays;
	}
	public void setMinDays(int minDays) {
		this.minDays = minDays;
	}
	/**
	 * Returns the stored double as is, with no rounding for display.
	 */
	public double getMinPrice() {
		return minPrice;
	}
	public void setMinPrice(double minPrice) {
		this.minPrice = minPrice;
	}
	/**
	 * Banner, detail and goods images are three independent lists of the same GoodImage type.
	 */
	public List<GoodImage> getBannerImgList() {
		return bannerImgList;
	}
	public void setBannerImgList(List<GoodImage> bannerImgList) {
		this.bannerImgList = bannerImgList;
	}
	public List<GoodImage> getDetailImgList() {
		return detailImgList;
	}
	public void setDetailImgList(List<GoodImage> detailImgList) {
		this.detailImgList = detailImgList;
	}
	public List<GoodImage> getGoodsImageList() {
		return goodsImageList;
	}
	public void setGoodsImageList(List<GoodImage> goodsImageList) {
		this.goodsImageList = goodsImageList;
	}
	/**
	 * May return null if the SKU list was never set.
	 */
	public List<GoodSku> getGoodsSkuList() {
		return goodsSkuList;
	}
	public void setGoodsSkuList(List<GoodSku> goodsSkuList) {
		this.goodsSkuList = goodsSkuList;
	}
	public List<GoodSpec> getGoodsSpecList() {
		return goodsSpecList;
	}
	/**
	 * Replaces the whole spec list; passing null clears it.
	 */
	public void setGoodsSpecList(List<GoodSpec> goodsSpecList) {
		this.goodsSpecList = goodsSpecList;
	}
}
