/*
 * Has one constructor that takes a Context and ignores it.
 */
package com.zalrilia.android.trunk.dao;

import android.content.Context;

public class BaseDao {

	public BaseDao(Context context) {
	}
}
