/*
 * Deletes one raw contact off the main thread and reports the outcome. doInBackground applies a
 * single delete operation selected by the contact's ID and builds a TYPE_DELETE result.
 * onPostExecute then passes that result, on the main thread, to the listener of ContactDatabase's
 * current instance, so that listener must be set before the task runs.
 */
package com.evradex.contact;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import com.evradex.app.Application;

import java.util.ArrayList;

class DeleteAsyncTask extends AsyncTask<Contact, Object, ContactResult> {

	@Override
	protected ContactResult doInBackground(Contact... contactArray) {
		Contact contact = null;
		if (contactArray != null) {
			// Only the first contact is deleted; any further arguments are ignored.
			contact = contactArray[0]; // Get the contact to delete from the DB.
		}
		if (contact != null) {
			ArrayList<ContentProviderOperation> contentProviders =
					new ArrayList<ContentProviderOperation>();
			// Matches the raw contact whose _ID equals contactID, so the batch removes at most
			// that one raw contact.
			contentProviders.add(ContentProviderOperation
					.newDelete(RawContacts.CONTENT_URI)
					.withSelection(RawContacts._ID + "=?", new String[] {contact.contactID})
					.build());
			try {
				// Apply the batch.
				Application.getCurrent().getContentResolver()
						.applyBatch(ContactsContract.AUTHORITY, contentProviders);
				return new ContactResult(ContactResult.TYPE_DELETE,
						contact, "SUCCESS", true, false);
			} catch (RemoteException e) {
				return new ContactResult(ContactResult.TYPE_DELETE,
						null, e.toString(), false, false);
			} catch (OperationApplicationException e) {
				return new ContactResult(ContactResult.TYPE_DELETE,
						null, e.toString(), false, false);
			}
		}
		// No contact yields null, and onPostExecute then sends nothing.
		return null;
	}
	
	@Override
    protected void onPostExecute(ContactResult contactResult) {
		if (contactResult != null) { // Sends the result to current contact
			ContactDatabase.currentContactDatabase.contactResultListener
					.onContactResult(contactResult);
		}
    }
	
}
