/*
 * Receives one string result, such as an open id or null.
 */
package com.vivo.sdkplugin.account2;

public interface StringResultCallback {
	void onResult(String result);
}
