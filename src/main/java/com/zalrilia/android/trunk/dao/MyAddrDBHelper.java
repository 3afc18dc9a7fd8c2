/*
 * Opens the XiangYu.db SQLite file at version 1 and creates the my_address table that AddrDao
 * reads and writes. Any version change drops that table and rebuilds it empty, so stored addresses
 * are lost.
 */
package com.zalrilia.android.trunk.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MyAddrDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "XiangYu.db";
	private static final int DB_VERSION = 1;

	public static final String TABLE_NAME = "my_address";

	public MyAddrDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		// Id is an integer primary key, which is why AddrDao.insertDate fails on a repeated uid.
		sb.append("create table if not exists ").append(TABLE_NAME).append(" (").append("Id").append(" integer primary key,");
		sb.append("addrs").append(" text,");
		sb.append("detail_address").append(" text,");
		sb.append("consignee").append(" text,");
		sb.append("phone").append(" text,");
		sb.append("moren").append(" text,");
		sb.append("id_string").append(" text");
		sb.append(")");
		db.execSQL(sb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Runs for any version change, discarding all saved rows before recreating the table.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
