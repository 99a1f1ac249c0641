/*
 * A query that supplies its SQL text and binds its own arguments through any given binder.
 */
package app.db;

public interface SqlQuery2 {

    void bindTo(SqlBinder binder);

    String getSql();

}
