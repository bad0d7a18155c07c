/*
 * Stores serialized track events in one SQLite table, trackevent, with the JSON value, the time it
 * was added and an integer event type. The static helpers share the instance from getInstance:
 * insertEvent adds a row built by TrackEvent.addToDatabase, queryEvents reads a batch of the
 * newest rows up to a time into per-type lists, and deleteEvents and deleteOverdueEvents remove
 * rows by time range and type or by age. insertEvent, deleteEvents and deleteOverdueEvents print
 * their exceptions instead of throwing.
 */
package com.vivo.unionsdk.track;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.vivo.unionsdk.Logger;

import java.util.ArrayList;

public class TrackEventDbHelper extends SQLiteOpenHelper {
    private static TrackEventDbHelper instance;

    /**
     * Synchronized so concurrent first calls create one instance.
     */
    public static synchronized TrackEventDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TrackEventDbHelper(context);
        }
        return instance;
    }

    public TrackEventDbHelper(Context context) {
        super(context, "trackevents.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger.d("TrackEventDbHelper", "onCreate--");
        db.execSQL("CREATE TABLE IF NOT EXISTS trackevent (_id INTEGER PRIMARY KEY,event_value TEXT, event_systime LONG, event_type INTEGER );");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.beginTransaction();
        try {
            // Drop every table except Android's metadata, then recreate the schema
            Cursor cursor = db.query("sqlite_master", new String[]{"name"}, "type=?", new String[]{"table"}, null, null, null);
            try {
                // Errors while dropping are caught here so onCreate still runs; IF NOT EXISTS
                // keeps it from failing if trackevent survived.
                while (cursor != null && cursor.moveToNext()) {
                    String name = cursor.getString(0);
                    if (!"android_metadata".equals(name)) {
                        db.execSQL("DROP TABLE IF EXISTS " + name);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
            onCreate(db);
            db.setTransactionSuccessful();
        } catch (Exception e2) {
            db.execSQL("DROP TABLE IF EXISTS trackevent");
            onCreate(db);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    static long insertEvent(Context context, ContentValues eventValue) {
        try {
            // Returns the new row id, or 0 if an exception is caught.
            return getInstance(context).getWritableDatabase().insert("trackevent", "", eventValue);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    // Reads the 500 newest rows up to eventTime, and the rows beyond that share the last one's
    // event_systime, so deleting down to the returned time removes only rows that were read.
    // Returns the event_systime of the last row read, or 0 if none was read
    static long queryEvents(Context context, ArrayList<String> type1Events, ArrayList<String> type2Events, ArrayList<String> type0Events, long eventTime) {
        SQLiteDatabase db = getInstance(context).getReadableDatabase();
        long lastQueryLineTime = 0;
        Cursor cursor = null;
        try {
            // The bound is inclusive and newest rows come first.
            cursor = db.query("trackevent", null, "event_systime <= ? ", new String[]{String.valueOf(eventTime)}, null, null, "event_systime DESC ", null);
            if (cursor != null && cursor.getCount() > 0) {
                while (cursor.moveToNext()) {
                    // Positions are zero-based, so rows 0 to 499 are always read; if rows 499 to
                    // 501 share time T and row 502 is older, reading stops at 502 and T is
                    // returned.
                    if (cursor.getPosition() >= 500 && cursor.getLong(cursor.getColumnIndex("event_systime")) != lastQueryLineTime) {
                        break;
                    }
                    int eventType = cursor.getInt(cursor.getColumnIndex("event_type"));
                    // Set before the type check, so a row whose type is not 0, 1 or 2 is skipped
                    // but still moves the returned time.
                    lastQueryLineTime = cursor.getLong(cursor.getColumnIndex("event_systime"));
                    String eventValue = cursor.getString(cursor.getColumnIndex("event_value"));
                    if (eventType == 1) {
                        type1Events.add(eventValue);
                    } else if (eventType == 2) {
                        type2Events.add(eventValue);
                    } else if (eventType == 0) {
                        type0Events.add(eventValue);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return lastQueryLineTime;
    }

    static void deleteEvents(Context context, int eventType, long startTime, long endTime) {
        try {
            // Deletes rows of one type with endTime <= event_systime <= startTime; with a
            // queryEvents eventTime as startTime and its returned time as endTime, this range
            // spans exactly the times that batch read.
            Logger.d("TrackManager", "deleteEvents count = " + getInstance(context).getWritableDatabase().delete("trackevent", "event_systime <= ? AND event_systime >= ? AND event_type = ? ", new String[]{String.valueOf(startTime), String.valueOf(endTime), String.valueOf(eventType)}) + ", eventType = " + eventType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static void deleteOverdueEvents(Context context, long overdueTime) {
        long currentTime = System.currentTimeMillis();
        long endTime = currentTime - overdueTime;
        // With 30 days as the age, rows added more than 30 days before now are deleted; an age
        // larger than the current time gives a non-positive cutoff and deletes nothing.
        if (endTime > 0) {
            try {
                Logger.d("TrackEventDbHelper", "deleteOverdueEvents, overdue = " + overdueTime);
                Logger.d("TrackManager", "deleteOverdueEvents count = " + getInstance(context).getWritableDatabase().delete("trackevent", "event_systime < ? ", new String[]{String.valueOf(endTime)}));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
