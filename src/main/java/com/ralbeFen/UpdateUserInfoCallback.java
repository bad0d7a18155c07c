/*
 * Reports an untyped user-info update result to native code as a string map, tagged with the agent
 * id of the task that started it.
 */
package com.ralbeFen;

import java.util.HashMap;

final class UpdateUserInfoCallback implements SocialCallback {

	private UpdateUserInfoTask task;

	UpdateUserInfoCallback(UpdateUserInfoTask task) {
		this.task = task;
	}

	@Override
	public void onResult(SocialResult result) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		result.getHashMap(hashMap);
		SocialManagerNative.nativeOnUpdateUserInfoFinish(task.agentId, hashMap);
	}
}
