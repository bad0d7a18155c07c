/*
 * A SocialResult for login that adds nothing to its code and reason.
 */
package com.ralbeFen;

public class SocialLoginResult extends SocialResult {

}
