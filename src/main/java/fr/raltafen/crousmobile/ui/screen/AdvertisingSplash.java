/*
 * Shows a full-screen advertising image loaded from a URL through a named image cache, then moves
 * on to the next screen. onCreate reads the image URL, display time and zone from the screen
 * parameters and builds the layout. The cache subclass starts the countdown once the image is
 * available, either served from the cache or stored after download. When the timer calls execute,
 * or the user taps the skip label, the launch count is incremented and this screen is replaced. A
 * nonzero zone id leads to the home slide screen; a zone id of zero leads to the region chooser.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.content.image.ImageLoader;
import com.evradex.content.image.ImageUrlLabel;
import com.evradex.graphics.Display;
import com.evradex.graphics.Image;
import com.evradex.ui.FrameLayout;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.View;
import com.evradex.ui.listeners.ClickListener;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.Res;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.model.Zone;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.timer.CrousTimerTask;
import fr.raltafen.crousmobile.ui.timer.TimerTaskExecution;
import fr.raltafen.crousmobile.utils.MixedImageCache;

/**
 * Display advertising image with download image caching
 */

public class AdvertisingSplash extends Screen implements TimerTaskExecution
{
    private final static String CROUS_SPLASH_CACHE_NAME = "CrousSplashCache";
    /**
     * The skip button is one twelfth of the shorter display side in DP, so a 360 by 640 display
     * gives 30.
     */
    private static final int SKIP_IMAGE_WIDTH = Math.min(Display.getWidthDP(), Display.getHeightDP()) / 12;
    private CrousTimerTask splashTimer = null;

    private String imageUrl;
    private int imageDisplayTime;
    private Zone zone;

    @Override
    protected void onCreate()
    {
        final AppParam params = new AppParam(getScreenParams());
        imageUrl = params.getSplashImageUrl();
        imageDisplayTime = params.getSplashDisplayTime();
        zone = params.getZone();
        setTitleBarVisible(false);
        // The timer is created before the content is built, so the cache callbacks, which may fire
        // as soon as the image URL is set, find a timer to start.
        splashTimer = new CrousTimerTask(this);
        setContent(createContent());
    }

    private View createContent()
    {
        final FrameLayout frame = (FrameLayout)ResManager.getLayout(Res.layout.advertising_splash);

        final ImageLabel skipLabel = (ImageLabel)frame.findView(Res.id.SPLASH_SKIP_LABEL);
        skipLabel.setStretchVerticalMode(2);
        skipLabel.setWidth(SKIP_IMAGE_WIDTH);
        skipLabel.setMarginTop(10);
        skipLabel.setMarginRight(10);
        skipLabel.setPadding(5);
        skipLabel.setImageScaleType(2);
        skipLabel.setClickListener(new ClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Cancelling and nulling the timer first keeps a later expiry from running execute
                // a second time, and it turns any further cache start into a no-op.
                stopTimer();
                execute();
            }
        });

        final ImageUrlLabel imageLabel = (ImageUrlLabel)frame.findView(Res.id.SPLASH_IMAGE_LABEL);
        // The loader is built over a new cache instance with a fixed name, and the callbacks of
        // that cache are what start the countdown.
        imageLabel.setImageUrl(imageUrl, new ImageLoader(new MyCache(CROUS_SPLASH_CACHE_NAME)));
        return frame;
    }

    private void stopTimer()
    {
        if(splashTimer != null)
        {
            splashTimer.cancel();
            // Nulling the field is what makes startSplashScreenTimer ignore cache callbacks that
            // arrive after a skip.
            splashTimer = null;
        }
    }

    private void startSplashScreenTimer()
    {
        if(splashTimer != null)
        {
            splashTimer.startForDuration(imageDisplayTime);
        }
    }

    private ScreenType getNextScreen()
    {
        return ScreenType.STANDALONE_HOME;
    }

    private void launchChangeRegionScreen()
    {
        // Passes this screen's own parameters on unchanged, and replaces the splash in the
        // navigation stack instead of pushing on top of it.
        controller.getRootController().replaceCurrentScreen(ChangeRegionScreen.class, getScreenParams());
    }

    /**
     * Launch after timer
     */
    @Override
    public void execute()
    {
        // Navigation and the preference update are posted to the UI thread, because this callback
        // can come from the timer as well as from a click.
        controller.runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                // 进入主页面后 启动次数+1
                CROUSPreferences.getPreferences().incrementLaunchCount();
                // A zone id of zero sends the user to region selection. Any other id goes to the
                // standalone home screen with the region from the incoming parameters and the
                // stored zone.
                if(zone.getId() != 0)
                {
                    final Region region = new AppParam(getScreenParams()).getRegion();
                    final AppParam nextScreen = new AppParam();
                    nextScreen.setRegion(region);
                    nextScreen.setScreenType(getNextScreen());
                    nextScreen.setZone(zone);
                    controller.getRootController().replaceCurrentScreen(AbstractSlideScreen.class, nextScreen.getScreenParams());
                }
                else
                {
                    launchChangeRegionScreen();
                }
            }
        });
    }

    private class MyCache extends MixedImageCache
    {
        public MyCache(String name)
        {
            super(name);
        }

        @Override
        public Image getImage(String key)
        {
            // A non-null result is a cache hit, so the image is already on hand and the display
            // time starts counting now.
            final Image img = super.getImage(key);
            if(img != null)
            {
                startSplashScreenTimer();
            }
            return img;
        }

        @Override
        public void putImage(String key, Image image)
        {
            super.putImage(key, image);
            // Only a store whose key contains the splash URL starts the timer; other images put in
            // this cache do not.
            if(key.indexOf(imageUrl) != -1)
            {
                startSplashScreenTimer();
            }
        }
    }
}
