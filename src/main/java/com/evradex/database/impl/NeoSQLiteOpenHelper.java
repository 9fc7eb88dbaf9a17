/*
 * Bridges the SQLiteOpenHelper lifecycle to a DatabaseOpenHelper. Each callback first stores the
 * SQLiteDatabase it is handed into the wrapping NeoSQLiteDatabase, so the caller's helper can run
 * SQL through that Database while creation, upgrade or opening is still in progress.
 */
package com.evradex.database.impl;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.evradex.app.Application;
import com.evradex.database.DatabaseOpenHelper;

public class NeoSQLiteOpenHelper extends SQLiteOpenHelper {

    private NeoSQLiteDatabase db;
    private DatabaseOpenHelper helper;

    public NeoSQLiteOpenHelper(NeoSQLiteDatabase db, DatabaseOpenHelper helper) {
        // Name and version come from the NeoSQLiteDatabase, so that object's fields must be set
        // before this constructor runs.
        super(Application.getCurrent(), db.getName(), null, db.getVersion());
        this.db = db;
        this.helper = helper;
    }

    @Override
    public void onCreate(SQLiteDatabase androidDatabase) {
        // real Database
        db.androidDatabase = androidDatabase;
        helper.onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase androidDatabase, int oldVersion, int newVersion) {
        db.androidDatabase = androidDatabase;
        helper.onUpgrade(db, oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase androidDatabase) {
        // update database
        db.androidDatabase = androidDatabase;
        super.onOpen(androidDatabase);
        helper.onOpen(db);
    }

}
