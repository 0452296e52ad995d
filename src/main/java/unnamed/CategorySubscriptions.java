/*
 * Serializable holder for a list of subscribed categories, which Gson maps to and from a JSON
 * field named "categories".
 */
package unnamed;

import com.quarelix.android.common.recommendation.requests.models.SubscribeCategory;

import java.io.Serializable;
import java.util.ArrayList;

public class CategorySubscriptions implements Serializable {

    private static final long serialVersionUID = -2941513532383889795L;

    @com.google.gson.annotations.SerializedName("categories")
    public ArrayList<SubscribeCategory> subscribedCategories;
}
