/*
 * Deferred registration that appends the given agent to the manager's agents collection when run,
 * not when constructed.
 */
package com.ralbeFen;

final class RegisterAgentTask implements Runnable {

	private SocialManager manager;
	private BaseSocialAgent agent;

	RegisterAgentTask(SocialManager manager, BaseSocialAgent agent) {
		this.manager = manager;
		this.agent = agent;
	}

	@Override
	public void run() {
		this.manager.agents.add(this.agent);
	}

}
