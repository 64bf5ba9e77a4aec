/*
 * Stand-in for the cocos2d-android engine's CCDirector. It runs one scene at a time, ticks it on
 * the main thread at the animation interval while it runs, and hands the engine view's touches to
 * the touch-enabled layers and menus of that scene, menus first; menus keep the touches that they
 * take. Nothing is drawn.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	private Activity activity;
	private CCScene runningScene;
	/** The menus that took the touch in progress. */
	private final List<CCLayer> touchMenus = new ArrayList<CCLayer>();
	private Handler handler;
	private float interval = 1 / 60f;
	private long lastTick;
	private boolean paused;

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastTick) / 1000f;
			lastTick = now;
			if (runningScene != null)
				CCNode.tick(runningScene, dt);
			handler.removeCallbacks(this);
			if (runningScene != null && !paused)
				handler.postDelayed(this, (long) (interval * 1000));
		}
	};

	public static CCDirector sharedDirector() {
		return director;
	}

	public void attachInView(View view) {
		end();
		activity = (Activity) view.getContext();
		handler = new Handler(Looper.getMainLooper());
	}

	public Activity getActivity() {
		return activity;
	}

	public void setDeviceOrientation(int orientation) {
	}

	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		interval = (float) seconds;
	}

	public CGSize winSize() {
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		return CGSize.make(dm.widthPixels, dm.heightPixels);
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		replaceScene(scene);
		resume();
	}

	/** Swaps the scene at once: the old one exits and is cleaned up, the new one enters. */
	public void replaceScene(CCScene scene) {
		CCScene old = runningScene;
		runningScene = scene;
		if (old != null) {
			old.onExit();
			old.cleanup();
		}
		scene.onEnter();
	}

	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, winSize().height - p.y);
	}

	public void pause() {
		paused = true;
		handler.removeCallbacks(frame);
	}

	public void resume() {
		paused = false;
		handler.removeCallbacks(frame);
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(frame, (long) (interval * 1000));
	}

	public void onPause() {
		pause();
	}

	public void onResume() {
		resume();
	}

	public void end() {
		if (handler != null)
			handler.removeCallbacks(frame);
		if (runningScene != null) {
			runningScene.onExit();
			runningScene.cleanup();
			runningScene = null;
		}
	}

	/**
	 * Hands a touch of the engine view to the running scene's touch-enabled menus, then layers. A
	 * touch whose down menus take goes, with its moves and its up, to those menus alone.
	 */
	public void dispatchTouch(MotionEvent event) {
		if (runningScene == null)
			return;
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
			touchMenus.clear();
		List<CCLayer> menus = new ArrayList<CCLayer>(touchMenus), layers = new ArrayList<CCLayer>();
		if (menus.isEmpty())
			collect(runningScene, menus, layers);
		menus.addAll(layers);
		for (CCLayer l : menus) {
			if (!l.isRunning() || !l.isTouchEnabled() || !touchMenus.isEmpty() && layers.contains(l))
				continue;
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				if (l.ccTouchesBegan(event) && l instanceof CCMenu)
					touchMenus.add(l);
				break;
			case MotionEvent.ACTION_MOVE:
				l.ccTouchesMoved(event);
				break;
			case MotionEvent.ACTION_UP:
				l.ccTouchesEnded(event);
				break;
			}
		}
	}

	private static void collect(CCNode n, List<CCLayer> menus, List<CCLayer> layers) {
		if (n instanceof CCLayer && ((CCLayer) n).isTouchEnabled())
			(n instanceof CCMenu ? menus : layers).add((CCLayer) n);
		for (CCNode child : n.children)
			collect(child, menus, layers);
	}
}
