package com.evradex.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.evradex.app.Application;
import com.evradex.app.ResManager;
import com.evradex.app.TouchEvent;
import com.evradex.app.UiThreadUtils;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Density;
import com.evradex.graphics.Image;
import com.evradex.ui.animation.Animation;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.TouchListener;

/**
 * Base of every widget. It wraps the native view that each subclass builds in androidView, and
 * keeps the size, stretch modes, alignment and margins (in dp) from which LayoutParamUtils makes
 * the native layout params.
 */
public class View implements android.view.View.OnTouchListener {

	protected android.view.View androidView;

	/**
	 * Stretch modes (StretchMode values); any other value means the fixed width/height below.
	 */
	protected int contentStretchWidth = StretchMode.MATCH_CONTENT;
	protected int contentStretchHeight = StretchMode.MATCH_CONTENT;

	/**
	 * Alignment flags inside the parent; -1 means none.
	 */
	protected int layoutAlignment = -1;

	/**
	 * Share of the parent's free space along its orientation, for a stretched child.
	 */
	float layoutCoefficient = 1f;

	RelativeRule relativeRule;

	/**
	 * Item type of a list row wrapper, for recycling.
	 */
	int viewType;

	private int id = android.view.View.NO_ID;
	private Object tag;
	private int width = -1, height = -1;
	private int marginLeft, marginTop, marginRight, marginBottom;
	private float transformAnchorX = Animation.ANCHOR_DEFAULT, transformAnchorY = Animation.ANCHOR_DEFAULT;

	private Color backgroundColor, borderColor;
	private int borderWidth, cornerRadius;

	private TouchListener touchListener;
	private TouchEvent touchEvent;

	public View() {
	}

	/**
	 * The activity on screen, or the application while there is none.
	 */
	public static Context currentContext() {
		return Application.getActivityOrContext();
	}

	public static View inflateXML(int layoutResId) {
		return ResManager.getLayout(layoutResId);
	}

	public android.view.View getUI() {
		return androidView;
	}

	protected static int toGravity(int alignment) {
		return ViewUtils.toGravity(alignment);
	}

	static int toLayoutParamWidth(View view) {
		return toLayoutParam(view.contentStretchWidth, view.width);
	}

	static int toLayoutParamHeight(View view) {
		return toLayoutParam(view.contentStretchHeight, view.height);
	}

	private static int toLayoutParam(int stretch, int size) {
		if (stretch == StretchMode.MATCH_PARENT) {
			return ViewGroup.LayoutParams.MATCH_PARENT;
		}
		return stretch == StretchMode.MATCH_CONTENT || size < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : Density.toPixels(size);
	}

	/**
	 * Rebuilds the native layout params from this view's size, stretch, alignment and margins.
	 */
	public void updateLayoutParams() {
		androidView.setLayoutParams(LayoutParamUtils.update(this));
	}

	/**
	 * Sets one property read from an XML layout or a style. Returns false for a name this class
	 * does not know, so that subclasses try it next.
	 */
	public boolean _setProperty(ParserContext context, String name, String value) {
		if ("id".equals(name)) {
			setId(context.parseResId(value));
		} else if ("width".equals(name)) {
			setWidth(context.parseDimen(value));
		} else if ("height".equals(name)) {
			setHeight(context.parseDimen(value));
		} else if ("stretchHorizontalMode".equals(name)) {
			setStretchHorizontalMode(context.parseStretchMode(value));
		} else if ("stretchVerticalMode".equals(name)) {
			setStretchVerticalMode(context.parseStretchMode(value));
		} else if ("layoutAlignment".equals(name)) {
			setLayoutAlignment(context.parseAnchor(value));
		} else if ("margin".equals(name)) {
			setMargin(context.parseDimen(value));
		} else if ("marginLeft".equals(name)) {
			setMarginLeft(context.parseDimen(value));
		} else if ("marginTop".equals(name)) {
			setMarginTop(context.parseDimen(value));
		} else if ("marginRight".equals(name)) {
			setMarginRight(context.parseDimen(value));
		} else if ("marginBottom".equals(name)) {
			setMarginBottom(context.parseDimen(value));
		} else if ("padding".equals(name)) {
			setPadding(context.parseDimen(value));
		} else if ("paddingLeft".equals(name)) {
			setPaddingLeft(context.parseDimen(value));
		} else if ("paddingTop".equals(name)) {
			setPaddingTop(context.parseDimen(value));
		} else if ("paddingRight".equals(name)) {
			setPaddingRight(context.parseDimen(value));
		} else if ("paddingBottom".equals(name)) {
			setPaddingBottom(context.parseDimen(value));
		} else if ("background".equals(name)) {
			setBackground(context.parseBackground(value));
		} else if ("backgroundColor".equals(name)) {
			setBackgroundColor(context.parseColor(value));
		} else if ("backgroundImage".equals(name)) {
			setBackgroundImage(context.parseResId(value).intValue());
		} else if ("visible".equals(name)) {
			setVisible(context.parseBool(value));
		} else if ("enabled".equals(name)) {
			setEnabled(context.parseBool(value));
		} else {
			return false;
		}
		return true;
	}

