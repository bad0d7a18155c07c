/*
 * Wraps the Bugly crash-report SDK behind static helpers. A single shared UserStrategy is created
 * on first use by whichever of setCrashCallBack, setUploadProcess or init runs first. The setters
 * configure it, and init passes it to CrashReport.initCrashReport. The crash callback is also kept
 * in its own field so getErrorMap and getExtraDatas can invoke it directly. getProcessName reads a
 * process name from /proc, and the one-letter log methods forward to BuglyLog.
 */
package com.drameVio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.Map;

public class BuglyExt {
    /**
     * Shared by the static setters and init, and null until one of them builds it from the given
     * context. Call the setters before init so their settings are in the strategy handed to Bugly.
     */
    private static CrashReport.UserStrategy myStrategy;

    public static void setMyStrategy(CrashReport.UserStrategy strategy){
        myStrategy=strategy;
    }

    //crash call back
    public static void setCrashCallBack(Context ctx, CrashReport.CrashHandleCallback call){
        if(myStrategy==null){
            setMyStrategy(new CrashReport.UserStrategy(ctx));
        }
        myStrategy.setCrashHandleCallback(call);
        // Kept separately so getErrorMap and getExtraDatas can call the same callback outside
        // Bugly; it stays null until this method runs, and both helpers then return null.
        crashHandleCallback=call;
    }

    public static void setJavascriptMonitor(WebView wv, boolean monitorJs){
        CrashReport.setJavascriptMonitor(wv,monitorJs);
    }

    public static void setUploadProcess(Context ctx, String runningProcess, String mainProcess){
        if(myStrategy==null){
            setMyStrategy(new CrashReport.UserStrategy(ctx));
        }
        // Enables upload in the main process, or in any process when no main name is given; for
        // example, running "app:remote" with main "app" sets false.
        myStrategy.setUploadProcess(mainProcess==null||mainProcess.equals(runningProcess));
    }

    public boolean init(Activity activity){
        if(myStrategy==null){
            setMyStrategy(new CrashReport.UserStrategy(activity));
        }
        CrashReport.initCrashReport(activity, myStrategy);
        return true;
    }

    private static CrashReport.CrashHandleCallback crashHandleCallback;

    public static Map<String, String> getErrorMap(int event_code, String msg, String foldId, String foldName){
        Map<String, String> result = null;
        if(crashHandleCallback!=null) {
            result = crashHandleCallback.onCrashHandleStart(event_code, msg, foldId, foldName);
        }
        return result;
    }

    public static byte[] getExtraDatas(int type, String msg, String foldId, String foldName){
        byte []result = null;
        if(crashHandleCallback!=null){
            result = crashHandleCallback.onCrashHandleStart2GetExtraDatas(type,msg,foldId,foldName);
        }
        return result;
    }

    // 获取进程名
    public static String getProcessName(int processId) {
        // The first line is trimmed, which also strips trailing NUL characters, since trim removes
        // every char up to the space. An empty or missing line is returned as is, and any read
        // failure yields null.
        String fileName = "/proc/" + processId + "/cmdline";
        String processName = null;
        BufferedReader cmdlineReader = null;
        try {
            cmdlineReader = new BufferedReader(new FileReader(fileName));
            String line = cmdlineReader.readLine();
            if (!TextUtils.isEmpty(line)) {
                processName = line.trim();
            } else {
                processName = line;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            if (cmdlineReader != null) {
                try {
                    cmdlineReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return processName;
    }

    /**
     * These five methods pass tag and message straight to the matching BuglyLog level.
     */
    public static void v(String tag,String msg){
        BuglyLog.v(tag,msg);
    }
    public static void d(String tag,String msg){
        BuglyLog.d(tag,msg);
    }
    public static void i(String tag,String msg){
        BuglyLog.i(tag,msg);
    }
    public static void w(String tag,String msg){
        BuglyLog.w(tag,msg);
    }
    public static void e(String tag,String msg){
        BuglyLog.e(tag,msg);
    }
}
