/*
 * Plays the race that the menu's wheel starts, running one 1/60-second frame at a time where
 * counts matter. Scrolling, fuel, pickups, steering, nitro, crashes, level ends and the pause menu
 * are checked through GameLayer's static fields. Tests reach mid-race states by writing scorecnt,
 * cnt, percent or lifecnt directly and then letting frames run. They force a pickup or collision
 * on the next frame by pinning a sprite onto the player's car. driving() sets general_collide so
 * that random enemies cannot collide, and crash() clears it again.
 */
package com.PelvaTec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.junit.Test;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** The race, as the main menu's wheel starts it. */
public class RaceTest extends GameTest {

	/** The steering wheel, the nitro button and the nitro flame, in that order. */
	static CCNode control(int i) {
		// Children are read by index, so this relies on the order in which the controller node
		// adds them.
		return GameLayer.controller.getChildren().get(i);
	}

	static CCNode wheel() {
		return control(0);
	}

	/**
	 * Picks the sprite that lane element i currently shows, by its gen1 index; the result changes
	 * when the element is replaced.
	 */
	CCSprite enemy(int i) {
		return game.element[i].car[game.element[i].gen1];
	}

	/** Puts a node where the player's car is, still. */
	void onCar(CCNode node) {
		// Actions are stopped first so the node's own movement cannot carry it off the car before
		// the next frame checks for contact.
		node.stopAllActions();
		node.setPosition(GameLayer._car.getPosition());
	}

	@Test
	public void raceScrollsScoresAndReplacesEnemies() {
		// Until the 3-second countdown ends, the road stays at y 0, no enemy exists and the runner
		// shows. At 3.05 seconds the runner is gone and three enemies sit in hdlayer.
		startRace();
		idle(2.9);
		assertEquals(0, GameLayer._road3.getPosition().y, 0);
		assertNull(game.element[0]);
		assertTrue(game.runner.getVisible());
		idle(0.15);
		assertFalse(game.runner.getVisible());
		GameLayer.general_collide = true;
		for (int i = 0; i < 3; i++)
			assertSame(GameLayer.hdlayer, enemy(i).getParent());
		// One frame at base speed adds 1 to the score, puts it in the label and lowers both road
		// pieces by 24.
		int score = game.scorecnt;
		float road3 = GameLayer._road3.getPosition().y, road4 = GameLayer._road4.getPosition().y;
		idle(FRAME);
		assertEquals(score + 1, game.scorecnt);
		assertEquals("" + game.scorecnt, GameLayer.score.getString());
		assertEquals(road3 - 24, GameLayer._road3.getPosition().y, 0);
		assertEquals(road4 - 24, GameLayer._road4.getPosition().y, 0);
		float marker = GameLayer.tracklengthcar.getPosition().y;
		// The track marker's y is 32 + cnt × 1.675 and climbs as cnt grows; at cnt 2 it stands at
		// 35.35.
		idle(2);
		assertTrue(game.cnt >= 2);
		assertEquals(32 + game.cnt * 1.675, GameLayer.tracklengthcar.getPosition().y, 0.01);
		assertTrue(GameLayer.tracklengthcar.getPosition().y > marker);
		// Once cnt is 20, hdlayer is rotated within half a second.
		game.cnt = 20;
		idle(0.5);
		assertNotEquals(0, GameLayer.hdlayer.getRotation(), 0);
		// An enemy moved down to y -1000 is removed within one frame, and a new sprite takes its
		// place in hdlayer.
		CCSprite gone = enemy(0);
		gone.stopAllActions();
		gone.setPosition(gone.getPosition().x, -1000);
		idle(FRAME);
		assertNull(gone.getParent());
		assertNotSame(gone, enemy(0));
		assertSame(GameLayer.hdlayer, enemy(0).getParent());
	}

	@Test
	public void fuelDrainsRefillsAndRunsOut() {
		driving();
		// Three frames from score 49 with a full tank bring the fuel to 98. One frame from score
		// 100 at 26 brings it to 25, and at that point the fuel car and its indicator appear.
		game.scorecnt = 49;
		GameLayer.percent = 100;
		idle(3 * FRAME);
		assertEquals(98, GameLayer.percent, 0);
		GameLayer.percent = 26;
		game.scorecnt = 100;
		idle(FRAME);
		assertEquals(25, GameLayer.percent, 0);
		assertSame(GameLayer.hdlayer, GameLayer.fuelcar.getParent());
		assertTrue(GameLayer.fuelcar.getVisible() && GameLayer.fuelindicator.getVisible());
		// Touching the fuel car refills the tank to 100 and hides the car; it is then moved away
		// so it cannot refill again.
		onCar(GameLayer.fuelcar);
		idle(FRAME);
		assertEquals(100, GameLayer.percent, 0);
		assertFalse(GameLayer.fuelcar.getVisible());
		GameLayer.fuelcar.setPosition(0, -1000);
		// At score 150 the last unit drains. After 0.6 seconds the score has stopped, the enemies
		// have no actions left and the failed overlay shows.
		GameLayer.percent = 1;
		game.scorecnt = 150;
		idle(FRAME);
		assertEquals(0, GameLayer.percent, 0);
		int score = game.scorecnt;
		idle(0.6);
		assertEquals(score, game.scorecnt);
		assertEquals(0, enemy(0).numberOfRunningActions());
		assertSame(TextureLoadingLayer.levelfailedTex, GameLayer.levelovertext.getTexture());
		assertTrue(GameLayer.levelfailed);
	}

