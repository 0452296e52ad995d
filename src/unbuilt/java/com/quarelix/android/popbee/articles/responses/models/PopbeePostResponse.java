/*
 * A list of PopbeeWpPost, so Gson can parse a top-level JSON array of posts straight into this
 * type.
 */
package com.quarelix.android.popbee.articles.responses.models;

import java.io.Serializable;
import java.util.ArrayList;

public class PopbeePostResponse extends ArrayList<PopbeeWpPost> implements Serializable{
	
	private static final long serialVersionUID = 5511220777601616697L;

}
