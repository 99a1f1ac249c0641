package app.dispatch6;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

import app.inject.ValueProvider;
import app.journal.ProgressCallback;
import app.journal.ProgressListener;

/**
 * The wrapped value's expected type depends on the method called. Each method casts value, so an
 * instance only supports the methods matching what it was built with.
 * Library-only members that nothing calls are left out: the Firebase Crashlytics settings request
 * helpers (addHeaders, putHeader, buildReportParams, parseSettings), Gson's internal EnumSet
 * ObjectConstructor (construct), the sephiroth exif2 reader (parse, readBytes) and a library
 * first-payload setter (setIfAbsent) over a Payload type that exists nowhere.
 */
public final class ObjectWrapper implements ValueProvider, ProgressListener {
   public Object value;

   public ObjectWrapper(Object value) {
      this.value = value;
   }

   /**
    * Requires value to be an ArrayList, as the no-arg constructor sets up. A null argument is a
    * no-op. Any type other than array, Iterable or Iterator throws.
    */
   public void addAllItems(Object items) {
      if (items == null) {
         return;
      }

      boolean isArray = items instanceof Object[];
      ArrayList list = (ArrayList) this.value;
      if (isArray) {
         Object[] array = (Object[]) items;
         if (array.length > 0) {
            list.ensureCapacity(list.size() + array.length);
            Collections.addAll(list, array);
         }
      } else if (items instanceof Collection) {
         list.addAll((Collection) items);
      } else if (items instanceof Iterable) {
         for (Object item : (Iterable) items) {
            list.add(item);
         }
      } else {
         if (!(items instanceof Iterator)) {
            throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(items.getClass()));
         }

         // The iterator is consumed and cannot be reused by the caller.
         Iterator iterator = (Iterator) items;
         while (iterator.hasNext()) {
            list.add(iterator.next());
         }
      }
   }

   @Override
   public void onProgress(int current, int total) {
      ((ProgressCallback) this.value).onProgress(current, total);
   }

   @Override
   public Object get() {
      Object provided = ((ValueProvider) this.value).get();
      if (provided == null) {
         throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
      }
      return provided;
   }

   public ObjectWrapper() {
      // Capacity 2 backs addAllItems.
      this.value = new ArrayList<>(2);
   }

   /**
    * Leaves value null, so setIfAbsent will accept a payload.
    */
   public ObjectWrapper(int unused) {}
}
