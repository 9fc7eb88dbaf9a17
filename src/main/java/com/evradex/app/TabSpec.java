/*
 * Describes one tab: its label, the screen class it opens, optional screen params, and a
 * CustomizedTab holding normal and selected icon, background, font and text color. The private
 * constructor means instances come only from newTabSpec, and every setter returns this so calls
 * chain. Resource-id and Image overloads both end in private Drawable setters, and Color values
 * are converted to ARGB before storage. The SYSTEM_TAB constants are not read anywhere in this
 * class, and setSystemTab ignores its argument.
 */
package com.evradex.app;

import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import com.evradex.app.tabscreen.tab.custom.CustomizedTab;
import com.evradex.graphics.Background;
import com.evradex.graphics.Color;
import com.evradex.graphics.Font;
import com.evradex.graphics.Image;

/**
 * <p> Permet de spécifier le contenu d'un onglet.
 *
 * <p> Une instance d'objet est obtenue à l'aide des méthodes statiques. Cela permet d'utiliser le pattern Builder pour
 * créer une instance et utiliser les méthodes setXX chainées.
 */
public class TabSpec {

  /**
   * Onglet PLUS.
   */
  public static final int SYSTEM_TAB_MORE = -1;
  /**
   * Onglet FAVORIS.
   */
  public static final int SYSTEM_TAB_FAVORITES = -2;
  /**
   * Onglet Faits Marquants.
   */
  public static final int SYSTEM_TAB_FEATURED = -3;
  /**
   * Onglet Les mieux notés.
   */
  public static final int SYSTEM_TAB_TOPRATED = -4;
  /**
   * Onglet Récents.
   */
  public static final int SYSTEM_TAB_RECENTS = -5;
  /**
   * Onglet Contacts.
   */
  public static final int SYSTEM_TAB_CONTACTS = -6;
  /**
   * Onglet Historique.
   */
  public static final int SYSTEM_TAB_HISTORY = -7;
  /**
   * Onglet Favoris web.
   */
  public static final int SYSTEM_TAB_BOOKMARKS = -8;
  /**
   * Onglet Recherche.
   */
  public static final int SYSTEM_TAB_SEARCH = -9;
  /**
   * Onglet Téléchargements.
   */
  public static final int SYSTEM_TAB_DOWNLOADS = -10;
  /**
   * Onglet Les plus récents.
   */
  public static final int SYSTEM_TAB_MOSTRECENT = -11;
  /**
   * Onglet Les plus vus.
   */
  public static final int SYSTEM_TAB_MOSTVIEWED = -12;

  /**
   * Holds the resolved label; the int overload of setText stores the string looked up at call
   * time.
   */
  private String mText;
  private Class mScreen;
  private ScreenParams mScreenParams;

  /**
   * Created with the spec and never replaced; getTabCustomization returns this same object, so
   * changes made through it apply to the spec.
   */
  private final CustomizedTab mTabCustomization = new CustomizedTab();

  private TabSpec() {
  }

  public static TabSpec newTabSpec(Class pScreenClass) {
    // setScreen returns this, so the new spec comes back with its screen already set.
    return (new TabSpec()).setScreen(pScreenClass);
  }

  /**
   * The screen class stays null until setScreen is called.
   */
  public static TabSpec newTabSpec() {
    return new TabSpec();
  }

  public TabSpec setImage(Image pImage) {
    // The public Image overload unwraps its drawable and shares the private Drawable setter with
    // the resource-id overload.
    return setImage(pImage.mAndroidDrawable);
  }

  private TabSpec setImage(Drawable pDrawable) {
    mTabCustomization.getIcon().setNormal(pDrawable);
    return this;
  }

  /**
   * The resource is resolved through ResManager.getImage and then follows the Image path.
   */
  public TabSpec setImage(int pResId) {
    return setImage(ResManager.getImage(pResId));
  }

  public TabSpec setSelectedImage(Image pImage) {
    return setSelectedImage(pImage.mAndroidDrawable);
  }

  private TabSpec setSelectedImage(Drawable pDrawable) {
    mTabCustomization.getIcon().setSelected(pDrawable);
    return this;
  }

  public TabSpec setSelectedImage(int pResId) {
    return setSelectedImage(ResManager.getImage(pResId));
  }

  public TabSpec setSelectedBackgroundImage(int pResId) {
    return setSelectedBackgroundImage(ResManager.getImage(pResId));
  }

  public TabSpec setSelectedBackgroundImage(Image pImage) {
    return setSelectedBackgroundImage(pImage.mAndroidDrawable);
  }

  private TabSpec setSelectedBackgroundImage(Drawable pDrawable) {
    mTabCustomization.getBackground().setSelected(pDrawable);
    return this;
  }

  public TabSpec setText(String pText) {
    mText = pText;
    return this;
  }

  public TabSpec setSelectedBackground(Background pBackground) {
    // Only the selected state of the background is set; the normal background is left untouched.
    mTabCustomization.getBackground().setSelected(pBackground.androidBackground);
    return this;
  }

  public TabSpec setSelectedBackgroundColor(Color pColor) {
    // The color becomes a ColorDrawable built from its ARGB value and is used as the selected
    // background.
    mTabCustomization.getBackground().setSelected(new ColorDrawable(pColor.toARGB()));
    return this;
  }

  public TabSpec setFont(Font pFont) {
    mTabCustomization.getTextFont().setNormal(pFont);
    return this;
  }

  public TabSpec setSelectedFont(Font pFont) {
    mTabCustomization.getTextFont().setSelected(pFont);
    return this;
  }

  public TabSpec setFontColor(Color pFontColor) {
    // ColorStateList.valueOf gives one color for every view state; normal and selected colors are
    // kept in separate slots.
    mTabCustomization.getTextColor().setNormal(ColorStateList.valueOf(pFontColor.toARGB()));
    return this;
  }

  public TabSpec setSelectedFontColor(Color pFontColor) {
    mTabCustomization.getTextColor().setSelected(ColorStateList.valueOf(pFontColor.toARGB()));
    return this;
  }

  public String getText() {
    return mText;
  }

  public TabSpec setText(final int pIntText) {
    // The string is looked up once, at this call.
    return setText(ResManager.getString(pIntText));
  }

  public Class getScreen() {
    return mScreen;
  }

  public TabSpec setScreen(Class pScreen) {
    mScreen = pScreen;
    return this;
  }

  public ScreenParams getParams() {
    return mScreenParams;
  }

  /**
   * Params may be null.
   */
  public TabSpec setParams(ScreenParams pParams) {
    mScreenParams = pParams;
    return this;
  }

  public CustomizedTab getTabCustomization() {
    return mTabCustomization;
  }

  /**
   * Sans effet.
   */
  public TabSpec setSystemTab(int pSystemIdTab) {
    // The argument is ignored; returning this only keeps the call chainable.
    return this;
  }
}
