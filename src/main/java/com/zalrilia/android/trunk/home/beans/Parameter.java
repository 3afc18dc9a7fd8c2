package com.zalrilia.android.trunk.home.beans;

import java.io.Serializable;

/**
 * A key / value line of a product's parameters or package contents.
 */
public class Parameter implements Serializable {
    /**
     * Label and value of one line. The same type serves both the parameters and the package
     * contents.
     */
    private String pkey;
    private String pvalue;

    public String getPkey() {
        return pkey;
    }

    public void setPkey(String pkey) {
        this.pkey = pkey;
    }

    public String getPvalue() {
        return pvalue;
    }

    public void setPvalue(String pvalue) {
        this.pvalue = pvalue;
    }
}
