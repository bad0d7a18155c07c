package com.ralbeFen;

import java.util.HashMap;

/**
 * The outcome of a social operation, handed to native code as a map of strings.
 */
public class SocialResult {

	private int retCode;
	private String reason;

	public int getRetCode() {
		return retCode;
	}

	public void setRetCode(int retCode) {
		this.retCode = retCode;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	/**
	 * Fills the caller's map rather than returning one. A null reason is stored as a null value.
	 */
	public void getHashMap(HashMap<String, String> hashMap) {
		hashMap.put("retCode", String.valueOf(retCode));
		hashMap.put("reason", reason);
	}
}
