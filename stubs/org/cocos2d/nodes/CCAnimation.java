/* Stand-in for the cocos2d-android engine's CCAnimation: frames shown a fixed delay apart. */
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCAnimation {
	public final float delay;
	public final List<CCSpriteFrame> frames;

	CCAnimation(float delay, List<CCSpriteFrame> frames) {
		this.delay = delay;
		this.frames = frames;
	}

	/**
	 * Ignores the name, which cocos2d keeps on the animation.
	 */
	public static CCAnimation animation(String name, float delay, ArrayList<CCSpriteFrame> frames) {
		return new CCAnimation(delay, new ArrayList<CCSpriteFrame>(frames));
	}

	public static CCAnimation animation(String name, float delay) {
		return new CCAnimation(delay, new ArrayList<CCSpriteFrame>());
	}

	public void addFrame(CCTexture2D texture, CGRect rect) {
		frames.add(CCSpriteFrame.frame(texture, rect, CGPoint.zero()));
	}
}
