package com.vivo.ic.input;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard of anchorView's window and passes back presses to the host, both on the
 * main thread.
 */
public class InputHost {

    final Context host;
    final InputMethodManager inputMethodManager;
    final View anchorView;
    /**
     * Posting to the main looper lets these methods be called from any thread. The work runs
     * later, not before they return.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public InputHost(Context host, View anchorView) {
        this.host = host;
        this.anchorView = anchorView;
        // The manager is looked up once, from the host given at construction.
        this.inputMethodManager = (InputMethodManager) host.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void hideKeyboard() {
        handler.post(new HideKeyboardTask(this));
    }

    public void backPress() {
        handler.post(new BackPressTask(this));
    }
}
