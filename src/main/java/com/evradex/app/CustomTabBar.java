/*
 * Collects tab bar styling. It keeps one widget background, built by a factory from a color, an
 * image, a Background or a resource id, and it keeps per-item text color, font and background for
 * the normal and selected states in a CustomizedTab. Setters only record values; other code reads
 * them through the two getters and applies them.
 */
package com.evradex.app;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;

import com.evradex.app.tabscreen.tab.custom.CustomizedTab;
import com.evradex.app.tabscreen.tabwidget.TabWidgetBackground;
import com.evradex.app.tabscreen.tabwidget.TabWidgetDefaultBackground;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;

public class CustomTabBar {

	private final CustomizedTab mItemCustomization = new CustomizedTab();
	TabWidgetBackground.Factory mBackgroundFactory = new TabWidgetBackground.Factory();
	/**
	 * Starts as the default background; each background setter replaces it completely, so the last
	 * call wins.
	 */
	private TabWidgetBackground mTabWidgetBackground = new TabWidgetDefaultBackground();
	
	public void setBackgroundColor(Color bgColor) {
		mTabWidgetBackground = mBackgroundFactory.createBackground(bgColor);
	}
	
	public void setBackgroundImage(Image image) {
		mTabWidgetBackground = mBackgroundFactory.createBackground(image);
	}
	
	public void setBackground(Background bg) {
		mTabWidgetBackground = mBackgroundFactory.createBackground(bg);
	}
	
	public void setBackgroundImage(int resourceId) {
		setBackgroundImage(ResManager.getImage(resourceId));
	}
	
	public void setBackground(int resourceId) {
		setBackground(ResManager.getBackground(resourceId));
	}
	
	public void setSelectedItemBackgroundColor(Color bgColor) {
		// Converted to a native ColorDrawable from the ARGB value; only the selected state is set,
		// and the normal item background is left untouched.
		mItemCustomization.getBackground().setSelected(new ColorDrawable(bgColor.toARGB()));
	}
	
	public void setSelectedItemBackgroundImage(Image image) {
		mItemCustomization.getBackground().setSelected(image.mAndroidDrawable);
	}
	
	public void setSelectedItemBackgroundImage(int resourceId) {
		setSelectedItemBackgroundImage(ResManager.getImage(resourceId));
	}
	
	public void setSelectedItemBackground(Background bg) {
		mItemCustomization.getBackground().setSelected(bg.androidBackground);
	}
	
	public void setSelectedItemBackground(int resourceId) {
		setSelectedItemBackground(ResManager.getBackground(resourceId));
	}
	
	public void setSelectedItemTextColor(Color color) {
		// ColorStateList.valueOf yields one color for every state, and the result is stored as the
		// selected-state entry.
		mItemCustomization.getTextColor().setSelected(ColorStateList.valueOf(color.toARGB()));
	}

	public void setSelectedItemFont(Font font) {
		mItemCustomization.getTextFont().setSelected(font);
	}

	public void setItemsFont(Font font) {
		mItemCustomization.getTextFont().setNormal(font);
	}

	/**
	 * Accepts the text and ignores it; setItemMoreImage likewise ignores its image.
	 */
	public void setItemMoreText(String text) {
	}

	public void setItemMoreImage(Image image) {
	}
	
	public void setItemsTextColor(Color color) {
		mItemCustomization.getTextColor().setNormal(ColorStateList.valueOf(color.toARGB()));
	}

	/**
	 * Returns the held object itself, so changes made through it affect this bar.
	 */
	public CustomizedTab getItemCustomization() {
		return mItemCustomization;
	}

	public TabWidgetBackground getTabWidgetBackground() {
		return mTabWidgetBackground;
	}

}
