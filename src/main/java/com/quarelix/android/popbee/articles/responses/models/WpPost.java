/*
 * Models one post as Gson reads it from JSON. Status-like fields are plain strings. Title,
 * content, excerpt and guid are WpPostEmbed wrappers whose text sits under a rendered key. There
 * are also two Date fields and a map of link lists. Every field has a plain getter and setter, and
 * RelatedPost extends this class, adding fields and replacing the date binding.
 */
package com.quarelix.android.popbee.articles.responses.models;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class WpPost implements Serializable{
	
	private static final long serialVersionUID = -1887451738418372010L;
	
	@SerializedName("comment_status")
	protected String commentStatus;
	
	@SerializedName("content")
	protected WpPostEmbed content;
	
	/**
	 * Bound to date_gmt, not date. RelatedPost declares its own field for the date key and
	 * overrides getDate, so for a RelatedPost, getDate returns that other field even when it is
	 * called through this type.
	 */
	@SerializedName("date_gmt")
	protected Date date;
	
	@SerializedName("excerpt")
	protected WpPostEmbed excerpt;
	
	@SerializedName("format")
	protected String format;
	
	@SerializedName("guid")
	protected WpPostEmbed guid;

	/**
	 * Gson fills this from either id or ID. A payload with neither key leaves it at 0.
	 */
	@SerializedName(value = "id", alternate = "ID")
	protected long id;

	@SerializedName("link")
	protected String link;
	
	/**
	 * Maps a relation name to its list of links. It starts as an empty map, so getLinks is not
	 * null when the payload has no _links key. An explicit JSON null or setLinks(null) replaces
	 * the map with null.
	 */
	@SerializedName("_links")
	protected HashMap<String, ArrayList<BaseLink>> links = new HashMap<String, ArrayList<BaseLink>>();
	
	@SerializedName("modified_gmt")
	protected Date modified;
	
	@SerializedName("ping_status")
	protected String pingStatus;
	
	/**
	 * Bound to the JSON key type, even though the field and its accessors are named post.
	 */
	@SerializedName("type")
	protected String post;
	
	@SerializedName("slug")
	protected String slug;
	
	@SerializedName("status")
	protected String status;
	
	@SerializedName("template")
	protected String template;
	
	@SerializedName("title")
	protected WpPostEmbed title;

	
	public String getCommentStatus() {
		return commentStatus;
	}

	public WpPostEmbed getContent() {
		return content;
	}

	public Date getDate() {
		return date;
	}

	public WpPostEmbed getExcerpt() {
		return excerpt;
	}

	public String getFormat() {
		return format;
	}

	public WpPostEmbed getGuid() {
		return guid;
	}

    public long getId() {
        return id;
    }

	public String getLink() {
		return link;
	}

	/**
	 * Returns the map held by this post, so changes made through it show up in this object.
	 */
	public HashMap<String, ArrayList<BaseLink>> getLinks() {
		return links;
	}

	public Date getModified() {
		return modified;
	}

	public String getPingStatus() {
		return pingStatus;
	}

	public String getPost() {
		return post;
	}

	public String getSlug() {
		return slug;
	}

	public String getStatus() {
		return status;
	}

	public String getTemplate() {
		return template;
	}

	public WpPostEmbed getTitle() {
		return title;
	}

	public void setCommentStatus(String commentStatus) {
		this.commentStatus = commentStatus;
	}

	public void setContent(WpPostEmbed content) {
		this.content = content;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public void setExcerpt(WpPostEmbed excerpt) {
		this.excerpt = excerpt;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setGuid(WpPostEmbed guid) {
		this.guid = guid;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setLinks(HashMap<String, ArrayList<BaseLink>> links) {
		this.links = links;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	public void setPingStatus(String pingStatus) {
		this.pingStatus = pingStatus;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public void setSlug(String slug) {
		this.slug = slug;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public void setTitle(WpPostEmbed title) {
		this.title = title;
	}
}
