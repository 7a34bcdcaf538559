/*
 * Wraps one writable SQLite database opened through SQLiteHelper. It offers generic insert,
 * update, lookup, existence and delete helpers keyed by table and column names, plus two queries
 * tied to the app's tables. getControls turns custom_control rows into Info items whose content is
 * read live from each stored path, and getValueToRestore collects flagged boot_restore pairs. The
 * database opens in the constructor and stays open until close is called, after which the object
 * must not be used.
 */
package com.melretec.kernelmanager.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.melretec.kernelmanager.functions.RootUtility;
import com.melretec.kernelmanager.objects.Info;
import com.melretec.kmanager.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class DbManager {

    SQLiteHelper helper;
    SQLiteDatabase db;
    Context context;

    public DbManager(Context context) {
        this.context = context;
        helper = new SQLiteHelper(context);
        db = helper.getWritableDatabase();
    }

    /**
     * Pairs colums[i] with query[i] by index, so query needs at least as many entries as colums,
     * and every value is stored as text. Returns the new row id, or -1 on failure, as
     * SQLiteDatabase.insert does.
     */
    public synchronized long insert(String table, String[] colums, String[] query) {
        ContentValues values = new ContentValues();

        for (int i = 0; i < colums.length; i++) {
            values.put(colums[i], query[i]);
        }

        return db.insert(table, null, values);
    }

    public synchronized void update(String table, String[] column, String where, String whereValue, String[] values) {
        ContentValues contentValues = new ContentValues();

        for (int i = 0; i < column.length; i++) {
            contentValues.put(column[i], values[i]);
        }

        // Matches rows where the named column equals whereValue, bound as a parameter, and every
        // matching row receives the same values.
        db.update(table, contentValues, where + "=?", new String[]{String.valueOf(whereValue)});
    }

    public String getInfo(String table, String[] colum, String where, String whereValue, String columToReturn) {
        Cursor cursor = null;
        String valueReturned = null;

        try {
            // The column to return must be among colum. An empty result leaves the cursor before
            // the first row, so getString throws and the catch returns null; any other query error
            // also ends in null.
            cursor = db.query(table, colum, where + "=?", new String[]{String.valueOf(whereValue)}, null, null, null);

            if (cursor != null) {
                cursor.moveToFirst();
                valueReturned = cursor.getString(cursor.getColumnIndex(columToReturn));
                cursor.close();
            }
        } catch (Exception e) {
            if (cursor != null) cursor.close();
            return null;
        }

        return valueReturned;
    }

    public synchronized ArrayList<Info> getControls() {
        ArrayList<Info> infoList = new ArrayList<>();

        Cursor cursor = db.query(SQLiteHelper.TABLE_CUSTOM_CONTROL, SQLiteHelper.COLUMNS_CONTROL, null, null, null, null, null);

        if (cursor != null) {
            // Each row becomes a long-clickable settings item titled by the path's last segment,
            // e.g. "/sys/a/b" gives "b", with its content read from that file at query time.
            while (cursor.moveToNext()) {

                String path = cursor.getString(cursor.getColumnIndex(SQLiteHelper.PATH));

                Info info = new Info();
                info.title = new File(path).getName();
                info.content = RootUtility.readValueOf(path);
                info.adapter = R.layout.adapter_settings;
                info.onLongClick = true;
                info.path = path;

                infoList.add(info);
            }

            cursor.close();
        }

        return infoList;
    }

    public synchronized HashMap<String, String> getValueToRestore() {
        Cursor cursor = db.query(SQLiteHelper.TABLE_BOOT_RESTORE, SQLiteHelper.COLUMNS_BOOT, null, null, null, null, null);
        HashMap<String, String> hashMap = new HashMap<>();

        while (cursor.moveToNext()) {
            // Only rows whose restore column is 1 are kept; if a path appears twice, the value
            // from the row read last wins.
            if (cursor.getInt(cursor.getColumnIndex(SQLiteHelper.RESTORE)) == 1) {
                hashMap.put(cursor.getString(cursor.getColumnIndex(SQLiteHelper.PATH)), cursor.getString(cursor.getColumnIndex(SQLiteHelper.VALUE)));
            }
        }
        cursor.close();

        return hashMap;
    }

    /**
     * True when at least one row matches; value is turned into text with String.valueOf before it
     * is bound.
     */
    public synchronized boolean exists(String tableName, String[] column, String whereClause, Object value) {
        Cursor cursor = db.query(tableName, column, whereClause + "=?", new String[]{String.valueOf(value)}, null, null, null);

        if (cursor != null) {
            if (cursor.moveToFirst()) {
                cursor.close();
                return true;
            } else {
                cursor.close();
                return false;
            }
        } else {
            return false;
        }
    }

    public void deleteRow(String tableName, String comparValue, int position) {
        db.delete(tableName, comparValue + "=" + position, null);
    }

    /**
     * Clears every row of boot_restore only; custom_control is left as it is.
     */
    public void delete() {
        db.delete(SQLiteHelper.TABLE_BOOT_RESTORE, null, null);
    }

    public int getTotalRow(String tableName, String[] args) {
        Cursor c = db.query(tableName, args, null, null, null, null, null);

        if (c != null) {
            int count = c.getCount();
            c.close();
            return count;
        } else
            return 0;
    }

    public void close() {
        db.close();
    }
}
