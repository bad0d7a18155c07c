/*
 * Provides one process-wide helper, built on first call under the class lock, for a userinfo table
 * of sixteen columns in the app's own database unionuserinfo.db at version 1. Upgrades change
 * nothing. A downgrade, where the stored version is above 1, drops every table and recreates
 * userinfo in one transaction.
 */
package com.vivo.sdkplugin.account2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.unionsdk.Logger;

public final class AccountSqliteHelper extends SQLiteOpenHelper {
    private static AccountSqliteHelper instance = null;

    public static synchronized AccountSqliteHelper getInstance(Context context) {
        if (instance == null) {
            // The first context passed is kept; later calls reuse this helper whatever context
            // they pass.
            instance = new AccountSqliteHelper(context);
        }
        return instance;
    }

    private AccountSqliteHelper(Context context) {
        super(context, "unionuserinfo.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        Logger.info("AccountSqliteHelper", "create databses table");
        database.execSQL("CREATE TABLE IF NOT EXISTS userinfo " + "(_id INTEGER PRIMARY KEY, openid TEXT, uuid TEXT, name TEXT, vivoToken TEXT, id TEXT, pwd TEXT, nick TEXT, pacakgefrom TEXT, visitor TEXT, time TEXT, phonenum TEXT, email TEXT, sk TEXT, questions TEXT, parentopenid TEXT);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.beginTransaction();
        try {
            Cursor cursor = database.query("sqlite_master", new String[]{"name"}, "type=?", new String[]{"table"}, null, null, null);
            try {
                while (cursor != null) {
                    if (!cursor.moveToNext())
                        break;
                    String string = cursor.getString(0);
                    // android_metadata belongs to Android and is kept.
                    if ("android_metadata".equals(string))
                        continue;
                    database.execSQL("DROP TABLE IF EXISTS " + string);
                }
            } catch (Exception exception) {
                // A failure inside the loop is only printed; onCreate and the commit still follow.
                exception.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            onCreate(database);
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            // Reached if the query or onCreate throws: only userinfo is dropped and rebuilt.
            database.execSQL("DROP TABLE IF EXISTS userinfo");
            onCreate(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
