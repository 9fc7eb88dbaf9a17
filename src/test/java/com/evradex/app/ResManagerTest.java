/*
 * Checks that resources listed in Res resolve to the same thing by numeric id through ResManager
 * and by name through a ParserContext, for strings, images, fonts and layouts. Also checks that
 * both tool bar layouts hold every button the tool bar looks up.
 */
package com.evradex.app;

import static org.junit.Assert.*;

import android.graphics.Typeface;

import com.evradex.app.resources.ResSpecs;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageButton;
import com.evradex.ui.View;
import com.evradex.ui.inflater.ParserContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import fr.raltafen.crousmobile.Res;

@RunWith(RobolectricTestRunner.class)
public class ResManagerTest {

    @Test
    public void resolvesStringImageFontAndLayoutByIdAndByName() {
        ParserContext ctx = new ParserContext();
        // string: aapt id pinned to the Res value, same text by id and by name
        assertEquals("Changer de Crous", ResManager.getString(Res.string.CHANGE_CROUS));
        assertEquals("Changer de Crous", ctx.parseString("@string/CHANGE_CROUS"));
        // parseResId must map the name back to the exact Res constant, so ids and names stay in
        // step.
        assertEquals(Res.string.CHANGE_CROUS, (int) ctx.parseResId("@string/CHANGE_CROUS"));

        // image: a drawable read as a bitmap, by id and by name
        Image byId = ResManager.getImage(Res.image.icon_user);
        Image byName = ResSpecs.IMAGE.getResByName(ctx, "icon_user");
        assertTrue(byId.getWidth() > 0);
        // Equal widths show that the name lookup reached the same drawable.
        assertEquals(byId.getWidth(), byName.getWidth());
        assertEquals(Res.image.icon_user, byName.resourceId);
        assertEquals(Res.image.icon_user, (int) ctx.parseResId("@image/icon_user"));

        // font: asset TTF under its lower-case file name
        assertNotSame(Typeface.DEFAULT, ResManager.getFont(Res.font.ArchitectsDaughter).mAndroidTypeFace);
        // A font found by name must also be backed by a loaded typeface rather than the platform
        // default.
        Font named = ctx.parseFont("@font/ArchitectsDaughter");
        assertNotSame(Typeface.DEFAULT, named.mAndroidTypeFace);
        assertEquals(Res.font.ArchitectsDaughter, (int) ctx.parseResId("@font/ArchitectsDaughter"));

        // framework layout from assets, by id and by name
        assertTrue(ResManager.getLayout(Res.layout.guide_item) instanceof HorizontalLayout);
        assertTrue(ctx.parseLayout("@layout/guide_item") instanceof HorizontalLayout);
        assertEquals(Res.layout.guide_item, (int) ctx.parseResId("@layout/guide_item"));

        // an id of another kind is not found
        assertThrows(ResourceNotFoundException.class, () -> ResManager.getImage(Res.string.CHANGE_CROUS));
        // Both lookups pass an id of the wrong kind, so each must throw ResourceNotFoundException
        // rather than return something.
        assertThrows(ResourceNotFoundException.class, () -> ResManager.getLayout(Res.image.icon_user));
    }

    @Test
    public void toolBarLayoutsHoldTheButtonsToolBarLooksUp() {
        // Eleven buttons, each of which must be an ImageButton in both layouts; the hex id in the
        // failure message names the one that is missing.
        int[] buttons = {Res.id.BUTTON_MAP, Res.id.BUTTON_DIRECTION, Res.id.BUTTON_BOOKMARK, Res.id.BUTTON_CREDITS,
                Res.id.BUTTON_HELP, Res.id.BUTTON_NOTIFICATION, Res.id.BUTTON_PROXIMITY, Res.id.BUTTON_SHARE,
                Res.id.BUTTON_MAIL, Res.id.BUTTON_FACEBOOK, Res.id.BUTTON_TWITTER};
        // Covers both the animated layout and toolbar_no_animation.
        for (int layoutId : new int[]{Res.layout.toolbar, Res.layout.toolbar_no_animation}) {
            View layout = ResManager.getLayout(layoutId);
            for (int id : buttons) {
                assertTrue(Integer.toHexString(id), layout.findView(id) instanceof ImageButton);
            }
        }
        // the phone path also slides the share bar
        View bar = ResManager.getLayout(Res.layout.toolbar).findView(Res.id.OPEN_BAR);
        // Only the animated layout is checked for OPEN_BAR, a horizontal bar that must contain the
        // mail button.
        assertTrue(bar instanceof HorizontalLayout);
        assertNotNull(bar.findView(Res.id.BUTTON_MAIL));
    }
}
