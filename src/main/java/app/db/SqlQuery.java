/*
 * A compiled statement that binds parameters, then executes, updates rows or returns a single
 * long.
 */
package app.db;

public interface SqlQuery extends SqlBinder {
    void execute();
    int executeUpdateDelete();
    long simpleQueryForLong();
}
