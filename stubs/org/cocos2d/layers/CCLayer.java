/*
 * Stand-in for the cocos2d-android engine's CCLayer: a node spanning the window that can take the
 * engine view's touches and, through Android's SensorManager, the accelerometer.
 */
package org.cocos2d.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean touchEnabled, accelerometerEnabled;
	private final SensorEventListener accelerometer = new SensorEventListener() {
		public void onSensorChanged(SensorEvent e) {
			ccAccelerometerChanged(e.values[0], e.values[1], e.values[2]);
		}

		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	protected CCLayer() {
		setAnchorPoint(0.5f, 0.5f);
		relativeAnchorPoint = false;
		setContentSize(CCDirector.sharedDirector().winSize());
	}

	public static CCLayer node() {
		return new CCLayer();
	}

	/**
	 * Only records the flag, unlike cocos2d, which registers a running layer with its touch
	 * dispatcher; here CCDirector.dispatchTouch reads this flag instead.
	 */
	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	public void setIsAccelerometerEnabled(boolean enabled) {
		accelerometerEnabled = enabled;
		listen(enabled && running);
	}

	private void listen(boolean on) {
		SensorManager sm = (SensorManager) CCDirector.sharedDirector().getActivity()
				.getSystemService(Context.SENSOR_SERVICE);
		if (on)
			sm.registerListener(accelerometer, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
					SensorManager.SENSOR_DELAY_GAME);
		else
			sm.unregisterListener(accelerometer);
	}

	@Override
	public void onEnter() {
		super.onEnter();
		if (accelerometerEnabled)
			listen(true);
	}

	@Override
	public void onExit() {
		if (accelerometerEnabled)
			listen(false);
		super.onExit();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
	}
}
