/* Stand-in for the cocos2d-android engine's CCScene: the root of a node tree, spanning the window. */
package org.cocos2d.layers;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCScene extends CCNode {
	protected CCScene() {
		setAnchorPoint(0.5f, 0.5f);
		relativeAnchorPoint = false;
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public static CCScene node() {
		return new CCScene();
	}
}
