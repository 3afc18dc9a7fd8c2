/*
 * Serializable holder for a product-detail reply: a ProductDetail payload with the reply code,
 * message and request id, each as a plain field with a getter and a setter. The fields are
 * capitalized, while the getters and setters use the usual bean names.
 */
package com.zalrilia.android.trunk.commoditydetails;

import com.zalrilia.android.trunk.commoditydetails.beans.ProductDetail;

import java.io.Serializable;

public class ProductDetailData implements Serializable {

    private ProductDetail Data;
    /**
     * The code is kept as a string rather than a number.
     */
    private String Code;
    private String Message;
    private String RequestId;


    public ProductDetail getData() {
        return Data;
    }

    public void setData(ProductDetail data) {
        Data = data;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getRequestId() {
        return RequestId;
    }

    public void setRequestId(String RequestId) {
        this.RequestId = RequestId;
    }


}
