/* Stand-in for the cocos2d-android engine's CCEaseBounceIn: runs its action's progress through a bounce that settles at the end. */
package org.cocos2d.actions.ease;

import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.nodes.CCNode;

public class CCEaseBounceIn extends CCFiniteTimeAction {
	private final CCFiniteTimeAction inner;

	private CCEaseBounceIn(CCFiniteTimeAction inner) {
		super(inner.getDuration());
		this.inner = inner;
	}

	public static CCEaseBounceIn action(CCFiniteTimeAction inner) {
		return new CCEaseBounceIn(inner);
	}

	@Override
	public void start(CCNode node) {
		super.start(node);
		inner.start(node);
	}

	@Override
	public void update(float t) {
		inner.update(1 - bounceOut(1 - t));
	}

	private static float bounceOut(float t) {
		float[][] arcs = { { 0, 0 }, { 1.5f, 0.75f }, { 2.25f, 0.9375f }, { 2.625f, 0.984375f } };
		int i = t < 1 / 2.75f ? 0 : t < 2 / 2.75f ? 1 : t < 2.5f / 2.75f ? 2 : 3;
		float u = t - arcs[i][0] / 2.75f;
		return 7.5625f * u * u + arcs[i][1];
	}
}
