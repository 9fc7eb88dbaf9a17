package com.evradex.database;

/**
 * These codes match the FIELD_TYPE values of android.database.Cursor, so NeoSQLiteCursor can
 * return Android's type code unchanged.
 */
public interface ColumnType {
    /**
     * Value returned by {@link #getType(int)}.
     * 
     * @see #getType(int)
     */
    int FIELD_TYPE_NULL = 0;
    
    /**
     * Value returned by {@link #getType(int)}.
     * 
     * @see #getType(int)
     */
    int FIELD_TYPE_INTEGER = 1;

    /**
     * Value returned by {@link #getType(int)}.
     * 
     * @see #getType(int)
     */
    int FIELD_TYPE_FLOAT = 2;

    /**
     * Value returned by {@link #getType(int)}.
     * 
     * @see #getType(int)
     */
    int FIELD_TYPE_STRING = 3;

    /**
     * Value returned by {@link #getType(int)}.
     * 
     * @see #getType(int)
     */
    int FIELD_TYPE_BLOB = 4;
}
