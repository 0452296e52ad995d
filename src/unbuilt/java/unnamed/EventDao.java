/*
 * Exposes one shared Config, created once at class load, as defaults.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RxRoom;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public final class EventDao extends EventStore {
    /**
     * Database that every statement and query here is compiled against, and the object whose b, a,
     * n, t and o calls surround each operation.
     */
    public final RoomDatabase db;
    /**
     * Binds an Event2 into the nine-column INSERT; used only by insertAll.
     */
    public final EventInsertionAdapter<Event2> insertionAdapter;
    /**
     * Binds an Event2 into the UPDATE keyed by id; deleteEvents reuses one acquired statement from
     * it for every element of its list.
     */
    public final EventUpdateAdapter<Event2> updateAdapter;
    /**
     * Shared statement holder for removeByKey; it is acquired and released around each call.
     */
    public final SharedSqliteStatement deleteByUserStatement;
    public final SharedSqliteStatement updatePermutiveStatement;
    public final SharedSqliteStatement deleteOldestStatement;

    /**
     * All five holders are built here, so each operation acquires a ready statement; only
     * deleteBatch builds its SQL per call, because its placeholder count varies.
     */
    public EventDao(final RoomDatabase db) {
        this.db = db;
        this.insertionAdapter = new EventInsertionAdapter<Event2>(db) {
            @Override
            public void bind(final SqliteStatement statement, final Event2 value) {
                // Parameters 1 to 9 follow the column list in createQuery. For example, an event
                // with id 0 binds 0 here, and nullif then turns it into NULL.
                statement.bindLong(1, value.id);
                if (value.userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.userId);
                }
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                // The Date is stored as the Long from DateConverter; when that Long is null, the
                // time column is bound as SQL NULL.
                final Long dateToTimestamp = DateConverter.toTimestamp(value.time);
                if (dateToTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateToTimestamp.longValue());
                }
                if (value.sessionId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.sessionId);
                }
                if (value.visitId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.visitId);
                }
                // segments and properties have no null branch, so whatever the converters return
                // is bound with bindString.
                statement.bindString(7, ListConverter.fromList(value.segments));
                final MapConverter instance3 = MapConverter.INSTANCE;
                statement.bindString(8, MapConverter.fromMap(value.properties));
                if (value.permutiveId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.permutiveId);
                }
            }

            @Override
            public String createQuery() {
                // INSERT OR ABORT makes a constraint conflict abort this statement with an
                // exception. nullif(?, 0) writes NULL instead of the literal id 0.
                return "INSERT OR ABORT INTO `events` (`id`,`userId`,`name`,`time`,`sessionId`,`visitId`,`segments`,`properties`,`permutiveId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }
        };
        this.updateAdapter = new EventUpdateAdapter<Event2>(db) {
            @Override
            public void bind(final SqliteStatement statement, final Event2 value) {
                // Parameters 1 to 9 are bound exactly as in the insert adapter; parameter 10
                // repeats the id for the WHERE clause.
                statement.bindLong(1, value.id);
                if (value.userId == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.userId);
                }
                if (value.name == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.name);
                }
                final Long dateToTimestamp = DateConverter.toTimestamp(value.time);
                if (dateToTimestamp == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, dateToTimestamp.longValue());
                }
                if (value.sessionId == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.sessionId);
                }
                if (value.visitId == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.visitId);
                }
                statement.bindString(7, ListConverter.fromList(value.segments));
                final MapConverter instance3 = MapConverter.INSTANCE;
                statement.bindString(8, MapConverter.fromMap(value.properties));
                if (value.permutiveId == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.permutiveId);
                }
                // Example: an event with id 42 runs SET id = 42 … WHERE id = 42, so the key stays
                // unchanged, and an id with no row updates zero rows.
                statement.bindLong(10, value.id);
            }

            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `events` SET `id` = ?,`userId` = ?,`name` = ?,`time` = ?,`sessionId` = ?,`visitId` = ?,`segments` = ?,`properties` = ?,`permutiveId` = ? WHERE `id` = ?";
            }
        };
        // Removes every event belonging to one userId; bound and run by removeByKey.
        this.deleteByUserStatement = new SharedSqliteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM events\n        WHERE userId = ?\n        ";
            }
        };
        // Changes only permutiveId and time of the row with the given id; bound and run by
        // insertEvent.
        this.updatePermutiveStatement = new SharedSqliteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        UPDATE events\n        SET permutiveId = ?, time = ?\n        WHERE id = ?\n        ";
            }
        };
        // The subquery picks the ? earliest rows by time. SQLite sorts NULL times first, so
        // undated events go before dated ones, and a negative limit places no bound.
        this.deleteOldestStatement = new SharedSqliteStatement(db) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM events\n        WHERE id IN ( SELECT id\n                      FROM events\n                      ORDER BY time ASC\n                      LIMIT ?)\n    ";
            }
        };
    }

    /**
     * b() runs before the statement is acquired. The statement is released in finally, after o(),
     * so it goes back to its holder even when the delete throws.
     */
    @Override public void removeByKey(final String userId) {
        db.b();
        final SqliteStatement acquire = deleteByUserStatement.acquire();
        acquire.bindString(1, userId);
        db.a();
        db.n();
        try {
            acquire.executeUpdateDelete();
            // t() is reached only when executeUpdateDelete returns normally; on an exception,
            // control goes straight to the finally block.
            db.t();
        } finally {
            db.o();
            deleteByUserStatement.release(acquire);
        }
    }

    /**
     * Emits the total row count, re-running the query whenever Room reports a change to `events`,
     * the only table passed to createFlowable.
     */
    @Override
    public Flowable<Integer> observeCount() {
        final String sql = "\n        SELECT count(*) from events\n        ";
        // The same pooled query object serves every re-run of call, so it is released only in
        // finalize, not after each read.
        final RoomSqlQuery query = RoomSqlQuery.acquire(sql, 0);
        return RxRoom.createFlowable(
                this.db,
                false,
                new String[] {"events"},
                (Callable)new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        final Cursor cursor = QueryHelper.query(EventDao.this.db, query, false, null);
                        try {
                            // count(*) always returns one non-null row, so this returns the count;
                            // the null path covers only an empty cursor or a NULL value.
                            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                                return cursor.getInt(0);
                            }
                            return null;
                        } finally {
                            cursor.close();
                        }
                    }

                    // Releasing here ties the pooled query to the callable's lifetime, because the
                    // Flowable may call it many times.
                    @Override
                    public void finalize() {
                        query.release();
                    }
                }
                );
    }

    /**
     * Synchronous count: an empty cursor gives 0 rather than null, and the query is released right
     * after one read. trimTo calls this inside its own bracket.
     */
    @Override
    public int count2() {
        final String sql = "\n        SELECT count(*) from events\n        ";
        final RoomSqlQuery query = RoomSqlQuery.acquire(sql, 0);
        // b() precedes the read as in the write methods, but no n()/o() pair surrounds this query.
        this.db.b();
        final Cursor cursor = QueryHelper.query(db, query, false, null);
        try {
            final boolean moveToFirst = cursor.moveToFirst();
            int count = 0;
            if (moveToFirst) {
                count = cursor.getInt(0);
            }
            return count;
        } finally {
            cursor.close();
            query.release();
        }
    }

    @Override
    public Flowable<Integer> observeTotalCount() {
        // Uses the same filter as getAllPending, 'UNPUBLISHED' with a non-null userId, so it
        // tracks the size of that list as rows change.
        final String sql = "\n        SELECT COUNT(*) from events\n        WHERE permutiveId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ";
        final RoomSqlQuery query = RoomSqlQuery.acquire(sql, 0);
        return RxRoom.createFlowable(
                this.db,
                false,
                new String[] {"events"},
                (Callable)new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        final Cursor cursor = QueryHelper.query(EventDao.this.db, query, false, null);
                        try {
                            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                                return cursor.getInt(0);
                            }
                            return null;
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        query.release();
                    }
                }
                );
    }

    /**
     * Runs the superclass implementation between n() and o() and reaches t() only if super returns
     * without throwing; the count is whatever super reports.
     */
    @Override
    public int deleteByIds(final List<Long> list) {
        this.db.a();
        this.db.n();
        try {
            final int deleteByIds = super.deleteByIds(list);
            this.db.t();
            return deleteByIds;
        } finally {
            this.db.o();
        }
    }

    /**
     * Returns the number of rows removed. Called alone, it does its own b/a/n/t/o sequence; called
     * from trimTo, that sequence is nested inside trimTo's.
     */
    @Override
    public int deleteOldest(final int limit) {
        db.b();
        final SqliteStatement acquire = deleteOldestStatement.acquire();
        // limit fills the LIMIT placeholder of the subquery, so for example 20 removes the twenty
        // earliest rows.
        acquire.bindLong(1, limit);
        db.a();
        db.n();
        try {
            final int count = acquire.executeUpdateDelete();
            db.t();
            return count;
        } finally {
            db.o();
            deleteOldestStatement.release(acquire);
        }
    }

    /**
     * The IN list needs one placeholder per element, so the SQL is built and compiled on each call
     * rather than held as a shared statement.
     */
    @Override
    public int deleteBatch(final List<Long> list) {
        db.b();
        final StringBuilder b = new StringBuilder();
        b.append("\n");
        b.append("        DELETE FROM events");
        b.append("\n");
        b.append("        WHERE id IN (");
        SqlStrings.appendPlaceholders(b, list.size());
        b.append(")");
        b.append("\n");
        b.append("        ");
        final String sql = b.toString();
        final SqliteStatement statement = db.compileStatement(sql);
        int index = 1;
        // Placeholders are 1-based and follow list order: [5, null, 9] binds 5 at 1, NULL at 2 and
        // 9 at 3. A NULL in an IN list equals no id, so null entries delete nothing.
        for (final Long id : list) {
            if (id == null) {
                statement.bindNull(index);
            } else {
                statement.bindLong(index, id.longValue());
            }
            ++index;
        }
        db.a();
        db.n();
        try {
            // Counts rows actually removed: ids absent from the table add nothing, and an id
            // listed twice still removes its row once.
            final int count = statement.executeUpdateDelete();
            db.t();
            return count;
        } finally {
            db.o();
        }
    }

    /**
     * Emits the number of events whose userId is NULL, re-evaluated on each change to `events`;
     * like observeCount it can emit null only for an empty cursor.
     */
    @Override
    public Flowable<Integer> observeLimit() {
        final String sql = "\n        SELECT COUNT(*) FROM events\n        WHERE userId is NULL\n        LIMIT 1\n        ";
        final RoomSqlQuery query = RoomSqlQuery.acquire(sql, 0);
        return RxRoom.createFlowable(
                this.db,
                false,
                new String[] {"events"},
                (Callable)new Callable<Integer>() {
                    @Override
                    public Integer call() throws Exception {
                        final Cursor cursor = QueryHelper.query(EventDao.this.db, query, false, null);
                        try {
                            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                                return cursor.getInt(0);
                            }
                            return null;
                        } finally {
                            cursor.close();
                        }
                    }

                    @Override
                    public void finalize() {
                        query.release();
                    }
                }
                );
    }

    /**
     * All the work super does for this call shares one n()/o() pair, and t() is reached only if it
     * returns normally.
     */
    @Override
    public List<Long> insertWithLimit(final int limit, final Event2... array) {
        this.db.a();
        this.db.n();
        try {
            final List<Long> insertWithLimit = super.insertWithLimit(limit, array);
            this.db.t();
            return insertWithLimit;
        } finally {
            this.db.o();
        }
    }

    @Override
    public void trimTo(final int maxCount) {
        // The bracket here encloses both calls below, and t() is reached only after count2 and any
        // deleteOldest have both returned.
        this.db.a();
        this.db.n();
        try {
            // Drop the oldest events so that at most maxCount remain.
            final int count = count2();
            // Example: 120 rows with maxCount 100 deletes the 20 oldest; 80 rows deletes nothing;
            // maxCount 0 removes every row.
            if (count > maxCount) {
                deleteOldest(count - maxCount);
            }
            this.db.t();
        } finally {
            this.db.o();
        }
    }

    /**
     * Returns one user's events, oldest first, without rows marked 'INVALID'. Because != against
     * NULL is never true in SQL, rows whose permutiveId is NULL are left out as well.
     */
    @Override
    public Single<List<Event2>> getByKey(final String userId) {
        final String sql = "\n        SELECT * from events\n        WHERE userId = ?\n        AND permutiveId != 'INVALID'\n        ORDER BY time ASC\n        ";
        final RoomSqlQuery query = RoomSqlQuery.acquire(sql, 1);
        // A null userId binds NULL, and userId = NULL matches no row, so the Single then yields an
        // empty list.
        if (userId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, userId);
        }
        // The query keeps the userId bound when it is created; call runs on each subscription and
        // reuses that binding, and release waits for finalize.
        return RxRoom.createSingle((Callable)new Callable<List<Event2>>() {
            @Override
            public List<Event2> call() throws Exception {
                // t() is called only after the whole cursor has been read and mapped; if mapping
                // throws, only the finally blocks run, closing the cursor and then calling o().
                EventDao.this.db.a();
                EventDao.this.db.n();
                try {
                    final Cursor cursor = QueryHelper.query(EventDao.this.db, query, false, null);
                    try {
                        // The nine index lookups run once, before the row loop, and each result is
                        // reused for every row.
                        final int idIndex = y13.j(cursor, "id");
                        final int userIdIndex = y13.j(cursor, "userId");
                        final int nameIndex = y13.j(cursor, "name");
                        final int timeIndex = y13.j(cursor, "time");
                        final int sessionIdIndex = y13.j(cursor, "sessionId");
                        final int visitIdIndex = y13.j(cursor, "visitId");
                        final int segmentsIndex = y13.j(cursor, "segments");
                        final int propertiesIndex = y13.j(cursor, "properties");
                        final int permutiveIdIndex = y13.j(cursor, "permutiveId");
                        // Presized to the cursor's row count, so the list does not grow while rows
                        // are added.
                        final ArrayList<Event2> list = new ArrayList<Event2>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // id has no null branch; every other column maps SQL NULL to a Java
                            // null before conversion.
                            final long id = cursor.getLong(idIndex);
                            String userId;
                            if (cursor.isNull(userIdIndex)) {
                                userId = null;
                            } else {
                                userId = cursor.getString(userIdIndex);
                            }
                            String name;
                            if (cursor.isNull(nameIndex)) {
                                name = null;
                            } else {
                                name = cursor.getString(nameIndex);
                            }
                            Long timestamp;
                            if (cursor.isNull(timeIndex)) {
                                timestamp = null;
                            } else {
                                timestamp = cursor.getLong(timeIndex);
                            }
                            // The timestamp goes back through DateConverter.toDate, the reverse of
                            // the toTimestamp call used when binding.
                            final Date time = DateConverter.toDate(timestamp);
                            String sessionId;
                            if (cursor.isNull(sessionIdIndex)) {
                                sessionId = null;
                            } else {
                                sessionId = cursor.getString(sessionIdIndex);
                            }
                            String visitId;
                            if (cursor.isNull(visitIdIndex)) {
                                visitId = null;
                            } else {
                                visitId = cursor.getString(visitIdIndex);
                            }
                            String segmentsValue;
                            if (cursor.isNull(segmentsIndex)) {
                                segmentsValue = null;
                            } else {
                                segmentsValue = cursor.getString(segmentsIndex);
                            }
                            // segments and properties are read as text and rebuilt by
                            // ListConverter and MapConverter, the reverse of the fromList and
                            // fromMap strings written on insert.
                            final List<String> segments = ListConverter.toList(segmentsValue);
                            String propertiesValue;
                            if (cursor.isNull(propertiesIndex)) {
                                propertiesValue = null;
                            } else {
                                propertiesValue = cursor.getString(propertiesIndex);
                            }
                            final MapConverter instance3 = MapConverter.INSTANCE;
                            final Map<String, Object> properties = MapConverter.toMap(propertiesValue);
                            String permutiveId;
                            if (cursor.isNull(permutiveIdIndex)) {
                                permutiveId = null;
                            } else {
                                permutiveId = cursor.getString(permutiveIdIndex);
                            }
                            // Constructor arguments follow the same nine-column order used by the
                            // insert binding.
                            final Event2 event2 = new Event2(id, userId, name, time, sessionId, visitId, segments, properties, permutiveId);
                            list.add(event2);
                        }
                        EventDao.this.db.t();
                        return list;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    EventDao.this.db.o();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Runs the UPDATE held by updatePermutiveStatement: it sets permutiveId and time on the row
     * with this id. No row is added, and an unknown id changes nothing.
     */
    @Override
    public void insertEvent(final long id, final Date date, final String permutiveId) {
        db.b();
        final SqliteStatement acquire = updatePermutiveStatement.acquire();
        if (permutiveId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, permutiveId);
        }
        // A null date binds NULL, which clears the stored time of that row.
        final Long dateToTimestamp = DateConverter.toTimestamp(date);
        if (dateToTimestamp == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindLong(2, dateToTimestamp.longValue());
        }
        // Parameter 3 feeds WHERE id; 1 and 2 are the SET values, in the order they appear in the
        // query text.
        acquire.bindLong(3, id);
        db.a();
        db.n();
        try {
            acquire.executeUpdateDelete();
            db.t();
        } finally {
            db.o();
            updatePermutiveStatement.release(acquire);
        }
    }

    /**
     * Inserts the whole array with one adapter call and returns the ids it reports. An aborting
     * conflict throws before t(), so no list is returned.
     */
    @Override
    public List<Long> insertAll(final Event2... array) {
        db.b();
        db.a();
        db.n();
        try {
            final List<Long> ids = insertionAdapter.insertAndReturnIdsList(array);
            db.t();
            return ids;
        } finally {
            db.o();
        }
    }

    /**
     * Returns events that have no userId, oldest first; unlike getByKey, it does not filter on
     * permutiveId.
     */
    @Override
    public Single<List<Event2>> getAll() {
        final String sql = "\n        SELECT * FROM events\n        WHERE userId is NULL\n        ORDER BY time ASC\n        ";
        final RoomSqlQuery query = RoomSqlQuery.acquire(sql, 0);
        return RxRoom.createSingle((Callable)new Callable<List<Event2>>() {
            @Override
            public List<Event2> call() throws Exception {
                // Same sequence as getByKey: read and map all rows, then t(); cursor close and o()
                // run in finally on every path.
                EventDao.this.db.a();
                EventDao.this.db.n();
                try {
                    final Cursor cursor = QueryHelper.query(EventDao.this.db, query, false, null);
                    try {
                        final int idIndex = y13.j(cursor, "id");
                        final int userIdIndex = y13.j(cursor, "userId");
                        final int nameIndex = y13.j(cursor, "name");
                        final int timeIndex = y13.j(cursor, "time");
                        final int sessionIdIndex = y13.j(cursor, "sessionId");
                        final int visitIdIndex = y13.j(cursor, "visitId");
                        final int segmentsIndex = y13.j(cursor, "segments");
                        final int propertiesIndex = y13.j(cursor, "properties");
                        final int permutiveIdIndex = y13.j(cursor, "permutiveId");
                        // An empty result gives an empty list, never null.
                        final ArrayList<Event2> list = new ArrayList<Event2>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final long id = cursor.getLong(idIndex);
                            String userId;
                            if (cursor.isNull(userIdIndex)) {
                                userId = null;
                            } else {
                                userId = cursor.getString(userIdIndex);
                            }
                            String name;
                            if (cursor.isNull(nameIndex)) {
                                name = null;
                            } else {
                                name = cursor.getString(nameIndex);
                            }
                            Long timestamp;
                            if (cursor.isNull(timeIndex)) {
                                timestamp = null;
                            } else {
                                timestamp = cursor.getLong(timeIndex);
                            }
                            final Date time = DateConverter.toDate(timestamp);
                            String sessionId;
                            if (cursor.isNull(sessionIdIndex)) {
                                sessionId = null;
                            } else {
                                sessionId = cursor.getString(sessionIdIndex);
                            }
                            String visitId;
                            if (cursor.isNull(visitIdIndex)) {
                                visitId = null;
                            } else {
                                visitId = cursor.getString(visitIdIndex);
                            }
                            String segmentsValue;
                            if (cursor.isNull(segmentsIndex)) {
                                segmentsValue = null;
                            } else {
                                segmentsValue = cursor.getString(segmentsIndex);
                            }
                            final List<String> segments = ListConverter.toList(segmentsValue);
                            String propertiesValue;
                            if (cursor.isNull(propertiesIndex)) {
                                propertiesValue = null;
                            } else {
                                propertiesValue = cursor.getString(propertiesIndex);
                            }
                            final MapConverter instance3 = MapConverter.INSTANCE;
                            final Map<String, Object> properties = MapConverter.toMap(propertiesValue);
                            String permutiveId;
                            if (cursor.isNull(permutiveIdIndex)) {
                                permutiveId = null;
                            } else {
                                permutiveId = cursor.getString(permutiveIdIndex);
                            }
                            final Event2 event2 = new Event2(id, userId, name, time, sessionId, visitId, segments, properties, permutiveId);
                            list.add(event2);
                        }
                        EventDao.this.db.t();
                        return list;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    EventDao.this.db.o();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Returns events still marked 'UNPUBLISHED' that have a userId, oldest first;
     * observeTotalCount counts the same rows.
     */
    @Override
    public Single<List<Event2>> getAllPending() {
        final String sql = "\n        SELECT * from events\n        WHERE permutiveId = 'UNPUBLISHED'\n        AND userId is not NULL\n        ORDER BY time ASC\n        ";
        final RoomSqlQuery query = RoomSqlQuery.acquire(sql, 0);
        return RxRoom.createSingle((Callable)new Callable<List<Event2>>() {
            @Override
            public List<Event2> call() throws Exception {
                // Same sequence as the other list reads: t() follows a full mapping pass, and o()
                // runs in the outer finally.
                EventDao.this.db.a();
                EventDao.this.db.n();
                try {
                    final Cursor cursor = QueryHelper.query(EventDao.this.db, query, false, null);
                    try {
                        final int idIndex = y13.j(cursor, "id");
                        final int userIdIndex = y13.j(cursor, "userId");
                        final int nameIndex = y13.j(cursor, "name");
                        final int timeIndex = y13.j(cursor, "time");
                        final int sessionIdIndex = y13.j(cursor, "sessionId");
                        final int visitIdIndex = y13.j(cursor, "visitId");
                        final int segmentsIndex = y13.j(cursor, "segments");
                        final int propertiesIndex = y13.j(cursor, "properties");
                        final int permutiveIdIndex = y13.j(cursor, "permutiveId");
                        final ArrayList<Event2> list = new ArrayList<Event2>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            final long id = cursor.getLong(idIndex);
                            String userId;
                            if (cursor.isNull(userIdIndex)) {
                                userId = null;
                            } else {
                                userId = cursor.getString(userIdIndex);
                            }
                            String name;
                            if (cursor.isNull(nameIndex)) {
                                name = null;
                            } else {
                                name = cursor.getString(nameIndex);
                            }
                            Long timestamp;
                            if (cursor.isNull(timeIndex)) {
                                timestamp = null;
                            } else {
                                timestamp = cursor.getLong(timeIndex);
                            }
                            final Date time = DateConverter.toDate(timestamp);
                            String sessionId;
                            if (cursor.isNull(sessionIdIndex)) {
                                sessionId = null;
                            } else {
                                sessionId = cursor.getString(sessionIdIndex);
                            }
                            String visitId;
                            if (cursor.isNull(visitIdIndex)) {
                                visitId = null;
                            } else {
                                visitId = cursor.getString(visitIdIndex);
                            }
                            String segmentsValue;
                            if (cursor.isNull(segmentsIndex)) {
                                segmentsValue = null;
                            } else {
                                segmentsValue = cursor.getString(segmentsIndex);
                            }
                            final List<String> segments = ListConverter.toList(segmentsValue);
                            String propertiesValue;
                            if (cursor.isNull(propertiesIndex)) {
                                propertiesValue = null;
                            } else {
                                propertiesValue = cursor.getString(propertiesIndex);
                            }
                            final MapConverter instance3 = MapConverter.INSTANCE;
                            final Map<String, Object> properties = MapConverter.toMap(propertiesValue);
                            String permutiveId;
                            if (cursor.isNull(permutiveIdIndex)) {
                                permutiveId = null;
                            } else {
                                permutiveId = cursor.getString(permutiveIdIndex);
                            }
                            final Event2 event2 = new Event2(id, userId, name, time, sessionId, visitId, segments, properties, permutiveId);
                            list.add(event2);
                        }
                        EventDao.this.db.t();
                        return list;
                    } finally {
                        cursor.close();
                    }
                } finally {
                    EventDao.this.db.o();
                }
            }

            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Runs the keyed UPDATE from updateAdapter for each event, writing its current fields back,
     * and returns the total rows changed. Example: three events of which only two ids exist
     * returns 2. No row is deleted here.
     */
    @Override
    public int deleteEvents(final List<Event2> list) {
        db.b();
        this.db.a();
        this.db.n();
        try {
            final EventUpdateAdapter<Event2> updateAdapter = this.updateAdapter;
            // One statement is acquired and rebound for each element. The inner finally releases
            // it even when an update throws, before the outer finally calls o().
            final SqliteStatement acquire = updateAdapter.acquire();
            int total = 0;
            try {
                for (final Event2 event2 : list) {
                    updateAdapter.bind(acquire, event2);
                    // Each bind sets all ten parameters, replacing the previous element's values;
                    // an empty list returns 0.
                    total += acquire.executeUpdateDelete();
                }
            } finally {
                updateAdapter.release(acquire);
            }
            this.db.t();
            return total;
        } finally {
            this.db.o();
        }
    }
}
