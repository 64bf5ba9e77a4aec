/* Stand-in for the cocos2d-android engine's CCAnimate: shows an animation's frames on its sprite over the duration. */
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCFiniteTimeAction {
	private final CCAnimation animation;
	private final boolean restoreOriginalFrame;
	private CCSpriteFrame original;

	private CCAnimate(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		super(duration);
		this.animation = animation;
		this.restoreOriginalFrame = restoreOriginalFrame;
	}

	public static CCAnimate action(float duration, CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(duration, animation, restoreOriginalFrame);
	}

	public static CCAnimate action(CCAnimation animation, boolean restoreOriginalFrame) {
		return new CCAnimate(animation.delay * animation.frames.size(), animation, restoreOriginalFrame);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		original = ((CCSprite) node).displayedFrame();
	}

	@Override
	public void update(float t) {
		int n = animation.frames.size();
		CCSprite sprite = (CCSprite) target;
		// Restores the frame shown at start once progress reaches 1; cocos2d-android restores it
		// in stop() instead, so also when the action is stopped early.
		if (t >= 1 && restoreOriginalFrame)
			sprite.setDisplayFrame(original);
		else
			sprite.setDisplayFrame(animation.frames.get(Math.min(n - 1, (int) (t * n))));
	}
}
