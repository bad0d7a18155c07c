/*
 * Small replacement for a database helper of the union SDK: getString(cursor, column) reads a string
 * column, giving null when the cursor has no such column.
 */
package com.vivo.unionsdk.utils;

import android.database.Cursor;

public final class CursorUtils {
    private CursorUtils() {
    }

    public static String getString(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
