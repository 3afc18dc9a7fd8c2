/*
 * Caches OrderBData records in the persona_order table that PersonaDBHelper creates, with a
 * row-count check, insert, delete by id, state update and lookups by id_string. Each method opens
 * the database from the one shared helper, does a single operation and closes the database in
 * finally, so the methods need no particular call order. Writes run inside a transaction that
 * commits only when setTransactionSuccessful is reached. Reads turn rows into objects through
 * parseOrder. Failures are logged under TAG and returned as false or null instead of being thrown,
 * except that a duplicate key on insert shows a toast.
 */
package com.zalrilia.android.trunk.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Toast;

import com.zalrilia.android.trunk.data.OrderBData;

import java.util.ArrayList;
import java.util.List;

/**
 * OrderBData DAO:OrderBData数据库操作 类
 *
 */
public class PersonDao {

    private final static String TAG = "PersonDao";
    private PersonaDBHelper dbHelper;
    private Context context;

    /**
     * One array serves as the insert mapping by index, the query projection and the parseOrder
     * lookup, so its names must match the columns in PersonaDBHelper's create statement.
     */
    private final String[] ORDER_COLUMNS = {"id", "id_string", "order_number", "state", "name",
            "icon", "money", "sky", "total", "number",
            "order_time", "distribution_mode", "case_number", "freight"
    };

    public PersonDao(Context context) {
        this.context = context;
        // The helper is made once and shared by every method; each method closes the database it
        // opened.
        dbHelper = new PersonaDBHelper(context);
    }

