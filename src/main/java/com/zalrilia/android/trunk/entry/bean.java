/*
 * Declares an empty class with no fields or methods.
 */
package com.zalrilia.android.trunk.entry;

public class bean {
}
