/*
 * Spawns one randomly chosen enemy car sprite and sends it falling down the screen. fixedShapeGen
 * picks an index from 0 to 4. selectImage then builds the sprite for that index from a loaded
 * texture, and the sprite is added to GameLayer.hdlayer at z-order 10. movingcar then places it
 * above the top edge and starts a timed move to below the bottom edge. The random generator in gm
 * sets how long each car takes to fall.
 */
package com.PelvaTec;

import java.util.Random;
import java.util.Vector;

import org.cocos2d.actions.interval.CCMoveTo;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class Element {

	/**
	 * One slot per car image index; selectImage replaces the slot's sprite whenever that index is
	 * chosen again, so only the latest sprite for each index is kept.
	 */
	CCSprite[] car = new CCSprite[5];

	int gen1;

	Vector co_x;

	Vector co_y;

	int gen1x, gen1y, direction1, id , fixedVisible , speed1;

	/**
	 * Owning layer, read for its random generator in movingcar and its scaley factor in
	 * selectImage.
	 */
	GameLayer gm;

	Element( GameLayer obj)
	{
		gm = obj;
	}
	public void fixedShapeGen(float gen1x) {

		Random rand = new Random();

		// nextInt may be negative, so the remainder lies in -4..4 and abs folds it into 0..4; for
		// example -7 % 5 is -2, giving index 2.
		fixedVisible =Math.abs((rand.nextInt()%5));

		gen1 =fixedVisible;

		// Must run before addChild and movingcar, since both read car[gen1], which is null in a
		// Java array until a sprite is stored there.
		selectImage(gen1); 

		/* adding image */
		GameLayer.hdlayer.addChild(car[gen1],10);

		movingcar(gen1,speed1, gen1x);

	}

	// places the car above the screen and moves it down past the bottom edge
	public void movingcar(int id, float speed, float x)
	{
		// Travel time is i + 3 seconds, so each car takes between 3 and 7 seconds to cross.
		int i = Math.abs(gm.ran.nextInt()%5);

		if(id==0)
		{
			// Start y is twice the screen height minus the sprite's current y; with a height of
			// 480 and a y of 0, the car starts at 960, well above the top.
			car[id].setPosition(
					x,
					GameLayer.s.height
					- car[id].getPosition().y + (GameLayer.s.height)
			);
			// Keeps x unchanged and targets one content height below y = 0, so the car finishes
			// below the bottom edge.
			CCMoveTo move = CCMoveTo.action(i+3, CGPoint.ccp(car[id]
			                                                          .getPosition().x,
			                                                          0.0f - car[id].getContentSize().height));
			car[id].runAction(move);
		}
		else if(id == 1 )
		{
			car[id].setPosition(
					x,
					GameLayer.s.height
					- car[id].getPosition().y + (GameLayer.s.height)
			);
			CCMoveTo move = CCMoveTo.action(i+3, CGPoint.ccp(car[id]
					.getPosition().x,
					0.0f - car[id].getContentSize().height));
			car[id].runAction(move);
		}
		else if(id == 2 )
		{
			car[id].setPosition(
					x,
					GameLayer.s.height
					- car[id].getPosition().y + (GameLayer.s.height)
			);
			CCMoveTo move = CCMoveTo.action(i+3, CGPoint.ccp(car[id]
					.getPosition().x,
					0.0f - car[id].getContentSize().height));
			car[id].runAction(move);
		}
		else if(id == 3 )
		{
			car[id].setPosition(
					x,
					GameLayer.s.height
					- car[id].getPosition().y + (GameLayer.s.height)
			);
			CCMoveTo move = CCMoveTo.action(i+3, CGPoint.ccp(car[id]
					.getPosition().x,
					0.0f - car[id].getContentSize().height));
			car[id].runAction(move);
		}
		else if(id == 4 )
		{
			car[id].setPosition(
					x,
					GameLayer.s.height
					- car[id].getPosition().y + (GameLayer.s.height)
			);
			CCMoveTo move = CCMoveTo.action(i+3, CGPoint.ccp(car[id]
					.getPosition().x,
					0.0f - car[id].getContentSize().height));
			car[id].runAction(move);
		}

	}

	public void selectImage(int i)
	{

		switch (i) {
		case 0:
			car[0] = CCSprite.sprite(TextureLoadingLayer.enemycar1Tex);
			// Sprites keep their native size on 320x480 and 240x320 screens; every other screen
			// size scales them by gm.scaley.
			if (!(GameLayer.s.getWidth() == 320 && GameLayer.s
					.getHeight() == 480)
					&& !(GameLayer.s.getWidth() == 240 && GameLayer.s
							.getHeight() == 320))
				car[0].setScale(gm.scaley);

			break;
		case 1:
			car[1] = CCSprite.sprite(TextureLoadingLayer.enemycar2Tex);
			if (!(GameLayer.s.getWidth() == 320 && GameLayer.s
					.getHeight() == 480)
					&& !(GameLayer.s.getWidth() == 240 && GameLayer.s
							.getHeight() == 320))
				car[1].setScale(gm.scaley);
			break;
		case 2:
			car[2] = CCSprite.sprite(TextureLoadingLayer.enemycar3Tex);
			if (!(GameLayer.s.getWidth() == 320 && GameLayer.s
					.getHeight() == 480)
					&& !(GameLayer.s.getWidth() == 240 && GameLayer.s
							.getHeight() == 320))
				car[2].setScale(gm.scaley);
			break;
		case 3:
			car[3] = CCSprite.sprite(TextureLoadingLayer.enemycar4Tex);
			if (!(GameLayer.s.getWidth() == 320 && GameLayer.s
					.getHeight() == 480)
					&& !(GameLayer.s.getWidth() == 240 && GameLayer.s
							.getHeight() == 320))
				car[3].setScale(gm.scaley);
			break;
		case 4:
			car[4] = CCSprite.sprite(TextureLoadingLayer.enemycar5Tex);
			if (!(GameLayer.s.getWidth() == 320 && GameLayer.s .getHeight() == 480)&& !(GameLayer.s.getWidth() == 240 && GameLayer.s .getHeight() == 320))
				car[4].setScale(gm.scaley);
			break;
		case 5:
			car[5] = CCSprite.sprite(TextureLoadingLayer.enemycar6Tex);
			if (!(GameLayer.s.getWidth() == 320 && GameLayer.s.getHeight() == 480)&& !(GameLayer.s.getWidth() == 240 && GameLayer.s.getHeight() == 320))
				car[5].setScale(gm.scaley);
			break;
		}
	}

}
