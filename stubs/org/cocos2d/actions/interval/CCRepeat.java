/* Stand-in for the cocos2d-android engine's CCRepeat: runs its action a number of times, one after another. */
package org.cocos2d.actions.interval;

import java.util.Arrays;

import org.cocos2d.actions.base.CCFiniteTimeAction;

public class CCRepeat extends CCSequence {
	private CCRepeat(CCFiniteTimeAction[] actions) {
		super(actions);
	}

	public static CCRepeat action(CCFiniteTimeAction action, int times) {
		CCFiniteTimeAction[] actions = new CCFiniteTimeAction[times];
		Arrays.fill(actions, action);
		return new CCRepeat(actions);
	}
}
