package com.evradex.ui.menu;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.View;
import com.evradex.ui.menu.fullsizeimage.FullSizeImageView;
import com.evradex.ui.menu.fullsizeimage.MenuItemFullSizeImageView;
import com.evradex.ui.menu.fullsizeimage.NoFullSizeImageView;
import com.evradex.ui.menu.homeup.HomeAsUpEmpty;
import com.evradex.ui.menu.homeup.HomeAsUpSetter;
import com.evradex.ui.menu.menuitem.AndroidMenuItemDelegate;
import com.evradex.ui.menu.menuitem.ItemCopier;
import com.evradex.ui.menu.menuitem.MenuItemDelegate;
import com.evradex.ui.menu.menuitem.UncreatedMenuItemDelegate;

/**
 * An item of a {@link Menu}. On Android it is backed by an
 * {@link android.view.MenuItem} once it has been added to a menu.
 */
public class MenuItem {

    /**
     * Value to indicate that the action button should never be shown.
     * See {@link #setShowAsAction(int)}.
     */
    public static final int SHOW_AS_ACTION_NEVER = 0;

    /**
     * Value to indicate that the action button should be shown if room allows
     * it. See {@link #setShowAsAction(int)}.
     */
    public static final int SHOW_AS_ACTION_IF_ROOM = 1;

    /**
     * Value to indicate that the item should appear as a normal menu item.
     * See {@link #setShowAsAction(int)}.
     */
    public static final int SHOW_AS_MENU_ITEM = 0;

    /**
     * Value to indicate that the action button should always be shown.
     * See {@link #setShowAsAction(int)}.
     */
    public static final int SHOW_AS_ACTION_ALWAYS = 2;

    /**
     * Value to indicate that the action button should be shown with its text.
     * See {@link #setShowAsAction(int)}.
     */
    public static final int SHOW_AS_ACTION_WITH_TEXT = 4;

    /**
     * Value to indicate that the action button should always be shown on the left.
     * See {@link MenuItem#setShowAsAction(int)}.
     */
    public static final int SHOW_AS_ACTION_AT_LEFT_ALWAYS = 1026;

    /**
     * setStyle ignores its argument, so these values have no effect on this platform.
     */
    public static final int STYLE_BORDERED = 1;

    public static final int STYLE_DONE = 2;

    public static final int STYLE_PLAIN = 0;

    /**
     * SYSTEM_ITEM_ values are all negative, and setSystemItem ignores them.
     */
    public static final int SYSTEM_ITEM_ACTION = -10;

    public static final int SYSTEM_ITEM_ADD = -5;

    public static final int SYSTEM_ITEM_BOOKMARKS = -12;

    public static final int SYSTEM_ITEM_CAMERA = -16;

    public static final int SYSTEM_ITEM_CANCEL = -2;

    public static final int SYSTEM_ITEM_COMPOSE = -8;

    public static final int SYSTEM_ITEM_DONE = -1;

    public static final int SYSTEM_ITEM_EDIT = -3;

    public static final int SYSTEM_ITEM_FASTFORWARD = -21;

    public static final int SYSTEM_ITEM_FIXEDSPACE = -7;

    public static final int SYSTEM_ITEM_FLEXIBLESPACE = -6;

    public static final int SYSTEM_ITEM_ORGANIZE = -11;

    public static final int SYSTEM_ITEM_PAGECURL = -24;

    public static final int SYSTEM_ITEM_PAUSE = -19;

    public static final int SYSTEM_ITEM_PLAY = -18;

    public static final int SYSTEM_ITEM_REDO = -23;

    public static final int SYSTEM_ITEM_REFRESH = -14;

    public static final int SYSTEM_ITEM_REPLY = -9;

    public static final int SYSTEM_ITEM_REWIND = -20;

    public static final int SYSTEM_ITEM_SAVE = -4;

    public static final int SYSTEM_ITEM_SEARCH = -13;

    public static final int SYSTEM_ITEM_STOP = -15;

    public static final int SYSTEM_ITEM_TRASH = -17;

    public static final int SYSTEM_ITEM_UNDO = -22;

    /**
     * Starts as an UncreatedMenuItemDelegate. onAddedToMenu swaps it for an
     * AndroidMenuItemDelegate and copies the state across.
     */
    private MenuItemDelegate mAndroidItem;

    private boolean mIsLeftAction = false;

    /** The item's own visibility: a menu made visible as a whole (group) applies it again. */
    private boolean mVisible = true;

    /**
     * mHomeAsUpEmpty keeps its own reference, so a value recorded before a real setter arrives can
     * be replayed later.
     */
    private HomeAsUpEmpty mHomeAsUpEmpty = new HomeAsUpEmpty();
    private HomeAsUpSetter mHomeAsUpSetter = mHomeAsUpEmpty;

