/*
 * Shows one Localizable item from the screen parameters as a single marker on a map. onCreate
 * builds either a MapView, with this screen registered as its map listener, or a fallback label
 * when Google Play services are missing. The marker is placed only after the map reports that it
 * has loaded. The single menu item closes the screen.
 */
package fr.raltafen.crousmobile.ui.screen;

import com.evradex.app.ResManager;
import com.evradex.app.Screen;
import com.evradex.graphics.Color;
import com.evradex.location.Location;
import com.evradex.maps.MapView;
import com.evradex.maps.camera.MapCameraUpdate;
import com.evradex.maps.listener.MapListener;
import com.evradex.maps.overlay.Marker;
import com.evradex.maps.overlay.MarkerIconFactory;
import com.evradex.platform.GooglePlayServicesUtils;
import com.evradex.ui.StretchMode;
import com.evradex.ui.TextLabel;
import com.evradex.ui.VerticalLayout;
import com.evradex.ui.menu.Menu;
import com.evradex.ui.menu.MenuItem;

import fr.raltafen.crousmobile.R;
import fr.raltafen.crousmobile.model.base.Localizable;
import fr.raltafen.crousmobile.ui.Colors;
import fr.raltafen.crousmobile.ui.screen.base.AppParam;

public class MapScreen extends Screen implements MapListener {

    /**
     * Duration passed to the camera animation that centres the view on the marker.
     */
    private static final int CAMERA_ANIM_DURATION = 50;
    /**
     * Zoom level used when the camera moves to the item.
     */
    private static final int DEFAULT_ZOOM = 12;

    private Localizable localizable;

    private MapView mapView;
    private MenuItem navMenuButton;

    @Override
    protected void onCreate() {

        AppParam myParam = new AppParam(getScreenParams());
        // The caller must put a Localizable in the screen params, because it is dereferenced on
        // the next line without a check.
        localizable = myParam.getLocalizable();
        setTitle(localizable.getTitle());

        VerticalLayout verticalLayout = new VerticalLayout();
        verticalLayout.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);

        // When services are unavailable, mapView stays null and no map listener is registered, so
        // no load callback arrives and the null guard in loadMarker covers the field.
        if (GooglePlayServicesUtils.isAvailable()) {
            mapView = new MapView();
            mapView.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
            mapView.setBackgroundColor(Color.WHITE);
            mapView.getMap().setMapListener(this);
            verticalLayout.addView(mapView);
        } else {
            TextLabel errorLabel = new TextLabel();
            errorLabel.setText(R.string.MAP_NOT_AVAILABLE);
            errorLabel.setStretchMode(StretchMode.MATCH_PARENT, StretchMode.MATCH_PARENT);
            errorLabel.setContentAlignment(3);
            verticalLayout.addView(errorLabel);
        }

        setContent(verticalLayout);

        setTitleColor(Colors.DARK_GREY);
        setTitleBackgroundImage(R.drawable.fond_degrad_top);
    }

    @Override
    protected void onMenuCreate(Menu menu) {
        menu.addItem(navMenuButton = new MenuItem(ResManager.getImage(R.drawable.icon_retour))
                .setAsLeftAction().setShowAsAction(2).setColoredImage());
    }

    @Override
    protected void onMenuAction(MenuItem menuItem) {
        // Every menu action pops the screen; the back item added in onMenuCreate is the only item.
        controller.popScreen();
    }

    @Override
    public void onMapLoaded() {
        // The my-location setting doubles as a first-load flag: it is switched on just before
        // loadMarker runs, so later onMapLoaded calls skip placing the marker again.
        if (!mapView.getMap().getMapSettings().isMyLocationEnabled()) {
            mapView.getMap().getMapSettings().setMyLocationEnabled(true);
            loadMarker();
        }
    }

    private void loadMarker() {
        if ((mapView != null) && (mapView.getMap() != null)) {
            // Clears earlier overlays so that a repeated call leaves only one marker.
            mapView.getMap().clear();
            mapView.getMap().getMapSettings().setMyLocationEnabled(true);

            Location location = new Location(localizable.getLatitude(), localizable.getLongitude());
            Marker marker = new Marker(location);
            marker.setTitle(localizable.getTitle());
            marker.setIcon(MarkerIconFactory.fromImage(localizable.getIcon()));
            mapView.getMap().add(marker);

            // Builds the move from the current camera to the item's location at DEFAULT_ZOOM (12),
            // then animates it over CAMERA_ANIM_DURATION.
            MapCameraUpdate update = MapCameraUpdate.newLocationZoom(mapView.getMap().getCamera(), location, DEFAULT_ZOOM);
            mapView.getMap().getCamera().animate(update, CAMERA_ANIM_DURATION);
        }
    }

}
