/*
 * Small replacement for a resource helper of the union SDK: looks up a string resource by name
 * through the application context that RequestUtils.newRequestQueue records.
 */
package com.vivo.unionsdk.utils;

import android.content.Context;

public final class ResourceUtils {
    /** The application context of the last queue built; string resources are read through it. */
    private static volatile Context appContext;

    private ResourceUtils() {
    }

    static void setContext(Context context) {
        appContext = context.getApplicationContext();
    }

    /** The string resource of that name, or null when there is none or no context yet. */
    public static String getString(String name) {
        Context context = appContext;
        if (context == null) {
            return null;
        }
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
