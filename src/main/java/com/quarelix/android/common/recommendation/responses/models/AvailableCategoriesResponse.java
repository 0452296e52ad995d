package com.quarelix.android.common.recommendation.responses.models;

import com.quarelix.android.common.eventLogging.response.models.GeneralResponse;
import com.google.gson.annotations.SerializedName;
import com.quarelix.android.common.recommendation.requests.models.AvailableCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The categories a device can subscribe to, listed per region code.
 */
public class AvailableCategoriesResponse extends GeneralResponse implements Serializable {

    private static final long serialVersionUID = 3902514463321709857L;

    @SerializedName("availableCategories")
    HashMap<String, ArrayList<AvailableCategory>> availableCategories;

    /**
     * A region without an entry gives an empty list.
     */
    public ArrayList<AvailableCategory> getAvailableCategories(String regionCode) {
        if (availableCategories == null || !availableCategories.containsKey(regionCode)) {
            return new ArrayList<>();
        }
        return availableCategories.get(regionCode);
    }
}
