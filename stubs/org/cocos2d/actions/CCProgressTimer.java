/* Stand-in for the cocos2d-android engine's CCProgressTimer: a node showing a texture filled to a percentage. */
package org.cocos2d.actions;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;

public class CCProgressTimer extends CCNode {
	private float percentage;

	private CCProgressTimer(CCTexture2D texture) {
		setAnchorPoint(0.5f, 0.5f);
		setContentSize(texture.size);
	}

	public static CCProgressTimer progress(String file) {
		return progress(CCTextureCache.sharedTextureCache().addImage(file));
	}

	public static CCProgressTimer progress(CCTexture2D texture) {
		return new CCProgressTimer(texture);
	}

	/**
	 * Ignores the type here, unlike cocos2d, where it chooses how the timer fills, radial or as a
	 * bar.
	 */
	public void setType(int type) {
	}

	public void setPercentage(float percentage) {
		this.percentage = percentage;
	}

	public float getPercentage() {
		return percentage;
	}
}
