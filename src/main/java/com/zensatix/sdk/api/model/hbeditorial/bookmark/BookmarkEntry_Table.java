/*
 * Maps BookmarkEntry objects to a SQLite table for DBFlow, whose base ModelAdapter calls these
 * methods to create, insert, update, delete, check and load rows. The table has two integer
 * columns, blogId and postId, which together form the primary key, so a given pair is stored at
 * most once. Each SQL string's placeholders are filled by a matching bind method, so the column
 * order in a query and the index order in its binder must change together. Exists and
 * getPrimaryConditionClause both identify a row by that same pair.
 */
package com.zensatix.sdk.api.model.hbeditorial.bookmark;

import android.content.ContentValues;

import java.util.Objects;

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

public final class BookmarkEntry_Table extends ModelAdapter<BookmarkEntry> {
  public static final Property<Integer> blogId =
      new Property<>(BookmarkEntry.class, "blogId");
  public static final Property<Long> postId =
      new Property<>(BookmarkEntry.class, "postId");
  /**
   * Order matches the column order used in the INSERT and CREATE statements below.
   */
  public static final IProperty[] ALL_COLUMN_PROPERTIES = new IProperty[]{blogId,postId};
  public BookmarkEntry_Table(DatabaseDefinition holder) {
    super(holder);
  }

  @Override
  public final IProperty[] getAllColumnProperties() {
    return ALL_COLUMN_PROPERTIES;
  }

  @Override
  public final Class<BookmarkEntry> getModelClass() {
    return BookmarkEntry.class;
  }

  @Override
  public final String getTableName() {
    return "`BookmarkEntry`";
  }

  @Override
  public final String getUpdateStatementQuery() {
    return "UPDATE `BookmarkEntry` SET `blogId`=?,`postId`=? WHERE `blogId`=? AND `postId`=?";
  }

  @Override
  public final String getCompiledStatementQuery() {
    return "INSERT INTO `BookmarkEntry`(`blogId`,`postId`) VALUES (?,?)";
  }

  @Override
  public final String getCreationQuery() {
    // With the composite key, inserting a second entry with the same blogId and postId violates
    // the primary key, and a plain INSERT fails instead of adding a duplicate.
    return "CREATE TABLE IF NOT EXISTS `BookmarkEntry`(`blogId` INTEGER, `postId` INTEGER, PRIMARY KEY(`blogId`, `postId`))";
  }

  @Override
  public final String getDeleteStatementQuery() {
    return "DELETE FROM `BookmarkEntry` WHERE `blogId`=? AND `postId`=?";
  }

  @Override
  public final void bindToInsertStatement(DatabaseStatement statement, BookmarkEntry model,
      int start) {
    // The start offset shifts both positions; with start 0 the values fill placeholders 1 and 2 of
    // the INSERT query, blogId first.
    statement.bindValue(start + 1, model.blogId);
    statement.bindValue(start + 2, model.postId);
  }

  @Override
  public final void bindToInsertValues(ContentValues contentValues, BookmarkEntry model) {
    // Keys keep the backtick quoting used in the SQL strings, matching the quoted column names the
    // table was created with.
    contentValues.put("`blogId`", model.blogId);
    contentValues.put("`postId`", model.postId);
  }

  @Override
  public final void bindToUpdateStatement(DatabaseStatement statement, BookmarkEntry model) {
    // Positions 1 and 2 fill the SET clause and 3 and 4 the WHERE clause, all from the same model,
    // so an update only matches the row already holding this key pair and writes the same two
    // values back.
    statement.bindValue(1, model.blogId);
    statement.bindValue(2, model.postId);
    statement.bindValue(3, model.blogId);
    statement.bindValue(4, model.postId);
  }

  @Override
  public final void bindToDeleteStatement(DatabaseStatement statement, BookmarkEntry model) {
    statement.bindValue(1, model.blogId);
    statement.bindValue(2, model.postId);
  }

  @Override
  public final boolean exists(BookmarkEntry model, DatabaseWrapper wrapper) {
    // SELECT COUNT() FROM BookmarkEntry WHERE <primary key matches>
    IProperty[] countArguments = new IProperty[0];
    // A COUNT method with an empty argument array renders as COUNT(), counting every matching row.
    Select select = new Select(new Method("COUNT", countArguments));
    From from = new From<>(select, BookmarkEntry.class);
    SQLCondition[] conditions = {getPrimaryConditionClause(model)};
    // Because the primary key covers both columns, the count is 0 or 1, so this returns true
    // exactly when the pair is already stored.
    return new Where<>(from, conditions).count(wrapper) > 0L;
  }

  @Override
  public final ConditionGroup getPrimaryConditionClause(BookmarkEntry model) {
    ConditionGroup clause = new ConditionGroup();
    // Both tests are joined with AND; for blogId 3 and postId 42 the clause is blogId = 3 AND
    // postId = 42, so a row with only one matching column is not selected.
    clause.and(blogId.eq(model.blogId));
    clause.and(postId.eq(model.postId));
    return clause;
  }

  @Override
  public final void loadFromCursor(FlowCursor cursor, BookmarkEntry model) {
    model.blogId = cursor.getInt("blogId");
    model.postId = cursor.getLong("postId");
  }

  @Override
  public final BookmarkEntry newInstance() {
    return new BookmarkEntry();
  }

  @Override
  public final Property getProperty(String columnName) {
    // Quoting first lets both blogId and `blogId` hit the backticked case labels; any other name
    // falls through to the exception.
    columnName = QueryBuilder.quoteIfNeeded(columnName);
    switch (columnName) {
      case "`blogId`":{
        return blogId;
      }
      case "`postId`":{
        return postId;
      }
      default:
        throw new IllegalArgumentException("Invalid column name passed. Ensure you are calling the correct table's column");
    }
  }
}
