// Stand-in for DBFlow 4 (not served by any registry here): init loads the app's GeneratedDatabaseHolder (the
// *_Database definitions) with the given config; looks up databases and model adapters.
package com.raizlabs.android.dbflow.config;

import android.content.Context;

import com.raizlabs.android.dbflow.structure.ModelAdapter;

public final class FlowManager {
    private static volatile FlowConfig config;
    private static volatile DatabaseHolder holder;

    private FlowManager() {
    }

    /** A second init (a restart of the app's process) closes the databases opened before it. */
    public static synchronized void init(FlowConfig flowConfig) {
        if (holder != null) {
            for (DatabaseDefinition definition : holder.getDatabaseDefinitions()) {
                definition.close();
            }
        }
        config = flowConfig;
        try {
            holder = (DatabaseHolder) Class.forName("com.raizlabs.android.dbflow.config.GeneratedDatabaseHolder")
                    .getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("GeneratedDatabaseHolder cannot be loaded", e);
        }
    }

    static synchronized FlowConfig getConfig() {
        if (config == null) {
            throw new IllegalStateException("FlowManager.init() has not been called");
        }
        return config;
    }

    public static Context getContext() {
        return getConfig().context;
    }

    public static DatabaseDefinition getDatabase(Class<?> databaseClass) {
        getConfig();
        DatabaseDefinition definition = holder.databaseClassLookupMap.get(databaseClass);
        if (definition == null) {
            // Throws IllegalArgumentException here and in getDatabaseForTable, where DBFlow throws
            // its own InvalidDBConfiguration for an unregistered database or model class.
            throw new IllegalArgumentException("Database " + databaseClass.getName() + " is not registered");
        }
        return definition;
    }

    public static DatabaseDefinition getDatabaseForTable(Class<?> table) {
        getConfig();
        DatabaseDefinition definition = holder.databaseDefinitionMap.get(table);
        if (definition == null) {
            throw new IllegalArgumentException("Model " + table.getName() + " is not in any registered database");
        }
        return definition;
    }

    public static <T> ModelAdapter<T> getModelAdapter(Class<T> table) {
        return getDatabaseForTable(table).getModelAdapterForTable(table);
    }
}
