/*
 * A cache key made of a string, a size and an extra value. equals needs the same concrete class
 * and a matching key, width, height and extra. hashCode uses only the key, which stays consistent
 * because equal keys share their key strings.
 */
package app.dispatch6;

import java.util.Objects;

public abstract class CacheKey {
   public Object extra;
   public int height;
   public final String key;
   public int width;

   public CacheKey(String key) {
      this.key = key;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other != null) {
            if (this.getClass() != other.getClass()) {
               return false;
            }

            CacheKey otherKey = (CacheKey) other;
            if (this.width == otherKey.width && this.height == otherKey.height && this.key.equals(otherKey.key)) {
               if (Objects.equals(this.extra, otherKey.extra)) {
                  return true;
               }

               return false;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.key);
   }
}
