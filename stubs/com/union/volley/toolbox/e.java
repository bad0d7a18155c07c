/*
 * Small replacement for an obfuscated database helper: 驶(cursor, column) reads a string column,
 * giving null when the cursor has no such column.
 */
package com.union.volley.toolbox;

import android.database.Cursor;

public final class e {
    private e() {
    }

    public static String 驶(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 ? null : cursor.getString(index);
    }
}
