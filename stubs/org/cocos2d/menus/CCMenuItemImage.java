/* Stand-in for the cocos2d-android engine's CCMenuItemImage: a menu item showing a normal or a selected sprite. */
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSprite;

public class CCMenuItemImage extends CCMenuItem {
	private final CCSprite normal, selected;

	private CCMenuItemImage(CCSprite normal, CCSprite selected, Object target, String selector) {
		super(target, selector);
		this.normal = normal;
		this.selected = selected;
		setContentSize(normal.getContentSize());
		normal.setAnchorPoint(0, 0);
		selected.setAnchorPoint(0, 0);
		selected.setVisible(false);
		addChild(normal);
		addChild(selected);
	}

	/**
	 * Drops the disabled sprite, which cocos2d shows while the item is disabled.
	 */
	public static CCMenuItemImage item(CCSprite normal, CCSprite selected, CCSprite disabled, Object target,
			String selector) {
		return new CCMenuItemImage(normal, selected, target, selector);
	}

	@Override
	public void selected() {
		normal.setVisible(false);
		selected.setVisible(true);
	}

	@Override
	public void unselected() {
		normal.setVisible(true);
		selected.setVisible(false);
	}
}
