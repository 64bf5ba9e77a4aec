/* Stand-in for the cocos2d-android engine's CGRect: an axis-aligned rectangle, origin at bottom-left. */
package org.cocos2d.types;

public class CGRect {
	/**
	 * Final in this stub, so origin and size cannot be reassigned, unlike cocos2d-android's
	 * CGRect.
	 */
	public final CGPoint origin;
	public final CGSize size;

	public CGRect(float x, float y, float w, float h) {
		origin = new CGPoint(x, y);
		size = new CGSize(w, h);
	}

	public static CGRect make(float x, float y, float w, float h) {
		return new CGRect(x, y, w, h);
	}

	public boolean contains(float x, float y) {
		return x >= origin.x && x <= origin.x + size.width && y >= origin.y && y <= origin.y + size.height;
	}

	public static boolean intersects(CGRect a, CGRect b) {
		return a.origin.x < b.origin.x + b.size.width && b.origin.x < a.origin.x + a.size.width
				&& a.origin.y < b.origin.y + b.size.height && b.origin.y < a.origin.y + a.size.height;
	}
}
