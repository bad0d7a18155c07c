/*
 * Stand-in for the union SDK's log helper: writes through android.util.Log, each tag prefixed with the
 * task type (how the SDK is joined to the game) once a runner task has set it.
 */
package com.vivo.unionsdk;

import android.util.Log;

public final class Logger {

    public enum TaskType {
        APKTOAPK, SDKTOSDK
    }

    public static boolean DEBUG = false;

    private static volatile TaskType taskType;

    private Logger() {
    }

    public static void setTaskType(TaskType type) {
        taskType = type;
    }

    private static String tag(String tag) {
        TaskType type = taskType;
        return type == null ? "Union." + tag : "Union." + type + "." + tag;
    }

    public static void debug(String tag, String msg) {
        if (DEBUG) {
            Log.d(tag(tag), msg);
        }
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag(tag), msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag(tag), msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag(tag), msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag(tag), msg, t);
    }

    public static void e(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static void logException(String tag, String msg, Throwable t) {
        error(tag, msg, t);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }
}
