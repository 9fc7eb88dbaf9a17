/*
 * Home screen for the current region. It stacks, or on tablets lays side by side, a headlines
 * block and a feature grid. On load it posts three region queries and updates the UI as each typed
 * response arrives: headlines fill the news block, online services enable or disable a feature,
 * and the guide list decides whether the guide navigation button is shown. A final headlines
 * response may then offer the tutorial or, failing that, the rating prompt. Pausing stops the
 * headline slideshow timer, and resuming restarts it and checks for notifications.
 */
package fr.raltafen.crousmobile.ui.screen.home;

import com.evradex.app.ResManager;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.graphics.Display;
import com.evradex.graphics.Image;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.LinearLayout;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.service.NotificationManager;
import fr.raltafen.crousmobile.service.event.OpenURLEvent;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.query.GetGuides;
import fr.raltafen.crousmobile.service.query.GetHeadlines;
import fr.raltafen.crousmobile.service.query.GetOnlineServices;
import fr.raltafen.crousmobile.ui.dialog.InfoDialog;
import fr.raltafen.crousmobile.ui.screen.CreditsScreen;
import fr.raltafen.crousmobile.ui.screen.GuideListScreen;
import fr.raltafen.crousmobile.ui.screen.HelpScreen;
import fr.raltafen.crousmobile.ui.screen.NotificationScreen;
import fr.raltafen.crousmobile.ui.screen.base.AbstractScreen;
import fr.raltafen.crousmobile.ui.screen.home.layout.FeautureLayout;
import fr.raltafen.crousmobile.ui.screen.home.layout.NewAndHeadlinesLayout;
import fr.raltafen.crousmobile.ui.screen.home.listener.HomeFeatureListener;
import fr.raltafen.crousmobile.ui.tutorial.TutorialDialog;
import fr.raltafen.crousmobile.ui.tutorial.TutorialListener;
import fr.raltafen.crousmobile.ui.tutorial.TutorialStep;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenu;
import fr.raltafen.crousmobile.ui.view.nav.NavBarMenuItem;

import java.util.Vector;

/**
 * The HomeScreen
 */
public class HomeScreen extends AbstractScreen implements HomeFeatureListener {
  /** The Constant BOTTOM_BAR_HEIGHT. */
  private static final int BOTTOM_BAR_HEIGHT = 56;
  
  /**  Reference to ACTION_BAR_HEIGHT  **/
  private static final int ACTION_BAR_HEIGHT = DeviceInfo.isTablet() ? 64 : 56;
  
  /** The {@link FeautureLayout}. */
  private FeautureLayout featureLayout;
  
  /** The {@link NewAndHeadlinesLayout}. */
  private NewAndHeadlinesLayout newAndHeadlineLayout;
  
  /** The nav bar guide button. */
  private NavBarMenuItem navGuideButton;
  
  /** The navigation bar menu item for credits. */
  private NavBarMenuItem navCredits;
  
  /** The navigation bar menu item for help. */
  private NavBarMenuItem navHelp;
  
  /** Reference to navNotification  **/
  private NavBarMenuItem navNotification;
  
  /**
   * Builds both child layouts. loadData, onContentResponse, onPause, onResume and
   * shouldShowLoadingDialog all dereference them, so they rely on this having run first.
   */
  @Override
  protected View createContent() {
    LinearLayout layout = null;
    if (DeviceInfo.isTablet()) {
      layout = (HorizontalLayout) ResManager.getLayout(Res.layout.homescreentablet);
    } else {
      layout = (VerticalLayout) ResManager.getLayout(Res.layout.homescreensmartphone);
    }
    layout.setBackgroundColor(Color.WHITE);
    layout.setMargin(8);
    if (!DeviceInfo.isTablet()) {
      // On phones the bottom margin is removed, leaving the 8-unit margin on the other sides only.
      layout.setMarginBottom(0);
    }
    newAndHeadlineLayout = new NewAndHeadlinesLayout(this);
    layout.addView(newAndHeadlineLayout.getUI());
    
    if (!DeviceInfo.isTablet()) {
      Image img = ResManager.getImage(R.drawable.ombre_slideshow_smartphone);
      ImageLabel shadow = new ImageLabel(img);
      // The shadow takes half the image's DP height; for example, a 20 dp image gives a 10 dp
      // strip.
      shadow.setHeight(img.getHeightDP() / 2);
      layout.addView(shadow);
    }
    
    featureLayout = new FeautureLayout(this);
    layout.addView(featureLayout);
    
    return layout;
  }

