/* Stand-in for the cocos2d-android engine's CCLabel: text sized by measuring it at its font size. */
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCNode {
	public enum TextAlignment { LEFT, CENTER, RIGHT }

	private final Paint paint = new Paint();
	private final CGSize dimensions;
	private String text;
	private ccColor3B color = ccColor3B.ccc3(255, 255, 255);

	private CCLabel(String text, CGSize dimensions, String font, float size) {
		setAnchorPoint(0.5f, 0.5f);
		this.dimensions = dimensions;
		if (font.length() > 0)
			paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), font));
		paint.setTextSize(size);
		setString(text);
	}

	public static CCLabel makeLabel(String text, String font, float size) {
		return new CCLabel(text, null, font, size);
	}

	/**
	 * The alignment argument is ignored in this stub; the engine's label uses it to align text
	 * within the given dimensions.
	 */
	public static CCLabel makeLabel(String text, CGSize dimensions, TextAlignment alignment, String font, float size) {
		return new CCLabel(text, dimensions, font, size);
	}

	public void setString(String text) {
		this.text = text;
		Paint.FontMetrics fm = paint.getFontMetrics();
		setContentSize(dimensions != null ? dimensions : CGSize.make(paint.measureText(text), fm.descent - fm.ascent));
	}

	public String getString() {
		return text;
	}

	public void setColor(ccColor3B color) {
		this.color = color;
	}
}
