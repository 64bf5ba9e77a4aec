/*
 * Stand-in for the cocos2d-android engine's SoundEngine. It plays nothing: it records which music
 * plays, whether it is paused, and which effects sounded.
 */
package org.cocos2d.sound;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SoundEngine {
	private static final SoundEngine engine = new SoundEngine();
	/** The resource id of the music last started, or 0. */
	public int music;
	public boolean musicPaused;
	public final List<Integer> effects = new ArrayList<Integer>();

	public static SoundEngine sharedEngine() {
		return engine;
	}

	public void preloadSound(Context context, int resId) {
	}

	public void preloadEffect(Context context, int resId) {
	}

	public void playSound(Context context, int resId, boolean loop) {
		music = resId;
		musicPaused = false;
	}

	public void pauseSound() {
		musicPaused = true;
	}

	public void resumeSound() {
		musicPaused = false;
	}

	public void playEffect(Context context, int resId) {
		effects.add(resId);
	}
}
