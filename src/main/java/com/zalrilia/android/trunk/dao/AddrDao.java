/*
 * Keeps shipping-address records (MyAddr) in the my_address SQLite table that MyAddrDBHelper
 * creates. Each method gets its own database handle from the helper, runs one query or write, and
 * closes the cursor and database in finally, so calls share no open connection. Failures are
 * logged and turned into false or null rather than thrown. Writes run inside a transaction that
 * commits only once setTransactionSuccessful is reached. ORDER_COLUMNS fixes the column order for
 * both writing and reading rows.
 */
package com.zalrilia.android.trunk.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class AddrDao {
	private static final String TAG = "AddrDao";
	/**
	 * These names must match the columns built in MyAddrDBHelper.onCreate; insertDate picks them
	 * by index, so reordering the array changes which value lands in which column.
	 */
	private final String[] ORDER_COLUMNS = new String[] { "Id", "addrs", "detail_address", "consignee", "phone", "moren", "id_string" };
	private MyAddrDBHelper myAddrDBHelper;
	private Context context;

	public AddrDao(Context context) {
		this.context = context;
		// Only builds the helper; the database file is opened lazily by each method call.
		myAddrDBHelper = new MyAddrDBHelper(context);

	}

	public boolean isDataExist() {
		boolean result;
		Cursor cursor = null;
		SQLiteDatabase db = null;
		try {
			db = myAddrDBHelper.getReadableDatabase();
			// Asks SQLite for COUNT(Id), a single row with a single number, instead of loading the
			// records.
			cursor = db.query(MyAddrDBHelper.TABLE_NAME, new String[] { "COUNT(Id)" }, null, null, null, null, null);
			int count = 0;
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}

			// A query failure also ends as false, so callers cannot tell an empty table from an
			// error.
			result = count > 0;
		} catch (Exception e) {
			Log.e(TAG, "", e);
			result = false;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return result;
	}

	/**
	 * 添加数据
	 * 
	 * @param myaddr
	 * @return
	 */
	public boolean insertDate(MyAddr myaddr) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = myAddrDBHelper.getWritableDatabase();
			db.beginTransaction();

			ContentValues cv = new ContentValues();

			// The caller's uid becomes the Id primary key, so inserting a uid that already exists
			// violates the key.
			cv.put(ORDER_COLUMNS[0], myaddr.getUid());
			cv.put(ORDER_COLUMNS[1], myaddr.getAddrs());
			cv.put(ORDER_COLUMNS[2], myaddr.getDetailAddress());
			cv.put(ORDER_COLUMNS[3], myaddr.getConsignee());
			cv.put(ORDER_COLUMNS[4], myaddr.getPhone());
			cv.put(ORDER_COLUMNS[5], myaddr.getMoren());
			cv.put(ORDER_COLUMNS[6], myaddr.getIdString());

			// insertOrThrow is used so that a failed insert raises an exception and skips
			// setTransactionSuccessful, instead of returning -1 silently.
			db.insertOrThrow(MyAddrDBHelper.TABLE_NAME, null, cv);
			db.setTransactionSuccessful();
			result = true;
		} catch (SQLiteConstraintException e) {
			Toast.makeText(context, "主键重复", Toast.LENGTH_SHORT).show();
		} catch (Exception e) {
			Log.e(TAG, "", e);
		} finally {
			if (db != null) {
				// endTransaction must come before close; without the success mark set above it
				// rolls the write back.
				db.endTransaction();
				db.close();
			}
		}
		return result;
	}

	public boolean deleteMyAdd(int id) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = myAddrDBHelper.getWritableDatabase();
			db.beginTransaction();// 手动设置开始事务
			// The count of deleted rows is ignored, so true is returned even when no row had this
			// id.
			db.delete(MyAddrDBHelper.TABLE_NAME, "Id = ?", new String[] { String.valueOf(id) });
			db.setTransactionSuccessful();
			result = true;

		} catch (Exception e) {
			Log.e(TAG, "", e);

		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}

		}
		return result;
	}

	/**
	 * 修改默认地址
	 * 
	 * @param moren
	 * @param id
	 * @return
	 */
	public boolean updateMyAddr(String moren, int id) {
		boolean result = false;
		SQLiteDatabase db = null;
		try {
			db = myAddrDBHelper.getWritableDatabase();
			db.beginTransaction();
			ContentValues cv = new ContentValues();
			cv.put("moren", moren);
			// Only the moren column is rewritten; other rows keep their moren value, so this call
			// alone does not clear a previous default.
			db.update(MyAddrDBHelper.TABLE_NAME, cv, "Id = ?", new String[] { String.valueOf(id) });
			db.setTransactionSuccessful();
			result = true;

		} catch (Exception e) {
			Log.e(TAG, "", e);

		} finally {
			if (db != null) {
				db.endTransaction();
				db.close();
			}

		}
		return result;
	}

	/**
	 * 按id_string 查询
	 */

	public List<MyAddr> getUserID(String id_string) {
		List<MyAddr> addrList = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = myAddrDBHelper.getReadableDatabase();
			cursor = db.query(MyAddrDBHelper.TABLE_NAME, ORDER_COLUMNS,
					"id_string = ?", new String[] { id_string }, null,
					null, null);
			// Returns null, not an empty list, when nothing matches or the query fails; callers
			// must check for null.
			if (cursor.getCount() > 0) {
				addrList = new ArrayList<MyAddr>(cursor.getCount());
				while (cursor.moveToNext()) {
					addrList.add(parseOrder(cursor));
				}
			}
		} catch (Exception e) {
			Log.e(TAG, "", e);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return addrList;
	}
	
	
	/**
	 * 查询默认地址
	 * @param id_string
	 * @param moren
	 * @return
	 */
	public MyAddr getAddrDefault(String id_string, String moren) {
		List<MyAddr> addrList = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = myAddrDBHelper.getWritableDatabase();
			cursor = db.query(
					MyAddrDBHelper.TABLE_NAME,
					ORDER_COLUMNS,
					"id_string = ? AND moren = ?",
					new String[] { id_string,moren }, null,
					null, null);
			// Only an exact single match counts: if two rows for the same id_string both carry
			// this moren value, the result is null.
			if (cursor.getCount() == 1) {
				addrList = new ArrayList<MyAddr>(cursor.getCount());
				while (cursor.moveToNext()) {
					addrList.add(parseOrder1(cursor));
				}
				// Returning inside try still runs finally, so the cursor and database are closed.
				return addrList.get(0);
			}
		} catch (Exception e) {
			Log.e(TAG, "", e);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}
	
	

	// 单独查询收货地址
	public MyAddr getAdd(int id) {
		List<MyAddr> add = null;
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = myAddrDBHelper.getWritableDatabase();
			cursor = db.query(MyAddrDBHelper.TABLE_NAME, ORDER_COLUMNS,
					"Id = ?", new String[] { String.valueOf(id) }, null,
					null, null);
			// Id is the primary key, so at most one row can match; zero rows gives null.
			if (cursor.getCount() == 1) {
				add = new ArrayList<MyAddr>(cursor.getCount());
				while (cursor.moveToNext()) {
					add.add(parseOrder1(cursor));
				}
				return add.get(0);
			}
			return null;
		} catch (Exception e) {
			Log.e(TAG, "", e);

		} finally {
			if (cursor != null) {
				cursor.close();
			}
			if (db != null) {
				db.close();
			}
		}
		return null;
	}

	/**
	 * 对比数据库设置与实体类的关系
	 * 
	 * @param cursor
	 * @return
	 */

	private MyAddr parseOrder(Cursor cursor) {
		// Reads each column by name through getColumnIndex, so the result does not depend on the
		// column order in the cursor.
		MyAddr myaddr = new MyAddr();
		myaddr.setUid(cursor.getInt(cursor.getColumnIndex(ORDER_COLUMNS[0])));
		myaddr.setAddrs(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[1])));
		myaddr.setDetailAddress(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[2])));
		myaddr.setConsignee(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[3])));
		myaddr.setPhone(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[4])));
		myaddr.setMoren(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[5])));
		myaddr.setIdString(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[6])));
		return myaddr;
	}

	/**
	 * Same mapping as parseOrder; the single-row lookups use this one.
	 */
	private MyAddr parseOrder1(Cursor cursor) {
		MyAddr myaddr = new MyAddr();
		myaddr.setUid(cursor.getInt(cursor.getColumnIndex(ORDER_COLUMNS[0])));
		myaddr.setAddrs(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[1])));
		myaddr.setDetailAddress(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[2])));
		myaddr.setConsignee(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[3])));
		myaddr.setPhone(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[4])));
		myaddr.setMoren(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[5])));
		myaddr.setIdString(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[6])));

		return myaddr;
	}

}
