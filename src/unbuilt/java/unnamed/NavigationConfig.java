/*
 * Serializable navigation settings that Gson fills from JSON: homepage_tabs and search_tabs become
 * menu item lists, and endpoints becomes the filter options.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.MenuItem;

import java.io.Serializable;
import java.util.ArrayList;

public class NavigationConfig implements Serializable {
    private static final long serialVersionUID = 8810424476717016726L;

    @SerializedName("homepage_tabs")
    public ArrayList<MenuItem> homepageTabs;

    @SerializedName("endpoints")
    public FilterOptions filterOptionsEndPoints;

    @SerializedName("search_tabs")
    public ArrayList<MenuItem> searchTabs;

}