	/**
	 * A child from XML; only containers take one.
	 */
	public void _addChild(View child) {
		throw new IllegalArgumentException(getClass().getSimpleName() + " cannot hold a child view");
	}

	/**
	 * A text item from XML; only lists and choosers take one.
	 */
	public void _addChild(String text) {
		throw new IllegalArgumentException(getClass().getSimpleName() + " cannot hold a text item");
	}

	/**
	 * This view if it has the id, else null; containers also search their children.
	 */
	public View findView(int id) {
		return this.id == id ? this : null;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
		androidView.setId(id);
	}

	public Object getTag() {
		return tag;
	}

	public void setTag(Object tag) {
		this.tag = tag;
	}

	/**
	 * Current width in pixels, 0 until laid out.
	 */
	public int getWidth() {
		return androidView.getWidth();
	}

	public int getHeight() {
		return androidView.getHeight();
	}

	/**
	 * Fixed width in dp, replacing the horizontal stretch mode.
	 */
	public void setWidth(int width) {
		UiThreadUtils.checkUiThread();
		this.width = width;
		contentStretchWidth = 0;
		updateLayoutParams();
	}

	public void setHeight(int height) {
		UiThreadUtils.checkUiThread();
		this.height = height;
		contentStretchHeight = 0;
		updateLayoutParams();
	}

	public void setSize(int width, int height) {
		setWidth(width);
		setHeight(height);
	}

	public void setStretchMode(int horizontalMode, int verticalMode) {
		UiThreadUtils.checkUiThread();
		contentStretchWidth = horizontalMode;
		contentStretchHeight = verticalMode;
		updateLayoutParams();
	}

	public void setStretchHorizontalMode(int horizontalMode) {
		setStretchMode(horizontalMode, contentStretchHeight);
	}

	public void setStretchVerticalMode(int verticalMode) {
		setStretchMode(contentStretchWidth, verticalMode);
	}

