/*
 * Checks how the loading screen fills its bar and texture fields in timed stages until the main
 * menu appears, and how back, volume keys and pausing the activity act on the game. Time passes
 * only through idle, which moves the main looper's clock, so each assertion is placed just before
 * or just after the moment a stage ends. GameTest.launch clears every texture field first, so any
 * field found set was filled by this launch.
 */
package com.PelvaTec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import java.lang.reflect.Field;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCTexture2D;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

/** Launch, loading, the main menu, keys and the lifecycle. */
public class LaunchTest extends GameTest {
	@Test
	public void launchShowsLogoBarAndBanner() {
		// Straight after setup the logo and loading bar are on screen with the bar at 0, and the
		// ad view hangs directly off the content view.
		assertTrue(scene().getChildren().contains(TextureLoadingLayer.logo));
		assertTrue(scene().getChildren().contains(TextureLoadingLayer.loadingbluebar));
		assertEquals(0, TextureLoadingLayer.fuelTimer.getPercentage(), 0);
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
		assertSame(activity.findViewById(android.R.id.content), activity.adView.getParent());
		// After one second the bar has moved but is still under 10 percent, so it fills gradually.
		idle(1);
		float early = TextureLoadingLayer.fuelTimer.getPercentage();
		assertTrue(early > 0 && early < 10);
	}

	@Test
	public void loadingRunsThreeStagesThenTheMenu() throws Exception {
		// The steering texture arrives between 4.9 and 5.1 seconds and the HUD texture between 5.1
		// and 10.1. The menu replaces the logo between 10.1 and 15.1, when the bar reads 100.
		idle(4.9);
		assertNull(TextureLoadingLayer.steringTex);
		idle(0.2);
		assertNotNull(TextureLoadingLayer.steringTex);
		assertNull(TextureLoadingLayer.hudTex);
		idle(5);
		assertNotNull(TextureLoadingLayer.hudTex);
		assertTrue(scene().getChildren().contains(TextureLoadingLayer.logo));
		idle(5);
		assertEquals(100, TextureLoadingLayer.fuelTimer.getPercentage(), 0);
		assertTrue(scene().getChildren().contains(SplashLayer.splash));
		// Fields are found by reflection, so a texture field added later is checked too; only sel
		// may stay unset.
		for (Field f : TextureLoadingLayer.class.getDeclaredFields())
			if (f.getType() == CCTexture2D.class && !f.getName().equals("sel"))
				assertNotNull(f.getName(), f.get(null));
		assertEquals("bg1_l.png", TextureLoadingLayer.roadTex1.name);
	}

	@Test
	@Config(qualifiers = "w320dp-h480dp-port-mdpi")
	public void smallScreenLoadsItsOwnImagesOverFortyFiveSeconds() {
		// On 320x480 the same stages end only after 45 seconds, and the road and player car load
		// the _480 images instead of the _l ones.
		idle(44.9);
		assertFalse(scene().getChildren().contains(SplashLayer.splash));
		idle(0.2);
		assertTrue(scene().getChildren().contains(SplashLayer.splash));
		assertEquals("bg1_480.png", TextureLoadingLayer.roadTex1.name);
		assertEquals("user1_480.png", TextureLoadingLayer.playerCarTex.name);
	}

	@Test
	public void mainMenuShowsItsPartsAndPlaysMusic() {
		idle(15.1);
		for (CCNode n : new CCNode[] { SplashLayer.splash, SplashLayer.gametitle, SplashLayer.mainmenu,
				SplashLayer.soundmenu, SplashLayer.wheel1 })
			assertTrue(scene().getChildren().contains(n));
		// Each of the four buttons has its label as its last child, matched in order to the
		// controls, global score, top score and about textures.
		assertEquals(4, SplashLayer.mainmenu.getChildren().size());
		CCTexture2D[] labels = { TextureLoadingLayer.cntrlTex, TextureLoadingLayer.globalscreTex,
				TextureLoadingLayer.topscreTex, TextureLoadingLayer.abtTex };
		for (int i = 0; i < 4; i++) {
			CCNode button = SplashLayer.mainmenu.getChildren().get(i);
			CCSprite label = (CCSprite) button.getChildren().get(button.getChildren().size() - 1);
			assertSame(labels[i], label.getTexture());
		}
		assertTrue(SplashLayer.sound.getVisible());
		assertFalse(SplashLayer.soundoff.getVisible());
		assertSame(SplashLayer.wheel1, SplashLayer.play.getParent());
		assertEquals(R.raw.menu, sound.music);
		assertFalse(sound.musicPaused);
	}

	@Test
	public void mainMenuMusicStaysPausedWithSoundOff() {
		// Sound is off before loading ends, so the menu track is chosen but stays paused, and the
		// off icon shows instead of the on icon.
		SplashLayer.soundflag = false;
		idle(15.1);
		assertEquals(R.raw.menu, sound.music);
		assertTrue(sound.musicPaused);
		assertFalse(SplashLayer.sound.getVisible());
		assertTrue(SplashLayer.soundoff.getVisible());
	}

	@Test
	public void backAsksBeforeExiting() {
		// A full back press raises a confirmation instead of finishing. No closes it, loading
		// keeps advancing as the rising bar shows, and the process lives on.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertFalse(activity.isFinishing());
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("ARE YOU SURE YOU WANT TO EXIT?", shadowOf(dialog).getMessage());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(dialog.isShowing());
		float before = TextureLoadingLayer.fuelTimer.getPercentage();
		idle(1);
		assertTrue(TextureLoadingLayer.fuelTimer.getPercentage() > before);
		assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
		// Calling onKeyDown directly raises the same dialog, and Yes kills the whole process.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void volumeKeysChangeTheMusicVolume() {
		AudioManager audio = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
		// From 5, one volume-up step gives 6 and two down steps give 4.
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void leavingPausesMusicAndFramesReturningResumesThem() {
		idle(15.1);
		// Pausing the activity pauses the music and stops frames, so the sliding title keeps its x
		// for a whole second. After resume, 0.05 seconds, about three frames, is enough to move
		// it.
		controller.pause();
		assertTrue(sound.musicPaused);
		float x = SplashLayer.gametitle.getPosition().x;
		idle(1);
		assertEquals(x, SplashLayer.gametitle.getPosition().x, 0);
		controller.resume();
		assertFalse(sound.musicPaused);
		idle(0.05);
		assertNotEquals(x, SplashLayer.gametitle.getPosition().x, 0);
	}

	@Test
	public void packagedResourcesHoldExactlyTheIdsOfR() throws Exception {
		// Each id in each R inner class must resolve to the name package:type/field, so the
		// packaged resources and R agree.
		for (Class<?> type : R.class.getClasses())
			for (Field f : type.getFields())
				assertEquals("com.PelvaTec:" + type.getSimpleName() + "/" + f.getName(),
						activity.getResources().getResourceName(f.getInt(null)));
	}
}
