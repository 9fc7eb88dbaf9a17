package com.evradex.contact;

import android.content.ContentProviderOperation;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Note;
import android.provider.ContactsContract.CommonDataKinds.Organization;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;
import android.provider.ContactsContract.CommonDataKinds.Website;
import android.provider.ContactsContract.RawContacts;

import androidx.core.content.ContextCompat;

import com.evradex.app.Application;
import com.evradex.app.Screen;
import com.evradex.permission.Permission;
import com.evradex.permission.RuntimePermissionRequest;
import com.evradex.permission.RuntimePermissionResult;
import com.evradex.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Reads and writes the address book through the contacts provider, without any system screen.
 * Each request first checks the contact permissions; the work then runs in an AsyncTask whose
 * result goes to the listener of the latest granted request, on the main thread.
 */
public final class ContactDatabase {

	/**
	 * Shared instance returned by getDefault; the tasks read its listener when they finish.
	 */
	static ContactDatabase currentContactDatabase = null;

	/**
	 * Listener of the latest granted request, read by the tasks when they finish.
	 */
	ContactResultListener contactResultListener = null;

	private static final Permission[] PERMISSIONS = { Permission.READ_CONTACTS, Permission.WRITE_CONTACTS,
			Permission.GET_ACCOUNTS };

	private ContactDatabase() {

	}

	/**
	 * Like ContactManager.getDefault, the manifest check runs on every call.
	 */
	public static ContactDatabase getDefault() {
		AndroidManifestReader.checksRequiredContactPermissions();
		if (currentContactDatabase == null) {
			currentContactDatabase = new ContactDatabase();
		}
		return currentContactDatabase;
	}

	/**
	 * Sends a TYPE_GET_ALL result whose data is a Vector of every Contact.
	 */
	public void getAllContacts(ContactResultListener contactResultListener) {
		whenPermitted(ContactResult.TYPE_GET_ALL, contactResultListener, new Runnable() {
			@Override
			public void run() {
				new GetAllAsyncTask().execute();
			}
		});
	}

	/**
	 * Inserts a new contact, or replaces the stored one that the contact was loaded from.
	 */
	public void saveContact(final Contact contact, ContactResultListener contactResultListener) {
		whenPermitted(ContactResult.TYPE_ADD, contactResultListener, new Runnable() {
			@Override
			public void run() {
				new SaveAsyncTask().execute(contact);
			}
		});
	}

	public void deleteContact(final Contact contact, ContactResultListener contactResultListener) {
		whenPermitted(ContactResult.TYPE_DELETE, contactResultListener, new Runnable() {
			@Override
			public void run() {
				new DeleteAsyncTask().execute(contact);
			}
		});
	}

	/**
	 * Runs the task once the contact permissions are granted; a refusal is sent to the listener.
	 * Without a current screen nobody can be asked, so only permissions already granted let the
	 * task run (from a service, for example).
	 */
	private void whenPermitted(final int resultType, final ContactResultListener listener, final Runnable task) {
		Screen screen = Screen.getCurrent();
		if (screen == null && !isGranted()) {
			refuse(resultType, listener);
			return;
		}
		RuntimePermissionRequest.newRequest(new RuntimePermissionRequest.PermissionCallback() {
			@Override
			public void onRequestPermissionResult(RuntimePermissionResult result) {
				if (result.isAllGranted()) {
					// The tasks call the listener without a null check.
					contactResultListener = listener != null ? listener : new ContactResultListener() {
						@Override
						public void onContactResult(ContactResult result) {
						}
					};
					task.run();
				} else {
					refuse(resultType, listener);
				}
			}
		}, PERMISSIONS).execute(screen, Application.getCurrent());
	}

