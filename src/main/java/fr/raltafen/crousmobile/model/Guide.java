package fr.raltafen.crousmobile.model;

import fr.raltafen.crousmobile.model.base.ModelObject;

/**
 * A guide of a region: its PDF url and its catalogue page.
 */
public class Guide extends ModelObject {
    private int regionId;
    private String url;
    private String catalogUrl;

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCatalogUrl() {
        return catalogUrl;
    }

    public void setCatalogUrl(String catalogUrl) {
        this.catalogUrl = catalogUrl;
    }
}
