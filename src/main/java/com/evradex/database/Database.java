/*
 * Gives static entry points for opening, locating, listing and deleting named databases through
 * the current Application, and declares the instance operations a concrete database must supply.
 * Every database opened here is a NeoSQLiteDatabase, so it is backed by Android SQLite. The
 * instance methods cover transactions, statement execution and queries that return a Cursor.
 */
package com.evradex.database;

import com.evradex.app.Application;
import com.evradex.database.impl.NeoSQLiteDatabase;
import com.evradex.io.file.File;

import java.util.Arrays;

public abstract class Database {

    public static File getDatabasePath(String name) {
        return new File(Application.getCurrent().getDatabasePath(name));
    }

    public static Database openOrCreateDatabase(String name) {
        // Passes version -1 and no helper, so the database is opened directly with no create,
        // upgrade or open callbacks.
        return openOrCreateDatabase(name, -1, null);
    }

    public static Database openOrCreateDatabase(String name, int newVersion,
            DatabaseOpenHelper databaseOpenHelper) {
        return new NeoSQLiteDatabase(name, newVersion, databaseOpenHelper);
    }

    public static boolean deleteDatabase(String name) {
        return Application.getCurrent().deleteDatabase(name);
    }

    public static boolean exists(String name) {
        return Arrays.asList(databaseList()).contains(name);
    }

    public static String[] databaseList() {
        return Application.getCurrent().databaseList();
    }

    // instance interface

    public abstract void beginTransaction();

    public abstract void close();

    public abstract void commitTransaction();

    public abstract void execSQL(String sql);

    public abstract void execSQL(String sql, Object[] bindArgs);

    public abstract void execSQL(String sql, String[] bindArgs);

    public abstract Cursor execQuery(String sql);

    public abstract Cursor execQuery(String sql, String[] selectionArgs);

    public abstract void rollbackTransaction();

    public abstract String getName();

    public abstract int getVersion();

}
