/* Stand-in for the cocos2d-android engine's CCTexture2D: an image's name and size, nothing uploaded. */
package org.cocos2d.opengl;

import org.cocos2d.types.CGSize;

public class CCTexture2D {
	public final String name;
	public final CGSize size;

	public CCTexture2D(String name, float width, float height) {
		this.name = name;
		size = CGSize.make(width, height);
	}
}
