/*
 * Builds a housing search form and turns the user's choices into URL parameters for a Lokaviz
 * listing query. Three checkbox grids are filled from option tables, and each grid is bound to one
 * of the selection vectors. Two single checkboxes toggle integer flags through their listeners.
 * When search is pressed, the vectors and flags go into a GetLokavizList query together with the
 * inherited place type and code, and the query's serialized parameters are handed to setResult.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.CheckChangedListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.query.GetLokavizList;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSearchScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.utils.HashTableUtils;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;
import java.util.Vector;

public class LokavizSearchScreen extends AbstractSearchScreen {

    /**
     * This same Vector instance is given to the situation grid and later to GetLokavizList, so
     * whatever the grid stores in it is what the search sends; it must not be replaced once the
     * form is built.
     */
    private Vector situation = new Vector();
    private Vector typeOfHouse = new Vector();
    private Vector equipment = new Vector();
    /**
     * Kept as 0 or 1 rather than a boolean because GetLokavizList takes these flags as ints; it
     * starts at 0, which matches an unchecked box.
     */
    private int ispmr = 0;
    private int islabel = 0;

    @Override
    protected View createContentLayout() {

        // Sections appear in this order: specifications (situation and housing type) first, then
        // planning (equipment, PMR and label).
        VerticalLayout verticalLayout = createVerticalLayout();
        verticalLayout.addView(createTextLabel(R.string.SPECIFICATIONS, Colors.CROUS_RED, Fonts.FONT_BOLD_SIZE_XLARGE));
        verticalLayout.addView(specifitionView());

        verticalLayout.addView(createTextLabel(R.string.PLANNING, Colors.CROUS_RED, Fonts.FONT_BOLD_SIZE_XLARGE));
        verticalLayout.addView(planningView());
        return verticalLayout;

    }

    private View specifitionView() {

        Hashtable situationTable = LokavizJobavizUtils.getSituation();
        Hashtable  houseTable = LokavizJobavizUtils.getHouse();

        VerticalLayout verticalLayout = createVerticalLayout();

        verticalLayout.setPaddingLeft(Dim.Search.PADDING);
        verticalLayout.addView(createTextLabel(R.string.SITUATION, Color.GRAY, Fonts.FONT_BOLD_SIZE_MEDIUM));
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        horizontalLayout.setContentAlignment(4);
        horizontalLayout.setPaddingBottom(Dim.Search.PADDING);
        // Passes the situation field itself, so the grid and onSearchClick share one selection
        // vector; typeOfHouse and equipment are bound the same way below.
        createCheckBoxGridView(horizontalLayout, situationTable, situation);
        verticalLayout.addView(horizontalLayout);

        verticalLayout.addView(createTextLabel(R.string.TYPE_OF_HOUSING, Color.GRAY, Fonts.FONT_BOLD_SIZE_MEDIUM));
        HorizontalLayout horizontal1Layout = new HorizontalLayout();
        horizontal1Layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        createCheckBoxGridView(horizontal1Layout, houseTable, typeOfHouse);
        verticalLayout.addView(horizontal1Layout);

        return verticalLayout;
    }

    private View planningView() {

        View view;

        Hashtable equipmentTable = LokavizJobavizUtils.getEquipment();

        VerticalLayout verticalLayout = createVerticalLayout();
        verticalLayout.setPaddingLeft(Dim.Search.PADDING);
        verticalLayout.addView(createTextLabel(R.string.INSIDE, Color.GRAY, Fonts.FONT_BOLD_SIZE_MEDIUM));
        HorizontalLayout horizontal2Layout = new HorizontalLayout();
        horizontal2Layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        verticalLayout.addView(horizontal2Layout);
        createCheckBoxGridView(horizontal2Layout, equipmentTable, equipment);


        verticalLayout.addView(createTextLabel(R.string.PMR, Color.GRAY, Fonts.FONT_BOLD_SIZE_MEDIUM));
        // The listener only forwards the new check state; the flag is read at search time, not
        // acted on when it changes.
        view = createCheckBox(ResManager.getString(R.string.PMR), 1, null, new CheckChangedListener() {

            @Override
            public void onCheckChange(View view, boolean checked) {
                pmrCheckBoxChanged(checked);

            }
        });

        verticalLayout.addView(view);

        verticalLayout.addView(createTextLabel(R.string.LABEL_LOKAVIZ, Color.GRAY, Fonts.FONT_BOLD_SIZE_MEDIUM));
        view = createCheckBox(ResManager.getString(R.string.LABELED_HOUSING), 1, null, new CheckChangedListener() {

            @Override
            public void onCheckChange(View view, boolean checked) {
                labelCheckBoxChanged(checked);
            }

        });

        verticalLayout.addView(view);

        return verticalLayout;
    }

    /**
     * Maps the check state to the integer flag, so checked gives 1 and unchecked gives 0;
     * labelCheckBoxChanged does the same for islabel.
     */
    private void pmrCheckBoxChanged(boolean ischecked) {
        if (ischecked) {
            ispmr = 1;
        } else {
            ispmr = 0;
        }
    }

    private void labelCheckBoxChanged(boolean ischecked) {
        if (ischecked) {
            islabel = 1;
        } else {
            islabel = 0;
        }
    }

    @Override
    protected void onSearchClick() {
        AppParam param = new AppParam();

        // getTypeLieu and getCodeLieu come from AbstractSearchScreen, so the place chosen in the
        // base form is sent along with this screen's filters.
        Hashtable urlParamTable = new GetLokavizList(situation, typeOfHouse, equipment, ispmr, islabel, getTypeLieu(), getCodeLieu()).getUrlParameters();
        // HashTableUtils flattens the parameter table to a string so that it can be carried inside
        // AppParam.
        param.setUrlParameters(HashTableUtils.serialize(urlParamTable));
        setResult(param.getScreenParams());
    }

    @Override
    protected void doRegisterEvents() {
        // do nothing
    }

    @Override
    protected void loadData() {
        // The option tables are fetched synchronously while the content is built, so there is
        // nothing to wait for and loading is reported as done at once.
        onDataLoaded();
    }

	@Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.SEARCH);
    }

	@Override
	public String getGADisplayName() {
		// Reuses the localized screen title as the display name.
		return getScreenTitle();
	}

}
