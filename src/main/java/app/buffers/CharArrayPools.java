/*
 * Holds one shared pool of 2048-char arrays. If the system property
 * "ktor.internal.cio.disable.chararray.pooling" parses as true, each borrow allocates a fresh
 * array. Otherwise arrays come from a BoundedPool built with 4096. A missing property counts as
 * false.
 */
package app.buffers;

import pool.BoundedPool;
import pool.Pool;
import pool.PoolBase;

import org.jetbrains.annotations.NotNull;

public final class CharArrayPools {
    @NotNull
    public static final Pool<char[]> pool;

    static {
        String property = System.getProperty("ktor.internal.cio.disable.chararray.pooling");
        pool = (property != null ? Boolean.parseBoolean(property) : false) ? new PoolBase<char[]>() {
            @Override
            public final char[] borrow() {
                return new char[2048];
            }
        } : new BoundedPool<char[]>(4096) {
            @Override
            public final char[] createInstance() {
                return new char[2048];
            }
        };
    }

}
