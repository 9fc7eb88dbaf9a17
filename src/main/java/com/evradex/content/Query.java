/*
 * Base for commands run by a ContentManager: postQuery attaches the manager, then calls onExecute.
 */
package com.evradex.content;

public abstract class Query {
	private ContentManager contentManager;
	private String contentManagerName;

	public ContentManager getContentManager() {
		return contentManager;
	}
	public void setContentManager(ContentManager manager) {
		this.contentManager = manager;	
	}
	public String getContentManagerName() {
		ContentManager manager = this.contentManager;
		// Prefers the attached manager's name, then the stored name, then ContentManager's class
		// name, which equals DEFAULT_NAME.
		return manager!=null ? manager.getName() : contentManagerName!=null ? contentManagerName : ContentManager.class.getName();
	}

	public void setContentManager(String contentManager) {
		this.contentManagerName = contentManager;	
	}
	protected abstract void onExecute();
}
