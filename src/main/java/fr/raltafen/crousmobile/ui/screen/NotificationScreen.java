/*
 * Settings screen with one toggle row per notification group, labelled by the string ids in data.
 * loadData rebuilds every row from the stored state in NotificationManager. A click saves the
 * button's state on a background thread and then reloads on the UI thread, so the rows always show
 * what was stored. Rows after the first can only be used while push notifications are enabled.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.view.NotificationButton;
import fr.raltafen.crousmobile.ui.view.NotificationView;

public class NotificationScreen extends AbstractScreen {
    private VerticalLayout layout;
    /**
     * String resource ids, one per row; a row's index here is also the index handed to
     * NotificationManager.getKeyFromIndex. The array is filled in createContent, so loadData must
     * not run before it.
     */
    private int[] data;

    @Override
    protected View createContent() {
        data = new int[]{R.string.RECEIVE_NOTIFICATION, R.string.FAVORITE_NOTIFICATION};
        layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layout.setContentAlignment(16);
        return layout;
    }

    @Override
    protected void doRegisterEvents() {
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.NOTIFICATION);
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

    @Override
    protected boolean hasToolbar() {
        return false;
    }

    @Override
    protected void loadData() {
        // Clears the old rows first, so the reload that follows each click does not add a second
        // copy.
        layout.removeAllViews();
        for (int i = 0; i < data.length; i++) {
            layout.addView(getView(i));
            // Adds a 20-high spacer after the first row and after the last; with the two entries
            // in data, each row gets one.
            if (i == 0 || i == data.length - 1) {
                HorizontalLayout separator = new HorizontalLayout();
                separator.setStretchHorizontalMode(4);
                separator.setHeight(20);
                layout.addView(separator);
            }
        }
        onDataLoaded();
    }

    private View getView(final int index) {
        // Reads the group's state from the manager on every rebuild, so the row reflects what was
        // last saved.
        boolean enabled = NotificationManager.getInstance().isGroupEnabled(NotificationManager.getKeyFromIndex(index));
        NotificationView rowLayout = new NotificationView(data, index, enabled);
        rowLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        rowLayout.setPaddingTop(20);
        // Every row except the first follows the push setting, and is disabled while push is off.
        if(index > 0){
            rowLayout.setEnabled(NotificationManager.getInstance().isPushEnabled());
        }
        rowLayout.setClickListener(new ClickListener() {
            @Override
            public void onClick(View view) {
                // Assumes the clicked view is a NotificationButton, and passes its isEnabled value
                // as the state to store for this row's group.
                onNotificationBtnClicked(index, ((NotificationButton) view).isEnabled());
            }
        });
        return rowLayout;
    }

    protected void onNotificationBtnClicked(final int index, final boolean enable) {
        // The manager write runs off the UI thread. The rebuild is posted back with runOnUiThread
        // because loadData replaces views.
        controller.runOnBackgroundThread(new Runnable() {
            @Override
            public void run() {
                NotificationManager.getInstance().setGroupEnabled(NotificationManager.getKeyFromIndex(index), enable);
                controller.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadData();
                    }
                });
            }
        });
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        return false;
    }

    @Override
    public boolean isChangeCROUSAvailable() {
        return false;
    }
}
