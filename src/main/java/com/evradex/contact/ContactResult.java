/*
 * Immutable outcome of a contact operation: a TYPE_ constant, an untyped payload, a message, and
 * success and cancel flags, all set once by the constructor.
 */
package com.evradex.contact;

public final class ContactResult {
	
	/**
	 * Returned by the converter for request codes it does not map.
	 */
	public static final int TYPE_UNKNOWN = -1;
	
	public static final int TYPE_ADD = 1;
	
	public static final int TYPE_PICK_SINGLE = 2;
	
	public static final int TYPE_PICK_MULTI = 3;
	
	public static final int TYPE_EDIT = 4;

	public static final int TYPE_SHOW = 5;
	
	public static final int TYPE_GET_ALL = 6;

	public static final int TYPE_DELETE = 7;
	
	private int resultType = TYPE_UNKNOWN;

	/**
	 * Payload whose class depends on the operation: a Contact for add, pick, edit, save or delete,
	 * a Vector of Contact for get all, otherwise null.
	 */
	private Object data = null;

	private boolean success = false;

	private boolean canceled = false;

	private String message = null;
	
	public ContactResult(int resultType, Object data,
			String message, boolean success, boolean canceled) {
		this.resultType = resultType;
		this.data = data;
		this.message = message;
		this.success = success;
		this.canceled = canceled;
	}

	public int getResultType() {
		return resultType;
	}

	public Object getData() {
		return data;
	}

	public boolean isSuccess() {
		return success;
	}

	public boolean isCancelled() {
		return canceled;
	}

	public String getMessage() {
		return message;
	}

}
