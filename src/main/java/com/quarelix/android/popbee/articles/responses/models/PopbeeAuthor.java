/*
 * Holds one author as Gson reads it from the JSON keys archives, avatar and name, with plain
 * getters and setters for each field.
 */
package com.quarelix.android.popbee.articles.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PopbeeAuthor implements Serializable{
	
	/**
	 * A fixed serial ID lets Java-serialized instances be read back after the class is rebuilt, as
	 * long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 3287430237308517429L;
	
	@SerializedName("archives")
	protected String archivesUrl;
	
	@SerializedName("avatar")
	protected String avatarUrl;
	
	@SerializedName("name")
	protected String name;

	public String getArchivesUrl() {
		return archivesUrl;
	}

	public String getAvatarUrl() {
		return avatarUrl;
	}

	public String getName() {
		return name;
	}

	public void setArchivesUrl(String archivesUrl) {
		this.archivesUrl = archivesUrl;
	}

	public void setAvatarUrl(String avatarUrl) {
		this.avatarUrl = avatarUrl;
	}

	public void setName(String name) {
		this.name = name;
	}
	
}
