package com.evradex.platform;

import android.app.Activity;
import android.app.Application;

import com.evradex.app.Screen;
import com.evradex.io.http.HttpResponse;
import com.evradex.media.AudioPlayer;
import com.evradex.ui.Button;
import com.evradex.ui.CheckBox;
import com.evradex.ui.ComboBox;
import com.evradex.ui.DatePicker;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.GridView;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageButton;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ListView;
import com.evradex.ui.RadioButton;
import com.evradex.ui.RadioGroup;
import com.evradex.ui.SegmentedView;
import com.evradex.ui.TabLayout;
import com.evradex.ui.TextArea;
import com.evradex.ui.TextField;
import com.evradex.ui.TextLabel;
import com.evradex.ui.TimePicker;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.ViewPager;
import com.evradex.ui.WebView;
import com.evradex.ui.menu.Menu;

/**
 * Static accessors that unwrap a generic object into the platform object behind it. Most view
 * accessors return Object from getUI(), so callers must cast the result themselves. No method
 * checks its argument, so a null argument throws NullPointerException.
 */
public class SpecificUtils {
	
	/**
	 * Allow to get specific activity.
	 * 
	 * Here specific object is android.app.Activity
	 * 
	 * @param screen Generic screen object.
	 * @return Specific object.
	 */
	public static Activity getSpecificScreen(Screen screen) {
		return screen.getActivity();
	}
	
	/**
	 * Allow to get specific media player.
	 * 
	 * Here specific object is android.media.MediaPlayer
	 * 
	 * @param audioPlayer Generic audio player object.
	 * @return Specific object.
	 */
	public static android.media.MediaPlayer getSpecificAudioPlayer(AudioPlayer audioPlayer) {
		// The audio player's field is read directly rather than through a method, so it has to
		// stay visible from this package.
		return audioPlayer.androidMediaPlayer;
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.Button.
	 * 
	 * @param button Generic button object.
	 * @return Specific object.
	 */
	public static Object getSpecificButton(Button button) {
		// Used generic method
		return button.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.CheckBox
	 * 
	 * @param checkBox Generic checkbox object.
	 * @return Specific object.
	 */
	public static Object getSpecificCheckBox(CheckBox checkBox) {
		// Used generic method
		return checkBox.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.Spinner
	 * 
	 * @param comboBox Generic combo box object.
	 * @return Specific object.
	 */
	public static Object getSpecificComboBox(ComboBox comboBox) {
		// Used generic method
		return comboBox.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.DatePicker
	 * 
	 * @param datePicker Generic date picker object.
	 * @return Specific object.
	 */
	public static Object getSpecificDatePicker(DatePicker datePicker) {
		// Used generic method
		return datePicker.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.FrameLayout
	 * 
	 * @param frameLayout Generic frame layout object.
	 * @return Specific object.
	 */
	public static Object getSpecificFrameLayout(FrameLayout frameLayout) {
		// Used generic method
		return frameLayout.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * @param gridView Generic grid view object.
	 * @return Specific object.
	 */
	public static Object getSpecificGridView(GridView gridView) {
		// Used generic method
		return gridView.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.HorizontalScrollView
	 * 
	 * @param layout Generic horizontal layout object.
	 * @return Specific object.
	 */
	public static Object getSpecificHorizontalLayout(HorizontalLayout layout) {
		// Used generic method
		return layout.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * @param layout Generic vertical layout object.
	 * @return Specific object.
	 */
	public static Object getSpecificVerticalLayout(VerticalLayout layout) {
		// Used generic method
		return layout.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.ImageButton
	 * 
	 * @param imageButton Generic image button object.
	 * @return Specific object.
	 */
	public static Object getSpecificImageButton(ImageButton imageButton) {
		// Used generic method
		return imageButton.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.ImageView
	 * 
	 * @param imageLabel Generic image label object.
	 * @return Specific object.
	 */
	public static Object getSpecificImageLabel(ImageLabel imageLabel) {
		// Used generic method
		return imageLabel.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.ListView
	 * 
	 * @param listView Generic list view object.
	 * @return Specific object.
	 */
	public static Object getSpecificListView(ListView listView) {
		// Used generic method
		return listView.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.RadioButton
	 * 
	 * @param radioButton Generic radio button object.
	 * @return Specific object.
	 */
	public static Object getSpecificRadioButton(RadioButton radioButton) {
		// Used generic method
		return radioButton.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.RadioGroup
	 * 
	 * @param radioGroup Generic radio group object.
	 * @return Specific object.
	 */
	public static Object getSpecificRadioGroup(RadioGroup radioGroup) {
		// Used generic method
		return radioGroup.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * @param scrollView Generic radio group object.
	 * @return Specific object.
	 */
	public static Object getSpecificScrollView(RadioGroup scrollView) {
		// Used generic method
		return scrollView.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * @param segmentedView Generic segmented view object.
	 * @return Specific object.
	 */
	public static Object getSpecificSegmentedView(SegmentedView segmentedView) {
		// Used generic method
		return segmentedView.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * @param tabLayout Generic tab layout object.
	 * @return Specific object.
	 */
	public static Object getSpecificTabLayout(TabLayout tabLayout) {
		// Used generic method
		return tabLayout.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * @param textArea Generic text area object.
	 * @return Specific object.
	 */
	public static Object getSpecificTextArea(TextArea textArea) {
		// Used generic method
		return textArea.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.TextView
	 * 
	 * @param textField Generic text field object.
	 * @return Specific object.
	 */
	public static Object getSpecificTextField(TextField textField) {
		// Used generic method
		return textField.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.TextView
	 * 
	 * @param textLabel Generic text label object.
	 * @return Specific object.
	 */
	public static Object getSpecificTextLabel(TextLabel textLabel) {
		// Used generic method
		return textLabel.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * Here specific object is android.widget.TimePicker
	 * 
	 * @param timePicker Generic time picker object.
	 * @return Specific object.
	 */
	public static Object getSpecificTimePicker(TimePicker timePicker) {
		// Used generic method
		return timePicker.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * @param viewPager Generic view pager object.
	 * @return Specific object.
	 */
	public static Object getSpecificViewPager(ViewPager viewPager) {
		// Used generic method
		return viewPager.getUI();
	}
	
	/**
	 * Allow to get specific view.
	 * 
	 * @param webView Generic web view object.
	 * @return Specific object.
	 */
	public static Object getSpecificWebView(WebView webView) {
		// Used generic method
		return webView.getUI();
	}
	
	/**
	 * Allow to get specific menu.
	 * 
	 * Here specific object is android.view.Menu
	 * 
	 * @param menu Generic menu object.
	 * @return Specific object.
	 */
	public static Object getSpecificMenu(Menu menu) {
		// Unlike the view accessors, this goes through getAndroidMenu() rather than getUI().
		return menu.getAndroidMenu();
	}
	
	/**
	 * Allow to get specific response.
	 * 
	 * Here specific object is org.apache.http.HttpResponse
	 * 
	 * @param response Generic response object.
	 * @return Specific object.
	 */
	public static Object getSpecificHttpResponse(HttpResponse response) {
		// The response's field is read directly. The declared type is Object, so callers cast it
		// to the Apache response type.
		return response.androidHttpResponse;
	}
	
	/**
	 * Allow to get specific application.
	 * 
	 * Here specific object is android.app.Application
	 * 
	 * @param application Generic application object.
	 * @return Specific object.
	 */
	public static Application getSpecificApplication(com.evradex.app.Application application) {
		// No conversion is needed. The generic application is returned as the Android one, which
		// compiles only because it is a subtype of android.app.Application.
		return application;
	}
}
