/*
 * Groups the home page and search tab menus, each a list of SDK MenuItem objects, with the
 * endpoints object whose filter_options string is kept in FilterOptionsEndPoints. Gson fills all
 * three from the endpoints, homepage_tabs and search_tabs keys and leaves any missing one null.
 */
package com.quarelix.android.zensatix.drop.responses.models;

import com.google.gson.annotations.SerializedName;
import com.zensatix.sdk.api.model.hbeditorial.MenuItem;

import java.io.Serializable;
import java.util.ArrayList;

public class DropHomePageTab implements Serializable {

    private static final long serialVersionUID = 8810424476717016726L;

    @SerializedName("endpoints")
    protected FilterOptionsEndPoints filterOptionsEndPoints;

    @SerializedName("homepage_tabs")
    protected ArrayList<MenuItem> homepageTabs;

    @SerializedName("search_tabs")
    protected ArrayList<MenuItem> searchTabs;

    public FilterOptionsEndPoints getFilterOptionsEndPoints() {
        return filterOptionsEndPoints;
    }

    /**
     * Returns the stored list itself, not a copy, so changes a caller makes show up in this
     * object.
     */
    public ArrayList<MenuItem> getHomepageTabs() {
        return homepageTabs;
    }

    public ArrayList<MenuItem> getSearchTabs() {
        return searchTabs;
    }

    public void setFilterOptionsEndPoints(FilterOptionsEndPoints filterOptionsEndPoints) {
        this.filterOptionsEndPoints = filterOptionsEndPoints;
    }

    public void setHomepageTabs(ArrayList<MenuItem> homepageTabs) {
        this.homepageTabs = homepageTabs;
    }

    public void setSearchTabs(ArrayList<MenuItem> searchTabs) {
        this.searchTabs = searchTabs;
    }
}
