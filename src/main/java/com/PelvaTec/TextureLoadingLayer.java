/*
 * Shows a loading scene with a logo and a fuel-bar progress timer while game textures are loaded
 * into the shared texture cache in three timed stages, and then switches to the main menu.
 * Loading(mid) must run first: it stores the activity, window size and scale factors in static
 * fields that the constructor and every later stage read. The constructor schedules
 * gameTextureLoading, that method schedules PauseTextureLoading, and that one schedules mainmenu.
 * Each stage picks file names by window size: 320x480 uses "_480" files, 240x320 uses "_240"
 * files, and any other size uses unsuffixed or "_l" files scaled against a 720x1280 layout.
 */
package com.PelvaTec;

import android.view.View;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCProgressFromTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * The layer holds no per-instance state. All loaded assets and screen metrics live in
 * package-visible static fields, so they stay reachable after this scene is replaced.
 */
public class TextureLoadingLayer extends CCLayer {
	 /**
	  * Logo sprite, chosen by window size in Loading and centred on the scene itself rather than
	  * on this layer.
	  */
	 static CCSprite logo;
	 /**
	  * Background of the loading bar. It is placed at the same point as fuelTimer so that the
	  * timer fills over it.
	  */
	 static CCSprite loadingbluebar;
	 /**
	  * Most texture fields below are filled by exactly one of the three loading stages. Until that
	  * stage has run they hold null, so code reading them before the scene reaches mainmenu can
	  * see null.
	  */
	 static CCTexture2D introbgTex;
	 static CCTexture2D introscreenTex;
	 static CCTexture2D mainmenuTex;
	 static CCTexture2D mainmenu1Tex;
	 static CCTexture2D intronameTex;
	 static CCTexture2D joystikTex;
	 static CCTexture2D buttonTex;
	 static CCTexture2D buttonselTex;
	 static CCTexture2D s1Tex;
	 static CCTexture2D s2Tex;
	 static CCTexture2D sonTex;
	 static CCTexture2D soffTex;
	 static CCTexture2D cntrlTex;
	 static CCTexture2D globalscreTex;
	 static CCTexture2D backTex;
	 static CCTexture2D back1Tex;
	 static CCTexture2D cont_butTex;
	 static CCTexture2D cont_but1Tex;
	 static CCTexture2D topscreTex;
	 static CCTexture2D abtTex;
	 static CCTexture2D wheelTex;
	 static CCTexture2D wheel1Tex;
	 static CCTexture2D roadTex1;
	 static CCTexture2D roadTex2;
	 static CCTexture2D roadTex3;
	 static CCTexture2D roadTex4;
     static CCTexture2D roadTex5;
	 static CCTexture2D msTex;
	 /**
	  * The three wheel frames cut from wheelTex in Loading. Cell size depends on the screen:
	  * 190x190 for 320x480, 143x143 for 240x320, and 428x429 otherwise.
	  */
	 static CCSpriteFrame frame1;
	 static CCSpriteFrame frame2;
	 static CCSpriteFrame frame3;
	 static CCTexture2D tpTex;
	 /**
	  * Progress timer created in the constructor and animated from 0 to 100 percent while the
	  * stages load.
	  */
	 static CCProgressTimer fuelTimer;
	 static CCTexture2D playTex;
	 static CCTexture2D fuelbgTex;
	 static CCTexture2D fuelsetclipTex;
	 static CCTexture2D fuelTex;
	 static CCTexture2D fuelTex1;
	 static CCTexture2D fuellevelTex;

	 static CCTexture2D pauseTex;
	 static CCTexture2D pausedTex;
	 static CCTexture2D resumeTex;
	 static CCTexture2D resume1Tex;
	 static CCTexture2D newgame_selTex;
	 static CCTexture2D newgame1Tex;
	 static CCTexture2D levelfailedTex;
	 static CCTexture2D levelclearedTex;
	 static CCTexture2D tryagainTex;
	 static CCTexture2D tryagain1Tex;
	 static CCTexture2D nextlvlTex;
	 static CCTexture2D nextlvl1Tex;
	 static CCTexture2D controlsTex;
	 static CCTexture2D controls1Tex;
	 static CCTexture2D close_butTex;
	 static CCTexture2D leveloverscreen1Tex;
	 static CCTexture2D user_pointTex;
	 static CCTexture2D finishlineTex;
	 static CCTexture2D checkpointTex;
	 static CCTexture2D playerCarTex;
	 static CCTexture2D enemycar1Tex;
	 static CCTexture2D enemycar2Tex;
	 static CCTexture2D enemycar3Tex;
	 static CCTexture2D enemycar4Tex;
	 static CCTexture2D enemycar5Tex;
	 static CCTexture2D enemycar6Tex;
	 
