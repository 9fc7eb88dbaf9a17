/*
 * Shows news headlines as an image grid on top of the shared list screen base, which this class
 * configures with a column count, an item factory, the region's news query and the event name its
 * response arrives under. The query carries this screen's tag, so pausing the screen cancels any
 * request still pending.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.graphics.Display;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.HeadlineAndNews;
import fr.raltafen.crousmobile.service.ApiQuery;
import fr.raltafen.crousmobile.service.query.GetNews;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.list.NewsItem;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSimpleListWithImage;

public class NewsListScreen extends AbstractSimpleListWithImage {

    private final static String TAG = "NewsListScreen";
    /**
     * Fixed once when the class loads: 4 columns on tablets, 2 otherwise. Both getNumColumns and
     * the cell width in buildItem read it.
     */
    private final static int COLUMN_NB = DeviceInfo.isTablet() ? 4 : 2;

    @Override
    protected void onPause() {
        super.onPause();
        // Drops every request queued under TAG, which getDataQuery sets on the news query, so no
        // news response is handled for a paused screen.
        CrousMobile.getManager().cancelAll(TAG);
    }

    @Override
    protected int getNumColumns() {
        return COLUMN_NB;
    }

    @Override
    protected ItemBuilder getItemBuilder() {
        return new ItemBuilder() {
            @Override
            public Item buildItem() {
                // Splits the display width in dp among the columns after an 8 dp gap on both sides
                // of each column, rounding up; e.g. 361 dp with 2 columns gives (361 - 24) / 2 =
                // 168.5, so 169.
                int width = (int) Math.ceil((Display.getWidthDP() - 8 * (COLUMN_NB + 1)) / (double) COLUMN_NB);
                return new NewsItem(width, Dim.NewItemWithImage.ROW_HEIGHT);
            }
        };
    }

    protected String getCategory(Object o) {
        // The cast means every loaded item must be a HeadlineAndNews; anything else throws
        // ClassCastException.
        return ((HeadlineAndNews) o).getCategory();
    }

    @Override
    protected void doRegisterEvents() {
        // Must match the name returned by getResponseEvent, or the loaded news is never received.
        registerEvent("GetNewsResponse");
    }

    @Override
    protected String getScreenTitle() {
        return ResManager.getString(R.string.NEWS);
    }

    @Override
    protected Class getDetailScreenClass() {
        return NewsDetailScreen.class;
    }

    @Override
    protected ApiQuery getDataQuery() {
        return new GetNews(getRegion().getId()).setQueryTag(TAG);
    }

    @Override
    protected String getFavouriteTitle() {
        return ResManager.getString(R.string.NEWS);
    }

    @Override
    protected String getFavouriteType() {
        return "LIST_NEWS";
    }

    @Override
    protected String getResponseEvent() {
        return "GetNewsResponse";
    }

    @Override
    protected boolean isMergeFirstRow() {
        return true;
    }
}