	@Test
	public void oneUpAddsExactlyOneLife() {
		driving();
		// cnt 41 with score 100 brings in the one-up car within one frame.
		game.cnt = 41;
		game.scorecnt = 100;
		idle(FRAME);
		assertSame(GameLayer.hdlayer, GameLayer.oneupcar.getParent());
		assertTrue(GameLayer.oneupcar.getVisible());
		game.scorecnt = 110;
		int lives = GameLayer.lifecnt;
		onCar(GameLayer.oneupcar);
		// The one-up car stays on the player's car for ten frames yet adds only one life. The
		// label then reads X and the new count, for example X 11 from 10.
		idle(10 * FRAME);
		assertEquals(lives + 1, GameLayer.lifecnt);
		assertEquals("X " + (lives + 1), GameLayer.life.getString());
	}

	@Test
	public void touchSteeringDragsTheCarWithinItsBounds() {
		startRace();
		idle(3.1);
		// (480, 50) lies inside the wheel. Dragging 60 points right turns the wheel 60 degrees and
		// moves the car to x 420; dragging on to 700 leaves it at 420, its right limit. Lifting
		// recentres the wheel. A new drag from 600 to 500 moves the car 100 left, to 320, so the
		// car follows how far the touch moves, not where it is.
		CGPoint grab = CGPoint.ccp(480, 50);
		assertTrue(wheel().getBoundingBox().contains(grab.x, grab.y));
		touch(MotionEvent.ACTION_DOWN, grab);
		touch(MotionEvent.ACTION_MOVE, CGPoint.ccp(540, 50));
		assertEquals(420, GameLayer._car.getPosition().x, 0);
		assertEquals(60, wheel().getRotation(), 0);
		touch(MotionEvent.ACTION_MOVE, CGPoint.ccp(700, 50));
		assertEquals(420, GameLayer._car.getPosition().x, 0);
		touch(MotionEvent.ACTION_UP, CGPoint.ccp(700, 50));
		assertEquals(0, wheel().getRotation(), 0);
		touch(MotionEvent.ACTION_DOWN, CGPoint.ccp(600, 50));
		touch(MotionEvent.ACTION_MOVE, CGPoint.ccp(500, 50));
		assertEquals(320, GameLayer._car.getPosition().x, 0);
	}