  @Override
  public void onNavMenuCreate(NavBarMenu navBarMenu) {
    super.onNavMenuCreate(navBarMenu);
    
    navGuideButton = createNavBarMenuItem(3, R.drawable.icon_student_tutorial, R.string.STUDENT_GUIDES_TITLE);
    // Hidden until a GetGuidesResponse reports at least one guide.
    navGuideButton.setVisible(false);
    navBarMenu.addItem(navGuideButton);
  }

  @Override
  public void onNavMenuAction(NavBarMenuItem item) {
    super.onNavMenuAction(item);
    // Items are matched with equals. Only the guide screen is pushed without app params, and an
    // unmatched item does nothing beyond the super call.
    if (item.equals(navGuideButton)) {
      pushNextScreen(GuideListScreen.class);
    } else if (item.equals(navCredits)) {
      pushNextScreen(CreditsScreen.class, getAppParams());
    } else if (item.equals(navHelp)) {
      pushNextScreen(HelpScreen.class, getAppParams());
    } else if(item.equals(navNotification)) {
      pushNextScreen(NotificationScreen.class, getAppParams());
    }
  }

  @Override
  protected void doRegisterEvents() {
    // These names are the ones onContentResponse tests with hasType.
    registerEvent("GetOnlineServicesResponse");
    registerEvent("GetGuidesResponse");
    registerEvent("GetHeadlinesResponse");
  }
  
  @Override
  protected void loadData() {
    newAndHeadlineLayout.setHeadlinePagerClickable(false);
    // Each query is scoped to the current region's id, and the three responses are handled
    // independently in whatever order they arrive.
    postQuery(new GetOnlineServices(getRegion().getId()));
    postQuery(new GetGuides(getRegion().getId()));
    postQuery(new GetHeadlines(getRegion().getId()));
  }
  
  @Override
  protected void onContentResponse(ContentResponse response) {
    super.onContentResponse(response);
    
    // Called for every response, whatever its type.
    onDataLoaded();
    if(response.hasType("GetHeadlinesResponse")) {
      Vector headlines = (Vector) response.getValue();
      newAndHeadlineLayout.onHeadlineListReceived(headlines);
      // Intermediate responses still update the headlines, but the dialogs wait for the final one.
      if(!response.isIntermediate()) {
        // The tutorial takes priority, so at most one of the two dialogs is shown per final
        // headlines response.
        if (CROUSPreferences.getPreferences().shouldShowTutorialDialog()) {
          showTutorialDialog();
        } else if (CROUSPreferences.getPreferences().shouldShowRatingDialog()) {
          showRatingDialog();
        }
      }
    } else if(response.hasType("GetOnlineServicesResponse")) {
      Vector onlineServices = (Vector) response.getValue();
      // An empty list disables the online services feature, and one or more entries enables it.
      featureLayout.setOnlineServicesEnabled(onlineServices.size() > 0);
    } else if(response.hasType("GetGuidesResponse")) {
      Vector guides = (Vector) response.getValue();
      // Also applies to the reload posted when the tutorial finishes, which restores visibility
      // from the real guide list.
      navGuideButton.setVisible(guides.size() > 0);
    }
  }
  
  /**
   * Shows the rating dialog.
   */
  private void showRatingDialog() {
    // Create the dialog
    InfoDialog dialog = new InfoDialog(ResManager.getString(R.string.RATE_DIALOG_TITLE), ResManager.getString(R.string.RATE_DIALOG));
    dialog.setFirstBtnText(ResManager.getString(R.string.BUTTON_RATE));
    dialog.setFirstBtnListener(new ClickListener() {
      @Override
      public void onClick(View v) {
        // Rating is disabled before the URL event is sent, so the prompt is not offered again.
        CROUSPreferences.getPreferences().disableRating();
        controller.hideDialog();
        
        send(new OpenURLEvent());
      }
    });
    dialog.setSecondBtnText(ResManager.getString(R.string.BUTTON_LATER));
    dialog.setSecondBtnListener(new ClickListener() {
      @Override
      public void onClick(View v) {
        // Later only closes the dialog and leaves rating enabled, so shouldShowRatingDialog
        // decides whether it returns.
        controller.hideDialog();
      }
    });
    dialog.setThirdBtnText(ResManager.getString(R.string.BUTTON_NO_THANK));
    dialog.setThirdBtnListener(new ClickListener() {
      @Override
      public void onClick(View v) {
        // Declining disables rating without opening anything.
        CROUSPreferences.getPreferences().disableRating();
        controller.hideDialog();
      }
    });
    
    showDialog(dialog);
  }

