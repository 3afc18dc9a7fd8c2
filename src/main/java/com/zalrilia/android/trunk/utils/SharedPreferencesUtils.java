package com.zalrilia.android.trunk.utils;

/**
 * Same storage as SPUtils; getParam, setParam and clearAll are inherited from it.
 */
public class SharedPreferencesUtils extends SPUtils {
}
