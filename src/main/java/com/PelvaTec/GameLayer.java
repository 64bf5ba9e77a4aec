/*
 * Runs one level of a vertical-scrolling car game on cocos2d-android. The scene stacks four
 * layers: this layer, hdlayer for the road, player car and pickups, scoreLayer for the HUD and
 * overlays, and controller for the steering wheel and nitro buttons. Layout has fixed-pixel
 * branches for 320x480 and 240x320 screens; all other screens scale against a 720x1280 reference.
 * Three seconds after construction, startGame spawns three enemy Elements and schedules thread,
 * which scrolls the road, drains fuel, spawns pickups, scores and tests collisions. After a crash,
 * explode either ends the game or arms TapTrue so the next tap calls Cargen to respawn.
 */
package com.PelvaTec;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Random;

import org.cocos2d.actions.CCProgressTimer;
import org.cocos2d.actions.base.CCFiniteTimeAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.ease.CCEaseBounceIn;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCFadeOut;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.actions.interval.CCRepeat;
import org.cocos2d.actions.interval.CCRotateBy;
import org.cocos2d.actions.interval.CCRotateTo;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.actions.interval.CCSpawn;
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
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.particlesystem.CCParticleSystem;
import org.cocos2d.sound.SoundEngine;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Most fields are static, so they are shared by every GameLayer and outlive a scene. That is why
 * the menu handlers reset percent, lifecnt, level and totalscore by hand before they build a new
 * scene.
 */
public class GameLayer extends CCLayer {
	protected static CCTexture2D enemycar1,enemycar2,enemycar3,enemycar4,enemycar5,enemycar6,enemycar7,playerCar,fuelbgTex,fuellevelTex,fuelsetclipTex,runnerTex;
	/**
	 * _road3 and _road4 are the two road tiles that thread scrolls and wraps. _car is the player
	 * sprite. Every collision, steering and accelerometer path reads or moves _car.
	 */
	protected static CCSprite _car,_road1, _road2,_road3,_road4,hud,speedup,speeddown,tracklengthcar,fuelicon,fuelbg,fuelsetclip,fuelindicator,fuellevel;
	static CCTexture2D cars,blastspriteframe,roadTex1;
	protected static CCTexture2D roadTex;
	/**
	 * speed is the number of pixels the road tiles move down on each frame. It is set from the
	 * screen size, doubled by nitro, restored when the touch ends, and counted down to zero after
	 * a crash.
	 */
	protected static int speed,speed1;
	/**
	 * level persists across scenes. level % 5 picks the road texture, nextlvl adds one to it, and
	 * newgame, mainmenu and tryagain1 set it back to 1.
	 */
	public static int level=1;
	static PelvaTec midlet;
	/**
	 * levelfailed becomes true only in LevelFailed. It then blocks the tap-to-respawn branch in
	 * ccTouchesBegan, so a finished game cannot be revived.
	 */
	static boolean levelfailed;
	public static CCSprite redcar;
	CCSprite runner,checkpoint;
	/**
	 * s is the window size, read once in the constructor. Every layout branch compares it against
	 * exactly 320x480 and 240x320.
	 */
	public static CGSize s;
	static CCProgressTimer fuelTimer;
	/**
	 * percent is the fuel level, from 100 down to 0. thread lowers it by one step, a fuel pickup
	 * sets it back to 100, and reaching 0 fails the level. fuelTimer shows the same value.
	 */
	static float percent = 100;
	/**
	 * cnt counts how many times a road tile has wrapped to the top. It drives the curve scripts,
	 * the progress marker, the one-up spawns, the finish line and the end of the level.
	 */
	int cnt;
	float radius;
	/**
	 * px is the touch x where a drag on the steering wheel began. ccTouchesMoved measures the drag
	 * distance from it.
	 */
	float px,py;
	boolean beforetapstering;
	/**
	 * general_collide is true from a collision until the respawn tap. While it is set, the
	 * collision loop, the steering and ccTouchesEnded's nitro reset are all skipped.
	 */
	static boolean general_collide;
	protected static CCSprite oneupcar,fuelcar;
	/**
	 * oneup records whether the current one-up pickup has already given its life. pauseflag is
	 * true while the pause panel is open, and every panel button checks it. nitroTap is true while
	 * nitro is engaged.
	 */
	static boolean soundenabled,oneup,pauseflag,nitroTap;
	private static CCSprite nitro,nitro1;
	CCParticleSystem smoke,rain,emitter;
	static CCSprite blast,leveloverscreen,pausedtext,levelovertext,bg,submenubg;
	Context context;
	static CCMenu menu,menu1;
	CCMenu pausedmenu,controlmenu;
	/**
	 * car_endpos is the car position that steering offsets are measured from. It is set at
	 * construction and updated when a touch ends after a steering drag.
	 */
	CGPoint convertedpoint,car_endpos;
	static CCMenuItem soundoff,soundon,pause,newgame,mainmenu,nextlvl,pausemenubut,resume,play,replay,tryagain,motionsensor,touch,controls,sound,exit,fshare,tryagain1,submit,close_but;
	static CCMenuItem boom  ;
	static CCLabel score,scoreText,gameover,life;
	static CCLayer gameLayer,scoreLayer,hdlayer,controller;
	
	/**
	 * bframe1 to bframe8 are the eight 110x110 cells of the blast sheet. explode loops through
	 * them.
	 */
	static CCSpriteFrame bframe1,bframe2,bframe3,bframe4,bframe5,bframe6,bframe7,bframe8;
    ArrayList<CCSpriteFrame> list; 
    
    public static CCSpriteFrame circlePaint1,pause1,enemycarsprite1,enemycarsprite2,enemycarsprite3,enemycarsprite4,enemycarsprite5,enemycarsprite6,playercar,handlePaint1,hud1,fuel;
    private static CCSprite lifeiconLabel,circlePaint;
	boolean circlePaintresease = true;
	int counter=0;
	float scalex,scaley;
	public static int totalscore;
	/**
	 * The array has six slots, but every loop in this class uses only slots 0 to 2, one per enemy
	 * car.
	 */
	Element element[]=new Element[6];
	static CCSequence car_blink;	
	Random ran;
	/**
	 * roadslant is 0 to 4 and picks one of five curve scripts in thread. levellength is the cnt
	 * value at which the finish line appears and after which the level ends.
	 */
	int roadslant,levellength, noofcar;
	/**
	 * levelfailedflag is true from a crash until Cargen. While it is set, fuel drain and scoring
	 * stop, steering is refused, and the road slows to a halt.
	 */
	boolean fuelcargenflag,levelfailedflag;
	int scorecnt,gencarcnt;
	boolean gencar,explosion;
	int w,h;
	/**
	 * lifecnt is static, so lives carry over between levels. A hit takes one away, a one-up adds
	 * one, and a new game sets it to 10.
	 */
	static int lifecnt;
	/**
	 * TapTrue is set by explode when lives remain. The next touch in ccTouchesBegan then triggers
	 * the respawn, and Cargen clears it again.
	 */
	static boolean TapTrue;
	
	/**
	 * Precondition: scene() must already have created hdlayer, scoreLayer and controller and
	 * stored midlet. This constructor adds children to those layers and reads midlet.adView.
	 */
	public GameLayer(){
		
		s = CCDirector.sharedDirector().winSize();
		/*
		 * SCALE DETECTION
		 */
		
		scalex = s.getWidth() / 720;
		scaley = s.getHeight() / 1280;
		
		
		ran = new Random();
        // nextInt() % 5 lies between -4 and 4, so Math.abs folds it to 0..4. The values 1 to 4 are
        // each reached from two remainders, and 0 from one.
        roadslant=Math.abs(ran.nextInt() % 5);
        
        // The two fixed small screens get a shorter level. Both lengths move the progress marker
        // the same 268 track units; see the marker update in thread.
        if(s.getWidth()==320 &&  s.getHeight()==480 || s.getWidth()==240 &&  s.getHeight()==320 )
        	levellength=120;
        else
        	levellength=160;
        
        // These values are reset here because they are static and still hold whatever the previous
        // scene left in them.
        percent = 100;
    	fuelcargenflag=true;
    	levelfailedflag=false;
    	// scorecnt starts from totalscore, so the score carries into the next level. nextlvl
    	// stores the running score into totalscore before it builds the new scene.
    	scorecnt = totalscore;
		circlePaintresease=true;
		general_collide=false;
       
		// The one-up sprite is created here but joins hdlayer only when thread spawns it.
		oneupcar=CCSprite.sprite(TextureLoadingLayer.oneupicon);
		if(!(	(s.getWidth()==320 &&  s.getHeight()==480)
			|| (s.getWidth()==240 &&  s.getHeight()==320)))
		{
			oneupcar.setScale(scalex);
		}
		
		
		
		
		
		circlePaint=CCSprite.sprite(TextureLoadingLayer.steringTex);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			// On the small screens sprites keep their pixel size. The wheel sits flush with the
			// right edge, and its y is 20*scalex, about 8.9 on a 320-wide screen.
			circlePaint.setPosition(s.getWidth()-circlePaint.getContentSize().width/2,20*scalex);
		}
		else
		{
			circlePaint.setScale(scalex);
			circlePaint.setPosition(s.getWidth()-(circlePaint.getContentSize().width*scalex/2),20*scalex);
		}
		controller.addChild(circlePaint,2);
		
		// In motion mode the wheel is hidden, and ccTouchesBegan and ccTouchesMoved ignore it.
		if(SplashLayer.motion)
        	circlePaint.setVisible(false);
		
		
		
