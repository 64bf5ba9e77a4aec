/* Stand-in for the cocos2d-android engine's texture cache: textures by asset name, sized from the image. */
package org.cocos2d.nodes;

import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static final CCTextureCache cache = new CCTextureCache();
	private final Map<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

	public static CCTextureCache sharedTextureCache() {
		return cache;
	}

	public CCTexture2D addImage(String name) {
		CCTexture2D tex = textures.get(name);
		if (tex == null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// Only the image bounds are read; the engine's cache decodes the image into a GL
			// texture.
			opts.inJustDecodeBounds = true;
			try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(name)) {
				BitmapFactory.decodeStream(in, null, opts);
			} catch (IOException e) {
				throw new RuntimeException(name, e);
			}
			tex = new CCTexture2D(name, opts.outWidth, opts.outHeight);
			textures.put(name, tex);
		}
		return tex;
	}
}
