/*
 * Extends WpPost with author, avatar, category and thumbnail fields for a related-post entry. It
 * also binds its own date to the plain date key.
 */
package com.quarelix.android.popbee.articles.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class RelatedPost extends WpPost implements Serializable{
	
	private static final long serialVersionUID = -8159414439372722596L;
	
	@SerializedName("author")
	protected String author;
	
	@SerializedName("avatar")
	protected String avatarUrl;
	
	@SerializedName("categories")
	protected ArrayList<Category> categories;
	
	/**
	 * Hides WpPost's date field, so an instance holds two dates: this one from date and the
	 * inherited one from date_gmt. Gson accepts this because the two JSON names differ.
	 */
	@SerializedName("date")
	protected Date date;
	
	@SerializedName("thumbnail")
	protected String thumbnail;

	public String getAuthor() {
		return author;
	}
	
	public String getAvatarUrl() {
		return avatarUrl;
	}
	
	public ArrayList<Category> getCategories() {
		return categories;
	}

	/**
	 * Returns this class's date, so getDate and setDate here never touch the inherited date_gmt
	 * value.
	 */
	@Override
	public Date getDate() {
		return date;
	}
	
	public String getThumbnail() {
		return thumbnail;
	}

	public void setAuthor(String author) {
		this.author = author;
	}
	
	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}
	
	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}
	
	@Override
	public void setDate(Date date) {
		this.date = date;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

}
