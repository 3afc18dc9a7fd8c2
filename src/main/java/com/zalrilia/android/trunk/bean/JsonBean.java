package com.zalrilia.android.trunk.bean;

/**
 * Target type for one entry of a region JSON array; no field of it is read.
 */
public class JsonBean {
}
