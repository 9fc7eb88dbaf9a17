/*
 * Loads one entry of the Android contacts provider into a plain value holder and exposes its
 * fields through getters and setters. The id and Uri constructors query ContactsContract.Data once
 * per field, keeping only the first matching row each time. The name row is found by aggregate
 * contact id, and the raw contact id it carries becomes the key for every later lookup. Phone,
 * email, address and date slots are picked by an int kind through paired get and set methods that
 * throw IllegalArgumentException for any other value, while the no-argument variants use one fixed
 * slot. Nothing here writes back to the provider.
 */
package com.evradex.contact;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Nickname;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.provider.ContactsContract.CommonDataKinds.StructuredPostal;

import com.evradex.app.Application;
import com.evradex.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Objects from the no-argument constructor hold only defaults, while the package-private
 * constructors fill the object during construction with nineteen synchronous queries, or twenty
 * when the name row is missing.
 */
public class Contact {

	/**
	 * After loading, holds the raw contact id used for the per-field lookups rather than the id
	 * passed in; stays "-1" for objects from the no-argument constructor.
	 */
	String contactID = "-1";

	/**
	 * Aggregate contact id parsed from the constructor argument; remains -1 when "-1" is passed or
	 * the no-argument constructor is used, and getId returns this, not contactID.
	 */
	int id = -1;
	/**
	 * Empty means no explicit display name, so getDisplayName builds one from first and last name;
	 * the loading constructor never sets it.
	 */
	private String displayName = "";
	private String firstName = "";
	private String middleName = "";
	private String lastName = "";
	private String namePrefix = "";
	private String nameSuffix = "";
	private String nickname = "";
	private String phone_Home, phone_Mobile, phone_Work, phone_Other;
	private String email_Home, email_Work, email_Other;
	private String address_Home, address_Work, address_Other;
	private String city, street, postalCode, state, country;
	private String urlWebsite;
	private String company;
	private String jobTitle;
	private String jobDep;
	/**
	 * Not in the no-argument constructor's chained assignment, so it starts null until the loading
	 * constructor or setNotes assigns it.
	 */
	private String notes;

	/**
	 * The three date slots stay null when no event of that type was found or its start date failed
	 * to parse, so callers must check for null.
	 */
	private Calendar importantDateCal_Birthday = null;
	private Calendar importantDateCal_Anniversary;
	private Calendar importantDateCal_Other;

	/**
	 * Set only by the Uri constructor, after loading finishes; null otherwise.
	 */
	private Uri uri;

	public Contact() {
		// Every listed slot starts as the empty string so their getters return "" rather than null
		// for fields never loaded or set; notes and the three calendars are not in this list.
		address_Home = phone_Home = email_Home = address_Work = phone_Work = email_Work = address_Other = phone_Other = email_Other = city = street = postalCode = state = country = "";
		urlWebsite = company = jobTitle = jobDep = "";
		importantDateCal_Anniversary = importantDateCal_Other = null;
	}

