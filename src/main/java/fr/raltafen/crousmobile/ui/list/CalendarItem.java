/*
 * Builds one date tile of a horizontal calendar bar, showing a three-letter uppercase month above
 * the day number over a background image. The constructor builds the whole view once, and getUI
 * always returns that same layout. updateUI fills the tile from a Menu and records its index and
 * selection. Presses arrive through onViewPressed, which reports a click to the CalendarListener
 * and changes the container's opacity through setFadeWithAnimation.
 */
package fr.raltafen.crousmobile.ui.list;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.Alignment;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.animation.Animation;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Menu;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedListener;
import fr.raltafen.crousmobile.ui.view.pressed.ViewPressedUtils;
import fr.raltafen.crousmobile.utils.DateUtils;

import java.util.Calendar;

/**
 * Layout représentant un menu sur la barre du calendrier.
 */
public class CalendarItem extends Item implements ViewPressedListener, StretchMode, Alignment {

    private static final float ALPHA_VISIBLE = 1f;
    private static final float ALPHA_HALF_VISIBLE = .5f;
    private static final float RATIO_HEIGHT_OF_MONTH_BY_BUTTON = .5f;
    private static final float RATIO_PADDING_OF_DAY_BY_BUTTON = .1f;
    private static final int END_INDEX_OF_MONTH_STRING = 3;

    private CalendarListener listener;
    private VerticalLayout layout;
    private VerticalLayout container;
    private TextLabel txtMonth;
    private TextLabel txtDay;
    private Menu menu;
    private int index;
    private boolean isSelected;

    public CalendarItem(CalendarListener listener, int buttonHeight) {
        super();
        this.listener = listener;

        Image background = ResManager.getImage(R.drawable.icon_calendrier);

        layout = new VerticalLayout();
        // The width keeps the background image's aspect ratio at the given height, plus the
        // padding that is then put on the right. For example, height 60 with a 40x50 image gives
        // 60*40/50 = 48, plus the padding. The multiplication runs before the integer division, so
        // only the final result is truncated.
        layout.setSize(buttonHeight * background.getWidthDP() / background.getHeightDP()
                + Dim.ItemRestoDetail.PADDING, buttonHeight);
        layout.setPaddingRight(Dim.ItemRestoDetail.PADDING);
        ViewPressedUtils.attachToViewClickListener(layout, this);

        container = new VerticalLayout();
        container.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        container.setBackgroundImage(background);
        layout.addView(container);

        txtMonth = new TextLabel();
        txtMonth.setStretchHorizontalMode(4);
        // The month takes half the button height and the day gets a tenth of it as bottom padding;
        // for height 60 that is 30 and 6.
        txtMonth.setHeight((int) (buttonHeight * RATIO_HEIGHT_OF_MONTH_BY_BUTTON));
        txtMonth.setContentAlignment(33);
        txtMonth.setFont(Fonts.FONT_BOLD_SIZE_TINY);
        txtMonth.setTextColor(Colors.CROUS_RED);
        // The labels are non-clickable, leaving press handling to the listener attached to layout.
        txtMonth.setClickable(false);
        container.addView(txtMonth);

        txtDay = new TextLabel();
        txtDay.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        txtDay.setContentAlignment(3);
        txtDay.setFont(Fonts.FONT_BOLD_SIZE_SMALL);
        txtDay.setTextColor(Color.WHITE);
        txtDay.setPaddingBottom((int) (buttonHeight * RATIO_PADDING_OF_DAY_BY_BUTTON));
        txtDay.setClickable(false);
        container.addView(txtDay);
    }

    @Override
    public View getUI() {
        return layout;
    }

    @Override
    public void updateUI(Object data, int index, boolean isSelected) {
        this.isSelected = isSelected;
        this.index = index;
        // data must be a Menu, or the cast throws.
        menu = (Menu) data;

        Calendar calendar = DateUtils.dateToCalendar(menu.getDate());

        // Month : string of calendar
        String month = DateUtils.getMonthString(calendar.get(Calendar.MONTH));
        // This keeps the first three characters, so a name such as "janvier" becomes "JAN". A
        // month name shorter than three characters would throw here.
        month = month.substring(0, END_INDEX_OF_MONTH_STRING).toUpperCase();

        // Day : string of calendar
        String day = Integer.toString(calendar.get(Calendar.DAY_OF_MONTH));

        txtMonth.setText(month);
        txtDay.setText(day);

        // This is reapplied on every bind, so the opacity follows the new selection: dimmed when
        // selected, full otherwise.
        setFadeWithAnimation(isSelected);
    }

    // ====================================
    // == ViewPressedListener interfaces ==
    // ====================================
    @Override
    public void onViewPressed(View view, boolean isPressed, boolean isClicked) {
        // A press dims the tile. A release with a click reports the menu and index and leaves the
        // tile dimmed. Any other release restores full opacity only when the tile is not the
        // selected one.
        if (isPressed) {
            setFadeWithAnimation(true);
        } else if (isClicked) {
            listener.onMenuClicked(menu, index);
        } else if (!isSelected) {
            setFadeWithAnimation(false);
        }
    }

    /**
     * Permet de changer l'opacité de l'item sur la barre du calendrier avec animation.
     *
     * @param visible : la transparence doit elle être appliquée ou non.
     */
    private void setFadeWithAnimation(final boolean visible) {
        // The change is posted to the UI thread through layout. A zero delay and duration make it
        // take effect at once. Passing true gives half opacity.
        layout.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Animation animation = Animation.animate(container);
                animation.setStartDelay(0);
                animation.setDuration(0);
                animation.alpha(visible ? ALPHA_HALF_VISIBLE : ALPHA_VISIBLE);
                animation.start();
            }
        });
    }

}
