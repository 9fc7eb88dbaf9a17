/*
 * Builds a horizontal radio group whose buttons look like joined segments inside a gray rounded
 * container. addSegment appends a Segment and resets corner radii so only the ends of the row are
 * rounded: the first segment keeps its left corners, the newest gets right corners, and the
 * previous last becomes square. Each Segment paints a gradient background chosen by its checked
 * state and draws its caption centered, using an x position cached in onSizeChanged. Selection can
 * be set by index or by caption and read back as the checked view.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.GradientDrawable.Orientation;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * This class is an Android View that can be used as a group of segmented buttons.
 * You can use it to group RadioButtons together and provide an alternative UI for regular
 * radio groups.
 */
public class SegmentedGroup extends RadioGroup {

   public SegmentedGroup(Context context) {
	   super(context);

	   // The one-pixel right padding, together with each segment's left, top and bottom margins,
	   // leaves a gray line on every side.
	   setPadding(0, 0, 1, 0);
      setOrientation(LinearLayout.HORIZONTAL);

      // Two equal colors give a solid gray fill, which shows through the segment margins as
      // borders and separators.
      GradientDrawable container = new GradientDrawable(Orientation.BOTTOM_TOP,
            new int[] { Color.GRAY, Color.GRAY });
      container.setCornerRadius(10);

      this.setBackgroundDrawable(container);
      this.setGravity(Gravity.CENTER_HORIZONTAL);
   }

   public SegmentedGroup(Context context, AttributeSet attrs) {
	   super(context, attrs);

	   // Unlike the one-argument constructor, this sets no padding or gravity.
	   setOrientation(LinearLayout.HORIZONTAL);

      GradientDrawable container = new GradientDrawable(Orientation.BOTTOM_TOP,
            new int[] { Color.GRAY, Color.GRAY });
      container.setCornerRadius(10);
      this.setBackgroundDrawable(container);
  }

   /**
     * Add a segment to the group by adding a RadioButton.
     * @param caption The caption of the segment/RadioButton.
     */
    public void addSegment(String caption) {
    	// If we are adding more than one segment, change the layout
    	// at the present LAST segment to MIDDLE.
    	if (getChildCount() > 1) {

    		Segment currentLast = (Segment) getChildAt(getChildCount() - 1);

    		currentLast.setMiddle();
    	}

    	Segment segment = new Segment(getContext(), caption);

    	addView(segment);
    	segment.setLast();

    	if (getChildCount() == 1) {
    		// setFirst runs after setLast and overwrites its radii, so a lone segment is rounded
    		// on the left only.
    		segment.setFirst();
    	}
    }

    public static class Segment extends RadioButton {

    	private GradientDrawable released;
    	private GradientDrawable pressed;

		public Segment(Context context, String caption) {
			super(context);
			this.setText(caption);

			LayoutParams lp = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			lp.setMargins(1, 1, 0, 1);

			this.setLayoutParams(lp);

			pressed = new GradientDrawable(Orientation.BOTTOM_TOP, new int[] {
					0xffd6d7d6, 0xffbdbebd, 0xff969896, 0xff969896 });
			released = new GradientDrawable(Orientation.TOP_BOTTOM, new int[] {
					0xffd6d7d6, 0xffbdbebd });

			StateListDrawable background = new StateListDrawable();
			// The checked state must be added first, because the empty state set matches any state
			// and the first match wins.
			background.addState(new int[] { android.R.attr.state_checked }, pressed);
			background.addState(new int[] {}, released);

			setBackgroundDrawable(background);
		}

		public void setFirst() {
			// Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
			// the left corners get radius 10.
			pressed.setCornerRadii(new float[] { 10, 10, 0, 0, 0, 0, 10, 10 });
			released.setCornerRadii(new float[] { 10, 10, 0, 0, 0, 0, 10, 10 });
		}

		public void setLast() {
			// Rounds only the top-right and bottom-right corners.
			pressed.setCornerRadii(new float[] { 0, 0, 10, 10, 10, 10, 0, 0 });
			released.setCornerRadii(new float[] { 0, 0, 10, 10, 10, 10, 0, 0 });
		}

		public void setMiddle() {
			pressed.setCornerRadii(new float[] { 0,0,0,0,0,0,0,0 });
			released.setCornerRadii(new float[] { 0,0,0,0,0,0,0,0 });
		}

		@Override
      public void onDraw(Canvas c) {
			String text = this.getText().toString();
			Paint p = new Paint();
			p.setAntiAlias(true);
			// The width of "x" is measured before the text size is set and is added to half the
			// height as a baseline offset.
			float xWidth = p.measureText("x");

			p.setTextSize(this.getTextSize());
			p.setTextAlign(Paint.Align.CENTER);

			// getCurrent returns the drawable for the current state: pressed when checked,
			// released otherwise.
			Drawable background = this.getBackground().getCurrent();
			background.setBounds(0, 0, this.getWidth(), this.getHeight());

			background.draw(c);

	      p.setColor(0xff222222);
			// With center alignment, mX is the horizontal midpoint; a 200-pixel-wide segment draws
			// its text centered at x = 100.
			c.drawText(text, mX, this.getHeight() / 2 + xWidth, p);
		}

		private float mX;

		@Override
      protected void onSizeChanged(int w, int h, int oldw, int oldh) {
			super.onSizeChanged(w, h, oldw, oldh);
			mX = w * 0.5f;
		}
    }

    /**
     * Exposes the selected segment of the SegmentedGroup.
     * @return Returns the selected/checked Segment.
     */
    public View getCheckedSegment() {
    	// The cast assumes every child is a Segment.
    	return (Segment) this.findViewById(this.getCheckedRadioButtonId());
    }

    public void setCheckedSegment(String caption) {
    	for(int i = 0; i < getChildCount(); ++i) {
    		Segment childAt = (Segment)getChildAt(i);

    		// Stops at the first child whose text equals the caption. If nothing matches, the
    		// selection is unchanged.
    		if (null != childAt && childAt.getText().equals(caption)) {
    			setCheckedSegment(i);
    			break;
    		}
    	}
    }

    public void setCheckedSegment(int index) {
    	// getChildAt returns null for an out-of-range index, so such an index is ignored.
    	Segment checked = (Segment)getChildAt(index);

    	if (null != checked) {
    		checked.setChecked(true);
    	}
    }
}