	private static boolean isGranted() {
		for (Permission permission : PERMISSIONS) {
			if (ContextCompat.checkSelfPermission(Application.getCurrent(),
					"android.permission." + permission.name()) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	private static void refuse(int resultType, ContactResultListener listener) {
		if (listener != null) {
			listener.onContactResult(new ContactResult(resultType, null,
					"The user has refused to give access to contacts.", false, false));
		}
	}

	/**
	 * Builds the batch that inserts one raw contact and a data row for each field that is set,
	 * using the same kinds and types that the loading constructor of Contact reads back.
	 */
	ArrayList<ContentProviderOperation> createContact(Contact contact) {
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		ops.add(ContentProviderOperation.newInsert(RawContacts.CONTENT_URI)
				.withValue(RawContacts.ACCOUNT_TYPE, null)
				.withValue(RawContacts.ACCOUNT_NAME, null)
				.build());

		addData(ops, StructuredName.CONTENT_ITEM_TYPE,
				StructuredName.GIVEN_NAME, contact.getFirstName(),
				StructuredName.MIDDLE_NAME, contact.getMiddleName(),
				StructuredName.FAMILY_NAME, contact.getLastName(),
				StructuredName.PREFIX, contact.getNamePrefix(),
				StructuredName.SUFFIX, contact.getNameSuffix());
		addData(ops, Nickname.CONTENT_ITEM_TYPE, Nickname.NAME, contact.getNickname());

		int[] phoneTypes = { Phone.TYPE_HOME, Phone.TYPE_MOBILE, Phone.TYPE_WORK, Phone.TYPE_OTHER };
		for (int kind = PhoneKind.HOME; kind <= PhoneKind.OTHER; kind++) {
			addTyped(ops, Phone.CONTENT_ITEM_TYPE, Phone.NUMBER, contact.getPhoneNumber(kind), phoneTypes[kind - PhoneKind.HOME]);
		}
		int[] emailTypes = { Email.TYPE_HOME, Email.TYPE_WORK, Email.TYPE_OTHER };
		for (int kind = EmailKind.HOME; kind <= EmailKind.OTHER; kind++) {
			addTyped(ops, Email.CONTENT_ITEM_TYPE, Email.ADDRESS, contact.getEmailAddress(kind), emailTypes[kind - EmailKind.HOME]);
		}

		// The separate address fields belong to the home address, as in the loading constructor.
		addData(ops, StructuredPostal.CONTENT_ITEM_TYPE,
				StructuredPostal.FORMATTED_ADDRESS, contact.getFullPostalAddress(AddressKind.HOME),
				StructuredPostal.STREET, contact.getStreet(),
				StructuredPostal.CITY, contact.getCity(),
				StructuredPostal.POSTCODE, contact.getPostalCode(),
				StructuredPostal.REGION, contact.getState(),
				StructuredPostal.COUNTRY, contact.getCountry(),
				StructuredPostal.TYPE, StructuredPostal.TYPE_HOME);
		addTyped(ops, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.FORMATTED_ADDRESS,
				contact.getFullPostalAddress(AddressKind.WORK), StructuredPostal.TYPE_WORK);
		addTyped(ops, StructuredPostal.CONTENT_ITEM_TYPE, StructuredPostal.FORMATTED_ADDRESS,
				contact.getFullPostalAddress(AddressKind.OTHER), StructuredPostal.TYPE_OTHER);

		addData(ops, Website.CONTENT_ITEM_TYPE, Website.URL, contact.getUrlWebsite());
		addData(ops, Organization.CONTENT_ITEM_TYPE,
				Organization.COMPANY, contact.getCompany(),
				Organization.TITLE, contact.getJobTitle(),
				Organization.DEPARTMENT, contact.getJobDepartment());
		addData(ops, Note.CONTENT_ITEM_TYPE, Note.NOTE, contact.getNotes());

		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
		int[] eventTypes = { Event.TYPE_BIRTHDAY, Event.TYPE_ANNIVERSARY, Event.TYPE_OTHER };
		for (int kind = DateKind.BIRTHDAY; kind <= DateKind.OTHER; kind++) {
			Calendar date = contact.getImportantDate(kind);
			if (date != null) {
				addTyped(ops, Event.CONTENT_ITEM_TYPE, Event.START_DATE, dateFormat.format(date.getTime()),
						eventTypes[kind - DateKind.BIRTHDAY]);
			}
		}
		return ops;
	}

	private static void addTyped(ArrayList<ContentProviderOperation> ops, String mimeType,
			String column, String value, int type) {
		if (!StringUtils.isNullOrEmpty(value)) {
			// Every kind here keeps its type in the same column as Phone.TYPE.
			addData(ops, mimeType, column, value, Phone.TYPE, type);
		}
	}

	/**
	 * Adds one data row of the raw contact inserted first in the batch. columnsAndValues holds
	 * column, value pairs; a row whose text values are all empty is not added.
	 */
	private static void addData(ArrayList<ContentProviderOperation> ops, String mimeType,
			Object... columnsAndValues) {
		ContentProviderOperation.Builder builder = ContentProviderOperation
				.newInsert(ContactsContract.Data.CONTENT_URI)
				.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0)
				.withValue(ContactsContract.Data.MIMETYPE, mimeType);
		boolean hasText = false;
		for (int i = 0; i + 1 < columnsAndValues.length; i += 2) {
			Object value = columnsAndValues[i + 1];
			if (columnsAndValues[i] == null || value == null || "".equals(value)) {
				continue;
			}
			hasText |= value instanceof String;
			builder.withValue((String) columnsAndValues[i], value);
		}
		if (hasText) {
			ops.add(builder.build());
		}
	}

}
