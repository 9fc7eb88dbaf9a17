/*
 * Slide container that puts the screen chosen by the screen type in its params in the middle and a
 * FavoriteScreen on the right, sharing the same params with both. A TYPE_RIGHT_MENU_OPENED event
 * toggles the right panel open or shut. Menu actions are passed on to topScreen, so setTopScreen
 * must be called before any menu action arrives.
 */
package fr.raltafen.crousmobile.ui.screen.base;

import com.evradex.app.SlideScreen;
import com.evradex.event.Event;
import com.evradex.ui.menu.MenuItem;

import fr.raltafen.crousmobile.ui.screen.favorites.FavoriteScreen;

public class AbstractSlideScreen extends SlideScreen {

  private AbstractScreen topScreen = null;

  @Override
  protected void onCreate() {
    registerEvent("TYPE_RIGHT_MENU_OPENED");

    setMiddleScreen(
        new AppParam(getScreenParams()).getScreenType().getScreen(),
        getScreenParams());
    setRightScreen(FavoriteScreen.class, getScreenParams());
    setRightShadowEnabled(false);
    setRightContentSlidingEnabled(true);
  }

  @Override
  protected void onMenuAction(MenuItem menuItem) {
    super.onMenuAction(menuItem);

    // Dereferenced without a null check, so this fails if no top screen has been set or the screen
    // was destroyed.
    topScreen.onMenuAction(menuItem);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Released on destroy, together with the event registration made in onCreate.
    topScreen = null;
    unregisterEvents();
  }

  @Override
  public void onReceiveEvent(Event event) {
    if (event.hasType("TYPE_RIGHT_MENU_OPENED")) {
      setRightScreenOpened(!isRightScreenOpened()); // invert state
    }
  }

  /**
   * @param topScreen
   *          the topScreen to set
   */
  public void setTopScreen(AbstractScreen topScreen) {
    this.topScreen = topScreen;
  }

  /**
   * @return the topScreen
   */
  public AbstractScreen getTopScreen() {
    return topScreen;
  }

}
