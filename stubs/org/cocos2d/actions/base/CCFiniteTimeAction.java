/* Stand-in for the cocos2d-android engine's CCFiniteTimeAction: an action with a duration, updated with its progress 0..1. */
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

public class CCFiniteTimeAction extends CCAction {
	protected final float duration;
	protected float elapsed;

	protected CCFiniteTimeAction(float duration) {
		this.duration = duration;
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		elapsed = 0;
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		update(duration > 0 ? Math.min(1, elapsed / duration) : 1);
	}

	public float getDuration() {
		return duration;
	}

	/** Sets the target to the state at progress t. */
	public void update(float t) {
	}

	@Override
	public boolean isDone() {
		return elapsed >= duration;
	}

	/** Time stepped past the end, handed on to what follows. */
	public float leftover() {
		return Math.max(0, elapsed - duration);
	}
}
