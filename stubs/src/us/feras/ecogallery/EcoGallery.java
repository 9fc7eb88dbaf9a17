// Stand-in for us.feras.ecogallery.EcoGallery: the platform's Gallery, whose unselected alpha can be left off while scrolling.
package us.feras.ecogallery;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Built on the platform Gallery, so the adapter's getView is given no recycled convertView, which
 * the library's EcoGallery does pass; only the Context constructor exists, so inflating it from
 * layout XML fails, unlike with the library.
 */
public class EcoGallery extends Gallery {

    private boolean alphaWhenScrolling = true;
    private boolean scrolling;

    public EcoGallery(Context context) {
        super(context);
    }

    /** While the user drags, every page is drawn opaque. */
    public void disableUnselectedAlphaWhenScrolling() {
        alphaWhenScrolling = false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        scrolling = true;
        return super.onScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getActionMasked();
        if (scrolling && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            scrolling = false;
            invalidate();
        }
        return handled;
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        boolean result = super.getChildStaticTransformation(child, t);
        if (scrolling && !alphaWhenScrolling)
            t.setAlpha(1f);
        return result;
    }
}
