/*
 * Inflates an app layout resource through ResManager and checks that the wrapper tree matches the
 * XML. The checks cover child count and order, ids on the native views, layout params and text
 * attributes. They also show that findView searches only below the view it is called on.
 */
package com.evradex.ui.inflater.layout;

import static org.junit.Assert.*;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evradex.app.ResManager;
import com.evradex.app.ResourceNotFoundException;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.raltafen.crousmobile.Res;

@RunWith(RobolectricTestRunner.class)
public class LayoutParserTest {

    @Test
    public void inflatedLayoutHasIdsAndProperties() {
        FrameLayout root = (FrameLayout) ResManager.getLayout(Res.layout.placeitem);
        assertEquals(3, root.getViewsCount());

        VerticalLayout description = (VerticalLayout) root.findView(Res.id.ID_DESCRIPTION);
        assertSame(description, root.getViewAt(1));
        assertEquals(Res.id.ID_DESCRIPTION, description.getUI().getId());
        // These are FrameLayout params because the description sits directly in the root
        // FrameLayout; their gravity places it at the bottom left.
        android.widget.FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) description.getUI().getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, params.height);
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, params.gravity);

        TextLabel title = (TextLabel) root.findView(Res.id.ID_TITLE);
        assertEquals(1, ((TextView) title.getUI()).getMaxLines());
        TextLabel distance = (TextLabel) root.findView(Res.id.ID_DISTANCE);
        assertEquals(Gravity.RIGHT | Gravity.CENTER_VERTICAL, ((TextView) distance.getUI()).getGravity());
        HorizontalLayout location = (HorizontalLayout) description.findView(Res.id.ID_LOCATION);
        // The distance label is nested in the location row, as its native parent shows.
        assertSame(location.getUI(), distance.getUI().getParent());
        // The title lies outside the location row, so a search from that row returns null.
        assertNull(location.findView(Res.id.ID_TITLE));

        // the same layout through View.inflateXML is a new tree
        View again = View.inflateXML(Res.layout.placeitem);
        // Each inflation builds a new tree rather than returning an earlier one.
        assertNotSame(root, again);
        assertNotNull(again.findView(Res.id.SELECTION_CONTAINER));
    }

    @Test(expected = ResourceNotFoundException.class)
    public void unknownLayoutIsNotFound() {
        // An id with no layout behind it raises ResourceNotFoundException.
        ResManager.getLayout(0x7f03ffff);
    }
}
