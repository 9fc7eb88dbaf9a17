package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.ui.ComboBox;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.RadioButton;
import com.evradex.ui.StretchMode;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.CheckChangedListener;
import com.evradex.ui.listeners.ItemSelectedListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.service.query.GetJobavizList;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSearchScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.utils.HashTableUtils;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Jobaviz search screen
 * 
 */
public class JobavizSearchScreen extends AbstractSearchScreen {

    private static final int COMBO_BOX_BORDER_WIDTH = 2;

    /**
     * Three radio columns on tablets and two on phones. This value is also the divisor that sizes
     * the first column.
     */
    private static final int JOB_RADIO_GROUP_COLUMNS = DeviceInfo.isTablet() ? 3 : 2;
    private static final int DEFAULT_JOB_RADIO_GROUP_COLUMNS = 3;
    private static final int JOB_RADIO_GROUP_MID_COLUMN_INDEX = 2;

    /**
     * The combo box gets half the search padding at top and bottom.
     */
    private static final int COMBO_BOX_PADDING = Dim.Search.PADDING/2;
    private static final int VERTICAL_SEPARATOR_WIDTH = Dim.Search.PADDING * 12;
    /**
     * Used only on phones, where the middle layout serves as a fixed gap.
     */
    private static final int TABLET_MIDDLE_LAYOUT_WIDTH = Dim.Search.PADDING * 5;

    // Comboboxes
    private ComboBox comboBox;

    // Current selected radiobutton
    private RadioButton currentRadio;

    /**
     * Values sent by onSearchClick. Any choice the user never touched is sent as 0. contrat is
     * handed to createCheckBoxGridView for filling.
     */
    private int domaine=0,type=0,teletravail=0;
    private Vector contrat=new Vector();

    /**
     * Reimplementation: creates the content layout
     */
    @Override
    protected View createContentLayout() {
        // Root layout
        VerticalLayout layout = createVerticalLayout();

        // Job field and further info
        layout.addView(createTextLabel(R.string.JOB_FIELD, Colors.CROUS_RED, Fonts.FONT_BOLD_SIZE_XLARGE));
        layout.addView(jobFieldLayout());
        layout.addView(createTextLabel(R.string.FURTHER_INFORMATION, Colors.CROUS_RED, Fonts.FONT_BOLD_SIZE_XLARGE));
        layout.addView(furtherInfoLayout());

        return layout;
    }

    /**
     * Reimplementation: immediately switches to onDataLoaded
     */
    @Override
    protected void loadData() {
        // No remote data is needed; every option comes from LokavizJobavizUtils.
        onDataLoaded();
    }

    /**
     * Creates the job field layout with comboboxes and radiobuttons
     */
    private View jobFieldLayout() {
        VerticalLayout layout = createVerticalLayout();
        layout.setPaddingLeft(Dim.Search.PADDING);
        layout.setPaddingRight(Dim.Search.PADDING);

        // Add radio group
        layout.addView(createRadioGroup());

        // Add combobox
        comboBox = new ComboBox();
        comboBox.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        // Set padding and border
        comboBox.setBorderColor(Color.GRAY);
        comboBox.setBorderWidth(COMBO_BOX_BORDER_WIDTH);
        comboBox.setFont(Fonts.FONT_SIZE_MEDIUM);
        comboBox.setPaddingTop(COMBO_BOX_PADDING);
        comboBox.setPaddingBottom(COMBO_BOX_PADDING);
        // Non displayed by default
        comboBox.setVisible(false);
        // Add item selected listener
        comboBox.setItemSelectedListener(new ItemSelectedListener() {
            public void onItemSelected(int index, String value) {
                // The combo tag holds the selected field's label-to-value map, set in
                // radioButtonChanged. The mapped value must parse as an int.
                comboBoxSelected(value);
            }
        });
        layout.addView(comboBox);

        return layout;
    }

    /**
     * Executed when combobox selection changes
     * 
     * @param value Selected job type label
     */
    private void comboBoxSelected(String value) {
        // Set selected type
        if (value!=null)
            type = Integer.parseInt((String)((Hashtable)comboBox.getTag()).get(value));
    }

