/*
 * Lets the user choose a CROUS region from a web map and, depending on the device type, either a
 * side list on tablets or a pop-up chooser opened from a footer bar on phones. On each resume it
 * loads the map page. If no regions are held yet, it also posts a GetRegions query behind a wait
 * dialog. The response is sorted by name and becomes the shared regions vector that the list
 * adapter, the chooser and map clicks all index into. Picking a region by any route stores it in
 * preferences, increments the launch count and replaces this screen with the home slide screen.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.app.TouchEvent;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.googleanalytics.GAEventManager;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.ComboBox;
import com.evradex.ui.HorizontalLayout;
import com.evradex.ui.ListAdapter;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.WebView;
import com.evradex.ui.dialog.AlertDialog;
import com.evradex.ui.dialog.WaitDialog;
import com.evradex.ui.listeners.ClickListener;
import com.evradex.ui.listeners.ItemClickedListener;
import com.evradex.ui.listeners.ItemSelectedListener;
import com.evradex.ui.listeners.TouchListener;
import com.evradex.util.DeviceInfo;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.persistence.CROUSPreferences;
import fr.raltafen.crousmobile.service.query.GetRegions;
import fr.raltafen.crousmobile.ui.Dim;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.screen.base.AbstractSlideScreen;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;
import fr.raltafen.crousmobile.ui.screen.base.ScreenType;
import fr.raltafen.crousmobile.ui.view.MapLoadingLayout;

import java.util.Vector;

public class ChangeCrousScreen extends Screen
{
    /**
     * Map clicks are matched to regions by stripping this prefix from the navigated URL.
     */
    private static final String MAP_BASE_URL = "https://webservices-v2.app.example/carte-regions/";
    /**
     * On tablets the region list takes one third of the screen width.
     */
    private static final int LIST_WIDTH = Dim.SCREEN_WIDTH / 3;

    /**
     * Holds the regions in name order. The list, the chooser and the item click listener all map a
     * row index straight into this vector.
     */
    private Vector regions;
    private ListView list;
    private MapLoadingLayout mapLoadingView;
    private ItemRegionAdapter listAdapter;
    private TextLabel regionChooserLabel;
    private HorizontalLayout regionChooserLayout;

    @Override
    protected void onCreate()
    {
        setTitleBarVisible(false);
        setContent(DeviceInfo.isTablet() ? buildUIForTablet() : buildUIForSmartPhone());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Registration here pairs with unregisterEvents in onPause, so responses are handled
        // between resume and pause.
        registerEvent("GetRegionsResponse");
        // The query is skipped once regions have been received, so returning to the screen does
        // not fetch them again; the map page is still reloaded on every resume.
        if(regions == null || regions.size() == 0)
        {
            controller.showDialog(new WaitDialog());
            final GetRegions query = new GetRegions();
            query.setPriority(3);
            postQuery(query);
        }
        mapLoadingView.loadUrl(MAP_BASE_URL + "carte_regions_crous-v2.html");
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        unregisterEvents();
    }

    /* Layouts */

    private View buildUIForTablet()
    {
        final HorizontalLayout layout = new HorizontalLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layout.setBackgroundColor(Color.WHITE);

        // Both layouts create mapLoadingView, which onResume and onMapProgressChanged use without
        // a null check.
        mapLoadingView = new MapLoadingLayout(createWebView());
        layout.addView(mapLoadingView);

        // list and listAdapter exist only in the tablet layout. On phones they stay null, which
        // onContentResponse checks before using them.
        list = new ListView();
        list.setWidth(LIST_WIDTH);
        list.setBackgroundColor(Color.LIGHT_GRAY);
        listAdapter = new ItemRegionAdapter();
        list.setListAdapter(listAdapter);
        list.setPaddingTop(Dim.ListRegion.PADDING);
        list.setPaddingBottom(Dim.ListRegion.PADDING);
        layout.addView(list);

        list.setItemClickedListener(itemClickedListener);
        return layout;
    }

    private View buildUIForSmartPhone()
    {
        final VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layout.setBackgroundColor(Color.WHITE);

        mapLoadingView = new MapLoadingLayout(createWebView());
        layout.addView(mapLoadingView);

        // regionChooserLayout and its label exist only in the phone layout.
        regionChooserLayout = new HorizontalLayout();
        regionChooserLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        regionChooserLayout.setContentAlignment(3);
        final Image background = ResManager.getImage(R.drawable.fond_degrad_footer);
        regionChooserLayout.setBackgroundImage(background);
        // The bar height matches the background image's height in DP.
        regionChooserLayout.setHeight(background.getHeightDP());
        layout.addView(regionChooserLayout);

        regionChooserLabel = new TextLabel(ResManager.getString(R.string.CHOICE_CROUS));
        regionChooserLabel.setTextColor(Color.WHITE);
        regionChooserLabel.setStretchMode(StretchMode.MATCH_CONTENT, StretchMode.MATCH_CONTENT);
        regionChooserLayout.addView(regionChooserLabel);

        setRegionChooserListeners();
        return layout;
    }

    private void setRegionChooserListeners()
    {
        regionChooserLayout.setTouchListener(new TouchListener()
        {
            /**
             * @return true if consumed
             */
            public boolean onTouchEvent(View view, TouchEvent evt)
            {
                if(evt.isPressed())
                {
                    // Swaps to the pressed background while the bar is touched and back to the
                    // normal one on release, as visual feedback.
                    regionChooserLayout.setBackgroundImage(R.drawable.fond_degrad_footer_carte);
                }
                else if(evt.isReleased())
                {
                    regionChooserLayout.setBackgroundImage(R.drawable.fond_degrad_footer);
                }
                // Returning false leaves the touch event unconsumed, so the click listener set
                // below can still receive it.
                return false;
            }
        });

        regionChooserLayout.setClickListener(new ClickListener()
        {
            public void onClick(View v)
            {
                // The chooser is not opened before the regions response has arrived.
                if(regions != null && regions.size() > 0)
                {
                    showRegionChooser();
                }
            }
        });
    }

    private WebView createWebView()
    {
        final WebView wv = new WebView()
        {
            protected boolean shouldOverrideUrlLoading(WebView webView, String url)
            {
                onClickRegion(url);
                // Every navigation from the map page is intercepted and handled as a region click
                // instead of being loaded in the web view.
                return true;
            }

            protected void onProgressChanged(WebView view, int newProgress)
            {
                super.onProgressChanged(view, newProgress);
                onMapProgressChanged(newProgress);
            }
        };
        wv.setZoomEnabled(true);
        wv.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        return wv;
    }

    /* Actions */

    private final ItemClickedListener itemClickedListener = new ItemClickedListener()
    {
        public void onItemClicked(int i, View view)
        {
            // The row index maps directly into regions because the adapter was given that same
            // vector.
            onRegionSelected((Region)regions.elementAt(i));
        }
    };

    private void onClickRegion(String url)
    {
        // Clicks on the map are ignored until the regions have arrived.
        if(regions == null || regions.isEmpty())
        {
            return;
        }

        boolean foundRegion = false;
        // The region code is whatever follows the base URL; for example, the base followed by
        // "abc" yields "abc", which is then compared with each region's code.
        final String regionCode = url.substring(MAP_BASE_URL.length());
        for(int i = 0; i < regions.size(); i++)
        {
            final Region region = (Region)regions.elementAt(i);
            if(regionCode.equals(region.getCode()))
            {
                onRegionSelected(region);
                foundRegion = true;
                break;
            }
        }

        // A map link that matches no region shows an alert instead of navigating.
        if(!foundRegion)
        {
            final AlertDialog alert = new AlertDialog();
            alert.setMessage(R.string.REGION_NOT_AVAILABLE);
            alert.setButtonText(R.string.OK);
            controller.showDialog(alert);
        }
    }

    private void onRegionSelected(Region region)
    {
        // The choice is saved in preferences and also passed to the home screen in the parameters
        // below.
        CROUSPreferences.getPreferences().setSelectedRegion(region);
        //进入主页面后 启动次数+1
        CROUSPreferences.getPreferences().incrementLaunchCount();

        final AppParam param = new AppParam();
        param.setRegion(region);
        param.setScreenType(ScreenType.HOME);
        // Replaces this screen instead of pushing the home screen on top of it. The analytics
        // event is sent after the navigation request.
        controller.getRootController().replaceCurrentScreen(AbstractSlideScreen.class, param.getScreenParams());
        GAEventManager.getInstance().traceChangeCrous(region);
    }

    private void onMapProgressChanged(int progress)
    {
        mapLoadingView.loadingProgess(progress);
    }

    private void showRegionChooser()
    {
        final Region selectedRegion = new AppParam(getScreenParams()).getRegion();
        // A region without a name is preselected as an empty string.
        final String region = selectedRegion.getName() != null ? selectedRegion.getName() : "";
        ComboBox.openChooser(regionChooserLayout, getSortedRegionNames(), region, new RegionChooserListener());
    }

    private class RegionChooserListener implements ItemSelectedListener
    {
        public void onItemSelected(int index, String value)
        {
            regionChooserLabel.setText(value);
            // The chooser index lines up with regions because getSortedRegionNames builds its
            // array from regions in the same order.
            onRegionSelected((Region)regions.elementAt(index));
        }
    }

    private String[] getSortedRegionNames()
    {
        // Does no sorting itself: it copies the names in the order of regions, which sort has
        // already put in name order.
        final String[] sortedValues = new String[regions.size()];
        for(int i = 0; i < regions.size(); i++)
        {
            sortedValues[i] = ((Region)regions.elementAt(i)).getName();
        }
        return sortedValues;
    }

    /* Query responses */

    @Override
    protected void onContentResponse(ContentResponse event)
    {
        super.onContentResponse(event);
        final AbstractQuery source = (AbstractQuery)event.getSource();
        // Every response, intermediate ones included, marks the query as having data. After that,
        // onContentError no longer opens the network dialog for this query.
        source.setHasData(true);
        if(event.hasType("GetRegionsResponse") && !event.isIntermediate())
        {
            controller.hideDialog();
            // Only the final response hides the wait dialog and replaces regions with the sorted
            // copy.
            regions = sort((Vector)event.getValue());
            if(list != null && listAdapter != null)
            {
                listAdapter.setRegions(regions);
            }
            if(list != null)
            {
                list.notifyDataChanged();
            }
        }
    }

    @Override
    protected void onContentError(ContentError error)
    {
        super.onContentError(error);
        // Only errors of exactly this type are handled. The retry dialog appears only if the query
        // has not yet delivered any response.
        if(error.getType().equals("com.evradex.content.ContentError"))
        {
            final AbstractQuery query = (AbstractQuery)error.getSource();
            if(!query.isHasData())
            {
                controller.showDialog(new NetworkErrorDialog(controller, query, CrousMobile.getManager()));
            }
        }
    }

    /* ListAdapter */

    private static class ItemRegionAdapter implements ListAdapter
    {
        private Vector adapterRegions;

        public int getCount()
        {
            // Reports zero rows until setRegions is called, so the list can be shown before the
            // query returns.
            return (adapterRegions != null) ? adapterRegions.size() : 0;
        }

        public void setRegions(Vector adapterRegions)
        {
            this.adapterRegions = adapterRegions;
        }

        public View getView(int i, View view, View parent)
        {
            // A recycled view already carries its TextLabel as its tag, so a new layout is built
            // only when no view is passed in.
            if(view == null)
            {
                //Création du layout
                final VerticalLayout linearLayout = new VerticalLayout();
                view = linearLayout;
                linearLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);

                //Création du TextLabel
                TextLabel itemTextLabel = new TextLabel();
                itemTextLabel.setContentAlignment(3);
                itemTextLabel.setHeight(Dim.ListRegion.ITEM_HEIGHT);
                itemTextLabel.setTextColor(Color.BLACK);
                itemTextLabel.setFont(Fonts.FONT_SIZE_MEDIUM);
                linearLayout.addView(itemTextLabel);
                view.setTag(itemTextLabel);
            }

            //Remplissage du label
            final Region region = (Region)adapterRegions.elementAt(i);
            final TextLabel itemTextLabel = (TextLabel)view.getTag();
            itemTextLabel.setText(region.getName());
            return view;
        }
    }

    /**
     * Insertion sort by name into a new vector: each region goes before the first placed region
     * whose name is greater. For example, inserting B into [A, C] gives [A, B, C]. A region whose
     * name equals one already placed is dropped, because the break leaves j inside the vector and
     * the append below is skipped.
     */
    public Vector sort(Vector regionsVector)
    {
        final Vector sortedRegions = new Vector();
        for(int i = 0; i < regionsVector.size(); ++i)
        {
            final Region r1 = (Region)regionsVector.elementAt(i);
            int j = 0;
            for(; j < sortedRegions.size(); ++j)
            {
                final Region currentRegion = (Region)sortedRegions.elementAt(j);
                final String name1 = r1.getName();
                final String name2 = currentRegion.getName();

                // String.compareTo compares UTF-16 code units, so uppercase letters sort before
                // lowercase ones and accented letters after unaccented ones.
                final int result = name1.compareTo(name2);
                if(result < 0)
                {
                    sortedRegions.insertElementAt(r1, j);
                    break;
                }
                else if(result == 0)
                {
                    break;
                }
            }
            // This holds only when the loop ran to the end without a break, meaning r1 is greater
            // than every placed name or the vector is empty, so r1 goes last.
            if(j >= sortedRegions.size())
            {
                sortedRegions.addElement(r1);
            }
        }
        return sortedRegions;
    }
}
