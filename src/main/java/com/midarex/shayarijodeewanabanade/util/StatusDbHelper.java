/*
 * Keeps a local status.db with two tables, favourite and status, and provides insert, count,
 * delete and list operations on the status table, keyed by title. onCreate builds the schema, and
 * a version change drops and recreates both tables, losing their rows. Title lookups bind the
 * value as a parameter rather than joining it into the SQL.
 */
package com.midarex.shayarijodeewanabanade.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class StatusDbHelper extends SQLiteOpenHelper {

    public StatusDbHelper(Context context) {
        super(context, "status.db", null, 1);
    }

    /**
     * Nothing stops two rows from having the same title; call countStatusByTitle first if only one
     * row per title is wanted.
     */
    public boolean insertStatus(String title, String isfav, String statusId) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("title", title);
        cv.put("is_fav", isfav);
        cv.put("statusid", statusId);
        db.insert("status", null, cv);
        return true;
    }

    /**
     * Counts the rows whose title matches exactly; 0 means the title is not stored.
     */
    public int countStatusByTitle(String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.query("status", new String[] { "title", "is_fav" },
                "title=?", new String[] { String.valueOf(title) }, null, null, null);
        int count= cursor.getCount();
        cursor.close();
        return count;
    }


    /**
     * Deletes every row with this title and returns whether at least one was removed.
     */
    public boolean deleteStatus(String title) {
        SQLiteDatabase db = this.getWritableDatabase();
        int deletedRows = db.delete("status", "title=?", new String[] { title });
        return deletedRows > 0;
    }


    /**
     * The caller owns the returned cursor and must close it.
     */
    public Cursor getAllStatuses() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM status", null);
        return cursor;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE favourite(_id INTEGER PRIMARY KEY, path TEXT, statusid TEXT, is_fav TEXT)");
        db.execSQL("CREATE TABLE status(_id INTEGER PRIMARY KEY, title TEXT, statusid TEXT, is_fav TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS favourite");
        db.execSQL("DROP TABLE IF EXISTS status");
        onCreate(db);
    }
}
