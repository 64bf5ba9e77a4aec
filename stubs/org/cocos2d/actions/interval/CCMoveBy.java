/* Stand-in for the cocos2d-android engine's CCMoveBy: moves its node by an offset. */
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
	private CCMoveBy(float duration, CGPoint by) {
		super(duration, null);
		this.by = by;
	}

	public static CCMoveBy action(float duration, CGPoint by) {
		return new CCMoveBy(duration, by);
	}
}
