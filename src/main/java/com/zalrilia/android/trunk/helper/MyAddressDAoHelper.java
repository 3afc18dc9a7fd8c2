/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalrilia.android.trunk.helper;

public class MyAddressDAoHelper {
}
