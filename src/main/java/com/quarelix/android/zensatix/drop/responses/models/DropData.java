/*
 * Holds one drop entry parsed by Gson, with each field bound to its JSON key through
 * @SerializedName and the nested price, release date, embedded media and link objects kept as
 * their own model types. Keys absent from the JSON leave the object fields null and the numeric id
 * and blogId at 0. It is the element type of DropsEmbedPayload's items list, so a drops response
 * reaches it through drops, then _embedded, then items.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DropData implements Serializable {
    /**
     * Fixes the Java serialization stream version, so stored or passed instances still read back
     * after compatible field changes.
     */
    private static final long serialVersionUID = 8847804533928859106L;

    /**
     * Public with no accessor, unlike the protected fields below, so callers read blogId, postType
     * and date directly.
     */
    @SerializedName("blog_id")
    public int blogId;

    @SerializedName("post_type")
    public String postType;

    @SerializedName("date")
    public String date;

    /**
     * The "_embedded" object: thumbnail and media, as in a drop's product.
     */
    @SerializedName("_embedded")
    protected DropEmbedPayload embedded;

    @SerializedName("drop_price")
    protected DropProductPrice dropProductPrice;

    @SerializedName("release_date")
    protected DropProductReleaseDate dropProductReleaseDate;

    @SerializedName("expected_release_date")
    protected String expectedReleaseDate;

    /**
     * A long, so the JSON id may exceed int range; a value Gson cannot read as a number fails the
     * whole parse.
     */
    @SerializedName("id")
    protected long id;

    @SerializedName("_links")
    protected DropProductLinks links;

    @SerializedName("slug")
    protected String slug;

    @SerializedName("sort_time")
    protected String sortTime;

    @SerializedName("title")
    protected String title;

    public DropProductPrice getDropProductPrice() {
        return dropProductPrice;
    }

    public DropProductReleaseDate getDropProductReleaseDate() {
        return dropProductReleaseDate;
    }

    public DropEmbedPayload getEmbedded() {
        return embedded;
    }

    public String getExpectedReleaseDate() {
        return expectedReleaseDate;
    }

    public long getId() {
        return id;
    }

    public DropProductLinks getLinks() {
        return links;
    }

    public String getSlug() {
        return slug;
    }

    public String getSortTime() {
        return sortTime;
    }

    public String getTitle() {
        return title;
    }

    public void setDropProductPrice(DropProductPrice dropProductPrice) {
        this.dropProductPrice = dropProductPrice;
    }

    public void setDropProductReleaseDate(DropProductReleaseDate dropProductReleaseDate) {
        this.dropProductReleaseDate = dropProductReleaseDate;
    }

    public void setEmbedded(DropEmbedPayload embedded) {
        this.embedded = embedded;
    }

    public void setExpectedReleaseDate(String expectedReleaseDate) {
        this.expectedReleaseDate = expectedReleaseDate;
    }

    /**
     * Takes an int that widens to the long field, so an id above Integer.MAX_VALUE can only arrive
     * through parsing, not through this setter.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setLinks(DropProductLinks links) {
        this.links = links;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
