package com.evradex.database;

/**
 * A Row that moves over the rows of a query result. A new cursor stands before the first row
 * (position -1). The move methods return false when the target lies outside the rows. Close the
 * cursor when done; that does not close its database.
 */
public interface Cursor extends Row {

    void close();

    boolean moveToFirst();

    boolean moveToLast();

    boolean moveToNext();

    boolean moveToPrevious();

    /**
     * Moves by offset rows from the current position.
     */
    boolean move(int offset);

    boolean moveToPosition(int position);

    /**
     * Returns the database that ran the query.
     */
    Database getDatabase();

    /**
     * Returns the number of rows of the result.
     */
    int getCount();

}
