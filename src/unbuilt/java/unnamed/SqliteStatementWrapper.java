/*
 * Adapts an Android SQLiteStatement to CompiledStatement, forwarding close, long binding, insert
 * and update/delete execution directly to the wrapped statement and returning its results
 * unchanged.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

public class SqliteStatementWrapper extends CompiledStatement {

  public final SQLiteStatement statement;

  public SqliteStatementWrapper(SQLiteStatement statement, SQLiteDatabase db) {
    super(2);
    this.statement = statement;
  }

  @Override
  public void close() {
    statement.close();
  }

  @Override
  public void bindLong(int i, long l) {
    statement.bindLong(i, l);
  }

  @Override
  public long executeInsert() {
    return statement.executeInsert();
  }

  @Override
  public long executeUpdateDelete() {
    return statement.executeUpdateDelete();
  }
}
