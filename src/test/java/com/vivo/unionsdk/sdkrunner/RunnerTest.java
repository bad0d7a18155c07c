/*
 * Checks the runner tasks and the pay result path. Each task is expected to set the logger's task
 * type when executed, report 0 to its callback when one is given, and fill in the package name
 * when asked. Pay results are posted to the main looper before reaching the game's callback, while
 * PayCallbackTask calls it at once with no transaction number.
 */
package com.vivo.unionsdk.sdkrunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.vivo.unionsdk.Logger;
import com.vivo.unionsdk.PayCallbackDispatcher;
import com.vivo.unionsdk.UnionSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RunnerTest {

    /**
     * Reads the logger's private static task type, set as a side effect of execute().
     */
    private static Object taskType() throws Exception {
        Field field = Logger.class.getDeclaredField("taskType");
        field.setAccessible(true);
        return field.get(null);
    }

    @Test
    public void tasksSetTheTaskTypeReportZeroAndThePackage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        List<Integer> results = new ArrayList<>();
        new ApkToApkTask(context, "apk", 1, results::add).execute();
        assertEquals(Logger.TaskType.APKTOAPK, taskType());
        BaseTask sdk = new SdkToSdkTask(context, "sdk", 2, results::add);
        sdk.execute();
        assertEquals(Logger.TaskType.SDKTOSDK, taskType());
        // A task with a null callback must still run; it adds nothing to the results, so only two
        // zeros are expected.
        new ApkToApkTask(context, "quiet", 1, null).execute();
        assertEquals(List.of(0, 0), results);
        // With the package name cleared, reportPackage is expected to set it to the application's
        // package.
        UnionSdkManager.getInstance().setPackageName(null);
        sdk.reportPackage();
        assertEquals(context.getPackageName(), UnionSdkManager.getInstance().getPackageName());
    }

    @Test
    public void payResultsReachTheGameCallbackAsPaidCancelledOrFailed() {
        List<String> answers = new ArrayList<>();
        PayCallbackDispatcher.getInstance().setPayCallback((transNo, paid, code) -> answers.add(transNo + ":" + paid + ":" + code));
        CompatPayCallback callback = new CompatPayCallback(new SdkToApkInvoker());
        callback.payResult("t1", true, null, "ok", null);
        callback.payResult("t2", false, "6001", "cancel", null);
        callback.payResult("t3", false, null, "fail", null);
        // Nothing arrives before the looper runs, since the results are posted to it.
        assertEquals(0, answers.size());
        shadowOf(Looper.getMainLooper()).idle();
        new PayCallbackTask(true, "0", "ok").run();
        new PayCallbackTask(false, "6001", "cancel").run();
        new PayCallbackTask(false, "-1", "fail").run();
        // A paid result gets code 0, a code passed in is kept, and the failure with no code keeps
        // null; PayCallbackTask leaves the transaction number null.
        assertEquals(List.of("t1:true:0", "t2:false:6001", "t3:false:null",
                "null:true:0", "null:false:6001", "null:false:-1"), answers);
    }
}
