package app.dispatch6;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonIOException;

import it.sephiroth.android.library.exif2.ExifInvalidFormatException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import app.callbacks.TextFormatter;
import app.exif.ByteOrderedDataInputStream;
import app.exif.ExifParser;
import app.exif.ExifResult;
import app.exif.ExifSection;
import app.exif.MetadataEntry;
import app.exif.MetadataReader;
import app.http.HttpResponse;
import app.inject.ValueProvider;
import app.install.InstallationData;
import app.journal.ProgressCallback;
import app.journal.ProgressListener;
import app.net.HttpRequest;
import app.settings.AppInfo;
import crashlytics.Logger;

/**
 * The wrapped value's expected type depends on the method called. Each method casts value, so an
 * instance only supports the methods matching what it was built with.
 */
public final class ObjectWrapper implements ValueProvider, ProgressListener, com.google.gson.internal.ObjectConstructor {
   public Object value;

   public ObjectWrapper(Object value) {
      this.value = value;
   }

   /**
    * Headers with a null value are left out rather than sent empty. The installation id comes from
    * a blocking get on the installation provider.
    */
   public static void addHeaders(HttpRequest request, AppInfo appInfo) {
      putHeader(request, "X-CRASHLYTICS-GOOGLE-APP-ID", appInfo.appId);
      putHeader(request, "X-CRASHLYTICS-API-CLIENT-TYPE", "android");
      putHeader(request, "X-CRASHLYTICS-API-CLIENT-VERSION", "19.0.2");
      putHeader(request, "Accept", "application/json");
      putHeader(request, "X-CRASHLYTICS-DEVICE-MODEL", appInfo.model);
      putHeader(request, "X-CRASHLYTICS-OS-BUILD-VERSION", appInfo.osBuild);
      putHeader(request, "X-CRASHLYTICS-OS-DISPLAY-VERSION", appInfo.osDisplay);
      putHeader(request, "X-CRASHLYTICS-INSTALLATION-ID", ((InstallationData) appInfo.installation.get()).id);
   }

   public static void putHeader(HttpRequest request, String name, String headerValue) {
      if (headerValue != null) {
         request.headers.put(name, headerValue);
      }
   }

   /**
    * The build, display and source params are always put, even when null. The instance param is
    * added only when it is non-null and non-empty.
    */
   public static HashMap buildReportParams(AppInfo appInfo) {
      HashMap params = new HashMap<>();
      params.put("build_version", appInfo.buildVersion);
      params.put("display_version", appInfo.displayVersion);
      params.put("source", Integer.toString(appInfo.source));
      String instance = appInfo.instance;
      if (!TextUtils.isEmpty(instance)) {
         params.put("instance", instance);
      }

      return params;
   }