	/**
	 * Alignment flags of this view inside its parent.
	 */
	public void setLayoutAlignment(int alignment) {
		UiThreadUtils.checkUiThread();
		layoutAlignment = alignment;
		updateLayoutParams();
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public int getMarginTop() {
		return marginTop;
	}

	public int getMarginRight() {
		return marginRight;
	}

	public int getMarginBottom() {
		return marginBottom;
	}

	public void setMargin(int margin) {
		setMargins(margin, margin, margin, margin);
	}

	public void setMarginLeft(int margin) {
		setMargins(margin, marginTop, marginRight, marginBottom);
	}

	public void setMarginTop(int margin) {
		setMargins(marginLeft, margin, marginRight, marginBottom);
	}

	public void setMarginRight(int margin) {
		setMargins(marginLeft, marginTop, margin, marginBottom);
	}

	public void setMarginBottom(int margin) {
		setMargins(marginLeft, marginTop, marginRight, margin);
	}

	private void setMargins(int left, int top, int right, int bottom) {
		UiThreadUtils.checkUiThread();
		marginLeft = left;
		marginTop = top;
		marginRight = right;
		marginBottom = bottom;
		updateLayoutParams();
	}

	/**
	 * Paddings are in dp, like margins.
	 */
	public void setPadding(int padding) {
		setPadding(padding, padding, padding, padding);
	}

	public void setPadding(int left, int top, int right, int bottom) {
		UiThreadUtils.checkUiThread();
		androidView.setPadding(Density.toPixels(left), Density.toPixels(top), Density.toPixels(right), Density.toPixels(bottom));
	}

	public void setPaddingLeft(int padding) {
		UiThreadUtils.checkUiThread();
		androidView.setPadding(Density.toPixels(padding), androidView.getPaddingTop(), androidView.getPaddingRight(), androidView.getPaddingBottom());
	}

	public void setPaddingTop(int padding) {
		UiThreadUtils.checkUiThread();
		androidView.setPadding(androidView.getPaddingLeft(), Density.toPixels(padding), androidView.getPaddingRight(), androidView.getPaddingBottom());
	}

	public void setPaddingRight(int padding) {
		UiThreadUtils.checkUiThread();
		androidView.setPadding(androidView.getPaddingLeft(), androidView.getPaddingTop(), Density.toPixels(padding), androidView.getPaddingBottom());
	}

	public void setPaddingBottom(int padding) {
		UiThreadUtils.checkUiThread();
		androidView.setPadding(androidView.getPaddingLeft(), androidView.getPaddingTop(), androidView.getPaddingRight(), Density.toPixels(padding));
	}

	/**
	 * Pivot of rotations and scales as a fraction of the size; Animation.ANCHOR_DEFAULT keeps the
	 * native pivot.
	 */
	public void setTransformAnchor(float xFactor, float yFactor) {
		transformAnchorX = xFactor;
		transformAnchorY = yFactor;
	}

	public float getTransformAnchorXFactor() {
		return transformAnchorX;
	}

	public float getTransformAnchorYFactor() {
		return transformAnchorY;
	}

	public boolean isVisible() {
		return androidView.isShown();
	}

	/**
	 * A hidden view takes no room in its parent.
	 */
	public void setVisible(boolean visible) {
		UiThreadUtils.checkUiThread();
		androidView.setVisibility(visible ? android.view.View.VISIBLE : android.view.View.GONE);
	}

	public boolean isEnabled() {
		return androidView.isEnabled();
	}

	public void setEnabled(boolean enabled) {
		UiThreadUtils.checkUiThread();
		androidView.setEnabled(enabled);
	}

	public boolean isClickable() {
		return androidView.isClickable();
	}

	public void setClickable(boolean clickable) {
		UiThreadUtils.checkUiThread();
		androidView.setClickable(clickable);
	}

	public boolean isFocusable() {
		return androidView.isFocusable();
	}

	public void setFocusable(boolean focusable) {
		UiThreadUtils.checkUiThread();
		androidView.setFocusable(focusable);
	}

	/**
	 * Runs at once on the UI thread, else posted to it.
	 */
	public void runOnUiThread(Runnable runnable) {
		if (UiThreadUtils.isOnUiThread()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}

	public void setBackground(Background background) {
		backgroundColor = null;
		setInternalBackgroundDrawable(background == null ? null : background.androidBackground);
	}

	/**
	 * Keeps the corner radius set by setCornerRadius; null removes the background.
	 */
	public void setBackgroundColor(Color color) {
		backgroundColor = color;
		if (color == null) {
			setInternalBackgroundDrawable(null);
		} else if (cornerRadius > 0) {
			GradientDrawable shape = new GradientDrawable();
			shape.setColor(color.toARGB());
			shape.setCornerRadius(Density.toPixels(cornerRadius));
			setInternalBackgroundDrawable(shape);
		} else {
			setInternalBackgroundDrawable(new ColorDrawable(color.toARGB()));
		}
	}

	/**
	 * The image stretched over the view; null removes the background.
	 */
	public void setBackgroundImage(Image image) {
		backgroundColor = null;
		setInternalBackgroundDrawable(image == null ? null : image.mAndroidDrawable.getConstantState().newDrawable(androidView.getResources()));
	}

	public void setBackgroundImage(int imageResId) {
		setBackgroundImage(ResManager.getImage(imageResId));
	}

	protected void setInternalBackgroundDrawable(Drawable background) {
		UiThreadUtils.checkUiThread();
		androidView.setBackground(background);
	}

	/**
	 * Border and corner radius are in dp. The border is drawn over the content, the radius also
	 * rounds a background color.
	 */
	public void setBorderColor(Color color) {
		borderColor = color;
		updateBorder();
	}

	public void setBorderWidth(int width) {
		borderWidth = width;
		updateBorder();
	}

	public void setCornerRadius(int radius) {
		cornerRadius = radius;
		if (backgroundColor != null) {
			setBackgroundColor(backgroundColor);
		}
		updateBorder();
	}

	private void updateBorder() {
		UiThreadUtils.checkUiThread();
		GradientDrawable border = null;
		if (borderColor != null && borderWidth > 0) {
			border = new GradientDrawable();
			border.setStroke(Density.toPixels(borderWidth), borderColor.toARGB());
			border.setCornerRadius(Density.toPixels(cornerRadius));
		}
		androidView.setForeground(border);
	}

	public void setClickListener(final ClickListener listener) {
		UiThreadUtils.checkUiThread();
		androidView.setOnClickListener(listener == null ? null : new android.view.View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				listener.onClick(View.this);
			}
		});
	}

	public void setTouchListener(TouchListener listener) {
		UiThreadUtils.checkUiThread();
		touchListener = listener;
		androidView.setOnTouchListener(this);
	}

	/**
	 * Hands the native event to the touch listener as one TouchEvent kept over the gesture.
	 */
	@Override
	public boolean onTouch(android.view.View v, MotionEvent event) {
		if (touchListener == null) {
			return false;
		}
		if (touchEvent == null) {
			touchEvent = new TouchEvent(event, 0);
		} else {
			touchEvent.setAndroidEvent(event, 0);
		}
		return touchListener.onTouchEvent(this, touchEvent);
	}

	/**
	 * Applies a style resource: each of its values as an XML property.
	 */
	public void setStyle(int styleResId) {
		ResManager.getStyle(styleResId).apply(this, new ParserContext());
	}
}
