/*
 * Builds and runs the game's main menu scene and the info panels it opens. mainMenuScene first
 * constructs a SplashLayer, which measures the window into the shared static size and scale
 * factors, and then lays out the background, a wobbling title, four panel buttons, a sound toggle,
 * an animated wheel and an off-screen panel sprite, introscreen. MenuTap handles each button, and
 * the panel builders fill introscreen with labels and a close button before it slides to the
 * centre. Every close button slides the panel back off the right edge and then calls invisibleLab,
 * which clears it and sets playtap again. Touching the wheel while playtap is set replaces this
 * scene with the game scene.
 */
package com.PelvaTec;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

/**
 * One instance is created per call to mainMenuScene. It draws nothing itself but receives touches
 * and serves as the callback target for every menu item, so most of its state is held in static
 * fields that the static builders can reach.
 */
public class SplashLayer extends CCLayer {

	/**
	 * The current instance, used as the menu target in static code such as mainMenuScene and
	 * showGlobalScore where no this exists.
	 */
	static SplashLayer layer = null;

	static CCLabel toptextLab1, toptextLab2;

	/**
	 * The three wheel frames, rebuilt on each call to mainMenuScene before they are wrapped in a
	 * looping animation.
	 */
	static ArrayList<CCSpriteFrame> list = null;

	/**
	 * Ratios of the window to a 720 x 1280 layout, set in the constructor. For example, a 480 x
	 * 800 window gives scalex 0.667 and scaley 0.625.
	 */
	static float scalex, scaley;

	static boolean soundloadingflag = false;
	
	/**
	 * Window size, read in the constructor, so mainMenuScene can use it only after new
	 * SplashLayer() has run.
	 */
	static CGSize s = null;
	static CCSprite splash = null;
	static CCSprite gametitle = null;
	static CCSprite wheel1 = null;
	static CCSprite play = null;
	CCLabel gscoretextLab;

	static CCSprite tp = null;
	static CCMenu mainmenu = null;
	static CCSprite introscreen = null;
	static CCSprite control_text;
	static CCLabel Title, srnoLab, scoreLab;

	/**
	 * Item references that MenuTap compares the sender against. back, cont_but, close_but, touch
	 * and motionsensor are replaced by a new item each time a panel is built.
	 */
	static CCMenuItem controls, gscore, tscore, abt, sound, soundoff, cont_but,
			close_but, back, touch;

	CCLabel abttextLab;

	/**
	 * soundflag is static, so the on/off choice outlives a rebuild of the scene. motion records
	 * the control mode picked on the controls panel.
	 */
	static boolean soundflag = true, motion;
	/**
	 * False while a panel is open or sliding out. This blocks the menu buttons from opening a
	 * second panel and blocks the wheel from starting the game.
	 */
	static boolean playtap = true;

	static CCMenuItem motionsensor;

	/**
	 * Set in onEnter. MenuTap uses it to play effects, so button handling depends on onEnter
	 * having run first.
	 */
	static Context context = null;

	static PelvaTec midlet = null;

	/**
	 * Holds the sound on and sound off items. Panels disable its touches along with the main menu.
	 */
	static CCMenu soundmenu = null;

	/**
	 * Which panel is open: 0 controls, 1 global score, 2 top score, 3 about. invisibleLab reads it
	 * after the slide-out.
	 */
	static int screen = 0;

	static CCScene scene_splash;