    /**
     * Holds the custom view or the full size image view used as action view.
     */
    private MenuItemActionView mActionView;

    /**
     * Stays a NoFullSizeImageView until setFullSizeImage(true) replaces it.
     */
    private FullSizeImageView mFullSizeImageView;

    /**
     * Creates a new empty menu item.
     */
    MenuItem() {
        // These collaborators must exist before setText or setImage run. Every public constructor
        // calls them after this().
        mFullSizeImageView = new NoFullSizeImageView();
        mActionView = new MenuItemActionView();
        mAndroidItem = new UncreatedMenuItemDelegate();
    }

    public MenuItem(int displayName) {
        this();
        setText(displayName);
    }

    public MenuItem(int displayName, int icon) {
        this();
        setText(displayName);
        setImage(icon);
    }

    public MenuItem(Image icon) {
        this();
        setImage(icon);
    }

    public MenuItem(String displayName) {
        this();
        setText(displayName);
    }

    public MenuItem(String displayName, Image icon) {
        this();
        setText(displayName);
        setImage(icon);
    }

    /**
     * No-op that only returns this for chaining.
     */
    public MenuItem setColoredImage() {
        return this;
    }

    /**
     * Clears the underlying Android menu item.
     */
    void clear() {
        mAndroidItem.clear();
    }

    /**
     * Sets the icon image for the menu.
     */
    public void setImage(Image image) {
        // A null image clears the icon on both the delegate and the full-size image view.
        BitmapDrawable menuDrawable =
                image != null ? image.mAndroidDrawable : null;
        mAndroidItem.setIcon(menuDrawable);
        mFullSizeImageView.setDrawable(menuDrawable);
    }

    /**
     * The icon image for the menu on Android.
     */
    public Drawable getIcon() {
        return mAndroidItem.getIcon();
    }

    public void setImage(int resId) {
        setImage(ResManager.getImage(resId));
    }

    /**
     * Sets the string description for the menu
     */
    public void setText(String displayName) {
        mAndroidItem.setTitle(displayName);
    }

    /**
     * Sets the view which is part of this menu item.
     */
    public MenuItem setActionView(View component) {
        // The custom view is tagged with this item, and getActionView prefers it over the
        // full-size image view.
        mActionView.setCustomView(component, this);
        mAndroidItem.setActionView(mActionView.getActionView());
        return this;
    }

    /**
     * Sets when this action view should be shown
     */
    public MenuItem setShowAsAction(int actionEnum) {
        int value = toAndroidActionFlags(actionEnum);
        mAndroidItem.setShowAsAction(value);
        return this;
    }

    /**
     * Enables or disables the home as up display
     */
    public MenuItem setShowsAsUpEnabled(boolean enable) {
        // Until setHomeAsUpSetter runs, this goes to HomeAsUpEmpty, which records the value.
        mHomeAsUpSetter.setDisplayHomeAsUpEnabled(enable);
        return this;
    }

    public void setHomeAsUpSetter(HomeAsUpSetter homeAsUpSetter) {
        mHomeAsUpSetter = homeAsUpSetter;
        // Replays a value recorded before a real setter existed. If nothing was recorded, the new
        // setter is left untouched.
        if (mHomeAsUpEmpty.isSet()) {
            mHomeAsUpSetter.setDisplayHomeAsUpEnabled(mHomeAsUpEmpty.getValue());
        }
    }
    /**
     * Function call to set this action as the left action into the action bar.
     */
    public MenuItem setAsLeftAction() {
        // 1026 | 4 is 1030. toAndroidActionFlags keeps ALWAYS (2) and WITH_TEXT (4) and drops the
        // 1024 bit. Left placement comes from mIsLeftAction, which onAddedToMenu reads.
        setShowAsAction(SHOW_AS_ACTION_AT_LEFT_ALWAYS | SHOW_AS_ACTION_WITH_TEXT);
        setVisible(true);
        mIsLeftAction = true;
        return this;
    }

    /**
     * Function call to set this action as the right action
     */
    public MenuItem setAsRightAction() {
        // Maps to Android SHOW_AS_ACTION_ALWAYS | SHOW_AS_ACTION_WITH_TEXT; mIsLeftAction is left
        // as it was.
        setShowAsAction(SHOW_AS_ACTION_ALWAYS |
                SHOW_AS_ACTION_WITH_TEXT);
        return this;
    }

    /**
     * Returns the identifier of this item
     */
    public int getItemId() {
        return mAndroidItem.getItemId();
    }

    public MenuItem setStyle(int style) {
        return this;
    }

    public MenuItem setTextColor(Color color) {
        return this;
    }

    /**
     * Sets the identifier for this item.
     */
    public MenuItem setItemId(int id) {
        mAndroidItem.setItemId(id);
        return this;
    }

