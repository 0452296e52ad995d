// Stand-in for DBFlow 4 (not served by any registry here): the SQL text of a statement's first part.
package com.raizlabs.android.dbflow.sql;

public interface Query {
    String getQuery();
}
