/*
 * Manages a prebuilt SQLite database shipped in assets as myshayri.db and reads category names and
 * texts from it. initDatabase must run before the read methods: if the file cannot be opened, it
 * lets the helper create the directory and file, closes it, then copies the asset over it. A
 * version above the stored one makes onUpgrade delete the file and copy the asset again. Each read
 * builds raw SQL by joining table names and ids into the text, maps the rows to ShayariItem
 * objects or strings, and closes the database before returning.
 */
package com.midarex.shayarijodeewanabanade.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import unnamed.ShayariItem;

public class ShayariDbHelper extends SQLiteOpenHelper {

    public static String DB_NAME = "myshayri.db";

    /**
     * Static and overwritten by every constructor; it holds the database directory with a trailing
     * slash.
     */
    private static String databasePath;
    public final Context context;

    public ShayariDbHelper(Context context) {
        super(context, DB_NAME, null, 1);
        this.context = context;
        databasePath = context.getDatabasePath(DB_NAME).getParent() + "/";
    }


    /**
     * Returns the rows of the given table whose cat_id matches, read from the status_id and status
     * columns. cat_id is inserted unquoted, so it must be a literal that SQLite accepts there. A
     * non-numeric status_id makes Integer.valueOf throw.
     */
    public ArrayList<ShayariItem> getStatusesByCategory(String table_name, String cat_id) {
        ArrayList<ShayariItem> list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + table_name + " WHERE cat_id="
                + cat_id, null);

        // An empty result gives an empty list.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                ShayariItem statusItem = new ShayariItem();
                statusItem.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("status_id"))));
                statusItem.setText(cursor.getString(cursor.getColumnIndex("status")));
                list.add(statusItem);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

    public ArrayList<String> getCategoryNames(String match_cat, String table) {
        ArrayList<String> catNames = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = null;

        // Only match_cat "0" runs a query, which returns the cat_name of every row; any other
        // value gives an empty list.
        if (match_cat.equals("0")) {
            cursor = db.rawQuery("SELECT * FROM " + table, null);
        }
        if (cursor != null && cursor.moveToFirst()) {
            do {
                catNames.add(cursor.getString(cursor.getColumnIndex("cat_name")));
            }
            while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        db.close();

        return catNames;
    }

    /**
     * Works like getStatusesByCategory but reads the id and shayri columns.
     */
    public ArrayList<ShayariItem> getShayarisByCategory(String table_name, String cat_id) {
        ArrayList<ShayariItem> list = new ArrayList<>();

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM " + table_name + " WHERE cat_id="
                + cat_id, null);

        if (cursor != null && cursor.moveToFirst()) {
            do {
                ShayariItem item = new ShayariItem();
                item.setId(Integer.valueOf(cursor.getString(cursor.getColumnIndex("id"))));
                item.setText(cursor.getString(cursor.getColumnIndex("shayri")));
                list.add(item);
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return list;
    }

    /**
     * Tests for the file by opening it read-write; any failure, such as a missing or unreadable
     * file, counts as absent.
     */
    public boolean databaseExists() {
        SQLiteDatabase db = null;
        try {
            String myPath = databasePath + DB_NAME;
            db = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READWRITE);
        } catch (Exception e) {
        }

        if (db != null) {
            db.close();
        }

        return db != null;
    }

    /**
     * Left empty because the schema comes from the copied asset, not from SQL.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

    }


    /**
     * Runs when the version given to the constructor, 1, is higher than the stored version. It
     * replaces the file with a fresh copy of the asset, discarding any local changes.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion < newVersion) {
            File dbFile = new File(databasePath + DB_NAME);
            if (dbFile.exists())
                dbFile.delete();
            try {
                copyDatabaseFromAssets();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Streams the asset over the database path in 1048-byte chunks until read returns -1 at the
     * end. IO errors are only logged.
     */
    public void copyDatabaseFromAssets() {
        String path = databasePath + DB_NAME;
        try {
            InputStream myInput = context.getAssets().open(DB_NAME);
            OutputStream myOutput = new FileOutputStream(path);

            byte[] buffer = new byte[1048];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
            myOutput.close();
            myInput.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void initDatabase() {
        boolean dbExist = databaseExists();
        if (!dbExist) {
            // getReadableDatabase creates the directory and an empty database file, and close
            // releases it before the copy overwrites it.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
