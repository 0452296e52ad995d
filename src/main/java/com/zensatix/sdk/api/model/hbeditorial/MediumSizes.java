package com.zensatix.sdk.api.model.hbeditorial;

import com.zensatix.sdk.api.model.common.BaseLink;
import java.util.HashMap;

/**
 * The sizes of a medium by name ("small", "medium", "large", "xlarge"), each with its url.
 */
public class MediumSizes extends HashMap<String, BaseLink> {
    public BaseLink getSmallSize() {
        return get("small");
    }

    public BaseLink getMediumSize() {
        return get("medium");
    }

    public BaseLink getLargeSize() {
        return get("large");
    }

    public BaseLink getXLargeSize() {
        return get("xlarge");
    }
}