	 static CCTexture2D boom0Tex;
	 static CCTexture2D boom1Tex;
	 static CCTexture2D blastspriteframeTex;
	 
	 static CCTexture2D runnerTex;
	 static CCTexture2D oneupicon;
	 static CCTexture2D oneupicon1;
	 static CCTexture2D sel;
	 static CCTexture2D steringTex;
	 static CCTexture2D threeTex;
	 static CCTexture2D fuelindicatorTex;

	 static CCTexture2D hudTex;
	
	 /**
	  * Activity passed to Loading. onEnter uses its adView, and mainmenu hands it on to
	  * SplashLayer.mainMenuScene.
	  */
	 static PelvaTec midlet;
     /**
      * Window size captured once in Loading. Every branch in this class compares it for exact
      * equality with 320x480 or 240x320, and the constructor dereferences it, so Loading must
      * assign it before any instance is built.
      */
     static CGSize s;
     /**
      * Ratios of the window to a 720x1280 layout, used only on the unsuffixed-asset path. For
      * example, a 1080x1920 window gives 1.5 and 1.5, and a 480x800 window gives about 0.667 and
      * 0.625.
      */
     static float scalex, scaley;
	
	 /**
	  * Builds and returns the loading scene. It records the activity and screen metrics, adds the
	  * logo and bar background directly to the scene, and loads the first batch of menu textures
	  * synchronously. Only then does it add the layer whose constructor starts the timed stages.
	  */
	 public static CCScene Loading(PelvaTec mid) {
			midlet = mid;
			
			// The window size must be read before the layer is constructed, because the
			// constructor branches on s and uses scalex and scaley.
			s = CCDirector.sharedDirector().winSize();
		
			scalex =s.getWidth()/720;
			scaley = s.getHeight()/1280; 
			CCScene loadin = CCScene.node();
			// The layer is created only after s, scalex and scaley are set. Constructing it
			// earlier would make the constructor dereference a null s on first use.
			CCLayer layer = new TextureLoadingLayer();
			
			// The comparison is exact, so any size other than 320x480 or 240x320 falls into the
			// final branch. For example, 480x800 loads logo.png and scales it by 0.667 and 0.625.
			if(s.getWidth()==320 && s.getHeight()==480)  {
				logo = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("logo_480.png"));
			}
		
