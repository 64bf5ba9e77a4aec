/* Stand-in for the cocos2d-android engine's CCCallFunc: calls a public no-argument method by name, once. */
package org.cocos2d.actions.instant;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCCallFunc extends CCFiniteTimeAction {
	private final Object receiver;
	private final String selector;
	private boolean called;

	private CCCallFunc(Object receiver, String selector) {
		super(0);
		this.receiver = receiver;
		this.selector = selector;
	}

	public static CCCallFunc action(Object receiver, String selector) {
		return new CCCallFunc(receiver, selector);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		called = false;
	}

	/**
	 * The call comes on the first step, not at start as in cocos2d-android.
	 */
	@Override
	public void update(float t) {
		if (called)
			return;
		called = true;
		try {
			CCNode.invoke(receiver, receiver.getClass().getMethod(selector));
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}
}
