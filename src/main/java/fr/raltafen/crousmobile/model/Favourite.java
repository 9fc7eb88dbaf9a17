/*
 * Describes a saved screen as a mutable bean with value equality. equals and hashCode read the
 * same eight fields, so equal favourites always share a hash code. The display getters turn fields
 * that may be null into text for a row.
 */
package fr.raltafen.crousmobile.model;

import java.util.Arrays;

/**
 * A screen saved as favourite: its type, where it is (region, zone), the item it shows (modelId,
 * -1 for none) and the filter or search parameters it had. Two favourites are equal when they
 * lead to the same screen content: the display fields (icon, region and zone names) do not count.
 */
public class Favourite {
    private String type;
    private int regionId;
    private int zoneId;
    /**
     * Starts at -1 rather than Java's default 0, so a favourite without an item never equals one
     * whose item id is 0.
     */
    private int modelId = -1;
    private String icon;
    private String title;
    private String subTitle;
    private String region;
    private String zone;
    private String filter;
    private String urlParameter;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getRegionId() {
        return regionId;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public int getZoneId() {
        return zoneId;
    }

    public void setZoneId(int zoneId) {
        this.zoneId = zoneId;
    }

    public int getModelId() {
        return modelId;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getZone() {
        return zone;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getUrlParameter() {
        return urlParameter;
    }

    public void setUrlParameter(String urlParameter) {
        this.urlParameter = urlParameter;
    }

    public String getDisplayTitle() {
        // An unset title gives the empty string rather than null.
        return title == null ? "" : title;
    }

    /**
     * Sub-title, filter and place (zone, else region) that are set, joined by " - ".
     */
    public String getDisplaySubTitle() {
        // Example: subTitle "Lunch", a null filter, a null zone and region "Nord" give "Lunch -
        // Nord". Empty strings are skipped like nulls, and the separator goes only between two
        // kept parts.
        StringBuffer text = new StringBuffer();
        // A zone that is empty but not null still hides the region, and then no place is shown.
        String[] parts = {subTitle, filter, zone != null ? zone : region};
        for (int i = 0; i < parts.length; i++) {
            if (parts[i] != null && parts[i].length() > 0) {
                text.append(text.length() > 0 ? " - " : "").append(parts[i]);
            }
        }
        return text.toString();
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, with the ints autoboxed.
        return Arrays.hashCode(new Object[] {type, regionId, zoneId, modelId, title, subTitle, filter, urlParameter});
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (!(obj instanceof Favourite))
            return false;
        Favourite other = (Favourite) obj;
        // The int comparisons run first, and same handles null strings on either side.
        return regionId == other.regionId && zoneId == other.zoneId && modelId == other.modelId
                && same(type, other.type) && same(title, other.title) && same(subTitle, other.subTitle)
                && same(filter, other.filter) && same(urlParameter, other.urlParameter);
    }

    private static boolean same(String a, String b) {
        // Two nulls count as equal, but a null and a non-null never do.
        return a == null ? b == null : a.equals(b);
    }
}
