/*
 * Inserts one row built from a MyAddr into the table named by MyOrDerrDBHelper.TABLE_NAME, opening
 * a fresh helper, a transaction and the database on each call and closing them before returning.
 */
package com.zalrilia.android.trunk.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

/**
 * 数据添加到数据库
 */

public class MyOrderDataDao {
	
	private Context mContext = null;
	private MyOrDerrDBHelper myOrDerrDBHelper;
	/**
	 * Columns are addressed by index, and insertDate fills only indexes 0 through 6, so reordering
	 * this array changes which column each getter's value is stored in.
	 */
	private final String[] ORDER_COLUMNS = {"Id","number","count_down","start_time",
			"tenancy_term", "give_back", "logistics", "tracking_number", "state" , 
			"time_remaining", "is_statue", "start_data","end_date", "end_time"
			, "uid" , "time_limit" , "type" };
	
	public MyOrderDataDao(Context context){
		this.mContext = context;
	}
	
    //数据库插入数据
    @SuppressWarnings("unused")
	public boolean insertDate(MyAddr addr){
    	SQLiteDatabase db = null;
    	try{	
    		// A new helper is built on every call and kept in the field, so the field holds
    		// whichever helper the last call made.
    		myOrDerrDBHelper = new MyOrDerrDBHelper(mContext);
    		db = myOrDerrDBHelper.getWritableDatabase();
    		db.beginTransaction();
    		ContentValues cv = new ContentValues();
    		cv.put(ORDER_COLUMNS[0],addr.getUid());
    		cv.put(ORDER_COLUMNS[1], addr.getAddrs());
    		cv.put(ORDER_COLUMNS[2], addr.getDetailAddress());
    		cv.put(ORDER_COLUMNS[3], addr.getConsignee());
    		cv.put(ORDER_COLUMNS[4], addr.getPhone());
    		cv.put(ORDER_COLUMNS[5], addr.getMoren());
    		cv.put(ORDER_COLUMNS[6], addr.getIdString());
    		// insertOrThrow raises SQLiteConstraintException when a constraint such as a duplicate
    		// key fails, which the first catch turns into a toast and false.
    		db.insertOrThrow(MyOrDerrDBHelper.TABLE_NAME,null,cv);
    		// Without this mark, endTransaction in finally rolls the insert back instead of
    		// committing it.
    		db.setTransactionSuccessful();
    		return true;
    	}catch(SQLiteConstraintException e){
    		Toast.makeText(mContext, "主键重复", Toast.LENGTH_SHORT).show();
    		return false;
    	}catch(Exception e){
    		
    	}finally{
    		if (db != null) {
    			db.endTransaction();
    			db.close();
    		}
    	}
    	// Reached only after an exception other than a constraint failure, which is caught
    	// silently.
    	return false;
    	
    }
    
	
}
