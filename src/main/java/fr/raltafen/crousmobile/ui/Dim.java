/*
 * Holds the layout sizes of the screens in dp, grouped in nested classes by screen or item.
 * SCREEN_WIDTH and SCREEN_HEIGHT are read once when Dim loads. The nested classes derive grid and
 * bar sizes from them and from DeviceInfo.isTablet, so a later change of screen size or
 * orientation is not reflected.
 */
package fr.raltafen.crousmobile.ui;

import com.evradex.graphics.Display;
import com.evradex.util.DeviceInfo;

/**
 * Sizes of the app's screens in dp, some taken from the screen size when the class loads.
 */
public final class Dim {
    public static final int SCREEN_WIDTH = Display.getWidthDP();
    public static final int SCREEN_HEIGHT = Display.getHeightDP();
    public static final int IOS_MIN_ITEM_HEIGHT = 44;
    public static final int IMAGE_MIN_ITEM_HEIGHT = 32;

    /**
     * Gap used by the grids of CategoryList and WizikList.
     */
    private static final int SPACING = 8;

    private Dim() { }

    /** Grid of places: 8 dp around and between the items. */
    public static final class CategoryList {
        /**
         * Tablets get three columns and phones two, fixed when the class loads.
         */
        public static final int COLUMN_NB = DeviceInfo.isTablet() ? 3 : 2;
        /**
         * Two columns have three gaps: on a 360 dp wide phone, (360 - 8 * 3) / 2 = 168 dp, and
         * integer division drops any remainder.
         */
        public static final int ITEM_WIDTH = (SCREEN_WIDTH - SPACING * (COLUMN_NB + 1)) / COLUMN_NB;
        /**
         * Keeps a 4:3 shape: 168 * 3 / 4 = 126 dp.
         */
        public static final int ITEM_HEIGHT = ITEM_WIDTH * 3 / 4;
    }

    public static final class Guide {
        public static final int GUIDE_THUMBNAIL_SIZE = 64;
    }

    public static final class HouseItem {
        public static final int PADDING = 8;
        public static final int WEBVIEW_PADDING = 8;
    }

    public static final class ItemRestoDetail {
        public static final int IMAGE_WIDTH = SCREEN_WIDTH;
        public static final int IMAGE_HEIGHT = DeviceInfo.isTablet() ? 240 : 160;
        public static final int PADDING = 8;
        public static final int VPADDING = 4;
    }

    public static final class ItemWithImage {
        public static final int ROW_HEIGHT = 80;
    }

    public static final class JokavizItemWithText {
        public static final int ROW_HEIGHT = 100;
    }

    public static final class ListRegion {
        public static final int ITEM_HEIGHT = 48;
        public static final int PADDING = 8;
    }

    public static final class LokavizItemWithImage {
        public static final int ROW_HEIGHT = 100;
    }

    public static final class MenuLunchItem {
        public static final int NUMBER_COLUMN = DeviceInfo.isTablet() ? 2 : 1;
        public static final int ROW_HEIGHT = 72;
    }

    public static final class NewItemWithImage {
        public static final int ROW_HEIGHT = 90;
    }

    public static final class Notification {
        public static final int PADDING = 16;
    }

    public static final class RestoDetail {
        public static final int PADDING = 4;
    }

    public static final class Scolarship {
        public static final int IMAGE_WIDTH = 120;
        public static final int IMAGE_HEIGHT = 120;
        public static final int PADDING = 8;
    }

    public static final class Search {
        public static final int PADDING = 8;
    }

    public static final class SplashUI {
        /**
         * Two thirds of the shorter side, so the logo fits in either orientation: a 360 x 640
         * screen gives 240 dp.
         */
        public static final int REGION_LOGO_WIDTH = Math.min(SCREEN_WIDTH, SCREEN_HEIGHT) * 2 / 3;
    }

    /** The share bar is as wide as the shorter screen side; closed, only its first button shows. */
    public static final class ToolBar {
        public static final int TOOLBAR_HEIGHT = 48;
        /**
         * On a 360 x 640 screen, 360 - 48 = 312 dp.
         */
        public static final int INITIAL_POSITION = Math.min(SCREEN_WIDTH, SCREEN_HEIGHT) - TOOLBAR_HEIGHT;
    }

    /** Grid of events: each item has 8 dp margins. */
    public static final class WizikList {
        public static final int COLUMN_NB = DeviceInfo.isTablet() ? 3 : 2;
        /**
         * Each column loses 8 dp on both sides: 360 / 2 - 16 = 164 dp on a phone.
         */
        public static final int ITEM_WIDTH = SCREEN_WIDTH / COLUMN_NB - 2 * SPACING;
    }
}
