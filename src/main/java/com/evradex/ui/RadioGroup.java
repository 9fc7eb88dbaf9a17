package com.evradex.ui;

import com.evradex.app.UiThreadUtils;
import com.evradex.ui.inflater.ParserContext;
import com.evradex.util.DeviceInfo;

import java.util.ArrayList;

/**
 * RadioGroup is used to create group of {@link RadioButton}.<br>
 * XML namespace is <strong>pb</strong><br>
 * Exemple:<br>
 * <pre>
 * &lt;pb:RadioGroup id="category"&gt;
 * &nbsp;&lt;pb:RadioButton id="a" text="a" checked="true"/&gt;
 * &nbsp;&lt;pb:RadioButton id="b" text="b"/&gt;
 * &nbsp;&lt;pb:RadioButton id="c" text="c"/&gt;
 * &nbsp;&lt;pb:RadioButton id="d" text="d"/&gt;
 * &lt;/pb:RadioGroup&gt;
 * </pre>
 */
//<pre class="focus docs-snippet">
public class RadioGroup extends View implements android.widget.RadioGroup.OnCheckedChangeListener {
	/**
	 * Any value other than HORIZONTAL is treated as vertical by setOrientation.
	 */
	public static final int HORIZONTAL = 0;
	public static final int VERTICAL = 1;

	/**
	 * Same value as Android's View.NO_ID, meaning no id assigned.
	 */
	private static final int NO_ID = -1;

	/**
	 * Kept in the same order as the Android group's children. onCheckedChanged maps a child index
	 * to this list, which holds only while every child is added through addButton.
	 */
	protected ArrayList<RadioButton> children = new ArrayList<RadioButton>();

	public android.widget.RadioGroup androidRadioGroup;

	private int radioButtonId = 0;
	private boolean enabled = true;

	public RadioGroup() {
		androidRadioGroup = new android.widget.RadioGroup(currentContext());
		androidRadioGroup.setOnCheckedChangeListener(this);
		androidView = androidRadioGroup;
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Specify the orientation of the group.
	 *
	 * @param orientation Can be {@link RadioGroup#HORIZONTAL}, {@link RadioGroup#VERTICAL}.
	 */
	public void setOrientation(final int orientation){
		if(orientation == HORIZONTAL)
			androidRadioGroup.setOrientation(android.widget.RadioGroup.HORIZONTAL);
		else
			androidRadioGroup.setOrientation(android.widget.RadioGroup.VERTICAL);
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Add or create a {@link RadioButton}.
	 *
	 * @param button button to add in the group.
	 */
	public RadioGroup addButton(RadioButton button) {
		UiThreadUtils.checkUiThread();

		// A button already attached to a group is ignored, so it is never added twice or moved.
		if (button.androidRadioGroup == null) {
			children.add(button);
			// Below API 21, buttons without an id get sequential ids starting at 0, because the
			// Android group tracks its checked button by view id.
			if (DeviceInfo.getOSVersion() < 21 && button.getId() == NO_ID) {
				button.setId(radioButtonId++);
			}
			// A disabled group disables every button added later.
			if (enabled == false) {
				button.setEnabled(false);
			}

			// A checked button is unchecked before it is attached. It is checked again only after
			// addView and the group link are in place, so the change passes through the group and
			// selected ends up on this button.
			boolean checked = button.isChecked();
			if (checked == true) button.setChecked(false);

			androidRadioGroup.addView(button.androidRadioButton);
			button.androidRadioGroup = this;

			if (checked == true) {
				selected = button;
				button.setChecked(true);
			}
			button.androidRadioGroup = this;
		}

		return this;
	}
	//</pre>

	//<pre class="focus docs-snippet">
	/**
	 * Clear the selection.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 */
	public void clear() {
		UiThreadUtils.checkUiThread();
		// clearCheck also triggers onCheckedChanged, which resolves to null. selected is cleared
		// directly here as well.
		androidRadioGroup.clearCheck();
		selected = null;
	}
	//</pre>

	/**
	 * Returns true if the face is enable, else it returns false.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return true, if button is enable
	 */
	@Override
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Set the enable value for the face.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param enabled true fot enable.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		UiThreadUtils.checkUiThread();
		this.enabled = enabled;
		int count = androidRadioGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			// This iterates the Android children, which covers every added button.
			androidRadioGroup.getChildAt(i).setEnabled(enabled);
		}
		onCheckedChanged(androidRadioGroup, androidRadioGroup.getCheckedRadioButtonId());
	}

	//<pre class="focus docs-snippet">
	/**
	 * Returns true if the group is visible, else it returns false.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @return true, if the group is visible
	 */
	@Override
	public boolean isVisible() {
		return androidRadioGroup.isShown();
	}
	//</pre>

	/**
	 * Set the value to visible or invisible.
	 * <br>
	 * <b>UI component :</b> Android<br>
	 * <b>Thread behavior :</b> UI thread<br>
	 *
	 * @param visible true to visible else false.
	 */
	@Override
	public void setVisible(boolean visible) {
		UiThreadUtils.checkUiThread();
		int visibility = visible == true ? android.view.View.VISIBLE : android.view.View.GONE;
		androidRadioGroup.setVisibility(visibility);
	}

	//<pre class="focus docs-snippet">
	RadioButton selected;

	/**
	 * Get the selected button.
	 *
	 * @return selected radioButton or null if none.
	 */
	public RadioButton getSelected() {
		return selected;
	}
	//</pre>

	@Override
	public void onCheckedChanged(android.widget.RadioGroup group, int checkedId) {
		// The checkedId argument is not used. When nothing is checked, the id is -1, findViewById
		// returns null and indexOfChild returns -1.
		int id = androidRadioGroup.getCheckedRadioButtonId();
		android.widget.RadioButton rb = (android.widget.RadioButton) androidRadioGroup.findViewById(id);
		int index = androidRadioGroup.indexOfChild(rb);
		// no button is checked anymore when the group has been cleared
		selected = index >= 0 ? children.get(index) : null;
	}

	@Override
	public View findView(int id) {
		View res = super.findView(id);

		if (res == null) {
			// Falls back to searching each button's own tree.
			for (View t : children) {
				res = t.findView(id);
				if (res != null) {
					break;
				}
			}
		}

		return res;
	}

	@Override
	public boolean _setProperty(ParserContext context, String prop, String value) {
		boolean done = super._setProperty(context, prop, value);
		if (done == false) {
			done = true;
			if ("orientation".equals(prop)) {
                this.setOrientation(context.parseOrientation(value));
			} else {
				done = false;
			}
		}
		return done;
	}


	@Override
	public void _addChild(View widget) {
		// Any child that is not a RadioButton throws ClassCastException.
		this.addButton((RadioButton)widget);
	}
}
