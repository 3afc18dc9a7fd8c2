/*
 * Declares a single accessor that returns an identifier as a string.
 */
package com.zalrilia.android.trunk.order.view;

public interface  IAddrView {
    String getIdString();
}
