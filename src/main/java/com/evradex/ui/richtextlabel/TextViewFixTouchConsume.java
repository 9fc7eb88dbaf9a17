package com.evradex.ui.richtextlabel;

import android.content.Context;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view with links that takes a touch only when it lands on a link or the view has a click
 * listener, so that the view holding the text (a list row, a button) still gets the other touches.
 */
public class TextViewFixTouchConsume extends AppCompatTextView {

	private boolean linkHit;

	public TextViewFixTouchConsume(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		linkHit = false;
		boolean handled = super.onTouchEvent(event);
		return linkHit || handled && hasOnClickListeners();
	}

	/**
	 * Link movement that tells a TextViewFixTouchConsume when the touch is on a link.
	 */
	public static class LocalLinkMovementMethod extends LinkMovementMethod {

		private static LocalLinkMovementMethod instance;

		public static LocalLinkMovementMethod getInstance() {
			if (instance == null) {
				instance = new LocalLinkMovementMethod();
			}
			return instance;
		}

		@Override
		public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
			Layout layout = widget.getLayout();
			if (layout != null && widget instanceof TextViewFixTouchConsume) {
				int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
				int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
				int offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x);
				if (buffer.getSpans(offset, offset, ClickableSpan.class).length > 0) {
					((TextViewFixTouchConsume) widget).linkHit = true;
				}
			}
			return super.onTouchEvent(widget, buffer, event);
		}
	}
}
