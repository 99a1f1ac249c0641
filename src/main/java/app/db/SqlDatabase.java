/*
 * Abstracts a closable SQL database handle that begins and ends transactions, runs raw SQL,
 * compiles statements, and returns cursors for queries.
 */
package app.db;

import android.database.Cursor;

import java.io.Closeable;

public interface SqlDatabase extends Closeable {

    void beginTransaction();

    void execSql(String sql);

    SqlQuery compileStatement(String sql);

    void endTransaction();

    Cursor query(SqlQuery2 query);

    void execSqlWithArgs(Object[] args);

    void setTransactionSuccessful();

    void beginTransactionNonExclusive();

    void disableWriteAheadLogging();

    boolean isDbLockedByCurrentThread();

    boolean inTransaction();

    boolean isOpen();
}
