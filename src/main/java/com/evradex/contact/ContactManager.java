/*
 * Launches the system contacts app to add, pick, edit or view a contact and reports the outcome to
 * a ContactResultListener as a ContactResult. Each public action first asks
 * ContactPermissionManager for contact permissions. Only when all of them are granted does its
 * callback store the listener in the shared field and start the activity with the request code
 * from ActivityRequestCode. The host activity must forward onActivityResult for codes that
 * isRequestCodeForContact accepts, and that method turns the result code into a ContactResult
 * passed to callResultListener. One listener field serves every request, so a newer granted
 * request replaces the listener of one still waiting for its result.
 */
package com.evradex.contact;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.ContactsContract;

import com.evradex.app.ActivityRequestCode;
import com.evradex.app.Application;

import java.util.ArrayList;

public final class ContactManager {
	
	/**
	 * Created on the first getDefault call and returned by every later call, so the listener field
	 * below is shared by all users of the manager.
	 */
	private static ContactManager currentContactManager = null;
	
	/**
	 * Listener for the activity most recently started. It is written only inside the
	 * permission-granted callbacks and never cleared, so it keeps receiving results until another
	 * granted request replaces it. Null means results are dropped.
	 */
	private ContactResultListener contactResultListener = null;
	
	private ContactManager() {
		
	}
	
	/**
	 * Returns the shared instance, creating it on first use; the manifest check runs on every
	 * call, before the instance is touched.
	 */
	public static ContactManager getDefault() {
		// Checks for required permission.
		AndroidManifestReader.checksRequiredContactPermissions();
		if (currentContactManager == null) {
			currentContactManager = new ContactManager();
		}
		return currentContactManager;
	}
	
	/**
	 * The activity from the application's root controller is the one whose onActivityResult
	 * receives the result, so that activity must forward it to onActivityResult here.
	 */
	private static Activity getCurrentActivity() {
		Application application = Application.getCurrent();
		return application.getRootController().getCurrentActivity();
	}
	
	/**
	 * Appends one row for the insert intent's DATA extra with the given MIME type, type column
	 * value and value. Null or empty values add no row, so a contact with only a mobile number
	 * yields one phone row instead of four.
	 */
	private static void addDataRow(ArrayList<ContentValues> rows, String mimeType, String typeColumn,
			int type, String valueColumn, CharSequence value) {
		if (value == null || value.length() == 0) {
			return;
		}
		ContentValues row = new ContentValues();
		row.put(ContactsContract.Data.MIMETYPE, mimeType);
		row.put(typeColumn, type);
		row.put(valueColumn, value.toString());
		rows.add(row);
	}
	
	/**
	 * True only for the four request codes that onActivityResult handles; the host uses it to
	 * route results here.
	 */
	public static boolean isRequestCodeForContact(int requestCode) {
		return requestCode == ActivityRequestCode.CONTACT_ADD.getRequestCode()
				|| requestCode == ActivityRequestCode.CONTACT_PICK_SINGLE.getRequestCode()
				|| requestCode == ActivityRequestCode.CONTACT_EDIT.getRequestCode()
				|| requestCode == ActivityRequestCode.CONTACT_SHOW.getRequestCode();
	}
	
	/**
	 * Opens the contacts insert screen prefilled from the contact, once permission is granted.
	 * Emails go into the three fixed Insert email slots, phones and postal addresses go into DATA
	 * rows, and company, job title and notes use their own extras.
	 */
	public void addContact(Contact contact, ContactResultListener contactResultListener) {
		new ContactPermissionManager().requestPermission(ActivityRequestCode.CONTACT_ADD.getRequestCode(),
				contactResultListener, new ContactPermissionManager.ContactPermissionCallback() {
			@Override
			public void onPermissionGranted(int requestCode, ContactResultListener contactResultListener) {
				// Stored only after permission is granted; on refusal ContactPermissionManager
				// reports to the listener directly and the previous listener stays.
				ContactManager.this.contactResultListener = contactResultListener;
				Intent contactIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
				
				// Type values follow ContactsContract.CommonDataKinds.
				contactIntent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getFirstName());
				// Slot order is fixed: the primary slot holds the work email, the secondary the
				// other email and the tertiary the home email.
				contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
				contactIntent.putExtra(ContactsContract.Intents.Insert.EMAIL, contact.getEmailAddress(EmailKind.WORK));
				contactIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_OTHER);
				contactIntent.putExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL, contact.getEmailAddress(EmailKind.OTHER));
				contactIntent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_HOME);
				contactIntent.putExtra(ContactsContract.Intents.Insert.TERTIARY_EMAIL, contact.getEmailAddress(EmailKind.HOME));
				
