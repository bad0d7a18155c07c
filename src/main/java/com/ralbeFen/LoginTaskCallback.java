/*
 * Converts a login result to a string map and reports it to native code along with the owning
 * task's agent id.
 */
package com.ralbeFen;

import java.util.HashMap;

final class LoginTaskCallback implements SocialCallback {

	private LoginTask task;

	LoginTaskCallback(LoginTask task) {
		this.task = task;
	}

	@Override
	public void onResult(SocialResult result) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		result.getHashMap(hashMap);
		SocialManagerNative.nativeOnLoginResult(task.agentId, hashMap);
	}
}
