/*
 * Common base for model items: an id, a title and two image links, with field-by-field equality
 * and hashing that subclasses extend. The getters percent-encode spaces in the links.
 */
package fr.raltafen.crousmobile.model.base;

import com.evradex.util.StringUtils;

public class ModelObject {
    private int id;
    private String title;
    private String imageUrl;
    private String thumbnailUrl;

    /**
     * Links start as empty strings, so the encoding getters have a value to work on before any
     * setter runs.
     */
    public ModelObject() {
        imageUrl     = "";
        thumbnailUrl = "";
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Only spaces are rewritten, and on each call: "a b.png" comes back as "a%20b.png", while the
     * stored value keeps its space.
     */
    public String getImageUrl() {
        return StringUtils.replaceAll(imageUrl, " ", "%20");
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbnailUrl() {
        return StringUtils.replaceAll(thumbnailUrl, " ", "%20");
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    /**
     * Mixes the id, both stored links and the title with the multiplier 31, matching the fields
     * that equals compares.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + id;
        result = prime * result
                + ((imageUrl == null) ? 0 : imageUrl.hashCode());
        result = prime * result
                + ((thumbnailUrl == null) ? 0 : thumbnailUrl.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

    /**
     * Compares the stored, unencoded links. It accepts any ModelObject subclass through
     * instanceof, leaving stricter class checks to subclasses such as Localizable.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (!(obj instanceof ModelObject))
            return false;
        ModelObject other = (ModelObject) obj;
        if (id != other.id)
            return false;
        if (imageUrl == null) {
            if (other.imageUrl != null)
                return false;
        } else if (!imageUrl.equals(other.imageUrl))
            return false;
        if (thumbnailUrl == null) {
            if (other.thumbnailUrl != null)
                return false;
        } else if (!thumbnailUrl.equals(other.thumbnailUrl))
            return false;
        if (title == null) {
            if (other.title != null)
                return false;
        } else if (!title.equals(other.title))
            return false;
        return true;
        
    }
    
}
