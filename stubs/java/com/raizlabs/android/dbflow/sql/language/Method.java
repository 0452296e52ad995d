// Stand-in for DBFlow 4 (not served by any registry here): an SQL function over columns, e.g. COUNT(*).
package com.raizlabs.android.dbflow.sql.language;

import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;

public class Method extends Property<Object> {
    private final IProperty[] arguments;

    public Method(String methodName, IProperty... arguments) {
        super(null, methodName);
        this.arguments = arguments;
    }

    public static Method count(IProperty... properties) {
        return new Method("COUNT", properties);
    }

    @Override
    public String getQuery() {
        StringBuilder query = new StringBuilder(columnName).append("(");
        for (int i = 0; i < arguments.length; i++) {
            query.append(i > 0 ? "," : "").append(arguments[i].getQuery());
        }
        return query.append(arguments.length == 0 ? "*)" : ")").toString();
    }
}
