package com.quarelix.android.zensatix.drop.responses.models;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A plain string-to-string map; getDescriptionByKey returns null when the key is missing or mapped
 * to null.
 */
public class DropProductDescription extends HashMap<String, String> implements Serializable {

    public String getDescriptionByKey(String key) {
        return get(key);
    }
}
