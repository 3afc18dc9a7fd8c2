/*
 * Sets up the schema of a table holding order and rental-term fields, kept in its own database
 * file apart from XiangYu.db. onCreate builds the table once on first open, and onUpgrade drops
 * and rebuilds it whenever DB_VERSION changes.
 */
package com.zalrilia.android.trunk.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens myOrderDatebase.db, whose one table is TABLE_NAME.
 */
public class MyOrDerrDBHelper extends SQLiteOpenHelper {
	private static final String DB_NAME = "myOrderDatebase.db";
	private static final int DB_VERSION = 1;

	/**
	 * The table name MyAddr lives in myOrderDatebase.db, so it does not clash with my_address in
	 * XiangYu.db.
	 */
	public static final String TABLE_NAME = "MyAddr";

	public MyOrDerrDBHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("create table if not exists ").append(TABLE_NAME).append("(")
				.append("Id").append(" integer primary key,");
		sb.append("number").append(" text,");
		sb.append("count_down").append(" text,");
		// Start, end and remaining times are all text columns, so SQLite compares them as strings,
		// not as dates or numbers.
		sb.append("start_time").append(" text,");
		sb.append("tenancy_term").append(" text,");
		sb.append("give_back").append(" text,");
		sb.append("logistics").append(" text,");
		sb.append("tracking_number").append(" text,");
		sb.append("state").append(" text,");
		sb.append("time_remaining").append(" text,");
		sb.append("is_statue").append(" text,");
		sb.append("start_data").append(" text,");
		sb.append("end_date").append(" text,");
		sb.append("end_time").append(" text,");
		sb.append("uid").append(" text,");
		sb.append("time_limit").append(" text,");
		// type is the only column besides Id declared as integer.
		sb.append("type").append(" integer");
		sb.append(")");
		db.execSQL(sb.toString());

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change discards every stored row before the table is rebuilt.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
		onCreate(db);
	}

}
