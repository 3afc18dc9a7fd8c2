/*
 * Declares an empty class with no fields or methods at all.
 */
package com.zalrilia.android.trunk.order.view;

public class ImageUrl {

}
