/*
 * Opens the local SQLite file holding the single contact table uers and hands out one shared
 * helper. The schema is at version 2. Any version change drops and recreates the table, so the
 * cached contacts are lost.
 */
package com.obvavik.client.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 本地数据库的操作辅助类
 */
public class UserDbHelper extends SQLiteOpenHelper {
    private static final int DB_VERSION = 2;
    private static UserDbHelper instance;
    /**
     * Column names must match those DoctorContactDao reads and writes. The id primary key is what
     * makes replace overwrite existing rows.
     */
    private static final String createTableSql = "CREATE TABLE uers (" + "avatar TEXT, " + "mobile TEXT, " + "name TEXT, " + "label TEXT, " + "code TEXT, " + "id TEXT PRIMARY KEY);";

    private UserDbHelper(Context context) {
        super(context, dbFileName(), null, DB_VERSION);
    }


    public static UserDbHelper getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's own context.
            instance = new UserDbHelper(context.getApplicationContext());
        }
        return instance;
    }


    /**
     * 数据库文件名
     */
    private static String dbFileName() {
        return "obvavik_user.db";
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);
    }


    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 表中只缓存联系人，重建即可
        db.execSQL("DROP TABLE IF EXISTS uers");
        onCreate(db);
    }


    public void closeDatabase() {
        if (instance != null) {
            try {
                // getWritableDatabase opens the file if it is closed, and then it is closed.
                // Failures are only printed, and the static instance is cleared either way, so the
                // next getInstance makes a fresh helper.
                SQLiteDatabase db = instance.getWritableDatabase();
                db.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            instance = null;
        }
    }
}
