/* Stand-in for the cocos2d-android engine's CCMenuItem: calls its target's method by name with itself. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;

	protected CCMenuItem(Object target, String selector) {
		setAnchorPoint(0.5f, 0.5f);
		this.target = target;
		this.selector = selector;
	}

	public void activate() {
		try {
			invoke(target, target.getClass().getMethod(selector, Object.class), this);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}

	public void selected() {
	}

	public void unselected() {
	}
}