    public MenuItem setFullSizeImage(boolean value) {
        // The new view copies the delegate's current icon, enabled and visible state. It is then
        // re-attached, but a custom view set earlier still takes precedence.
        mFullSizeImageView = value ?
                new MenuItemFullSizeImageView(View.currentContext()) :
                new NoFullSizeImageView();
        mFullSizeImageView.setDrawable(mAndroidItem.getIcon());
        mFullSizeImageView.setEnabled(mAndroidItem.isEnabled());
        mFullSizeImageView.setVisible(mAndroidItem.isVisible());
        mActionView.setFullSizeImageView(mFullSizeImageView);
        mAndroidItem.setActionView(mActionView.getActionView());
        return this;
    }

    public MenuItem setSystemItem(int systemItem) {
        return this;
    }

    public boolean isVisible() {
        return mVisible;
    }

    /**
     * Visibility is mirrored to the full-size image view so the two stay in step.
     */
    public MenuItem setVisible(boolean visible) {
        mVisible = visible;
        mAndroidItem.setVisible(visible);
        mFullSizeImageView.setVisible(visible);
        return this;
    }

    public boolean isEnabled() {
        return mAndroidItem.isEnabled();
    }

    /**
     * Enabled state is mirrored to the full-size image view as well.
     */
    public MenuItem setEnabled(boolean enabled) {
        mAndroidItem.setEnabled(enabled);
        mFullSizeImageView.setEnabled(enabled);
        return this;
    }

    /**
     * Returns the menu item order.
     */
    public int getOrder() {
        return mAndroidItem.getOrder();
    }

    /**
     * The String of the Title
     */
    public String getText() {
        // If getTitle returns null, toString throws NullPointerException.
        return mAndroidItem.getTitle().toString();
    }

    /**
     * Sets the new title for this menu item from a string resource.
     */
    public void setText(int resId) {
        setText(ResManager.getString(resId));
    }

    /**
     * Returns the menu item title.
     */
    public CharSequence getTitle() {
        return mAndroidItem.getTitle();
    }

    /**
     * Replaces the current android menu item by a new instance and copies
     * the information of the current one into it.
     */
    public void setAndroidMenuItem(MenuItemDelegate newItem) {
        // The old delegate is kept, so its state can be copied onto the new one after the swap.
        MenuItemDelegate currentItem = mAndroidItem;
        mAndroidItem = newItem;
        new ItemCopier().copy(currentItem, mAndroidItem);
    }

    /**
     * Called when this {@link MenuItem} has been added to a menu.
     * This will initialize the {@link android.view.MenuItem} of this class.
     */
    void onAddedToMenu(Menu menu) {
        Screen screen = menu.getScreen();
        // Left-action items are offered to the activity as the home item before the Android item
        // is created.
        if (isLeftAction()) {
            menu.getScreen().getActivity().setHomeMenuItemIfEmpty(this, screen);
        }

        // Home items get no entry in the Android menu and no click handler here.
        if (!isHomeButton()) {
            // Each call adds a new Android item using the current id, order and title.
            android.view.MenuItem androidItem = menu.getAndroidMenu()
                    .add(menu.getGroupId(), getItemId(), getOrder(),
                            getText());

            // The delegate swap copies the previous delegate's state onto the new Android item.
            setAndroidMenuItem(new AndroidMenuItemDelegate(androidItem));

            // A new handler per Android item routes clicks to the screen with this wrapper.
            MenuItemClickHandler itemhandler = new MenuItemClickHandler(screen, this);
            androidItem.setOnMenuItemClickListener(itemhandler);
        }
    }

    public boolean isHomeButton() {
        return mAndroidItem.isHome();
    }

    public boolean isLeftAction() {
        return mIsLeftAction;
    }

    /**
     * Maps the bits one by one and drops unknown bits such as 1024. For example 2|4 gives Android
     * ALWAYS|WITH_TEXT, and 0 (NEVER or MENU_ITEM) gives 0.
     */
    static int toAndroidActionFlags(int showAsAction) {
        int actionFlags = 0;
        if (hasMask(showAsAction, SHOW_AS_ACTION_ALWAYS)) {
            actionFlags = actionFlags | android.view.MenuItem.SHOW_AS_ACTION_ALWAYS;
        }
        if (hasMask(showAsAction, SHOW_AS_ACTION_IF_ROOM)) {
            actionFlags = actionFlags | android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM;
        }
        if (hasMask(showAsAction, SHOW_AS_ACTION_WITH_TEXT)) {
            actionFlags = actionFlags | android.view.MenuItem.SHOW_AS_ACTION_WITH_TEXT;
        }
        return actionFlags;
    }

    /**
     * True only when every bit of fields is set in bitmask.
     */
    private static boolean hasMask(int bitmask, int fields) {
        return (bitmask & fields) == fields;
    }
}
