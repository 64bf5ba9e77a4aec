/* Stand-in for the cocos2d-android engine's CCRotateTo: turns its node the short way to an angle. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCRotateTo extends CCFiniteTimeAction {
	private final float angle;
	private float from, diff;

	private CCRotateTo(float duration, float angle) {
		super(duration);
		this.angle = angle;
	}

	public static CCRotateTo action(float duration, float angle) {
		return new CCRotateTo(duration, angle);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = node.getRotation() % 360;
		diff = (angle % 360) - from;
		if (diff > 180)
			diff -= 360;
		if (diff < -180)
			diff += 360;
	}

	@Override
	public void update(float t) {
		target.setRotation(from + diff * t);
	}
}
