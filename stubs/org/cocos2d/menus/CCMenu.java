/*
 * Stand-in for the cocos2d-android engine's CCMenu: a touch-enabled layer of items. A touch that
 * goes down and up on the same shown item activates it; the test is made in the items' own parent
 * space, through the node transforms.
 */
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMenu extends CCLayer {
	private CCMenuItem selectedItem;

	private CCMenu(CCMenuItem... items) {
		for (CCMenuItem item : items)
			addChild(item);
		CCDirector director = CCDirector.sharedDirector();
		setPosition(director.winSize().width / 2, director.winSize().height / 2);
		setIsTouchEnabled(true);
	}

	public static CCMenu menu(CCMenuItem... items) {
		return new CCMenu(items);
	}

	/** Stacks the items around the menu's origin, the first on top, padding apart. */
	public void alignItemsVertically(float padding) {
		float height = -padding;
		for (CCNode item : children)
			height += item.getContentSize().height * item.getScaleY() + padding;
		float y = height / 2;
		for (CCNode item : children) {
			float h = item.getContentSize().height * item.getScaleY();
			item.setPosition(0, y - h / 2);
			y -= h + padding;
		}
	}

	private CCMenuItem itemForTouch(MotionEvent event) {
		CGPoint p = convertToNodeSpace(CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY())));
		for (CCNode item : children)
			if (item instanceof CCMenuItem && shown(item) && item.getBoundingBox().contains(p.x, p.y))
				return (CCMenuItem) item;
		return null;
	}

	private static boolean shown(CCNode node) {
		for (; node != null; node = node.getParent())
			if (!node.getVisible())
				return false;
		return true;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selectedItem = itemForTouch(event);
		if (selectedItem != null)
			selectedItem.selected();
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		CCMenuItem item = selectedItem;
		selectedItem = null;
		if (item == null)
			return false;
		item.unselected();
		if (item == itemForTouch(event))
			item.activate();
		return true;
	}
}
