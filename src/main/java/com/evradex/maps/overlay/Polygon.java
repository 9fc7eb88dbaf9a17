/*
 * Describes a filled polygon on a Google map, with its outline points, holes, colors, stroke and
 * flags held in a PolygonOptions object. Vector-based methods convert between Vectors of Location
 * and the LatLng lists that the options use. addToMap creates the drawn polygon from the options,
 * so settings made afterwards do not reach it. setPoints and setHoles add to what the options
 * already hold rather than replacing it. remove and getId act on the drawn polygon and need
 * addToMap first.
 */
package com.evradex.maps.overlay;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.PolygonOptions;
import com.evradex.graphics.Color;
import com.evradex.location.Location;
import com.evradex.maps.Map;
import com.evradex.maps.provider.GMap;

import java.util.ArrayList;
import java.util.Vector;

public class Polygon extends Overlay {

    private PolygonOptions gPolygonOptions;
    /**
     * Null until addToMap stores the polygon that the map returns.
     */
    private com.google.android.gms.maps.model.Polygon gPolygon;

    public Polygon() {
        gPolygonOptions = new PolygonOptions();
    }

    public Color getFillColor() {
        return Color.argb(gPolygonOptions.getFillColor());
    }

    public Polygon setFillColor(Color fillColor) {
        gPolygonOptions.fillColor(fillColor.toARGB());
        return this;
    }

    /**
     * Returns a Vector with one inner Vector per hole, each holding new Location copies of that
     * hole's vertices; with no holes, the result is empty.
     */
    public Vector getHoles() {

        Vector holes = new Vector();

        if (gPolygonOptions.getHoles().size() > 0) {

            for (int i = 0; i < gPolygonOptions.getHoles().size(); i++) {
                Vector hole = new Vector();
                for (int j = 0; j < gPolygonOptions.getHoles().get(i).size(); j++) {
                    hole.addElement(new Location(gPolygonOptions.getHoles().get(i).get(j).latitude, gPolygonOptions.getHoles().get(i).get(j).longitude));
                }
                holes.addElement(hole);
            }
        }
        return holes;
    }

    /**
     * Expects a Vector whose elements are Vectors of Location; any other element type throws
     * ClassCastException. For example, one inner Vector of three Locations adds one hole with
     * three LatLng vertices. Each call appends holes to any that are already set.
     */
    public Polygon setHoles(Vector holes) {

        if (holes.size() > 0) {
            for (int i = 0; i < holes.size(); i++) {

                ArrayList<LatLng> hole = new ArrayList();
                Vector newHole = (Vector) holes.elementAt(i);
                for (int j = 0; j < newHole.size(); j++) {
                    hole.add(new LatLng(((Location) newHole.elementAt(j)).getLatitude(), ((Location) newHole.elementAt(j)).getLongitude()));
                }
                gPolygonOptions.addHole(hole);
            }
        }
        return this;
    }

    /**
     * Copies the outline points into new Location objects, in their stored order; with no points,
     * the result is an empty Vector.
     */
    public Vector getPoints() {

        Vector points = new Vector();

        if (gPolygonOptions.getPoints().size() > 0) {
            for (int i = 0; i < gPolygonOptions.getPoints().size(); i++) {
                points.addElement(new Location(gPolygonOptions.getPoints().get(i).latitude, gPolygonOptions.getPoints().get(i).longitude));
            }
        }
        return points;

    }

    /**
     * Every element must be a Location. addAll appends, so calling setPoints with [A, B] and then
     * [C] leaves the outline as A, B, C. An empty Vector leaves the points unchanged.
     */
    public Polygon setPoints(Vector points) {

        ArrayList<LatLng> latLngs = new ArrayList();

        if (points.size() > 0) {
            for (int i = 0; i < points.size(); i++) {
                latLngs.add(new LatLng(((Location) points.elementAt(i)).getLatitude(), ((Location) points.elementAt(i)).getLongitude()));
            }
        }
        gPolygonOptions.addAll(latLngs);
        return this;
    }

    public Color getStrokeColor() {
        return Color.argb(gPolygonOptions.getStrokeColor());
    }

    public Polygon setStrokeColor(Color strokeColor) {
        gPolygonOptions.strokeColor(strokeColor.toARGB());
        return this;
    }

    public int getStrokeWidth() {
        // The options store a float, but setStrokeWidth only stores whole numbers, so the cast
        // gives back the value that was set.
        return (int) gPolygonOptions.getStrokeWidth();
    }

    public Polygon setStrokeWidth(int strokeWidth) {
        gPolygonOptions.strokeWidth(strokeWidth);
        return this;
    }

    public boolean isGeodesic() {
        return gPolygonOptions.isGeodesic();
    }

    public Polygon setGeodesic(boolean geodesic) {
        gPolygonOptions.geodesic(geodesic);
        return this;
    }

    public Polygon setZIndex(int zIndex) {
        gPolygonOptions.zIndex(zIndex);
        return this;
    }

    public int getZIndex() {
        return (int) gPolygonOptions.getZIndex();
    }

    @Override
    public void remove() {
        gPolygon.remove();
    }

    @Override
    public String getId() {
        return gPolygon.getId();
    }

    @Override
    public boolean isVisible() {
        return gPolygonOptions.isVisible();
    }

    public Polygon setVisible(boolean visible) {
        gPolygonOptions.visible(visible);
        return this;
    }


    @Override
    public void addToMap(Map map) {
        // Works only when the Map is a GMap; any other Map implementation throws
        // ClassCastException.
        GMap googleMap = (GMap) map;
        GoogleMap gMap = googleMap.getGoogleMap();

        gPolygon = gMap.addPolygon(gPolygonOptions);
    }
}
