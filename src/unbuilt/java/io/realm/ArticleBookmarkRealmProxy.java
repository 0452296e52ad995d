/*
 * Maps the ArticleBookmark model onto a Realm table named class_ArticleBookmark, keyed by the long
 * primary key articleId. It also builds or checks that table's schema, converts JSON and unmanaged
 * objects into rows, and turns rows back into unmanaged copies. A proxy instance takes its Realm,
 * row and column indices from the thread-local object context in realm$injectObjectContext, and
 * every accessor then reads or writes that row by column index. The static copy, insert and JSON
 * paths share an identity cache map, so each source object, and each images element, is written at
 * most once per call tree. Column indices must come from validateTable or the schema's column info
 * before any accessor runs.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.zensatix.sdk.api.realm.QLRealmString;
import com.zensatix.sdk.api.realm.editorial.ArticleBookmark;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ArticleBookmarkRealmProxy extends ArticleBookmark
        implements RealmObjectProxy, ArticleBookmarkRealmProxyInterface {

    /**
     * Holds the column index of each of the 11 persisted fields, so accessors can address row
     * cells by number instead of by name on every call.
     */
    static final class ArticleBookmarkColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Each index field is a column number in class_ArticleBookmark and is only meaningful for
         * the table it was read from. copyColumnInfoFrom is the only shown way to change them
         * after construction.
         */
        public long articleIdIndex;
        public long disqus_identifierIndex;
        public long video_embed_codeIndex;
        public long authorIndex;
        public long imagesIndex;
        public long single_article_titleIndex;
        public long single_article_contentIndex;
        public long single_article_slugIndex;
        public long single_article_dateIndex;
        public long _linksIndex;
        public long first_categoryIndex;

        /**
         * Resolves all 11 columns by name in the given table and also records them in a
         * name-to-index map. The path argument is passed along so lookups can name the Realm file
         * they came from.
         */
        ArticleBookmarkColumnInfo(String path, Table table) {
            // Sized for the 11 fields added below.
            Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            // Order of these lookups has no effect on the stored indices; each entry is keyed by
            // its own field name.
            this.articleIdIndex = getValidColumnIndex(path, table, "ArticleBookmark", "articleId");
            indicesMap.put("articleId", this.articleIdIndex);
            this.disqus_identifierIndex = getValidColumnIndex(path, table, "ArticleBookmark", "disqus_identifier");
            indicesMap.put("disqus_identifier", this.disqus_identifierIndex);
            this.video_embed_codeIndex = getValidColumnIndex(path, table, "ArticleBookmark", "video_embed_code");
            indicesMap.put("video_embed_code", this.video_embed_codeIndex);
            this.authorIndex = getValidColumnIndex(path, table, "ArticleBookmark", "author");
            indicesMap.put("author", this.authorIndex);
            this.imagesIndex = getValidColumnIndex(path, table, "ArticleBookmark", "images");
            indicesMap.put("images", this.imagesIndex);
            this.single_article_titleIndex = getValidColumnIndex(path, table, "ArticleBookmark", "single_article_title");
            indicesMap.put("single_article_title", this.single_article_titleIndex);
            this.single_article_contentIndex = getValidColumnIndex(path, table, "ArticleBookmark", "single_article_content");
            indicesMap.put("single_article_content", this.single_article_contentIndex);
            this.single_article_slugIndex = getValidColumnIndex(path, table, "ArticleBookmark", "single_article_slug");
            indicesMap.put("single_article_slug", this.single_article_slugIndex);
            this.single_article_dateIndex = getValidColumnIndex(path, table, "ArticleBookmark", "single_article_date");
            indicesMap.put("single_article_date", this.single_article_dateIndex);
            this._linksIndex = getValidColumnIndex(path, table, "ArticleBookmark", "_links");
            indicesMap.put("_links", this._linksIndex);
            this.first_categoryIndex = getValidColumnIndex(path, table, "ArticleBookmark", "first_category");
            indicesMap.put("first_category", this.first_categoryIndex);

            // Publishes the map to the base class so name-based lookups see the same numbers as
            // the typed fields.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with those of another info of the same kind; passing any other
         * ColumnInfo subclass fails the cast with a ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            // The cast is what lets the typed index fields be read; it is the only type check
            // made.
            final ArticleBookmarkColumnInfo otherInfo = (ArticleBookmarkColumnInfo) other;
            this.articleIdIndex = otherInfo.articleIdIndex;
            this.disqus_identifierIndex = otherInfo.disqus_identifierIndex;
            this.video_embed_codeIndex = otherInfo.video_embed_codeIndex;
            this.authorIndex = otherInfo.authorIndex;
            this.imagesIndex = otherInfo.imagesIndex;
            this.single_article_titleIndex = otherInfo.single_article_titleIndex;
            this.single_article_contentIndex = otherInfo.single_article_contentIndex;
            this.single_article_slugIndex = otherInfo.single_article_slugIndex;
            this.single_article_dateIndex = otherInfo.single_article_dateIndex;
            this._linksIndex = otherInfo._linksIndex;
            this.first_categoryIndex = otherInfo.first_categoryIndex;

            // Keeps the name map consistent with the typed fields just copied, so both views agree
            // after the copy.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the base clone to this type so callers get the typed index fields without a
         * cast.
         */
        @Override
        public final ArticleBookmarkColumnInfo clone() {
            return (ArticleBookmarkColumnInfo) super.clone();
        }

    }
    /**
     * Set once in realm$injectObjectContext from the object context; every accessor indexes the
     * row through it.
     */
    private ArticleBookmarkColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the construction flag, the accept-default flag and the excluded
     * field names; it stays null until realm$injectObjectContext runs.
     */
    private ProxyState<ArticleBookmark> proxyState;
    /**
     * Lazily built wrapper around the images link list, reused by later realmGet$images calls on
     * this proxy.
     */
    private RealmList<QLRealmString> imagesRealmList;
    /**
     * Names of the 11 persisted fields in column order, exposed read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The order here matches the column order used in initTable and the schema built in
        // createRealmObjectSchema.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("articleId");
        fieldNames.add("disqus_identifier");
        fieldNames.add("video_embed_code");
        fieldNames.add("author");
        fieldNames.add("images");
        fieldNames.add("single_article_title");
        fieldNames.add("single_article_content");
        fieldNames.add("single_article_slug");
        fieldNames.add("single_article_date");
        fieldNames.add("_links");
        fieldNames.add("first_category");
        // Wrapped so callers of getFieldNames cannot add or remove names.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Marks construction as finished, after which setters write through to the row and the primary
     * key setter rejects changes. proxyState must already be set when this line runs.
     */
    ArticleBookmarkRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the Realm, row, column info and flags held in the thread-local object
     * context. Callers such as createOrUpdateUsingJsonObject and copyOrUpdate set that context
     * right before constructing a proxy and clear it afterwards.
     */
    @SuppressWarnings("cast")
    public void realm$injectObjectContext() {
        // Once bound, later calls keep the first binding, so the object context is read at most
        // once per proxy.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread; reading it on a thread where it was not set gives the values
        // of whatever that thread last stored.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ArticleBookmarkColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ArticleBookmark>(ArticleBookmark.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction, such as those run by field
        // initializers, are written as defaults or dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Field names that construction-time setters must skip; only the images setter consults
        // it.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key straight from the row; checkIfValid runs first so a closed Realm or a
     * wrong-thread access fails before the native read.
     */
    @SuppressWarnings("cast")
    public long realmGet$articleId() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.articleIdIndex);
    }

    /**
     * During construction the call returns without writing, because the key was already fixed when
     * the row was created. After construction it only validates the Realm and then always throws.
     */
    public void realmSet$articleId(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Reached on every post-construction call, even if the value equals the stored key.
        throw new RealmException("Primary key field 'articleId' cannot be changed after object was created.");
    }

    /**
     * Returns the stored string or null; nullability is required of this column by validateTable
     * and initTable.
     */
    @SuppressWarnings("cast")
    public String realmGet$disqus_identifier() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.disqus_identifierIndex);
    }

    /**
     * Has two paths. While under construction it writes through the table with the trailing true
     * flag, marking the write as a default value, and does so only if defaults are accepted.
     * Otherwise it checks validity and writes through the row.
     */
    public void realmSet$disqus_identifier(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as in copy and copyOrUpdate, construction-time writes
            // from model initializers are ignored and the column keeps its empty value.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The table-level call is used here because the row's own setters are the
                // post-construction path; the final true is the default-value flag.
                row.getTable().setNull(columnInfo.disqus_identifierIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.disqus_identifierIndex, row.getIndex(), value, true);
            }
            return;
        }

        // Normal write path: a null argument clears the column, any other value replaces it.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.disqus_identifierIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.disqus_identifierIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$video_embed_code() {
        // Same row read as the other string getters, keyed by video_embed_codeIndex.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.video_embed_codeIndex);
    }

    /**
     * Follows the same construction and default rules as realmSet$disqus_identifier; only the
     * column index differs.
     */
    public void realmSet$video_embed_code(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.video_embed_codeIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.video_embed_codeIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.video_embed_codeIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.video_embed_codeIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$author() {
        // A closed Realm or a call from the wrong thread fails in checkIfValid before any row
        // read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.authorIndex);
    }

    /**
     * A null author clears the column; both construction and normal paths branch on null first
     * because the string setters need a non-null value.
     */
    public void realmSet$author(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.authorIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.authorIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.authorIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.authorIndex, value);
        }
    }

    /**
     * Returns a live list backed by the row's link list, so changes to it write through to the
     * Realm.
     */
    @SuppressWarnings("cast")
    public RealmList<QLRealmString> realmGet$images() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (imagesRealmList != null) {
            return imagesRealmList;
        } else {
            // Fetches the native link list for this row's images column; the RealmList below wraps
            // it together with the owning Realm.
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.imagesIndex);
            imagesRealmList = new RealmList<QLRealmString>(QLRealmString.class, linkView, proxyState.getRealm$realm());
            return imagesRealmList;
        }
    }

    /**
     * Replaces the whole images link list. Every element must be a valid managed object of this
     * Realm; unmanaged elements are only accepted during construction, where they are first copied
     * in.
     */
    public void realmSet$images(RealmList<QLRealmString> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field named in the exclude list, as createOrUpdateUsingJsonObject does when the
            // JSON carries images, is left for the caller to fill later.
            if (proxyState.getExcludeFields$realm().contains("images")) {
                return;
            }
            // Builds a substitute list in which each unmanaged element is replaced by its
            // copyToRealm result and null or managed elements are kept as they are. Example: a
            // list of two new strings becomes two managed rows.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<QLRealmString> original = value;
                value = new RealmList<QLRealmString>();
                for (QLRealmString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // From here on both the construction path and the normal path replace the link list
        // contents.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.imagesIndex);
        // Clearing before the null check means a null argument leaves an empty list rather than
        // keeping the old links.
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : value) {
            // Unmanaged or deleted elements stop the loop with an exception, after the list has
            // already been cleared and any earlier elements added.
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // Compares Realm instances by identity; an object from another Realm instance, even
            // for the same file, is rejected.
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // Links store row indices in the element table, so only the element's row index is
            // added.
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$single_article_title() {
        // Reads the title column of the bound row, returning null when it holds no value.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.single_article_titleIndex);
    }

    /**
     * Same construction and default handling as the other string setters, writing to the
     * single_article_titleIndex column.
     */
    public void realmSet$single_article_title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.single_article_titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.single_article_titleIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.single_article_titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.single_article_titleIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$single_article_content() {
        // Plain row read of the content column; no length or format is enforced here.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.single_article_contentIndex);
    }

    /**
     * Construction-time writes only happen when acceptDefaultValue is true; otherwise the value is
     * dropped.
     */
    public void realmSet$single_article_content(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.single_article_contentIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.single_article_contentIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.single_article_contentIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.single_article_contentIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$single_article_slug() {
        // Returns the stored slug string or null.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.single_article_slugIndex);
    }

    /**
     * A null slug becomes a stored null, never an empty string.
     */
    public void realmSet$single_article_slug(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.single_article_slugIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.single_article_slugIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.single_article_slugIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.single_article_slugIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$single_article_date() {
        // The date is stored and returned as a string; no parsing or format check happens on read.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.single_article_dateIndex);
    }

    /**
     * Writes any string unchanged; date format is not validated here.
     */
    public void realmSet$single_article_date(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.single_article_dateIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.single_article_dateIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.single_article_dateIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.single_article_dateIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$_links() {
        // Reads the _links column as a plain string; any structure it carries is not interpreted
        // here.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo._linksIndex);
    }

    /**
     * Stores the string as given; validation of its content, if any, lies outside this class.
     */
    public void realmSet$_links(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo._linksIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo._linksIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo._linksIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo._linksIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$first_category() {
        // Plain string read of first_category from the bound row.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.first_categoryIndex);
    }

    /**
     * Last of the string setters; after construction it writes through the row after checking
     * validity.
     */
    public void realmSet$first_category(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.first_categoryIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.first_categoryIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.first_categoryIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.first_categoryIndex, value);
        }
    }

    /**
     * Adds the ArticleBookmark class to the given schema if absent and returns the schema object
     * either way. It may also create the QLRealmString class first, because the images property
     * needs it as a link target.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("ArticleBookmark")) {
            RealmObjectSchema articleBookmarkSchema = realmSchema.create("ArticleBookmark");
            // articleId is the only property with all three flags true; every string property
            // passes false, false, false, which matches the nullable columns in initTable.
            articleBookmarkSchema.add(new Property("articleId", RealmFieldType.INTEGER, true, true, true));
            articleBookmarkSchema.add(new Property("disqus_identifier", RealmFieldType.STRING, false, false, false));
            articleBookmarkSchema.add(new Property("video_embed_code", RealmFieldType.STRING, false, false, false));
            articleBookmarkSchema.add(new Property("author", RealmFieldType.STRING, false, false, false));
            // The linked class must exist before the images property can reference it, so it is
            // created on demand.
            if (!realmSchema.contains("QLRealmString")) {
                QLRealmStringRealmProxy.createRealmObjectSchema(realmSchema);
            }
            articleBookmarkSchema.add(new Property("images", RealmFieldType.LIST, realmSchema.get("QLRealmString")));
            articleBookmarkSchema.add(new Property("single_article_title", RealmFieldType.STRING, false, false, false));
            articleBookmarkSchema.add(new Property("single_article_content", RealmFieldType.STRING, false, false, false));
            articleBookmarkSchema.add(new Property("single_article_slug", RealmFieldType.STRING, false, false, false));
            articleBookmarkSchema.add(new Property("single_article_date", RealmFieldType.STRING, false, false, false));
            articleBookmarkSchema.add(new Property("_links", RealmFieldType.STRING, false, false, false));
            articleBookmarkSchema.add(new Property("first_category", RealmFieldType.STRING, false, false, false));
            realmObjectSchema = articleBookmarkSchema;
        } else {
            realmObjectSchema = realmSchema.get("ArticleBookmark");
        }
        return realmObjectSchema;
    }

    /**
     * Creates class_ArticleBookmark with its 11 columns, the search index and the primary key when
     * the table does not yet exist, otherwise returns the existing table unchanged.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_ArticleBookmark")) {
            // getTable here yields the new, still empty table that the following calls fill with
            // columns.
            table = sharedRealm.getTable("class_ArticleBookmark");
            // The key column is added non-nullable, while every string column passes true for
            // nullable.
            table.addColumn(RealmFieldType.INTEGER, "articleId", false);
            table.addColumn(RealmFieldType.STRING, "disqus_identifier", true);
            table.addColumn(RealmFieldType.STRING, "video_embed_code", true);
            table.addColumn(RealmFieldType.STRING, "author", true);
            // The images column links to class_QLRealmString, so that table is initialised first
            // when missing.
            if (!sharedRealm.hasTable("class_QLRealmString")) {
                QLRealmStringRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "images", sharedRealm.getTable("class_QLRealmString"));
            table.addColumn(RealmFieldType.STRING, "single_article_title", true);
            table.addColumn(RealmFieldType.STRING, "single_article_content", true);
            table.addColumn(RealmFieldType.STRING, "single_article_slug", true);
            table.addColumn(RealmFieldType.STRING, "single_article_date", true);
            table.addColumn(RealmFieldType.STRING, "_links", true);
            table.addColumn(RealmFieldType.STRING, "first_category", true);
            // Must follow the addColumn calls so the column index lookup finds articleId.
            table.addSearchIndex(table.getColumnIndex("articleId"));
            // Sets articleId as the key; rows are later found through this column in copyOrUpdate
            // and the insert methods.
            table.setPrimaryKey("articleId");
        } else {
            table = sharedRealm.getTable("class_ArticleBookmark");
        }
        return table;
    }

    /**
     * Checks an existing file against the expected shape and returns the column indices on
     * success, failing with RealmMigrationNeededException at the first mismatch. The order is
     * class, field count, primary key, then per field presence, type, nullability and, for images,
     * link target.
     */
    public static ArticleBookmarkColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ArticleBookmark")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ArticleBookmark' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ArticleBookmark");
        final long columnCount = table.getColumnCount();
        // Example: 10 columns always fails; 12 columns passes with a debug log only if
        // allowExtraColumns is true, otherwise it fails.
        if (columnCount != 11) {
            if (columnCount < 11) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 11 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 11 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 11 but was " + columnCount);
            }
        }
        // Snapshots every column's name and type so the per-field checks below test presence and
        // type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Index lookups happen here, before the primary key and per-field checks that use them.
        final ArticleBookmarkColumnInfo columnInfo = new ArticleBookmarkColumnInfo(sharedRealm.getPath(), table);

        // Both a missing primary key and a key on a different column stop validation.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'articleId' in existing Realm file. @PrimaryKey was added.");
        } else {
            // The key must sit on the column that articleId resolves to; otherwise the message
            // names the column that currently holds the key.
            if (table.getPrimaryKey() != columnInfo.articleIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field articleId");
            }
        }

        if (!columnTypes.containsKey("articleId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'articleId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("articleId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'long' for field 'articleId' in existing Realm file.");
        }
        // Only a nullable key column that actually contains a null stops validation here; this
        // case throws IllegalStateException rather than a migration exception.
        if (table.isColumnNullable(columnInfo.articleIdIndex) && table.findFirstNull(columnInfo.articleIdIndex) != -1L) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'articleId'. Either maintain the same type for primary key field 'articleId', or remove the object with null value before migration.");
        }
        // The key column must carry a search index, matching addSearchIndex in initTable.
        if (!table.hasSearchIndex(table.getColumnIndex("articleId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'articleId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("disqus_identifier")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'disqus_identifier' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("disqus_identifier") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'disqus_identifier' in existing Realm file.");
        }
        // String fields here must be nullable; a column marked required fails validation.
        if (!table.isColumnNullable(columnInfo.disqus_identifierIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'disqus_identifier' is required. Either set @Required to field 'disqus_identifier' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("video_embed_code")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'video_embed_code' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("video_embed_code") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'video_embed_code' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.video_embed_codeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'video_embed_code' is required. Either set @Required to field 'video_embed_code' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("author")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'author' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("author") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'author' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'author' is required. Either set @Required to field 'author' or migrate using RealmObjectSchema.setNullable().");
        }
        // images is checked as a link list rather than a string: it must exist, be of LIST type,
        // and link to class_QLRealmString.
        if (!columnTypes.containsKey("images")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'images'");
        }
        if (columnTypes.get("images") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'QLRealmString' for field 'images'");
        }
        if (!sharedRealm.hasTable("class_QLRealmString")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_QLRealmString' for field 'images'");
        }
        Table table_3 = sharedRealm.getTable("class_QLRealmString");
        // Compares the schema of the actual link target with the QLRealmString table, not just the
        // table names.
        if (!table.getLinkTarget(columnInfo.imagesIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'images': '" + table.getLinkTarget(columnInfo.imagesIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("single_article_title")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'single_article_title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("single_article_title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'single_article_title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.single_article_titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'single_article_title' is required. Either set @Required to field 'single_article_title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("single_article_content")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'single_article_content' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("single_article_content") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'single_article_content' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.single_article_contentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'single_article_content' is required. Either set @Required to field 'single_article_content' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("single_article_slug")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'single_article_slug' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("single_article_slug") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'single_article_slug' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.single_article_slugIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'single_article_slug' is required. Either set @Required to field 'single_article_slug' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("single_article_date")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'single_article_date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("single_article_date") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'single_article_date' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.single_article_dateIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'single_article_date' is required. Either set @Required to field 'single_article_date' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("_links")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field '_links' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("_links") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field '_links' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo._linksIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field '_links' is required. Either set @Required to field '_links' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("first_category")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'first_category' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("first_category") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'first_category' in existing Realm file.");
        }
        // Last check; only after all 11 fields pass are the resolved indices returned.
        if (!table.isColumnNullable(columnInfo.first_categoryIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'first_category' is required. Either set @Required to field 'first_category' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Table name used by initTable and validateTable, with the class_ prefix on the model name.
     */
    public static String getTableName() {
        return "class_ArticleBookmark";
    }

    /**
     * Returns the shared read-only list, so callers all see the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates an ArticleBookmark from a JSONObject. With update true and a matching
     * articleId, the existing row is reused. Otherwise a new row is created with the key from the
     * JSON. Only keys present in the JSON are written, so absent keys keep their current or
     * default values.
     */
    @SuppressWarnings("cast")
    public static ArticleBookmark createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects fields that construction must not fill from model defaults because the JSON
        // will supply them.
        final List<String> excludeFields = new ArrayList<String>(1);
        ArticleBookmark obj = null;
        // A JSON null or absent key skips the lookup, leaving rowIndex at -1 so a new object is
        // created below.
        if (update) {
            Table table = realm.getTable(ArticleBookmark.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("articleId")) {
                // findFirstLong returns -1 when no row has this key.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("articleId"));
            }
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Sets the thread-local context with acceptDefaultValue false and no excluded
                    // fields; realm$injectObjectContext reads this context.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ArticleBookmark.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ArticleBookmarkRealmProxy();
                } finally {
                    // Clearing in finally keeps this row from leaking into a later proxy
                    // construction on the same thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; a row is created and construction-time
        // defaults are accepted.
        if (obj == null) {
            // Excluding images stops a model default list from being written, since the JSON list
            // replaces it below.
            if (json.has("images")) {
                excludeFields.add("images");
            }
            // A key present with JSON null passes null as the key; an absent key fails
            // immediately.
            if (json.has("articleId")) {
                if (json.isNull("articleId")) {
                    obj = (io.realm.ArticleBookmarkRealmProxy) realm.createObjectInternal(ArticleBookmark.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ArticleBookmarkRealmProxy) realm.createObjectInternal(ArticleBookmark.class, json.getLong("articleId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'articleId'.");
            }
        }
        // has then isNull distinguishes three cases: absent leaves the field alone, explicit null
        // clears it, a value overwrites it.
        if (json.has("disqus_identifier")) {
            if (json.isNull("disqus_identifier")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$disqus_identifier(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$disqus_identifier((String) json.getString("disqus_identifier"));
            }
        }
        if (json.has("video_embed_code")) {
            if (json.isNull("video_embed_code")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$video_embed_code(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$video_embed_code((String) json.getString("video_embed_code"));
            }
        }
        if (json.has("author")) {
            if (json.isNull("author")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$author(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$author((String) json.getString("author"));
            }
        }
        // A JSON images array replaces the list: it is cleared first, then refilled in array
        // order.
        if (json.has("images")) {
            if (json.isNull("images")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$images(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmGet$images().clear();
                // Every element must be a JSON object; getJSONObject throws JSONException
                // otherwise.
                JSONArray array = json.getJSONArray("images");
                for (int i = 0; i < array.length(); i++) {
                    // Each element goes through QLRealmStringRealmProxy with the same update flag,
                    // so nested rows follow the same create-or-update rule.
                    QLRealmString item = QLRealmStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ArticleBookmarkRealmProxyInterface) obj).realmGet$images().add(item);
                }
            }
        }
        if (json.has("single_article_title")) {
            if (json.isNull("single_article_title")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_title(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_title((String) json.getString("single_article_title"));
            }
        }
        if (json.has("single_article_content")) {
            if (json.isNull("single_article_content")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_content(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_content((String) json.getString("single_article_content"));
            }
        }
        if (json.has("single_article_slug")) {
            if (json.isNull("single_article_slug")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_slug(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_slug((String) json.getString("single_article_slug"));
            }
        }
        if (json.has("single_article_date")) {
            if (json.isNull("single_article_date")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_date(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_date((String) json.getString("single_article_date"));
            }
        }
        if (json.has("_links")) {
            if (json.isNull("_links")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$_links(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$_links((String) json.getString("_links"));
            }
        }
        if (json.has("first_category")) {
            if (json.isNull("first_category")) {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$first_category(null);
            } else {
                ((ArticleBookmarkRealmProxyInterface) obj).realmSet$first_category((String) json.getString("first_category"));
            }
        }
        // The returned object is managed and bound to the row that was found or created.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged ArticleBookmark, then copies it into the Realm
     * as a whole. The reader must be positioned at the start of an object, and it ends just after
     * that object's closing brace.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ArticleBookmark createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Fields are first gathered on a plain model object, so no row exists until copyToRealm at
        // the end.
        ArticleBookmark obj = new ArticleBookmark();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("articleId")) {
                // The null token is consumed before throwing; the reader is left past the value
                // either way.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'articleId' to null.");
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$articleId((long) reader.nextLong());
                }
                // Recorded so a missing key can be rejected after the whole object is read.
                jsonHasPrimaryKey = true;
            } else if (name.equals("disqus_identifier")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$disqus_identifier(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$disqus_identifier((String) reader.nextString());
                }
            } else if (name.equals("video_embed_code")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$video_embed_code(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$video_embed_code((String) reader.nextString());
                }
            } else if (name.equals("author")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$author(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$author((String) reader.nextString());
                }
            } else if (name.equals("images")) {
                // A non-null images value must be a JSON array; it replaces the list with a new
                // one filled in array order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$images(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$images(new RealmList<QLRealmString>());
                    // beginArray and endArray bracket the element loop; each element is read as a
                    // full object by QLRealmStringRealmProxy.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        QLRealmString item = QLRealmStringRealmProxy.createUsingJsonStream(realm, reader);
                        ((ArticleBookmarkRealmProxyInterface) obj).realmGet$images().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("single_article_title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_title(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_title((String) reader.nextString());
                }
            } else if (name.equals("single_article_content")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_content(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_content((String) reader.nextString());
                }
            } else if (name.equals("single_article_slug")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_slug(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_slug((String) reader.nextString());
                }
            } else if (name.equals("single_article_date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_date(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$single_article_date((String) reader.nextString());
                }
            } else if (name.equals("_links")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$_links(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$_links((String) reader.nextString());
                }
            } else if (name.equals("first_category")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$first_category(null);
                } else {
                    ((ArticleBookmarkRealmProxyInterface) obj).realmSet$first_category((String) reader.nextString());
                }
            } else {
                // Unknown field names are skipped with their whole value, so extra JSON keys are
                // ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The check comes after endObject, so the object has been fully consumed before the
        // exception.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'articleId'.");
        }
        // copyToRealm performs the actual insert; a duplicate articleId is handled by that call,
        // not here.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed object for the given source. Objects already in this Realm file come back
     * unchanged, and cached sources reuse their earlier result. With update true and an existing
     * articleId the row is overwritten through update; otherwise a new row is created through
     * copy.
     */
    public static ArticleBookmark copyOrUpdate(Realm realm, ArticleBookmark object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object from a Realm on a different thread is rejected before any lookup.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Same file path means the object is already managed here, so nothing is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The cache maps source objects to managed results across one copy tree, so a model
        // reached twice becomes one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ArticleBookmark) cachedRealmObject;
        }
        ArticleBookmark realmObject = null;
        // canUpdate starts as the caller's flag and drops to false when no row has this key, which
        // switches to the create path.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ArticleBookmark.class);
            final long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, ((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId());
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Wraps the found row with acceptDefaultValue false, then caches it before
                    // update runs, so cyclic references back to this source reuse the same proxy.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ArticleBookmark.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.ArticleBookmarkRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // Falling back to copy still passes the original update flag on, so nested images
                // are copied with update semantics.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's articleId and copies every field onto it, reusing
     * cached results for the source and its images.
     */
    public static ArticleBookmark copy(Realm realm, ArticleBookmark newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ArticleBookmark) cachedRealmObject;
        } else {
            // acceptDefaultValue false means model initializers cannot write defaults; every field
            // is then set explicitly from the source below.
            ArticleBookmark realmObject = realm.createObjectInternal(ArticleBookmark.class, ((ArticleBookmarkRealmProxyInterface) newObject).realmGet$articleId(), false, Collections.<String>emptyList());
            // Caching before copying the fields lets a nested reference back to newObject resolve
            // to this same row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$disqus_identifier(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$disqus_identifier());
            ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$video_embed_code(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$video_embed_code());
            ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$author(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$author());

            // A null source list leaves the new row's list empty; otherwise elements are appended
            // in source order.
            RealmList<QLRealmString> imagesList = ((ArticleBookmarkRealmProxyInterface) newObject).realmGet$images();
            if (imagesList != null) {
                RealmList<QLRealmString> imagesRealmList = ((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$images();
                for (int i = 0; i < imagesList.size(); i++) {
                    QLRealmString imagesItem = imagesList.get(i);
                    // An element already copied earlier in this tree is linked again rather than
                    // copied a second time.
                    QLRealmString cacheimages = (QLRealmString) cache.get(imagesItem);
                    if (cacheimages != null) {
                        imagesRealmList.add(cacheimages);
                    } else {
                        // Uncached elements go through copyOrUpdate with the same update flag,
                        // which adds them to the cache.
                        imagesRealmList.add(QLRealmStringRealmProxy.copyOrUpdate(realm, imagesList.get(i), update, cache));
                    }
                }
            }

            ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$single_article_title(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$single_article_title());
            ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$single_article_content(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$single_article_content());
            ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$single_article_slug(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$single_article_slug());
            ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$single_article_date(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$single_article_date());
            ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$_links(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$_links());
            ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$first_category(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$first_category());
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native calls, without creating a proxy,
     * and returns its row index. Objects already managed in this Realm file return their existing
     * row index.
     */
    public static long insert(Realm realm, ArticleBookmark object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ArticleBookmark.class);
        // The native pointer lets the loop of field writes skip the Table wrapper.
        long tableNativePtr = table.getNativeTablePointer();
        ArticleBookmarkColumnInfo columnInfo = (ArticleBookmarkColumnInfo) realm.schema.getColumnInfo(ArticleBookmark.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        // Boxing the primitive articleId gives a non-null Long, so the key lookup below always
        // runs.
        Long primaryKeyValue = ((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId());
        }
        // A missing key creates a row carrying that key; a found key goes to
        // throwDuplicatePrimaryKeyException instead of being overwritten.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId(), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the images are written, so nested references back to this object reuse
        // this row index.
        cache.put(object, rowIndex);
        String realmGet$disqus_identifier = ((ArticleBookmarkRealmProxyInterface) object).realmGet$disqus_identifier();
        // Null strings are not written, leaving the new row's column at its initial value.
        if (realmGet$disqus_identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.disqus_identifierIndex, rowIndex, realmGet$disqus_identifier, false);
        }
        String realmGet$video_embed_code = ((ArticleBookmarkRealmProxyInterface) object).realmGet$video_embed_code();
        if (realmGet$video_embed_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.video_embed_codeIndex, rowIndex, realmGet$video_embed_code, false);
        }
        String realmGet$author = ((ArticleBookmarkRealmProxyInterface) object).realmGet$author();
        if (realmGet$author != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorIndex, rowIndex, realmGet$author, false);
        }

        RealmList<QLRealmString> imagesList = ((ArticleBookmarkRealmProxyInterface) object).realmGet$images();
        if (imagesList != null) {
            // The link list belongs to the new row; elements are appended by row index in the
            // source order.
            long imagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.imagesIndex, rowIndex);
            for (QLRealmString imagesItem : imagesList) {
                // Elements already inserted in this call tree reuse their cached row index, so a
                // shared element links to one row.
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    // Uncached elements are inserted with the same duplicate-key rule, through the
                    // QLRealmString proxy.
                    cacheItemIndeximages = QLRealmStringRealmProxy.insert(realm, imagesItem, cache);
                }
                LinkView.nativeAdd(imagesNativeLinkViewPtr, cacheItemIndeximages);
            }
        }

        String realmGet$single_article_title = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_title();
        if (realmGet$single_article_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.single_article_titleIndex, rowIndex, realmGet$single_article_title, false);
        }
        String realmGet$single_article_content = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_content();
        if (realmGet$single_article_content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.single_article_contentIndex, rowIndex, realmGet$single_article_content, false);
        }
        String realmGet$single_article_slug = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_slug();
        if (realmGet$single_article_slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.single_article_slugIndex, rowIndex, realmGet$single_article_slug, false);
        }
        String realmGet$single_article_date = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_date();
        if (realmGet$single_article_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.single_article_dateIndex, rowIndex, realmGet$single_article_date, false);
        }
        String realmGet$_links = ((ArticleBookmarkRealmProxyInterface) object).realmGet$_links();
        if (realmGet$_links != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._linksIndex, rowIndex, realmGet$_links, false);
        }
        String realmGet$first_category = ((ArticleBookmarkRealmProxyInterface) object).realmGet$first_category();
        if (realmGet$first_category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.first_categoryIndex, rowIndex, realmGet$first_category, false);
        }
        // The returned index is the row just created for this object.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table pointer, column info and key column are resolved once, and
     * each object then goes through the same per-object steps.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ArticleBookmark.class);
        long tableNativePtr = table.getNativeTablePointer();
        ArticleBookmarkColumnInfo columnInfo = (ArticleBookmarkColumnInfo) realm.schema.getColumnInfo(ArticleBookmark.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            ArticleBookmark object = null;
            object = (ArticleBookmark) objects.next();
            // Objects already in the cache, such as one that was listed twice, are skipped
            // entirely.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this file are recorded under their existing row index and not
            // written again.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = -1L;
            Long primaryKeyValue = ((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId());
            }
            if (rowIndex == -1L) {
                rowIndex = table.addEmptyRowWithPrimaryKey(((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId(), false);
            } else {
                // As in the single-object insert, an existing key is reported as a duplicate
                // rather than updated.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$disqus_identifier = ((ArticleBookmarkRealmProxyInterface) object).realmGet$disqus_identifier();
            if (realmGet$disqus_identifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.disqus_identifierIndex, rowIndex, realmGet$disqus_identifier, false);
            }
            String realmGet$video_embed_code = ((ArticleBookmarkRealmProxyInterface) object).realmGet$video_embed_code();
            if (realmGet$video_embed_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.video_embed_codeIndex, rowIndex, realmGet$video_embed_code, false);
            }
            String realmGet$author = ((ArticleBookmarkRealmProxyInterface) object).realmGet$author();
            if (realmGet$author != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.authorIndex, rowIndex, realmGet$author, false);
            }

            RealmList<QLRealmString> imagesList = ((ArticleBookmarkRealmProxyInterface) object).realmGet$images();
            if (imagesList != null) {
                long imagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.imagesIndex, rowIndex);
                for (QLRealmString imagesItem : imagesList) {
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = QLRealmStringRealmProxy.insert(realm, imagesItem, cache);
                    }
                    LinkView.nativeAdd(imagesNativeLinkViewPtr, cacheItemIndeximages);
                }
            }

            String realmGet$single_article_title = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_title();
            if (realmGet$single_article_title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.single_article_titleIndex, rowIndex, realmGet$single_article_title, false);
            }
            String realmGet$single_article_content = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_content();
            if (realmGet$single_article_content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.single_article_contentIndex, rowIndex, realmGet$single_article_content, false);
            }
            String realmGet$single_article_slug = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_slug();
            if (realmGet$single_article_slug != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.single_article_slugIndex, rowIndex, realmGet$single_article_slug, false);
            }
            String realmGet$single_article_date = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_date();
            if (realmGet$single_article_date != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.single_article_dateIndex, rowIndex, realmGet$single_article_date, false);
            }
            String realmGet$_links = ((ArticleBookmarkRealmProxyInterface) object).realmGet$_links();
            if (realmGet$_links != null) {
                Table.nativeSetString(tableNativePtr, columnInfo._linksIndex, rowIndex, realmGet$_links, false);
            }
            String realmGet$first_category = ((ArticleBookmarkRealmProxyInterface) object).realmGet$first_category();
            if (realmGet$first_category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.first_categoryIndex, rowIndex, realmGet$first_category, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same articleId is overwritten instead of rejected.
     * Every column is written, so null source values clear stored ones.
     */
    public static long insertOrUpdate(Realm realm, ArticleBookmark object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ArticleBookmark.class);
        long tableNativePtr = table.getNativeTablePointer();
        ArticleBookmarkColumnInfo columnInfo = (ArticleBookmarkColumnInfo) realm.schema.getColumnInfo(ArticleBookmark.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = -1L;
        Long primaryKeyValue = ((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId());
        }
        // Only when no row has the key is a new one added; a found row is reused as is.
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$disqus_identifier = ((ArticleBookmarkRealmProxyInterface) object).realmGet$disqus_identifier();
        if (realmGet$disqus_identifier != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.disqus_identifierIndex, rowIndex, realmGet$disqus_identifier, false);
        } else {
            // Explicitly clearing the column is what makes a null field overwrite an older stored
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.disqus_identifierIndex, rowIndex, false);
        }
        String realmGet$video_embed_code = ((ArticleBookmarkRealmProxyInterface) object).realmGet$video_embed_code();
        if (realmGet$video_embed_code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.video_embed_codeIndex, rowIndex, realmGet$video_embed_code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.video_embed_codeIndex, rowIndex, false);
        }
        String realmGet$author = ((ArticleBookmarkRealmProxyInterface) object).realmGet$author();
        if (realmGet$author != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.authorIndex, rowIndex, realmGet$author, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.authorIndex, rowIndex, false);
        }

        // The link list is cleared whether or not the source list is null, so a null list ends up
        // as an empty list.
        long imagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.imagesIndex, rowIndex);
        LinkView.nativeClear(imagesNativeLinkViewPtr);
        RealmList<QLRealmString> imagesList = ((ArticleBookmarkRealmProxyInterface) object).realmGet$images();
        if (imagesList != null) {
            for (QLRealmString imagesItem : imagesList) {
                Long cacheItemIndeximages = cache.get(imagesItem);
                if (cacheItemIndeximages == null) {
                    // Nested elements use insertOrUpdate too, so they also overwrite rows with
                    // matching keys.
                    cacheItemIndeximages = QLRealmStringRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                }
                LinkView.nativeAdd(imagesNativeLinkViewPtr, cacheItemIndeximages);
            }
        }

        String realmGet$single_article_title = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_title();
        if (realmGet$single_article_title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.single_article_titleIndex, rowIndex, realmGet$single_article_title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.single_article_titleIndex, rowIndex, false);
        }
        String realmGet$single_article_content = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_content();
        if (realmGet$single_article_content != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.single_article_contentIndex, rowIndex, realmGet$single_article_content, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.single_article_contentIndex, rowIndex, false);
        }
        String realmGet$single_article_slug = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_slug();
        if (realmGet$single_article_slug != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.single_article_slugIndex, rowIndex, realmGet$single_article_slug, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.single_article_slugIndex, rowIndex, false);
        }
        String realmGet$single_article_date = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_date();
        if (realmGet$single_article_date != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.single_article_dateIndex, rowIndex, realmGet$single_article_date, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.single_article_dateIndex, rowIndex, false);
        }
        String realmGet$_links = ((ArticleBookmarkRealmProxyInterface) object).realmGet$_links();
        if (realmGet$_links != null) {
            Table.nativeSetString(tableNativePtr, columnInfo._linksIndex, rowIndex, realmGet$_links, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo._linksIndex, rowIndex, false);
        }
        String realmGet$first_category = ((ArticleBookmarkRealmProxyInterface) object).realmGet$first_category();
        if (realmGet$first_category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.first_categoryIndex, rowIndex, realmGet$first_category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.first_categoryIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: resolves table and columns once and repeats the per-object
     * overwrite for each object not already cached.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ArticleBookmark.class);
        long tableNativePtr = table.getNativeTablePointer();
        ArticleBookmarkColumnInfo columnInfo = (ArticleBookmarkColumnInfo) realm.schema.getColumnInfo(ArticleBookmark.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            ArticleBookmark object = null;
            object = (ArticleBookmark) objects.next();
            // An object met earlier in this batch or in a nested list is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = -1L;
            Long primaryKeyValue = ((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId());
            }
            if (rowIndex == -1L) {
                rowIndex = table.addEmptyRowWithPrimaryKey(((ArticleBookmarkRealmProxyInterface) object).realmGet$articleId(), false);
            }
            cache.put(object, rowIndex);
            String realmGet$disqus_identifier = ((ArticleBookmarkRealmProxyInterface) object).realmGet$disqus_identifier();
            if (realmGet$disqus_identifier != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.disqus_identifierIndex, rowIndex, realmGet$disqus_identifier, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.disqus_identifierIndex, rowIndex, false);
            }
            String realmGet$video_embed_code = ((ArticleBookmarkRealmProxyInterface) object).realmGet$video_embed_code();
            if (realmGet$video_embed_code != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.video_embed_codeIndex, rowIndex, realmGet$video_embed_code, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.video_embed_codeIndex, rowIndex, false);
            }
            String realmGet$author = ((ArticleBookmarkRealmProxyInterface) object).realmGet$author();
            if (realmGet$author != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.authorIndex, rowIndex, realmGet$author, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.authorIndex, rowIndex, false);
            }

            // The clear-then-refill of images runs for each row, so each object's list ends up
            // matching its source.
            long imagesNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.imagesIndex, rowIndex);
            LinkView.nativeClear(imagesNativeLinkViewPtr);
            RealmList<QLRealmString> imagesList = ((ArticleBookmarkRealmProxyInterface) object).realmGet$images();
            if (imagesList != null) {
                for (QLRealmString imagesItem : imagesList) {
                    Long cacheItemIndeximages = cache.get(imagesItem);
                    if (cacheItemIndeximages == null) {
                        cacheItemIndeximages = QLRealmStringRealmProxy.insertOrUpdate(realm, imagesItem, cache);
                    }
                    LinkView.nativeAdd(imagesNativeLinkViewPtr, cacheItemIndeximages);
                }
            }

            String realmGet$single_article_title = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_title();
            if (realmGet$single_article_title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.single_article_titleIndex, rowIndex, realmGet$single_article_title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.single_article_titleIndex, rowIndex, false);
            }
            String realmGet$single_article_content = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_content();
            if (realmGet$single_article_content != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.single_article_contentIndex, rowIndex, realmGet$single_article_content, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.single_article_contentIndex, rowIndex, false);
            }
            String realmGet$single_article_slug = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_slug();
            if (realmGet$single_article_slug != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.single_article_slugIndex, rowIndex, realmGet$single_article_slug, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.single_article_slugIndex, rowIndex, false);
            }
            String realmGet$single_article_date = ((ArticleBookmarkRealmProxyInterface) object).realmGet$single_article_date();
            if (realmGet$single_article_date != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.single_article_dateIndex, rowIndex, realmGet$single_article_date, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.single_article_dateIndex, rowIndex, false);
            }
            String realmGet$_links = ((ArticleBookmarkRealmProxyInterface) object).realmGet$_links();
            if (realmGet$_links != null) {
                Table.nativeSetString(tableNativePtr, columnInfo._linksIndex, rowIndex, realmGet$_links, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo._linksIndex, rowIndex, false);
            }
            String realmGet$first_category = ((ArticleBookmarkRealmProxyInterface) object).realmGet$first_category();
            if (realmGet$first_category != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.first_categoryIndex, rowIndex, realmGet$first_category, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.first_categoryIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, descending into images up to maxDepth. The
     * cache shares one copy per source object and records the shallowest depth at which it was
     * copied. Beyond maxDepth, or for a null input, the result is null.
     */
    public static ArticleBookmark createDetachedCopy(ArticleBookmark realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1 a call at depth 2 returns null, which is how list elements
        // deeper than the limit are dropped.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ArticleBookmark unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at this depth or shallower already reaches at least as deep, so it
                // is returned as is.
                return (ArticleBookmark)cachedObject.object;
            } else {
                // Example: a copy made at depth 2 and met again at depth 1 is refilled, and its
                // minDepth becomes 1 so its list can go one level deeper.
                unmanagedObject = (ArticleBookmark) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new ArticleBookmark();
            // The new copy is cached before its fields and list are filled, so a reference back to
            // this source reuses it.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$articleId(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$articleId());
        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$disqus_identifier(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$disqus_identifier());
        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$video_embed_code(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$video_embed_code());
        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$author(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$author());

        // Deep copy of images
        if (currentDepth == maxDepth) {
            ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$images(null);
        } else {
            // Example: with maxDepth 0 the depth check above sets images to null; with maxDepth 2
            // each element is copied at depth 1.
            RealmList<QLRealmString> managedimagesList = ((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$images();
            RealmList<QLRealmString> unmanagedimagesList = new RealmList<QLRealmString>();
            ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$images(unmanagedimagesList);
            // Each element is one level deeper than this object, which is what bounds the
            // recursion.
            int nextDepth = currentDepth + 1;
            int size = managedimagesList.size();
            for (int i = 0; i < size; i++) {
                // Elements go through the same shared cache, so an element repeated in the list
                // maps to one copy.
                QLRealmString item = QLRealmStringRealmProxy.createDetachedCopy(managedimagesList.get(i), nextDepth, maxDepth, cache);
                unmanagedimagesList.add(item);
            }
        }

        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$single_article_title(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$single_article_title());
        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$single_article_content(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$single_article_content());
        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$single_article_slug(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$single_article_slug());
        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$single_article_date(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$single_article_date());
        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$_links(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$_links());
        ((ArticleBookmarkRealmProxyInterface) unmanagedObject).realmSet$first_category(((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$first_category());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of a managed row with the values of newObject; articleId is
     * left alone because it already matches.
     */
    static ArticleBookmark update(Realm realm, ArticleBookmark realmObject, ArticleBookmark newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$disqus_identifier(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$disqus_identifier());
        ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$video_embed_code(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$video_embed_code());
        ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$author(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$author());
        RealmList<QLRealmString> imagesList = ((ArticleBookmarkRealmProxyInterface) newObject).realmGet$images();
        RealmList<QLRealmString> imagesRealmList = ((ArticleBookmarkRealmProxyInterface) realmObject).realmGet$images();
        // Clearing first makes the stored list an exact copy of the source list, in order; a null
        // source leaves it empty.
        imagesRealmList.clear();
        if (imagesList != null) {
            for (int i = 0; i < imagesList.size(); i++) {
                QLRealmString imagesItem = imagesList.get(i);
                QLRealmString cacheimages = (QLRealmString) cache.get(imagesItem);
                if (cacheimages != null) {
                    imagesRealmList.add(cacheimages);
                } else {
                    // Nested elements are always copied with update true here, regardless of the
                    // flag the caller started with.
                    imagesRealmList.add(QLRealmStringRealmProxy.copyOrUpdate(realm, imagesList.get(i), true, cache));
                }
            }
        }
        ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$single_article_title(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$single_article_title());
        ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$single_article_content(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$single_article_content());
        ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$single_article_slug(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$single_article_slug());
        ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$single_article_date(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$single_article_date());
        ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$_links(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$_links());
        ((ArticleBookmarkRealmProxyInterface) realmObject).realmSet$first_category(((ArticleBookmarkRealmProxyInterface) newObject).realmGet$first_category());
        return realmObject;
    }

    /**
     * Lists each field as {name:value}; null strings print as the text null and images prints only
     * its length.
     */
    @Override
    public String toString() {
        // A deleted row or a closed Realm produces a fixed text instead of reading fields that
        // would fail.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ArticleBookmark = [");
        stringBuilder.append("{articleId:");
        stringBuilder.append(realmGet$articleId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{disqus_identifier:");
        stringBuilder.append(realmGet$disqus_identifier() != null ? realmGet$disqus_identifier() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video_embed_code:");
        stringBuilder.append(realmGet$video_embed_code() != null ? realmGet$video_embed_code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{author:");
        stringBuilder.append(realmGet$author() != null ? realmGet$author() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{images:");
        // Example: three linked elements print as RealmList<QLRealmString>[3].
        stringBuilder.append("RealmList<QLRealmString>[").append(realmGet$images().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{single_article_title:");
        stringBuilder.append(realmGet$single_article_title() != null ? realmGet$single_article_title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{single_article_content:");
        stringBuilder.append(realmGet$single_article_content() != null ? realmGet$single_article_content() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{single_article_slug:");
        stringBuilder.append(realmGet$single_article_slug() != null ? realmGet$single_article_slug() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{single_article_date:");
        stringBuilder.append(realmGet$single_article_date() != null ? realmGet$single_article_date() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{_links:");
        stringBuilder.append(realmGet$_links() != null ? realmGet$_links() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{first_category:");
        stringBuilder.append(realmGet$first_category() != null ? realmGet$first_category() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the shared proxy state to the static helpers, which use it to read this object's Realm
     * and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's identity, not the field values: Realm path, table name and row index. Two
     * proxies for the same row therefore hash alike even if created separately.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17 and 31 combination; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits; example: row index 5 has no high bits, so it
        // adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal when both are proxies of this exact class for the same Realm path, table name and row
     * index; field contents are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass test means a plain unmanaged ArticleBookmark is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ArticleBookmarkRealmProxy aArticleBookmark = (ArticleBookmarkRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aArticleBookmark.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aArticleBookmark.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is compared last, after path and table name already match.
        if (proxyState.getRow$realm().getIndex() != aArticleBookmark.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