  /**
   * Propose the user to see a tutorial about the guide functionality.
   */
  private void showTutorialDialog() {
    // Create the dialog
    InfoDialog dialog = new InfoDialog(ResManager.getString(R.string.TUTORIAL), ResManager.getString(R.string.TUTORIAL_START_MESSAGE));
    // Cancelling records nothing in preferences here.
    dialog.setFirstBtnText(ResManager.getString(R.string.BUTTON_TUTORIAL_CANCEL));
    dialog.setFirstBtnListener(new ClickListener() {
      @Override
      public void onClick(View v) {
        controller.hideDialog();
      }
    });
    dialog.setSecondBtnText(ResManager.getString(R.string.BUTTON_TUTORIAL_ACCEPT));
    dialog.setSecondBtnListener(new ClickListener() {
      @Override
      public void onClick(View v) {
        controller.hideDialog();
        // The prompt is hidden before the tutorial dialog is shown.
        showTutorial();
      }
    });
    
    showDialog(dialog);
  }

  /**
   * Show the guide tutorial. When the tutorial is finished the guide data
   * will be reloaded.
   */
  private void showTutorial() {
    // Make the menu item visible, so that we can show the tutorial.
    navGuideButton.setVisible(true);
    
    TutorialDialog tutorial = new TutorialDialog(controller, new TutorialListener() {
      @Override
      public void onTutorialFinished() {
        // When the tutorial is finished hide the guide button and reload the guides
        navGuideButton.setVisible(false);
        // Re-querying lets GetGuidesResponse set the button's visibility from actual data again.
        postQuery(new GetGuides(getRegion().getId()));
      }
    });
    
    // With a 56-unit bar and a 640 dp display, 56*5/4 = 70 gives y = 570; with the tablet's 64,
    // the offset is 80.
    int y = Display.getHeightDP()-(ACTION_BAR_HEIGHT*5/4);
    // Integer division: 56/3 = 18 on phones and 64/3 = 21 on tablets.
    tutorial.addTutorialStep(new TutorialStep(TutorialStep.TYPE_BOTTOM_RIGHT, y, ACTION_BAR_HEIGHT/3, R.string.TUTO_2));
    // 56*2/3 = 37 on phones and 64*2/3 = 42 on tablets.
    tutorial.addTutorialStep(new TutorialStep(TutorialStep.TYPE_TOP_RIGHT, ACTION_BAR_HEIGHT*2/3, ACTION_BAR_HEIGHT/3, R.string.TUTO_3));
    // 56*2/5 = 22 on phones and 64*2/5 = 25 on tablets.
    tutorial.addTutorialStep(new TutorialStep(TutorialStep.TYPE_BOTTOM_LEFT, y, ACTION_BAR_HEIGHT*2/5, R.string.TUTO_4));
    // Phones: 56*6/5 = 67; tablets: 64*14/5 = 179.
    tutorial.addTutorialStep(new TutorialStep(TutorialStep.TYPE_TOP_RIGHT, ACTION_BAR_HEIGHT*2/3, ACTION_BAR_HEIGHT*(DeviceInfo.isTablet() ? 14 : 6)/5, R.string.TUTO_5));
    // Steps appear in the order they were added.
    tutorial.show();
  }

  @Override
  protected boolean shouldShowLoadingDialog() {
    // The loading dialog decision is delegated entirely to the headlines layout.
    return newAndHeadlineLayout.shouldShowLoadingDialog();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Stopping the slideshow timer keeps it from advancing while the screen is paused; onResume
    // starts it again.
    newAndHeadlineLayout.cancelTimer();
  }

  @Override
  protected void onResume() {
    super.onResume();
    newAndHeadlineLayout.startSlideshowTimer();
    
    // Check if there is any new notification
    NotificationManager.getInstance().update();
  }

  /**
   * Callback fired when a feature button is clicked.
   */
  @Override
  public void onFeatureClicked(Class screenClass) {
    // Feature screens are pushed without app params.
    pushNextScreen(screenClass);
  }
  
  // Statistics
  @Override
  public String getGADisplayName() {
    // For example, a region named "Paris" gives "Accueil - Paris".
    return "Accueil - "+getScreenTitle();
  }
  
  @Override
  protected int getBlackStripeHeight() {
    return 15;
  }
  
  @Override
  protected String getScreenTitle() {
    // The region name serves as the title and, through getGADisplayName, in the statistics name.
    return getRegion().getName();
  }
  
  @Override
  public boolean isFavouriteButtonAvailable() {
    // The favourite button is turned off on this screen, while notification and share buttons stay
    // available.
    return false;
  }
    
  @Override
  public boolean isNotifButtonAvailable() {
    return true;
  }
  
  @Override
  public boolean isShareButtonsAvailable() {
    return true;
  }
}
