/*
 * Checks how track events are stored in and read from their database table, and the limits of the
 * track config. Events are turned into content values, inserted, then queried into three lists by
 * type, and deleted either by age or by type. An event whose JSON cannot be built must write
 * nothing, and config values out of range fall back to defaults.
 */
package com.vivo.unionsdk.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TrackTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    private void add(TrackEvent event) {
        ContentValues cv = new ContentValues();
        event.addToDatabase(ctx, cv);
        TrackEventDbHelper.insertEvent(ctx, cv);
    }

    /**
     * The helper's lists are passed in the order 1, 2, 0, so lists[0] collects app type events,
     * lists[2] open id events and lists[1] the raw row inserted with event_type 1.
     */
    private ArrayList<String>[] query() {
        ArrayList<String>[] lists = new ArrayList[] {new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
        TrackEventDbHelper.queryEvents(ctx, lists[1], lists[2], lists[0], System.currentTimeMillis());
        return lists;
    }

    @Test
    public void eventsAreStoredQueriedByTypeAndDeleted() throws Exception {
        // Resets the helper singleton so the test starts with a freshly opened database.
        Field f = TrackEventDbHelper.class.getDeclaredField("instance");
        f.setAccessible(true);
        f.set(null, null);
        add(new AppTypeTrackEvent("k", "v", "pkg", 1));
        add(new OpenIdTrackEvent("k", "v", "pkg", null, 1));
        ContentValues old = new ContentValues();
        old.put("event_value", "old");
        // A system time of 1000 ms is far older than the overdue limit, so deleteOverdueEvents
        // removes this row.
        old.put("event_systime", 1000L);
        old.put("event_type", 1);
        TrackEventDbHelper.insertEvent(ctx, old);
        ArrayList<String>[] lists = query();
        assertTrue(lists[0].get(0), lists[0].get(0).contains("\"apptype\":1"));
        // A null open id is expected to be stored as an empty string.
        assertTrue(lists[2].get(0), lists[2].get(0).contains("\"openid\":\"\""));
        assertEquals("[old]", lists[1].toString());

        TrackEventDbHelper.deleteOverdueEvents(ctx, new TrackConfig().getTrackOverdueTime());
        // With these arguments deleteEvents removes the open id event, leaving only the app type
        // event.
        TrackEventDbHelper.deleteEvents(ctx, 2, System.currentTimeMillis(), 0);
        lists = query();
        assertEquals(1, lists[0].size());
        assertEquals(0, lists[1].size() + lists[2].size());
    }

    @Test
    public void failedEventIsNotStoredAndConfigFallsBackToDefaults() {
        ContentValues cv = new ContentValues();
        // When building the JSON fails, addToDatabase returns null and leaves the values empty, so
        // nothing would be inserted.
        assertNull(new TrackEvent("k", "v", "pkg", 1) {
            @Override
            protected String toJsonString() throws JSONException {
                throw new JSONException("bad");
            }
        }.addToDatabase(ctx, cv));
        assertEquals(0, cv.size());
        TrackConfig config = new TrackConfig();
        config.setUploadCycleTime(1000);
        config.setTrackOverdueTime(0);
        // Both values are rejected: the defaults are 300000 ms, five minutes, and 2592000000 ms,
        // thirty days.
        assertEquals(300000, config.getUploadCycleTime());
        assertEquals(2592000000L, config.getTrackOverdueTime());
    }
}
