/*
 * Holds a post read from JSON, with Gson mapping JSON keys onto these public fields through
 * @SerializedName. The two dates come from the GMT-suffixed keys, title, content, excerpt and guid
 * are RenderedText objects, and _links groups lists of links under string keys.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.common.BaseLink;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class WpPost extends BaseModel
{
	private static final long serialVersionUID = -1887451738418372010L;

	/**
	 * Gson accepts either the id key or the ID key for this field.
	 */
	@SerializedName(alternate = "ID", value = "id")
	public long id;

	@SerializedName("date_gmt")
	public Date date;

	@SerializedName("modified_gmt")
	public Date modified;

	@SerializedName("slug")
	public String slug;

	@SerializedName("status")
	public String status;

	/**
	 * The field named post carries the JSON type value.
	 */
	@SerializedName("type")
	public String post;

	@SerializedName("link")
	public String link;

	@SerializedName("title")
	public RenderedText title;

	@SerializedName("content")
	public RenderedText content;

	@SerializedName("excerpt")
	public RenderedText excerpt;

	@SerializedName("guid")
	public RenderedText guid;

	@SerializedName("comment_status")
	public String commentStatus;

	@SerializedName("ping_status")
	public String pingStatus;

	@SerializedName("format")
	public String format;

	@SerializedName("template")
	public String template;

	@SerializedName("_links")
	public HashMap<String, ArrayList<BaseLink>> links = new HashMap<>();
}
