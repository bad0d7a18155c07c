/*
 * Flattens an invite result into a new string map and hands it to the native invite handler.
 */
package com.ralbeFen;

import java.util.HashMap;

final class InviteCallback implements SocialCallback {

	@Override
	public void onResult(SocialResult result) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		result.getHashMap(hashMap);
		SocialManagerNative.nativeOnInviteResult(hashMap);
	}

}
