/*
 * Defines the database name, table and column names, and creates two tables the first time the
 * database is opened. boot_restore holds path, value and restore; custom_control holds path and
 * restore, and both are keyed by an autoincrementing id. The COLUMNS arrays are the projections
 * DbManager queries with.
 */
package com.melretec.kernelmanager.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    private static final int DB_VERSION = 1;

    public static final String DB_NAME = "com.melretec.kernelmanager.db";

    public static final String TABLE_BOOT_RESTORE = "boot_restore";
    public static final String TABLE_CUSTOM_CONTROL = "custom_control";

    public static final String ID = "id";
    public static final String PATH = "path";
    public static final String VALUE = "value";
    public static final String RESTORE = "restore";

    public static final String[] COLUMNS_BOOT = {PATH, VALUE, RESTORE};

    public static final String[] COLUMNS_CONTROL = {ID, PATH, RESTORE};

    public SQLiteHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS lets these statements run against a database where the table is already
        // present without failing.
        final String TABLE_1 = "CREATE TABLE IF NOT EXISTS " + TABLE_BOOT_RESTORE + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + PATH + " VARCHAR(" + 200 + ")," + VALUE + " VARCHAR(" + 500 + ")," + RESTORE + " INTEGER)";
        final String TABLE_2 = "CREATE TABLE IF NOT EXISTS " + TABLE_CUSTOM_CONTROL + "(" + ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + PATH + " VARCHAR(" + 200 + ")," + RESTORE + " INTEGER)";


        db.execSQL(TABLE_1);
        db.execSQL(TABLE_2);

    }

    /**
     * The version stays at 1, so this is not reached unless DB_VERSION is raised; with an empty
     * body the existing tables would then be left as they are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
