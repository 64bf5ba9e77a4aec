package com.PelvaTec;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

/**
 * The start: runs PelvaTec under Robolectric, with the hall-of-fame stand-in, through loading to
 * the main menu, and prints what the screen holds. Run it with: mvn -B test -Dtest=StartGame
 */
public class StartGame extends GameTest {
	@Test
	public void start() throws Exception {
		hallOfFame();
		idle(15.1);
		print(scene(), "");
	}

	private static void print(CCNode n, String indent) {
		String what = n instanceof CCSprite ? ((CCSprite) n).getTexture().name
				: n instanceof CCLabel ? "\"" + ((CCLabel) n).getString() + "\"" : "";
		System.out.println(indent + n.getClass().getSimpleName() + " " + what + " at " + n.getPosition().x + ","
				+ n.getPosition().y + (n.getVisible() ? "" : " (hidden)"));
		for (CCNode child : n.getChildren())
			print(child, indent + "  ");
	}
}
