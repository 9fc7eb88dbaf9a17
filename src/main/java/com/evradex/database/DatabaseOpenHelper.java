/*
 * Callbacks a caller supplies to create, upgrade or finish opening a versioned Database.
 */
package com.evradex.database;

public interface DatabaseOpenHelper {
    void onCreate(Database db);

    void onUpgrade(Database db, int oldVersion, int newVersion);

    void onOpen(Database db);
}
