package com.ralbeFen;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the game engine's native side of SocialManager: it keeps and logs every result it receives.
 */
public final class SocialManagerNative {

	/** One call as the engine received it; agentId is -1 where the call carries none. */
	public static final class Received {
		public final String method;
		public final int agentId;
		public final HashMap<String, String> map;

		Received(String method, int agentId, HashMap<String, String> map) {
			this.method = method;
			this.agentId = agentId;
			this.map = map;
		}
	}

	public static final List<Received> received = new ArrayList<Received>();

	private static void keep(String method, int agentId, HashMap<String, String> map) {
		Log.i("SocialManagerNative", method + " " + agentId + " " + map);
		received.add(new Received(method, agentId, map));
	}

	public static void nativeOnLoginResult(int agentId, HashMap<String, String> map) {
		keep("nativeOnLoginResult", agentId, map);
	}

	public static void nativeOnShareResult(HashMap<String, String> map) {
		keep("nativeOnShareResult", -1, map);
	}

	public static void nativeOnInviteResult(HashMap<String, String> map) {
		keep("nativeOnInviteResult", -1, map);
	}

	public static void nativeOnAskResult(HashMap<String, String> map) {
		keep("nativeOnAskResult", -1, map);
	}

	public static void nativeOnUpdateUserInfoFinish(int agentId, HashMap<String, String> map) {
		keep("nativeOnUpdateUserInfoFinish", agentId, map);
	}
}
