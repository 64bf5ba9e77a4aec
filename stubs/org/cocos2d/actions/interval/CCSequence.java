/* Stand-in for the cocos2d-android engine's CCSequence: runs its actions one after another. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCFiniteTimeAction {
	private final CCFiniteTimeAction[] actions;
	private int current;

	protected CCSequence(CCFiniteTimeAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	private static float total(CCFiniteTimeAction[] actions) {
		float d = 0;
		for (CCFiniteTimeAction a : actions)
			d += a.getDuration();
		return d;
	}

	public static CCSequence actions(CCFiniteTimeAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		current = 0;
		actions[0].start(node);
	}

	/**
	 * Steps each child with elapsed time and carries its leftover on; cocos2d-android instead
	 * splits one progress value across nested pairs.
	 */
	@Override
	public void step(float dt) {
		elapsed += dt;
		while (current < actions.length) {
			actions[current].step(dt);
			if (!actions[current].isDone())
				return;
			dt = actions[current].leftover();
			if (++current < actions.length)
				actions[current].start(target);
		}
	}

	@Override
	public boolean isDone() {
		return current >= actions.length;
	}
}
