/*
 * Holds a single shared instance and a global enabled switch that defaults to true.
 */
package phone.cleaner.cache.junk.data;

import org.jetbrains.annotations.NotNull;

public final class JunkDataConfig {
   @NotNull
   public static final JunkDataConfig INSTANCE;
   /**
    * Volatile, so a write on one thread is visible to reads on other threads.
    */
   public static volatile boolean enabled = true;

   static {
      JunkDataConfig instance = new JunkDataConfig();
      INSTANCE = instance;
   }
}
