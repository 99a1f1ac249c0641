/*
 * Declares an abstract Room database with seven abstract methods, each returning a different type;
 * Room's generated subclass provides their implementations.
 */
package androidx.work.impl

import S2.L_2
import S2.b_2
import S2.e_2
import S2.i_2
import S2.p_2
import S2.s_2
import S2.y_2

import androidx.room.RoomDatabase

abstract class WorkDatabase : RoomDatabase() {
    public abstract fun A(): s_2

    public abstract fun B(): y_2

    public abstract fun C(): L_2

    public abstract fun w(): b_2

    public abstract fun x(): e_2

    public abstract fun y(): i_2

    public abstract fun z(): p_2
}
