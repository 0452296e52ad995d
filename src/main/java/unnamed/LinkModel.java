/*
 * Serializable holder whose href field Gson maps to the JSON key "href".
 */
package unnamed;

import java.io.Serializable;

public class LinkModel implements Serializable {
	private static final long serialVersionUID = -2713284159076086136L;

	@com.google.gson.annotations.SerializedName("href")
	public String href;

}
