/*
 * Runnable that picks an agent by the numeric string under "platform" and starts an invite whose
 * result goes to InviteCallback.
 */
package com.ralbeFen;

import java.util.HashMap;

final class InviteTask implements Runnable {

	private HashMap params;

	InviteTask(HashMap params) {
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
				agent.invite(params, new InviteCallback());
			}
		}
	}
}
