/*
 * Holds one style entry decoded by Gson. is_mine and style_url are mapped by annotation, while id,
 * desc and title are matched by field name. Equality and hashing rest on id alone.
 */
package me.eldelor.app.api.entity.element;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FittingStyle implements Serializable {

    public String id;
    public String desc;

    @SerializedName("is_mine")
    public Boolean isMine;
    @SerializedName("style_url")
    public String styleUrl;
    public String title;


    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsMine(Boolean isMine) {
        this.isMine = isMine;
    }

    public void setStyleUrl(String styleUrl) {
        this.styleUrl = styleUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public Boolean getIsMine() {
        return isMine;
    }

    public String getStyleUrl() {
        return styleUrl;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison keeps subclass instances from ever equalling a FittingStyle.
        if (o == null || getClass() != o.getClass()) return false;

        FittingStyle that = (FittingStyle) o;

        // Two styles with id "a" are equal even if title or isMine differ, so a HashSet keeps only
        // the first one added.
        return id != null ? id.equals(that.id) : that.id == null;

    }

    /**
     * A null id hashes to 0, matching equals, which treats all null ids as equal.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * desc and styleUrl are left out of the printed form.
     */
    @Override
    public String toString() {
        return "FittingStyle{" +
                "id='" + id + '\'' +
                ", isMine=" + isMine +
                ", title='" + title + '\'' +
                '}';
    }
}
