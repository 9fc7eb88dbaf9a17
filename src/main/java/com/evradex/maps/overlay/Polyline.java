/*
 * Describes a line through a sequence of points on a Google map. Its points, color, width,
 * geodesic flag, z-index and visibility are held in a PolylineOptions object, and addToMap creates
 * the drawn polyline from them. Unlike Polygon, the setters here return void, so calls cannot be
 * chained. Settings apply only to a polyline added afterwards. remove and getId act on the drawn
 * polyline and need addToMap first.
 */
package com.evradex.maps.overlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolylineOptions;
import com.evradex.graphics.Color;
import com.evradex.location.Location;
import com.evradex.maps.Map;
import com.evradex.maps.provider.GMap;

import java.util.ArrayList;
import java.util.Vector;

public class Polyline extends Overlay {

    private PolylineOptions gPolylineOptions;
    /**
     * Null until addToMap stores the polyline that the map returns.
     */
    private com.google.android.gms.maps.model.Polyline gPolyline;

    public Polyline() {
        gPolylineOptions = new PolylineOptions();
    }

    public Color getColor() {
        // The color is stored as a packed ARGB int and turned back into a Color on each read.
        return Color.argb(gPolylineOptions.getColor());
    }

    public void setColor(Color color) {
        gPolylineOptions.color(color.toARGB());
    }

    /**
     * Returns new Location copies of the points in their stored order; with no points, the result
     * is an empty Vector.
     */
    public Vector getPoints() {

        Vector points = new Vector();

        if (gPolylineOptions.getPoints().size() > 0) {
            for (int i = 0; i < gPolylineOptions.getPoints().size(); i++) {
                points.addElement(new Location(gPolylineOptions.getPoints().get(i).latitude, gPolylineOptions.getPoints().get(i).longitude));
            }
        }
        return points;

    }

    /**
     * Every element must be a Location, or the cast throws ClassCastException. addAll appends, so
     * calling setPoints with [A, B] and then [C] draws A to B to C.
     */
    public void setPoints(Vector points) {
        ArrayList<LatLng> latLngs = new ArrayList();

        if (points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                latLngs.add(new LatLng(((Location) points.elementAt(i)).getLatitude(), ((Location) points.elementAt(i)).getLongitude()));
            }
        }
        gPolylineOptions.addAll(latLngs);
    }

    public int getWidth() {
        // The width is stored as a float; after setWidth the cast returns the int that was passed.
        return (int) gPolylineOptions.getWidth();
    }

    public void setWidth(int width) {
        gPolylineOptions.width(width);
    }

    public boolean isGeodesic() {
        return gPolylineOptions.isGeodesic();
    }

    public void setGeodesic(boolean geodesic) {
        gPolylineOptions.geodesic(geodesic);
    }

    public void setZIndex(int zIndex) {
        gPolylineOptions.zIndex(zIndex);
    }

    public int getZIndex() {
        return (int) gPolylineOptions.getZIndex();
    }

    @Override
    public void remove() {
        gPolyline.remove();
    }

    @Override
    public String getId() {
        return gPolyline.getId();
    }

    @Override
    public boolean isVisible() {
        return gPolylineOptions.isVisible();
    }

    public void setVisible(boolean visible) {
        gPolylineOptions.visible(visible);
    }

    @Override
    public void addToMap(Map map) {
        // Works only when the Map is a GMap; any other Map implementation throws
        // ClassCastException.
        GMap googleMap = (GMap) map;
        GoogleMap gMap = googleMap.getGoogleMap();

        gPolyline = gMap.addPolyline(gPolylineOptions);
    }
}