    /**
     * 判断本地是否有缓存的OrderData数据
     *
     * @return true - 存在，false - 不存在
     */
    public boolean isDataExist() {

        Cursor cursor = null;
        SQLiteDatabase db = null;
        boolean isDataExist = false;

        try {
            db = dbHelper.getReadableDatabase();

            // An aggregate with no GROUP BY always yields exactly one row, so moveToFirst succeeds
            // even on an empty table and gives a count of 0.
            cursor = db.query("persona_order", new String[]{"COUNT(id)"},
                    null,
                    null,
                    null, // GROUP BY
                    null,
                    null);

            int count = 0;

            if (cursor.moveToFirst()) count = cursor.getInt(0);

            // For example, three cached rows give count 3 and true; an empty table gives false. An
            // exception also leaves the result false.
            if (count > 0) isDataExist = true;

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {

            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }

        return isDataExist;
    }

    /**
     * 写入数据到数据库
     */
    public boolean insertDate(OrderBData order) {

        SQLiteDatabase db = null;

        try {

            db = dbHelper.getWritableDatabase();
            // The transaction makes the insert take effect only if every step up to
            // setTransactionSuccessful completes.
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put(ORDER_COLUMNS[0], order.getId());
            cv.put(ORDER_COLUMNS[1], order.getIdString());
            cv.put(ORDER_COLUMNS[2], order.getOrderNumber());
            cv.put(ORDER_COLUMNS[3], order.getState());
            cv.put(ORDER_COLUMNS[4], order.getName());
            cv.put(ORDER_COLUMNS[5], order.getIcon());
            cv.put(ORDER_COLUMNS[6], order.getMoney());
            cv.put(ORDER_COLUMNS[7], order.getSky());
            cv.put(ORDER_COLUMNS[8], order.getTotal());
            cv.put(ORDER_COLUMNS[9], order.getNumber());
            cv.put(ORDER_COLUMNS[10], order.getOrderTime());
            cv.put(ORDER_COLUMNS[11], order.getDistributionMode());
            cv.put(ORDER_COLUMNS[12], order.getCase_number());
            cv.put(ORDER_COLUMNS[13], order.getFreight());
            // id is the table's integer primary key, so inserting an id that is already stored
            // raises SQLiteConstraintException, which leads to the toast and false.
            db.insertOrThrow("persona_order", null, cv);
            db.setTransactionSuccessful();
            return true;
            
        } catch(SQLiteConstraintException e){
            Toast.makeText(context, "主键重复", Toast.LENGTH_SHORT).show();
            return false;
        } catch (Exception e) {
            
            // Any other failure is logged and falls through to the final return false.
            Log.e(TAG, "", e);
        } finally {
            // endTransaction commits only when setTransactionSuccessful ran and rolls back
            // otherwise; finally runs even after return true.
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return false;
    }

    /**
     * 删除指定id的订单数据
     */
    public boolean deleteOrderBData(int id) {
        SQLiteDatabase db = null;

        try {

            db = dbHelper.getWritableDatabase();
            db.beginTransaction();

            // The number of deleted rows is ignored, so an id that matches no row still returns
            // true.
            db.delete("persona_order", "id = ?", new String[]{String.valueOf(id)});

            db.setTransactionSuccessful();
            
            return true;
        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
            if (db != null) {
                db.endTransaction();
                db.close();
            }
        }
        return false;
    }

    /**
     * Sets the state column of the row with the given id and returns true even when no row
     * matches. SQLite column names ignore case, so "Id" in the clause refers to the id column.
     */
    public boolean updatePersons(int state,int id){
        SQLiteDatabase db = null;
        try{
            db = dbHelper.getWritableDatabase();
            db.beginTransaction();
            ContentValues cv = new ContentValues();
            cv.put("state", state);
            db.update("persona_order",cv,"Id = ?", new String[]{String.valueOf(id)});
            db.setTransactionSuccessful();
            return true;
        }
        catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
            if(db != null){
                db.endTransaction();
                db.close();
            }
        }
        return false;
    }

    /**
     * 查找订单信息
     *
     * @param idString 用户ID
     * @return OrderBData数据
     */
    public List<OrderBData> getUserID(String idString) {
        Cursor cursor = null;
        SQLiteDatabase db = null;

        try {

            db = dbHelper.getReadableDatabase();

            cursor = db.query("persona_order", ORDER_COLUMNS,
                    "id_string = ?",
                    new String[]{idString},
                    null,
                    null,
                    null
            );

            // An empty result returns null rather than an empty list, so callers must check for
            // null.
            if (cursor.getCount() > 0) {

                // The list is sized to the row count to avoid regrowing while rows are added.
                List<OrderBData> orders = new ArrayList<OrderBData>(cursor.getCount());

                // A new cursor sits before the first row, so moveToNext visits every row exactly
                // once.
                while (cursor.moveToNext()) {

                    orders.add(parseOrder(cursor));
                }

                return orders;
            }

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        // Also reached after an exception, so null means either no rows or a failed query.
        return null;
    }

    /**
     * 查找订单信息
     *
     * @param idString 用户ID
     * @return OrderBData数据
     */
    public OrderBData getOrderData(String idString, String id) {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        OrderBData orderBData = null;

        try {

            db = dbHelper.getReadableDatabase();

            // The id arrives as a string and is bound as an argument. Because id is the primary
            // key, at most one row matches, and the loop keeps the last row it parses.
            cursor = db.query("persona_order", ORDER_COLUMNS,
                    "id_string = ? AND id = ?",
                    new String[]{idString, id},
                    null,
                    null,
                    null
            );

            if (cursor.getCount() > 0) {
                while (cursor.moveToNext()) {

                    orderBData = parseOrder(cursor);
                }
                return orderBData;
            }

        } catch (Exception e) {
            Log.e(TAG, "", e);
        } finally {
            if (cursor != null) cursor.close();
            if (db != null) db.close();
        }
        return null;
    }

    /**
     * Reads the row the cursor currently points at, so callers must position the cursor first.
     * Each column index is looked up by name, so the order of the projection does not matter, but
     * every ORDER_COLUMNS name must be present in it.
     */
    private OrderBData parseOrder(Cursor cursor) {

        OrderBData order = new OrderBData();
        order.setId(cursor.getInt(cursor.getColumnIndex(ORDER_COLUMNS[0])));
        order.setIdString(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[1])));
        order.setOrderNumber(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[2])));
        // state and number are read with getInt to match their integer columns. money, total and
        // the other values are stored as text and read back as strings.
        order.setState(cursor.getInt(cursor.getColumnIndex(ORDER_COLUMNS[3])));
        order.setName(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[4])));
        order.setIcon(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[5])));
        order.setMoney(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[6])));
        order.setSky(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[7])));
        order.setTotal(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[8])));
        order.setNumber(cursor.getInt(cursor.getColumnIndex(ORDER_COLUMNS[9])));
        order.setOrderTime(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[10])));
        order.setDistributionMode(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[11])));
        order.setCase_number(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[12])));
        order.setFreight(cursor.getString(cursor.getColumnIndex(ORDER_COLUMNS[13])));
        return order;
    }

}
