/*
 * Shows the region's scholarships and aides as two grid lists, switched by a toggle, under a
 * button that opens a simulator page in a web view. loadData posts GetScholarships and GetAides
 * for the current region. onContentResponse copies each result into the Vector its grid's adapter
 * was built on, then refreshes that grid. On tablets a ScolarshipDetailView sits beside the lists
 * and onModelClicked fills it with the selected item, whose component links open WebScreen; on
 * phones a tap pushes ScolarshipDetailScreen instead. onContentResponse uses the grid fields, so
 * createContent must have run before a response is handled.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.DetailComponent;
import fr.raltafen.crousmobile.model.ScholarshipAndHelp;
import fr.raltafen.crousmobile.model.base.ModelObject;
import fr.raltafen.crousmobile.service.query.GetAides;
import fr.raltafen.crousmobile.service.query.GetScholarships;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.DialogButton;
import fr.raltafen.crousmobile.ui.list.SimpleImageAndTextItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.CrousGridView;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ToggleLayout;
import fr.raltafen.crousmobile.ui.view.ScolarshipDetailView;

import java.util.Vector;

public class ScolarshipScreen extends AbstractScreen {

    /**
     * Two thirds of the screen width on phones and one third on tablets: with a 600-wide screen,
     * 600 * 2 / 3 = 400 and 600 * 2 / 6 = 200.
     */
    private static final int DIALOG_BUTTON_WIDTH = Dim.SCREEN_WIDTH * 2 / (DeviceInfo.isTablet() ? 6 : 3);

    /**
     * Each Vector is handed to its grid's adapter and later cleared and refilled in place by
     * onContentResponse, so a refill shows up in the grid after notifyDataChanged.
     */
    private Vector scholarShips;
    private Vector aides;

    private CrousGridView scholarshipsView;
    private CrousGridView aidesView;

    private ScolarshipDetailView detailView;

    public ScolarshipScreen() {
        this.scholarShips = new Vector();
        this.aides = new Vector();
    }

    @Override
    protected void doRegisterEvents() {
        // These names are the ones onContentResponse tests with hasType to tell the two results
        // apart.
        registerEvent("GetAidesResponse");
        registerEvent("GetScholarshipsResponse");
    }

    @Override
    public String getGADisplayName() {
        return getScreenTitle();
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.SCHOLARSHIPS);
    }

    @Override
    protected View createContent() {
        HorizontalLayout root = new HorizontalLayout();
        root.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);

        VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);

        DialogButton button = new DialogButton(DIALOG_BUTTON_WIDTH);
        button.setTextColor(Color.WHITE);
        button.setFont(Fonts.FONT_SIZE_MEDIUM);
        button.setText(ResManager.getString(R.string.BUTTON_SIMULATOR));

        button.setClickListener(new ClickListener() {
            public void onClick(View view) {
                // Opens the fixed simulator page under the localized SIMULATOR title.
                openWebview("http://scholarship-simulator.example/static/simulateur/", ResManager.getString(R.string.SIMULATOR));
            }
        });

        layout.addView(button);

        scholarshipsView = createGridView(scholarShips);
        scholarshipsView.setMarginTop(8);
        layout.addView(scholarshipsView);

        aidesView = createGridView(aides);

        // This listener acts only on tablets, where onSwitchView re-selects an item so the detail
        // pane follows the list now in use.
        ToggleLayout toggleLayout = new ToggleLayout(layout, aidesView, true, new ClickListener() {
            public void onClick(View view) {
                if (DeviceInfo.isTablet()) {
                    onSwitchView(view);
                }
            }
        });
        toggleLayout.setToggleButtonText(R.string.BOURSES, R.string.AIDES);

        root.addView(toggleLayout.getUI());

        if (DeviceInfo.isTablet()) {
            // Created only on tablets; every other use of detailView sits behind the same tablet
            // check.
            detailView = new ScolarshipDetailView(getRegion().getId(), new ItemClickedListener() {
                public void onItemClicked(int index, View view) {
                    // Component views carry their DetailComponent as tag, which onComponentClicked
                    // then opens.
                    onComponentClicked((DetailComponent) view.getTag());
                }
            });
            detailView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
            root.addView(detailView);
        }
        return root;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (DeviceInfo.isTablet()) {
            // detailView is null on phones, so this call must stay behind the tablet check.
            detailView.unregister();
        }
    }

    @Override
    protected void loadData() {
        // Only a list with no items is requested, so coming back after both lists loaded posts no
        // query.
        if (scholarShips == null || scholarShips.isEmpty()) {
            postQuery(new GetScholarships(getRegion().getId()));
        }
        if (aides == null || aides.isEmpty()) {
            postQuery(new GetAides(getRegion().getId()));
        }
    }

    @Override
    protected boolean shouldShowLoadingDialog() {
        // Same conditions as loadData: the loading dialog shows while either list is still empty
        // or missing.
        return scholarShips == null || scholarShips.isEmpty() || aides == null || aides.isEmpty();
    }

    @Override
    protected void onContentResponse(ContentResponse response) {
        super.onContentResponse(response);

        // Both response types carry a Vector of models.
        Vector results = ((Vector) response.getValue());
        if (response.hasType("GetScholarshipsResponse")) {
            // Taken before clearing, to know whether this is the first load of the list.
            boolean isEmpty = scholarShips.isEmpty();

            // The list is replaced whole rather than merged, so a repeated response does not
            // duplicate items.
            scholarShips.removeAllElements();

            for (int i = 0; i < results.size(); i++) {
                scholarShips.addElement(results.elementAt(i));
            }

            // On tablets, the first scholarship is selected once the list is first loaded
            if (DeviceInfo.isTablet() && isEmpty && scholarShips.size() > 0) {
                // onModelClicked redraws the grid itself, so notifyDataChanged is only needed in
                // the other branch.
                onModelClicked(0, scholarshipsView);
            } else {
                scholarshipsView.notifyDataChanged();
            }
        }
        else if (response.hasType("GetAidesResponse")) {
            aides.removeAllElements();

            for (int i = 0; i < results.size(); i++) {
                aides.addElement(results.elementAt(i));
            }

            aidesView.notifyDataChanged();
        }
        onDataLoaded();
    }

    private CrousGridView createGridView(Vector vector) {
        // The adapter gets the field's own Vector, the same object that onContentResponse later
        // clears and refills.
        final SimpleTypeAdapter adapter = new SimpleTypeAdapter(getItemBuilder(), vector);

        final CrousGridView gridView = new CrousGridView();
        gridView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        gridView.setPaddingLeft(8);
        gridView.setPaddingRight(8);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setSeparatorVisible(false);
        gridView.setListIndicatorVisible(false);
        gridView.setHorizontalSpacing(8);
        gridView.setVerticalSpacing(8);

        gridView.setItemClickedListener(new ItemClickedListener() {
            public void onItemClicked(int index, View view) {
                // The grid is passed along so onModelClicked can tell scholarships from aides by
                // comparing it with scholarshipsView.
                onModelClicked(index, gridView);
            }
        });

        // One adapter serves as both list adapter and item type adapter; onModelClicked and
        // onSwitchView read it back through getListAdapter.
        gridView.setListAdapter(adapter);
        gridView.setItemTypeAdapter(adapter);

        return gridView;
    }

    private ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            public Item buildItem() {
                return new SimpleImageAndTextItem(Dim.ItemWithImage.ROW_HEIGHT);
            }
        };
    }

    private void onSwitchView(View view) {
        if (view.equals(aidesView)) {
            // Any stored index below 1 becomes 0, so the first item is shown when nothing valid is
            // selected.
            int selectedAidesIdx = ((SimpleTypeAdapter) aidesView.getListAdapter()).getSelectedIndex();
            onModelClicked(selectedAidesIdx > 0 ? selectedAidesIdx : 0, aidesView);
        } else {
            int selectedScholarshipIdx = ((SimpleTypeAdapter) scholarshipsView.getListAdapter()).getSelectedIndex();
            onModelClicked(selectedScholarshipIdx > 0 ? selectedScholarshipIdx : 0, scholarshipsView);
        }
    }

    private void onModelClicked(int index, CrousGridView view) {
        SimpleTypeAdapter adapter = (SimpleTypeAdapter) view.getListAdapter();
        // Any grid other than scholarshipsView counts as the aides list.
        boolean isScholarship = view.equals(scholarshipsView);
        if (DeviceInfo.isTablet()) {
            // On tablets the selection is marked, the grid redrawn and scrolled to it, and the
            // detail pane updated in place instead of opening a new screen.
            adapter.setSelectedIndex(index);
            view.notifyDataChanged();
            view.scrollToPosition(index);
            // Skips the detail update when the list has no models, as with index 0 on an empty
            // list before data arrives.
            if (adapter.getModels() != null && adapter.getModels().size() > 0) {
                detailView.updateUI((ScholarshipAndHelp) adapter.getModels().elementAt(index), isScholarship);
            }
        } else {
            // On phones the chosen model and whether it is a scholarship travel to
            // ScolarshipDetailScreen in params built from this screen's own.
            AppParam params = new AppParam(getScreenParams());
            params.setModel((ModelObject) adapter.getModels().elementAt(index));
            params.setScholarship(isScholarship);
            pushNextScreen(ScolarshipDetailScreen.class, params);
        }
    }

    private void onComponentClicked(DetailComponent component) {
        // A detail component opens in WebScreen, with its title and link as the web title and URL.
        AppParam params = new AppParam(getScreenParams());
        params.setWebTitle(component.getTitle());
        params.setWebUrl(component.getLink());
        pushNextScreen(WebScreen.class, params);
    }

    @Override
    public boolean isFavouriteButtonAvailable() {
        // This screen offers no favourite button.
        return false;
    }

}
