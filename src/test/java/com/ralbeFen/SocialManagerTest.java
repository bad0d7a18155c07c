/*
 * Drives the social manager against a MainActivity that registers an agent of type 7, using a
 * stubbed union SDK account and a shared list that records each message passed back to the engine.
 * Each test clears that list, makes calls for type 7 and for type 9, which has no agent, then runs
 * the main looper so posted callbacks arrive before the checks. Calls for an unknown type are
 * expected to do nothing: no message and no started activity.
 */
package com.ralbeFen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ralbeFen.SocialManagerNative.Received;
import com.ralbeFen.Vivo.VivoUserInfo;
import com.vivo.unionsdk.open.VivoRoleInfo;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.wb.tqgs.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SocialManagerTest {
	/**
	 * Each row is user name, open id and auth token; the all-null row stands for no logged-in
	 * account.
	 */
	private static final String[][] ACCOUNTS = {{null, null, null}, {"alice", "oa", "ta"}, {"bob", "ob", "tb"}};
	private final SocialManager sm = SocialManager.getInstance();
	/**
	 * Static list filled by SocialManagerNative, so it carries entries across calls until cleared.
	 */
	private final List<Received> got = SocialManagerNative.received;
	private MainActivity activity;

	@Before
	public void start() {
		// Clearing the agents first means only the agent registered by the new activity is
		// present.
		sm.agents.clear();
		VivoUnionSDK.setAccount(null, null, null);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		// Drops activities started during setup so later checks see only those the tested calls
		// start.
		shadowOf(activity).clearNextStartedActivities();
		got.clear();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Takes keys and values in pairs; an odd count would fail on the missing value.
	 */
	private static HashMap<String, String> map(String... kv) {
		HashMap<String, String> m = new HashMap<String, String>();
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	private void check(Received r, String method, int agentId, HashMap<String, String> m) {
		assertEquals(method, r.method);
		assertEquals(agentId, r.agentId);
		assertEquals(m, r.map);
	}

	@Test
	public void registeredAgentIsFoundByType() {
		assertSame(activity.socialAgent, sm.getAgent(7));
		assertNull(sm.getAgent(8));
	}

	@Test
	public void loginGivesEngineTheAccount() {
		for (int i = 0; i < ACCOUNTS.length; i++) {
			String[] a = ACCOUNTS[i];
			VivoUnionSDK.setAccount(a[0], a[1], a[2]);
			got.clear();
			// The third account uses the login overload with an extra argument, which must give
			// the same result.
			if (i == 2) {
				sm.login(7, 3);
			} else {
				sm.login(7);
			}
			// Type 9 has no agent, so this adds nothing; the size check of 1 below depends on
			// that.
			sm.login(9);
			idle();
			VivoUserInfo info = (VivoUserInfo) sm.getAgent(7).getUserInfo();
			// With no account, login sends nothing and the stored user info keeps retCode 0.
			if (a[0] == null) {
				assertTrue(got.isEmpty());
				assertEquals(0, info.getRetCode());
				continue;
			}
			assertEquals(1, got.size());
			check(got.get(0), "nativeOnLoginResult", 7, map("retCode", "1", "reason", "授权登录成功",
					"userName", a[0], "openId", a[1], "authToken", a[2]));
			assertEquals(1, info.getRetCode());
			assertEquals(a[1], info.getAccountId());
		}
	}

	@Test
	public void updateUserInfoGivesEngineTheUserInfo() {
		for (String[] a : ACCOUNTS) {
			VivoUnionSDK.setAccount(a[0], a[1], a[2]);
			sm.login(7);
			idle();
			got.clear();
			// The second argument does not change the result: both calls for type 7 give the same
			// message, and type 9 gives none.
			sm.updateUserInfo(7, 0);
			sm.updateUserInfo(7, 2);
			sm.updateUserInfo(9, 0);
			idle();
			// Without an account the message still arrives, with retCode "0" and null values
			// rather than missing keys.
			HashMap<String, String> m = a[0] == null ? map("retCode", "0", "reason", null, "userName", null, "openId", null)
					: map("retCode", "1", "reason", "登录成功", "userName", a[0], "openId", a[1]);
			assertEquals(2, got.size());
			check(got.get(0), "nativeOnUpdateUserInfoFinish", 7, m);
			check(got.get(1), "nativeOnUpdateUserInfoFinish", 7, m);
		}
	}

	@Test
	public void otherCallsReachTheAgentOnly() {
		HashMap<String, String> p = map("platform", "7", "content", "come play");
		sm.logout(7);
		sm.openApplication(7);
		sm.share(p);
		sm.invite(p);
		sm.askPeopleForSomething(7, new String[] {"1"}, "x", "y");
		sm.logout(9);
		sm.openApplication(9);
		sm.share(map("platform", "9"));
		sm.invite(map("platform", "9"));
		sm.invite(map("content", "x"));
		sm.share(null);
		sm.askPeopleForSomething(9, new String[] {"1"}, "x", "y");
		idle();
		// Only the invite for platform 7 reaches the engine, and it is reported with agent id -1
		// rather than 7.
		assertEquals(1, got.size());
		check(got.get(0), "nativeOnInviteResult", -1, map("retCode", "1", "reason", "邀请已发出"));
		ShadowActivity sa = shadowOf(activity);
		Intent chooser = sa.getNextStartedActivity(); // the last started comes first
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("come play", send.getStringExtra(Intent.EXTRA_TEXT));
		// openApplication for type 7 is expected to start MainActivity, ahead of the share
		// chooser.
		assertEquals(MainActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
		// Shares for platform 9 or a null map start nothing more.
		assertNull(sa.getNextStartedActivity());
	}

	@Test
	public void setUserInfoReportsTheRole() {
		sm.getAgent(7).setUserInfo(map("roleId", "r1", "roleLevel", "9", "roleName", "hero",
				"serviceAreaID", "s1", "serviceAreaName", "north"));
		// The role fields are expected to reach the SDK's reported role info unchanged.
		VivoRoleInfo r = VivoUnionSDK.getReportedRoleInfo();
		assertEquals("r1|9|hero|s1|north",
				r.roleId + "|" + r.roleLevel + "|" + r.roleName + "|" + r.serviceAreaId + "|" + r.serviceAreaName);
	}
}
