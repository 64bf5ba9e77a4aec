/*
 * Stand-in for the cocos2d-android engine's CCNode: a node tree with z order, position, anchor,
 * scale, rotation, visibility, opacity and content size, and the actions and per-frame selectors
 * that the director ticks while the node is in the running scene and not paused.
 */
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class CCNode {
	protected CCNode parent;
	protected final List<CCNode> children = new ArrayList<CCNode>();
	protected int zOrder;
	protected CGPoint position = CGPoint.zero();
	protected CGPoint anchorPoint = CGPoint.zero();
	/** False for scenes and layers: their position is their bottom-left corner. */
	protected boolean relativeAnchorPoint = true;
	protected float scaleX = 1, scaleY = 1, rotation;
	protected boolean visible = true, running, paused;
	protected int opacity = 255;
	protected CGSize contentSize = CGSize.make(0, 0);
	private final List<CCAction> actions = new ArrayList<CCAction>();
	private final List<Method> selectors = new ArrayList<Method>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		// A child that already has a parent is detached and moved here, unlike the engine, whose
		// addChild asserts that the child has no parent.
		if (child.parent != null)
			child.parent.removeChild(child, false);
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z)
			i++;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
		if (running)
			child.onEnter();
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (!children.remove(child))
			return;
		if (child.running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children))
			removeChild(child, cleanup);
	}

	public List<CCNode> getChildren() {
		return children;
	}

	public boolean isRunning() {
		return running;
	}

	public CCNode getParent() {
		return parent;
	}

	public void onEnter() {
		// Entering only sets running here, so a node paused earlier stays paused; the engine's
		// onEnter also resumes the node's scheduler and actions.
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onEnter();
	}

	public void onExit() {
		for (CCNode child : new ArrayList<CCNode>(children))
			child.onExit();
		running = false;
	}

	public void cleanup() {
		stopAllActions();
		unscheduleAllSelectors();
		for (CCNode child : new ArrayList<CCNode>(children))
			child.cleanup();
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAllActions() {
		actions.clear();
	}

	public int numberOfRunningActions() {
		return actions.size();
	}

	public void pauseSchedulerAndActions() {
		paused = true;
	}

	public void resumeSchedulerAndActions() {
		paused = false;
	}

	/** Calls the public method selector(float dt) on every frame. */
	public void schedule(String selector) {
		try {
			Method m = getClass().getMethod(selector, float.class);
			if (!selectors.contains(m))
				selectors.add(m);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException(selector, e);
		}
	}

	public void unscheduleAllSelectors() {
		selectors.clear();
	}

	/** One frame for the tree under root: first every node's actions, then its selectors. */
	static void tick(CCNode root, float dt) {
		List<CCNode> nodes = new ArrayList<CCNode>();
		root.collect(nodes);
		for (CCNode n : nodes)
			for (CCAction a : new ArrayList<CCAction>(n.actions))
				if (n.running && !n.paused && n.actions.contains(a)) {
					a.step(dt);
					if (a.isDone())
						n.actions.remove(a);
				}
		for (CCNode n : nodes)
			for (Method m : new ArrayList<Method>(n.selectors))
				if (n.running && !n.paused && n.selectors.contains(m))
					invoke(n, m, dt);
	}

	private void collect(List<CCNode> out) {
		out.add(this);
		for (CCNode child : new ArrayList<CCNode>(children))
			child.collect(out);
	}

	/** Calls a public method by reflection, passing on what it throws. */
	public static void invoke(Object target, Method m, Object... args) {
		try {
			m.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException)
				throw (RuntimeException) e.getCause();
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setRotation(float r) {
		rotation = r;
	}

	public float getRotation() {
		return rotation;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public CGSize getContentSize() {
		return contentSize;
	}

	protected void setContentSize(CGSize size) {
		contentSize = size;
	}

	/** Maps a point of this node's space into its parent's. */
	public CGPoint toParent(float x, float y) {
		float ax = anchorPoint.x * contentSize.width, ay = anchorPoint.y * contentSize.height;
		double r = Math.toRadians(-rotation), sx = (x - ax) * scaleX, sy = (y - ay) * scaleY;
		float px = (float) (sx * Math.cos(r) - sy * Math.sin(r)) + position.x;
		float py = (float) (sx * Math.sin(r) + sy * Math.cos(r)) + position.y;
		return relativeAnchorPoint ? CGPoint.ccp(px, py) : CGPoint.ccp(px + ax, py + ay);
	}

	/** Maps a point of the parent's space into this node's. */
	public CGPoint fromParent(CGPoint p) {
		float ax = anchorPoint.x * contentSize.width, ay = anchorPoint.y * contentSize.height;
		float x = p.x - position.x - (relativeAnchorPoint ? 0 : ax), y = p.y - position.y - (relativeAnchorPoint ? 0 : ay);
		double r = Math.toRadians(rotation);
		double ux = x * Math.cos(r) - y * Math.sin(r), uy = x * Math.sin(r) + y * Math.cos(r);
		return CGPoint.ccp((float) (ux / scaleX) + ax, (float) (uy / scaleY) + ay);
	}

	/** Maps a point of the scene's space into this node's. */
	public CGPoint convertToNodeSpace(CGPoint p) {
		return parent == null ? p : fromParent(parent.convertToNodeSpace(p));
	}

	/** The content rectangle in the parent's space. */
	public CGRect getBoundingBox() {
		float[][] corners = { { 0, 0 }, { contentSize.width, 0 }, { 0, contentSize.height },
				{ contentSize.width, contentSize.height } };
		float minx = Float.MAX_VALUE, miny = Float.MAX_VALUE, maxx = -Float.MAX_VALUE, maxy = -Float.MAX_VALUE;
		for (float[] c : corners) {
			CGPoint p = toParent(c[0], c[1]);
			minx = Math.min(minx, p.x);
			miny = Math.min(miny, p.y);
			maxx = Math.max(maxx, p.x);
			maxy = Math.max(maxy, p.y);
		}
		return CGRect.make(minx, miny, maxx - minx, maxy - miny);
	}
}
