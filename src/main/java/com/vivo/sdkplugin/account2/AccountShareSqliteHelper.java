/*
 * Keeps one shared SQLite helper for an accountinfo table stored in a hidden folder on external
 * storage. Callers get the helper from getHelper, which checks that the card is mounted and that
 * the folder can be read or written before handing it out. They then open the database through the
 * overridden getters, which return null instead of throwing and check the table's columns.
 * getHelper, closeHelper and both getters synchronize on one static lock. A failed open, or a
 * folder that had to be recreated, closes and clears the shared instance so the next getHelper
 * builds a fresh one.
 */
package com.vivo.sdkplugin.account2;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.vivo.unionsdk.Logger;

import java.io.File;

public final class AccountShareSqliteHelper extends SQLiteOpenHelper {
    private static final Object lock = new Object();
    private static AccountShareSqliteHelper sharedInstance = null;
    private static File externalDir = Environment.getExternalStorageDirectory();
    /**
     * Fixed once when the class loads from the storage root read at that time; the helper always
     * opens this file, while getHelper rebuilds the folder path on each call.
     */
    private static final String dbPath = externalDir + File.separator + ".vivoAccountsdk" + File.separator + "sdkaccountinfo.db";
    /**
     * True means the next open runs the column check. Each column found sets it false and a
     * missing one sets it back to true, so once a table passes all nine columns, later opens skip
     * the check.
     */
    private boolean columnsChecked = true;

