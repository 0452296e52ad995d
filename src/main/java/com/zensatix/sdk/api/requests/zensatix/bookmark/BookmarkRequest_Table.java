/*
 * Maps BookmarkRequest objects to rows of a DBFlow-managed SQLite table. It supplies the create,
 * insert, update and delete SQL, binds model fields to the statement placeholders and reads rows
 * back from a cursor. It also builds the key condition used by exists. Every lookup of a single
 * row matches blogId and postId together.
 */
package com.zensatix.sdk.api.requests.zensatix.bookmark;

import android.content.ContentValues;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.sql.QueryBuilder;
import com.raizlabs.android.dbflow.sql.language.ConditionGroup;
import com.raizlabs.android.dbflow.sql.language.From;
import com.raizlabs.android.dbflow.sql.language.Method;
import com.raizlabs.android.dbflow.sql.language.SQLCondition;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.language.Where;
import com.raizlabs.android.dbflow.sql.language.property.IProperty;
import com.raizlabs.android.dbflow.sql.language.property.Property;
import com.raizlabs.android.dbflow.structure.ModelAdapter;
import com.raizlabs.android.dbflow.structure.database.DatabaseStatement;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.raizlabs.android.dbflow.structure.database.FlowCursor;

/**
 * Table adapter for BookmarkRequest with the primary key (blogId, postId) and the columns url and
 * title. The SQL strings, the bind positions and ALL_COLUMN_PROPERTIES list the columns in the
 * same order.
 */
public final class BookmarkRequest_Table extends ModelAdapter<BookmarkRequest> {
  public static final Property<Integer> blogId =
      new Property<>(BookmarkRequest.class, "blogId");
  public static final Property<Long> postId =
      new Property<>(BookmarkRequest.class, "postId");
  public static final Property<String> url =
      new Property<>(BookmarkRequest.class, "url");
  public static final Property<String> title =
      new Property<>(BookmarkRequest.class, "title");
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{blogId,postId,url,title};
  public BookmarkRequest_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<BookmarkRequest> getModelClass() {
    return BookmarkRequest.class;
  }

  @Override
  public final String getTableName() {
    return "`BookmarkRequest`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    // There are six placeholders. The first four set every column, the key included, and the last
    // two find the row by its key, which bindToUpdateStatement fills from the same model fields.
    return "UPDATE `BookmarkRequest` SET `blogId`=?,`postId`=?,`url`=?,`title`=? WHERE `blogId`=? AND `postId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BookmarkRequest`(`blogId`,`postId`,`url`,`title`) VALUES (?,?,?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // Because of the composite key, SQLite rejects a second insert with the same blogId and
    // postId, since the INSERT above has no conflict clause. Two bookmarks that differ in either
    // id are separate rows.
    return "CREATE TABLE IF NOT EXISTS `BookmarkRequest`(`blogId` INTEGER, `postId` INTEGER, `url` TEXT, `title` TEXT, PRIMARY KEY(`blogId`, `postId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BookmarkRequest` WHERE `blogId`=? AND `postId`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BookmarkRequest model,
      int start) {
    // Positions are offset by start so these values can follow other bound values in the same
    // statement; with start 0 they fill placeholders 1 to 4.
    statement.bindValue(start + 1, model.blogId);
    statement.bindValue(start + 2, model.postId);
    statement.bindValue(start + 3, model.url);
    statement.bindValue(start + 4, model.title);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, BookmarkRequest model) {
    // The keys are the backtick-quoted column names, written the same way as in the SQL strings.
    contentValues.put("`blogId`", model.blogId);
    contentValues.put("`postId`", model.postId);
    contentValues.put("`url`", model.url);
    contentValues.put("`title`", model.title);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BookmarkRequest model) {
    statement.bindValue(1, model.blogId);
    statement.bindValue(2, model.postId);
    statement.bindValue(3, model.url);
    statement.bindValue(4, model.title);
    // Placeholders 5 and 6 feed the WHERE clause. Since they take the model's own ids, an update
    // rewrites url and title but cannot move a row to another key.
    statement.bindValue(5, model.blogId);
    statement.bindValue(6, model.postId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BookmarkRequest model) {
    statement.bindValue(1, model.blogId);
    statement.bindValue(2, model.postId);
  }

  @Override
  public final boolean exists(BookmarkRequest model, DatabaseWrapper wrapper) {
    // Counts rows matching the primary-key condition with a COUNT that takes no arguments; any
    // count above zero means the row exists, and the primary key keeps it at most 1.
    IProperty[] countArguments = new IProperty[0];
    Select select = new Select(new Method("COUNT", countArguments));
    From from = new From<>(select, BookmarkRequest.class);
    SQLCondition[] conditions = {getPrimaryConditionClause(model)};
    return new Where<>(from, conditions).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BookmarkRequest model) {
    ConditionGroup clause = new ConditionGroup();
    // The two ids are joined with AND, so a row with the same blogId but another postId is not
    // matched.
    clause.and(blogId.eq(model.blogId));
    clause.and(postId.eq(model.postId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BookmarkRequest model) {
    // Columns are read by name, not by position, so the column order of the cursor does not
    // matter.
    model.blogId = cursor.getInt("blogId");
    model.postId = cursor.getLong("postId");
    model.url = cursor.getString("url");
    model.title = cursor.getString("title");
  }

  @Override
  public final BookmarkRequest newInstance() {
    return new BookmarkRequest();
  }

  @Override
  public final Property getProperty(String columnName) {
    // quoteIfNeeded wraps a bare name in backticks, so both "url" and "`url`" reach the same case.
    // Any other name, such as "blog_id", throws IllegalArgumentException.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`blogId`":{
        return blogId;
      }
      case "`postId`":{
        return postId;
      }
      case "`url`":{
        return url;
      }
      case "`title`":{
        return title;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
