/*
 * Defines the schema of the app's local SQLite tables and keeps a writable handle opened in the
 * constructor. onCreate builds six tables, each with an integer _id key plus text and untyped
 * columns. onUpgrade drops all six and rebuilds them, so any version change discards stored rows.
 * The delete, update, insert, query and transaction wrappers all act on the handle kept in sqlite,
 * and closeDB releases it.
 */
package com.peltaza.driver.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.peltaza.driver.base.Constant;

//sqlite  数据库的帮助器
public class MyHelper extends SQLiteOpenHelper {
    private static  String DB_NAME="mydata.db";
    public static  String TABLE_NAME="contacts";
    public static  String TABLE_NAME2="province";
    public static  String TABLE_NAME3="citys";
    public static  String TABLE_NAME4="address_history";
    public static  String TABLE_NAME5="car_type";
    public static  String TABLE_NAME6="car_length";
    private static MyHelper instance;
    /**
     * Raising this number makes SQLite call onUpgrade on the next open, which wipes every table.
     */
    private static final int DB_VERSION=100;
    private SQLiteDatabase sqlite;
    public MyHelper(Context context) {
        // The database file is named by Constant.APP_NAME. Opening the writable handle here runs
        // onCreate or onUpgrade during construction.
        super(context, Constant.APP_NAME, null, DB_VERSION);
        sqlite=this.getWritableDatabase();
    }
    public void delete(String table,String whereClause, String[] whereArgs){
        sqlite.delete(table, whereClause, whereArgs);
    }
    public void update(String table,ContentValues contentValues,String whereClause, String[] whereArgs){
        sqlite.update(table, contentValues, whereClause, whereArgs);
    }
    public void insert(String table,ContentValues values){
        sqlite.insert(table, null, values);
    }
    public Cursor query(String sql,String[] sel){
        return sqlite.rawQuery(sql, sel);
    }
    /**
     * Call beginTx first, then submitTx only if the work succeeded, then endTx in every case.
     * endTx without submitTx rolls the changes back.
     */
    public void beginTx(){
        sqlite.beginTransaction();
    }
    public void submitTx(){
        sqlite.setTransactionSuccessful();
    }
    public void endTx(){
        sqlite.endTransaction();
    }

    /**
     * After this call the wrappers have no handle until a new MyHelper is built.
     */
    public void closeDB(){
        if(sqlite!=null){
            sqlite.close();
            sqlite=null;
        }
        instance=null;
    }
    @Override
    public void onCreate(SQLiteDatabase db) {
        //创建一个表
        String sql="CREATE TABLE "+TABLE_NAME+"(_id INTEGER PRIMARY KEY,name TEXT,sex);";
        // Columns such as sex, addr_id and lon have no declared type, so SQLite keeps whatever
        // type is bound; DatabaseUtil binds strings.
        db.execSQL(sql);
        //创建一个表2
        String sql2="CREATE TABLE "+TABLE_NAME2+"(_id INTEGER PRIMARY KEY,addr TEXT,addr_id);";
        db.execSQL(sql2);
        //创建一个表3
        String sql3="CREATE TABLE "+TABLE_NAME3+"(_id INTEGER PRIMARY KEY,city TEXT,city_id);";
        db.execSQL(sql3);
        //创建一个表4
        String sql4="CREATE TABLE "+TABLE_NAME4+"(_id INTEGER PRIMARY KEY,addr_info TEXT,lat TEXT,lon);";
        db.execSQL(sql4);
        //创建一个表5
        String sql5="CREATE TABLE "+TABLE_NAME5+"(_id INTEGER PRIMARY KEY,car_id TEXT,category_name);";
        db.execSQL(sql5);
        //创建一个表6
        String sql6="CREATE TABLE "+TABLE_NAME6+"(_id INTEGER PRIMARY KEY,car_id TEXT,length);";
        db.execSQL(sql6);
    }
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("update", "update");
        // Table names are written out literally here, so renaming a TABLE_NAME constant means
        // changing these statements too.
        db.execSQL("drop table if exists contacts");
        db.execSQL("drop table if exists province");
        db.execSQL("drop table if exists citys");
        db.execSQL("drop table if exists address_history");
        db.execSQL("drop table if exists car_type");
        db.execSQL("drop table if exists car_length");
        // Rebuilds the empty schema after the drops, so the tables exist again before the open
        // returns.
        onCreate(db);
    }

}
