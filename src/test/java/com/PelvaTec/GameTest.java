package com.PelvaTec;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import example.scores.HallOfFame;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Starts PelvaTec as Android does, on a 720x1280 screen unless a test says otherwise. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w720dp-h1280dp-port-mdpi")
public abstract class GameTest {
	ActivityController<PelvaTec> controller;
	PelvaTec activity;
	final SoundEngine sound = SoundEngine.sharedEngine();
	static final float FRAME = 1 / 60f;
	GameLayer game;
	HallOfFame hof;

	@Before
	public void launch() {
		// The game's state is static and outlives one test's activity.
		SplashLayer.soundflag = true;
		SplashLayer.motion = false;
		SplashLayer.playtap = true;
		GameLayer.level = 1;
		GameLayer.totalscore = 0;
		GameLayer.pauseflag = false;
		GameLayer.levelfailed = false;
		GameLayer.nitroTap = false;
		GameLayer.TapTrue = false;
		sound.effects.clear();
		for (Field f : TextureLoadingLayer.class.getDeclaredFields())
			if (f.getType() == CCTexture2D.class)
				try {
					f.set(null, null);
				} catch (IllegalAccessException e) {
					throw new AssertionError(e);
				}
		controller = Robolectric.buildActivity(PelvaTec.class).setup();
		activity = controller.get();
	}

	@After
	public void close() {
		controller.pause().stop().destroy();
		if (hof != null)
			hof.stop();
	}

	/** Starts the hall-of-fame stand-in; the game's web tasks then run at once. */
	void hallOfFame() throws IOException {
		hof = new HallOfFame().start();
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	/** Goes through loading and taps the menu's wheel; the countdown then runs. */
	void startRace() {
		idle(15.1);
		tap(SplashLayer.wheel1);
		game = (GameLayer) GameLayer.gameLayer;
	}

	/** Past the countdown, with collisions off so that random enemies cannot end the race. */
	void driving() {
		startRace();
		idle(3.05);
		GameLayer.general_collide = true;
	}

	/** Runs the tank dry at the given score; the failed overlay shows. */
	void failLevel(int score) {
		GameLayer.percent = 1;
		game.scorecnt = score;
		idle(0.6);
	}

	static void idle(double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	static CCScene scene() {
		return CCDirector.sharedDirector().getRunningScene();
	}

	View engineView() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		for (int i = 0; i < content.getChildCount(); i++)
			if (content.getChildAt(i) instanceof CCGLSurfaceView)
				return content.getChildAt(i);
		throw new AssertionError("no engine view");
	}

	/** Sends a touch at a point of the engine's bottom-left space. */
	void touch(int action, CGPoint p) {
		long now = SystemClock.uptimeMillis();
		float y = CCDirector.sharedDirector().winSize().height - p.y;
		MotionEvent e = MotionEvent.obtain(now, now, action, p.x, y, 0);
		engineView().dispatchTouchEvent(e);
		e.recycle();
	}

	void tap(CGPoint p) {
		touch(MotionEvent.ACTION_DOWN, p);
		touch(MotionEvent.ACTION_UP, p);
	}

	/** Taps the middle of a node as it stands on the screen. */
	void tap(CCNode node) {
		tap(onScreen(node));
	}

	static CGPoint onScreen(CCNode node) {
		CGPoint p = CGPoint.ccp(node.getContentSize().width / 2, node.getContentSize().height / 2);
		for (CCNode n = node; n != null; n = n.getParent())
			p = n.toParent(p.x, p.y);
		return p;
	}
}
