/*
 * Runnable that starts a login on the agent with the given id, ignoring ids without an agent.
 */
package com.ralbeFen;

final class LoginTask implements Runnable {
	final int agentId;

	LoginTask(int agentId) {
		this.agentId = agentId;
	}

	@Override
	public void run() {
		BaseSocialAgent agent = SocialManager.getInstance().getAgent(agentId);
		if (agent != null) {
			agent.login(new LoginTaskCallback(this));
		}
	}
}