	/**
	 * Builds a new scene on every call and resets the static node references to the new nodes.
	 * Sprites sit straight on the scene and the layer is added last. For a 320 x 480 or 240 x 320
	 * window, sprites keep their texture size. Any other window has sprites scaled by scalex and
	 * scaley.
	 */
	public static CCScene mainMenuScene(PelvaTec mid) {
		midlet = mid;
		scene_splash = CCScene.node();
		// This must come before any use of s, scalex or scaley below, since the constructor is
		// what sets them.
		layer = new SplashLayer();

		splash = CCSprite.sprite(TextureLoadingLayer.introbgTex);
		// True for every window except 320 x 480 and 240 x 320. For example, 480 x 800 passes and
		// the background is scaled 0.667 x 0.625.
		if ((s.getWidth() != 320f || s.getHeight() != 480f)
				&& (s.getWidth() != 240f || s.getHeight() != 320f)) {
			splash.setScaleX(scalex);
			splash.setScaleY(scaley);
		}
		splash.setPosition(s.getWidth() / 2f, s.getHeight() / 2f);
		scene_splash.addChild(splash);

		gametitle = CCSprite.sprite(TextureLoadingLayer.intronameTex);
		 // The two small windows place the title by its unscaled height. Other windows multiply
		 // the height by scaley so the scaled title still sits 10 * scaley below the top edge.
		 if((s.getWidth() == 320f && s.getHeight() == 480f) || (s.getWidth() == 240f && s.getHeight() == 320f)) {
			 gametitle.setPosition(s.getWidth() / 2f, s.getHeight()
						- gametitle.getContentSize().height / 2f - 10.0f * scaley);
				
		}else {
			 gametitle.setScaleX(scalex);
			 gametitle.setScaleY(scaley);
			 gametitle.setPosition(s.getWidth() / 2f, s.getHeight()
					 	- gametitle.getContentSize().height * scaley / 2f - 10.0f * scaley);	
		}
		
		scene_splash.addChild(gametitle);

		// The title swings between centre + 10 * scalex and centre - 10 * scalex, 0.1 s each way,
		// forever. On 320 x 480 the swing is about 4.4 px each side. The two branches differ only
		// in whether the title height is scaled.
		CCMoveTo to33, to34;
		if ((s.getWidth() == 320f && s.getHeight() == 480f)||(s.getWidth() == 240f && s.getHeight() == 320f)) {
			to33 = CCMoveTo.action(0.1f,
					CGPoint.ccp(s.getWidth() / 2f + 10.0f * scalex, s
							.getHeight()
							- gametitle.getContentSize().height / 2f));
			to34 = CCMoveTo.action(0.1f,
					CGPoint.ccp(s.getWidth() / 2f - 10.0f * scalex, s
							.getHeight()
							- gametitle.getContentSize().height / 2f));
			CCSequence seq15 = CCSequence.actions(to33, to34);
			CCRepeatForever rep3 = CCRepeatForever.action(seq15);
			gametitle.runAction(rep3);
		} else {
			to33 = CCMoveTo.action(0.1f,
					CGPoint.ccp(s.getWidth() / 2f + 10.0f * scalex, s
							.getHeight()
							- gametitle.getContentSize().height * scaley / 2f));
			to34 = CCMoveTo.action(0.1f,
					CGPoint.ccp(s.getWidth() / 2f - 10.0f * scalex, s
							.getHeight()
							- gametitle.getContentSize().height * scaley / 2f));
			CCSequence seq15 = CCSequence.actions(to33, to34);
			CCRepeatForever rep3 = CCRepeatForever.action(seq15);
			gametitle.runAction(rep3);
		}

		// Controls Button
		controls = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.buttonTex), CCSprite
				.sprite(TextureLoadingLayer.buttonselTex), null, layer,
				"MenuTap");
		// The same small-window test is repeated for each button, so only larger windows scale the
		// buttons.
		if ((s.getWidth() != 320f || s.getHeight() != 480f)
				&& (s.getWidth() != 240f || s.getHeight() != 320f)) {
			controls.setScaleX(scalex);
			controls.setScaleY(scaley);
		}

		// Global Score Button
		gscore = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.buttonTex), CCSprite
				.sprite(TextureLoadingLayer.buttonselTex), null, layer,
				"MenuTap");
		if ((s.getWidth() != 320f || s.getHeight() != 480f)
				&& (s.getWidth() != 240f || s.getHeight() != 320f)) {
			gscore.setScaleX(scalex);
			gscore.setScaleY(scaley);
		}

		// Top Score Button
		tscore = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.buttonTex), CCSprite
				.sprite(TextureLoadingLayer.buttonselTex), null, layer,
				"MenuTap");
		if ((s.getWidth() != 320f || s.getHeight() != 480f)
				&& (s.getWidth() != 240f || s.getHeight() != 320f)) {
			tscore.setScaleX(scalex);
			tscore.setScaleY(scaley);
		}

		// About Button
		abt = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.buttonTex), CCSprite
				.sprite(TextureLoadingLayer.buttonselTex), null, layer,
				"MenuTap");
		if ((s.getWidth() != 320f || s.getHeight() != 480f)
				&& (s.getWidth() != 240f || s.getHeight() != 320f)) {
			abt.setScaleX(scalex);
			abt.setScaleY(scaley);
		}

		// Sound Button
		sound = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.sonTex), CCSprite
				.sprite(TextureLoadingLayer.sonTex), null, layer, "MenuTap");
		 // Both sound items sit at the top-left corner, lowered by the ad view's height as read at
		 // this point. On larger windows they are scaled uniformly by scaley and their offsets use
		 // the scaled size.
		 if((s.getWidth() == 320f && s.getHeight() == 480f) || (s.getWidth() == 240f && s.getHeight() == 320f)) {
			 sound.setPosition(sound.getContentSize().width / 2f, s
						.getHeight()
						- sound.getContentSize().height / 2f - midlet.adView.getHeight());
				
		}else{
				sound.setScale(scaley);
				sound.setPosition(sound.getContentSize().width*(scaley) / 2f, s
					.getHeight()
					- sound.getContentSize().height*(scaley) / 2f - midlet.adView.getHeight());	
		
		}
		

		// Sound off button
		soundoff = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.soffTex), CCSprite
				.sprite(TextureLoadingLayer.soffTex), null, layer, "MenuTap");
		 if((s.getWidth() == 320f && s.getHeight() == 480f) || (s.getWidth() == 240f && s.getHeight() == 320f)) {
			 soundoff.setPosition(soundoff.getContentSize().width / 2f, s
						.getHeight()
						- soundoff.getContentSize().height / 2f - midlet.adView.getHeight());
				
		}else{
			 soundoff.setScale(scaley);
			 soundoff.setPosition(soundoff.getContentSize().width*(scaley) / 2f, s.getHeight()
					 	- soundoff.getContentSize().height*(scaley) / 2f - midlet.adView.getHeight());			 
			
		}

		// Text sprites are children of their button, so these x values are in button-local units:
		// 90 and 70 on the two small windows and 210 elsewhere. Each is centred vertically on the
		// unscaled button height.
		CCSprite controltext = CCSprite
				.sprite(TextureLoadingLayer.cntrlTex);
		if(s.getWidth() == 320f && s.getHeight() == 480f){
			controltext.setPosition(90f, controls.getContentSize()
					.getHeight() / 2f);
		}else if(s.getWidth() == 240f && s.getHeight() == 320f){
			controltext.setPosition(70f, controls.getContentSize()
					.getHeight() / 2f);
		}else{
			controltext.setPosition(210f, controls.getContentSize()
					.getHeight() / 2f);
		}
		
		controls.addChild(controltext);

		// The two sound items share one spot, and only the one matching soundflag is shown.
		if (soundflag) {
			sound.setVisible(true);
			soundoff.setVisible(false);
		} else {
			sound.setVisible(false);
			soundoff.setVisible(true);
		}
		
		CCSprite globaltext = CCSprite
				.sprite(TextureLoadingLayer.globalscreTex);
		if(s.getWidth() == 320f && s.getHeight() == 480f){
			globaltext.setPosition(90f, gscore.getContentSize().getHeight() / 2f);
		}else if(s.getWidth() == 240f && s.getHeight() == 320f){
			globaltext.setPosition(70f, gscore.getContentSize().getHeight() / 2f);
		}else{
			globaltext
			.setPosition(210f, gscore.getContentSize().getHeight() / 2f);
		}
		
		gscore.addChild(globaltext);

		CCSprite toptext = CCSprite.sprite(TextureLoadingLayer.topscreTex);
		if(s.getWidth() == 320f && s.getHeight() == 480f){
			toptext.setPosition(90f, tscore.getContentSize()
					.getHeight() / 2f);
		}else if(s.getWidth() == 240f && s.getHeight() == 320f){
			toptext.setPosition(70f, tscore.getContentSize()
					.getHeight() / 2f);
		}else{
			toptext.setPosition(210f, tscore.getContentSize()
					.getHeight() / 2f);
		}
		
		tscore.addChild(toptext);

		CCSprite abttext = CCSprite.sprite(TextureLoadingLayer.abtTex);
		if(s.getWidth() == 320f && s.getHeight() == 480f){
			abttext.setPosition(90f, abt.getContentSize().getHeight() / 2f);
		}else if(s.getWidth() == 240f && s.getHeight() == 320f){
			abttext.setPosition(70f, abt.getContentSize().getHeight() / 2f);
		}else{
			abttext.setPosition(210f, abt.getContentSize().getHeight() / 2f);
		}
		
		abt.addChild(abttext);

		// Menu
		mainmenu = CCMenu.menu(controls, gscore, tscore, abt);
		// Sets the menu origin near the lower left, a quarter of the way up the screen.
		// alignItemsVertically then stacks the four buttons around that origin with 5 units
		// between them.
		if ((s.getWidth() == 320f && s.getHeight() == 480f) || (s.getWidth() == 240f && s.getHeight() == 320f)) {
			mainmenu.setPosition(controls.getContentSize().width / 2f - 60f
					* scalex, s.getHeight() / 4f - 60f * scaley);
		} else {
			mainmenu.setPosition(controls.getContentSize().width*(scalex) / 2f - 60f
					* scalex, s.getHeight() / 4f - 60f * scaley);
		}

		mainmenu.alignItemsVertically(5.0f);
		scene_splash.addChild(mainmenu);

		// Placing the sound menu at the origin makes its items' positions scene coordinates.
		soundmenu = CCMenu.menu(sound, soundoff);

		soundmenu.setPosition(CGPoint.zero());
		scene_splash.addChild(soundmenu);

		// Animated wheel; tapping it starts the game
		wheel1 = CCSprite.sprite(TextureLoadingLayer.wheel1Tex);
		 // The wheel sits against the right edge at the same height as the menu origin and is
		 // added at z 2. On larger windows it is scaled by scalex on both axes.
		 if((s.getWidth() == 320f && s.getHeight() == 480f) || (s.getWidth() == 240f && s.getHeight() == 320f)) {
			 wheel1.setPosition(s.getWidth() - wheel1.getContentSize().width
						/ 2f, s.getHeight() / 4f - 60f * scalex);
		}else{
			 wheel1.setScale(scalex);
			 wheel1.setPosition(s.getWidth() - wheel1.getContentSize().width*(scalex)
						/ 2f, s.getHeight() / 4f - 60f * scalex);		
		
		}
		
		scene_splash.addChild(wheel1, 2);

		// Three frames go into one animation that loops forever, so the wheel keeps turning while
		// the menu is shown.
		list = new ArrayList<CCSpriteFrame>();
		list.add(TextureLoadingLayer.frame1);
		list.add(TextureLoadingLayer.frame2);
		list.add(TextureLoadingLayer.frame3);

		// Each frame is listed with a 0.1 s delay, and the CCAnimate below also runs for 0.1 s
		// without restoring the first frame.
		CCAnimation anim = CCAnimation.animation("wheelanim", 0.1f, list);

		CCAnimate animation1 = CCAnimate.action(0.1f, anim, false);
		CCRepeatForever rep = CCRepeatForever.action(animation1);
		wheel1.runAction(rep);

		// Overlay shown while an info panel is open
		tp = CCSprite.sprite(TextureLoadingLayer.tpTex);
		// A full-screen overlay added before introscreen, so an open panel draws on top of it. It
		// is hidden until a panel opens.
		tp.setPosition(s.getWidth() / 2f, s.getHeight() / 2f);
		tp.setVisible(false);
		scene_splash.addChild(tp);

		// Play is a child of the wheel, so its position is in wheel-local units. It bobs between 5
		// * scaley above and 5 * scaley below the wheel centre, 0.1 s per move.
		play = CCSprite.sprite(TextureLoadingLayer.playTex);
		play.setPosition(wheel1.getContentSize().width / 2f, wheel1
				.getContentSize().getHeight()
				/ 2f - 5.0f * scaley);
		wheel1.addChild(play);

		CCMoveTo to7, to8;

		to7 = CCMoveTo.action(0.1f, CGPoint.ccp(wheel1.getContentSize().width
				/ 2f, wheel1.getContentSize().getHeight() / 2f + 5.0f * scaley));
		to8 = CCMoveTo.action(0.1f, CGPoint.ccp(wheel1.getContentSize().width
				/ 2f, wheel1.getContentSize().getHeight() / 2f - 5.0f * scaley));
		CCSequence seq = CCSequence.actions(to7, to8);
		CCRepeatForever rep2 = CCRepeatForever.action(seq);
		play.runAction(rep2);

		// The panel that all four info screens draw into. It is scaled only on larger windows.
		introscreen = CCSprite.sprite(TextureLoadingLayer.introscreenTex);
		if ((s.getWidth() != 320f || s.getHeight() != 480f)
				&& (s.getWidth() != 240f || s.getHeight() != 320f)) {
			introscreen.setScale(scalex);
		}

		// Parks the panel one and a half widths from the left, fully off the right edge. Opening
		// slides it to the centre and closing slides it back here.
		introscreen.setPosition(s.getWidth() + s.width / 2f, s.getHeight() / 2f);
		scene_splash.addChild(introscreen, 2);
		// The layer goes on last. It has no visible content, but touches begin only once it is in
		// the scene.
		scene_splash.addChild(layer);

		return scene_splash;
	}

	/**
	 * Creating the instance is what measures the window. mainMenuScene relies on this for every
	 * position it computes.
	 */
	public SplashLayer() {

		s = CCDirector.sharedDirector().winSize();

		// Divides by the 720 x 1280 layout. For example, 320 x 480 gives scalex 0.444 and scaley
		// 0.375, which the small-window branches still use for offsets and font sizes.
		scalex = (s.getWidth()) / 720.0f;
		scaley = (s.getHeight()) / 1280.0f;

		// Needed for ccTouchesBegan to get the wheel taps.
		setIsTouchEnabled(true);

	}

	/**
	 * Runs when the scene becomes active. It captures the activity as context, starts the looping
	 * menu music and preloads the click effect.
	 */
	@Override
	public void onEnter() {
		super.onEnter();

		context = CCDirector.sharedDirector().getActivity();

		// The music starts in every case and is paused right away when sound is off, so the
		// soundoff button's resumeSound has a track to continue.
		SoundEngine.sharedEngine().preloadSound(context, R.raw.menu);

		SoundEngine
				.sharedEngine()
				.playSound(context, R.raw.menu, true);

		SoundEngine
				.sharedEngine()
				.preloadEffect(context, R.raw.buttonclick);

		if (!soundflag)
			SoundEngine.sharedEngine().pauseSound();

		// The ad view is an Android widget, so it is shown from the activity's UI thread.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				midlet.adView.setVisibility(View.VISIBLE);

			}
		});
	}

	/**
	 * Callback for every menu item in this file; the sender is matched against the static item
	 * references. The four panel buttons do nothing while playtap is false, which stops a second
	 * panel from opening over the first.
	 */
	public void MenuTap(Object sender) {
		// The controls panel is built by call_controls, which does not move the panel. The
		// slide-in started here is the only one for this screen.
		if (sender.equals(controls)) {
			if (playtap) {

				if (soundflag) {
					SoundEngine.sharedEngine().playEffect(context,
							R.raw.buttonclick);

				}
				// Set before building so that invisibleLab later knows which panel it is clearing.
				screen = 0;
				playtap = false;
				tp.setVisible(true);
				call_controls();
				CCAction amove5 = CCMoveTo.action(0.5f, CGPoint.make(s
						.getWidth() / 2f, s.getHeight() / 2f));

				introscreen.runAction(amove5);
			}

		} else if (sender.equals(gscore)) {
			// call_gscore starts its own slide to the centre, and this branch starts one more to
			// the same point.
			if (playtap) {

				if (soundflag) {
					SoundEngine.sharedEngine().playEffect(context,
							R.raw.buttonclick);

				}
				screen = 1;
				playtap = false;
				tp.setVisible(true);
				call_gscore();
				CCAction amove5 = CCMoveTo.action(0.5f, CGPoint.make(s
						.getWidth() / 2f, s.getHeight() / 2f));
				introscreen.runAction(amove5);
			}

		} else if (sender.equals(tscore)) {
			// call_top and call_abt start the slide-in themselves, so these branches only set the
			// state and build.
			if (playtap) {

				if (soundflag) {
					SoundEngine.sharedEngine().playEffect(context,
							R.raw.buttonclick);

				}
				screen = 2;
				playtap = false;
				tp.setVisible(true);
				call_top();
			}

		} else if (sender.equals(abt)) {
			if (playtap) {

				if (soundflag) {

					SoundEngine.sharedEngine().playEffect(context,
							R.raw.buttonclick);
				}
				screen = 3;
				playtap = false;
				tp.setVisible(true);
				call_abt();
			}

		} else if (sender.equals(sound)) {
			// Turning sound off pauses the music and swaps which toggle item is visible. The click
			// is not played on this path.
			soundflag = false;
			sound.setVisible(false);
			soundoff.setVisible(true);
			SoundEngine.sharedEngine().pauseSound();
		} else if (sender.equals(soundoff)) {

			// Turning sound back on resumes the paused music and then plays the click, since
			// soundflag is now true.
			soundflag = true;
			soundoff.setVisible(false);
			sound.setVisible(true);
			SoundEngine.sharedEngine().resumeSound();

			if (soundflag) {
				SoundEngine.sharedEngine().playEffect(context,
						R.raw.buttonclick);

			}

		} else if (sender.equals(back)) {

			// Every close button follows the same steps. It re-enables both menus and slides the
			// panel off to the right. invisibleLab clears the panel and allows taps again only
			// after the slide ends, so the content stays visible while it moves.
			mainmenu.setIsTouchEnabled(true);
			soundmenu.setIsTouchEnabled(true);
			CCMoveTo amove = CCMoveTo.action(0.5f, CGPoint.make(s.getWidth()
					+ s.getWidth() / 2f, s.getHeight() / 2f));

			CCCallFunc action = CCCallFunc.action(this, "invisibleLab");

			CCAction ac = CCSequence.actions(amove, action);

			introscreen.runAction(ac);

			if (soundflag) {
				SoundEngine.sharedEngine().playEffect(context,
						R.raw.buttonclick);

			}

		} else if (sender.equals(cont_but)) {
			// Asks the main activity whether a network is available. If so, it loads the global
			// scores; if not, it shows a short toast. The click plays either way.
			if (midlet.isNetworkAvailable())
				call_global();
			else
				showToast();

			if (soundflag) {

				SoundEngine.sharedEngine().playEffect(context,
						R.raw.buttonclick);

			}

		} else if (sender.equals(touch)) {

			// Same close steps as back, but it first records the touch control mode by setting
			// motion to false.
			mainmenu.setIsTouchEnabled(true);
			soundmenu.setIsTouchEnabled(true);
			motion = false;
			CCMoveTo amove = CCMoveTo.action(0.5f, CGPoint.make(s.getWidth()
					+ s.getWidth() / 2f, s.getHeight() / 2f));

			CCCallFunc action = CCCallFunc.action(this, "invisibleLab");

			CCAction ac = CCSequence.actions(amove, action);

			introscreen.runAction(ac);
			if (soundflag) {
				SoundEngine.sharedEngine().playEffect(context,
						R.raw.buttonclick);

			}

		} else if (sender.equals(motionsensor)) {
			mainmenu.setIsTouchEnabled(true);
			soundmenu.setIsTouchEnabled(true);
			// Same close steps, with motion set to true for the motion sensor mode.
			motion = true;
			CCMoveTo amove = CCMoveTo.action(0.5f, CGPoint.make(s.getWidth()
					+ s.getWidth() / 2f, s.getHeight() / 2f));

			CCCallFunc action = CCCallFunc.action(this, "invisibleLab");

			CCAction ac = CCSequence.actions(amove, action);

			introscreen.runAction(ac);

			if (soundflag) {

			    SoundEngine.sharedEngine().playEffect(context,
						R.raw.buttonclick);
			 
			}
		} else if (sender.equals(close_but)) {
			// The about panel's close button follows the same slide-out and invisibleLab steps.
			mainmenu.setIsTouchEnabled(true);
			soundmenu.setIsTouchEnabled(true);
			CCMoveTo amove = CCMoveTo.action(0.5f, CGPoint.make(s.getWidth()
					+ s.getWidth() / 2f, s.getHeight() / 2f));

			CCCallFunc action = CCCallFunc.action(this, "invisibleLab");

			CCAction ac = CCSequence.actions(amove, action);

			introscreen.runAction(ac);

			if (soundflag) {
				SoundEngine.sharedEngine().playEffect(context,
						R.raw.buttonclick);

			}
		}

	}

	// Network message
	public void showToast() {
		// Toasts are Android widgets, so the message is posted to the activity's UI thread instead
		// of being shown from the cocos2d callback.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(
						CCDirector.sharedDirector().getActivity(),
						"No Internet Connection Available",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	// Global call
	public void call_global() {

		// Hands the fetch to the main activity's readWebpage on the UI thread. showGlobalScore is
		// the static builder that later fills the panel with the fetched rows.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {

				midlet.readWebpage();

			}
		});

	}

	// TopScore display

	public void call_top() {

		// Disables both menus while the panel is up. A close handler sets them back to true.
		mainmenu.setIsTouchEnabled(false);
		soundmenu.setIsTouchEnabled(false);

		if ((s.getWidth() == 320f && s.getHeight() == 480f) || (s.getWidth() == 240f && s.getHeight() == 320f)) {
			// Font sizes scale by scalex only on the two small windows, for example 50 * 0.444 =
			// 22.2 on 320 x 480. Every other window uses the fixed size.
			Title = CCLabel.makeLabel("Top Score", "", 50.0f * scalex);
		} else {
			Title = CCLabel.makeLabel("Top Score", "", 50.0f);
		}
		Title.setColor(ccColor3B.ccc3(255, 0, 0));

		// Positions on introscreen are in its own unscaled units. The title sits 15% down from its
		// top edge.
		Title.setPosition(introscreen.getContentSize().getWidth() / 2f,
				introscreen.getContentSize().getHeight()
						- introscreen.getContentSize().getHeight() * 0.15f);

		introscreen.addChild(Title);

		if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
			srnoLab = CCLabel.makeLabel("No.", "fonts/BRADHITC.TTF",
					40.0f * scalex);
		} else {
			srnoLab = CCLabel.makeLabel("No.", "fonts/BRADHITC.TTF", 40.0f);
		}
		srnoLab.setColor(ccColor3B.ccBLACK);

		srnoLab.setPosition(introscreen.getContentSize().width * 0.3f,
				introscreen.getContentSize().height
						- introscreen.getContentSize().getHeight() * 0.25f);

		introscreen.addChild(srnoLab);

		if ((s.getWidth() == 320f && s.getHeight() == 480f) || (s.getWidth() == 240f && s.getHeight() == 320f)) {
			scoreLab = CCLabel.makeLabel("Score", "fonts/BRADHITC.TTF",
					40.0f * scalex);
		} else {
			scoreLab = CCLabel.makeLabel("Score", "fonts/BRADHITC.TTF", 40.0f);
		}
		scoreLab.setColor(ccColor3B.ccBLACK);

		scoreLab.setPosition(introscreen.getContentSize().width * 0.7f,
				introscreen.getContentSize().height
						- introscreen.getContentSize().getHeight() * 0.25f);

		introscreen.addChild(scoreLab);

		// Called before the loop reads midlet.name and midlet.fscores, which must hold at least
		// five entries each.
		midlet.getShared();

		// Draws five rows of name and score in columns at 30% and 70% of the panel width. Each row
		// is 50 units below the last, or 50 * scalex on the small windows (about 22 px on 320 x
		// 480), starting six label heights below the top.
		for (int j = 0; j < 5; j++) {

			if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				toptextLab1 = CCLabel.makeLabel("" + (midlet.name[j]), "",
						35.0f * scalex);
			} else {
				toptextLab1 = CCLabel.makeLabel("" + (midlet.name[j]), "",
						35.0f);
			}
			toptextLab1.setVisible(true);
			toptextLab1.setColor(ccColor3B.ccBLACK);
			 if((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				 toptextLab1.setPosition(introscreen.getContentSize().width * 0.3f,
							introscreen.getContentSize().height
									- toptextLab1.getContentSize().height * 6f - j
									* 50 * scalex);
			} else {
				 toptextLab1.setPosition(introscreen.getContentSize().width * 0.3f,
							introscreen.getContentSize().height
									- toptextLab1.getContentSize().height * 6f - j
									* 50);			
			
			}
			
			introscreen.addChild(toptextLab1);

			if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {

				toptextLab2 = CCLabel.makeLabel("" + (midlet.fscores[j]), "",
						35f * scalex);
			} else {

				toptextLab2 = CCLabel.makeLabel("" + (midlet.fscores[j]), "",
						35f);
			}
			toptextLab2.setVisible(true);
			 toptextLab2.setColor(ccColor3B.ccBLACK);
			 
			 if((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				 toptextLab2.setPosition(introscreen.getContentSize().width * 0.7f,
							introscreen.getContentSize().height
									- toptextLab2.getContentSize().height * 6f - j
									* 50 * scalex);
			} else {
				 toptextLab2.setPosition(introscreen.getContentSize().width * 0.7f,
							introscreen.getContentSize().height
									- toptextLab2.getContentSize().height * 6f - j
									* 50);			
			 }
			 
			introscreen.addChild(toptextLab2);

			back = CCMenuItemImage.item(CCSprite
					.sprite(TextureLoadingLayer.backTex), CCSprite
					.sprite(TextureLoadingLayer.back1Tex), null, this,
					"MenuTap");

			 back.setPosition(introscreen.getContentSize().width
					 	- back.getContentSize().width * 3f / 4.0f, back
							.getContentSize().height * 3f / 4.0f);

			CCMenu mainmenu1 = CCMenu.menu(back);

			mainmenu1.setPosition(CGPoint.zero());
			introscreen.addChild(mainmenu1);

		}
		// The top score panel starts its own slide to the centre.
		CCAction amove5 = CCMoveTo.action(0.5f, CGPoint.make(s.getWidth() / 2f,
				s.getHeight() / 2f));

		introscreen.runAction(amove5);

	}

	// About display

	public void call_abt() {
		// Builds the about panel: a title, one centred label per entry of about, and a close
		// button at the top-right. It then slides the panel in.
		mainmenu.setIsTouchEnabled(false);
		soundmenu.setIsTouchEnabled(false);
		// The title sits 5% below the panel's top edge, higher than on the score panels, to leave
		// room for the long list of lines.
		if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
			Title = CCLabel.makeLabel("About", "", 50.0f * scalex);
		} else {
			Title = CCLabel.makeLabel("About", "", 50.0f);
		}

		Title.setColor(ccColor3B.ccc3(255, 0, 0));

		Title.setPosition(introscreen.getContentSize().getWidth() / 2f,
				introscreen.getContentSize().getHeight()
						- introscreen.getContentSize().getHeight() * 0.05f);

		introscreen.addChild(Title);

		for (int i = 0; i < about.length; i++) {

			if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {

				abttextLab = CCLabel.makeLabel("" + (about[i]), "", 40.0f
						* scalex);
			} else {
				abttextLab = CCLabel.makeLabel("" + (about[i]), "", 40.0f);
			}
			abttextLab.setVisible(true);
			 abttextLab.setColor(ccColor3B.ccBLACK);
			
			 if((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				 abttextLab.setPosition(introscreen.getContentSize().width / 2f,
							introscreen.getContentSize().height
									- abttextLab.getContentSize().height * 2.0f - i
									* 40 * scalex);
			} else {
				 abttextLab.setPosition(
							introscreen.getContentSize().width / 2f,
							introscreen.getContentSize().height
									- abttextLab.getContentSize().height * 2.0f - i
									* 40);			
				 }	
			introscreen.addChild(abttextLab);

		}

		close_but = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.close_butTex), CCSprite
				.sprite(TextureLoadingLayer.close_butTex), null, this,
				"MenuTap");
		 // Places the close item three quarters of its width in from the right edge and seven
		 // eighths of its height down from the top. Its menu sits at the origin, so these are
		 // panel-local coordinates.
		 close_but.setPosition(introscreen.getContentSize().width
				 	- close_but.getContentSize().width * 3f / 4f,
						introscreen.getContentSize().height
								- close_but.getContentSize().height * 7f / 8f);

		CCMenu mainmenu1 = CCMenu.menu(close_but);
		mainmenu1.setPosition(CGPoint.zero());
		introscreen.addChild(mainmenu1);
		CCAction amove5 = CCMoveTo.action(0.5f, CGPoint.make(s.getWidth() / 2f,
				s.getHeight() / 2f));

		introscreen.runAction(amove5);

	}

	// Global Score display

	public void call_gscore() {
		// Shows a fixed notice from GlobalInfo with a back item at the bottom-right and a continue
		// item, cont_but, at the bottom-left. Tapping continue is what fetches the live scores.
		mainmenu.setIsTouchEnabled(false);
		soundmenu.setIsTouchEnabled(false);

		if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
			Title = CCLabel.makeLabel("Global Scorecard", "", 50.0f * scalex);
		} else {
			Title = CCLabel.makeLabel("Global Scorecard", "", 50.0f);

		}

		Title.setColor(ccColor3B.ccc3(255, 0, 0));

		Title.setPosition(introscreen.getContentSize().getWidth() / 2f,
				introscreen.getContentSize().getHeight()
						- introscreen.getContentSize().getHeight() * 0.15f);

		introscreen.addChild(Title);

		// Lines are 40 units apart, starting four label heights below the top edge. On the small
		// windows the spacing is 40 * scalex instead.
		for (int i1 = 0; i1 < GlobalInfo.length; i1++) {

			if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				gscoretextLab = CCLabel.makeLabel("" + (GlobalInfo[i1]), "",
						40.0f * scalex);
			} else {
				gscoretextLab = CCLabel.makeLabel("" + (GlobalInfo[i1]), "",
						40.0f);
			}
			gscoretextLab.setVisible(true);
			 gscoretextLab.setColor(ccColor3B.ccBLACK);
			
			 if((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				 gscoretextLab.setPosition(introscreen.getContentSize().width / 2f,
							introscreen.getContentSize().height
									- gscoretextLab.getContentSize().height * 4.0f
									- i1 * 40 * scalex);
			} else{
				 gscoretextLab.setPosition(
							introscreen.getContentSize().width / 2f,
							introscreen.getContentSize().height
									- gscoretextLab.getContentSize().height * 4.0f
									- i1 * 40);			
				 }
			
			introscreen.addChild(gscoretextLab);
		}
		// Rebuilt on each opening, so MenuTap's equality test matches the item currently on the
		// panel.
		back = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.backTex), CCSprite
				.sprite(TextureLoadingLayer.back1Tex), null, this, "MenuTap");
		 back.setPosition(introscreen.getContentSize().width
				 	- back.getContentSize().width * 3f / 4f, back
						.getContentSize().height * 3f / 4f);

		cont_but = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.cont_butTex), CCSprite
				.sprite(TextureLoadingLayer.cont_but1Tex), null, this,
				"MenuTap");
		 cont_but.setPosition(cont_but.getContentSize().width * 3f / 4f,
				 	cont_but.getContentSize().height * 3f / 4f);
		 
		// One menu holds both items so their positions are read in panel coordinates.
		CCMenu mainmenu1 = CCMenu.menu(back, cont_but);
		
		mainmenu1.setPosition(CGPoint.zero());
		introscreen.addChild(mainmenu1);
		CCAction amove5 = CCMoveTo.action(0.5f, CGPoint.make(s.getWidth() / 2f,
				s.getHeight() / 2f));

		introscreen.runAction(amove5);

	}

	// Global Score display
	public static void showGlobalScore() {
		// Static, so it targets layer rather than this. It clears whatever the panel holds and
		// rebuilds it without starting a slide, relying on the panel already being centred from
		// call_gscore. screen is still 1 and playtap still false, so back closes it through
		// invisibleLab as usual.
		mainmenu.setIsTouchEnabled(false);
		soundmenu.setIsTouchEnabled(false);
		// Passing true also cleans up the removed children, including the old back and cont_but
		// menu.
		introscreen.removeAllChildren(true);
		
		if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
			Title = CCLabel.makeLabel("Global Scorecard", "", 50.0f * scalex);
		} else {
			Title = CCLabel.makeLabel("Global Scorecard", "", 50.0f);			
			}
		Title.setColor(ccColor3B.ccc3(255, 0, 0));

		Title.setPosition(introscreen.getContentSize().getWidth() / 2f,
				introscreen.getContentSize().getHeight()
						- introscreen.getContentSize().getHeight() * 0.15f);

		introscreen.addChild(Title);
		
		if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
			srnoLab = CCLabel.makeLabel("Name", "fonts/BRADHITC.TTF",
					40.0f * scalex);
		} else {
			srnoLab = CCLabel.makeLabel("Name", "fonts/BRADHITC.TTF", 40.0f);
		}
		srnoLab.setColor(ccColor3B.ccBLACK);

		srnoLab.setPosition(introscreen.getContentSize().width / 4f,
				introscreen.getContentSize().height
						- introscreen.getContentSize().getHeight() * 0.25f);

		introscreen.addChild(srnoLab);

		if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
			scoreLab = CCLabel.makeLabel("Score", "fonts/BRADHITC.TTF",
					40.0f * scalex);
		} else {
			scoreLab = CCLabel.makeLabel("Score", "fonts/BRADHITC.TTF", 40.0f);
		}
		scoreLab.setColor(ccColor3B.ccBLACK);

		scoreLab.setPosition(introscreen.getContentSize().width * 3f / 4f,
				introscreen.getContentSize().height
						- introscreen.getContentSize().getHeight() * 0.25f);

		introscreen.addChild(scoreLab);

		// Lets the main activity turn its stored response into midlet.nam and midlet.sco. The loop
		// below reads ten entries from each.
		midlet.getTopScore(midlet.response);

		// Ten rows in columns at one quarter and three quarters of the panel width, 30 units
		// apart, or 30 * scalex on the small windows. On 320 x 480 that is about 13 px per row.
		for (int j = 0; j < 10; j++) {

			if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				toptextLab1 = CCLabel.makeLabel("" + (midlet.nam[j]), "",
						30.0f * scalex);
			} else {
				toptextLab1 = CCLabel.makeLabel("" + (midlet.nam[j]), "",
						30.0f);
			}
			toptextLab1.setVisible(true);
			 toptextLab1.setColor(ccColor3B.ccBLACK);
			 
			 if((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				 toptextLab1.setPosition(introscreen.getContentSize().width / 4f,
							introscreen.getContentSize().height
									- toptextLab1.getContentSize().height * 6f - j
									* 30 * scalex);
			} else {
				 toptextLab1.setPosition(introscreen.getContentSize().width / 4f,
							introscreen.getContentSize().height
									- toptextLab1.getContentSize().height * 6f - j
									* 30);			 
			 }
			 
			introscreen.addChild(toptextLab1);

			if ((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				toptextLab2 = CCLabel.makeLabel("" + (midlet.sco[j]), "",
						30f * scalex);
			} else {
				toptextLab2 = CCLabel.makeLabel("" + (midlet.sco[j]), "", 30f);
			}
			toptextLab2.setVisible(true);
			 toptextLab2.setColor(ccColor3B.ccBLACK);
			 
			 if((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
				 toptextLab2.setPosition(introscreen.getContentSize().width * 3f / 4f,
							introscreen.getContentSize().height
									- toptextLab2.getContentSize().height * 6f - j
									* 30 * scalex);
			} else {
				 toptextLab2.setPosition(introscreen.getContentSize().width * 3f / 4f,
							introscreen.getContentSize().height
									- toptextLab2.getContentSize().height * 6f - j
									* 30);			
			 }
			introscreen.addChild(toptextLab2);

			// Built with layer as target, since this static method has no instance of its own.
			back = CCMenuItemImage.item(CCSprite
					.sprite(TextureLoadingLayer.backTex), CCSprite
					.sprite(TextureLoadingLayer.back1Tex), null, layer,
					"MenuTap");

			 back.setPosition(introscreen.getContentSize().width
					 	- back.getContentSize().width * 3f / 4f, back
							.getContentSize().height * 3f / 4f);

			CCMenu mainmenu1 = CCMenu.menu(back);

			mainmenu1.setPosition(CGPoint.zero());
			introscreen.addChild(mainmenu1);

		}
	}

	// Controls display

	public void call_controls() {

		// Builds the control choice panel, which MenuTap slides in. The touch item sits below
		// centre by 60, 40 or 100 units depending on the window, the motion sensor item sits at
		// the centre, and the heading sits at three quarters of the height.
		mainmenu.setIsTouchEnabled(false);
		soundmenu.setIsTouchEnabled(false);

		touch = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.joystikTex), CCSprite
				.sprite(TextureLoadingLayer.joystikTex), null, this, "MenuTap");

		 if(s.getWidth() == 320f && s.getHeight() == 480f) {
			 touch.setPosition(introscreen.getContentSize().width / 2f,
						introscreen.getContentSize().height / 2.0f - 60.0f);
		 }else if(s.getWidth() == 240f && s.getHeight() == 320f){
			  touch.setPosition(introscreen.getContentSize().width / 2f,
						introscreen.getContentSize().height / 2.0f - 40.0f);
		 }
		 else {
			 touch.setPosition(introscreen.getContentSize().width / 2f,
						introscreen.getContentSize().height / 2.0f - 100.0f);			
		 }		
		introscreen.addChild(touch);

		// Both control items go into one menu at the origin. Picking either one closes the panel
		// and sets motion.
		motionsensor = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.msTex), CCSprite
				.sprite(TextureLoadingLayer.msTex), null, this, "MenuTap");
		 if((s.getWidth() == 320f && s.getHeight() == 480f) || (s.getWidth() == 240f && s.getHeight() == 320f)) {
			 motionsensor.setPosition(introscreen.getContentSize().width / 2f,
						introscreen.getContentSize().height / 2.0f);
		 }else {
			  motionsensor.setPosition(introscreen.getContentSize().width / 2f,  introscreen.getContentSize().height / 2.0f);	
		 }
		
		introscreen.addChild(motionsensor);

		 // Uses the same texture as the Controls button label, placed here as the panel heading.
		 control_text = CCSprite
				.sprite(TextureLoadingLayer.cntrlTex);
		 if((s.getWidth() == 320f && s.getHeight() == 480f)|| (s.getWidth() == 240f && s.getHeight() == 320f)) {
			 control_text.setPosition(introscreen.getContentSize().width / 2f, introscreen
						.getContentSize().height  * 3f/4f);
		 } else{
			 control_text.setPosition(introscreen.getContentSize().width / 2f, introscreen
						.getContentSize().height  * 3f/4f);
		 }
		 
		introscreen.addChild(control_text);

		CCMenu controlmenu = CCMenu.menu(touch, motionsensor);

		controlmenu.setPosition(CGPoint.zero());
		introscreen.addChild(controlmenu);

		back = CCMenuItemImage.item(CCSprite
				.sprite(TextureLoadingLayer.backTex), CCSprite
				.sprite(TextureLoadingLayer.back1Tex), null, this, "MenuTap");
		 back.setPosition(introscreen.getContentSize().width
				 	- back.getContentSize().width * 3f / 4f, back
						.getContentSize().height * 3f / 4f);

		CCMenu mainmenu1 = CCMenu.menu(back);
		mainmenu1.setPosition(CGPoint.zero());
		introscreen.addChild(mainmenu1);

	}

	String[] name = { "1", "2", "3", "4", "5", "6" };
	int[] fscores = new int[6];
	/**
	 * Lines shown on the about panel, one label per entry. Entries of two spaces act as blank
	 * spacer lines.
	 */
	static String[] about = { "Road Cruiser", "Mobile", "  ",
			"www.examplesoft.example", "\u00a9 2013 Examplesoft", "All Rights Reserved.",
			"  ", "Examplesoft Presents", "Road Cruiser", "  ",
			"In case of technical", "problems, please", "contact Examplesoft at",
			"support@examplesoft.example" };
	/**
	 * Notice lines shown on the global score panel before any fetch.
	 */
	static String[] GlobalInfo = { "Retrieval of", "Global Scorecard",
			"will depend on ", "carrier networks", "and handset",
			"compatibility." };

	/**
	 * Rebuilds the whole menu scene, including a new layer and nodes, and swaps it in through the
	 * director.
	 */
	public void mainmenu() {
		CCScene scen = mainMenuScene(midlet);
		CCDirector.sharedDirector().replaceScene(scen);
	}

	/**
	 * All four screen values take the same steps. Any other value skips the clearing but still
	 * sets playtap. Clearing happens only here, after the slide-out, so every panel builder starts
	 * from an empty introscreen.
	 */
	public void invisibleLab() {

		// Runs as the tail of the slide-out sequence. For any of the four panels it clears the
		// content and hides the overlay, then allows taps again.
		if (screen == 0) {
			introscreen.removeAllChildren(true);
			tp.setVisible(false);
		} else if (screen == 1) {
			introscreen.removeAllChildren(true);
			tp.setVisible(false);
		}

		else if (screen == 2) {
			introscreen.removeAllChildren(true);
			tp.setVisible(false);
		} else if (screen == 3) {
			introscreen.removeAllChildren(true);
			tp.setVisible(false);
		}
		// Runs last, so the menu and wheel ignore taps until the panel has fully left the screen.
		playtap = true;

	}

	
	/**
	 * Starts the game when the wheel or its play sprite is touched while no panel is open. Every
	 * other touch is passed on unchanged.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// Android reports touches with y growing downward; convertToGL flips them into the scene's
		// bottom-up coordinates.
		CGPoint loc = CCDirector.sharedDirector().convertToGL(
				CGPoint.ccp(event.getX(), event.getY()));
		
		if (playtap) {
			// The wheel's box is in scene coordinates, but play is a child of the wheel, so its
			// box is tested against the touch converted into wheel-local space.
			CGPoint onWheel = wheel1.convertToNodeSpace(loc);
			if (wheel1.getBoundingBox().contains(loc.x, loc.y)
					|| play.getBoundingBox().contains(onWheel.x, onWheel.y)) {

				if (soundflag) {
					SoundEngine.sharedEngine().playEffect(context,
							R.raw.buttonclick);
				}

				// Sets the life count to 10 before the game scene is built, so each new game
				// starts from that value.
				GameLayer.lifecnt = 10;
				CCScene sc = GameLayer.scene(midlet);
				CCDirector.sharedDirector().replaceScene(sc);
			}
		}
		// Always defers to the superclass for the return value, whether or not the game was
		// started.
		return super.ccTouchesBegan(event);
	}
}