			else if(s.getWidth()==240 && s.getHeight()==320)
			{
				logo = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("logo_240.png"));
				
			}
		else
			{
				 logo= CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("logo.png"));
				 // Only the generic art is scaled. The "_480" and "_240" images are used at their
				 // drawn size.
				 logo.setScaleX(scalex);
				 logo.setScaleY(scaley);
			}
			logo.setPosition(CCDirector.sharedDirector().winSize().width/2,
					CCDirector.sharedDirector().winSize().height/2);
			
			loadin.addChild(logo);
		
			if(s.getWidth()==320 && s.getHeight()==480) {
			     loadingbluebar = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("fuelbg_480.png"));
			     // The bar is rotated 90 degrees in every branch, the same as fuelTimer in the
			     // constructor, so the two line up.
			     loadingbluebar.setRotation(90f);
			}
			else if(s.getWidth()==240 && s.getHeight()==320) 	{
			     loadingbluebar = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("fuelbg_240.png"));
			     loadingbluebar.setRotation(90f);	
			}
		
			else{
			loadingbluebar = CCSprite.sprite(CCTextureCache.sharedTextureCache().addImage("fuelbg.png"));
			loadingbluebar.setRotation(90f);
			// A single uniform scale by scalex is used here, not the separate x and y scales used
			// for the logo, matching fuelTimer.setScale in the constructor.
			loadingbluebar.setScale(scalex);
			}
			// The bar sits 300 layout units below the centre, scaled by scaley. On a 720x1280
			// window that is y = 640 - 300 = 340; at 1080x1920 it is 960 - 450 = 510.
			loadingbluebar.setPosition(s.getWidth()/2, s.getHeight()/2 - 300 * scaley);
			
			loadin.addChild(loadingbluebar);
			
			// First loading batch: intro and menu textures plus the wheel sprite sheet. They are
			// loaded right away, before the scene is shown.
			if(s.getWidth()==320 && s.getHeight()==480) {
				introbgTex = CCTextureCache.sharedTextureCache().addImage("introbg_480.png");
				intronameTex = CCTextureCache.sharedTextureCache().addImage("introname_480.png");
				buttonTex = CCTextureCache.sharedTextureCache().addImage("button_480.png");
				buttonselTex = CCTextureCache.sharedTextureCache().addImage("buttonsel_480.png");
				sonTex = CCTextureCache.sharedTextureCache().addImage("son_480.png");
				soffTex = CCTextureCache.sharedTextureCache().addImage("soff_480.png");
				cntrlTex = CCTextureCache.sharedTextureCache().addImage("cntrl_480.png");
				globalscreTex = CCTextureCache.sharedTextureCache().addImage("globalscre_480.png");
				topscreTex = CCTextureCache.sharedTextureCache().addImage("topscre_480.png");
				abtTex = CCTextureCache.sharedTextureCache().addImage("abt_480.png");
				wheel1Tex = CCTextureCache.sharedTextureCache().addImage("wheel1_480.png");
				tpTex = CCTextureCache.sharedTextureCache().addImage("tp_480.png");
				playTex = CCTextureCache.sharedTextureCache().addImage("play_480.png");
				introscreenTex = CCTextureCache.sharedTextureCache().addImage("introscreen_480.png");
				backTex = CCTextureCache.sharedTextureCache().addImage("back_480.png");
				back1Tex = CCTextureCache.sharedTextureCache().addImage("back1_480.png");	
				cont_butTex = CCTextureCache.sharedTextureCache().addImage("cont_but_480.png");
				cont_but1Tex = CCTextureCache.sharedTextureCache().addImage("cont1_480.png");
				joystikTex = CCTextureCache.sharedTextureCache().addImage("joystik_480.png");
				msTex = CCTextureCache.sharedTextureCache().addImage("ms_480.png");
				wheelTex = CCTextureCache.sharedTextureCache().addImage("wheelspritesheet_480.png");
			    // Each frame is a sub-rectangle of the sheet with zero offset. At this size the
			    // cells sit at (2,2), (194,2) and (2,194), separated by a 2-pixel gap.
			    frame1 = CCSpriteFrame.frame(wheelTex, CGRect.make(2,2,190,190), CGPoint.zero());
		        frame2 = CCSpriteFrame.frame(wheelTex, CGRect.make(194,2,190,190), CGPoint.zero());
		        frame3 = CCSpriteFrame.frame(wheelTex, CGRect.make(2,194,190,190), CGPoint.zero());
			}
			else if(s.getWidth()==240 && s.getHeight()==320) {
				introbgTex = CCTextureCache.sharedTextureCache().addImage("introbg_240.png");
				intronameTex = CCTextureCache.sharedTextureCache().addImage("introname_240.png");
				buttonTex = CCTextureCache.sharedTextureCache().addImage("button_240.png");
				buttonselTex = CCTextureCache.sharedTextureCache().addImage("buttonsel_240.png");
				sonTex = CCTextureCache.sharedTextureCache().addImage("son_240.png");
				soffTex = CCTextureCache.sharedTextureCache().addImage("soff_240.png");
				cntrlTex = CCTextureCache.sharedTextureCache().addImage("cntrl_240.png");
				globalscreTex = CCTextureCache.sharedTextureCache().addImage("globalscre_240.png");
				topscreTex = CCTextureCache.sharedTextureCache().addImage("topscre_240.png");
				abtTex = CCTextureCache.sharedTextureCache().addImage("abt_240.png");
				wheel1Tex = CCTextureCache.sharedTextureCache().addImage("wheel1_240.png");
				tpTex = CCTextureCache.sharedTextureCache().addImage("tp_240.png");
				playTex = CCTextureCache.sharedTextureCache().addImage("play_240.png");
				introscreenTex = CCTextureCache.sharedTextureCache().addImage("introscreen_240.png");
				backTex = CCTextureCache.sharedTextureCache().addImage("back_240.png");
				back1Tex = CCTextureCache.sharedTextureCache().addImage("back1_240.png");	
				cont_butTex = CCTextureCache.sharedTextureCache().addImage("cont_but_240.png");
				cont_but1Tex = CCTextureCache.sharedTextureCache().addImage("cont1_240.png");
				joystikTex = CCTextureCache.sharedTextureCache().addImage("joystik_240.png");
				msTex = CCTextureCache.sharedTextureCache().addImage("ms_240.png");
				wheelTex = CCTextureCache.sharedTextureCache().addImage("wheelspritesheet_240.png");
			    // At 240x320 the three 143-pixel cells are stacked vertically at y = 2, 147 and
			    // 292, rather than in the 2x2 layout used by the other sizes.
			    frame1 = CCSpriteFrame.frame(wheelTex, CGRect.make(2,2,143,143), CGPoint.zero());
		        frame2 = CCSpriteFrame.frame(wheelTex, CGRect.make(2,147,143,143), CGPoint.zero());
		        frame3 = CCSpriteFrame.frame(wheelTex, CGRect.make(2,292,143,143), CGPoint.zero());
			}
			else{
				introbgTex = CCTextureCache.sharedTextureCache().addImage("introbg.png");
				intronameTex = CCTextureCache.sharedTextureCache().addImage("introname.png");
				buttonTex = CCTextureCache.sharedTextureCache().addImage("button.png");
				buttonselTex = CCTextureCache.sharedTextureCache().addImage("buttonsel.png");
				sonTex = CCTextureCache.sharedTextureCache().addImage("son.png");
				soffTex = CCTextureCache.sharedTextureCache().addImage("soff.png");
				cntrlTex = CCTextureCache.sharedTextureCache().addImage("cntrl.png");
				globalscreTex = CCTextureCache.sharedTextureCache().addImage("globalscre.png");
				topscreTex = CCTextureCache.sharedTextureCache().addImage("topscre.png");
				abtTex = CCTextureCache.sharedTextureCache().addImage("abt.png");
				wheel1Tex = CCTextureCache.sharedTextureCache().addImage("wheel1.png");
				tpTex = CCTextureCache.sharedTextureCache().addImage("tp.png");
				playTex = CCTextureCache.sharedTextureCache().addImage("play.png");
				introscreenTex = CCTextureCache.sharedTextureCache().addImage("introscreen.png");
				backTex = CCTextureCache.sharedTextureCache().addImage("back.png");
				back1Tex = CCTextureCache.sharedTextureCache().addImage("back1.png");	
				cont_butTex = CCTextureCache.sharedTextureCache().addImage("cont_but.png");
				cont_but1Tex = CCTextureCache.sharedTextureCache().addImage("cont1.png");
				joystikTex = CCTextureCache.sharedTextureCache().addImage("joystik.png");
				msTex = CCTextureCache.sharedTextureCache().addImage("ms.png");
				wheelTex = CCTextureCache.sharedTextureCache().addImage("wheelspritesheet.png");
			    // Generic sheet cells are 428 wide and 429 tall. The second frame starts at x =
			    // 432, one cell plus a 2-pixel gap after the first.
			    frame1 = CCSpriteFrame.frame(wheelTex, CGRect.make(2,2,428,429), CGPoint.zero());
		        frame2 = CCSpriteFrame.frame(wheelTex, CGRect.make(432,2,428,429), CGPoint.zero());
		        frame3 = CCSpriteFrame.frame(wheelTex, CGRect.make(2,433,428,429), CGPoint.zero());
			}
			
			// The layer is added after the logo and bar at the default z-order, so its progress
			// timer is drawn on top of the bar background.
			loadin.addChild(layer);
			return loadin;
		}


	/**
	 * Adds the fuel progress timer and starts both the fill animation and the timed first stage.
	 * It relies on Loading having already set s, scalex and scaley.
	 */
	public TextureLoadingLayer() {
			if(s.getWidth()==320 && s.getHeight()==480) {
				fuelTimer = CCProgressTimer.progress("fuellevels_480.png");
				fuelTimer.setRotation(90f);
			}
		else if(s.getWidth()==240 && s.getHeight()==320) {
				fuelTimer = CCProgressTimer.progress("fuellevels_240.png");
			
				fuelTimer.setRotation(90f);
			}
		else{
			fuelTimer = CCProgressTimer.progress("fuellevels.png");
			fuelTimer.setRotation(90f);
			// Only the generic asset is scaled, uniformly by scalex, the same way loadingbluebar
			// is scaled in Loading.
			fuelTimer.setScale(scalex);
			}
		
		fuelTimer.setType(4);
		// The timer starts empty so that the animation below fills it from zero.
		fuelTimer.setPercentage(0);
		// Same position as loadingbluebar, so the timer overlays the bar background exactly.
		fuelTimer.setPosition(s.getWidth()/2, s.getHeight()/2 - 300 * scaley);
		addChild(fuelTimer);
	
		if(s.getWidth()==320 && s.getHeight()==480) {
			// On the two small screens the fill lasts 45 seconds, matching three 15-second stage
			// delays (15 + 15 + 15). Elsewhere it lasts 15 seconds, matching three 5-second
			// delays.
			fuelTimer.runAction(CCProgressFromTo.action(45f, 0, 100));
		}
		else if(s.getWidth()==240 && s.getHeight()==320) {
			fuelTimer.runAction(CCProgressFromTo.action(45f, 0, 100));
		}
		else
		fuelTimer.runAction(CCProgressFromTo.action(15f, 0, 100));
	
		if(s.getWidth()==320 && s.getHeight()==480) {
			// CCCallFunc looks the method up by its name string, so gameTextureLoading must stay
			// public and keep exactly this name. Renaming it only fails when the action fires.
			runAction(CCSequence.actions(CCDelayTime.action(15f),
				                         CCCallFunc.action(this, "gameTextureLoading"))); 
		}
		else if(s.getWidth()==240 && s.getHeight()==320) {
			runAction(CCSequence.actions(CCDelayTime.action(15f),
					                     CCCallFunc.action(this, "gameTextureLoading"))); 
			}
		else{
			runAction(CCSequence.actions(CCDelayTime.action(5f),
					                         CCCallFunc.action(this, "gameTextureLoading"))); 
			}
		}
	
	/**
	 * Last step of the chain, scheduled by PauseTextureLoading. It replaces the running scene with
	 * the main menu and drops this loading scene.
	 */
	public void mainmenu()
	{
		CCDirector.sharedDirector().replaceScene(SplashLayer.mainMenuScene(midlet));
	}
	
	/**
	 * Second stage, run by the constructor's delayed callback. It loads in-game controls, menu
	 * buttons and three of the road backgrounds, then schedules PauseTextureLoading after the same
	 * per-size delay.
	 */
	public void gameTextureLoading()
	{
		if(s.getWidth()==320 && s.getHeight()==480) {
			steringTex = CCTextureCache.sharedTextureCache().addImage("stering_480.png");
			pauseTex = CCTextureCache.sharedTextureCache().addImage("pause_480.png");
			checkpointTex = CCTextureCache.sharedTextureCache().addImage("checkpoint_480.png");
			user_pointTex = CCTextureCache.sharedTextureCache().addImage("user_point_480.png");
		}
		else if(s.getWidth()==240 && s.getHeight()==320) {
			steringTex = CCTextureCache.sharedTextureCache().addImage("stering_240.png");
			pauseTex = CCTextureCache.sharedTextureCache().addImage("pause_240.png");
			checkpointTex = CCTextureCache.sharedTextureCache().addImage("checkpoint_240.png");
			user_pointTex = CCTextureCache.sharedTextureCache().addImage("user_point_240.png");
		}
		else{
			steringTex = CCTextureCache.sharedTextureCache().addImage("stering.png");
			pauseTex = CCTextureCache.sharedTextureCache().addImage("pause.png");
			checkpointTex = CCTextureCache.sharedTextureCache().addImage("checkpoint.png");
			user_pointTex = CCTextureCache.sharedTextureCache().addImage("user_point.png");
		}
		
		// These two textures use the same file on every screen size.
		fuelindicatorTex = CCTextureCache.sharedTextureCache().addImage("fuelindicator.png");
		threeTex = CCTextureCache.sharedTextureCache().addImage("3.png");
	
		if(s.getWidth()==320 && s.getHeight()==480) {
         leveloverscreen1Tex = CCTextureCache.sharedTextureCache().addImage("leveloverscreen1_480.png");
		 newgame1Tex = CCTextureCache.sharedTextureCache().addImage("newgame1_480.png");
		 newgame_selTex = CCTextureCache.sharedTextureCache().addImage("newgame_sel_480.png");
		 resumeTex = CCTextureCache.sharedTextureCache().addImage("resume_480.png");
		 resume1Tex = CCTextureCache.sharedTextureCache().addImage("resume1_480.png");
		 controlsTex = CCTextureCache.sharedTextureCache().addImage("controls_480.png");
		 controls1Tex = CCTextureCache.sharedTextureCache().addImage("controls1_480.png");
		 roadTex1 = CCTextureCache.sharedTextureCache().addImage("bg1_480.png");
		 roadTex4 = CCTextureCache.sharedTextureCache().addImage("bg4_480.png");
		 roadTex5 = CCTextureCache.sharedTextureCache().addImage("bg5_480.png");
		}
		
		else if(s.getWidth()==240 && s.getHeight()==320) {
	     leveloverscreen1Tex = CCTextureCache.sharedTextureCache().addImage("leveloverscreen1_240.png");
		 newgame1Tex = CCTextureCache.sharedTextureCache().addImage("newgame1_240.png");
		 newgame_selTex = CCTextureCache.sharedTextureCache().addImage("newgame_sel_240.png");
		 resumeTex = CCTextureCache.sharedTextureCache().addImage("resume_240.png");
		 resume1Tex = CCTextureCache.sharedTextureCache().addImage("resume1_240.png");
		 controlsTex = CCTextureCache.sharedTextureCache().addImage("controls_240.png");
		 controls1Tex = CCTextureCache.sharedTextureCache().addImage("controls1_240.png");
		 roadTex1 = CCTextureCache.sharedTextureCache().addImage("bg1_240.png");
		 roadTex4 = CCTextureCache.sharedTextureCache().addImage("bg4_240.png");
		 roadTex5 = CCTextureCache.sharedTextureCache().addImage("bg5_240.png");
	   }
		else{
	    leveloverscreen1Tex = CCTextureCache.sharedTextureCache().addImage("leveloverscreen1.png");
		newgame1Tex = CCTextureCache.sharedTextureCache().addImage("newgame1.png");
		newgame_selTex = CCTextureCache.sharedTextureCache().addImage("newgame_sel.png");
		resumeTex = CCTextureCache.sharedTextureCache().addImage("resume.png");
		resume1Tex = CCTextureCache.sharedTextureCache().addImage("resume1.png");
		controlsTex = CCTextureCache.sharedTextureCache().addImage("controls.png");
		controls1Tex = CCTextureCache.sharedTextureCache().addImage("controls1.png");
		// On the generic path the road backgrounds use "_l" files instead of unsuffixed names.
		roadTex1 = CCTextureCache.sharedTextureCache().addImage("bg1_l.png");
		roadTex4 = CCTextureCache.sharedTextureCache().addImage("bg4_l.png");
		roadTex5 = CCTextureCache.sharedTextureCache().addImage("bg5_l.png");
		}	
			// PauseTextureLoading is also called by its name string, so it must keep this exact
			// name and stay public.
			if (s.getWidth()==320 && s.getHeight()==480) {
				runAction(CCSequence.actions(CCDelayTime.action(15f),
	                     CCCallFunc.action(this, "PauseTextureLoading")));
		}
	     else if (s.getWidth()==240 && s.getHeight()==320) {
				runAction(CCSequence.actions(CCDelayTime.action(15f),
                      CCCallFunc.action(this, "PauseTextureLoading")));
		} 
		else  {
			runAction(CCSequence.actions(CCDelayTime.action(5f),
                     CCCallFunc.action(this, "PauseTextureLoading")));
		}
	}
	/**
	 * Each time the scene is entered, the activity's ad view is made visible. The change is posted
	 * to the Android UI thread because views may only be changed from that thread, not from the
	 * rendering thread that calls onEnter.
	 */
	public void onEnter()
	{
		super.onEnter();
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
			public void run() {
				midlet.adView.setVisibility(View.VISIBLE);
	}});}
   
	/**
	 * Third stage, called by name from gameTextureLoading. It loads pause, level-result and
	 * menu-button textures, the player and enemy cars, the fuel HUD parts, explosion art and the
	 * HUD, then schedules mainmenu after the per-size delay.
	 */
	public void PauseTextureLoading() {
			// Every branch below assigns close_butTex again, so the value the field keeps is the
			// size-specific texture.
			close_butTex = CCTextureCache.sharedTextureCache().addImage("close.png");
                
	    if (s.getWidth()==320 && s.getHeight()==480) {
            close_butTex = CCTextureCache.sharedTextureCache().addImage("close_480.png");
			pausedTex = CCTextureCache.sharedTextureCache().addImage("paused_480.png");
		    finishlineTex = CCTextureCache.sharedTextureCache().addImage("finishline_480.png");
			levelclearedTex = CCTextureCache.sharedTextureCache().addImage("levelcleared_480.png");
			nextlvlTex = CCTextureCache.sharedTextureCache().addImage("nextlvl_480.png");
			nextlvl1Tex = CCTextureCache.sharedTextureCache().addImage("nextlvl1_480.png");
			levelfailedTex  = CCTextureCache.sharedTextureCache().addImage("levelfailed_480.png");
			tryagainTex = CCTextureCache.sharedTextureCache().addImage("tryagain_480.png");
			tryagain1Tex = CCTextureCache.sharedTextureCache().addImage("tryagain1_480.png");
			mainmenuTex = CCTextureCache.sharedTextureCache().addImage("mainmenu_480.png");
			mainmenu1Tex = CCTextureCache.sharedTextureCache().addImage("mainmenu1_480.png");
			s1Tex = CCTextureCache.sharedTextureCache().addImage("s1_480.png");
			s2Tex = CCTextureCache.sharedTextureCache().addImage("s2_480.png");
			playerCarTex = CCTextureCache.sharedTextureCache().addImage("user1_480.png");
         	roadTex2 = CCTextureCache.sharedTextureCache().addImage("bg2_480.png");
         	roadTex3 = CCTextureCache.sharedTextureCache().addImage("bg3_480.png");
	    }
	    
	   else if (s.getWidth()==240 && s.getHeight()==320) {
			close_butTex = CCTextureCache.sharedTextureCache().addImage("close_240.png");
			pausedTex = CCTextureCache.sharedTextureCache().addImage("paused_240.png");
		    finishlineTex = CCTextureCache.sharedTextureCache().addImage("finishline_240.png");
			levelclearedTex = CCTextureCache.sharedTextureCache().addImage("levelcleared_240.png");
			nextlvlTex = CCTextureCache.sharedTextureCache().addImage("nextlvl_240.png");
			nextlvl1Tex = CCTextureCache.sharedTextureCache().addImage("nextlvl1_240.png");
			levelfailedTex  = CCTextureCache.sharedTextureCache().addImage("levelfailed_240.png");
			tryagainTex = CCTextureCache.sharedTextureCache().addImage("tryagain_240.png");
			tryagain1Tex = CCTextureCache.sharedTextureCache().addImage("tryagain1_240.png");
			mainmenuTex = CCTextureCache.sharedTextureCache().addImage("mainmenu_240.png");
			mainmenu1Tex = CCTextureCache.sharedTextureCache().addImage("mainmenu1_240.png");
			s1Tex = CCTextureCache.sharedTextureCache().addImage("s1_240.png");
			s2Tex = CCTextureCache.sharedTextureCache().addImage("s2_240.png");
			playerCarTex = CCTextureCache.sharedTextureCache().addImage("user1_240.png");
         	roadTex2 = CCTextureCache.sharedTextureCache().addImage("bg2_240.png");
         	roadTex3 = CCTextureCache.sharedTextureCache().addImage("bg3_240.png");
	 }
		else {
			close_butTex = CCTextureCache.sharedTextureCache().addImage("close.png");
			pausedTex = CCTextureCache.sharedTextureCache().addImage("paused.png");
			finishlineTex = CCTextureCache.sharedTextureCache().addImage("finishline.png");
			levelclearedTex = CCTextureCache.sharedTextureCache().addImage("levelcleared.png");
			nextlvlTex = CCTextureCache.sharedTextureCache().addImage("nextlvl.png");
			nextlvl1Tex = CCTextureCache.sharedTextureCache().addImage("nextlvl1.png");
			levelfailedTex  = CCTextureCache.sharedTextureCache().addImage("levelfailed.png");
			tryagainTex = CCTextureCache.sharedTextureCache().addImage("tryagain.png");
			tryagain1Tex = CCTextureCache.sharedTextureCache().addImage("tryagain1.png");
			mainmenuTex = CCTextureCache.sharedTextureCache().addImage("mainmenu.png");
			mainmenu1Tex = CCTextureCache.sharedTextureCache().addImage("mainmenu1.png");
			s1Tex = CCTextureCache.sharedTextureCache().addImage("s1.png");
			s2Tex = CCTextureCache.sharedTextureCache().addImage("s2.png");
			playerCarTex = CCTextureCache.sharedTextureCache().addImage("user1.png");
         	roadTex2 = CCTextureCache.sharedTextureCache().addImage("bg2_l.png");
         	roadTex3 = CCTextureCache.sharedTextureCache().addImage("bg3_l.png");
	}			                 
	
	    // The six enemy-car fields load car1, car3, car4, car5, car6 and car7 in order, so field
	    // numbers do not match file numbers past the first.
	    if (s.getWidth()==320 && s.getHeight()==480) {
			enemycar1Tex = CCTextureCache.sharedTextureCache().addImage("car1_480.png");
			enemycar2Tex = CCTextureCache.sharedTextureCache().addImage("car3_480.png");
			enemycar3Tex = CCTextureCache.sharedTextureCache().addImage("car4_480.png");
			enemycar4Tex = CCTextureCache.sharedTextureCache().addImage("car5_480.png");
			enemycar5Tex = CCTextureCache.sharedTextureCache().addImage("car6_480.png");
			enemycar6Tex = CCTextureCache.sharedTextureCache().addImage("car7_480.png");
			fuelbgTex = CCTextureCache.sharedTextureCache().addImage("fuelbg_480.png");
		    // fuellevelTex names the same file that the constructor gave to fuelTimer for this
		    // size.
		    fuellevelTex = CCTextureCache.sharedTextureCache().addImage("fuellevels_480.png");
		    fuelsetclipTex = CCTextureCache.sharedTextureCache().addImage("fuelsetclip_480.png");
		    fuelTex = CCTextureCache.sharedTextureCache().addImage("fuel_480.png");
		    fuelTex1 = CCTextureCache.sharedTextureCache().addImage("fuel1_480.png");
		    oneupicon = CCTextureCache.sharedTextureCache().addImage("lifeicon_480.png");
		    oneupicon1 = CCTextureCache.sharedTextureCache().addImage("lifeicon1_480.png");
            boom0Tex = CCTextureCache.sharedTextureCache().addImage("boom0_480.png");
            boom1Tex = CCTextureCache.sharedTextureCache().addImage("boom1_480.png");
            }
 
	  else if (s.getWidth()==240 && s.getHeight()==320) {
			enemycar1Tex = CCTextureCache.sharedTextureCache().addImage("car1_240.png");
			enemycar2Tex = CCTextureCache.sharedTextureCache().addImage("car3_240.png");
			enemycar3Tex = CCTextureCache.sharedTextureCache().addImage("car4_240.png");
			enemycar4Tex = CCTextureCache.sharedTextureCache().addImage("car5_240.png");
			enemycar5Tex = CCTextureCache.sharedTextureCache().addImage("car6_240.png");
			enemycar6Tex = CCTextureCache.sharedTextureCache().addImage("car7_240.png");
			fuelbgTex = CCTextureCache.sharedTextureCache().addImage("fuelbg_240.png");
		    fuellevelTex = CCTextureCache.sharedTextureCache().addImage("fuellevels_240.png");
		    fuelsetclipTex = CCTextureCache.sharedTextureCache().addImage("fuelsetclip_240.png");
		    fuelTex = CCTextureCache.sharedTextureCache().addImage("fuel_240.png");
		    fuelTex1 = CCTextureCache.sharedTextureCache().addImage("fuel1_240.png");
		    oneupicon = CCTextureCache.sharedTextureCache().addImage("lifeicon_240.png");
		    oneupicon1 = CCTextureCache.sharedTextureCache().addImage("lifeicon1_240.png");
            boom0Tex = CCTextureCache.sharedTextureCache().addImage("boom0_240.png");
            boom1Tex = CCTextureCache.sharedTextureCache().addImage("boom1_240.png");
			}
		else {
			enemycar1Tex = CCTextureCache.sharedTextureCache().addImage("car1.png");
			enemycar2Tex = CCTextureCache.sharedTextureCache().addImage("car3.png");
			enemycar3Tex = CCTextureCache.sharedTextureCache().addImage("car4.png");
			enemycar4Tex = CCTextureCache.sharedTextureCache().addImage("car5.png");
			enemycar5Tex = CCTextureCache.sharedTextureCache().addImage("car6.png");
			enemycar6Tex = CCTextureCache.sharedTextureCache().addImage("car7.png");
			fuelbgTex = CCTextureCache.sharedTextureCache().addImage("fuelbg.png");
		    fuellevelTex = CCTextureCache.sharedTextureCache().addImage("fuellevels.png");
		    fuelsetclipTex = CCTextureCache.sharedTextureCache().addImage("fuelsetclip.png");
		    fuelTex = CCTextureCache.sharedTextureCache().addImage("fuel.png");
		    fuelTex1 = CCTextureCache.sharedTextureCache().addImage("fuel1.png");
		    oneupicon = CCTextureCache.sharedTextureCache().addImage("lifeicon.png");
		    oneupicon1 = CCTextureCache.sharedTextureCache().addImage("lifeicon1.png");
            boom0Tex = CCTextureCache.sharedTextureCache().addImage("boom0.png");
            boom1Tex = CCTextureCache.sharedTextureCache().addImage("boom1.png");
		}
            // These two textures use one file for every screen size.
            blastspriteframeTex= CCTextureCache.sharedTextureCache().addImage("blastframe.png");
		    runnerTex = CCTextureCache.sharedTextureCache().addImage("123.png");
		    
	// The HUD texture is chosen by screen size in a separate check, after the size-independent
	// files.
	if(s.getWidth()==320 && s.getHeight()==480) {	    
		 hudTex = CCTextureCache.sharedTextureCache().addImage("hud_480.png");
	}
	else if(s.getWidth()==240 && s.getHeight()==320){
		 hudTex = CCTextureCache.sharedTextureCache().addImage("hud_240.png");
	}
	else{
		 hudTex = CCTextureCache.sharedTextureCache().addImage("hud.png");
	}
	
    	 // This final delay is 15 seconds on small screens and 5 seconds elsewhere, after which
    	 // mainmenu leaves the loading scene. Together with the two earlier delays, that reaches
    	 // the 45- or 15-second end of the fuel bar.
    	 if (s.getWidth()==320 && s.getHeight()==480) {
			 runAction(CCSequence.actions(CCDelayTime.action(15f),
	                   CCCallFunc.action(this, "mainmenu")));
	}
	    else if (s.getWidth()==240 && s.getHeight()==320) {
	    	runAction(CCSequence.actions(CCDelayTime.action(15f),
	    			                     CCCallFunc.action(this, "mainmenu")));
	}
	   else  {
		   	runAction(CCSequence.actions(CCDelayTime.action(5f),
		   			                     CCCallFunc.action(this, "mainmenu")));
		   }

     }
       }
