/*
 * Exercises the contact layer against a fake contacts provider that an in-memory SQLite database
 * backs, registered under the contacts authority before each test. ContactDatabase calls land in
 * Provider's query, insert, update and delete, and every outcome is appended as a ContactResult to
 * the shared results list, which next() waits on by count. One test walks a contact through save,
 * read, edit and delete. One checks that undeclared or ungranted contact permissions are refused.
 * One checks the intent ContactManager sends to the system insert screen and the results it hands
 * back.
 */
package com.evradex.contact;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import com.evradex.app.Host;
import com.evradex.app.ScreenActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

@RunWith(RobolectricTestRunner.class)
public class ContactDatabaseTest {

    /**
     * Declared in the package info and granted at runtime by declareAndGrant;
     * refusesWithoutPermissions declares them without granting, to reach a second refusal path.
     */
    private static final String[] PERMISSIONS = {"android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS", "android.permission.GET_ACCOUNTS"};

    /** The contacts provider of a device: raw contacts and their data rows, a contact per raw contact. */
    public static class Provider extends ContentProvider {
        /**
         * Created in onCreate, so each registered provider starts with empty tables; row ids
         * therefore begin at 1, which contactScreensReturnTheirResult relies on.
         */
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // SQLiteDatabase.create builds an in-memory database; the null argument only selects
            // the default cursor factory.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY, account_type, account_name)");
            // The mimetype and the fifteen generic data1 to data15 columns are all TEXT, so any
            // generic data column a data row uses can be stored.
            StringBuilder data = new StringBuilder("CREATE TABLE data (_id INTEGER PRIMARY KEY, raw_contact_id INTEGER, contact_id INTEGER, mimetype TEXT");
            for (int i = 1; i <= 15; i++)
                data.append(", data").append(i).append(" TEXT");
            db.execSQL(data.append(")").toString());
            return true;
        }

