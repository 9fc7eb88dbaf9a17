/*
 * Wraps an Android Typeface together with a bit-field style, a pixel size and a name, and measures
 * text widths with it. Factory methods build variants: Font style bits become Typeface bold and
 * italic flags when a typeface is created, and a typeface's own style is mapped back to one Font
 * style bit. Every measurement shares one static Paint, which is set to this font's typeface and
 * size each time. Loading the class builds a TextView from Application.getCurrent(), so the
 * application must be available first.
 */
package com.evradex.graphics;

import android.content.res.AssetManager;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.TextView;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.app.ResourceNotFoundException;
import com.evradex.ui.CrossThreadException;
import com.evradex.ui.inflater.NamedValue;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.inflater.values.font.FontsXMLParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Used for text drawing.
 */
public final class Font implements NamedValue {

	/**
	 * Style values combine by bitwise OR, and the bit order does not follow weight: for example,
	 * THIN is bit 7 and LIGHT is bit 8.
	 */
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 1 << 1;
	public static final int STYLE_LIGHT = 1 << 8;
	public static final int STYLE_THIN = 1 << 7;
	public static final int STYLE_SEMI_BOLD = 1 << 4;
	public static final int STYLE_MEDIUM = 1 << 5;
	public static final int STYLE_EXTRA_BOLD = 1 << 6;
	public static final int STYLE_EXTRA_LIGHT = 1 << 9;
	public static final int STYLE_EXTRA_BLACK = 1 << 11;
	public static final int STYLE_BLACK = 1 << 10;

	/**
	 * Declared before DEFAULT because static fields initialize in order, so DEFAULT's size field
	 * already sees this value; placed below DEFAULT, it would still be 0 at that point.
	 */
	private static int defaultSize = (int) new TextView(Application.getCurrent()).getTextSize();
	public static final Font DEFAULT = new Font(Typeface.DEFAULT);
	/**
	 * Shared by all instances; each measuring method sets the typeface and size on it before
	 * measuring.
	 */
	private static Paint typeFacePaint = new Paint();
	public Typeface mAndroidTypeFace = Typeface.DEFAULT; // create a default
															// instance
															// that is never
															// null
	private int size = defaultSize;
	private int style;
	private String name;

	public Font(Typeface tf) {
		this.mAndroidTypeFace = tf;
	}

	/**
	 * The style goes through toAndroidStyle for the typeface but is stored as given, and the size
	 * stays at the default. For example, STYLE_SEMI_BOLD (16) yields a bold typeface while isBold
	 * returns false.
	 */
	public static Font createFont(Font font, int style) {
		Typeface tf = Typeface.create(font.mAndroidTypeFace, toAndroidStyle(style));
		Font wrapped = new Font(tf);
		wrapped.setStyle(style);
		return wrapped;
	}

	public static Font createFontFromAsset(AssetManager am, String path, int style, int size) {
		Typeface tf = Typeface.createFromAsset(am, path);
		Font wrapped = new Font(tf);
		wrapped.setStyle(style);
		wrapped.setSize(size);
		return wrapped;
	}

	public static Font createFont(Typeface tf, int size) {

		if (tf == null)
			tf = Typeface.DEFAULT; // prevent from NullPointerException

		Font wrapped = new Font(tf);
		wrapped.setStyle(toStyle(tf.getStyle()));
		wrapped.setSize(size);

		return wrapped;
	}

	/**
	 * Creates a variant of the passed font with the given style and size.
	 */
	public static Font createFont(Font font, int style, int size) {
		Font wrapped = Font.createFont(font, style);
		wrapped.setSize(size);
		return wrapped;
	}

	/**
	 * True only when all bits of mask are set in bitfield.
	 */
	private static boolean hasMaskedValue(int bitfield, int mask) {
		return (bitfield & mask) == mask;
	}

	/**
	 * Prefers italic: Typeface BOLD_ITALIC (3) gives STYLE_ITALIC (2) and drops bold. This works
	 * because Typeface BOLD and ITALIC use the same bit values, 1 and 2.
	 */
	private static int toStyle(int style) {
		int fontStyle = Font.STYLE_PLAIN;
		if (style != Typeface.NORMAL) {
			if ((style & Font.STYLE_ITALIC) == Font.STYLE_ITALIC) {
				fontStyle = Font.STYLE_ITALIC;
			} else {
				if ((style & Font.STYLE_BOLD) == Font.STYLE_BOLD) {
					fontStyle = Font.STYLE_BOLD;
				}
			}
		}
		return fontStyle;
	}

	/**
	 * Any of the five heavy weights sets BOLD, and italic is ORed in; other weights map to NORMAL.
	 * For example, STYLE_BLACK | STYLE_ITALIC (1026) gives 3.
	 */
	private static int toAndroidStyle(int style) {
		int tfStyle = Typeface.NORMAL;
		if (hasMaskedValue(style, Font.STYLE_BOLD)
				|| hasMaskedValue(style, STYLE_SEMI_BOLD)
				|| hasMaskedValue(style, STYLE_EXTRA_BOLD)
				|| hasMaskedValue(style, STYLE_BLACK)
				|| hasMaskedValue(style, STYLE_EXTRA_BLACK))
			tfStyle = Typeface.BOLD;
		tfStyle |= hasMaskedValue(style, Font.STYLE_ITALIC) ? Typeface.ITALIC : Typeface.NORMAL;
		return tfStyle;
	}

	/**
	 * Inflates font defined in given resource id.
	 * 
	 * @param fontId
	 *            The resource identifier of a font
	 * @return the font
	 * @throws ResourceNotFoundException
	 * @throws CrossThreadException
	 */
	public static Font inflateXML(int fontId) throws ResourceNotFoundException, CrossThreadException {
		return ResManager.getFont(fontId);
	}

	public static List<Font> inflateXML(InputStream fontXMLFile) throws ResourceNotFoundException,
			CrossThreadException {
		try {
			// XML and I/O failures are rethrown unchecked as RuntimeException.
			return (List) new FontsXMLParser().parse(new ParserContext(), fontXMLFile);
		} catch (XmlPullParserException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public boolean isItalic() {
		return (this.style & STYLE_ITALIC) == STYLE_ITALIC;
	}

	public boolean isBold() {
		return (this.style & STYLE_BOLD) == STYLE_BOLD;
	}

	/**
	 * Gets size specified as pixels
	 */
	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Gets style of a font
	 */
	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	/**
	 * @return width of the given string when rendered using this
	 */
	public int stringWidth(String text) {
		typeFacePaint.setTypeface(mAndroidTypeFace);
		typeFacePaint.setTextSize(size);

		return Math.round(typeFacePaint.measureText(text));
	}

	/**
	 * @return width of the given characters when rendered using this
	 */
	public int charWidth(char[] ch, int offset, int length) {
		typeFacePaint.setTypeface(mAndroidTypeFace);
		typeFacePaint.setTextSize(size);
		return Math.round(typeFacePaint.measureText(ch, offset, length));
	}

	/**
	 * @return width of the given character when rendered using this
	 */
	public int charWidth(char ch) {
		return charWidth(new char[] { ch }, 0, 1);
	}

	@Override
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
