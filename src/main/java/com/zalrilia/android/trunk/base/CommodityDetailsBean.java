/*
 * Declares an empty class with no fields or methods.
 */
package com.zalrilia.android.trunk.base;

public class CommodityDetailsBean {
}
