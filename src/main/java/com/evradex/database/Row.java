package com.evradex.database;

/**
 * Read access to the current row of a result. Column indexes are zero-based and usually come from
 * getColumnIndex. That method returns -1 for an unknown name, so check its result before passing
 * it to a getter. The getters only read a row once the cursor has been moved onto one. getString
 * is the only getter documented to return null for a SQL NULL. When a NULL must be told apart from
 * a stored value, call isNull before a numeric getter. Extending ColumnType makes the type codes
 * reachable through any Row or Cursor.
 */
public interface Row extends ColumnType {

    /**
     * Returns the zero-based index for the given column name, or -1 if the
     * column doesn't exist.
     * 
     * @param columnName the name of the target column.
     * @return the zero-based column index for the given column name, or -1 if
     *         the column name does not exist.
     * @see #getColumnNames()
     */
    int getColumnIndex(String columnName);

    /**
     * Returns the number of columns in this cursor.
     * 
     * @return the number of columns in this cursor
     */
    int getColumnCount();

    /**
     * Returns the name of the column at the given zero-based index.
     * 
     * @see #getColumnIndex(String)
     */
    String getColumnName(int columnIndex);

    /**
     * Returns a string array holding the names of all of the columns in the
     * result set in the order in which they were listed in the result.
     * 
     * @return the names of the columns returned in this query.
     */
    String[] getColumnNames();

    /**
     * Returns whether the value is null of the column designed with
     * columnIndex.
     * 
     * @param columnIndex The zero-based index of the target column.
     * @return whether the value is null in the from column designed by
     *         columnIndex.
     */
    boolean isNull(int columnIndex);

    /**
     * Returns the value of the requested column as a byte array.
     * 
     * @see #getString(int)
     * @param columnIndex the zero-based index of the target column.
     * @return the value of that column as a byte array.
     */
    byte[] getBlob(int columnIndex);

    /**
     * Return the type of the given element. Returned value is always one of
     * {@link #FIELD_TYPE_STRING}, {@link #FIELD_TYPE_INTEGER},
     * {@link #FIELD_TYPE_FLOAT}, {@link #FIELD_TYPE_NULL} or
     * {@link #FIELD_TYPE_BLOB}.
     * 
     * @param columnIndex the zero-base index of the target column.
     */
    int getType(int columnIndex);

    /**
     * Gets the value of the given column to an double. Does not avoid any
     * automatic conversion required by the method:<blockquote>
     * 
     * <pre>
     * double double = cursor.getDouble(cursor.getColumnIndex(
     *         &quot;column_name&quot;))
     * </pre>
     * 
     * </blockquote> When the expected treatment (column type and returned
     * Java's type should be the same) will not be done, Exceptions will be
     * thrown.
     * 
     * @param columnIndex the zero-based index of the target column.
     * @return the double value
     */
    double getDouble(int columnIndex);

    /**
     * Gets the value of the given column to an float. Does not avoid any
     * automatic conversion required by the method:<blockquote>
     * 
     * <pre>
     * float float = cursor.getFloat(cursor.getColumnIndex(
     *         &quot;column_name&quot;))
     * </pre>
     * 
     * </blockquote> When the expected treatment (column type and returned
     * Java's type should be the same) will not be done, Exceptions will be
     * thrown.
     * 
     * @param columnIndex the zero-based index of the target column.
     * @return the float value
     */
    float getFloat(int columnIndex);

    /**
     * Gets the value of the given column to an integer. Does not avoid any
     * automatic conversion required by the method: <blockquote>
     * 
     * <pre>
     * int i = cursor.getInt(cursor.getColumnIndex(&quot;column_name&quot;))
     * </pre>
     * 
     * </blockquote> When the expected treatment (column type and returned
     * Java's type should be the same) will not be done, Exceptions will be
     * thrown.
     * 
     * @param columnIndex the zero-based index of the target column.
     * @return the integer value
     */
    int getInt(int columnIndex);

    /**
     * Gets the value of the given column to an long. Does not avoid any
     * automatic conversion required by the method:<blockquote>
     * 
     * <pre>
     * long l = cursor.getLong(cursor.getColumnIndex(&quot;column_name&quot;))
     * </pre>
     * 
     * </blockquote> When the expected treatment (column type and returned
     * Java's type should be the same) will not be done, Exceptions will be
     * thrown.
     * 
     * @param columnIndex the zero-based index of the target column.
     * @return the long value
     */
    long getLong(int columnIndex);

    /**
     * Returns the current position of the cursor in the row set. The value is
     * zero-based. When the row set is first returned the cursor will be at
     * position -1, which is before the first row. After the last row is
     * returned another call to next() will leave the cursor past the last
     * entry.
     * 
     * @return the current cursor position.
     */
    int getPosition();

    /**
     * Gets the value of the given column to an short. Does not avoid any
     * automatic conversion required by the method:<blockquote>
     * 
     * <pre>
     * short s = cursor.getShort(cursor.getColumnIndex(&quot;column_name&quot;))
     * </pre>
     * 
     * </blockquote> When the expected treatment (column type and returned
     * Java's type should be the same) will not be done, Exceptions will be
     * thrown.
     * 
     * @param columnIndex the zero-based index of the target column.
     * @return the short value
     */
    short getShort(int columnIndex);

    /**
     * Gets the value of the given column to a string. Does not avoid any
     * automatic conversion required by the method:<blockquote>
     * 
     * <pre>
     * string str = cursor.getString(cursor.getColumnIndex(&quot;column_name&quot;))
     * </pre>
     * 
     * </blockquote> When the expected treatment (column type and returned
     * Java's type should be the same) will not be done, Exceptions will be
     * thrown.
     * 
     * @param columnIndex the zero-based index of the target column.
     * @return the string value, or null if the value is null
     */
    String getString(int columnIndex);

}
