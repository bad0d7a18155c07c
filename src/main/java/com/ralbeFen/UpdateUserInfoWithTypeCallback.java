/*
 * Reports a typed user-info update result to native code as a string map with the task's agent id,
 * the same way as the untyped callback.
 */
package com.ralbeFen;

import java.util.HashMap;

final class UpdateUserInfoWithTypeCallback implements SocialCallback {

	private UpdateUserInfoTask task;

	UpdateUserInfoWithTypeCallback(UpdateUserInfoTask task) {
		this.task = task;
	}

	@Override
	public void onResult(SocialResult result) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		result.getHashMap(hashMap);
		SocialManagerNative.nativeOnUpdateUserInfoFinish(task.agentId, hashMap);
	}
}
