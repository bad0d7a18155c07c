/*
 * Runnable that picks an agent by the numeric string under "platform" and starts a share whose
 * result goes to ShareCallback.
 */
package com.ralbeFen;

import java.util.HashMap;

final class ShareTask implements Runnable {

	private HashMap params;

	ShareTask(HashMap params) {
		this.params = params;
	}

	@Override
	public void run() {
		// A null map or a missing platform entry makes the task do nothing.
		if (params != null && params.get("platform") != null) {
			BaseSocialAgent agent = SocialManager
					.getInstance()
					.getAgent(
							Integer.parseInt((String) params.get("platform")));

			if (agent != null) {
				agent.share(params, new ShareCallback());
			}
		}
	}
}
