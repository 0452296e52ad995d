package com.zensatix.sdk.api.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Leaves out Realm's own classes and the fields they declare.
 */
public class RealmExclusion implements ExclusionStrategy {
    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getDeclaringClass().getName().startsWith("io.realm.");
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz.getName().startsWith("io.realm.");
    }
}
