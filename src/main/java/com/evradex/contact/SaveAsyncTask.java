/*
 * Writes one contact to the contacts provider in the background, either inserting it or replacing
 * it. It looks up data rows whose raw contact ID equals the contact's ID. No rows means a new
 * contact, built from ContactDatabase.createContact and reported as TYPE_ADD. Any rows mean an
 * existing contact, which is deleted and then created again and reported as TYPE_EDIT.
 * onPostExecute delivers non-null results on the main thread to the listener of ContactDatabase's
 * current instance.
 */
package com.evradex.contact;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.ContactsContract.RawContacts;

import com.evradex.app.Application;

import java.util.ArrayList;

class SaveAsyncTask extends AsyncTask<Contact, Object, ContactResult> {

	@Override
	protected ContactResult doInBackground(Contact... contactArray) {
		// Supplies createContact, which turns the contact into the insert operations used by both
		// paths.
		ContactDatabase contactDatabase = ContactDatabase.getDefault();
		ContactResult contactResult = null;
		Contact contact = null;
		if (contactArray != null) {
			// Only the first contact is saved; any further arguments are ignored.
			contact = contactArray[0]; // Get the current contact to insert in DB.
		}
		ContentResolver contentResolver = Application.getCurrent().getContentResolver();
		// Any row for this raw contact ID means the contact already exists; the row count itself
		// is not used.
		Cursor countContactCursor = contentResolver.query(ContactsContract.Data.CONTENT_URI,
				null, ContactsContract.Data.RAW_CONTACT_ID + " = ?", new String[] {contact.contactID}, null);
		// Example: a contact whose ID has no data rows takes this branch and is inserted in one
		// batch.
		if (!countContactCursor.moveToFirst()) { 
			// The contact we tried to insert isn't present in the contact database.
			ArrayList<ContentProviderOperation> contentProviders = contactDatabase.createContact(contact);
			try {
				// Insert the new contact.
				contentResolver.applyBatch(ContactsContract.AUTHORITY, contentProviders);
			} catch (RemoteException e) {
				contactResult = new ContactResult(ContactResult.TYPE_ADD,
						null, e.toString(), false, false);
			} catch (OperationApplicationException e) {
				contactResult = new ContactResult(ContactResult.TYPE_ADD,
						null, e.toString(), false, false);
			} finally {
				// A null result here means the batch threw nothing, so the contact is reported as
				// added.
				if (contactResult == null) {
					contactResult = new ContactResult(ContactResult.TYPE_ADD,
							contact, "SUCCESS", true, false);
				}
			}
			countContactCursor.close();
			return contactResult;
		}
		else if (countContactCursor.moveToFirst()) { 
			// The contact is present in the contact database so we have to update it:
			// delete the raw contact, then create it again.
			ArrayList<ContentProviderOperation> contentProviders =
					new ArrayList<ContentProviderOperation>();
			// An update takes two batches: first the raw contact is deleted by ID, then it is
			// inserted again from the contact's current field values.
			contentProviders.add(ContentProviderOperation
					.newDelete(RawContacts.CONTENT_URI)
					.withSelection(RawContacts._ID + "=?", new String[] {contact.contactID})
					.build());
			try {
				contentResolver.applyBatch(ContactsContract.AUTHORITY,
						contentProviders);
			} catch (RemoteException e) {
				contactResult = new ContactResult(ContactResult.TYPE_EDIT,
						null, e.toString(), false, false);
			} catch (OperationApplicationException e) {
				contactResult = new ContactResult(ContactResult.TYPE_EDIT,
						null, e.toString(), false, false);
			} finally {
				// The re-insert runs only if the delete threw nothing; a failed delete returns its
				// error without inserting.
				if (contactResult == null) {
					ArrayList<ContentProviderOperation> finallyContentProviders = contactDatabase.createContact(contact);
					try {
						contentResolver.applyBatch(ContactsContract.AUTHORITY,
								finallyContentProviders);
					} catch (RemoteException e) {
						contactResult = new ContactResult(ContactResult.TYPE_EDIT,
								null, e.toString(), false, false);
					} catch (OperationApplicationException e) {
						contactResult = new ContactResult(ContactResult.TYPE_EDIT,
								null, e.toString(), false, false);
					} finally {
						// Null again means both batches succeeded, so the edited contact is
						// returned.
						if (contactResult == null) {
							contactResult = new ContactResult(ContactResult.TYPE_EDIT,
									contact, "SUCCESS", true, false);
						}
					}
				}
			}
			countContactCursor.close();
			return contactResult;
		}
		else {
			countContactCursor.moveToFirst();
		}

		countContactCursor.close();
		return contactResult;
	}
	
	@Override
    protected void onPostExecute(ContactResult contactResult) {
		// Null results are not delivered.
		if (contactResult != null) { // Sends the result to current contact
			ContactDatabase.currentContactDatabase.contactResultListener
					.onContactResult(contactResult);
		}
    }
	
}
