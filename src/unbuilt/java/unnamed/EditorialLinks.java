/*
 * Maps the links block of an editorial JSON object onto fields; each @SerializedName gives the
 * JSON key that Gson reads into or writes from that field. Keys absent from the JSON leave their
 * field null.
 */
package unnamed;

import com.zensatix.sdk.api.model.common.BaseLink;
import com.zensatix.sdk.api.model.hbeditorial.Link;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class EditorialLinks implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written earlier readable after the class changes.
     */
    private static final long serialVersionUID = -5553251718902963886L;

    @SerializedName("self")
    public BaseLink self;

    @SerializedName("source")
    public Link sourceLink;

    @SerializedName("notification")
    public BaseLink notification;

    @SerializedName("bookmark")
    public BaseLink bookmark;

    @SerializedName("in_the_news")
    public BaseLink inTheNews;

    @SerializedName("brand")
    public ArrayList<Link> brand;

    @SerializedName("thumbnail")
    public Link thumbnailUrl;

    @SerializedName("hbx_product_link")
    public BaseLink hbxProductLink;

    @SerializedName("categories")
    public ArrayList<Link> categories;
}
