/*
 * Declares an empty public class with no fields or methods.
 */
package com.zalrilia.android.trunk.persona;

public class PersionBase {
}
