/*
 * Drives the main menu once loading is over. Each menu button slides a panel into the middle of
 * the screen and blocks the wheel while it is open, and the panel's labels are read back to check
 * what it shows. The hall-of-fame server runs with web tasks executed inline, so a global-score
 * fetch finishes within the tap and only its dialogs and label updates wait for the looper.
 */
package com.PelvaTec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main menu's panels, the hall of fame, the sound toggle and the way into the race. */
public class MenuTest extends GameTest {
	@Before
	public void toMenu() throws Exception {
		hallOfFame();
		idle(15.1);
	}

	/**
	 * Collects the strings of the panel's labels in child order and skips sprites, so tests can
	 * index headings and entries.
	 */
	static List<String> panelText() {
		List<String> text = new ArrayList<String>();
		for (CCNode n : SplashLayer.introscreen.getChildren())
			if (n instanceof CCLabel)
				text.add(((CCLabel) n).getString());
		return text;
	}

	void open(CCNode button) {
		open(onScreen(button));
	}

	/**
	 * The slide-in ends within 0.6 seconds. The panel then sits at half the display width, the tp
	 * overlay shows, and playtap is false, which stops the wheel from starting a race.
	 */
	void open(CGPoint p) {
		tap(p);
		idle(0.6);
		assertEquals(activity.getWindowManager().getDefaultDisplay().getWidth() / 2f,
				SplashLayer.introscreen.getPosition().x, 0.01);
		assertTrue(SplashLayer.tp.getVisible());
		assertFalse(SplashLayer.playtap);
	}

	/**
	 * Closing takes the same 0.6 seconds. It must leave the panel empty and the overlay hidden,
	 * and the menu must take touches again.
	 */
	void assertClosed() {
		idle(0.6);
		assertTrue(SplashLayer.introscreen.getChildren().isEmpty());
		assertFalse(SplashLayer.tp.getVisible());
		assertTrue(SplashLayer.playtap);
		assertTrue(SplashLayer.mainmenu.isTouchEnabled());
	}

	@Test
	public void controlsChooseTheSteeringAndClose() {
		// Motion sensor and touch each set the steering mode and close the panel; back closes it
		// without changing the mode.
		open(SplashLayer.controls);
		tap(SplashLayer.motionsensor);
		assertTrue(SplashLayer.motion);
		assertClosed();
		open(SplashLayer.controls);
		tap(SplashLayer.touch);
		assertFalse(SplashLayer.motion);
		assertClosed();
		open(SplashLayer.controls);
		tap(SplashLayer.back);
		assertFalse(SplashLayer.motion);
		assertClosed();
	}

	@Test
	public void topScoreListsTheSavedFive() {
		int[] scores = { 900, 700, 500, 300, 100, 0 };
		String[] names = { "Ann", "Bob", "Cy", "Di", "Ed", "" };
		// The scores are saved and then the array is zeroed, so the panel can show them only by
		// reading the saved values back. Three heading labels come first, then names and scores
		// alternate, so entry i is at 3 + 2i and 4 + 2i; for example Cy and 500 are at 7 and 8.
		activity.fscores = scores;
		activity.name = names;
		activity.setShared();
		activity.fscores = new int[6];
		open(SplashLayer.tscore);
		List<String> text = panelText();
		for (int i = 0; i < 5; i++) {
			assertEquals(names[i], text.get(3 + 2 * i));
			assertEquals("" + scores[i], text.get(4 + 2 * i));
		}
		tap(SplashLayer.back);
		// A button tapped while the panel slides out opens nothing.
		tap(SplashLayer.abt);
		assertClosed();
	}

	@Test
	public void aButtonOverThePlayIconsBoxTakesTheTapFromTheWheel() {
		// The play icon's centre also lies inside the top-score button once converted to menu
		// space. The tap must open Top Score and keep the splash scene, so the button takes
		// precedence over the wheel.
		CGPoint p = SplashLayer.play.getPosition();
		assertTrue(SplashLayer.play.getBoundingBox().contains(p.x, p.y));
		CGPoint onMenu = SplashLayer.mainmenu.convertToNodeSpace(p);
		assertTrue(SplashLayer.tscore.getBoundingBox().contains(onMenu.x, onMenu.y));
		open(p);
		assertEquals("Top Score", panelText().get(0));
		assertSame(SplashLayer.scene_splash, scene());
	}

