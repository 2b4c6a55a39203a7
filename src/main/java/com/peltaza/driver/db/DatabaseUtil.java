/*
 * Reads and writes the app's local SQLite tables for provinces, cities, address history, vehicle
 * types and vehicle lengths through a MyHelper built from the application context. Each insert,
 * delete and query method gets the helper's database, runs one statement and closes it before
 * returning, so these calls need no setup order. Lookups fill a single value object from the
 * matching rows and return it empty when nothing matches. A separate static path,
 * initializeInstance followed by getInstance, together with the counted openDatabase and
 * closeDatabase, shares one writable database from a helper the caller supplies.
 */
package com.peltaza.driver.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.peltaza.driver.vo.Addr;
import com.peltaza.driver.vo.Car_Length;
import com.peltaza.driver.vo.Car_Type;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DatabaseUtil {
    /**
     * Counts openDatabase calls not yet matched by closeDatabase. The database opens when the
     * count goes from 0 to 1 and closes when it returns to 0.
     */
    private AtomicInteger mOpenCounter = new AtomicInteger();
    /**
     * instance is set by initializeInstance; getInstance throws until it is set.
     */
    private static DatabaseUtil instance,instances;
    /**
     * Helper used only by openDatabase; it is separate from the per-object helper field below.
     */
    private static SQLiteOpenHelper mDatabaseHelper;
    /**
     * The shared handle returned by openDatabase while the counter is above zero.
     */
    private SQLiteDatabase mDatabase;

    /**
     * Backs every insert, delete and query method in this class.
     */
    private MyHelper helper;

    public DatabaseUtil(Context context) {
        // The application context keeps the helper from holding the caller's Activity.
        helper = new MyHelper(context.getApplicationContext());
    }
    /**
     * 添加省份
     */
    public boolean Insertaddr(Addr addr) {
        SQLiteDatabase db=helper.getWritableDatabase();
        String sql = "insert into "+ MyHelper.TABLE_NAME2 +"(addr,addr_id) values (? ,?)";
        try {
            // 插入数据库中
            db.execSQL(sql, new Object[]{""+addr.getAddr(), ""+addr.getAddr_id()});
            // true means execSQL finished. Only an SQLException gives false, and the finally block
            // closes the database on both paths.
            return true;
        } catch (SQLException e) {
            Log.e("err", "insert failed");
            return false;
        }finally{
            db.close();
        }
    }
    /**
     * 添加城市
     */
    public boolean Insertcitys(Addr addr) {
        // The Addr's addr and addr_id go into the city and city_id columns; queryAllcity reads
        // them back into the same two fields.
        SQLiteDatabase db=helper.getWritableDatabase();
        String sql = "insert into "+ MyHelper.TABLE_NAME3 +"(city,city_id) values (? ,?)";
        try {
            // 插入数据库中
            db.execSQL(sql, new Object[]{""+addr.getAddr(), ""+addr.getAddr_id()});
            return true;
        } catch (SQLException e) {
            Log.e("err", "insert failed");
            return false;
        }finally{
            db.close();
        }
    }
    /**
     * 添加地址信息
     */
    public boolean Insertaddr_history(Addr addr) {
        SQLiteDatabase db=helper.getWritableDatabase();
        // Latitude and longitude are stored as text. Deleteaddr_info later matches rows on the
        // same addr_info text.
        String sql = "insert into "+ MyHelper.TABLE_NAME4 +"(addr_info,lat,lon) values (? ,? ,?)";
        try {
            // 插入数据库中
            db.execSQL(sql, new Object[]{""+addr.getAddr(), ""+addr.getLat(), ""+addr.getLon()});
            return true;
        } catch (SQLException e) {
            Log.e("err", "insert failed");
            return false;
        }finally{
            db.close();
        }
    }
    /**
     * 添加车型信息
     */
    public boolean Insertcar_type(Car_Type carType) {
        SQLiteDatabase db=helper.getWritableDatabase();
        // The id is stored as a string. querycar_typebyid builds its argument with id+"", so id 5
        // is matched as "5".
        String sql = "insert into "+ MyHelper.TABLE_NAME5 +"(car_id,category_name) values (? ,?)";
        try {
            // 插入数据库中
            db.execSQL(sql, new Object[]{""+carType.getId(), ""+carType.getCategory_name()});
            return true;
        } catch (SQLException e) {
            Log.e("err", "insert failed");
            return false;
        }finally{
            db.close();
        }
    }
    /**
     * 添加车长信息
     */
    public boolean Insertcar_length(Car_Length carLength) {
        SQLiteDatabase db=helper.getWritableDatabase();
        // Uses the same car_id column name as the vehicle type table, with the length as the
        // second value.
        String sql = "insert into "+ MyHelper.TABLE_NAME6 +"(car_id,length) values (? ,?)";
        try {
            // 插入数据库中
            db.execSQL(sql, new Object[]{""+carLength.getId(), ""+carLength.getLength()});
            return true;
        } catch (SQLException e) {
            Log.e("err", "insert failed");
            return false;
        }finally{
            db.close();
        }
    }
    /**
     * 根据主键id删除某条记录
     */
    public void Delete(int id) {
        SQLiteDatabase db=helper.getWritableDatabase();
        // Deletes from the contacts table by its integer key; for example, Delete(7) removes the
        // row whose _id equals "7".
        db.delete(MyHelper.TABLE_NAME,"_id=?", new String[]{id+""});
        db.close();
    }
    /**
     * 根据地址删除历史地址记录
     */
    public void Deleteaddr_info(String addr) {
        SQLiteDatabase db=helper.getWritableDatabase();
        // Removes every history row whose addr_info equals addr exactly. A null addr becomes the
        // text "null".
        db.delete(MyHelper.TABLE_NAME4,"addr_info=?", new String[]{addr+""});
        db.close();
    }
    /**
     * 查询省份信息
     */
    public List<Addr> queryAllpro() {
        SQLiteDatabase db=helper.getReadableDatabase();
        List<Addr> list=new ArrayList<Addr>();
        // Passing null for columns, selection and order returns every column of every row, with no
        // ordering requested.
        Cursor cursor=db.query(MyHelper.TABLE_NAME2, null, null, null, null, null, null);
        // The first moveToNext moves to the first row. An empty table gives an empty list, never
        // null.
        while (cursor.moveToNext()) {
            Addr addr=new Addr();
            addr.setAddr(cursor.getString(cursor.getColumnIndex("addr")));
            addr.setAddr_id(cursor.getString(cursor.getColumnIndex("addr_id")));
            list.add(addr);
        }
        cursor.close();
        db.close();
        return list;
    }
    /**
     * 查询城市信息
     */
    public List<Addr> queryAllcity() {
        SQLiteDatabase db=helper.getReadableDatabase();
        List<Addr> list=new ArrayList<Addr>();
        Cursor cursor=db.query(MyHelper.TABLE_NAME3, null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            Addr addr=new Addr();
            addr.setAddr(cursor.getString(cursor.getColumnIndex("city")));
            addr.setAddr_id(cursor.getString(cursor.getColumnIndex("city_id")));
            list.add(addr);
        }
        cursor.close();
        db.close();
        return list;
    }
    /**
     * 根据省份名字查找省份Id
     */
    public Addr queryaddrByname(String name) {
        SQLiteDatabase db=helper.getReadableDatabase();
        Addr addr= new Addr();
        // If several rows share the name, each pass overwrites the fields, so the last row wins.
        // With no match, the Addr keeps its default fields.
        Cursor cursor=db.query(MyHelper.TABLE_NAME2, new String[]{"addr","addr_id"}, "addr=?", new String[]{name+""}, null, null, null);
        while (cursor.moveToNext()) {
            addr.setAddr(cursor.getString(cursor.getColumnIndex("addr")));
            addr.setAddr_id(cursor.getString(cursor.getColumnIndex("addr_id")));
        }
        cursor.close();
        db.close();
        return addr;
    }
    /**
     * 根据省份Id查找省份信息
     */
    public Addr queryaddrById(int id) {
        SQLiteDatabase db=helper.getReadableDatabase();
        Addr addr= new Addr();
        // The int id becomes a string selection argument, since the ids were stored as text.
        Cursor cursor=db.query(MyHelper.TABLE_NAME2, new String[]{"addr","addr_id"}, "addr_id=?", new String[]{id+""}, null, null, null);
        while (cursor.moveToNext()) {
            addr.setAddr(cursor.getString(cursor.getColumnIndex("addr")));
            addr.setAddr_id(cursor.getString(cursor.getColumnIndex("addr_id")));
        }
        cursor.close();
        db.close();
        return addr;
    }
    /**
     * 根据城市名字查找城市Id
     */
    public Addr querycityByname(String name) {
        SQLiteDatabase db=helper.getReadableDatabase();
        Addr addr= new Addr();
        // Same lookup against the city table: the last matching row wins, and an unmatched name
        // returns an empty Addr.
        Cursor cursor=db.query(MyHelper.TABLE_NAME3, new String[]{"city","city_id"}, "city=?", new String[]{name+""}, null, null, null);
        while (cursor.moveToNext()) {
            addr.setAddr(cursor.getString(cursor.getColumnIndex("city")));
            addr.setAddr_id(cursor.getString(cursor.getColumnIndex("city_id")));
        }
        cursor.close();
        db.close();
        return addr;
    }
    /**
     * 根据城市Id查找城市信息
     */
    public Addr querycityById(int id) {
        SQLiteDatabase db=helper.getReadableDatabase();
        Addr addr= new Addr();
        Cursor cursor=db.query(MyHelper.TABLE_NAME3, new String[]{"city","city_id"}, "city_id=?", new String[]{id+""}, null, null, null);
        while (cursor.moveToNext()) {
            addr.setAddr(cursor.getString(cursor.getColumnIndex("city")));
            addr.setAddr_id(cursor.getString(cursor.getColumnIndex("city_id")));
        }
        cursor.close();
        db.close();
        return addr;
    }
    /**
     * 根据车型id查询车型名称
     */
    public Car_Type querycar_typebyid(int id) {
        SQLiteDatabase db=helper.getReadableDatabase();
        Car_Type carType= new Car_Type();
        Cursor cursor=db.query(MyHelper.TABLE_NAME5, new String[]{"car_id","category_name"}, "car_id=?", new String[]{id+""}, null, null, null);
        // Both fields come from the last matching row; with no match, the Car_Type is returned
        // unfilled.
        while (cursor.moveToNext()) {
            carType.setId(cursor.getString(cursor.getColumnIndex("car_id")));
            carType.setCategory_name(cursor.getString(cursor.getColumnIndex("category_name")));
        }
        cursor.close();
        db.close();
        return carType;
    }
    /**
     * 根据车长id查询车长名称
     */
    public Car_Length querycar_lengthbyid(int id) {
        SQLiteDatabase db=helper.getReadableDatabase();
        Car_Length carLength= new Car_Length();
        Cursor cursor=db.query(MyHelper.TABLE_NAME6, new String[]{"car_id","length"}, "car_id=?", new String[]{id+""}, null, null, null);
        // Same pattern: the last matching row sets both fields.
        while (cursor.moveToNext()) {
            carLength.setId(cursor.getString(cursor.getColumnIndex("car_id")));
            carLength.setLength(cursor.getString(cursor.getColumnIndex("length")));
        }
        cursor.close();
        db.close();
        return carLength;
    }
    /**
     * Only the first call has an effect. Later calls ignore both arguments, including a different
     * helper.
     */
    public static synchronized void initializeInstance(SQLiteOpenHelper helper,Context context) {
        if (instance == null) {
            instance = new DatabaseUtil(context);
            mDatabaseHelper = helper;
        }
    }
    /**
     * initializeInstance must have run first, or this throws IllegalStateException.
     */
    public static synchronized DatabaseUtil getInstance() {
        if (instance == null) {
            throw new IllegalStateException(DatabaseUtil.class.getSimpleName() +
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }
    public synchronized SQLiteDatabase openDatabase() {
        // Only the first open fetches the writable database; later calls return the same handle.
        // Each call must be paired with one closeDatabase.
        if(mOpenCounter.incrementAndGet() == 1) {
            // Opening new database
            mDatabase = mDatabaseHelper.getWritableDatabase();
        }
        return mDatabase;
    }
    public synchronized void closeDatabase() {
        // The handle closes only when the last outstanding open is released.
        if(mOpenCounter.decrementAndGet() == 0) {
            // Closing database
            mDatabase.close();
        }
    }

}