	/**
	 * Any value other than "-1" must parse as an int or Integer.parseInt throws
	 * NumberFormatException before any query runs; "-1" skips parsing but the queries still run
	 * with it as the key.
	 */
	Contact(String contactID) {
		this();

		if (!contactID.equals("-1")) {
			this.id = Integer.parseInt(contactID);
		}

		// All queries below run synchronously on the calling thread through this one resolver.
		ContentResolver cr = Application.getCurrent().getContentResolver();
		if (!StringUtils.isNullOrEmpty(contactID)) {
			// Only this name query matches by aggregate CONTACT_ID; with a null sort order the
			// provider's default order decides which row is first when the entry merges several
			// raw contacts.
			Cursor cursor = cr.query(ContactsContract.Data.CONTENT_URI, null,
					ContactsContract.Data.CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[] { contactID, StructuredName.CONTENT_ITEM_TYPE }, null);

			// the remaining lookups are keyed by the raw contact id
			if (cursor != null && cursor.moveToFirst()) {
				// From here contactID holds the raw contact id of the first name row. If there is
				// no name row, it becomes the id of the first raw contact of the entry, or keeps
				// the value passed in when none is found.
				contactID = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.RAW_CONTACT_ID));
				this.setFirstName(cursor.getString(cursor.getColumnIndex(StructuredName.GIVEN_NAME)));
				this.setMiddleName(cursor.getString(cursor.getColumnIndex(StructuredName.MIDDLE_NAME)));
				this.setLastName(cursor.getString(cursor.getColumnIndex(StructuredName.FAMILY_NAME)));
				this.setNamePrefix(cursor.getString(cursor.getColumnIndex(StructuredName.PREFIX)));
				this.setNameSuffix(cursor.getString(cursor.getColumnIndex(StructuredName.SUFFIX)));
			} else {
				// Without a name row there is no RAW_CONTACT_ID column to copy, so RawContacts is
				// queried directly, projecting only _ID so that column 0 is that id.
				Cursor raw = cr.query(ContactsContract.RawContacts.CONTENT_URI, new String[] { ContactsContract.RawContacts._ID },
						ContactsContract.RawContacts.CONTACT_ID + " = ?", new String[] { contactID }, null);
				if (raw != null && raw.moveToFirst()) {
					contactID = raw.getString(0);
				}
				if (raw != null) raw.close();
			}
			// Closed after the if/else because the cursor was opened on both paths, including when
			// it held no rows.
			if (cursor != null) cursor.close();
			this.contactID = contactID;

			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[] {
					contactID, Nickname.CONTENT_ITEM_TYPE }, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Nickname's NAME column is DATA1, so this reads the nickname text.
				this.setNickname(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)));
			}
			if (cursor != null) cursor.close();

			// The four phone queries differ only in the TYPE argument, passed as a decimal string
			// because selection arguments are strings. Only the first row of each type is kept, so
			// a second mobile number is dropped, and a number saved under a custom label is never
			// loaded.
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = ? AND "
					+ ContactsContract.CommonDataKinds.Phone.TYPE + " = ?", new String[] { Phone.CONTENT_ITEM_TYPE, contactID, Integer.toString(Phone.TYPE_MOBILE) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Phone.NUMBER is DATA1, so this is the number as stored.
				this.setPhoneNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), PhoneKind.MOBILE);
			}
			if (cursor != null) cursor.close();

			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = ? AND "
					+ ContactsContract.CommonDataKinds.Phone.TYPE + " = ?", new String[] { Phone.CONTENT_ITEM_TYPE, contactID, Integer.toString(Phone.TYPE_HOME) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				this.setPhoneNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), PhoneKind.HOME);
			}
			if (cursor != null) cursor.close();

			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = ? AND "
					+ ContactsContract.CommonDataKinds.Phone.TYPE + " = ?", new String[] { Phone.CONTENT_ITEM_TYPE, contactID, Integer.toString(Phone.TYPE_WORK) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				this.setPhoneNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), PhoneKind.WORK);
			}
			if (cursor != null) cursor.close();

			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID + " = ? AND "
					+ ContactsContract.CommonDataKinds.Phone.TYPE + " = ?", new String[] { Phone.CONTENT_ITEM_TYPE, contactID, Integer.toString(Phone.TYPE_OTHER) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				this.setPhoneNumber(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), PhoneKind.OTHER);
			}
			if (cursor != null) cursor.close();

			// Email: home
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID + " = ? AND "
					+ ContactsContract.CommonDataKinds.Email.TYPE + " = ?", new String[] { Email.CONTENT_ITEM_TYPE, contactID, Integer.toString(Email.TYPE_HOME) }, null);
			// Email.ADDRESS is DATA1; as with phones, only home, work and other typed rows are
			// read and the first of each wins.
			if (cursor != null && cursor.moveToFirst()) {
				this.setEmailAddress(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), EmailKind.HOME);
			}
			if (cursor != null) cursor.close();

			// Email work
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID + " = ? AND "
					+ ContactsContract.CommonDataKinds.Email.TYPE + " = ?", new String[] { Email.CONTENT_ITEM_TYPE, contactID, Integer.toString(Email.TYPE_WORK) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				this.setEmailAddress(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), EmailKind.WORK);
			}
			if (cursor != null) cursor.close();

			// Email other
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.MIMETYPE + " = ? AND " + ContactsContract.CommonDataKinds.Email.RAW_CONTACT_ID + " = ? AND "
					+ ContactsContract.CommonDataKinds.Email.TYPE + " = ?", new String[] { Email.CONTENT_ITEM_TYPE, contactID, Integer.toString(Email.TYPE_OTHER) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				this.setEmailAddress(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), EmailKind.OTHER);
			}
			if (cursor != null) cursor.close();

			// Postal Address: Home
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?  AND "
					+ ContactsContract.CommonDataKinds.StructuredPostal.TYPE + " = ?", new String[] { contactID, StructuredPostal.CONTENT_ITEM_TYPE, Integer.toString(StructuredPostal.TYPE_HOME) },
					null);
			if (cursor != null && cursor.moveToFirst()) {
				// For postal rows DATA1 is FORMATTED_ADDRESS, the whole address as one string,
				// which is what the full-address slots hold.
				this.setFullPostalAddress(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), AddressKind.HOME);
			}
			if (cursor != null) cursor.close();

			// Postal Address: work
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?  AND "
					+ ContactsContract.CommonDataKinds.StructuredPostal.TYPE + " = ?", new String[] { contactID, StructuredPostal.CONTENT_ITEM_TYPE, Integer.toString(StructuredPostal.TYPE_WORK) },
					null);
			if (cursor != null && cursor.moveToFirst()) {
				this.setFullPostalAddress(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), AddressKind.WORK);
			}
			if (cursor != null) cursor.close();

			// Postal Address: other
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?  AND "
					+ ContactsContract.CommonDataKinds.StructuredPostal.TYPE + " = ?", new String[] { contactID, StructuredPostal.CONTENT_ITEM_TYPE, Integer.toString(StructuredPostal.TYPE_OTHER) },
					null);
			if (cursor != null && cursor.moveToFirst()) {
				this.setFullPostalAddress(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)), AddressKind.OTHER);
			}
			if (cursor != null) cursor.close();

			// The home postal row is fetched a second time to split it into parts; only the home
			// address fills city, street, postal code, state and country, so work and other
			// addresses are kept in formatted form only.
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?  AND "
					+ ContactsContract.CommonDataKinds.StructuredPostal.TYPE + " = ?", new String[] { contactID, StructuredPostal.CONTENT_ITEM_TYPE, Integer.toString(StructuredPostal.TYPE_HOME) },
					null);
			if (cursor != null && cursor.moveToFirst()) {
				this.setCity(cursor.getString(cursor.getColumnIndex(StructuredPostal.CITY)));
				this.setStreet(cursor.getString(cursor.getColumnIndex(StructuredPostal.STREET)));
				this.setPostalCode(cursor.getString(cursor.getColumnIndex(StructuredPostal.POSTCODE)));
				// The provider's REGION column is stored as the state.
				this.setState(cursor.getString(cursor.getColumnIndex(StructuredPostal.REGION)));
				this.setCountry(cursor.getString(cursor.getColumnIndex(StructuredPostal.COUNTRY)));
			}
			if (cursor != null) cursor.close();

			// Website
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[] { contactID,
					ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE }, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Website.URL is DATA1; only the first website row is kept, whatever its type.
				this.setUrlWebsite(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)));
			}
			if (cursor != null) cursor.close();

			// Organization / Company
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[] { contactID,
					ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE }, null);
			// One organization row supplies title, company and department together, so all three
			// always come from the same row.
			if (cursor != null && cursor.moveToFirst()) {
				this.setJobTitle(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.TITLE)));
				this.setCompany(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.COMPANY)));
				this.setJobDepartment(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DEPARTMENT)));
			}
			if (cursor != null) cursor.close();

			// Notes
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?", new String[] { contactID,
					ContactsContract.CommonDataKinds.Note.CONTENT_ITEM_TYPE }, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Note.NOTE is DATA1.
				this.setNotes(cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DATA1)));
			}
			if (cursor != null) cursor.close();

			// When no note row exists setNotes was never called and notes is still null from
			// construction, so this assigns the empty string through setNotes to match the other
			// string getters.
			if (notes == null) {
				this.setNotes("");
			}

			// date birthday
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
			// START_DATE is parsed with the yyyy-MM-dd pattern: "1990-05-17" gives a Calendar at
			// midnight of that day in the default time zone. The format is lenient by default, so
			// "2001-02-30" rolls over to 2 March 2001 instead of failing.
			cursor = cr.query(ContactsContract.Data.CONTENT_URI, null, ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?  AND "
					+ ContactsContract.CommonDataKinds.Event.TYPE + " = ?", new String[] { contactID, Event.CONTENT_ITEM_TYPE, Integer.toString(Event.TYPE_BIRTHDAY) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				// The null check matters because DateFormat.parse throws NullPointerException on
				// null rather than ParseException, which the catch would not handle.
				if (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)) != null) {
					Date date;
					try {
						date = dateFormat.parse(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)));
						// The Calendar is created only after parse succeeds, so a failed parse
						// leaves the field null instead of set to the current time.
						this.importantDateCal_Birthday = Calendar.getInstance();
						this.importantDateCal_Birthday.setTime(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
			if (cursor != null) cursor.close();
			// date anniversary
			cursor = cr.query(
					ContactsContract.Data.CONTENT_URI,
					null,
					ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?  AND " + ContactsContract.CommonDataKinds.Event.TYPE + " = ?",
					new String[] { contactID, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, Integer.toString(ContactsContract.CommonDataKinds.Event.TYPE_ANNIVERSARY) }, null);
			if (cursor != null && cursor.moveToFirst()) {
				// Same handling as the birthday, but this if has no braces: its body is the whole
				// try/catch statement.
				if (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)) != null)
					try {
						Date date = dateFormat.parse(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)));
						this.importantDateCal_Anniversary = Calendar.getInstance();
						this.importantDateCal_Anniversary.setTime(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
			}
			if (cursor != null) cursor.close();

			// date other
			cursor = cr.query(
					ContactsContract.Data.CONTENT_URI,
					null,
					ContactsContract.Data.RAW_CONTACT_ID + " = ? AND " + ContactsContract.Data.MIMETYPE + " = ?  AND " + ContactsContract.CommonDataKinds.Event.TYPE + " = ?",
					new String[] { contactID, ContactsContract.CommonDataKinds.Event.CONTENT_ITEM_TYPE, Integer.toString(ContactsContract.CommonDataKinds.Event.TYPE_OTHER) }, null);
			// Reads Event.TYPE_OTHER rows; when several exist, only the first is converted.
			if (cursor != null && cursor.moveToFirst()) {
				if (cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)) != null)
					try {
						Date date = dateFormat.parse(cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Event.START_DATE)));
						this.importantDateCal_Other = Calendar.getInstance();
						this.importantDateCal_Other.setTime(date);
					} catch (ParseException e) {
						e.printStackTrace();
					}
			}

			cursor.close();
		}
	}

	Contact(Uri contactUri) {
		this(getIDfromUri(contactUri));

		// Assigned after this(...) returns, since Java requires that call first; the stored Uri is
		// the one passed in, not one rebuilt from the raw id.
		uri = contactUri;
	}

	private static String getIDfromUri(Uri contactUri) {
		return contactUri.getLastPathSegment();
	}

	public String getDisplayName() {
		// With no display name set, "Ann" and "Lee" give "Ann Lee", while an empty last name gives
		// "Ann " with a trailing space; middle name, prefix and suffix are not used.
		if (displayName.equals("")) {
			return firstName + " " + lastName;
		} else
			return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = StringUtils.neverNull(displayName);
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = StringUtils.neverNull(firstName);
	}

	public String getMiddleName() {
		return middleName;
	}

	public void setMiddleName(String middleName) {
		this.middleName = StringUtils.neverNull(middleName);
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = StringUtils.neverNull(lastName);
	}

	public String getNamePrefix() {
		return namePrefix;

	}

	public void setNamePrefix(String namePrefix) {
		this.namePrefix = StringUtils.neverNull(namePrefix);
	}

	public String getNameSuffix() {
		return nameSuffix;
	}

	public void setNameSuffix(String nameSuffix) {
		this.nameSuffix = StringUtils.neverNull(nameSuffix);
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = StringUtils.neverNull(nickname);
	}

	/**
	 * The no-argument phone accessors share the mobile slot, so setPhoneNumber(x) and
	 * setPhoneNumber(x, PhoneKind.MOBILE) write the same field.
	 */
	public String getPhoneNumber() {
		return phone_Mobile;
	}

	public void setPhoneNumber(String phone) {
		this.phone_Mobile = StringUtils.neverNull(phone);
	}

	// type: 1 home, 2 mobile, 3 work, 4 other
	public String getPhoneNumber(int type) throws IllegalArgumentException {
		// Any int other than the four PhoneKind values reaches the throw; nothing is clamped or
		// defaulted.
		if (type == PhoneKind.HOME) {
			return phone_Home;
		} else if (type == PhoneKind.MOBILE) {
			return phone_Mobile;
		} else if (type == PhoneKind.WORK) {
			return phone_Work;
		} else if (type == PhoneKind.OTHER) {
			return phone_Other;
		} else
			throw new IllegalArgumentException("getPhoneNumber method has incorrect 'type' parameter");
	}

	public void setPhoneNumber(String phone, int type) throws IllegalArgumentException {

		// An unknown type throws before any field changes, so a failed call leaves all four slots
		// as they were.
		if (type == PhoneKind.HOME) {
			this.phone_Home = StringUtils.neverNull(phone);
		} else if (type == PhoneKind.MOBILE) {
			this.phone_Mobile = StringUtils.neverNull(phone);
		} else if (type == PhoneKind.WORK) {
			this.phone_Work = StringUtils.neverNull(phone);
		} else if (type == PhoneKind.OTHER) {
			this.phone_Other = StringUtils.neverNull(phone);
		} else
			throw new IllegalArgumentException("setPhoneNumber method has incorrect 'type' parameter");

	}

	/**
	 * The no-argument email accessors use the home slot, not the first non-empty address.
	 */
	public String getEmailAddress() {
		return email_Home;
	}

	public void setEmailAddress(String emailAddress) {
		this.email_Home = StringUtils.neverNull(emailAddress);
	}

	// type: 5 home, 6 work, 7 other
	public String getEmailAddress(int type) throws IllegalArgumentException {
		if (type == EmailKind.HOME) {
			return email_Home;
		} else if (type == EmailKind.WORK) {
			return email_Work;
		} else if (type == EmailKind.OTHER) {
			return email_Other;
		} else
			throw new IllegalArgumentException("getEmailAddress method has incorrect 'type' parameter");
	}

	public void setEmailAddress(String emailAddress, int type) throws IllegalArgumentException {
		// The loading constructor calls this once per EmailKind with the first matching row's
		// address; an unknown type throws before any assignment.
		if (type == EmailKind.HOME) {
			this.email_Home = StringUtils.neverNull(emailAddress);
		} else if (type == EmailKind.WORK) {
			this.email_Work = StringUtils.neverNull(emailAddress);
		} else if (type == EmailKind.OTHER) {
			this.email_Other = StringUtils.neverNull(emailAddress);
		} else
			throw new IllegalArgumentException("setEmailAddress method has incorrect 'type' parameter");
	}

	/**
	 * Reads the home formatted address, the same field setFullPostalAddress(String) writes and
	 * getFullPostalAddress(AddressKind.HOME) returns.
	 */
	public String getFullPostalAddress() {
		return this.address_Home;
	}

	public void setFullPostalAddress(String postalAddress) {
		this.address_Home = StringUtils.neverNull(postalAddress);
	}

	// type: 8 home, 9 work, 10 other
	public String getFullPostalAddress(int type) throws IllegalArgumentException {
		if (type == AddressKind.HOME) {
			return address_Home;
		} else if (type == AddressKind.WORK) {
			return address_Work;
		} else if (type == AddressKind.OTHER) {
			return address_Other;
		} else
			throw new IllegalArgumentException("getFullPostalAddress method has incorrect 'type' parameter");
	}

	/**
	 * Only the formatted string changes; city, street and the other parts are separate fields and
	 * are neither updated nor reparsed.
	 */
	public void setFullPostalAddress(String postalAddress, int type) throws IllegalArgumentException {

		if (type == AddressKind.HOME) {
			this.address_Home = StringUtils.neverNull(postalAddress);
		} else if (type == AddressKind.WORK) {
			this.address_Work = StringUtils.neverNull(postalAddress);
		} else if (type == AddressKind.OTHER) {
			this.address_Other = StringUtils.neverNull(postalAddress);
		} else
			throw new IllegalArgumentException("setFullPostalAddress method has incorrect 'type' parameter");

	}

	/**
	 * City and the other part getters describe the home address only, as filled by the
	 * constructor's second home postal query.
	 */
	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = StringUtils.neverNull(city);
	}

	public String getStreet() {
		return this.street;
	}

	public void setStreet(String street) {
		this.street = StringUtils.neverNull(street);
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = StringUtils.neverNull(postalCode);
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = StringUtils.neverNull(state);
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		this.country = StringUtils.neverNull(country);
	}

	public String getUrlWebsite() {
		return this.urlWebsite;
	}

	public void setUrlWebsite(String urlWebsite) {
		this.urlWebsite = StringUtils.neverNull(urlWebsite);
	}

	public String getCompany() {
		return this.company;
	}

	public void setCompany(String company) {
		this.company = StringUtils.neverNull(company);
	}

	public String getJobTitle() {
		return this.jobTitle;
	}

	public void setJobTitle(String jobTitle) {
		this.jobTitle = StringUtils.neverNull(jobTitle);
	}

	public String getJobDepartment() {
		return this.jobDep;
	}

	public void setJobDepartment(String jobDep) {
		this.jobDep = StringUtils.neverNull(jobDep);
	}

	public String getNotes() {
		return this.notes;
	}

	public void setNotes(String notes) {
		this.notes = StringUtils.neverNull(notes);
	}

	/**
	 * The no-argument date accessors use the birthday slot; null when none was loaded or set.
	 */
	public Calendar getImportantDate() {
		return this.importantDateCal_Birthday;
	}

	public void setImportantDate(Calendar calendar) {
		// Stores the caller's Calendar reference itself, so later changes the caller makes to that
		// Calendar show up in this contact.
		this.importantDateCal_Birthday = calendar;
	}

	// type: 11 birthday, 12 anniversary, 13 other
	public Calendar getImportantDate(int type) throws IllegalArgumentException {
		if (type == DateKind.BIRTHDAY) {
			return importantDateCal_Birthday;
		} else if (type == DateKind.ANNIVERSARY) {
			return importantDateCal_Anniversary;
		} else if (type == DateKind.OTHER) {
			return importantDateCal_Other;
		} else
			throw new IllegalArgumentException("getImportantDate method has incorrect 'type' parameter");
	}

	public void setImportantDate(Calendar importantCalendar, int type) throws IllegalArgumentException {

		// An unknown type throws before any assignment; a null Calendar is accepted and clears the
		// slot.
		if (type == DateKind.BIRTHDAY) {
			this.importantDateCal_Birthday = importantCalendar;
		} else if (type == DateKind.ANNIVERSARY) {
			this.importantDateCal_Anniversary = importantCalendar;
		} else if (type == DateKind.OTHER) {
			this.importantDateCal_Other = importantCalendar;
		} else
			throw new IllegalArgumentException("setImportantDate method has incorrect 'type' parameter");

	}

	/**
	 * Package-private; null unless the Uri constructor built this object.
	 */
	Uri getUri() {
		return uri;
	}

	public int getId() {
		return id;
	}

	/**
	 * Changes only the int id; contactID and the loaded fields stay as they were, and nothing is
	 * reloaded.
	 */
	public void setId(int id) {
		this.id = id;
	}

}