   /**
    * Keeps the first payload. Later calls do nothing once value is set.
    */
   public void setIfAbsent(Payload payload) {
      if ((Payload) this.value != null) {
         return;
      }
      this.value = payload;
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

   /**
    * Only statuses 200 to 203 are parsed. Any other status, or a body that is not valid JSON,
    * returns null. value is the string named in the failure message.
    */
   public JSONObject parseSettings(HttpResponse response) {
      Logger logger = Logger.instance;
      logger.isLoggable(2);
      JSONObject settings = null;
      int status = response.status;
      if (status != 200 && status != 201 && status != 202 && status != 203) {
         String message = TextFormatter.newBuilderWithParts(status, "Settings request failed; (status: ", ") from ").append((String) this.value).toString();
         if (logger.isLoggable(6)) {
            Log.e("FirebaseCrashlytics", message, null);
         }
      } else {
         String body = (String) response.body;

         try {
            settings = new JSONObject(body);
         } catch (Exception e) {
            logger.isLoggable(5);
            logger.isLoggable(5);
         }
      }

      return settings;
   }

   @Override
   public Object construct() {
      Type type = (Type) this.value;
      if (!(type instanceof ParameterizedType)) {
         throw new JsonIOException("Invalid EnumSet type: " + type.toString());
      }

      Type elementType = ((ParameterizedType) type).getActualTypeArguments()[0];
      if (!(elementType instanceof Class)) {
         throw new JsonIOException("Invalid EnumSet type: " + type.toString());
      }

      return EnumSet.noneOf((Class) elementType);
   }

   /**
    * Reads events until event 5. Event 0 registers a section under its own index. Event 1 stores
    * an entry whose data is already loaded, and events 2, 3 and 4 handle entries, the thumbnail
    * and indexed byte blocks.
    */
   public ExifResult parse(InputStream stream) throws ExifInvalidFormatException, IOException {
      ExifParser parser = new ExifParser(stream, (MetadataReader) this.value);
      ByteOrderedDataInputStream source;
      // Byte order is taken from the parser's source, or left null when there is no source.
      ExifResult result = new ExifResult((source = parser.source) != null ? source.buffer.order() : null);
      for (int event = parser.nextEvent(); event != 5; event = parser.nextEvent()) {
         ExifSection[] sections = result.sections;
         if (event != 0) {
            if (event != 1) {
               if (event != 2) {
                  int length = 0;
                  if (event != 3) {
                     if (event == 4) {
                        MetadataEntry dataEntry = parser.dataEntry;
                        if (dataEntry != null) {
                           length = (int) dataEntry.getLong(0);
                        }

                        // A failed or short read gives null, and the block is then dropped.
                        byte[] bytes = readBytes(source, length);
                        int index = parser.imageEntry.tag;
                        if (bytes != null && index >= 0) {
                           ArrayList values = result.values;
                           if (index < values.size()) {
                              values.set(index, bytes);
                           } else {
                              // pad with empty slots up to the index
                              for (int size = values.size(); size < index; size++) {
                                 values.add(null);
                              }

                              values.add(bytes);
                           }
                        }
                     }
                  } else {
                     MetadataEntry thumbEntry = parser.thumbEntry;
                     if (thumbEntry != null) {
                        length = (int) thumbEntry.getLong(0);
                     }

                     byte[] bytes = readBytes(source, length);
                     if (bytes != null) {
                        result.thumbnail = bytes;
                     }
                  }
               } else {
                  MetadataEntry entry = parser.entry;
                  // Type 7 entries have their value loaded before being stored.
                  if (entry.type == 7) {
                     parser.loadValue(entry);
                  }

                  int ifdIndex = entry.ifdIndex;
                  int[] formats = MetadataEntry.formats;
                  ExifSection section;
                  // Only indices 0 to 4 map to a section.
                  if (ifdIndex != 0 && ifdIndex != 1 && ifdIndex != 2 && ifdIndex != 3 && ifdIndex != 4) {
                     section = null;
                  } else {
                     section = sections[ifdIndex];
                  }

                  entry.ifdIndex = section.index;
                  section.entries.put(entry.tag, entry);
               }
            } else {
               MetadataEntry entry = parser.entry;
               if (entry.data != null) {
                  int ifdIndex = entry.ifdIndex;
                  int[] formats = MetadataEntry.formats;
                  ExifSection section;
                  if (ifdIndex != 0 && ifdIndex != 1 && ifdIndex != 2 && ifdIndex != 3 && ifdIndex != 4) {
                     section = null;
                  } else {
                     section = sections[ifdIndex];
                  }

                  entry.ifdIndex = section.index;
                  section.entries.put(entry.tag, entry);
               } else {
                  // value lies further in the stream; remember it for later
                  int offset = entry.offset;
                  // Only offsets at or past the bytes already read are queued. Earlier offsets are
                  // skipped.
                  if (offset >= source.length) {
                     parser.pendingIfds.put(offset, new ExifParser.PendingEntry(entry, true));
                  }
               }
            }
         } else {
            ExifSection section = new ExifSection(parser.ifdType);
            sections[section.index] = section;
         }
      }

      return result;
   }

   /**
    * Returns null for a negative length or a short read. Length 0 gives an empty array. Reads at
    * most 8192 bytes at a time: 20000 bytes arrive as 8192, 8192 and 3616.
    */
   private static byte[] readBytes(ByteOrderedDataInputStream source, int length) throws IOException {
      if (length < 0) {
         return null;
      }

      int chunkSize = Math.min(length, 8192);
      ByteArrayOutputStream out = new ByteArrayOutputStream(chunkSize);
      byte[] chunk = new byte[chunkSize];
      int remaining = length;
      while (remaining > 0) {
         int count = Math.min(remaining, chunk.length);
         // The full-size buffer is reused. Only a shorter final chunk needs its own array.
         byte[] part = count == chunk.length ? chunk : new byte[count];
         if (source.read(part) != count) {
            return null;
         }

         out.write(part, 0, count);
         remaining -= count;
      }

      return out.toByteArray();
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
