package com.zensatix.sdk.api.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

/**
 * Leaves out DBFlow's model adapters and state held by its base model classes.
 */
public class DBFlowExclusionStrategy implements ExclusionStrategy {
    private static final String DBFLOW = "com.raizlabs.android.dbflow.";

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getDeclaringClass().getName().startsWith(DBFLOW)
                || f.getDeclaredClass().getName().startsWith(DBFLOW);
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return clazz.getName().startsWith(DBFLOW + "structure.ModelAdapter");
    }
}
