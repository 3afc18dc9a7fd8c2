/*
 * Opens the p.db SQLite database at version 1 and creates the persona_order table that PersonDao
 * reads and writes.
 */
package com.zalrilia.android.trunk.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PersonaDBHelper extends SQLiteOpenHelper {

	private final static String DB_NAME = "p.db";
	private static final int DB_VERSION = 1;
	
	public PersonaDBHelper(Context context) {
		super(context, DB_NAME,null,DB_VERSION);
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Because id is an integer primary key, each stored id is unique, and SQLite assigns one
		// when a row is inserted without it.
		db.execSQL("create table if not exists persona_order " +
		"(id integer primary key,id_string text,order_number text,state integer," +
		"name text,icon text,money text,sky text,total text,number integer," +
		"order_time text,distribution_mode text,case_number text,freight text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade discards every cached row and rebuilds the empty table; it runs when
		// DB_VERSION exceeds the stored version.
		db.execSQL("DROP TABLE IF EXISTS " + "persona_order");
		onCreate(db);
	}
}
