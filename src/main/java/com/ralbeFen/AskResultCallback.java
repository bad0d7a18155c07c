/*
 * Copies an ask result's fields into a fresh string map and passes that map to native code.
 */
package com.ralbeFen;

import java.util.HashMap;

final class AskResultCallback implements SocialCallback {
	@Override
	public final void onResult(SocialResult result) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		result.getHashMap(hashMap);
		SocialManagerNative.nativeOnAskResult(hashMap);
	}
}
