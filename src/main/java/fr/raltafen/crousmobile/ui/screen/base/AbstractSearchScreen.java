/*
 * Builds a scrolling search form: the subclass's own content on top, then a location picker and a
 * search button. The location picker pairs radio buttons with one shared combo box: checking a
 * radio records its id in typeLieu, fills the combo with that location type's entries, and picking
 * an entry records its code in codeLieu. Subclasses read both values through the getters when
 * onSearchClick runs. createCheckBoxGridView lets subclasses build checkbox groups whose checked
 * ids are collected into a caller-owned Vector.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.ResManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.ui.CheckBox;
import com.evradex.ui.ComboBox;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.Layout;
import com.evradex.ui.LinearLayout;
import com.evradex.ui.RadioButton;
import com.evradex.ui.ScrollView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.CheckChangedListener;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemSelectedListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.DialogButton;
import fr.raltafen.crousmobile.utils.LokavizJobavizUtils;

import java.util.Hashtable;
import java.util.Vector;

public abstract class AbstractSearchScreen extends AbstractScreen {

	private static final int COMBO_BOX_BORDER_WIDTH = 2;
	private static final int MAXIMUM_HORIZONTAL_CHECKBOX = 3;
	/**
	 * On tablets the location block is fixed to two thirds of the screen width; on phones it fills
	 * the parent instead.
	 */
	private static final int LOCALIZATION_VIEW_WIDTH = Dim.SCREEN_WIDTH
			* 2 / 3;
	private static final int DIALOG_BUTTON_WIDTH = Dim.SCREEN_WIDTH / 2;	
	private static final int CHECK_BOX_VERTICAL_SPACING = Dim.Search.PADDING / 2;
	private static final int CHECK_BOX_HORIZONTAL_SPACING = Dim.Search.PADDING * 2;
	/**
	 * Width of the spacer placed after each location radio: three paddings on tablets, where
	 * radios sit side by side, and half the screen on phones, where they are stacked.
	 */
	private static final int LOCALIZATION_SEPARATOR_WIDTH = 
			DeviceInfo.isTablet() ? Dim.Search.PADDING * 3 : DIALOG_BUTTON_WIDTH;

	/**
	 * Both stay 0 until the user checks a location radio; typeLieu then holds that radio's id and
	 * codeLieu the code of the combo entry.
	 */
	private int typeLieu = 0;
	private int codeLieu = 0;
	private ComboBox comboBox;
	/**
	 * The radio checked last, kept so it can be unchecked by hand when another radio is checked.
	 */
	private RadioButton currentRadio;

	@Override
	protected final View createContent() {
		ScrollView scrollView = new ScrollView();
		scrollView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
		scrollView.setBackgroundColor(Color.WHITE);

		VerticalLayout globalLayout = new VerticalLayout();
		globalLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		globalLayout.setBackgroundColor(Color.WHITE);
		globalLayout.setContentAlignment(4);
		globalLayout.setPadding(Dim.Search.PADDING);
		
		scrollView.setContent(globalLayout);

		globalLayout.addView(createContentLayout());
		globalLayout.addView(createTextLabel(R.string.LOCATION_SEARCH,
				Colors.CROUS_RED, Fonts.FONT_BOLD_SIZE_XLARGE));

		globalLayout.addView(localizationView());
		globalLayout.addView(searchView());
		return scrollView;
	}

	protected int getTypeLieu() {
		return typeLieu;
	}
	
	protected int getCodeLieu() {
		return codeLieu;
	}
	
	/**
	 * @return A view with the content that the screen inheriting from this class
	 *         should display.
	 */
	protected abstract View createContentLayout();

	/**
	 * Used both as a container and, with no children, as a spacer between views.
	 */
	protected VerticalLayout createVerticalLayout() {
		VerticalLayout layout = new VerticalLayout();
		layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		layout.setContentAlignment(4);
		return layout;
	}

	/**
	 * Creates a grid view composed with vertical layouts in order to build a
	 * grid view of checkboxes. This model is supposed to be used as a content
	 * view with its parameters initiated has followed :
	 * <ul>
	 * <li>Height stretch mode = {@link View.STRETCCH_WRAP}
	 * <li>Alignment = {@link View.GRAVITY_CENTER}
	 * </ul>
	 * 
	 * @param parent
	 *            The parent view layout
	 * @param list
	 *            A list with all the content checkboxes ids/values.
	 * @param values
	 *            A Vector collecting the ids of the checked checkboxes, which
	 *            is modified after each check change.
	 */
	@SuppressWarnings("rawtypes")
	protected void createCheckBoxGridView(Layout parent, Hashtable list,
			final Vector values) {
		// Both layouts are built on every call but only attached on phones with more than
		// MAXIMUM_HORIZONTAL_CHECKBOX entries; otherwise they stay unused.
		VerticalLayout verticalTopLayout = createVerticalLayout();
		VerticalLayout verticalBottomLayout = createVerticalLayout();
		
		if (!DeviceInfo.isTablet() && list.size() > MAXIMUM_HORIZONTAL_CHECKBOX) {
			parent.addView(verticalTopLayout);
			parent.addView(verticalBottomLayout);
		}

		// Entries are laid out in alphabetical key order. Each key is the checkbox label and its
		// value, a decimal string, becomes the checkbox id.
		Vector orderedElements = LokavizJobavizUtils.sortAlphabetically(list
				.keys());

		for (int i = 0; i < orderedElements.size(); i++) {
			String key = (String) orderedElements.elementAt(i);
			CheckBox checkbox = createCheckBox(key,
					Integer.parseInt((String) list.get(key)), values,
					new CheckChangedListener() {

						@Override
						public void onCheckChange(View view, boolean checked) {
							checkBoxChanged(view, checked);
						}

					});
			if (DeviceInfo.isTablet()) {
				parent.addView(checkbox);
				if (list.size() > MAXIMUM_HORIZONTAL_CHECKBOX) {
					// On tablets with more than three entries, an empty layout goes between
					// consecutive checkboxes but not after the last one.
					if (i < list.size() - 1) {
						parent.addView(createVerticalLayout());
					}
				} else {
					checkbox.setPaddingRight(CHECK_BOX_HORIZONTAL_SPACING);
				}
			} else {
				if (list.size() <= MAXIMUM_HORIZONTAL_CHECKBOX) {
					parent.addView(checkbox);
					checkbox.setPaddingRight(CHECK_BOX_HORIZONTAL_SPACING);
				} else {
					checkbox.setStretchHorizontalMode(4);
					// On phones with more than three entries, the first size/2 checkboxes go to
					// the top layout and the rest to the bottom one; with 5 entries, 5/2 = 2, so
					// indices 0 and 1 go top and indices 2 to 4 go bottom.
					if (i < list.size() / 2) {
						checkbox.setMarginRight(0);
						verticalTopLayout.addView(checkbox);
					} else {
						checkbox.setMarginLeft(0);
						verticalBottomLayout.addView(checkbox);
					}
				}

			}
		}
	}

	/**
	 * This is called when any checkbox of the grid view has changed its state.
	 * 
	 * @param view
	 *            the view affected by the change
	 * @param checked
	 *            whether the view is checked or not
	 */
	private void checkBoxChanged(View view, boolean checked) {
		// The tag is the values Vector that createCheckBoxGridView handed to createCheckBox, so
		// every checkbox of one grid edits the same Vector. Ids are stored as decimal strings, and
		// removeElement drops the first matching string.
		Vector typesContratSelected = (Vector) view.getTag();
		if (checked) {
			typesContratSelected.addElement(Integer.toString(view.getId()));
		} else {
			typesContratSelected.removeElement(Integer.toString(view.getId()));
		}
	}

	/**
	 * @return A view with a radio button for each localization type and a
	 *         combo box containing a list depending on the selected radio
	 *         button.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private View localizationView() {
		VerticalLayout localizationLayout = createVerticalLayout();

		if (DeviceInfo.isTablet()) {
			localizationLayout.setWidth(LOCALIZATION_VIEW_WIDTH);
		} else {
			localizationLayout.setPaddingRight(Dim.Search.PADDING);
		}
		localizationLayout.setPaddingLeft(Dim.Search.PADDING);

		localizationLayout.addView(createTextLabel(R.string.LOCATION_TYPE,
				Color.GRAY, Fonts.FONT_BOLD_SIZE_MEDIUM));

		LinearLayout radioGroupLayout;
		if (DeviceInfo.isTablet()) {
			radioGroupLayout = new HorizontalLayout();
		} else {
			radioGroupLayout = new VerticalLayout();
		}
		radioGroupLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		radioGroupLayout.setContentAlignment(4);
		localizationLayout.addView(radioGroupLayout);
		// The combo box stays hidden until a location radio is checked, because its entries depend
		// on which radio is chosen.
		comboBox = new ComboBox();
		comboBox.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		if (DeviceInfo.isTablet()) {
			comboBox.setWidth(DIALOG_BUTTON_WIDTH);
		}
		comboBox.setBorderColor(Color.GRAY);
		comboBox.setBorderWidth(COMBO_BOX_BORDER_WIDTH);
		comboBox.setFont(Fonts.FONT_SIZE_MEDIUM);
		comboBox.setPaddingTop(CHECK_BOX_VERTICAL_SPACING);
		comboBox.setPaddingBottom(CHECK_BOX_VERTICAL_SPACING);
		comboBox.setVisible(false);
		comboBox.setItemSelectedListener(new ItemSelectedListener() {

			@Override
			public void onItemSelected(int position, String item) {
				localizationSelected(item);
			}
		});
		localizationLayout.addView(comboBox);

		// Each entry maps a location type name to an array whose element 0 is the type id as a
		// string and whose element 1 is a table from location name to code string; that inner
		// table becomes the radio's tag.
		Hashtable localizationHashtable = LokavizJobavizUtils.getLocalization();

		Vector keys = LokavizJobavizUtils.sortAlphabetically(localizationHashtable.keys());

		for (int i = 0; i < keys.size(); i++) {
			String key = (String) keys.elementAt(i);
			Object[] value = (Object[]) localizationHashtable.get(key);
			radioGroupLayout
					.addView(createRadioButton(key, Integer
							.parseInt((String) value[0]),
							(Hashtable) value[1], new CheckChangedListener() {

								@Override
								public void onCheckChange(View view,
										boolean checked) {
									localizationChanged(view, checked);
								}
							}));
			// A spacer is added after every radio, the last one included.
			Layout separator = createVerticalLayout();
			separator.setWidth(LOCALIZATION_SEPARATOR_WIDTH);
			radioGroupLayout.addView(separator);
		}
		return localizationLayout;
	}

	private void localizationSelected(String item) {
		if (item != null) {
			// Looks up the chosen name in the table of the currently checked radio, which
			// localizationChanged stored as the combo's tag. A null item leaves codeLieu
			// unchanged.
			codeLieu = Integer.parseInt((String) ((Hashtable) comboBox
					.getTag()).get(item));
		}
	}

	private void localizationChanged(View view, boolean isChecked) {
		// Unchecking a radio does nothing here; only a newly checked radio updates the state.
		if (isChecked) {
			if (currentRadio != null) {
				// The radios are not grouped, so single selection is kept by unchecking the
				// previous radio here.
				currentRadio.setChecked(false);
			}
			typeLieu = view.getId();
			comboBox.removeAllItems();
			comboBox.setVisible(true);
			// The tag is set before the combo is refilled and its index set, so
			// localizationSelected reads the new table if the selection calls its listener.
			comboBox.setTag(view.getTag());
			Vector keysVector = LokavizJobavizUtils
					.sortAlphabetically(((Hashtable) view.getTag()).keys());
			for (int j = 0; j < keysVector.size(); j++) {
				comboBox.addItem((String) keysVector.elementAt(j));
			}
			// After every refill the combo shows the first alphabetical entry, and codeLieu is set
			// from it below.
			comboBox.setSelectedIndex(0);

			// When the chosen type has no entries there is no selected item, and codeLieu keeps
			// its previous value.
			if (comboBox.getSelectedItem() != null) {
				codeLieu = Integer.parseInt((String) ((Hashtable) view.getTag())
						.get(comboBox.getSelectedItem()));
			}
			currentRadio = (RadioButton) view;
		}
	}

	/**
	 * @return The view with the search button.
	 */
	private View searchView() {
		VerticalLayout layout = createVerticalLayout();
		layout.setPaddingTop(Dim.Search.PADDING);
		layout.setContentAlignment(1);

		// The button is half the screen width; clicking it only calls the subclass's
		// onSearchClick, which is expected to read getTypeLieu and getCodeLieu.
		DialogButton searchButton = new DialogButton(DIALOG_BUTTON_WIDTH);
		searchButton.setTextColor(Color.WHITE);
		searchButton.setText(ResManager.getString(R.string.SEARCH));
		searchButton
				.setFont(Fonts.FONT_SIZE_MEDIUM);
		searchButton.setClickListener(new ClickListener() {

			@Override
			public void onClick(View view) {
				onSearchClick();
			}
		});

		layout.addView(searchButton);

		return layout;
	}

	protected abstract void onSearchClick();

	protected TextLabel createTextLabel(int stringId, Color color, Font font) {
		TextLabel textLabel = new TextLabel();
		textLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		textLabel.setText(stringId);
		textLabel.setFont(font);
		textLabel.setTextColor(color);
		return textLabel;
	}

	@SuppressWarnings("rawtypes")
	protected CheckBox createCheckBox(String text, int id, Vector vector,
			CheckChangedListener listener) {
		CheckBox checkBox = new CheckBox();
		checkBox.setId(id);
		checkBox.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
		checkBox.setText(text);
		checkBox.setTextColor(Color.BLACK);
		checkBox.setBorderColor(Colors.CROUS_RED);
		checkBox.setFont(Fonts.FONT_SIZE_MEDIUM);
		checkBox.setCheckChangedListener(listener);
		// The tag holds the caller's Vector of checked ids, which checkBoxChanged updates.
		checkBox.setTag(vector);
		return checkBox;
	}

	@SuppressWarnings("rawtypes")
	protected RadioButton createRadioButton(String text, int id,
			Hashtable value, CheckChangedListener checkChangedListener) {
		RadioButton radioButton = new RadioButton();
		radioButton.setId(id);
		radioButton.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
		radioButton.setText(text);
		radioButton.setFont(Fonts.FONT_SIZE_MEDIUM);
		radioButton.setTextColor(Color.BLACK);
		radioButton.setBorderColor(Colors.CROUS_RED);
		radioButton.setCheckChangedListener(checkChangedListener);
		// The tag holds the location name to code table that localizationChanged loads into the
		// combo box.
		radioButton.setTag(value);
		return radioButton;
	}

	@Override
	public boolean isFavouriteButtonAvailable() {
		return false;
	}
}
