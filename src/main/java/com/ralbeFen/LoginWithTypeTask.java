/*
 * Runnable that starts a login of a given type on the agent with the given id, doing nothing if no
 * such agent exists.
 */
package com.ralbeFen;

final class LoginWithTypeTask implements Runnable {
	final int agentId;
	private int loginType;

	LoginWithTypeTask(int agentId, int loginType) {
		this.agentId = agentId;
		this.loginType = loginType;
	}

	@Override
	public void run() {
		BaseSocialAgent agent = SocialManager.getInstance().getAgent(agentId);
		if (agent != null) {
			agent.login(loginType, new LoginWithTypeCallback(this));
		}
	}
}
