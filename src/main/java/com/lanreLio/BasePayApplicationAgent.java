package com.lanreLio;

import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Base of the pay agents' application side: starts the pay SDK when the application is created.
 */
public abstract class BasePayApplicationAgent {
    public abstract int getPayType();

    public abstract void attachBaseContext(Application app, Context base);

    public abstract void onCreate(Application app);

    /**
     * Subclasses call this at the end of onCreate. It only logs the pay type.
     */
    protected void onCreateFinish() {
        Log.i("BasePayApplicationAgent", "pay application agent " + getPayType() + " created");
    }
}
