/*
 * Implements Database on top of an Android SQLiteDatabase and keeps the name and version it was
 * opened with. With no DatabaseOpenHelper it opens the file directly. With one it goes through
 * NeoSQLiteOpenHelper, whose callbacks set androidDatabase to the handle SQLite passes them before
 * calling the caller's helper. Queries return a NeoSQLiteCursor tied to this database.
 */
package com.evradex.database.impl;

import android.database.sqlite.SQLiteDatabase;

import com.evradex.app.Application;
import com.evradex.database.Cursor;
import com.evradex.database.Database;
import com.evradex.database.DatabaseOpenHelper;

public class NeoSQLiteDatabase extends Database {
    private String name;
    private int version;
    SQLiteDatabase androidDatabase;

    public NeoSQLiteDatabase(String name, int version, DatabaseOpenHelper databaseOpenHelper) {
        this.name = name;
        this.version = version;
        // A null helper skips versioning, so the stored version is only reported by getVersion; it
        // is -1 when the database comes from openOrCreateDatabase(name).
        if (databaseOpenHelper == null) {
            // plain open, no version management
            androidDatabase = Application.getCurrent().openOrCreateDatabase(name,
                    0, null);
        } else {
            // the helper handles creation, upgrade and opening
            androidDatabase = new NeoSQLiteOpenHelper(this, databaseOpenHelper)
                    .getReadableDatabase();
        }

    }

    @Override
    public void beginTransaction() {
        androidDatabase.beginTransaction();
    }

    @Override
    public void close() {
        androidDatabase.close();
    }

    @Override
    public void commitTransaction() {
        // Marking the transaction successful before ending it commits the changes;
        // rollbackTransaction ends it without this mark.
        androidDatabase.setTransactionSuccessful();
        androidDatabase.endTransaction();
    }

    @Override
    public void execSQL(String sql) {
        androidDatabase.execSQL(sql);
    }

    @Override
    public void execSQL(String sql, Object[] bindArgs) {
        androidDatabase.execSQL(sql, bindArgs);
    }

    @Override
    public void execSQL(String sql, String[] bindArgs) {
        androidDatabase.execSQL(sql, bindArgs);
    }

    @Override
    public Cursor execQuery(String sql) {
        return execQuery(sql, null);
    }

    @Override
    public Cursor execQuery(String sql, String[] selectionArgs) {
        // Null selectionArgs, as passed by the one-argument execQuery, means the SQL has no bound
        // parameters.
        android.database.Cursor androidCursor = androidDatabase.rawQuery(sql, selectionArgs);
        return new NeoSQLiteCursor(this, androidCursor);
    }

    @Override
    public void rollbackTransaction() {
        androidDatabase.endTransaction();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public int getVersion() {
        return version;
    }

}
