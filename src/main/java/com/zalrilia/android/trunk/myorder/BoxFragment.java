/*
 * An empty class: it declares no fields, methods or behaviour.
 */
package com.zalrilia.android.trunk.myorder;

public class BoxFragment{
}
