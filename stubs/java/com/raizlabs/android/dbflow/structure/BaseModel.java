// Stand-in for DBFlow 4 (not served by any registry here): a model that saves and deletes itself through its
// table's ModelAdapter, on its database or inside a given transaction.
package com.raizlabs.android.dbflow.structure;

import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;

public class BaseModel {

    @SuppressWarnings("unchecked")
    private ModelAdapter<BaseModel> adapter() {
        return FlowManager.getModelAdapter((Class<BaseModel>) getClass());
    }

    public boolean save() {
        return adapter().save(this, FlowManager.getDatabaseForTable(getClass()).getWritableDatabase());
    }

    public boolean save(DatabaseWrapper databaseWrapper) {
        return adapter().save(this, databaseWrapper);
    }

    public boolean delete() {
        return adapter().delete(this, FlowManager.getDatabaseForTable(getClass()).getWritableDatabase());
    }

    public boolean delete(DatabaseWrapper databaseWrapper) {
        return adapter().delete(this, databaseWrapper);
    }
}
