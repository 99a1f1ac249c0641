/*
 * getDeviceId returns a volatile in-memory id, else one persisted under "device_id_key", else
 * builds one with buildDeviceId and stores it. buildDeviceId joins the Android ID, Build.SERIAL
 * and a UUID derived from Build fields, SHA-1 hashes the result into uppercase hex, and falls back
 * to a random UUID. Failures call AppSession.reset() and degrade to empty parts instead of
 * throwing.
 */
package app.util3;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

import app.stats.AppSession;
import app.prefs.PreferenceStore;

public final class DeviceIdentifier {
   public static final Object lock = new Object();
   public static volatile String cachedDeviceId;

   public static String buildDeviceId(final Context context) {
      final StringBuilder deviceIdBuilder = new StringBuilder();

      String androidId;
      // Each source sits in its own try, so one failing only blanks that part of the id.
      try {
         androidId = Settings.Secure.getString(context.getContentResolver(),
                 Settings.Secure.ANDROID_ID);
      } catch (final Exception e) {
         AppSession.reset();
         androidId = "";
      }
      String serialNumber;
      try {
         serialNumber = android.os.Build.SERIAL;
      } catch (final Exception e) {
         AppSession.reset();
         serialNumber = "";
      }
      String hardwareId;
      try {
         final int boardLen = android.os.Build.BOARD.length() % 10;// 主板
         final int brandLen = android.os.Build.BRAND.length() % 10;// 品牌
         final int deviceLen = android.os.Build.DEVICE.length() % 10;// 设备信息
         final int hardLen = android.os.Build.HARDWARE.length() % 10;// 硬件信息
         final int idLen = android.os.Build.ID.length() % 10;// id 长度
         final int modelLen = android.os.Build.MODEL.length() % 10;// 型号
         final int prodLen = android.os.Build.PRODUCT.length() % 10;// 手机产品名
         final int serial = android.os.Build.SERIAL.length() % 10;// 硬件序列号

         // Each digit is a Build field's length mod 10, e.g. a 12-character BOARD adds 2, giving
         // the constant prefix plus eight digits.
         String m_szDevIDShort = "3883756"// 任选的一个由数字常量组成的字符串
                 + boardLen + brandLen + deviceLen + hardLen + idLen + modelLen + prodLen + serial;// 组合上面的信息获取设备的唯一标识

         final String hardDeviceId =
                 new UUID(m_szDevIDShort.hashCode(),
                         android.os.Build.SERIAL.hashCode()
                 ).toString();
         hardwareId = hardDeviceId;
      } catch (final Exception e) {
         AppSession.reset();
         hardwareId = "";
      }
      final String hardwareIdWithUnderLine = hardwareId.replace("-", "");
      // Parts are joined as androidId|serial|hardwareId, skipping empty ones together with their
      // separator.
      if (androidId != null && !androidId.isEmpty()) {
         deviceIdBuilder.append(androidId).append("|");
      }
      if (serialNumber != null && !serialNumber.isEmpty()) {
         deviceIdBuilder.append(serialNumber).append("|");
      }
      if (!hardwareIdWithUnderLine.isEmpty()) {
         deviceIdBuilder.append(hardwareIdWithUnderLine);
      }

      if (deviceIdBuilder.length() > 0) { //如果最终结果不为空，则进行SHA1哈希
         try {
            byte[] hash;
            try {
               final MessageDigest digest = MessageDigest.getInstance("SHA1");
               digest.reset();
               digest.update(deviceIdBuilder.toString().getBytes("UTF-8"));
               hash = digest.digest();
            } catch (final Exception e) {
               // An empty hash yields an empty hex string, which fails the check below and ends at
               // the random fallback.
               hash = "".getBytes();
            }
            final StringBuilder hashBuilder = new StringBuilder();
            for (final byte b : hash) {
               // Masking with 0xFF maps signed bytes to 0–255 and the padding keeps two digits
               // each: -1 gives "ff", 10 gives "0a"; a 20-byte SHA-1 digest becomes 40 characters.
               final String hex = Integer.toHexString(b & 0xFF);
               if (hex.length() == 1) hashBuilder.append('0');
               hashBuilder.append(hex);
            }
            final String result = hashBuilder.toString().toUpperCase(Locale.CHINA);
            if (!result.isEmpty()) {
               return result;
            }
         } catch (final Exception e) {
            AppSession.reset();
         }
      }

      // Random 32-hex-character id, different on each call; getDeviceId persists it so later calls
      // reuse it.
      return UUID.randomUUID().toString().replace("-", "");
   }

   public static String getDeviceId(final Context context) {
      final String deviceId = cachedDeviceId;
      if (deviceId != null) {
         return deviceId;
      } else {
         // Double-checked locking: the volatile read skips the lock once cached, and the null
         // check inside keeps concurrent first calls from building two ids.
         synchronized (lock) {
            if (cachedDeviceId == null) {
               try {
                  String deviceId2 =
                          PreferenceStore.instance.getString("device_id_key");
                  if (TextUtils.isEmpty(deviceId2)) {
                     deviceId2 = buildDeviceId(context);
                     PreferenceStore.putString(deviceId2,
                             "device_id_key");
                  }
                  cachedDeviceId = deviceId2;
                  return deviceId2;
               } catch (final Throwable e) {
                  // On failure nothing is cached, so the next call retries the preference read and
                  // build.
                  AppSession.reset();
                  return "unKnown";
               }
            } else {
               return cachedDeviceId;
            }
         }
      }
   }
}