        private static String table(Uri uri) {
            // Only a first path segment of "data" reaches the data table. Every other URI,
            // including the Contacts URI returned by the insert screen, is served from
            // raw_contacts, so a contact id and its raw contact id are the same number.
            return uri.getPathSegments().get(0).equals("data") ? "data" : "raw_contacts";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return db.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            if (table(uri).equals("data"))
                values.put("contact_id", values.getAsLong("raw_contact_id"));
            // Returns the caller's URI with the new row id appended, for example
            // .../raw_contacts/1 for the first insert; SQLite's -1 on failure would be appended as
            // is.
            return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            int count = db.delete(table(uri), selection, args);
            // Runs after every delete on either table and drops data rows whose raw contact no
            // longer exists, so deleting a raw contact also removes its numbers and addresses. The
            // returned count covers only the first statement.
            db.execSQL("DELETE FROM data WHERE raw_contact_id NOT IN (SELECT _id FROM raw_contacts)");
            return count;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return db.update(table(uri), values, selection, args);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /**
     * Every ContactResult delivered to the callbacks, in arrival order; next(n) reads index n-1.
     */
    private final List<ContactResult> results = new ArrayList<>();

    @Before
    public void setUp() {
        // Registers a new Provider instance for the contacts authority, so each test starts with
        // empty tables.
        Robolectric.setupContentProvider(Provider.class, ContactsContract.AUTHORITY);
    }

    private void declareAndGrant() {
        Application app = RuntimeEnvironment.getApplication();
        // Setting requestedPermissions on the package info makes the permissions declared;
        // granting them on the next line is a separate step.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = PERMISSIONS;
        shadowOf(app).grantPermissions(PERMISSIONS);
    }

    private ContactResult next(int count) {
        // Blocks until at least count results have arrived; the equality check then also fails if
        // an extra callback slipped in. For example, next(3) after the edit returns
        // results.get(2).
        Host.await(() -> results.size() >= count);
        assertEquals(count, results.size());
        return results.get(count - 1);
    }

    @Test
    public void savesReadsEditsAndDeletes() {
        declareAndGrant();
        ContactDatabase contacts = ContactDatabase.getDefault();
        Contact ann = new Contact();
        ann.setFirstName("Ann");
        ann.setLastName("Lee");
        ann.setPhoneNumber("0601020304", 2);
        ann.setEmailAddress("ann@work.example", 6);
        contacts.saveContact(ann, results::add);
        // The first save reports TYPE_ADD because the contact was not stored yet; saving the copy
        // read back later reports TYPE_EDIT.
        assertEquals(ContactResult.TYPE_ADD, next(1).getResultType());
        assertTrue(results.get(0).isSuccess());

        contacts.getAllContacts(results::add);
        // getAllContacts delivers a Vector of Contact as its data; with one stored contact, that
        // contact is element 0.
        Contact read = (Contact) ((Vector<?>) next(2).getData()).get(0);
        assertEquals("Ann Lee", read.getDisplayName());
        assertEquals("0601020304", read.getPhoneNumber(2));
        assertEquals("ann@work.example", read.getEmailAddress(6));
        // A kind with no number set reads back as an empty string, not null.
        assertEquals("", read.getPhoneNumber(1));

        read.setPhoneNumber("0700000000", 2);
        // Saving the instance read from the database updates it in place rather than adding a
        // second contact, as the size check of 1 below confirms.
        contacts.saveContact(read, results::add);
        assertEquals(ContactResult.TYPE_EDIT, next(3).getResultType());
        contacts.getAllContacts(results::add);
        Vector<?> all = (Vector<?>) next(4).getData();
        assertEquals(1, all.size());
        assertEquals("0700000000", ((Contact) all.get(0)).getPhoneNumber(2));

        contacts.deleteContact((Contact) all.get(0), results::add);
        assertEquals(ContactResult.TYPE_DELETE, next(5).getResultType());
        contacts.getAllContacts(results::add);
        // Once the only contact is deleted, the read reports failure with null data rather than an
        // empty Vector.
        assertFalse(next(6).isSuccess());
        assertNull(results.get(5).getData());
    }

    @Test
    public void refusesWithoutPermissions() {
        try {
            // With the permissions neither declared nor granted, getDefault itself throws.
            ContactDatabase.getDefault();
            fail();
        } catch (SecurityException expected) {
        }
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .requestedPermissions = PERMISSIONS;
        // Declared but not granted: getDefault now succeeds, and the refusal moves to the read,
        // which reports a failure that is not a cancellation.
        ContactDatabase.getDefault().getAllContacts(results::add);
        // The result is read without waiting, so it must be delivered before getAllContacts
        // returns.
        assertFalse(results.get(0).isSuccess());
        assertFalse(results.get(0).isCancelled());
    }

    @Test
    public void contactScreensReturnTheirResult() {
        declareAndGrant();
        // The insert screen is started for a result from this activity, whose shadow is inspected
        // below.
        ScreenActivity activity = Host.start();
        Contact bob = new Contact();
        bob.setFirstName("Bob");
        bob.setCompany("Crous");
        bob.setPhoneNumber("0601020304", PhoneKind.MOBILE);
        bob.setPhoneNumber("0102030405", PhoneKind.HOME);
        bob.setEmailAddress("bob@work.example", EmailKind.WORK);
        bob.setEmailAddress("bob@home.example", EmailKind.HOME);
        // addContact answers only when the insert screen returns, so nothing is added to results
        // yet; the direct save below becomes results[0].
        ContactManager.getDefault().addContact(bob, results::add);
        Intent insert = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals("Bob", insert.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("Crous", insert.getStringExtra(ContactsContract.Intents.Insert.COMPANY));
        // Every phone number and e-mail address reaches the insert screen.
        assertEquals("bob@work.example", insert.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        // The second e-mail goes to the tertiary extra, not the secondary one.
        assertEquals("bob@home.example", insert.getStringExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL));
        List<String> phones = new ArrayList<>();
        // Phone numbers travel as ContentValues rows in the DATA extra rather than in a single
        // phone extra.
        for (ContentValues row : insert.<ContentValues>getParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA)) {
            phones.add(row.getAsString(ContactsContract.CommonDataKinds.Phone.NUMBER));
        }
        // The home number comes before the mobile one although mobile was set first, so this order
        // is not that of the setPhoneNumber calls.
        assertEquals(java.util.Arrays.asList("0102030405", "0601020304"), phones);

        // Stores Bob directly, so a contact with id 1 exists when the insert screen's result names
        // it.
        ContactDatabase.getDefault().saveContact(bob, results::add);
        next(1);
        Uri saved = ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1);
        // RESULT_OK carrying the new contact's URI turns into a TYPE_ADD result whose data is a
        // Contact with Bob's fields. It is delivered before receiveResult returns.
        shadowOf(activity).receiveResult(insert, Activity.RESULT_OK, new Intent().setData(saved));
        assertEquals(ContactResult.TYPE_ADD, results.get(1).getResultType());
        assertEquals("Bob", ((Contact) results.get(1).getData()).getFirstName());
        assertEquals("Crous", ((Contact) results.get(1).getData()).getCompany());
        // The same request answered with RESULT_CANCELED and no data gives a cancelled result.
        shadowOf(activity).receiveResult(insert, Activity.RESULT_CANCELED, null);
        assertTrue(results.get(2).isCancelled());
    }
}
