/*
 * Caches signed-doctor contacts in the local SQLite table uers provided by UserDbHelper, one row
 * per JkxDoctorContact keyed by doctor id. replaceAll refreshes the whole cache and save writes a
 * single contact. getAll and getById read contacts back, and release closes the database and drops
 * the singletons. Every public method is synchronized, so calls on one instance run one at a time.
 */
package com.obvavik.client.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvavik.client.JkxApp;
import com.obvavik.client.rsp.obj.JkxDoctorContact;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 签约医生数据库操作类
 */
public class DoctorContactDao {
    private UserDbHelper helper;
    /**
     * Built eagerly when the class loads. release sets it to null, so the next getInstance builds
     * a new DAO, which then asks UserDbHelper for a fresh helper.
     */
    private static DoctorContactDao instance = new DoctorContactDao();


    private DoctorContactDao() {
        // The helper is created from the application context taken from JkxApp.
        helper = UserDbHelper.getInstance(JkxApp.getInstance().getApplicationContext());
    }


    /**
     * 获取instance对象
     */
    public static synchronized DoctorContactDao getInstance() {
        if (instance == null) {
            instance = new DoctorContactDao();
        }
        return instance;
    }


    /**
     * The list must be non-null. Because id is the primary key, replace keeps only the last of
     * several contacts sharing an id. For example, ids A, B, A leave two rows, with the second A's
     * data.
     */
    public synchronized void replaceAll(List<JkxDoctorContact> list) {
        SQLiteDatabase db = helper.getWritableDatabase();
        // If the database is not open, nothing is deleted or written.
        if (db.isOpen()) {
            db.delete("uers", null, null);
            for (JkxDoctorContact item : list) {
                ContentValues values = new ContentValues();
                values.put("id", item.getDoctorId());
                values.put("name", item.getDoctorName());
                values.put("mobile", item.getDoctorMobile());
                values.put("avatar", item.getDoctorImg());
                values.put("label", item.getDoctorLabelImg());
                values.put("code", item.getSFcode());
                db.replace("uers", null, values);
            }
        }
    }


    /**
     * 获取所有的签约医生联系人
     */
    public synchronized Map<String, JkxDoctorContact> getAll() {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Keyed by doctor id. An empty table, or a database that is not open, gives an empty map.
        Map<String, JkxDoctorContact> users = new HashMap<>();
        JkxDoctorContact user;
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from uers", null);
            while (cursor.moveToNext()) {
                String id = cursor.getString(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String label = cursor.getString(cursor.getColumnIndex("label"));
                String code = cursor.getString(cursor.getColumnIndex("code"));
                user = new JkxDoctorContact();
                user.setDoctorId(id);
                user.setDoctorName(name);
                user.setDoctorMobile(mobile);
                user.setDoctorImg(avatar);
                user.setDoctorLabelImg(label);
                user.setSFcode(code);
                users.put(id, user);
            }
            cursor.close();
        }

        return users;
    }


    public synchronized void clear(String id) {
        SQLiteDatabase db = helper.getWritableDatabase();
        if (db.isOpen()) {
            db.delete("uers", null, null);
        }
    }


    /**
     * 根据ID,获取Contact联系人对象
     */
    public synchronized JkxDoctorContact getById(String id) {
        SQLiteDatabase db = helper.getReadableDatabase();
        // Returns a new empty contact rather than null when no row matches or the database is not
        // open, so callers must inspect its fields.
        JkxDoctorContact user = new JkxDoctorContact();
        if (db.isOpen()) {
            Cursor cursor = db.rawQuery("select * from uers where id= ?", new String[]{id});
            // Each matching row is copied into the same object, so if several were read the last
            // one wins.
            while (cursor.moveToNext()) {
                String doctorId = cursor.getString(cursor.getColumnIndex("id"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                String avatar = cursor.getString(cursor.getColumnIndex("avatar"));
                String label = cursor.getString(cursor.getColumnIndex("label"));
                String code = cursor.getString(cursor.getColumnIndex("code"));
                user.setDoctorId(doctorId);
                user.setDoctorName(name);
                user.setDoctorMobile(mobile);
                user.setDoctorImg(avatar);
                user.setDoctorLabelImg(label);
                user.setSFcode(code);
            }
            cursor.close();
        }

        return user;
    }


    /**
     * 存入DoctorContact联系人对象
     */
    public synchronized void save(JkxDoctorContact user) {
        SQLiteDatabase db = helper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("id", user.getDoctorId());
        values.put("name", user.getDoctorName());
        values.put("mobile", user.getDoctorMobile());
        values.put("avatar", user.getDoctorImg());
        values.put("label", user.getDoctorLabelImg());
        values.put("code", user.getSFcode());
        if (db.isOpen()) {
            // Inserts a new row, or overwrites the row with the same id. Nothing is stored if the
            // database is not open.
            db.replace("uers", null, values);
        }
    }


    /**
     * 释放数据库
     */
    public synchronized void release() {
        // Closes the helper's database and nulls both singletons, so later getInstance calls
        // rebuild the DAO and the helper from scratch.
        if (helper != null) {
            helper.closeDatabase();
        }
        instance = null;
    }
}
