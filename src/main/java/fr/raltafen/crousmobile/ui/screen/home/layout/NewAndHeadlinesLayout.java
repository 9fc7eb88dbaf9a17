/*
 * Runs a headline slideshow: a pager holding up to four headline pages with images, plus a row of
 * indicator dots, turned by a timer. onHeadlineListReceived rebuilds pages and dots only when the
 * list differs from the last one. Each page and its dot are appended in one call, so dot i always
 * belongs to page i. The timer calls execute, which on the UI thread either restarts the periodic
 * slideshow or advances one page and relights the dots. Touching the pager or a page restarts the
 * timer with a longer delay, holding off the automatic turn.
 */
package fr.raltafen.crousmobile.ui.screen.home.layout;

import com.evradex.app.ResManager;
import com.evradex.app.TouchEvent;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Color;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.Layout;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.ViewPager;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.PageChangeListener;
import com.evradex.ui.listeners.TouchListener;
import com.evradex.util.DeviceInfo;
import com.evradex.util.Log;
import com.evradex.util.StringUtils;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.screen.NewsListScreen;
import fr.raltafen.crousmobile.ui.screen.home.listener.HomeFeatureListener;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;

import java.util.Vector;

public class NewAndHeadlinesLayout implements TimerTaskExecution {

    /**
     * Upper bound on pages; headlines without an image URL do not count toward it.
     */
    private static final int NB_HEADLINES_IN_PAGER = 4;
    /**
     * On tablets each headline image is inset by one fifteenth of the screen width on both sides.
     */
    private static final int TABLET_HEADLINE_LABEL_MARGIN = Dim.SCREEN_WIDTH/15;

    private VerticalLayout layout;
    private ViewPager headlinePager;
    private Layout layoutPageNumber;
    /**
     * Indicator images in page order, cleared together with the pager pages.
     */
    private Vector vectorPageNumber = new Vector();

    /**
     * The last list received; each new list is compared with it to skip rebuilding identical data.
     */
    private Vector headLines = new Vector();
    private HomeFeatureListener newsListener;
    private CrousTimerTask crousTimer = null;

    private TouchListener onNewsPagerTouch = new TouchListener() {
        @Override
        public boolean onTouchEvent(View view, TouchEvent event) {

            // Restarts the timer with only a 5000 delay.
            if(event.isPressed()) {
                // Pause the slideshow for a while when the user touches the pager
                crousTimer.startForDuration(5000);
            }
            // Returns false so the touch is not reported as handled.
            return false;
        }
    };

    private PageChangeListener onNewsPagerChange = new PageChangeListener() {

        @Override
        public void onPageChanged(int page) {
            showCurrentPageNumber();
        }
    };

    public NewAndHeadlinesLayout(HomeFeatureListener listener) {
        newsListener = listener;

        // The layout resource must contain views with the SLIDESHOW_PAGE_NUMBER and NEWS_PAGER
        // ids, or the casts and calls below fail.
        layout = (VerticalLayout)ResManager.getLayout(Res.layout.NewsLayout);
        layoutPageNumber = (Layout)layout.findView(Res.id.SLIDESHOW_PAGE_NUMBER);
        layoutPageNumber.setMarginTop(8);

        headlinePager = (ViewPager) layout.findView(Res.id.NEWS_PAGER);
        headlinePager.setBackgroundColor(com.evradex.graphics.Color.TRANSPARENT);
        headlinePager.setPageChangeListener(onNewsPagerChange);
        headlinePager.setTouchListener(onNewsPagerTouch);
        headlinePager.setBorderColor(Colors.LIGHT_GREY);
        headlinePager.setBorderWidth(2);
        headlinePager.setPadding(2);

        // The timer calls back into execute on this object.
        crousTimer = new CrousTimerTask(this);
    }

    /**
     * Get the layout UI View
     *
     * @return the root UI layout
     */
    public View getUI() {
        return layout;
    }