    /**
     * Creates the radio group with all job fields
     */
    private View createRadioGroup() {
        // Root layout
        HorizontalLayout layout = new HorizontalLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        layout.setContentAlignment(4);

        // First column
        VerticalLayout firstLayout = createVerticalLayout();
        layout.addView(firstLayout);

        // First vertical separator, only shown on tablets
        VerticalLayout leftSeparatorLayout = createVerticalLayout();
        // Separators take width only on tablets, where the middle column is used.
        leftSeparatorLayout.setVisible(DeviceInfo.isTablet());
        leftSeparatorLayout.setWidth(VERTICAL_SEPARATOR_WIDTH);
        layout.addView(leftSeparatorLayout);

        // Middle layout: a column on tablets, a fixed width spacer on phones
        VerticalLayout middleLayout = createVerticalLayout();
        if (!DeviceInfo.isTablet()) {
            // On phones no radio button is placed in the middle layout, so it is only a gap of 5
            // paddings.
            middleLayout.setWidth(TABLET_MIDDLE_LAYOUT_WIDTH);
        }
        layout.addView(middleLayout);

        // Second vertical separator, only shown on tablets
        VerticalLayout rightSeparatorLayout = createVerticalLayout();
        rightSeparatorLayout.setVisible(DeviceInfo.isTablet());
        rightSeparatorLayout.setWidth(VERTICAL_SEPARATOR_WIDTH);
        layout.addView(rightSeparatorLayout);

        // Last column
        VerticalLayout lastLayout = createVerticalLayout();
        layout.addView(lastLayout);

        // Hashtable containing {"JOB_LABEL":["JOB_VALUE","JOB MAP"]}
        Hashtable jobField = LokavizJobavizUtils.getJobField();

        // Fill vertical layouts with jobs
        Vector keys = LokavizJobavizUtils.sortAlphabetically(jobField.keys());
        // Keys are sorted, so the labels run alphabetically down each column. With 10 fields on a
        // tablet: indexes 0-2 go first, 3-5 middle (10*2/3 = 6), 6-9 last. On a phone: 0-4 go
        // first, 5-9 last.
        for (int i=0 ; i<keys.size() ; ++i) {
            String key = (String)keys.elementAt(i);
            Object[] objects = (Object[])jobField.get(key);
            // radioButtonChanged reads the parsed value back through getId as domaine, and the job
            // map through getTag.
            RadioButton radioButton = createRadioButton(key, Integer.parseInt((String)objects[0]), (Hashtable)objects[1], new CheckChangedListener() {
                public void onCheckChange(View view, boolean checked) {
                    radioButtonChanged(view, checked);
                }
            });

            // Split the jobs between the columns
            if (i < jobField.size()/JOB_RADIO_GROUP_COLUMNS)
                firstLayout.addView(radioButton);
            else if (DeviceInfo.isTablet() && i < jobField.size()*2/3)
                middleLayout.addView(radioButton);
            else
                lastLayout.addView(radioButton);
        }

        return layout;
    }

    /**
     * Executed when a radiobutton is checked
     * 
     * @param view Radio button object which has been attached to the event.
     * @param checked Boolean used to know if this radio button is checked or not
     */
    private void radioButtonChanged(View view, boolean checked) {
        // Did the user checked this radio button? If yes
        if (checked) {
            // Check if a radio button was previously checked
            if (currentRadio!=null) {
                // The buttons sit in separate layouts, so the previous one is unchecked here by
                // hand. Any unchecked callback this triggers is ignored by the checked test.
                currentRadio.setChecked(false);
            }

            // Set domain
            domaine = view.getId();

            // Init combobox
            comboBox.removeAllItems();
            // The combo is rebuilt from the newly chosen field's job map.
            comboBox.setVisible(true);
            comboBox.setTag(view.getTag());

            // Fill combo box
            Vector items = LokavizJobavizUtils.sortAlphabetically(((Hashtable)view.getTag()).keys());
            // If the field has no jobs, no item is selected and type keeps its previous value.
            for (int i=0 ; i<items.size() ; ++i)
                comboBox.addItem((String)items.elementAt(i));

            // Select first value
            comboBox.setSelectedIndex(0);

            // Set job type
            if (comboBox.getSelectedItem()!=null)
                type = Integer.parseInt((String)((Hashtable)view.getTag()).get(comboBox.getSelectedItem()));

            // Store radio button
            currentRadio = (RadioButton)view;
        }
    }

    /**
     * Creates layout with other information
     */
    private View furtherInfoLayout() {
        // Contract types
        Hashtable contract = LokavizJobavizUtils.getContract();

        // Root container
        VerticalLayout layout = new VerticalLayout();
        // Set parameters
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        layout.setPaddingLeft(Dim.Search.PADDING);
        layout.setContentAlignment(4);

        // Contract and telewoking
        layout.addView(createTextLabel(R.string.CONTRACT_TYPE, Color.GRAY, Fonts.FONT_BOLD_SIZE_MEDIUM));
        // Horizontal layout holding the contract check boxes
        HorizontalLayout horizontalLayout = new HorizontalLayout();
        horizontalLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        horizontalLayout.setPaddingRight(Dim.Search.PADDING);
        // Fill the layout
        createCheckBoxGridView(horizontalLayout, contract, contrat);
        // Add column to the main layout
        layout.addView(horizontalLayout);

        layout.addView(createTextLabel(R.string.TELEWOKING, Color.GRAY, Fonts.FONT_BOLD_SIZE_MEDIUM));
        // Teleworking checkbox. Its state maps to teletravail as 1 or 0.
        layout.addView(createCheckBox("", 1, null, new CheckChangedListener() {
            public void onCheckChange(View view, boolean checked) {
                furtherCheckBoxChanged(checked);
            }
        }));

        return layout;
    }

    /**
     * Executed if a check box checked changes
     * 
     * @param checked True if the check box is checked
     */
    private void furtherCheckBoxChanged(boolean checked) {
        // Set the telworking mode depending on the checkbox value
        teletravail = checked ? 1 : 0;
    }

    /**
     * Reimplementation: creates the Jobaviz query with the selected data and returns it to the precedent screen as a
     * serialized Hashtable
     */
    @Override
    protected void onSearchClick() {
        AppParam params = new AppParam();

        // The search is passed back as the serialized URL parameters of a GetJobavizList query,
        // built from the current choices and the base screen's place values.
        params.setUrlParameters(HashTableUtils.serialize(new GetJobavizList(domaine,type,contrat,teletravail,getTypeLieu(),getCodeLieu()).getUrlParameters()));

        // Returns the parameters to the calling screen.
        setResult(params.getScreenParams());
    }

    /**
     * Reimplementation: returns "Search" string
     */
    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.SEARCH);
    }

    /**
     * Reimplementation: registers nothing
     */
    @Override
    protected void doRegisterEvents() {
    }

    @Override
    public String getGADisplayName() {
        // The display name is the screen title.
        return getScreenTitle();
    }

}
