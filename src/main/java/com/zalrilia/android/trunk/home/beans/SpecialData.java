/*
 * Parses a topic's reply. The envelope's data is a PageData page of ProductDetail items, extended
 * with the topic's name and inner header image, so one request fills both the header and the list.
 */
package com.zalrilia.android.trunk.home.beans;

import com.zalrilia.android.trunk.commoditydetails.beans.ProductDetail;
import com.zalrilia.android.trunk.data.BaseResponse;
import com.zalrilia.android.trunk.data.PageData;

/**
 * A topic: its name and header image with a page of its products.
 */
public class SpecialData extends BaseResponse<SpecialData.Data> {

    /**
     * Inherits the page fields and item list from PageData and adds only the two header strings.
     */
    public static class Data extends PageData<ProductDetail> {
        private String name;
        private String innerImage;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getInnerImage() {
            return innerImage;
        }

        public void setInnerImage(String innerImage) {
            this.innerImage = innerImage;
        }
    }
}