	@Test
	public void aboutShowsItsLinesAndCloses() {
		open(SplashLayer.abt);
		List<String> text = panelText();
		assertEquals("About", text.get(0));
		assertEquals(List.of(SplashLayer.about), text.subList(1, text.size()));
		tap(SplashLayer.close_but);
		assertClosed();
	}

	static Map<String, String> score(String name, int score) {
		Map<String, String> s = new HashMap<String, String>();
		s.put("game", "bloxbreaker");
		s.put("name", name);
		s.put("score", "" + score);
		return s;
	}

	@Test
	public void globalScoreFetchesTheHallOfFameAsItStands() {
		hof.scores.add(score("Bob", 300));
		hof.scores.add(score("Ann", 900));
		open(SplashLayer.gscore);
		// Before Continue, the six GlobalInfo lines follow the title. Continue shows a progress
		// dialog, which the result closes once idle(0) runs the looper.
		assertEquals(List.of(SplashLayer.GlobalInfo), panelText().subList(1, 7));
		tap(SplashLayer.cont_but);
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		idle(0);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		List<String> text = panelText();
		assertFalse(text.toString().contains("\0"));
		// Ann at 900 is listed above Bob at 300 although Bob was added first, so the list runs
		// highest first. The name is compared trimmed, and no NUL character may reach a label.
		assertEquals(List.of("Global Scorecard", "Name", "Score"), text.subList(0, 3));
		assertEquals("Ann", text.get(3).trim());
		assertEquals(List.of("900", "Bob", "300"), text.subList(4, 7));

		tap(SplashLayer.back);
		assertClosed();
		// A reply longer than one read's buffer is read whole.
		String longName = "Cy".repeat(6000);
		hof.scores.add(score(longName, 1200));
		open(SplashLayer.gscore);
		tap(SplashLayer.cont_but);
		idle(0);
		text = panelText();
		assertEquals(longName, text.get(3).trim());
		assertEquals(List.of("1200", "Ann", "900", "Bob", "300"), text.subList(4, 9));
	}

	@Test
	public void globalScoreWithoutNetworkOnlyToasts() {
		ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, Continue only toasts: no task is created and the info text
		// stays.
		shadowOf(cm).setActiveNetworkInfo(null);
		open(SplashLayer.gscore);
		tap(SplashLayer.cont_but);
		assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
		assertNull(activity.task);
		assertEquals(List.of(SplashLayer.GlobalInfo), panelText().subList(1, 7));
	}

	@Test
	public void soundIconTogglesTheMusic() {
		tap(SplashLayer.sound);
		assertFalse(SplashLayer.soundflag);
		assertTrue(sound.musicPaused);
		assertTrue(SplashLayer.soundoff.getVisible());
		assertFalse(SplashLayer.sound.getVisible());
		// Effects are cleared here, so the list holds only what turning sound back on plays: a
		// single button click.
		sound.effects.clear();
		tap(SplashLayer.soundoff);
		assertTrue(SplashLayer.soundflag);
		assertFalse(sound.musicPaused);
		assertTrue(SplashLayer.sound.getVisible());
		assertEquals(List.of(R.raw.buttonclick), sound.effects);
	}

	@Test
	public void wheelOrPlayStartsTheRaceUnlessAPanelIsOpen() {
		// With a panel open the wheel starts nothing. Once the panel is closed, play starts the
		// race and lives reset from 0 to 10.
		open(SplashLayer.abt);
		tap(SplashLayer.wheel1);
		assertFalse(scene().getChildren().contains(GameLayer.gameLayer));
		tap(SplashLayer.close_but);
		assertClosed();
		GameLayer.lifecnt = 0;
		tap(SplashLayer.play);
		assertTrue(scene().getChildren().contains(GameLayer.gameLayer));
		assertEquals(10, GameLayer.lifecnt);
	}
}