				// Each non-empty phone and address becomes its own ContentValues row through
				// addDataRow; the list is attached even when it is empty.
				ArrayList<ContentValues> dataRows = new ArrayList<>();
				addDataRow(dataRows, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK,
						ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getPhoneNumber(PhoneKind.WORK));
				addDataRow(dataRows, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_OTHER,
						ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getPhoneNumber(PhoneKind.OTHER));
				addDataRow(dataRows, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_HOME,
						ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getPhoneNumber(PhoneKind.HOME));
				addDataRow(dataRows, ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
						ContactsContract.CommonDataKinds.Phone.NUMBER, contact.getPhoneNumber(PhoneKind.MOBILE));
				
				// Addresses use the formatted address column, so each one goes in as the single
				// string from getFullPostalAddress.
				addDataRow(dataRows, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_OTHER,
						ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, contact.getFullPostalAddress(AddressKind.OTHER));
				addDataRow(dataRows, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK,
						ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, contact.getFullPostalAddress(AddressKind.WORK));
				addDataRow(dataRows, ContactsContract.CommonDataKinds.StructuredPostal.CONTENT_ITEM_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME,
						ContactsContract.CommonDataKinds.StructuredPostal.FORMATTED_ADDRESS, contact.getFullPostalAddress(AddressKind.HOME));
				contactIntent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, dataRows);
				
				contactIntent.putExtra(ContactsContract.Intents.Insert.COMPANY, contact.getCompany());
				contactIntent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, contact.getJobTitle());
				contactIntent.putExtra(ContactsContract.Intents.Insert.NOTES, contact.getNotes());
				
				// Asks the contacts editor to return to this app after saving instead of staying
				// in the contacts app.
				contactIntent.putExtra("finishActivityOnSaveCompleted", true);
				// If the activity cannot be started, the exception is only printed; the listener
				// is already stored but receives no result.
				try {
					getCurrentActivity().startActivityForResult(contactIntent, requestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * Same as the two-argument form with a null listener, so no result is reported.
	 */
	public void addContact(Contact contact) {
		addContact(contact, null);
	}
	
	/**
	 * Opens an empty insert screen; a saved contact comes back through onActivityResult as a
	 * TYPE_ADD result.
	 */
	public void addContact(ContactResultListener contactResultListener) {
		new ContactPermissionManager().requestPermission(ActivityRequestCode.CONTACT_ADD.getRequestCode(),
				contactResultListener, new ContactPermissionManager.ContactPermissionCallback() {
			@Override
			public void onPermissionGranted(int requestCode, ContactResultListener contactResultListener) {
				ContactManager.this.contactResultListener = contactResultListener;
				Intent contactIntent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
				contactIntent.putExtra("finishActivityOnSaveCompleted", true);
				try {
					getCurrentActivity().startActivityForResult(contactIntent, requestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void addContact() {
		// The cast selects the listener overload, since a bare null would match both
		// single-argument addContact methods.
		addContact((ContactResultListener) null);
	}
	
	/**
	 * Opens the contact picker; on RESULT_OK, onActivityResult wraps the returned contact URI in a
	 * Contact for a TYPE_PICK_SINGLE result.
	 */
	public void pickSingleContact(ContactResultListener contactResultListener) {
		
		new ContactPermissionManager().requestPermission(ActivityRequestCode.CONTACT_PICK_SINGLE.getRequestCode(),
				contactResultListener, new ContactPermissionManager.ContactPermissionCallback() {
			@Override
			public void onPermissionGranted(int requestCode, ContactResultListener contactResultListener) {
				ContactManager.this.contactResultListener = contactResultListener;
				Intent contactIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
				contactIntent.putExtra("finishActivityOnSaveCompleted", true);
				try {
					getCurrentActivity().startActivityForResult(contactIntent, requestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
	}
	
	public void pickMultipleContacts(ContactResultListener contactResultListener) {

	}
	
	public void editContact(Contact contact, ContactResultListener contactResultListener) {
		new ContactPermissionManager().requestPermission(ActivityRequestCode.CONTACT_EDIT.getRequestCode(),
				contactResultListener, new ContactPermissionManager.ContactPermissionCallback() {
			@Override
			public void onPermissionGranted(int requestCode, ContactResultListener contactResultListener) {
				// A null contact or URI ends the request here with no activity, no stored listener
				// and no result sent to the listener.
				if (contact == null || contact.getUri() == null) {
					return;
				}
				ContactManager.this.contactResultListener = contactResultListener;
				// Editing targets the contact's own URI typed as a single contact item, not the
				// contacts table used by insert and pick.
				Intent contactIntent = new Intent(Intent.ACTION_EDIT);
				contactIntent.setDataAndType(contact.getUri(),
						ContactsContract.Contacts.CONTENT_ITEM_TYPE);
				contactIntent.putExtra("finishActivityOnSaveCompleted", true);
				try {
					getCurrentActivity().startActivityForResult(contactIntent, requestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void editContact(Contact contact) {
		editContact(contact, null);
	}
	
	/**
	 * Opens the contact's view screen; the result is reported as success whether the user comes
	 * back with OK or cancel.
	 */
	public void showContact(Contact contact, ContactResultListener contactResultListener) {
		new ContactPermissionManager().requestPermission(ActivityRequestCode.CONTACT_SHOW.getRequestCode(),
				contactResultListener, new ContactPermissionManager.ContactPermissionCallback() {
			@Override
			public void onPermissionGranted(int requestCode, ContactResultListener contactResultListener) {
				// Same silent early return as in editContact when no URI is known.
				if (contact == null || contact.getUri() == null) {
					return;
				}
				ContactManager.this.contactResultListener = contactResultListener;
				Intent contactIntent = new Intent(Intent.ACTION_VIEW);
				contactIntent.setDataAndType(contact.getUri(),
						ContactsContract.Contacts.CONTENT_ITEM_TYPE);
				contactIntent.putExtra("finishActivityOnSaveCompleted", true);
				try {
					getCurrentActivity().startActivityForResult(contactIntent, requestCode);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	public void showContact(Contact contact) {
		showContact(contact, null);
	}
	
	/**
	 * Hands a result to the stored listener, or drops it when none is set; the listener is not
	 * cleared afterwards.
	 */
	public void callResultListener(ContactResult contactResult) {
		if (contactResultListener != null) {
			contactResultListener.onContactResult(contactResult);
		}
	}
	
	/**
    This method handles the result of the corresponding request code.
    It handles the following request codes: CONTACT_ADD, CONTACT_PICK_SINGLE, CONTACT_EDIT, CONTACT_SHOW.
    To handle the request codes for the Contacts, call it from the
    onActivityResult of the Activity class: 
        if (ContactManager.isRequestCodeForContact(requestCode)) {
        	ContactManager.getDefault().onActivityResult(requestCode, resultCode, data);
        }
	*/
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		ContactResult contactResult = null;
		// Add, pick and edit share one path: RESULT_OK is a success, RESULT_CANCELED is a cancel,
		// and any other result code reports nothing.
		if (requestCode == ActivityRequestCode.CONTACT_PICK_SINGLE.getRequestCode()
				|| requestCode == ActivityRequestCode.CONTACT_ADD.getRequestCode()
				|| requestCode == ActivityRequestCode.CONTACT_EDIT.getRequestCode()) {
			if (resultCode == Activity.RESULT_OK) {
				// Data is null when the returned intent carries no URI; for example, an insert
				// that returns OK without data still reports success, with null data.
				Contact contact = data != null && data.getData() != null ? new Contact(data.getData()) : null;
				contactResult = new ContactResult(
						RequestCodeToContactResultConverter.getContactResultType(requestCode),
						contact, "SUCCESS", true, false);
				callResultListener(contactResult);
			}
			else if (resultCode == Activity.RESULT_CANCELED) {
				contactResult = new ContactResult(
						RequestCodeToContactResultConverter.getContactResultType(requestCode),
						null, "CANCELED", false, true);
				callResultListener(contactResult);
			}
		}
		else if (requestCode == ActivityRequestCode.CONTACT_SHOW.getRequestCode()) {
			// Viewing gives no contact back, so both OK and cancel map to a success result with
			// null data.
			if (resultCode == Activity.RESULT_OK
					|| resultCode == Activity.RESULT_CANCELED) {
				contactResult = new ContactResult(
						RequestCodeToContactResultConverter.getContactResultType(requestCode),
						null, "SUCCESS", true, false);
				callResultListener(contactResult);
			}
		}
		
	}
	
}