    /**
     * Returns null when storage is not mounted, when the folder cannot be made, or when it lacks
     * read access (requestWrite false) or write access (requestWrite true); otherwise returns the
     * shared helper, built on first use.
     */
    public static AccountShareSqliteHelper getHelper(Context context, boolean requestWrite) {
        synchronized (lock) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File databaseDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + ".vivoAccountsdk");
                boolean dirExists = true;
                if (!databaseDir.exists()) {
                    Logger.debug("AccountShareSqliteHelper", "getHelper, file not exist, try mk");
                    dirExists = databaseDir.mkdirs();
                    // The database file lives in this folder, so a missing folder means the
                    // current helper's file is gone; the helper is closed and dropped, and a new
                    // one is built below.
                    if (sharedInstance != null) {
                        Logger.debug("AccountShareSqliteHelper", "getHelper, close helper");
                        closeHelper();
                    }
                }
                if (dirExists) {
                    // For example, a folder that can be read but not written returns null for
                    // requestWrite true, yet gives the helper for requestWrite false.
                    if ((requestWrite && !databaseDir.canWrite()) || (!requestWrite && !databaseDir.canRead())) {
                        Logger.debug("AccountShareSqliteHelper", "getHelper, request helper, but cant write or read, requestWrite=" + requestWrite);
                        return null;
                    }
                    if (sharedInstance == null) {
                        Logger.debug("AccountShareSqliteHelper", "getHelper, new helper");
                        sharedInstance = new AccountShareSqliteHelper(context);
                    }
                    return sharedInstance;
                }
                Logger.debug("AccountShareSqliteHelper", "getHelper, dirExits = false");
                return null;
            }
            Logger.debug("AccountShareSqliteHelper", "getHelper, sdcard not mounted");
            return null;
        }
    }

    private AccountShareSqliteHelper(Context context) {
        // Version 4: a file at a lower version only gets logged by onUpgrade and keeps its schema,
        // which the column check then rejects if columns are missing; a file at a higher version
        // is wiped by onDowngrade.
        super(context, dbPath, null, 4);
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        Logger.debug("AccountShareSqliteHelper", "------onCreate() enter--------");
        // These column names must match the list checked in both getters, including pacakgefrom as
        // written; a name out of step makes every open return null.
        database.execSQL(
        "CREATE TABLE IF NOT EXISTS accountinfo " + "(_id INTEGER PRIMARY KEY, name TEXT, vivoToken TEXT, uuid TEXT, visitor TEXT, id TEXT, pacakgefrom TEXT, openid TEXT, pwd TEXT, time TEXT );");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Logger.debug("AccountShareSqliteHelper", "onUpgrade->oldVersion: " + oldVersion + ",newVersion: " + newVersion);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        Logger.debug("AccountShareSqliteHelper", "onDowngrade->oldVersion: " + oldVersion + ",newVersion: " + newVersion);
        // SQLiteOpenHelper throws on a downgrade by default; wiping back to this schema lets the
        // file open, but all stored rows are lost.
        dropAllTables(database);
    }

    /**
     * Drops every table listed in sqlite_master except android_metadata and recreates accountinfo,
     * all inside one transaction.
     */
    private void dropAllTables(SQLiteDatabase database) {
        database.beginTransaction();
        try {
            Cursor cursor = database.query("sqlite_master", new String[]{"name"}, "type=?", new String[]{"table"}, null, null, null);
            try {
                while (cursor != null) {
                    if (!cursor.moveToNext())
                        break;
                    String string = cursor.getString(0);
                    if ("android_metadata".equals(string))
                        continue;
                    database.execSQL("DROP TABLE IF EXISTS " + string);
                }
            } catch (Exception exception) {
                // A failure partway through the loop is only printed, so onCreate still runs and
                // the transaction still commits with whichever tables were dropped.
                exception.printStackTrace();
            } finally {
                if (cursor != null)
                    cursor.close();
            }
            onCreate(database);
            database.setTransactionSuccessful();
        } catch (Exception exception) {
            // Reached when the query or onCreate throws; it falls back to dropping and recreating
            // only accountinfo.
            database.execSQL("DROP TABLE IF EXISTS accountinfo");
            onCreate(database);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Compares names without case. If rawQuery throws, the starting value true is returned; a
     * table that does not exist gives no rows and so false.
     */
    public final boolean checkColumnExists(SQLiteDatabase database, String tableName, String columnName) {
        boolean exists = true;
        Cursor cursor = null;
        try {
            // The table's own column names, so a name that is only part of another is not taken
            cursor = database.rawQuery("PRAGMA table_info(" + tableName + ")", null);
            exists = false;
            while (cursor != null && cursor.moveToNext()) {
                exists |= columnName.equalsIgnoreCase(cursor.getString(cursor.getColumnIndex("name")));
            }
        } catch (Exception exception) {
            Logger.error("AccountShareSqliteHelper", "checkColumnExists..." + exception.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        Logger.info("AccountShareSqliteHelper", "checkColumnExists..." + columnName + ":" + exists);
        return exists;
    }

    /**
     * Opens through SQLiteOpenHelper under the shared lock and turns any exception into null; a
     * failed open also closes the shared helper.
     */
    @Override
    public final SQLiteDatabase getReadableDatabase() {
        SQLiteDatabase result = null;
        synchronized (lock) {
            SQLiteDatabase database = null;
            try {
                database = super.getReadableDatabase();
            } catch (Exception exception) {
                Logger.error("AccountShareSqliteHelper", "getReadableDatabase exception: ", exception);
            }
            if (database == null) {
                AccountShareSqliteHelper.closeHelper();
                Logger.warn("AccountShareSqliteHelper", "getReadableDatabase, db null");
                return null;
            }
            if (this.columnsChecked) {
                Logger.debug("AccountShareSqliteHelper", "getReadableDatabase, checkColumn");
                try {
                    String[] columns = new String[]{"name", "openid", "vivoToken", "id", "pacakgefrom", "visitor", "uuid", "time", "pwd"};
                    String[] fields = columns;
                    int count = fields.length;
                    int index = 0;
                    while (index < count) {
                        String field = fields[index];
                        if (!this.checkColumnExists(database, "accountinfo", field)) {
                            Logger.warn("AccountShareSqliteHelper", "column not exist = " + field);
                            this.columnsChecked = true;
                            // a table missing a column yields no database
                            return result;
                        }
                        this.columnsChecked = false;
                        ++index;
                    }
                } catch (Exception exception) {
                    // checkColumnExists catches its own errors, so this catch covers only the rest
                    // of the loop; after it the database is still returned.
                    Logger.warn("AccountShareSqliteHelper", "check table and column error." + exception);
                }
            }
            result = database;
        }
        return result;
    }

    /**
     * Works like getReadableDatabase but opens for writing; a missing column is logged at info
     * level rather than as a warning.
     */
    @Override
    public final SQLiteDatabase getWritableDatabase() {
        SQLiteDatabase result = null;
        synchronized (lock) {
            SQLiteDatabase database = null;
            try {
                database = super.getWritableDatabase();
            } catch (Exception exception) {
                Logger.error("AccountShareSqliteHelper", "getWritableDatabase exception: ", exception);
            }
            if (database == null) {
                Logger.debug("AccountShareSqliteHelper", "getWritableDatabase, db null.");
                AccountShareSqliteHelper.closeHelper();
                return null;
            }
            if (this.columnsChecked) {
                Logger.debug("AccountShareSqliteHelper", "getWritableDatabase, checkColumn");
                try {
                    String[] columns = new String[]{"name", "openid", "vivoToken", "id", "pacakgefrom", "visitor", "uuid", "time", "pwd"};
                    String[] fields = columns;
                    int count = fields.length;
                    int index = 0;
                    while (index < count) {
                        String field = fields[index];
                        if (!this.checkColumnExists(database, "accountinfo", field)) {
                            Logger.info("AccountShareSqliteHelper", "column not exist = " + field);
                            this.columnsChecked = true;
                            // a table missing a column yields no database
                            return result;
                        }
                        this.columnsChecked = false;
                        ++index;
                    }
                } catch (Exception exception) {
                    Logger.warn("AccountShareSqliteHelper", "check table and column error." + exception);
                }
            }
            result = database;
        }
        return result;
    }

    /**
     * The instance is cleared even when close throws, so a later getHelper constructs a new one.
     */
    private static void closeHelper() {
        synchronized (lock) {
            try {
                if (sharedInstance != null) {
                    Logger.debug("AccountShareSqliteHelper", "helper close.");
                    sharedInstance.close();
                    sharedInstance = null;
                }
            } catch (Exception exception) {
                Logger.warn("AccountShareSqliteHelper", "closeHelper error.");
                sharedInstance = null;
            }
            return;
        }
    }
}
