/*
 * Holds the two parts of a search result's data, guessLike and goodsPage, as plain Object fields
 * with no fixed type.
 */
package com.zalrilia.android.trunk.category.beans;

public class FDataBean {

    private Object guessLike;
    private Object goodsPage;

    public Object getGuessLike() {
        return guessLike;
    }

    public void setGuessLike(Object guessLike) {
        this.guessLike = guessLike;
    }

    public Object getGoodsPage() {
        return goodsPage;
    }

    public void setGoodsPage(Object goodsPage) {
        this.goodsPage = goodsPage;
    }

}
