/*
 * Runnable that logs out the agent with the given id, skipping ids with no agent.
 */
package com.ralbeFen;

final class LogoutTask implements Runnable {

	private int agentId;

	LogoutTask(int agentId) {
		this.agentId = agentId;
	}

	@Override
	public void run() {
		BaseSocialAgent agent = SocialManager.getInstance().getAgent(agentId);
		if (agent != null) {
			agent.logout();
		}
	}

}
