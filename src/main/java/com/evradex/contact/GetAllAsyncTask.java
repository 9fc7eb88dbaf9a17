/*
 * Reads every contact ID from the contacts provider in the background, wraps each one in a Contact
 * and collects them in a Vector. The list goes out as a TYPE_GET_ALL result, on the main thread,
 * to the listener of ContactDatabase's current instance.
 */
package com.evradex.contact;

import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;

import com.evradex.app.Application;

import java.util.Vector;

class GetAllAsyncTask extends AsyncTask<Object, Object, ContactResult> {

	@Override
	protected ContactResult doInBackground(Object... objectArray) {
		Vector<Contact> contacts = new Vector<Contact>();
		ContactResult contactResult = null;
		// A null projection, selection and sort order return all columns of all contacts.
		Cursor IDcursor = Application.getCurrent().getContentResolver()
				.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
		while (IDcursor.moveToNext()) {
			String contactID = IDcursor.getString(IDcursor.getColumnIndex(ContactsContract.Contacts._ID));
			contacts.add(new Contact(contactID));
		}
		// Moving back to the first row tests whether the query had any rows; with none, the result
		// is unsuccessful, with null data and an empty message.
		if (IDcursor.moveToFirst()) {
			contactResult = new ContactResult(ContactResult.TYPE_GET_ALL,
					contacts, "SUCCESS", true, false);
		}
		else {
			contactResult = new ContactResult(ContactResult.TYPE_GET_ALL,
					null, "", false, false);
		}
		IDcursor.close();
		return contactResult;
	}
	
	/**
	 * No null check is needed here, since both branches of doInBackground assign a result before
	 * it is returned.
	 */
	@Override
    protected void onPostExecute(ContactResult contactResult) {
		// Sends the result to current contact
		ContactDatabase.currentContactDatabase.contactResultListener
				.onContactResult(contactResult);
    }
	
}
