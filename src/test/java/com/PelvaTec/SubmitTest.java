/*
 * Each test starts from a failed level 1 at score 500, which becomes a final Score of 501, with
 * the hall-of-fame server running and web tasks executed inline. The submit form posts name, email
 * and score, and success or failure is reported by toast once the looper runs. A successful submit
 * or Cancel leads to a question about sharing on Facebook, whose Yes starts AndroidFacebookSample.
 * The email and space rules the form relies on are checked as well.
 */
package com.PelvaTec;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.EditText;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Submitting the final score and sharing it, and the rules they rest on. */
public class SubmitTest extends GameTest {
	@Before
	public void failWith500() throws Exception {
		hallOfFame();
		driving();
		failLevel(500);
	}

	/**
	 * Tapping submit must show the activity's own dialog1.
	 */
	Dialog openSubmit() {
		tap(GameLayer.submit);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertSame(activity.dialog1, dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	void save(Dialog dialog, String name, String email) {
		((EditText) dialog.findViewById(R.id.name)).setText(name);
		((EditText) dialog.findViewById(R.id.email)).setText(email);
		dialog.findViewById(R.id.btnSave).performClick();
	}

	static String question() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	void noNetwork() {
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@Test
	public void validInputSubmitsTheFinalScoreThenAsksAboutFacebook() {
		Dialog dialog = openSubmit();
		save(dialog, "Ann Lee", "ann@mail.com");
		// The post has reached the server by the time save returns, because tasks run inline; it
		// carries game, name, email and the final 501. Only the toast, the question and the
		// closing of the form wait for idle(0).
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertEquals(1, hof.scores.size());
		Map<String, String> sent = hof.scores.get(0);
		assertEquals("bloxbreaker", sent.get("game"));
		assertEquals("Ann Lee", sent.get("name"));
		assertEquals("ann@mail.com", sent.get("email"));
		assertEquals("501", sent.get("score"));
		assertEquals(501, activity.Score);
		idle(0);
		assertEquals("Successfully submited", ShadowToast.getTextOfLatestToast());
		assertEquals("Would you like to share your score on Facebook?", question());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aSubmitThatFailsSaysSoAndKeepsTheForm() {
		Dialog dialog = openSubmit();
		// The server is stopped and hof set to null so close() does not stop it a second time. The
		// post then fails, the progress dialog closes and the form stays open for another try.
		hof.stop();
		hof = null;
		save(dialog, "Ann", "ann@mail.com");
		idle(0);
		assertEquals("Score not submitted", ShadowToast.getTextOfLatestToast());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void blankNameOrBadEmailIsRefused() {
		Dialog dialog = openSubmit();
		// A name of only spaces and an email with no dot after @ get the same refusal, and nothing
		// is posted.
		for (String[] input : new String[][] { { "   ", "ann@mail.com" }, { "Ann", "ann@mail" } }) {
			save(dialog, input[0], input[1]);
			assertEquals("Please enter your valid name and email id",
					shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().trim());
		}
		assertTrue(hof.scores.isEmpty());
		assertTrue(dialog.isShowing());
	}

	@Test
	public void submitWithoutNetworkToastsAndCancelSkipsToTheQuestion() {
		// Offline, save only toasts and posts nothing; Cancel still moves on to the Facebook
		// question.
		noNetwork();
		Dialog dialog = openSubmit();
		save(dialog, "Ann", "ann@mail.com");
		assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
		dialog.findViewById(R.id.btnCancel).performClick();
		assertEquals("Would you like to share your score on Facebook?", question());
		assertTrue(hof.scores.isEmpty());
	}

	void assertShareStarted() {
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.PelvaTec.AndroidFacebookSample", started.getComponent().getClassName());
		String text = started.getStringExtra("text");
		// Only the score and the two ends of the share text are fixed; the middle may vary.
		assertTrue(text, text.startsWith("Hey I have scored 501 points in ") && text.endsWith(" mobile game"));
	}

	@Test
	public void yesOrTheFacebookImageStartsTheShare() {
		// Cancel then Yes starts the share. The form's image view imageView2 starts it straight
		// away and closes the form.
		Dialog dialog = openSubmit();
		dialog.findViewById(R.id.btnCancel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertShareStarted();
		dialog = openSubmit();
		dialog.findViewById(R.id.imageView2).performClick();
		assertShareStarted();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void yesWithoutNetworkOnlyToasts() {
		// Without a network, Yes shows a toast and starts no activity.
		noNetwork();
		openSubmit().findViewById(R.id.btnCancel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertEquals("No Internet Connection Available", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void shareActivityHandsTheTextToFacebook() {
		// AndroidFacebookSample forwards its text extra in a plain-text send intent aimed at the
		// Facebook app's package and finishes at once.
		Intent intent = new Intent().putExtra("text", "Hey I have scored 501 points");
		ActivityController<AndroidFacebookSample> share = Robolectric.buildActivity(AndroidFacebookSample.class, intent).setup();
		Intent sent = shadowOf(share.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, sent.getAction());
		assertEquals("text/plain", sent.getType());
		assertEquals("Hey I have scored 501 points", sent.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals("com.facebook.katana", sent.getPackage());
		assertTrue(share.get().isFinishing());
	}

	@Test
	public void noResetsTheRunAndOpensTheMainMenu() {
		// These values differ from a fresh run, so No must reset the level to 1, the total to 0
		// and the fuel to 100 before returning to the main menu.
		GameLayer.level = 3;
		GameLayer.totalscore = 900;
		GameLayer.percent = 40;
		openSubmit().findViewById(R.id.btnCancel).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertEquals(1, GameLayer.level);
		assertEquals(0, GameLayer.totalscore);
		assertEquals(100, GameLayer.percent, 0);
		assertTrue(scene().getChildren().contains(SplashLayer.splash));
	}

	@Test
	public void emailRules() {
		// The first group is refused for characters such as #, / and =. The second lacks @, has
		// nothing before it, or has a one-letter domain label. The third has a doubled dot, no
		// dot, a one-letter ending, or a dot right after @.
		assertTrue(activity.isDataValid("ann@mail.com"));
		assertTrue(activity.isDataValid("a.b@mail.co"));
		for (String bad : new String[] { "an#n@mail.com", "ann@ma/il.com", "an=n@mail.com" })
			assertFalse(bad, activity.isDataValid(bad));
		for (String bad : new String[] { "annmail.com", "@mail.com", "ann@m.co" })
			assertFalse(bad, activity.isDataValid(bad));
		for (String bad : new String[] { "ann@mail..com", "ann@mailcom", "ann@mail.c", "ann@.mailcom" })
			assertFalse(bad, activity.isDataValid(bad));
	}

	@Test
	public void replaceSpaceDropsEverySpace() {
		// Every space is dropped, whether leading, inner or trailing, and an all-space name leaves
		// the empty string.
		assertEquals("AnnLee", activity.replaceSpace1(" Ann  Lee "));
		assertEquals("", activity.replaceSpace1("   "));
		assertEquals("Ann", activity.replaceSpace1("Ann"));
	}
}