	@Test
	public void motionSteeringPlacesTheCarFromTheTilt() {
		SensorManager sm = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sm).addSensor(accelerometer);
		SplashLayer.motion = true;
		startRace();
		idle(3.1);
		// Each pair is an x-axis reading, with gravity on z, and the car x that must follow it: 2,
		// 0.05 and -4 each give 250, and -3 gives 500.
		for (float[] tilt : new float[][] { { 2, 250 }, { 0.05f, 250 }, { -4, 250 }, { -3, 500 } }) {
			shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
					.setValues(new float[] { tilt[0], 0, 9.8f }).build());
			assertEquals(tilt[1], GameLayer._car.getPosition().x, 0);
		}
	}

	@Test
	public void nitroDoublesTheSpeedUntilReleased() {
		startRace();
		idle(3.05);
		CGPoint button = onScreen(control(1));
		// A press on nitro doubles the speed from 24 to 48, and a second press does not double it
		// again. One frame then adds 2 to the score and shows the flame, control 2.
		touch(MotionEvent.ACTION_DOWN, button);
		assertEquals(48, GameLayer.speed);
		touch(MotionEvent.ACTION_DOWN, button);
		assertEquals(48, GameLayer.speed);
		int score = game.scorecnt;
		idle(FRAME);
		assertEquals(score + 2, game.scorecnt);
		assertTrue(control(2).getVisible());
		// A move within the button and then a release return the speed to 24, and the flame hides
		// on the next frame.
		touch(MotionEvent.ACTION_MOVE, button);
		touch(MotionEvent.ACTION_UP, button);
		assertEquals(24, GameLayer.speed);
		idle(FRAME);
		assertFalse(control(2).getVisible());
	}

	@Test
	public void aStillTapOnNitroAfterAWheelDragEndsAtTheBaseSpeed() {
		startRace();
		idle(3.05);
		// A wheel drag that ends in a lift, followed by a still tap on nitro, must leave the speed
		// at 24, not 48.
		touch(MotionEvent.ACTION_DOWN, CGPoint.ccp(480, 50));
		touch(MotionEvent.ACTION_MOVE, CGPoint.ccp(500, 50));
		touch(MotionEvent.ACTION_UP, CGPoint.ccp(500, 50));
		tap(control(1));
		assertEquals(24, GameLayer.speed);
	}

	void crash() {
		// Clearing general_collide turns collisions back on. All three enemies are stopped, so
		// only enemy 0, placed on the car, can hit it in the single frame.
		GameLayer.general_collide = false;
		for (int i = 0; i < 3; i++)
			enemy(i).stopAllActions();
		onCar(enemy(0));
		idle(FRAME);
	}

	@Test
	public void crashCostsALifeAndATapReplays() {
		driving();
		crash();
		// The crash costs one life, 10 to 9, and marks the level failed, while enemy 1 is left
		// with one running action.
		assertEquals(9, GameLayer.lifecnt);
		assertTrue(game.levelfailedflag);
		assertEquals(1, enemy(1).numberOfRunningActions());
		// Half a second in, the car has turned. By 1.5 seconds a replay tap is awaited, the blast
		// shows on the car and the speed is 0.
		idle(0.5);
		assertNotEquals(0, GameLayer._car.getRotation() % 360, 0);
		idle(1);
		assertTrue(GameLayer.TapTrue);
		assertTrue(GameLayer.blast.getVisible());
		assertSame(GameLayer._car, GameLayer.blast.getParent());
		assertEquals(0, GameLayer.speed);
		Element first = game.element[0];
		// A tap at (360, 900), in the middle column and clear of the controls, replays the level.
		// It brings new elements, puts the car back at x 360 and restores speed 24 and one point
		// per frame.
		tap(CGPoint.ccp(360, 900));
		idle(FRAME);
		assertNotSame(first, game.element[0]);
		assertFalse(game.levelfailedflag);
		assertFalse(GameLayer.blast.getVisible());
		assertEquals(360, GameLayer._car.getPosition().x, 0);
		assertEquals(24, GameLayer.speed);
		int score = game.scorecnt;
		idle(FRAME);
		assertEquals(score + 1, game.scorecnt);
	}

	@Test
	public void twoEnemiesOnTheCarAtTheLastLifeFailTheLevelOnce() {
		driving();
		// With one life left, two enemies on the car in the same frame must take lives to 0, not
		// below. The level must fail once, the loose sound must play exactly once, and no replay
		// tap is offered.
		GameLayer.lifecnt = 1;
		onCar(enemy(1));
		crash();
		assertEquals(0, GameLayer.lifecnt);
		idle(2);
		assertTrue(GameLayer.levelfailed);
		assertFalse(GameLayer.TapTrue);
		assertSame(TextureLoadingLayer.levelfailedTex, GameLayer.levelovertext.getTexture());
		assertEquals(1, java.util.Collections.frequency(sound.effects, R.raw.loose));
	}

	void finishLevel() {
		// Pushing cnt past levellength ends the level, and 0.6 seconds lets the end overlay
		// appear.
		game.cnt = game.levellength + 1;
		idle(0.6);
	}

	@Test
	public void clearedLevelGoesOnWithTheScore() {
		driving();
		// After clearing at 800, next level gives level 2, the second road texture and a score of
		// 801, so the score carries over rather than restarting.
		game.scorecnt = 800;
		finishLevel();
		assertSame(TextureLoadingLayer.levelclearedTex, GameLayer.levelovertext.getTexture());
		assertFalse(GameLayer.pause.getVisible());
		tap(GameLayer.nextlvl);
		game = (GameLayer) GameLayer.gameLayer;
		assertEquals(2, GameLayer.level);
		assertTrue(scene().getChildren().contains(game));
		assertEquals(801, game.scorecnt);
		assertSame(TextureLoadingLayer.roadTex2, GameLayer._road3.getTexture());
	}


	@Test
	public void failedLevelSavesTheScoreAndTryAgainStartsAfresh() {
		// The saved five run from 900 down to 100. The run clears level 1 and then fails level 2
		// with the score set to 550, ending at 551. That score enters third as 900, 700, 551, 500,
		// 300, and 100 drops out.
		activity.fscores = new int[] { 900, 700, 500, 300, 100, 0 };
		activity.name = new String[] { "A", "B", "C", "D", "E", "" };
		activity.setShared();
		driving();
		game.scorecnt = 800;
		finishLevel();
		tap(GameLayer.nextlvl);
		game = (GameLayer) GameLayer.gameLayer;
		idle(3.05);
		GameLayer.general_collide = true;
		failLevel(550);
		assertEquals(551, activity.Score);
		activity.getShared();
		assertArrayEquals(new int[] { 900, 700, 551, 500, 300 }, java.util.Arrays.copyOf(activity.fscores, 5));
		assertNotNull(GameLayer.submit.getParent());
		// newgame starts level 1 afresh, with score 0, 10 lives and the first road.
		tap(GameLayer.newgame);
		game = (GameLayer) GameLayer.gameLayer;
		assertEquals(1, GameLayer.level);
		assertEquals(0, game.scorecnt);
		assertEquals(10, GameLayer.lifecnt);
		assertSame(TextureLoadingLayer.roadTex1, GameLayer._road3.getTexture());
	}

	@Test
	public void failedLevelMainMenuResetsTheRun() {
		driving();
		failLevel(50);
		// These values are set after the failure, so the main-menu button itself must reset them
		// to total 0, level 1 and 10 lives.
		GameLayer.totalscore = 300;
		GameLayer.level = 3;
		GameLayer.lifecnt = 0;
		tap(GameLayer.mainmenu);
		assertTrue(scene().getChildren().contains(SplashLayer.splash));
		assertEquals(0, GameLayer.totalscore);
		assertEquals(1, GameLayer.level);
		assertEquals(10, GameLayer.lifecnt);
	}

	@Test
	public void lowerScoreThanTheFifthLeavesTheTopFive() {
		activity.fscores = new int[] { 900, 700, 500, 300, 100, 0 };
		activity.setShared();
		// 50 is below the fifth score of 100, so all six stored values stay as they were. The
		// array is zeroed first, so the check reads only what was stored.
		activity.updateScore(50);
		activity.fscores = new int[6];
		activity.getShared();
		assertArrayEquals(new int[] { 900, 700, 500, 300, 100, 0 }, activity.fscores);
	}

	@Test
	public void pauseMenuStopsAndResumesTheRace() {
		driving();
		// Pause shows the submenu with sound on, pauses the music and holds the score for a full
		// second; resume lets it climb again.
		tap(GameLayer.pause);
		assertTrue(GameLayer.pauseflag);
		assertTrue(GameLayer.submenubg.getVisible());
		assertTrue(GameLayer.soundon.getVisible());
		assertFalse(GameLayer.soundoff.getVisible());
		assertTrue(sound.musicPaused);
		int score = game.scorecnt;
		idle(1);
		assertEquals(score, game.scorecnt);
		tap(GameLayer.resume);
		idle(0.5);
		assertTrue(game.scorecnt > score);
		assertTrue(GameLayer.pause.getVisible());
		assertFalse(GameLayer.submenubg.getVisible());

		tap(GameLayer.pause);
		// In the pause menu, sound on switches to off and controls reveals the steering choices.
		// Choosing motion sensor also unpauses the race.
		tap(GameLayer.soundon);
		assertFalse(SplashLayer.soundflag);
		assertTrue(GameLayer.soundoff.getVisible());
		tap(GameLayer.controls);
		assertTrue(GameLayer.motionsensor.getVisible());
		tap(GameLayer.motionsensor);
		assertTrue(SplashLayer.motion);
		assertFalse(GameLayer.pauseflag);
		score = game.scorecnt;
		idle(0.5);
		assertTrue(game.scorecnt > score);

		tap(GameLayer.pause);
		assertTrue(GameLayer.soundoff.getVisible());
		// A reopened pause menu still shows sound off. Close unpauses, and tryagain1 starts a new
		// layer at score 0.
		tap(GameLayer.close_but);
		assertFalse(GameLayer.pauseflag);
		tap(GameLayer.pause);
		tap(GameLayer.tryagain1);
		game = (GameLayer) GameLayer.gameLayer;
		assertEquals(0, game.scorecnt);
		assertFalse(GameLayer.pauseflag);
		assertTrue(scene().getChildren().contains(game));
	}

	@Test
	public void leavingWhilePausedComesBackRunning() {
		driving();
		tap(GameLayer.pause);
		// Leaving and returning to the activity while paused comes back unpaused, with the submenu
		// hidden and the score rising.
		controller.pause();
		controller.resume();
		assertFalse(GameLayer.pauseflag);
		assertFalse(GameLayer.submenubg.getVisible());
		assertTrue(GameLayer.pause.getVisible());
		int score = game.scorecnt;
		idle(0.5);
		assertTrue(game.scorecnt > score);
	}
}
