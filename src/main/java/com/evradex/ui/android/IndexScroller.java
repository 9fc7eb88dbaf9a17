/*
 * Draws a column of section labels over the right edge of the list and turns touches on it into
 * jumps to a section. The owning view must forward onSizeChanged, draw and onTouchEvent. The
 * column's bounds are set only in onSizeChanged, so until that call the column is empty and no
 * touch falls inside it. Sections are read from the adapter once per setAdapter call, and draw and
 * touch handling both use that cached array.
 */
package com.evradex.ui.android;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.WrapperListAdapter;

/**
 * A column of section labels drawn over the right edge of a list, taken from the list's adapter
 * when it is a SectionIndexer. Touching or dragging along it moves the list to the section under
 * the finger. Hidden until show() is called.
 */
public class IndexScroller {

	private final AbsListView listView;
	private final float density;
	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private SectionIndexer indexer;
	private Object[] sections;
	private final RectF column = new RectF();
	private boolean visible;
	private boolean touching;

	public IndexScroller(Context context, AbsListView listView) {
		this.listView = listView;
		density = context.getResources().getDisplayMetrics().density;
		backgroundPaint.setColor(0x40000000);
		textPaint.setColor(0xFFFFFFFF);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
		// The sections are read only here and in setAdapter, so setAdapter must be called again
		// when the adapter or its sections change.
		setAdapter(listView.getAdapter());
	}

	/**
	 * Room the column takes at the right of the list, in pixels.
	 */
	public int getWidth() {
		return (int) (28 * density);
	}

	public boolean isVisible() {
		return visible;
	}

	public void show() {
		visible = true;
		listView.invalidate();
	}

	public void hide() {
		visible = false;
		touching = false;
		listView.invalidate();
	}

	public void setAdapter(Adapter adapter) {
		// A wrapping adapter, such as one that adds header views, is unwrapped so that the
		// SectionIndexer behind it is found.
		if (adapter instanceof WrapperListAdapter) {
			adapter = ((WrapperListAdapter) adapter).getWrappedAdapter();
		}
		indexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
		sections = indexer != null ? indexer.getSections() : null;
	}

	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		float margin = 4 * density;
		// With density 2, w 400 and h 800, getWidth is 56 and the margin is 8, so the column spans
		// x 352 to 392 and y 8 to 792.
		column.set(w - getWidth() + margin, margin, w - margin, h - margin);
	}

	public void draw(Canvas canvas) {
		if (!visible || sections == null || sections.length == 0) {
			return;
		}
		canvas.drawRoundRect(column, 5 * density, 5 * density, backgroundPaint);
		float step = column.height() / sections.length;
		// Each section gets an equal slice of the column. Because ascent is negative, this
		// baseline centres the text vertically within a slice.
		float baseline = (step - textPaint.descent() - textPaint.ascent()) / 2;
		for (int i = 0; i < sections.length; i++) {
			canvas.drawText(String.valueOf(sections[i]), column.centerX(), column.top + i * step + baseline, textPaint);
		}
	}

	/**
	 * True when the event is on the column and was used.
	 */
	public boolean onTouchEvent(MotionEvent ev) {
		if (!visible || sections == null || sections.length == 0) {
			return false;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A down outside the column returns false, so the list scrolls normally.
				if (!column.contains(ev.getX(), ev.getY())) {
					return false;
				}
				touching = true;
				scrollToSectionAt(ev.getY());
				return true;
			case MotionEvent.ACTION_MOVE:
				// Moves count only after a down that landed on the column. A drag that leaves the
				// column keeps selecting the clamped first or last section.
				if (touching) {
					scrollToSectionAt(ev.getY());
				}
				return touching;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Up or cancel ends the drag and reports whether this gesture was ours.
				boolean used = touching;
				touching = false;
				return used;
			default:
				return touching;
		}
	}

	private void scrollToSectionAt(float y) {
		// With column top 8, height 784 and 4 sections, y 400 gives 392/784*4 = 2, so section 2. A
		// y above the column clamps to 0.
		int section = (int) ((y - column.top) / column.height() * sections.length);
		section = Math.max(0, Math.min(sections.length - 1, section));
		int position = indexer.getPositionForSection(section);
		if (listView instanceof ListView) {
			// Adapter positions exclude the list's header views, so they are shifted past them.
			position += ((ListView) listView).getHeaderViewsCount();
		}
		listView.setSelection(position);
	}
}
