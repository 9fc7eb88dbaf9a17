/*
 * Drives Database through a whole life cycle with a DatabaseOpenHelper whose callbacks log their
 * names into calls, so the test can check which of create, upgrade and open run for a given stored
 * version. At version 1 the test creates the item table, binds parameters, walks a Cursor, rolls
 * back a transaction and checks that bad SQL throws. Reopening at version 2 must run the upgrade
 * instead of create, after which the database file is deleted.
 */
package com.evradex.database;

import static org.junit.Assert.*;

import android.database.sqlite.SQLiteException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    /**
     * Callback names in call order, for example "upgrade 1>2"; cleared before the reopen.
     */
    private final List<String> calls = new ArrayList<>();

    private DatabaseOpenHelper helper() {
        return new DatabaseOpenHelper() {
            public void onCreate(Database db) {
                calls.add("create");
                db.execSQL("CREATE TABLE item (id INTEGER PRIMARY KEY, name TEXT, price REAL)");
            }

            public void onUpgrade(Database db, int oldVersion, int newVersion) {
                calls.add("upgrade " + oldVersion + ">" + newVersion);
                // Adds the stock column that the version-2 query selects; without it that query
                // would fail.
                db.execSQL("ALTER TABLE item ADD COLUMN stock INTEGER");
            }

            public void onOpen(Database db) {
                calls.add("open");
            }
        };
    }

    @Test
    public void createInsertQueryUpdateDelete() {
        Database db = Database.openOrCreateDatabase("shop.db", 1, helper());
        // A new file runs onCreate, then onOpen, with no upgrade.
        assertEquals("[create, open]", calls.toString());
        assertTrue(Database.exists("shop.db"));
        db.execSQL("INSERT INTO item (name, price) VALUES (?, ?)", new Object[] {"pen", 1.5});
        db.execSQL("INSERT INTO item (name, price) VALUES (?, ?)", new Object[] {null, 2.0});
        // The price is bound as the string "3"; the REAL column stores it as 3.0, which getDouble
        // reads below.
        db.execSQL("UPDATE item SET price = ? WHERE name = ?", new String[] {"3", "pen"});

        Cursor cursor = db.execQuery("SELECT name, price FROM item ORDER BY id");
        assertSame(db, cursor.getDatabase());
        assertEquals(2, cursor.getCount());
        // A fresh cursor sits before the first row, so moving back fails.
        assertFalse(cursor.moveToPrevious());
        assertTrue(cursor.moveToFirst());
        assertEquals("pen", cursor.getString(cursor.getColumnIndex("name")));
        assertEquals(3.0, cursor.getDouble(1), 0);
        assertTrue(cursor.moveToNext());
        // The second row was inserted with a null name.
        assertTrue(cursor.isNull(0));
        assertNull(cursor.getString(0));
        // Moving one past the last row fails.
        assertFalse(cursor.move(1));
        cursor.close();

        db.execSQL("DELETE FROM item WHERE name = ?", new String[] {"pen"});
        db.beginTransaction();
        db.execSQL("DELETE FROM item");
        // The rollback undoes the DELETE of all rows, so the 2.0 item remains; the earlier pen
        // delete ran outside the transaction and stays.
        db.rollbackTransaction();
        // The text argument "1" is compared against REAL prices, and only the 2.0 row matches.
        cursor = db.execQuery("SELECT price FROM item WHERE price > ?", new String[] {"1"});
        assertEquals(1, cursor.getCount());
        cursor.close();
        try {
            db.execSQL("INSERT INTO nothing VALUES (1)");
            fail();
        } catch (SQLiteException expected) {
        }
        db.close();

        calls.clear();
        // Reopening the existing file at version 2 runs onUpgrade(1, 2), then onOpen, and not
        // onCreate.
        db = Database.openOrCreateDatabase("shop.db", 2, helper());
        assertEquals("[upgrade 1>2, open]", calls.toString());
        db.execQuery("SELECT stock FROM item").close();
        db.close();
        // deleteDatabase reports true when a file was removed, and exists is false afterwards.
        assertTrue(Database.deleteDatabase("shop.db"));
        assertFalse(Database.exists("shop.db"));
    }
}
