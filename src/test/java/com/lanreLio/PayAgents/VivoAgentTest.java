/*
 * Robolectric tests of the pay agent, driven through MainActivity against a local prepay server
 * and a union SDK whose pay answer each test sets. setUp clears the SocialManager singleton and
 * the account, sends every finished payment into a list, starts the server and builds the
 * activity. pay() then issues a payment and polls until its result leaves -1. The tests cover the
 * result for each kind of answer, an unknown fee item, an unreachable server, results that arrive
 * as activity result 10086, the app id the SDK starts with, and the logged-in user's id in the pay
 * info.
 */
package com.lanreLio.PayAgents;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lanreLio.PayManager;
import com.lanreLio.PayParams;
import com.ralbeFen.SocialManager;
import com.vivo.unionsdk.UnionSdkManager;
import com.vivo.unionsdk.open.PrepayServer;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.wb.tqgs.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VivoAgentTest {
    private final PrepayServer server = new PrepayServer();
    private final List<PayParams> finished = new ArrayList<>();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // SocialManager is a static singleton, and MainActivity registers an agent on every
        // onCreate. Clearing the instance by reflection gives each test a manager without the
        // agents of earlier tests.
        Field instance = SocialManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Default answer for every test: not paid, with code "-1", which ends as result 1.
        UnionSdkManager.getInstance().setPayAnswer(false, "-1");
        VivoUnionSDK.setAccount(null, null, null);
        // finished collects every PayParams the pay manager reports as done, in order.
        PayManager.getInstance().setPayCallback(finished::add);
        server.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-looper tasks queued during start-up so they finish before a test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private PayParams pay(int payId, int price) throws InterruptedException {
        PayParams params = new PayParams(activity, payId, price, "u1");
        activity.payAgent.pay(activity, params);
        // -1 means no result yet. The loop checks up to 500 times, 10 ms apart (about 5 s), idling
        // the main looper each time so results posted to it are delivered; if the result is still
        // -1, the params come back as they are.
        for (int i = 0; i < 500 && params.getPayResult() == -1; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return params;
    }

    @Test
    public void paysOfTwoFeeItemsReachTheirResults() throws Exception {
        PayParams unpaid = pay(1, 100);
        // payId 1 at price 100 uses pay code "vivo_001"; the default false/"-1" answer gives
        // result 1.
        assertEquals(1, unpaid.getPayResult());
        assertEquals("vivo_001", unpaid.getPayCode());
        UnionSdkManager.getInstance().setPayAnswer(true, null);
        PayParams paid = pay(2, 600);
        // A true answer gives result 0, and the fee item for payId 2 at 600 carries the
        // description checked next.
        assertEquals(0, paid.getPayResult());
        assertEquals("钻石x60", paid.getPayDesc());
        UnionSdkManager.getInstance().setPayAnswer(false, "6001");
        // A false answer with "6001" gives 2. All three payments reached the callback, and the
        // paid one came second.
        assertEquals(2, pay(3, 3000).getPayResult());
        assertEquals(3, finished.size());
        assertEquals(paid, finished.get(1));
    }

    @Test
    public void appStartStartsUnionSdkWithFeeAppId() {
        // Clears the started SDK so the app id read next comes only from Application.onCreate.
        VivoUnionSDK.initSdk(null, null, false);
        activity.getApplication().onCreate();
        assertEquals("100001020", VivoUnionSDK.getStartedAppId());
    }

    @Test
    public void unknownFeeItemAndUnreachablePrepayServer() throws Exception {
        // payId 1 at price 600 matches no fee item and gives -3 without waiting for an answer.
        assertEquals(-3, pay(1, 600).getPayResult());
        server.stop();
        PayParams params = pay(2, 600);
        // With the server stopped, the order cannot be fetched: result 1, with the failure text in
        // the reason.
        assertEquals(1, params.getPayResult());
        assertTrue(params.getReason().contains("获取订单信息失败"));
    }

    @Test
    public void activityResult10086GivesTheSameResults() throws Exception {
        // This payment already ends as 1 under the default answer. Each activity result with
        // request code 10086 then sets it again from the pay_info bundle, with the same mapping:
        // pay_result true gives 0, false with "6001" gives 2, and false with "-1" gives 1.
        PayParams params = pay(1, 100);
        Intent request = new Intent("pay");
        activity.startActivityForResult(request, 10086);
        Bundle info = new Bundle();
        info.putBoolean("pay_result", true);
        // receiveResult goes through onActivityResult, which MainActivity forwards to the pay
        // agent.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_info", info));
        assertEquals(0, params.getPayResult());
        info.putBoolean("pay_result", false);
        info.putString("result_code", "6001");
        activity.startActivityForResult(request, 10086);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_info", info));
        assertEquals(2, params.getPayResult());
        info.putString("result_code", "-1");
        activity.startActivityForResult(request, 10086);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("pay_info", info));
        assertEquals(1, params.getPayResult());
    }

    @Test
    public void loggedInUserGoesIntoThePayInfo() throws Exception {
        VivoUnionSDK.setAccount("player", "open-77", "token");
        // Logs in through the activity's social agent with the account set above; idling lets the
        // login's posted work run before paying.
        activity.socialAgent.login(result -> { });
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the log first means only lines logged by this payment are searched for
        // uid=open-77.
        ShadowLog.clear();
        pay(2, 600);
        assertTrue(ShadowLog.getLogsForTag("VivoAgent").stream().anyMatch(log -> log.msg.contains("uid=open-77")));
    }
}
