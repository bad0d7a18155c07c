/*
 * Turns a typed login result into a string map and sends it to native login handling, tagged with
 * the task's agent id.
 */
package com.ralbeFen;

import java.util.HashMap;

final class LoginWithTypeCallback implements SocialCallback {

	private LoginWithTypeTask task;

	LoginWithTypeCallback(LoginWithTypeTask task) {
		this.task = task;
	}

	@Override
	public void onResult(SocialResult result) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		result.getHashMap(hashMap);
		SocialManagerNative.nativeOnLoginResult(task.agentId, hashMap);
	}

}
