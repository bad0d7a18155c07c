/*
 * Checks an input helper that hides the soft keyboard and passes on a back press, for both an
 * application context and an activity context. Both actions are expected to be posted to the main
 * looper, so nothing changes until it runs.
 */
package com.vivo.ic.input;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InputHostTest {

    @Test
    public void hidesKeyboardAndPassesBackPress() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = new View(activity);
        activity.setContentView(anchor);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (Context host : new Context[] {activity.getApplication(), activity}) {
            InputHost input = new InputHost(host, anchor);
            imm.showSoftInput(anchor, 0);
            input.hideKeyboard();
            input.backPress();
            // Right after the calls the keyboard is still shown and the activity still running,
            // since the work has only been posted.
            assertTrue(shadowOf(imm).isSoftInputVisible());
            assertFalse(activity.isFinishing());
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(shadowOf(imm).isSoftInputVisible());
            // Only the activity host finishes the activity on back press; with the application
            // context the back press has no effect on it.
            assertEquals(host == activity, activity.isFinishing());
        }
    }
}