		// nitro is the idle nitro button. nitro1, created next at the same spot, is the engaged
		// overlay that thread shows while nitroTap is true.
		nitro=CCSprite.sprite(TextureLoadingLayer.boom0Tex);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			nitro.setPosition(nitro.getContentSize().width/2,nitro.getContentSize().height/2);
		}
		else
		{
			nitro.setScale(scalex);
			nitro.setPosition(nitro.getContentSize().width*scalex/2,nitro.getContentSize().height*scalex/2);
		}
		nitro.setVisible(true);
		controller.addChild(nitro,2);
		
		nitro1=CCSprite.sprite(TextureLoadingLayer.boom1Tex);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			nitro1.setPosition(nitro1.getContentSize().width/2,nitro1.getContentSize().height/2);
		}
		else
		{
			nitro1.setScale(scalex);
			nitro1.setPosition(nitro1.getContentSize().width*scalex/2,nitro1.getContentSize().height*scalex/2);
		}
		nitro1.setVisible(false);
		controller.addChild(nitro1,2);
		
		// The road texture cycles with the level: level 1 uses roadTex1 and level 5 uses roadTex5,
		// then level 6 starts over at roadTex1. Both tiles use the same texture.
		if(level%5 == 0){
			_road3 = CCSprite.sprite(TextureLoadingLayer.roadTex5);
		}else if(level%5 == 1){
			_road3 = CCSprite.sprite(TextureLoadingLayer.roadTex1);
		}else if(level%5 == 2){
			_road3 = CCSprite.sprite(TextureLoadingLayer.roadTex2);
		}else if(level%5 == 3){
			_road3 = CCSprite.sprite(TextureLoadingLayer.roadTex3);
		}else if(level%5 == 4){
			_road3 = CCSprite.sprite(TextureLoadingLayer.roadTex4);
		}
		if(!(	(s.getWidth()==320 &&  s.getHeight()==480)
			|| (s.getWidth()==240 &&  s.getHeight()==320)))
		{
			_road3.setScaleX(scalex);
			_road3.setScaleY(scaley);
		}
		
		// With the anchor at the bottom centre, y is the tile's bottom edge. _road3 starts at 0
		// and _road4 one screen height above it, so the two stack into a continuous strip.
		_road3.setAnchorPoint(0.5f,0.0f);         
		_road3.setPosition(s.width/2,0);
		hdlayer.addChild(_road3);
		if(level%5 == 0){
			_road4 = CCSprite.sprite(TextureLoadingLayer.roadTex5);
		}else if(level%5 == 1){
			_road4 = CCSprite.sprite(TextureLoadingLayer.roadTex1);
		}else if(level%5 == 2){
			_road4 = CCSprite.sprite(TextureLoadingLayer.roadTex2);
		}else if(level%5 == 3){
			_road4 = CCSprite.sprite(TextureLoadingLayer.roadTex3);
		}else if(level%5 == 4){
			_road4 = CCSprite.sprite(TextureLoadingLayer.roadTex4);
		}
		if(!(	(s.getWidth()==320 &&  s.getHeight()==480)
			|| (s.getWidth()==240 &&  s.getHeight()==320)))
		{
			_road4.setScaleX(scalex);
			_road4.setScaleY(scaley);
		}
		_road4.setAnchorPoint(0.5f,0.0f);
		_road4.setPosition(s.width/2,s.getHeight());
		hdlayer.addChild(_road4);
		
		// Fuel pickups are scaled by scaley on the larger screens and are added to hdlayer when
		// thread spawns them.
		fuelcar=CCSprite.sprite(TextureLoadingLayer.fuelTex);
		if(!(	(s.getWidth()==320 &&  s.getHeight()==480)
			|| (s.getWidth()==240 &&  s.getHeight()==320)))
		{
			fuelcar.setScale(scaley);
		}
		
		// The player car rests one third of the way up the screen, lifted by half its scaled
		// height. Cargen and ccTouchesMoved recompute the same y.
		_car=CCSprite.sprite(TextureLoadingLayer.playerCarTex);
		
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			_car.setPosition(s.width/2,s.getHeight()/3 +_car.getContentSize().height/2);
		}
		else
		{
			_car.setScale(scaley);
			_car.setPosition(s.width/2,s.getHeight()/3 +  _car.getContentSize().height*scaley/2);
		}
		// A z-order of 1000 keeps the player car above the road tiles, the enemies and the pickups
		// in hdlayer.
		hdlayer.addChild(_car,1000);
		
		// This resting position is the anchor for wheel steering, which adds the drag distance to
		// car_endpos.x.
		car_endpos = _car.getPosition();
		
		if(s.getWidth()==320 &&  s.getHeight()==480){
			speed=12;
		}
		else if(s.getWidth()==240 &&  s.getHeight()==320)
		{
			speed=8; 
		}
		else
		{
			// The base speed scales with height. For example, 1280 high gives 24 px per frame, and
			// 800 high gives (int)(24*0.625) = 15.
			speed=(int) (24f * scaley);
		}
		 
		hud=CCSprite.sprite(TextureLoadingLayer.hudTex);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			hud.setPosition(s.getWidth()/2,s.getHeight()-hud.getContentSize().height/2);
		}
		else
		{
			hud.setScaleX(scalex);
			hud.setScaleY(scaley);
			hud.setPosition(s.getWidth()/2, s.getHeight() - hud.getContentSize().height*scaley/2);
		}
		scoreLayer.addChild(hud);
		
		fuelbg=CCSprite.sprite(TextureLoadingLayer.fuelbgTex);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			// The fuel gauge background sits at the right edge, directly under the HUD bar. The
			// clip and the progress timer below use the same position so that they overlap it.
			fuelbg.setPosition(s.getWidth()-fuelbg.getContentSize().width/2,s.getHeight()-hud.getContentSize().height - fuelbg.getContentSize().height/2);
		}
		else
		{
			fuelbg.setScaleX(scalex);
			fuelbg.setScaleY(scaley);
			fuelbg.setPosition(s.getWidth()-(fuelbg.getContentSize().width*scalex/2),s.getHeight()-(hud.getContentSize().height*scaley) - (fuelbg.getContentSize().height*scaley/2));
		}
		scoreLayer.addChild(fuelbg);
		
		fuelsetclip=CCSprite.sprite(TextureLoadingLayer.fuelsetclipTex);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			fuelsetclip.setPosition(s.getWidth()-fuelsetclip.getContentSize().width/2,s.getHeight()-hud.getContentSize().height - fuelsetclip.getContentSize().height/2);
		}
		else
		{
			fuelsetclip.setScaleX(scalex);
			fuelsetclip.setScaleY(scaley);
			fuelsetclip.setPosition(s.getWidth()-(fuelsetclip.getContentSize().width*scalex/2),s.getHeight()-(hud.getContentSize().height*scaley) - (fuelsetclip.getContentSize().height*scaley/2));
		}
		scoreLayer.addChild(fuelsetclip);
		
		//pause button
		pause=CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.pauseTex), CCSprite.sprite( TextureLoadingLayer.pauseTex), null,this, "MenuTap" );
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			pause.setPosition(pause.getContentSize().width/2,s.getHeight()-pause.getContentSize().height/2);
		}
		else
		{
			pause.setScale(scaley);
			pause.setPosition(pause.getContentSize().width*scaley/2,s.getHeight()-(pause.getContentSize().height*scaley/2));
		}
		// Putting the menu at the origin makes its item positions equal to scoreLayer coordinates.
		CCMenu pausebtn = CCMenu.menu( pause );
        pausebtn.setPosition( CGPoint.zero() );
        scoreLayer.addChild( pausebtn );
		
		// The progress timer draws the fuel level over fuelbg. Its percentage is updated from
		// percent in thread.
		fuelTimer=CCProgressTimer.progress(TextureLoadingLayer.fuellevelTex);
        if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
        {
        	fuelTimer.setPosition(s.getWidth()-fuelTimer.getContentSize().width/2, s.getHeight()-hud.getContentSize().height - fuelTimer.getContentSize().height/2);
        }
        else
        {
        	fuelTimer.setScaleX(scalex);
        	fuelTimer.setScaleY(scaley);
        	fuelTimer.setPosition(s.getWidth()-( fuelTimer.getContentSize().width * scalex/2), s.getHeight()-(hud.getContentSize().height*scaley)-(fuelTimer.getContentSize().height*scaley/2));
        }
        fuelTimer.setType(4);
        fuelTimer.setPercentage(percent);
        
        scoreLayer.addChild(fuelTimer);
        
        // checkpoint is the progress track at the top left under the HUD. Its child tracklengthcar
        // climbs it as cnt grows.
        checkpoint=CCSprite.sprite(TextureLoadingLayer.checkpointTex);
        if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
        {
        	checkpoint.setPosition(checkpoint.getContentSize().width/2,s.getHeight()-hud.getContentSize().height - checkpoint.getContentSize().height/2);
        }
        else
        {
        	checkpoint.setScaleX(scalex);
        	checkpoint.setScaleY(scaley);
        	checkpoint.setPosition(checkpoint.getContentSize().width*scalex/2,s.getHeight()-(hud.getContentSize().height*scaley)-(checkpoint.getContentSize().height*scaley/2));
        }
        
		scoreLayer.addChild(checkpoint);
		
		tracklengthcar=CCSprite.sprite(TextureLoadingLayer.user_pointTex);
		if(s.getWidth()==320 &&  s.getHeight()==480)
		{
			tracklengthcar.setPosition(checkpoint.getContentSize().width/2,12);
		}
		else if(s.getWidth()==240 &&  s.getHeight()==320)
		{
			tracklengthcar.setPosition(checkpoint.getContentSize().width/2,5);
		}
		else
		{
		    tracklengthcar.setPosition(checkpoint.getContentSize().width/2,25);
		}
		checkpoint.addChild(tracklengthcar);
		
		// The indicator is a child of checkpoint, so it is placed in the track's own coordinates.
		// thread moves it beside tracklengthcar when a pickup spawns.
		fuelindicator=CCSprite.sprite(TextureLoadingLayer.fuelindicatorTex);
		if(s.getWidth()==320 &&  s.getHeight()==480)
		{
		fuelindicator.setPosition(checkpoint.getContentSize().width/2-10,35);
		}
		else if(s.getWidth()==240 &&  s.getHeight()==320)
		{
			fuelindicator.setPosition(checkpoint.getContentSize().width/2-10,15);
		}
		else
		{
		    fuelindicator.setPosition(checkpoint.getContentSize().width/2-10,100);
		}
		checkpoint.addChild(fuelindicator);
		
		fuelindicator.setVisible(false);
		
		fuelicon=CCSprite.sprite(TextureLoadingLayer.fuelTex1);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			fuelicon.setPosition(s.getWidth()-fuelicon.getContentSize().width/2,s.getHeight()-hud.getContentSize().height-fuelbg.getContentSize().height - fuelicon.getContentSize().height/2);
		}
		else
		{
			fuelicon.setScale(scaley);
			fuelicon.setPosition(s.getWidth()-(fuelicon.getContentSize().width*scaley/2), (s.getHeight()-(hud.getContentSize().height*scaley)-(fuelbg.getContentSize().height*scaley) - (fuelicon.getContentSize().height*scaley/2)));
			
		}
		scoreLayer.addChild(fuelicon);
		
		scoreText=CCLabel.makeLabel("Score", "", 50*scalex);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			scoreText.setPosition(s.getWidth()-scoreText.getContentSize().width/2-10*scalex, s.getHeight()-scoreText.getContentSize().height/2);
		}
		else
		{
			scoreText.setPosition(s.getWidth()-(scoreText.getContentSize().width/2)-10*scaley, (s.getHeight()-(scoreText.getContentSize().height*scaley/2)));
		}
		scoreLayer.addChild(scoreText);
		
		// The score is right-aligned in a 250x50 box scaled by the screen, so the digits grow
		// leftward as the score gets longer.
		score=CCLabel.makeLabel(""+scorecnt, CGSize.make(250*scalex, 50*scaley), CCLabel.TextAlignment.RIGHT, "", 50*scaley);
		if(s.getWidth()==320 &&  s.getHeight()==480)
		{
			score.setPosition(s.getWidth()-scoreText.getContentSize().width/2-70*scalex-5, s.getHeight()-scoreText.getContentSize().height-score.getContentSize().height/2+10*scaley);
		}
		else if(s.getWidth()==240 &&  s.getHeight()==320)
		{
			score.setPosition(s.getWidth()-scoreText.getContentSize().width/2-70*scalex-5, s.getHeight()-scoreText.getContentSize().height-score.getContentSize().height/2+10*scaley);
		}
		else
		{
			score.setPosition(s.getWidth()-scoreText.getContentSize().width/2-70*scalex, s.getHeight()-scoreText.getContentSize().height-score.getContentSize().height/2+10*scaley);
		}
		scoreLayer.addChild(score);
		
		// The life icon sits just left of the screen centre and the "X n" count just right of it,
		// both on the vertical middle of the HUD bar.
		lifeiconLabel=CCSprite.sprite(TextureLoadingLayer.oneupicon1);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			lifeiconLabel.setPosition(s.getWidth()/2-lifeiconLabel.getContentSize().width*1.25f/2, s.getHeight()-hud.getContentSize().height/2);
		}
		else
		{
			lifeiconLabel.setPosition(s.getWidth()/2-lifeiconLabel.getContentSize().width*1.25f/2, s.getHeight()-hud.getContentSize().height*scaley/2);
		}
		scoreLayer.addChild(lifeiconLabel);
		life=CCLabel.makeLabel("X "+lifecnt, "", 50*scaley);
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
		{
			life.setPosition(s.getWidth()/2+life.getContentSize().width*1.25f/2, s.getHeight()-hud.getContentSize().height/2);
		}
		else
		{
			life.setPosition(s.getWidth()/2+life.getContentSize().width*1.25f/2, s.getHeight()-hud.getContentSize().height*scaley/2);
		}
		scoreLayer.addChild(life);
		
		// runner is the start countdown. It plays three frames over three seconds, and startGame
		// hides it.
		runner = CCSprite.sprite(TextureLoadingLayer.threeTex);
		runner.setScale(scaley);
		runner.setVisible(true);
		// The y is raised by the ad view's height because scene() shifts scoreLayer down by that
		// amount. This keeps the countdown at the true screen centre.
		runner.setPosition(s.getWidth()/2,s.getHeight()/2 + midlet.adView.getHeight());
		scoreLayer.addChild(runner);
		
		//pause menu
		
		submenubg=CCSprite.sprite(TextureLoadingLayer.leveloverscreen1Tex);
		if(!(	(s.getWidth()==320 &&  s.getHeight()==480)
			|| (s.getWidth()==240 &&  s.getHeight()==320)))
		{
			submenubg.setScaleX(scalex);
	        submenubg.setScaleY(scaley);
		}
		submenubg.setPosition(CGPoint.ccp(s.getWidth()/2, s.getHeight()/2));
        scoreLayer.addChild(submenubg);

        // The three pause buttons sit in a row: try again to the left of centre, resume at centre,
        // and controls to the right, with a 40*scalex gap on each side.
        tryagain1 = CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.newgame1Tex), CCSprite.sprite( TextureLoadingLayer.newgame_selTex), null,this, "MenuTap" );
        tryagain1.setPosition(((submenubg.getContentSize().width/2)-tryagain1.getContentSize().width-40*scalex), (submenubg.getContentSize().height/2)-(tryagain1.getContentSize().height/2));
        
        resume = CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.resumeTex), CCSprite.sprite( TextureLoadingLayer.resume1Tex), null,this, "MenuTap" );
        resume.setPosition(submenubg.getContentSize().width/2,(submenubg.getContentSize().height/2)-(resume.getContentSize().height/2));
        
        controls = CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.controlsTex), CCSprite.sprite( TextureLoadingLayer.controls1Tex), null,this, "MenuTap" );
        controls.setPosition(submenubg.getContentSize().width/2 + controls.getContentSize().width + 40*scalex , (submenubg.getContentSize().height/2)-(controls.getContentSize().height/2));


        // The panel starts hidden. The pause branch of MenuTap shows it together with these three
        // items.
        pausedmenu=CCMenu.menu(tryagain1,resume,controls);
        pausedmenu.setPosition(CGPoint.zero());
        submenubg.addChild(pausedmenu);
        submenubg.setVisible(false);
        
        
        // This menu holds the control-choice items and the sound toggle pair. All of them start
        // hidden, and MenuTap shows them in the pause and controls branches.
        touch = CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.joystikTex), CCSprite.sprite( TextureLoadingLayer.joystikTex), null,this, "MenuTap" );
        if(s.getWidth()==320 &&  s.getHeight()==480)
		{
        	touch.setPosition(submenubg.getContentSize().width/2,(submenubg.getContentSize().height/2)-50);
		}
		else if(s.getWidth()==240 &&  s.getHeight()==320)
		{
			touch.setPosition(submenubg.getContentSize().width/2,(submenubg.getContentSize().height/2)-35);
		}
		else
		{
	        touch.setPosition(submenubg.getContentSize().width/2,(submenubg.getContentSize().height/2)-100);
		}
        touch.setVisible(false);
       
        motionsensor = CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.msTex), CCSprite.sprite( TextureLoadingLayer.msTex), null,this, "MenuTap" );
        motionsensor.setPosition((submenubg.getContentSize().width/2),(submenubg.getContentSize().height/2));
        motionsensor.setVisible(false);
        
        close_but = CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.close_butTex), CCSprite.sprite( TextureLoadingLayer.close_butTex), null,this, "MenuTap" );
        close_but.setPosition(submenubg.getContentSize().width-(close_but.getContentSize().width*3/4) , submenubg.getContentSize().height-(close_but.getContentSize().height*7/8));
        close_but.setVisible(false);
        
        // soundon and soundoff share the top-left spot. The pause branch shows only the one that
        // matches SplashLayer.soundflag.
        soundon=CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.sonTex), CCSprite.sprite( TextureLoadingLayer.sonTex), null,this, "MenuTap" );
        soundon.setPosition(soundon.getContentSize().width*3/4 , submenubg.getContentSize().height-(soundon.getContentSize().height*7/8));
        soundon.setVisible(false);
             
        soundoff=CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.soffTex), CCSprite.sprite( TextureLoadingLayer.soffTex), null,this, "MenuTap" );
        soundoff.setPosition(soundoff.getContentSize().width*3/4 , submenubg.getContentSize().height-(soundoff.getContentSize().height*7/8));
        soundoff.setVisible(false);
        
        pausedtext=CCSprite.sprite(TextureLoadingLayer.pausedTex);
        if(s.getWidth()==320 &&  s.getHeight()==480)
		{
        	pausedtext.setPosition((submenubg.getContentSize().width/2), (submenubg.getContentSize().height-40));

		}
		else if(s.getWidth()==240 &&  s.getHeight()==320)
		{
			pausedtext.setPosition((submenubg.getContentSize().width/2), (submenubg.getContentSize().height-30));
		}
		else 
		{
        	pausedtext.setPosition((submenubg.getContentSize().width/2), (submenubg.getContentSize().height-120));
		}
        pausedtext.setVisible(false);
        submenubg.addChild(pausedtext);
        
         
        controlmenu=CCMenu.menu(touch,motionsensor,close_but,soundon,soundoff);
        controlmenu.setPosition(CGPoint.zero());
        submenubg.addChild(controlmenu);

        car_blink = CCSequence.actions(CCFadeOut.action(0.1f),CCFadeIn.action(0.1f)); 

        // The blast sheet is a grid of two columns by four rows of 110x110 cells with 2 px
        // margins. Columns start at x 2 and 114, and rows at y 2, 114, 226 and 338.
        bframe1 = CCSpriteFrame.frame(TextureLoadingLayer.blastspriteframeTex, CGRect.make(2, 2, 110, 110), CGPoint.zero());
        bframe2 = CCSpriteFrame.frame(TextureLoadingLayer.blastspriteframeTex, CGRect.make(114, 2, 110, 110), CGPoint.zero());
        bframe3 = CCSpriteFrame.frame(TextureLoadingLayer.blastspriteframeTex, CGRect.make(2, 114, 110, 110), CGPoint.zero());
        bframe4 = CCSpriteFrame.frame(TextureLoadingLayer.blastspriteframeTex, CGRect.make(114, 114, 110, 110), CGPoint.zero()); 
        bframe5 = CCSpriteFrame.frame(TextureLoadingLayer.blastspriteframeTex, CGRect.make(2, 226, 110, 110), CGPoint.zero());
        bframe6 = CCSpriteFrame.frame(TextureLoadingLayer.blastspriteframeTex, CGRect.make(114, 226, 110, 110), CGPoint.zero());
        bframe7 = CCSpriteFrame.frame(TextureLoadingLayer.blastspriteframeTex, CGRect.make(2, 338, 110, 110), CGPoint.zero());
        bframe8 = CCSpriteFrame.frame(TextureLoadingLayer.blastspriteframeTex, CGRect.make(114, 338, 110, 110), CGPoint.zero()); 
        
        // blast starts on the first frame. explode attaches it to the car and loops all eight
        // frames.
        blast=CCSprite.sprite(bframe1);

		// The countdown uses three 89x105 frames from the runner sheet. Played over 3 seconds by
		// CCAnimate, each frame shows for one second.
		CCAnimation anim1 = CCAnimation.animation("", 1f);
		anim1.addFrame(TextureLoadingLayer.runnerTex, CGRect.make(2, 109, 89, 105));
		anim1.addFrame(TextureLoadingLayer.runnerTex, CGRect.make(93, 2, 89, 105));
		anim1.addFrame(TextureLoadingLayer.runnerTex, CGRect.make(2, 2, 89, 105));
		
		CCFiniteTimeAction ani = CCAnimate.action(3f, anim1, false);
		runner.runAction(ani);
		
		setIsTouchEnabled(true);
		// The game logic starts only after the same three seconds the countdown takes.
		this.runAction(CCSequence.actions(CCDelayTime.action(3),CCCallFunc.action(this, "startGame")));
	}
	/**
	 * Creates the helper layers before the GameLayer itself, because the constructor adds children
	 * to them. Children added later draw on top, so the HUD and the controls cover the road.
	 */
	public static CCScene scene(PelvaTec mid ) 
    {
            midlet=mid;
            CCScene g =  CCScene.node();
            scoreLayer = CCLayer.node();
            hdlayer = CCLayer.node();
            controller = CCLayer.node();
            gameLayer= new GameLayer();
            g.addChild(gameLayer);
            g.addChild(hdlayer);
            // The HUD layer moves down by the ad view's height, so sprites laid out from the
            // screen top sit below the ad.
            scoreLayer.setPosition(0, -midlet.adView.getHeight());
            g.addChild(scoreLayer);
            g.addChild(controller);
            
            return g;
    }
	
	/**
	 * Starts the in-game music on a loop and preloads the click, lose and win effects. With sound
	 * off, the music is paused at once rather than never started.
	 */
	public void onEnter()
	{
		super.onEnter();
		context =CCDirector.sharedDirector().getActivity();
		SoundEngine.sharedEngine().preloadSound(context, R.raw.in_game);
		SoundEngine.sharedEngine().playSound(context, R.raw.in_game, true);
		
		SoundEngine.sharedEngine().preloadEffect(context, R.raw.buttonclick);
		SoundEngine.sharedEngine().preloadEffect(context, R.raw.loose);
		SoundEngine.sharedEngine().preloadEffect(context, R.raw.win);

		if(!SplashLayer.soundflag)
		{
			SoundEngine.sharedEngine().pauseSound();
		}
		
		// Android views may be changed only on the UI thread, so the ad's visibility is set
		// through runOnUiThread.
		CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable()
        {
            public void run()
            {
                    midlet.adView.setVisibility(View.VISIBLE);
            }
          }
        );
	}
	
	
	/**
	 * Runs three seconds after construction. It hides the countdown, creates one Element per enemy
	 * slot and places it, enables tilt input in motion mode, and schedules thread to run every
	 * frame.
	 */
	public void startGame(){
		
		
		runner.setVisible(false);
		for(int i=0;i<3;i++){
			element[i] = new Element(this);
			EnemyCarGen(i);
		}
		if(SplashLayer.motion){
        	setIsAccelerometerEnabled( true );
		}
		
		this.schedule("thread");
	}
	
	/**
	 * Single handler for every menu item. Items such as newgame, nextlvl and submit stay null
	 * until LevelFailed or LevelCleared creates them, and equals against null is false, so they
	 * never match before then.
	 */
	public void MenuTap(Object sender) 
    {
            // A full restart. _road4.removeAllChildren drops a finish line left on the tile, and
            // the director is resumed so the new scene runs even if it was paused.
            if (sender.equals(newgame)) 
            {
				levelfailed = false;
            	pauseflag=false;	
            	percent = 100;
            	scorecnt = 0;
            	totalscore = 0;
            	lifecnt=10;
    			_road4.removeAllChildren(true);
                level=1;
                cnt = 0;
                if(SplashLayer.soundflag)
                	SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
                CCScene scene = GameLayer.scene(midlet);
                CCDirector.sharedDirector().replaceScene(scene);
    			CCDirector.sharedDirector().resume();
            }else if(sender.equals(mainmenu)){
            	percent = 100;
            	scorecnt=0;
            	totalscore=0;
            	level=1;
            	lifecnt=10;
            	pauseflag=false;
    			levelfailed = false;
                if(SplashLayer.soundflag)
                SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
                CCScene scene = SplashLayer.mainMenuScene(midlet);
                CCDirector.sharedDirector().replaceScene(scene);
    			CCDirector.sharedDirector().resume();
            }
            else if(sender.equals(nextlvl)){
            	
            	level++;
            	percent = 100;
    			totalscore = scorecnt;
            	if(SplashLayer.soundflag)
                SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
            	CCScene scene = GameLayer.scene(midlet);
                CCDirector.sharedDirector().replaceScene(scene);
            }
            else if (sender.equals(touch)) 
            {
            	if(pauseflag==true)
            	{
            		SplashLayer.motion = false;
            		circlePaint.setVisible(true);
            		setIsAccelerometerEnabled( false );
                     touch.setVisible(false);
                     motionsensor.setVisible(false);
                     pause.setVisible(true);
                     pausedtext.setVisible(true);
                     pausedtext.setVisible(false);
                     pauseflag=false;
                     submenubg.setVisible(false);
                     if(SplashLayer.soundflag){
                    	 SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
                    	 SoundEngine.sharedEngine().resumeSound();
                     }
                     CCDirector.sharedDirector().resume();
            	}
            } 
            else if (sender.equals(motionsensor)) 
            {
            	if(pauseflag==true)
            	{
            		SplashLayer.motion = true;
            		circlePaint.setVisible(false);
            		setIsAccelerometerEnabled( true );
                     touch.setVisible(false);
                     motionsensor.setVisible(false);
                     pause.setVisible(true);
                     pausedtext.setVisible(false);
                     pauseflag=false;
                     submenubg.setVisible(false);
                     if(SplashLayer.soundflag){
                    	 SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
                    	 SoundEngine.sharedEngine().resumeSound();
                     }
                     CCDirector.sharedDirector().resume();
            	}
           } 
           else if (sender.equals(close_but)) 
           {
           	if(pauseflag==true)
           	{ 
            		 touch.setVisible(false);
                     motionsensor.setVisible(false);
                     pause.setVisible(true);
                     pausedtext.setVisible(false);
                     pauseflag=false;
                     submenubg.setVisible(false);
                     close_but.setVisible(false);
                     if(SplashLayer.soundflag){
                    	 SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
                    	 SoundEngine.sharedEngine().resumeSound();
                     }
                     CCDirector.sharedDirector().resume();
           	}
          } 
           
           else if (sender.equals(controls)) 
           {
           	if(pauseflag==true)
           	{ 
            		touch.setVisible(true);
                    motionsensor.setVisible(true);
                    controls.setVisible(false);
                    tryagain1.setVisible(false);
                    resume.setVisible(false);
                    if(SplashLayer.soundflag)
                    	 SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
           	}
          } 
           else if (sender.equals(resume)) 
           {
           	if(pauseflag==true)
           	{ 
           		pause.setVisible(true);
                pausedtext.setVisible(false);
                pauseflag=false;
                submenubg.setVisible(false);
                CCDirector.sharedDirector().resume();
                if(SplashLayer.soundflag)
                {
                	SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
               	 	SoundEngine.sharedEngine().resumeSound();
                }
            
           	}
          } 
           else if (sender.equals(tryagain1)) 
           {
        	    percent = 100;
            	scorecnt=0;
            	totalscore=0;
            	level=1;
            	lifecnt=10;
            	cnt = 0;
        	   	_road4.removeAllChildren(true);
               	pauseflag=false;
               	levelfailed = false;
           	    CCScene scene = GameLayer.scene(midlet);
           	    CCDirector.sharedDirector().replaceScene(scene);
           	    CCDirector.sharedDirector().resume();
                if(SplashLayer.soundflag)
               	 SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
                
           	
          } 
            else if (sender.equals(pausemenubut)) 
            {

                    // The button bounces up to 1.2 times and back, each step 0.1 s. The CCCallFunc
                    // at the end then pauses the director, so the pause waits until the animation
                    // has finished.
                    CCFiniteTimeAction act1 = CCEaseBounceIn.action(CCScaleTo.action( 0.1f, 1.2f*scalex ));
                    CCFiniteTimeAction act2 = CCEaseBounceIn.action(CCScaleTo.action( 0.1f, 1f*scalex ));

                    CCFiniteTimeAction act3 = CCSequence.actions( act1,act2,
                      CCCallFunc.action(this,"pausedgame" ));
                  
                    
              
                    pausemenubut.runAction( act3);
                    menu1.setVisible(true);
                    menu.setVisible(true);
                    if(SplashLayer.soundflag)
                    	 SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
            }
            else if (sender.equals(play)) 
            {
                    CCDirector.sharedDirector().resume();
                    menu.setVisible(false);
                    menu1.setVisible(true);
            } 
            else if (sender.equals(submit)) 
            {
            	if(SplashLayer.soundflag)
                	SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
                call_submit();
            }
            
            else if (sender.equals(soundon)) 
            {
                    SplashLayer.soundflag=false;
                    soundon.setVisible(false);
                    soundoff.setVisible(true);
            } else if (sender.equals(soundoff)) 
            {
                    SplashLayer.soundflag=true;
                    soundoff.setVisible(false);
                    soundon.setVisible(true);
                    if(SplashLayer.soundflag)
                    	 SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
            }  
            else if(sender.equals(pause))
            {
            	if(SplashLayer.soundflag){
            		SoundEngine.sharedEngine().playEffect(context, R.raw.buttonclick);
            		SoundEngine.sharedEngine().pauseSound();
            	}
            	
            	
            	touch.setVisible(false);
     	        motionsensor.setVisible(false);
     	        close_but.setVisible(true);
     	        if(SplashLayer.soundflag){
     	        	soundon.setVisible(true);
         	        soundoff.setVisible(false);
     	        }else{
     	        	soundoff.setVisible(true);
         	        soundon.setVisible(false);
     	        }
         	        
     	        submenubg.setVisible(true);
     	        pausedtext.setVisible(true);
     	        controls.setVisible(true);
     	        tryagain1.setVisible(true);
     	        resume.setVisible(true);
     	        pause.setVisible(false);
     	        pauseflag=true;
     	        
     	        // While the director is paused, thread and all actions stop. MenuTap still runs,
     	        // because the panel's menu handles touches.
     	        CCDirector.sharedDirector().pause();
            }
    	}
	
	
	
	/**
	 * A Toast must be created on the UI thread, so it is posted through runOnUiThread.
	 */
	public void showToast() {
		  CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		      Toast.makeText(CCDirector.sharedDirector().getActivity(),"No Internet Connection Available", Toast.LENGTH_SHORT).show();
		    }
		  });
		}
    /**
     * enterName is called through runOnUiThread, so whatever it shows is created on the UI thread.
     */
    public void call_submit(){
    	CCDirector.sharedDirector().getActivity().runOnUiThread(new Runnable() {
		    public void run() {
		    	midlet.enterName();
				
		    }
		  });
    }
	/**
	 * Target of the CCCallFunc at the end of the pausemenubut animation.
	 */
	public void pausedgame(){
	
	      CCDirector.sharedDirector().pause();
     
	}

	/**
	 * Runs on a collision. All three enemies are stopped and sent up to x+50, 200 px above the
	 * screen, over one second. Enemy k is then tilted by rot and given the same move again, so it
	 * leaves too.
	 */
	public  void Reset(int k,int rot){
		for(int i=0; i<3; i++){
				
			element[i].car[element[i].gen1].stopAllActions();
			element[i].car[element[i].gen1].runAction(CCMoveTo.action(1, CGPoint.make(element[i].car[element[i].gen1].getPosition().x + 50, s.getHeight() + 200)));
		}
		element[k].car[element[k].gen1].setRotation(rot);
		element[k].car[element[k].gen1].runAction(CCMoveTo.action(1, CGPoint.make(element[k].car[element[k].gen1].getPosition().x + 50, s.getHeight() + 200)));
	}
	
	/**
	 * Arms the respawn tap, the same as the else branch of explode.
	 */
	public void Tapreset(){
		TapTrue = true;
	}
	/**
	 * Respawn after a crash. hdlayer and the pickups were paused at the hit, so they are resumed
	 * here. The try/catch swallows any exception from the pickup sprites. The car returns to its
	 * rest position, and all three enemies are replaced by fresh Elements.
	 */
	public void Cargen(){
		blast.setVisible(false);
		hdlayer.resumeSchedulerAndActions();
		try
		{
			oneupcar.resumeSchedulerAndActions();
			fuelcar.resumeSchedulerAndActions();
		}
		catch(Exception e)
		{
			
		}
		// The same rest position as the constructor computes, so steering from car_endpos stays
		// consistent.
		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
			_car.setPosition(s.width/2, s.getHeight()/3 +_car.getContentSize().height/2);
		else
			_car.setPosition(s.width/2, s.getHeight()/3 +  _car.getContentSize().height*scaley/2);
		for(int i=0;i<3;i++){
			element[i].car[element[i].gen1] = null;
			element[i] = new Element(this);
			EnemyCarGen(i);
		}
		
		// general_collide was cleared by ccTouchesBegan before it queued this call. Clearing these
		// flags resumes fuel drain, scoring and steering.
		levelfailedflag = false;
	
		TapTrue = false;
		}
	/**
	 * Freezes the three enemies and the fuel pickup, both their actions and their scheduled
	 * selectors. Used before the level fails or is cleared.
	 */
	public void stopEnemyCars(){
		for(int i=0;i<3;i++){
			element[i].car[element[i].gen1].stopAllActions();
			element[i].car[element[i].gen1].unscheduleAllSelectors();
		}
		fuelcar.stopAllActions();
		fuelcar.unscheduleAllSelectors();
	}
	
	/**
	 * Per-frame game step. It drains fuel and spawns pickups, scrolls the road, runs the curve
	 * script, moves the progress marker, scores, tests collisions and pickups, checks the finish,
	 * and recycles enemies.
	 */
	public void thread(float dt ){

	    	// On the small screens, fuel drains whenever scorecnt is a multiple of 42 or 43.
	    	// Counting up by one, 42 and 43 each drain a point, then 84 and 86. A +2 nitro step
	    	// can skip over a multiple.
	    	if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
	    	{
	    		
				// The block also runs on every frame where scorecnt stays on such a multiple, for
				// example while scoring is stopped after a crash. The levelfailedflag guard below
				// stops the fuel from draining in that case.
				if(scorecnt%42==0 | scorecnt%43==0){
					
					if(!levelfailedflag)
					percent--;
					
					fuelTimer.setPercentage(percent);
					if(percent<=30)
					{
						
					}
					// When fuel falls to 25 or to 15, a fuel pickup spawns in one of five lanes,
					// three screen heights above the top. It falls to below the screen over 3
					// seconds.
					if(percent==25||percent==15){
						int fuelcarrandom=Math.abs(ran.nextInt() % 5);
						int fuelcarposition=0;
						if(fuelcarrandom==0){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2,(s.height)*3 + fuelcar.getContentSize().height);
							else
								fuelcar.setPosition(s.width/2,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=0;
						}
						else if(fuelcarrandom==1){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2 - 70*scalex,(s.height)*3 + fuelcar.getContentSize().height);
							else
								fuelcar.setPosition(s.width/2 - 70*scalex,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=(int) (-15*scalex);
						}
						else if(fuelcarrandom==2){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2 - 70*scalex,(s.height)*3 + fuelcar.getContentSize().height);
							else
								fuelcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + fuelcar.getContentSize().height*scaley);
							
							fuelcar.setPosition(s.width/2 + 50*scalex,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=(int) (15*scalex);
						}
						else if(fuelcarrandom==3){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2 + 110*scalex,(s.height)*3 + fuelcar.getContentSize().height);
							else	
								fuelcar.setPosition(s.width/2 + 110*scalex,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=(int) (30*scalex);
						}
						else if(fuelcarrandom==4){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2 - 130*scalex,(s.height)*3 + fuelcar.getContentSize().height);
							else
								fuelcar.setPosition(s.width/2 - 130*scalex,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=(int) (-30*scalex);
						}
						// The indicator on the progress track is offset by a lane-dependent amount
						// from the player marker. This shows which lane the pickup is in.
						fuelindicator.setPosition(tracklengthcar.getPosition().x + fuelcarposition, tracklengthcar.getPosition().y + 10);
						fuelindicator.setVisible(true);
						fuelcar.setVisible(true);
						hdlayer.addChild(fuelcar);
						CCFiniteTimeAction move2 = CCMoveTo.action(3f,CGPoint.ccp(fuelcar.getPosition().x, 0 - fuelcar.getContentSize().height*2));
						fuelcar.runAction(move2);
	
					}
					// Out of fuel: the enemies and pickups are frozen, thread is unscheduled, and
					// LevelFailed runs after half a second.
					if(percent==0){
				    
						stopEnemyCars();
						this.unscheduleAllSelectors();
						hdlayer.unscheduleAllSelectors();
						scoreLayer.unscheduleAllSelectors();
						hdlayer.stopAllActions();
						
						try
						{
						oneupcar.stopAllActions();
						fuelcar.stopAllActions();
						}
						catch(Exception e)
						{
							
						}
						this.runAction(CCSequence.actions(CCDelayTime.action(0.5f),CCCallFunc.action(this,"LevelFailed")));
					}
					
					// A one-up spawns when cnt is 1, 41, 81 and so on, checked only when the drain
					// condition holds. It starts five screen heights up and falls for 5 seconds.
					if(cnt%40==1){
						
						// Clearing oneup lets the next collision with this pickup add exactly one
						// life.
						oneup=false;
						int oneuprandom=Math.abs(ran.nextInt() % 5);
						int oneupposition=0;
						if(oneuprandom==0){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2,(s.height)*5 + oneupcar.getContentSize().height);
							else
								oneupcar.setPosition(s.width/2,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=0;
						}
						else if(oneuprandom==1){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + oneupcar.getContentSize().height);
							else
								oneupcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=(int) (-15*scalex);
						}
						else if(oneuprandom==2){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + oneupcar.getContentSize().height);
							else
								oneupcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							
							oneupcar.setPosition(s.width/2 + 50*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=(int) (15*scalex);
						}
						else if(oneuprandom==3){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2 + 110*scalex,(s.height)*5 + oneupcar.getContentSize().height);
							else	
								oneupcar.setPosition(s.width/2 + 110*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=(int) (30*scalex);
						}
						else if(oneuprandom==4){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2 - 130*scalex,(s.height)*5 + oneupcar.getContentSize().height);
							else
								oneupcar.setPosition(s.width/2 - 130*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=(int) (-30*scalex);
						}
						fuelindicator.setPosition(tracklengthcar.getPosition().x + oneupposition, tracklengthcar.getPosition().y + 10);
						fuelindicator.setVisible(true);
						oneupcar.setVisible(true);
						hdlayer.addChild(oneupcar);
						CCFiniteTimeAction move2 = CCMoveTo.action(5f,CGPoint.ccp(oneupcar.getPosition().x, 0 - oneupcar.getContentSize().height*2));
						oneupcar.runAction(move2);
	
						
					}
				}
	    	}
	    	else
	    	{
	    		// Larger screens drain fuel at multiples of 50 or 51 instead of 42 or 43, which
	    		// matches their longer level. The rest of this block mirrors the small-screen
	    		// branch.
	    		if(scorecnt%50==0 | scorecnt%51==0){
					
					if(!levelfailedflag)
					percent--;
					
					fuelTimer.setPercentage(percent);
					if(percent<=30)
					{
						
					}
					if(percent==25||percent==15){
						int fuelcarrandom=Math.abs(ran.nextInt() % 5);
						int fuelcarposition=0;
						if(fuelcarrandom==0){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2,(s.height)*3 + fuelcar.getContentSize().height);
							else
								fuelcar.setPosition(s.width/2,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=0;
						}
						else if(fuelcarrandom==1){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2 - 70*scalex,(s.height)*3 + fuelcar.getContentSize().height);
							else
								fuelcar.setPosition(s.width/2 - 70*scalex,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=(int) (-15*scalex);
						}
						else if(fuelcarrandom==2){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2 - 70*scalex,(s.height)*3 + fuelcar.getContentSize().height);
							else
								fuelcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + fuelcar.getContentSize().height*scaley);
							
							fuelcar.setPosition(s.width/2 + 50*scalex,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=(int) (15*scalex);
						}
						else if(fuelcarrandom==3){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2 + 110*scalex,(s.height)*3 + fuelcar.getContentSize().height);
							else	
								fuelcar.setPosition(s.width/2 + 110*scalex,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=(int) (30*scalex);
						}
						else if(fuelcarrandom==4){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								fuelcar.setPosition(s.width/2 - 130*scalex,(s.height)*3 + fuelcar.getContentSize().height);
							else
								fuelcar.setPosition(s.width/2 - 130*scalex,(s.height)*3 + fuelcar.getContentSize().height*scaley);
							fuelcarposition=(int) (-30*scalex);
						}
						fuelindicator.setPosition(tracklengthcar.getPosition().x + fuelcarposition, tracklengthcar.getPosition().y + 10);
						fuelindicator.setVisible(true);
						fuelcar.setVisible(true);
						hdlayer.addChild(fuelcar);
						CCFiniteTimeAction move2 = CCMoveTo.action(3f,CGPoint.ccp(fuelcar.getPosition().x, 0 - fuelcar.getContentSize().height*2));
						fuelcar.runAction(move2);
	
					}
					if(percent==0){
				    
						stopEnemyCars();
						this.unscheduleAllSelectors();
						hdlayer.unscheduleAllSelectors();
						scoreLayer.unscheduleAllSelectors();
						hdlayer.stopAllActions();
						
						try
						{
						oneupcar.stopAllActions();
						fuelcar.stopAllActions();
						}
						catch(Exception e)
						{
							
						}
						this.runAction(CCSequence.actions(CCDelayTime.action(0.5f),CCCallFunc.action(this,"LevelFailed")));
					}
					
					if(cnt%40==1){
						
						oneup=false;
						int oneuprandom=Math.abs(ran.nextInt() % 5);
						int oneupposition=0;
						if(oneuprandom==0){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2,(s.height)*5 + oneupcar.getContentSize().height);
							else
								oneupcar.setPosition(s.width/2,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=0;
						}
						else if(oneuprandom==1){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + oneupcar.getContentSize().height);
							else
								oneupcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=(int) (-15*scalex);
						}
						else if(oneuprandom==2){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + oneupcar.getContentSize().height);
							else
								oneupcar.setPosition(s.width/2 - 70*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							
							oneupcar.setPosition(s.width/2 + 50*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=(int) (15*scalex);
						}
						else if(oneuprandom==3){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2 + 110*scalex,(s.height)*5 + oneupcar.getContentSize().height);
							else	
								oneupcar.setPosition(s.width/2 + 110*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=(int) (30*scalex);
						}
						else if(oneuprandom==4){
							if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
								oneupcar.setPosition(s.width/2 - 130*scalex,(s.height)*5 + oneupcar.getContentSize().height);
							else
								oneupcar.setPosition(s.width/2 - 130*scalex,(s.height)*5 + oneupcar.getContentSize().height*scaley);
							oneupposition=(int) (-30*scalex);
						}
						fuelindicator.setPosition(tracklengthcar.getPosition().x + oneupposition, tracklengthcar.getPosition().y + 10);
						fuelindicator.setVisible(true);
						oneupcar.setVisible(true);
						hdlayer.addChild(oneupcar);
						CCFiniteTimeAction move2 = CCMoveTo.action(5f,CGPoint.ccp(oneupcar.getPosition().x, 0 - oneupcar.getContentSize().height*2));
						oneupcar.runAction(move2);
	
						
					}
				}
	    	}
			
			 // Both branches scroll the same way. Each tile moves down by speed, and a tile whose
			 // bottom passes -h jumps up to h - speed. For example, with h = 1280 and speed 24 it
			 // lands at 1256, just above the other tile.
			 if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
				{
					
					_road3.setPosition(_road3.getPosition().x,_road3.getPosition().y - speed);
					_road4.setPosition(_road4.getPosition().x,_road4.getPosition().y - speed);
				

					if(_road3.getPosition().y < -s.height){
						_road3.setPosition(CGPoint.ccp(_road4.getPosition().x, (s.height) - speed));
						// Each wrap counts one step of track progress, so cnt grows by one per
						// screen height travelled.
						cnt++;
					}			
					if(_road4.getPosition().y < -s.height){
						_road4.setPosition(CGPoint.ccp(_road3.getPosition().x, (s.height) - speed));
						cnt++;
					}

				}
				else
				{
					_road3.setPosition(_road3.getPosition().x,_road3.getPosition().y - speed);
					_road4.setPosition(_road4.getPosition().x,_road4.getPosition().y - speed);
				

					if(_road3.getPosition().y < -s.height){
						_road3.setPosition(CGPoint.ccp(_road4.getPosition().x, (s.height) - speed));
						cnt++;
					}			
					if(_road4.getPosition().y < -s.height){
						_road4.setPosition(CGPoint.ccp(_road3.getPosition().x, (s.height) - speed));
						cnt++;
					}
				}
					
					// Each roadslant script rotates the whole road layer, including the car and
					// the enemies, toward an angle over 5 seconds at fixed cnt values. The small
					// screens use steps of 10 up to 80; other screens use 20, 30, then steps of 15
					// up to 120. Each script ends at 0 degrees.
					if(roadslant == 0){
						if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))		
							{
				    			 if(cnt == 10){
										hdlayer.runAction(CCRotateTo.action(5,30));
								 }
								 else if(cnt == 20){
										hdlayer.runAction(CCRotateTo.action(5,0));
								 }
								 else if(cnt == 30){
										hdlayer.runAction(CCRotateTo.action(5,-30));
								 }
								 else if(cnt == 40){
										hdlayer.runAction(CCRotateTo.action(5,0));	
								 }
								 else if(cnt == 50){
										hdlayer.runAction(CCRotateTo.action(5,30));
								 }
								 else if(cnt == 60){
										hdlayer.runAction(CCRotateTo.action(5,0));
								 }
								 else if(cnt == 70){
										hdlayer.runAction(CCRotateTo.action(5,-30));
								 }
								 else if(cnt == 80){
										hdlayer.runAction(CCRotateTo.action(5, 0));
								 }
							}
						else
							{

								 if(cnt == 20){
										hdlayer.runAction(CCRotateTo.action(5,30));
								 }
								 else if(cnt == 30){
										hdlayer.runAction(CCRotateTo.action(5,0));
								 }
								 else if(cnt == 45){
										hdlayer.runAction(CCRotateTo.action(5,-30));
								 }
								 else if(cnt == 60){
										hdlayer.runAction(CCRotateTo.action(5,0));	
								 }
								 else if(cnt == 75){
										hdlayer.runAction(CCRotateTo.action(5,30));
								 }
								 else if(cnt == 90){
										hdlayer.runAction(CCRotateTo.action(5,0));
								 }
								 else if(cnt == 105){
										hdlayer.runAction(CCRotateTo.action(5,-30));
								 }
								 else if(cnt == 120){
										hdlayer.runAction(CCRotateTo.action(5, 0));
								 }
							}
					  }
					
				else if(roadslant == 1){
					
					if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))		
					{
							 if(cnt == 10){
									hdlayer.runAction(CCRotateTo.action(5,15));
							 }
							 else if(cnt == 20){
									hdlayer.runAction(CCRotateTo.action(5,-15));
							 }
							 else if(cnt == 30){
									hdlayer.runAction(CCRotateTo.action(5,-15));
							 }
							 else if(cnt == 40){
									hdlayer.runAction(CCRotateTo.action(5,15));	
							 }
							 else if(cnt == 50){
									hdlayer.runAction(CCRotateTo.action(5,15));
							 }
							 else if(cnt == 60){
									hdlayer.runAction(CCRotateTo.action(5,0));
							 }
							 else if(cnt == 70){
									hdlayer.runAction(CCRotateTo.action(5,-30));
							 }
							 else if(cnt == 80){
									hdlayer.runAction(CCRotateTo.action(5, 0));
							 }
					}
						else
						{
                            if(cnt == 20){
								hdlayer.runAction(CCRotateTo.action(5,15));
						 }
						 else if(cnt == 30){
								hdlayer.runAction(CCRotateTo.action(5,-15));
						 }
						 else if(cnt == 45){
								hdlayer.runAction(CCRotateTo.action(5,-15));
						 }
						 else if(cnt == 60){
								hdlayer.runAction(CCRotateTo.action(5,15));	
						 }
						 else if(cnt == 75){
								hdlayer.runAction(CCRotateTo.action(5,15));
						 }
						 else if(cnt == 90){
								hdlayer.runAction(CCRotateTo.action(5,0));
						 }
						 else if(cnt == 105){
								hdlayer.runAction(CCRotateTo.action(5,-30));
						 }
						 else if(cnt == 120){
								hdlayer.runAction(CCRotateTo.action(5, 0));
						 }
						}
				 }
				
				else if(roadslant == 2){
					if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))		
					{
								if(cnt == 10){
									hdlayer.runAction(CCRotateTo.action(5,30));
							     }
							 else if(cnt == 20){
									hdlayer.runAction(CCRotateTo.action(5,-30));
							 }
							 else if(cnt == 30){
									hdlayer.runAction(CCRotateTo.action(5,0));
							 }
							 else if(cnt == 40){
									hdlayer.runAction(CCRotateTo.action(5,15));	
							 }
							 else if(cnt == 50){
									hdlayer.runAction(CCRotateTo.action(5,-15));
							 }
							 else if(cnt == 60){
									hdlayer.runAction(CCRotateTo.action(5,30));
							 }
							 else if(cnt == 70){
									hdlayer.runAction(CCRotateTo.action(5,-30));
							 }
							 else if(cnt == 80){
									hdlayer.runAction(CCRotateTo.action(5, 0));
							 }
					}
						else
						{
							 if(cnt == 20){
								hdlayer.runAction(CCRotateTo.action(5,30));
							 }
							 else if(cnt == 30){
									hdlayer.runAction(CCRotateTo.action(5,-30));
							 }
							 else if(cnt == 45){
									hdlayer.runAction(CCRotateTo.action(5,0));
							 }
							 else if(cnt == 60){
									hdlayer.runAction(CCRotateTo.action(5,15));	
							 }
							 else if(cnt == 75){
									hdlayer.runAction(CCRotateTo.action(5,-15));
							 }
							 else if(cnt == 90){
									hdlayer.runAction(CCRotateTo.action(5,30));
							 }
							 else if(cnt == 105){
									hdlayer.runAction(CCRotateTo.action(5,-30));
							 }
							 else if(cnt == 120){
									hdlayer.runAction(CCRotateTo.action(5, 0));
							 }
						}
				}
			 else if(roadslant == 3){
				 if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))		
					{
	             			 if(cnt == 10){
										hdlayer.runAction(CCRotateTo.action(5,20));
								 }
								 else if(cnt == 20){
									hdlayer.runAction(CCRotateTo.action(5,-30));
								 }
								 else if(cnt == 30){
									hdlayer.runAction(CCRotateTo.action(5,5));
								 }
								 else if(cnt == 40){
									hdlayer.runAction(CCRotateTo.action(5,30));	
								 }
								 else if(cnt == 50){
									hdlayer.runAction(CCRotateTo.action(5,-20));
								 }
								 else if(cnt == 60){
									hdlayer.runAction(CCRotateTo.action(5,10));
								 }
								 else if(cnt == 70){
									hdlayer.runAction(CCRotateTo.action(5,-20));
								 }
								 else if(cnt == 80){
										hdlayer.runAction(CCRotateTo.action(5, 0));
								 }
					}
						else
						{
							 if(cnt == 20){
									hdlayer.runAction(CCRotateTo.action(5,20));
							 }
							 else if(cnt == 30){
									hdlayer.runAction(CCRotateTo.action(5,-30));
							 }
							 else if(cnt == 45){
									hdlayer.runAction(CCRotateTo.action(5,5));
							 }
							 else if(cnt == 60){
									hdlayer.runAction(CCRotateTo.action(5,30));	
							 }
							 else if(cnt == 75){
									hdlayer.runAction(CCRotateTo.action(5,-20));
							 }
							 else if(cnt == 90){
									hdlayer.runAction(CCRotateTo.action(5,10));
							 }
							 else if(cnt == 105){
									hdlayer.runAction(CCRotateTo.action(5,-20));
							 }
							 else if(cnt == 120){
									hdlayer.runAction(CCRotateTo.action(5, 0));
							 }
						}
			 }
				else if(roadslant == 4){
					if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))		
					{
								if(cnt == 10){
									hdlayer.runAction(CCRotateTo.action(5,30));
							     }
							 else if(cnt == 20){
									hdlayer.runAction(CCRotateTo.action(5,-30));
							 }
							 else if(cnt == 30){
									hdlayer.runAction(CCRotateTo.action(5,15));
							 }
							 else if(cnt == 40){
									hdlayer.runAction(CCRotateTo.action(5,-15));	
							 }
							 else if(cnt == 50){
									hdlayer.runAction(CCRotateTo.action(5,20));
							 }
							 else if(cnt == 60){
									hdlayer.runAction(CCRotateTo.action(5,-25));
							 }
							 else if(cnt == 70){
									hdlayer.runAction(CCRotateTo.action(5,30));
							 }
							 else if(cnt == 80){
									hdlayer.runAction(CCRotateTo.action(5, 0));
							 }
					}
						else
						{
							 if(cnt == 20){
								hdlayer.runAction(CCRotateTo.action(5,30));
							 }
							 else if(cnt == 30){
									hdlayer.runAction(CCRotateTo.action(5,-30));
							 }
							 else if(cnt == 45){
									hdlayer.runAction(CCRotateTo.action(5,15));
							 }
							 else if(cnt == 60){
									hdlayer.runAction(CCRotateTo.action(5,-15));	
							 }
							 else if(cnt == 75){
									hdlayer.runAction(CCRotateTo.action(5,20));
							 }
							 else if(cnt == 90){
									hdlayer.runAction(CCRotateTo.action(5,-25));
							 }
							 else if(cnt == 105){
									hdlayer.runAction(CCRotateTo.action(5,30));
							 }
							 else if(cnt == 120){
									hdlayer.runAction(CCRotateTo.action(5, 0));
							 }
						}
				}		
			// The marker climbs the progress track with cnt. At levellength both formulas add 268
			// units: 120 * 2.2333 = 268, and 160 * 1.675 = 268. On small screens this is then
			// scaled by scaley, for example 100.5 px at 320x480.
			if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
			{
				tracklengthcar.setPosition(checkpoint.getContentSize().width/2,(float) (32*scalex + cnt * 2.2333333333333334*scaley));
			}
			else
			{
				tracklengthcar.setPosition(checkpoint.getContentSize().width/2,(float) (32 + cnt * 1.675));
			}
			
	    	// Score rises by 2 per frame while speed is above the screen's base speed, which means
	    	// nitro is on, and by 1 otherwise. At 320x480 the base speed is 12 and nitro doubles
	    	// it to 24, which is above 13.
	    	if(s.getWidth()==320 &&  s.getHeight()==480)
	    	{
	    		if(speed>13)
				{
					if(!levelfailedflag)
					scorecnt=scorecnt + 2;
				}
					
				else
				{
					if(!levelfailedflag)
					scorecnt++;
				}
	    	}
	    	else if(s.getWidth()==240 &&  s.getHeight()==320)
	    	{
	    		if(speed>9)
				{
					if(!levelfailedflag)
					scorecnt=scorecnt + 2;
				}
					
				else
				{
					if(!levelfailedflag)
					scorecnt++;
				}
	    	}
	    	else
	    	{
	    		if(speed>25)
				{
					if(!levelfailedflag)
					scorecnt=scorecnt + 2;
				}
					
				else
				{
					if(!levelfailedflag)
					scorecnt++;
				}
	    	
	    	}
				score.setString(""+scorecnt);
				life.setString("X "+lifecnt);
  
		// Collision uses fixed 40x70 boxes scaled by scaley, with origins at the sprite positions.
		// The player is tested as a left box at x - width/4 and a right box at x + width/4 that is
		// 50 wide. The side that touches decides which way the car spins.
		if(!general_collide){
			// A hit ends the test for the other enemies in this frame.
			for(int i=0; i<3 && !general_collide; i++){

						//  intersects(boundingbox of player vehicle..., boundingbox of enemy vehicle... );
					   if(CGRect.intersects(CGRect.make(_car.getPosition().x-_car.getContentSize().width/4, _car.getPosition().y,40*scaley , 70*scaley),
						                    CGRect.make(element[i].car[element[i].gen1].getPosition().x, element[i].car[element[i].gen1].getPosition().y,40*scaley, 70*scaley))){
								// A hit costs a life and sets levelfailedflag, which stops scoring
								// and fuel drain and lets the road slow to a stop.
								general_collide = true;
								lifecnt--;
								explosion = true;
								levelfailedflag=true;
								
							   if(nitroTap)
				   				nitro1.setVisible(false);
							   // Pausing hdlayer freezes any curve rotation in progress. The
							   // pickups are paused separately because pausing a node does not
							   // pause its children's actions.
							   hdlayer.pauseSchedulerAndActions();
							   if(oneupcar.numberOfRunningActions()>0)
							   {
								   oneupcar.pauseSchedulerAndActions();
							   }
							   if(fuelcar.numberOfRunningActions()>0)
							   {
								   fuelcar.pauseSchedulerAndActions();
							   } 
							   Reset(i,45);
				                // A left-side hit sends the car to (180, 800) in reference units
				                // while it turns 45 degrees. It then jitters and spins 7 x 45 =
				                // 315 degrees more, and explode is called.
				                CCFiniteTimeAction mov = CCMoveTo.action(1, CGPoint.ccp(180*scalex, 800*scaley));
			    				CCFiniteTimeAction carrotate45 = CCRotateBy.action(0.2f,45);
			    				CCSpawn simultationact = CCSpawn.actions(carrotate45, mov);
	    						CCFiniteTimeAction moveslant = CCMoveBy.action(0.07f, CGPoint.ccp(-5, 10));
	    						CCFiniteTimeAction carrotate360Rep = CCRepeat.action ( CCRotateBy.action( 0.05f , 45), 7 );
	    						CCSpawn simact2 = CCSpawn.actions(moveslant, carrotate360Rep);
							   CCSequence seq1 = CCSequence.actions(simultationact, simact2,CCCallFunc.action(this,"explode"));
								_car.runAction(seq1);

			
					  }

					  else if(CGRect.intersects(CGRect.make((_car.getPosition().x+_car.getContentSize().width/4), _car.getPosition().y, 50*scaley, 70*scaley),
				                        CGRect.make(element[i].car[element[i].gen1].getPosition().x, element[i].car[element[i].gen1].getPosition().y, 40*scaley, 70*scaley))){
					        	  
						  // A right-side hit mirrors the left one: the car heads to (520, 800) and
						  // turns the other way.
						  general_collide = true;
							lifecnt--;
							explosion = true;
							levelfailedflag=true;
						
							if(nitroTap)
			   					nitro1.setVisible(false);
							 hdlayer.pauseSchedulerAndActions();
							 if(oneupcar.numberOfRunningActions()>0)
							   {
								   oneupcar.pauseSchedulerAndActions();
							   }
							   if(fuelcar.numberOfRunningActions()>0)
							   {
								   fuelcar.pauseSchedulerAndActions();
							   } 
							Reset(i,-45);
							CCFiniteTimeAction mov = CCMoveTo.action(1, CGPoint.ccp(520*scalex, 800*scaley));
			    			CCFiniteTimeAction carrotate45 = CCRotateBy.action(0.2f,-45);
			    			CCSpawn simultationact = CCSpawn.actions(carrotate45, mov);
	    					CCFiniteTimeAction moveslant = CCMoveBy.action(0.07f, CGPoint.ccp(5, 10));
	    					CCFiniteTimeAction carrotate360Rep = CCRepeat.action ( CCRotateBy.action( 0.05f , -45), 7 );
	    					CCSpawn simact2 = CCSpawn.actions(moveslant, carrotate360Rep);
							CCSequence seq1 = CCSequence.actions(simultationact, simact2,CCCallFunc.action(this,"explode"));
							_car.runAction(seq1);

														
						
					  }
						
				}
		}
		
			// Touching the fuel pickup refills fuel to 100 and hides the pickup and its track
			// indicator.
			if(CGRect.intersects(_car.getBoundingBox(), fuelcar.getBoundingBox()) ){
					percent = 100;
    				fuelcargenflag = false;
    				fuelcar.setVisible(false);
    				fuelindicator.setVisible(false);
				
			}
			// The oneup flag makes sure each spawned pickup adds only one life, even though the
			// boxes overlap on several frames.
			if(CGRect.intersects(_car.getBoundingBox(), oneupcar.getBoundingBox()) ){
				if(!oneup)
					lifecnt++;
    				oneup = true;
    				oneupcar.setVisible(false);
    				
				
			}
				
		
			// The fuel indicator is hidden once the fuel car has reached the bottom. Hiding the car
			// too does this once, so a one-up's marker shown later stays.
			if(fuelcar.getPosition().y <=0 && fuelcar.getVisible()){
				fuelindicator.setVisible(false);
				fuelcar.setVisible(false);
			}
			
			
    		
    		// The finish line becomes a child of _road4, so it scrolls with that tile and is
    		// cleared by removeAllChildren on a restart.
    		if (cnt == levellength){
    			CCSprite finish = CCSprite.sprite(TextureLoadingLayer.finishlineTex);
                if((s.getWidth() != 320 &&  s.getHeight() != 480) && s.getWidth() == 240)
            		finish.setPosition(_road4.getContentSize().width/2, _road4.getPosition().x - 50*scaley) ;
               
                else
                	finish.setPosition(_road4.getContentSize().width/2, _road4.getPosition().x - 50*scaley);
    			_road4.addChild(finish);  
    		}
    		// Once cnt passes levellength, the level ends. The pause button is hidden so the game
    		// cannot be paused while the cleared screen is queued half a second later.
    		if(cnt > levellength){
    			
    			stopEnemyCars();
    			pause.setVisible(false);
    			this.unscheduleAllSelectors();
    			hdlayer.unscheduleAllSelectors();
				scoreLayer.unscheduleAllSelectors();
				hdlayer.stopAllActions();
				
    			this.runAction(CCSequence.actions(CCDelayTime.action(0.5f),CCCallFunc.action(this, "LevelCleared")));
    		}
    		
    		// After a crash the road slows down by one pixel per frame until it stops. For
    		// example, a speed of 24 reaches 0 after 24 frames.
    		if(levelfailedflag && speed > 0){
				speed--;
    		}
    		// The nitro overlay follows nitroTap on every frame.
    		if(!nitroTap){
				nitro1.setVisible(false);
    		}
			else{
				nitro1.setVisible(true);
				
    		}
			// An enemy that has passed below the screen is removed from hdlayer.
			for(int i=0; i<3; i++){
			    if(element[i].car[element[i].gen1].getPosition().y < 0 - element[i].car[element[i].gen1].getContentSize().height*scaley/2){
			    	hdlayer.removeChild(element[i].car[element[i].gen1], true);
			    	// Replacements are made only until five wraps before the finish, so the road
			    	// near the finish line empties out. With levellength 160, no new enemies
			    	// appear once cnt reaches 155.
			    	if (cnt < levellength-5){
			    	element[i].car[element[i].gen1] = null;
			    	element[i] = new Element(this);
					EnemyCarGen(i);
			    	}
			    }
				
			} 

	 }  
	      
		/**
		 * Picks an x for enemy slot j and passes it to that slot's Element through fixedShapeGen.
		 * Slot 0 keeps a fixed left lane, slot 1 a fixed right lane, and slot 2 takes one of three
		 * random offsets.
		 */
		public void EnemyCarGen(int j){
	
			// Math.abs folds nextInt() % 3 into 0..2. On a 720-wide screen, slot 2 then gets x =
			// 180, 350 or 406.
			int oppRandom=Math.abs(ran.nextInt() % 3);
			int opp_x=0;
			if( oppRandom==0)
	    	{
				if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
					opp_x=-160;
				else
					opp_x=-180;
	    	}
			else if(oppRandom==1)
			{
				opp_x=-10;
			}
			else
			{
				opp_x=46;
			}
	    	
	    	switch(j)
	    	{
	    		case 0:
					// Slot 0 is 70*scalex left of centre on every screen, so both branches pass
					// the same value.
					if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
						element[j].fixedShapeGen(s.width/2-(70*scalex));
					else
						 element[j].fixedShapeGen(s.width/2-(70*scalex));
					break;
						 
				// Slot 1 is 130*scalex right of centre on the small screens and 146*scalex on the
				// others.
				case 1:
					if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
						element[j].fixedShapeGen(s.width/2+(130*scalex));
					else
						element[j].fixedShapeGen(s.width/2+(146*scalex));
					break;
						
				case 2:
					if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
						element[j].fixedShapeGen(s.width/2+(opp_x*scalex));
					else
						element[j].fixedShapeGen(s.width/2+(opp_x*scalex));
					break;
					
	
	    	}
		}

	/**
	 * Called half a second after the finish. It puts the level-over panel with the cleared title
	 * and a next-level button on scoreLayer. If sound is on, it plays the win effect and pauses
	 * the music.
	 */
	public void LevelCleared(){
		leveloverscreen=CCSprite.sprite(TextureLoadingLayer.leveloverscreen1Tex);
       
		if(!( 	(s.getWidth()==320 &&  s.getHeight()==480)
			|| (s.getWidth()==240 &&  s.getHeight()==320)))
        {
			leveloverscreen.setScaleX(scalex);
			leveloverscreen.setScaleY(scaley);
        }
		leveloverscreen.setPosition(s.getWidth()/2, s.getHeight()/2);
		
		levelovertext=CCSprite.sprite(TextureLoadingLayer.levelclearedTex);
		levelovertext.setPosition( (leveloverscreen.getContentSize().width/2), ((leveloverscreen.getContentSize().height*2)/3));
		
		scoreLayer.addChild(leveloverscreen);
		leveloverscreen.addChild(levelovertext);
		
		nextlvl=CCMenuItemImage.item(CCSprite.sprite(TextureLoadingLayer.nextlvlTex),CCSprite.sprite(TextureLoadingLayer.nextlvl1Tex),null,this,"MenuTap");
		nextlvl.setPosition(leveloverscreen.getContentSize().width/2, (leveloverscreen.getContentSize().height/2)-(nextlvl.getContentSize().height));
		// This local menu shadows the static menu field, so the static field is left unchanged.
		CCMenu menu=CCMenu.menu(nextlvl );
		menu.setPosition( CGPoint.zero() );
		leveloverscreen.addChild(menu);
		
		if(SplashLayer.soundflag){
			SoundEngine.sharedEngine().playEffect(context, R.raw.win);
			SoundEngine.sharedEngine().pauseSound();
		}

	}
	
	/**
	 * Called after running out of fuel or lives. It reports the score to midlet and sets
	 * levelfailed, which keeps a later tap from respawning. It then shows the panel with try
	 * again, main menu and submit buttons.
	 */
	public void LevelFailed(){
		
		midlet.updateScore(scorecnt);
		midlet.Score=scorecnt;
		levelfailed = true;

	
		leveloverscreen=CCSprite.sprite(TextureLoadingLayer.leveloverscreen1Tex);
        
		if(!( 	(s.getWidth()==320 &&  s.getHeight()==480)
			|| (s.getWidth()==240 &&  s.getHeight()==320)))
        {
			leveloverscreen.setScaleX(scalex);
			leveloverscreen.setScaleY(scaley);
        }
		leveloverscreen.setPosition(s.getWidth()/2, s.getHeight()/2);
		levelovertext=CCSprite.sprite(TextureLoadingLayer.levelfailedTex);
		levelovertext.setPosition( (leveloverscreen.getContentSize().width/2), ((leveloverscreen.getContentSize().height*2)/3));
		scoreLayer.addChild(leveloverscreen);
		leveloverscreen.addChild(levelovertext);
       
		// newgame, mainmenu and submit are the static items that MenuTap compares against.
		// Creating them here is what makes those branches reachable.
		newgame=CCMenuItemImage.item(CCSprite.sprite(TextureLoadingLayer.tryagainTex),CCSprite.sprite(TextureLoadingLayer.tryagain1Tex),null,this,"MenuTap");
		newgame.setPosition((leveloverscreen.getContentSize().width/2)-newgame.getContentSize().width- (scalex*40), (leveloverscreen.getContentSize().height/2)-(newgame.getContentSize().height));
		leveloverscreen.addChild(newgame);
        
		mainmenu = CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.mainmenuTex), CCSprite.sprite( TextureLoadingLayer.mainmenu1Tex), null,this, "MenuTap" );
		mainmenu.setPosition((leveloverscreen.getContentSize().width/2), (leveloverscreen.getContentSize().height/2)-(mainmenu.getContentSize().height));
        leveloverscreen.addChild( mainmenu );
        
        
        submit = CCMenuItemImage.item( CCSprite.sprite( TextureLoadingLayer.s1Tex), CCSprite.sprite( TextureLoadingLayer.s2Tex), null,this, "MenuTap" );
        submit.setPosition((leveloverscreen.getContentSize().width/2)+(submit.getContentSize().width)+ (scalex*40), (leveloverscreen.getContentSize().height/2)-(submit.getContentSize().height));
        leveloverscreen.addChild(submit);
       
        CCMenu menu = CCMenu.menu(newgame,mainmenu,submit );
        
	    menu.setPosition( CGPoint.zero() );
        leveloverscreen.addChild( menu );
        
        // The lose effect plays and the music pauses only when sound is on.
        if(SplashLayer.soundflag)
        {
        	SoundEngine.sharedEngine().playEffect(context, R.raw.loose);
        	SoundEngine.sharedEngine().pauseSound();
        }
	}
    /**
     * Runs at the end of the crash spin. The blast sprite is attached to the car at two-thirds of
     * its height and loops all eight frames at 0.1 s each, a 0.8 s cycle, until Cargen hides it.
     */
    public  void explode(){

   		blast.setVisible(true);
   		if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
   			blast.setScale(scaley);
   		// On the small screens only, the blast is scaled by scaley. On the others it keeps its
   		// pixel size inside the car, which is already scaled.
   		blast.setPosition(_car.getContentSize().width/2, (_car.getContentSize().height*2)/3);
   		_car .addChild(blast);
    	
        list = new ArrayList<CCSpriteFrame>();
        list.add(bframe1);
		list.add(bframe2);
		list.add(bframe3);
		list.add(bframe4);
		list.add(bframe5);
		list.add(bframe6);
		list.add(bframe7);
		list.add(bframe8);
		CCAnimation anim = CCAnimation.animation("abc", 0.1f, list);
		CCAnimate anim1 = CCAnimate.action(anim,false);
		CCRepeatForever rep=CCRepeatForever.action(anim1);
		blast.runAction(rep);
	   // With no lives left, everything is frozen and LevelFailed follows after half a second.
	   // Otherwise TapTrue is armed so the next tap respawns.
	   if(lifecnt==0){
		   	stopEnemyCars();
   			this.unscheduleAllSelectors();
   			hdlayer.unscheduleAllSelectors();
			scoreLayer.unscheduleAllSelectors();
			hdlayer.stopAllActions();
			try
			{
			oneupcar.stopAllActions();
			fuelcar.stopAllActions();
			}
			catch(Exception e)
			{
				
			}
				this.runAction(CCSequence.actions(CCDelayTime.action(0.5f),CCCallFunc.action(this,"LevelFailed")));
			
	   }
	   else
	   {
		   TapTrue=true;
	   }
      
    }
    /**
     * Tilt steering. The car moves only before the finish, when not crashed, with fuel left, in
     * motion mode, when not paused, and while the absolute value of accelX is under 4.
     */
    @Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ)
	{
   	 if ((cnt<levellength) && (!levelfailedflag) && (percent>0) && (SplashLayer.motion) && (!pauseflag) && (accelX<4 && accelX >-4))
	        {

   		 
   		 // Tilts under 0.1 in either direction leave the car where it is, so small tremors are
   		 // ignored.
   		 if ((accelX<0.1 && accelX >-0.1))
	           {
   			 	CGPoint car=_car.getPosition();
   				_car.setPosition( car);
          }
           
     	 
              else
              {	
            	  // x = -accelX*50*scalex + w/2 - 10*scalex. On a 720-wide screen, accelX = 2
            	  // gives 250, and the 4 limits keep x between 150 and 550.
            	  _car.setPosition((-accelX*50)*scalex+(s.width/2)-10*scalex, _car.getPosition().y);
               
              }
	      }
	}
	/**
	 * Handles three things: grabbing the steering wheel, the respawn tap after a crash, and the
	 * nitro button.
	 */
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		
	
		// This local shadows the convertedpoint field, which ccTouchesMoved and ccTouchesEnded set.
		CGPoint convertedpoint = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));

		// A touch that starts on the wheel records its x as the origin for drags, and marks that
		// steering has begun.
		if (!levelfailedflag && !pauseflag && !SplashLayer.motion && !general_collide)
		{
			if(circlePaint.getBoundingBox().contains(convertedpoint.x, convertedpoint.y))
			{
				px=convertedpoint.x;
				circlePaintresease=false;
				beforetapstering=true;
			}
		}
		
		// The respawn tap is accepted only after explode armed TapTrue, while crashed, not paused,
		// and before LevelFailed. It restores the base speed, clears general_collide, and queues
		// Cargen.
		if(TapTrue && levelfailedflag && !pauseflag && !levelfailed){
			System.out.println("replay");
			 general_collide = false;
			 if(s.getWidth()==320 &&  s.getHeight()==480){
					speed=12;
			 }
			 else if(s.getWidth()==240 &&  s.getHeight()==320)
			 {
					speed=8; 
			 }
			 else
			 {
				speed=(int) (24f * scaley);
			 	
			 }
			this.runAction(CCSequence.actions(CCCallFunc.action(this, "Cargen")));
			
		}else if(!levelfailedflag && !pauseflag){
			
			// Tapping nitro doubles speed, but only below the cap. On a 1280-high screen 24
			// becomes 48, and a second tap leaves 48 because it is not under 36.
			if(nitro.getBoundingBox().contains(convertedpoint.x,convertedpoint.y)){
				nitro1.setVisible(true);				
				nitroTap = true;
				if(s.getWidth()==320 &&  s.getHeight()==480)
				{
					if(speed<20){
						
						speed = speed + speed;
					}
				}
				else if(s.getWidth()==240 &&  s.getHeight()==320)
				{
					if(speed<12){
						
						speed = speed + speed;
					}
				}
				else
				{
					if(speed<36){
						
						speed = speed + speed;
					}	
				}
			}
		}
				System.out.println("TapTrue"+TapTrue);
				System.out.println("levelfailedflag"+levelfailedflag);
				System.out.println("pauseflag"+pauseflag);
				System.out.println("levelfailed"+levelfailed);
		System.out.println("toch begin");
		// The result of the superclass handler is returned, so the touch is still passed on.
		return super.ccTouchesBegan(event);
	}
	
	/**
	 * Wheel steering while dragging. The drag distance turns the wheel image and moves the car
	 * sideways from car_endpos.
	 */
	public  boolean ccTouchesMoved(MotionEvent event)
	{
		convertedpoint = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		
		// px2 is negative when the finger moves right. For example, a start at 600 and a current x
		// of 650 give -50, so the wheel turns 50 degrees and the car moves 50 px right.
		int px2=(int)(px-convertedpoint.x);
		
		// Steering needs fuel, no pause, wheel mode and no active crash. The finger must also stay
		// over the wheel's bounding box.
		if((percent>0) && !pauseflag && !SplashLayer.motion && !general_collide )
		{
			if(circlePaint.getBoundingBox().contains(convertedpoint.x, convertedpoint.y))
			{
				 circlePaint.setRotation(-px2);
				 // The car moves only while its new x stays between 160*scalex and 530*scalex. A
				 // drag beyond that leaves the car at its last position inside the range.
				 if((-px2+car_endpos.x<=530*scalex)&&(-px2+car_endpos.x>=(160*scalex)))
				 {
								
					 if((s.getWidth()==320 &&  s.getHeight()==480) || (s.getWidth()==240 &&  s.getHeight()==320))
						_car.setPosition(-px2+car_endpos.x, s.getHeight()/3 +_car.getContentSize().height/2);
					 else
						_car.setPosition(-px2+car_endpos.x, s.getHeight()/3 + _car.getContentSize().height*scaley/2);
				 }
				 
			}
		}
			
			// Any drag while lives remain hides the blast.
			if(!pauseflag && lifecnt>0)
				blast.setVisible(false);
		
		return super.ccTouchesMoved(event);
	}
	
	
	 /**
	  * Ends a touch. The wheel snaps back to 0 degrees, and a finger lifted anywhere off the wheel
	  * ends nitro.
	  */
	 public boolean ccTouchesEnded(MotionEvent event) 
		{
		 try{
	            circlePaint.setRotation(0);
	            if (!levelfailedflag && !pauseflag && !general_collide)
	            {
		            // The release is judged where the finger is lifted. Any exception here is
		            // swallowed by the catch below.
		            convertedpoint = CCDirector.sharedDirector().convertToGL(CGPoint.ccp(event.getX(), event.getY()));
		            // A release off the wheel, such as letting go of the nitro button, restores
		            // the screen's base speed. A release on the wheel keeps nitro running.
		            if(!circlePaint.getBoundingBox().contains(convertedpoint.x, convertedpoint.y))
		    		{
		            	nitroTap = false;
						if(s.getWidth()==320 &&  s.getHeight()==480){
							speed = 12;
						}
						else if(s.getWidth()==240 &&  s.getHeight()==320)
				        	 {
								speed=8; 
				        	 }
				         else
				         {
								speed=(int) (24f * scaley);
				         }
		    		}
	            }
	    		
	    		circlePaintresease=true;
	    		// After any steering drag, the car's current position becomes the new origin, so
	    		// the next drag continues from where the car was left.
	    		if (beforetapstering)
	    		{
	    			car_endpos=_car.getPosition();
	    		}
	            
			    	
		 }catch(Exception e){}
	         
		    	
			return super.ccTouchesEnded(event);
		}
	
}
