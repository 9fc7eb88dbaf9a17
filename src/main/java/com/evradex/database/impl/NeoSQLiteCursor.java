/*
 * Adapts an Android cursor to the Cursor interface by forwarding each column, navigation and count
 * call to the wrapped android.database.Cursor. It also keeps the NeoSQLiteDatabase that ran the
 * query so getDatabase can return it. The only added logic is in getString, which checks isNull
 * first and returns null for a null column instead of reading it.
 */
package com.evradex.database.impl;

import com.evradex.database.Cursor;
import com.evradex.database.Database;

public class NeoSQLiteCursor implements Cursor {
    android.database.Cursor androidCursor;
    /**
     * The database that produced this cursor; only getDatabase uses it.
     */
    NeoSQLiteDatabase db;

    public NeoSQLiteCursor(NeoSQLiteDatabase db, android.database.Cursor cursor) {
        this.db = db;
        this.androidCursor = cursor;
    }

    @Override
    public int getColumnCount() {
        return androidCursor.getColumnCount();
    }

    @Override
    public int getColumnIndex(String name) {
        return androidCursor.getColumnIndex(name);
    }

    @Override
    public String getColumnName(int index) {
        return androidCursor.getColumnName(index);
    }

    @Override
    public String[] getColumnNames() {
        return androidCursor.getColumnNames();
    }

    @Override
    public int getType(int index) {
        return androidCursor.getType(index);
    }

    @Override
    public byte[] getBlob(int index) {
        return androidCursor.getBlob(index);
    }

    @Override
    public double getDouble(int index) {
        return androidCursor.getDouble(index);
    }

    @Override
    public float getFloat(int index) {
        return androidCursor.getFloat(index);
    }

    @Override
    public int getInt(int index) {
        return androidCursor.getInt(index);
    }

    @Override
    public long getLong(int index) {
        return androidCursor.getLong(index);
    }

    @Override
    public short getShort(int index) {
        return androidCursor.getShort(index);
    }

    @Override
    public String getString(int index) {
        String s = null;
        // The null check runs first, so for a SQL NULL column androidCursor.getString is never
        // called and s stays null.
        if (!isNull(index)) {
            s = androidCursor.getString(index);
        }
        return s;
    }

    @Override
    public int getPosition() {
        return androidCursor.getPosition();
    }

    // cursor interface

    @Override
    public void close() {
        // Closes only the wrapped Android cursor; the owning database stays open.
        androidCursor.close();
    }

    @Override
    public boolean moveToFirst() {
        return androidCursor.moveToFirst();
    }

    @Override
    public boolean moveToLast() {
        return androidCursor.moveToLast();
    }

    @Override
    public boolean moveToNext() {
        return androidCursor.moveToNext();
    }

    @Override
    public boolean moveToPrevious() {
        return androidCursor.moveToPrevious();
    }

    @Override
    public boolean move(int offset) {
        // The offset is relative to the current position, which starts at -1 before the first row;
        // for example, move(1) from -1 lands on row 0.
        return androidCursor.move(offset);
    }

    @Override
    public boolean moveToPosition(int position) {
        return androidCursor.moveToPosition(position);
    }

    @Override
    public Database getDatabase() {
        return db;
    }

    @Override
    public int getCount() {
        return androidCursor.getCount();
    }

    @Override
    public boolean isNull(int index) {
        return androidCursor.isNull(index);
    }

}
