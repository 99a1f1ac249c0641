/*
 * Sets typed values on indexed statement parameters; bindDouble takes the value before the index,
 * unlike the other bind methods.
 */
package app.db;

import java.io.Closeable;

public interface SqlBinder extends Closeable {


    void bindLong(int i, long value);

    void bindBlob(int i, byte[] value);

    void bindDouble(double value, int i);

    void bindNull(int i);

    void bindString(int i, String value);

}
