/*
 * Flattens a share result into a new string map and hands it to the native share handler.
 */
package com.ralbeFen;

import java.util.HashMap;

final class ShareCallback implements SocialCallback {

	@Override
	public void onResult(SocialResult result) {
		HashMap<String, String> hashMap = new HashMap<String, String>();
		result.getHashMap(hashMap);
		SocialManagerNative.nativeOnShareResult(hashMap);
	}

}
