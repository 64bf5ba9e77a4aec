/* Stand-in for the cocos2d-android engine's CCSpawn: runs its actions side by side. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSpawn extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;

	private CCSpawn(CCFiniteTimeAction[] actions) {
		super(longest(actions));
		this.actions = actions;
	}

	private static float longest(CCFiniteTimeAction[] actions) {
		float d = 0;
		for (CCFiniteTimeAction a : actions)
			d = Math.max(d, a.getDuration());
		return d;
	}

	public static CCSpawn actions(CCFiniteTimeAction... actions) {
		return new CCSpawn(actions);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		for (CCFiniteTimeAction a : actions)
			a.start(node);
	}

	@Override
	public void step(float dt) {
		elapsed += dt;
		for (CCFiniteTimeAction a : actions)
			if (!a.isDone())
				a.step(dt);
	}
}
