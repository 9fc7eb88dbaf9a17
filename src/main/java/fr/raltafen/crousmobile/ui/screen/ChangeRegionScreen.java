/*
 * Shows a logo header and a list of regions fetched with a GetRegionsWithZones query, and pushes
 * the zone selection screen for the region the user taps. The query is posted on resume, behind a
 * wait dialog, only while no regions are held. Its final response stores the list and installs an
 * adapter whose items report a position that indexes back into that same list. Network errors open
 * a retry dialog unless the query has already delivered a response.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.content.ContentError;
import com.evradex.content.ContentResponse;
import com.evradex.graphics.Color;
import com.evradex.graphics.Image;
import com.evradex.ui.ImageLabel;
import com.evradex.ui.ListView;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.View;
import com.evradex.ui.dialog.WaitDialog;

import fr.raltafen.crousmobile.CrousMobile;
import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.Region;
import fr.raltafen.crousmobile.service.AbstractQuery;
import fr.raltafen.crousmobile.service.query.GetRegionsWithZones;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.Fonts;
import fr.raltafen.crousmobile.ui.dialog.NetworkErrorDialog;
import fr.raltafen.crousmobile.ui.list.RegionItem;
import fr.raltafen.crousmobile.ui.list.adapter.SimpleTypeAdapter;
import fr.raltafen.crousmobile.ui.list.base.Item;
import fr.raltafen.crousmobile.ui.list.base.ItemBuilder;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Vector;

public class ChangeRegionScreen extends Screen
{
    private static final String LOGO = "logo_raltafen.png";
    private static final String HOUSE_LOGO = "Crous_logement.png";
    private static final String RESTO_LOGO = "Crous_resto.png";

    private ListView listView;
    /**
     * The response value is stored here and also cast to Vector for the adapter, so the list must
     * be a Vector for the screen to work.
     */
    private List<Region> regions;

    @Override
    protected void onCreate()
    {
        setTitleBarVisible(false);
        setContent(initUI());
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Paired with unregisterEvents in onPause.
        registerEvent("GetRegionsWithZonesResponse");
        if(regions == null || regions.size() == 0)
        {
            controller.showDialog(new WaitDialog());
            //perform query
            final GetRegionsWithZones query = new GetRegionsWithZones();
            query.setPriority(3);
            postQuery(query);
        }
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        unregisterEvents();
    }

    private View initUI()
    {
        final VerticalLayout layout = new VerticalLayout();
        layout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
        layout.setBackgroundColor(Colors.TRANSPARENT_WHITE);

        final VerticalLayout header = new VerticalLayout();
        header.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        header.setContentAlignment(3);

        // The stream is closed in the finally block whether or not decoding succeeds, and any
        // failure to close it is ignored.
        final InputStream logoStream = ResManager.getResourceAsStream(RESTO_LOGO);
        final Image logoImage;
        try
        {
            logoImage = Image.createImage(logoStream);
        }
        finally
        {
            if(logoStream != null)
            {
                try
                {
                    logoStream.close();
                }
                catch(IOException e)
                {
                }
            }
        }
        final ImageLabel logoCrous = new ImageLabel(logoImage);
        logoCrous.setSize(220, 120);
        logoCrous.setImageScaleType(2);
        logoCrous.setMarginTop(30);
        logoCrous.setMarginBottom(30);
        header.addView(logoCrous);

        final TextLabel chooseRegionLabel = new TextLabel(ResManager.getString(R.string.choose_your_region).toUpperCase());
        chooseRegionLabel.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        chooseRegionLabel.setMarginBottom(30);
        chooseRegionLabel.setFont(Fonts.FONT_SIZE_MEDIUM);
        chooseRegionLabel.setTextColor(Colors.CROUS_RED);
        chooseRegionLabel.setTextSize(15);
        chooseRegionLabel.setContentAlignment(3);
        header.addView(chooseRegionLabel);

        listView = new ListView();
        // The tag is Class.toString of ListView, which gives "class com.evradex.ui.ListView".
        listView.setTag(ListView.class.toString());
        listView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_CONTENT);
        listView.setBackgroundColor(Color.WHITE);
        listView.setListIndicatorVisible(false);
        listView.setSeparatorVisible(false);

        layout.addView(header);
        layout.addView(listView);
        return layout;
    }

    private ItemBuilder getItemBuilder()
    {
        return new ItemBuilder()
        {
            // Each built item gets its own listener, and the position it reports is used directly
            // as an index into regions.
            public Item buildItem()
            {
                return new RegionItem(new RegionItem.RegionItemListener()
                {
                    public void onItemClicked(int position)
                    {
                        onRegionSelected(regions.get(position));
                    }
                });
            }
        };
    }

    private void onRegionSelected(Region region)
    {
        final AppParam params = new AppParam();
        params.setRegion(region);
        // Pushes the zone screen instead of replacing this one, so this screen stays beneath it;
        // only the region is passed on.
        controller.getRootController().pushScreen(ChangeZoneScreen.class, params.getScreenParams());
    }

    /* Query responses */

    @Override
    protected void onContentResponse(ContentResponse event)
    {
        super.onContentResponse(event);
        final AbstractQuery source = (AbstractQuery)event.getSource();
        // Any response marks the query as having data, which later keeps onContentError from
        // opening the network dialog.
        source.setHasData(true);
        if(event.hasType("GetRegionsWithZonesResponse") && !event.isIntermediate())
        {
            controller.hideDialog();
            regions = (List<Region>)event.getValue();
            // Each final response installs a new adapter built from the latest list, instead of
            // updating an existing one.
            listView.setListAdapter(new SimpleTypeAdapter(getItemBuilder(), (Vector)regions));
        }
    }

    @Override
    protected void onContentError(ContentError error)
    {
        super.onContentError(error);
        if(error.getType().equals("com.evradex.content.ContentError"))
        {
            final AbstractQuery query = (AbstractQuery)error.getSource();
            // The retry dialog is shown only when the failing query has not yet produced any
            // response.
            if(!query.isHasData())
            {
                controller.showDialog(new NetworkErrorDialog(controller, query, CrousMobile.getManager()));
            }
        }
    }

}
