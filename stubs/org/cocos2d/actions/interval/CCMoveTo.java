/* Stand-in for the cocos2d-android engine's CCMoveTo: moves its node in a straight line to a point. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveTo extends CCFiniteTimeAction {
	protected CGPoint from, by;
	private final CGPoint to;

	protected CCMoveTo(float duration, CGPoint to) {
		super(duration);
		this.to = to;
	}

	public static CCMoveTo action(float duration, CGPoint to) {
		return new CCMoveTo(duration, to);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		from = node.getPosition();
		if (to != null)
			by = CGPoint.ccp(to.x - from.x, to.y - from.y);
	}

	@Override
	public void update(float t) {
		target.setPosition(from.x + by.x * t, from.y + by.y * t);
	}
}
