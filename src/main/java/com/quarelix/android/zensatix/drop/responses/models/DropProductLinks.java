/*
 * Collects a drop's link objects from its _links JSON object: single links for bookmark, product
 * link, news, notification, self, source and thumbnail, and lists of links for brand and
 * categories. Gson fills each from its key and leaves a missing one null, so any getter here may
 * return null.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;
import com.zensatix.sdk.api.model.hbeditorial.Link;

import java.io.Serializable;
import java.util.ArrayList;

public class DropProductLinks implements Serializable {

	private static final long serialVersionUID = -5553251718902963886L;

	@SerializedName("bookmark")
	protected BaseLink bookmark;

	@SerializedName("brand")
	protected ArrayList<Link> brand;

	@SerializedName("categories")
	protected ArrayList<Link> categories;

	@SerializedName("hbx_product_link")
	protected BaseLink hbxProductLink;

    @SerializedName("in_the_news")
    protected BaseLink inTheNews;

	@SerializedName("notification")
	protected BaseLink notification;

	/**
	 * Declared as BaseLink while setSelf accepts only a Link, which compiles because Link is
	 * assignable to BaseLink; the getter hands back the wider type.
	 */
	@SerializedName("self")
    protected BaseLink self;
	
	@SerializedName("source")
	protected Link sourceLink;

	@SerializedName("thumbnail")
	protected Link thumbnailUrl;

	public BaseLink getBookmark() {
		return bookmark;
	}

	/**
	 * Returns the stored list, not a copy; it is null, not empty, when brand is missing from the
	 * JSON.
	 */
	public ArrayList<Link> getBrand() {
		return brand;
	}

	public ArrayList<Link> getCategories() {
		return categories;
	}

	public BaseLink getHbxProductLink() {
		return hbxProductLink;
	}

	public BaseLink getInTheNewsLink() {
		return inTheNews;
	}

	public BaseLink getNotification() {
		return notification;
	}

	public BaseLink getSelf() {
		return self;
	}

	public Link getSourceLink() {
		return sourceLink;
	}

	public Link getThumbnailUrl() {
		return thumbnailUrl;
	}
	
	public void setBookmark(BaseLink bookmark) {
		this.bookmark = bookmark;
	}

	public void setBrand(ArrayList<Link> brand) {
		this.brand = brand;
	}

	public void setCategories(ArrayList<Link> categories) {
		this.categories = categories;
	}

	public void setHbxProductLink(BaseLink hbxProductLink) {
		this.hbxProductLink = hbxProductLink;
	}

	public void setInTheNewsLink(BaseLink inTheNews) {
		this.inTheNews = inTheNews;
	}

	public void setNotification(BaseLink notification) {
		this.notification = notification;
	}

	public void setSelf(Link self) {
		this.self = self;
	}

	public void setSourceLink(Link sourceLink) {
		this.sourceLink = sourceLink;
	}

	public void setThumbnailUrl(Link thumbnailUrl) {
		this.thumbnailUrl = thumbnailUrl;
	}

}
