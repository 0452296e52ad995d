/*
 * Wraps one text value that arrives as an object with a rendered string. WpPost uses it for the
 * title, content, excerpt and guid.
 */
package com.quarelix.android.popbee.articles.responses.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WpPostEmbed implements Serializable{
	
	private static final long serialVersionUID = -7961880646800907286L;
	
	@SerializedName("rendered")
	protected String rendered;

	public String getRendered() {
		return rendered;
	}

	public void setRendered(String rendered) {
		this.rendered = rendered;
	}

}