    /**
     * Create the view of a headline
     * @param headline of type HeadlineAndNews
     */
    private void createHeadlinePage(final HeadlineAndNews headline) {

        VerticalLayout pageLayout = new VerticalLayout();
        pageLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        pageLayout.setContentAlignment(2);
        // Any page click opens the news list, whichever headline was clicked.
        pageLayout.setClickListener(new ClickListener() {

            @Override
            public void onClick(View view) {
                newsListener.onFeatureClicked(NewsListScreen.class);
            }
        });
        // Pages share the pager's touch listener, so touching a page also delays the slideshow.
        pageLayout.setTouchListener(onNewsPagerTouch);


        ImageUrlLabel headlineImageLabel = new ImageUrlLabel();
        headlineImageLabel.setImageScaleType(2);
        headlineImageLabel.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        if(DeviceInfo.isTablet()){
            headlineImageLabel.setMarginLeft(TABLET_HEADLINE_LABEL_MARGIN);
            headlineImageLabel.setMarginRight(TABLET_HEADLINE_LABEL_MARGIN);
        }
        // Placeholder and error images are set before the URL, so the page shows ico_empty until
        // the image loads or when loading fails.
        headlineImageLabel.setDefaultImage(R.drawable.ico_empty);
        headlineImageLabel.setErrorImage(R.drawable.ico_empty);
        pageLayout.addView(headlineImageLabel);

        headlineImageLabel.setImageUrl(headline.getImageUrl(), CrousMobile.getImageLoader());

        TextLabel titleLabel = new TextLabel(headline.getTitle());
        titleLabel.setFont(Fonts.FONT_SIZE_MEDIUM);
        titleLabel.setTextColor(Color.BLACK);
        titleLabel.setContentAlignment(1);
        pageLayout.addView(titleLabel);

        headlinePager.addView(pageLayout);

        // One dot per page, added in the same order as the page.
        ImageLabel pageNumber = new ImageLabel();
        pageNumber.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        layoutPageNumber.addView(pageNumber);
        vectorPageNumber.addElement(pageNumber);
    }

    /**
     * Start the slideshow timer.
     */
    public void startSlideshowTimer() {

        // First turn after 3000, then a period of 3000.
        crousTimer.startForDuration(3000, 3000);
    }

    @Override
    public void execute() {

        // Pager changes are posted to the UI thread through the root layout.
        layout.runOnUiThread(new Runnable() {

            @Override
            public void run() {
                // When the timer is not repeating (the touch pause set only a delay), this firing
                // restarts the periodic slideshow instead of turning a page.
                if(!crousTimer.isRepeat()){
                    startSlideshowTimer();
                } else if (headlinePager != null) {
                    // Advances one page and wraps: with four pages, page 3 equals 4 - 1, so the
                    // next is 0, while page 1 becomes 2.
                    int currentPage = (headlinePager.getCurrentPage() == headlinePager.getViewsCount()-1) ? 0 : headlinePager.getCurrentPage() + 1;

                    headlinePager.setCurrentPage(currentPage);
                    showCurrentPageNumber();
                }
            }
        });
    }

    public void cancelTimer() {
        crousTimer.cancel();
    }

    public void setHeadlinePagerClickable(boolean clickable) {
        headlinePager.setClickable(clickable);
    }

    public boolean shouldShowLoadingDialog() {
        return headLines == null || headLines.isEmpty();
    }

    public void onHeadlineListReceived(Vector list) {
        // Re-enabled on every delivery, whether or not the list changed.
        headlinePager.setClickable(true);

        // Avoid re-updated if the data were already set
        if (!list.equals(headLines)) {

            headLines = list;

            // Remove all views before adding the new received data
            layoutPageNumber.removeAllViews();
            headlinePager.removeAllViews();
            vectorPageNumber.removeAllElements();

            int currentNumberVisibleHeadlines = 0, currentIndex = 0;
            HeadlineAndNews headline = null;

            // We show only NB_HEADLINES_IN_PAGER in the pager
            // If one headline has no image url, try the next one to complete NB_HEADLINES_IN_PAGE available headlines !
            while(currentNumberVisibleHeadlines < NB_HEADLINES_IN_PAGER && currentIndex < list.size()) {

                headline = (HeadlineAndNews)list.elementAt(currentIndex++);

                // Headlines without an image URL are logged and skipped without using a slot. With
                // six headlines where the second has none, indices 0, 2, 3 and 4 become pages, and
                // index 5 is never read.
                if(!StringUtils.isNullOrEmpty(headline.getImageUrl())) {
                    createHeadlinePage(headline);
                    currentNumberVisibleHeadlines++;
                } else {
                    Log.error("No image for headline: " + headline.getTitle());
                }
            }
            // The pager's current page may be past the new page count, which showCurrentPageNumber
            // handles.
            showCurrentPageNumber();

        } else {
            // If this is the same data, we only restart the Slideshow
            startSlideshowTimer();
        }
    }

    /**
     * Highlight the indicator of the current page.
     */
    private void showCurrentPageNumber() {

        int currentView = 0;
        ImageLabel page = null;
        //In case of page deletion.
        if (headlinePager.getViewsCount() > headlinePager.getCurrentPage()) {
            currentView = headlinePager.getCurrentPage();
        }
        for (int i = 0; i < vectorPageNumber.size(); i++) {
            page = (ImageLabel) vectorPageNumber.elementAt(i);
            // The matching dot is switched on and every other dot off.
            if (i == currentView) {
                page.setImage(R.drawable.bouton_slideshow_on);
            } else {
                page.setImage(R.drawable.bouton_slideshow_off);
            }
        }
    }
}
