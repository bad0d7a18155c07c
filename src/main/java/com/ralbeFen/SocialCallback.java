/*
 * Receives the SocialResult when a social agent's login, share or invite ends.
 */
package com.ralbeFen;

public interface SocialCallback {

	void onResult(SocialResult result);
}
