/*
 * Supplies a device identifier that is generated once, persisted under device_id_key and cached in
 * memory. getDeviceId checks the volatile cache, then reads storage under a lock. Only when the
 * stored value is empty does it derive a new id from the Android ID, the serial and a
 * build-derived UUID, hashed with SHA-1. A failure during lookup returns unKnown without caching
 * it, so a later call tries again.
 */
package app.helpers;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import app.holder.AppHolder;
import storage.FileWriter;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.UUID;

public final class DeviceIdProvider {

    public static final Object deviceIdLock = new Object();
    public static volatile String cachedDeviceId;

    public static String getDeviceId(Context context) {
        String value = cachedDeviceId;
        // Fast path without locking; the volatile field makes a value set by another thread
        // visible here.
        if (value != null) return value;

        synchronized (deviceIdLock) {
            // Rechecked under the lock so concurrent first callers generate and store at most one
            // id.
            if (cachedDeviceId == null) {
                try {
                    String stored = FileWriter.instance.getString("device_id_key", "");
                    if (TextUtils.isEmpty(stored)) {
                        stored = generateDeviceId(context);
                        FileWriter.putString(stored, "device_id_key");
                    }
                    cachedDeviceId = stored;
                } catch (Throwable t) {
                    AppHolder.getApp();
                    return "unKnown";
                }
            }
            return cachedDeviceId;
        }
    }

    public static String generateDeviceId(Context context) {
        StringBuilder builder = new StringBuilder();

        String androidId = "";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), "android_id");
        } catch (Exception e) {
            AppHolder.getApp();
        }

        String serial = "";
        try {
            serial = Build.SERIAL;
        } catch (Exception e) {
            AppHolder.getApp();
        }

        String uuidHex = "";
        try {
            // A fixed prefix is followed by one digit per build field, the field's length modulo
            // 10. A 7-character MODEL contributes 7, and a 12-character one contributes 2.
            String idPart = "38" + "83" + "756"
                    + (Build.BOARD.length() % 10)
                    + (Build.BRAND.length() % 10)
                    + (Build.DEVICE.length() % 10)
                    + (Build.HARDWARE.length() % 10)
                    + (Build.ID.length() % 10)
                    + (Build.MODEL.length() % 10)
                    + (Build.PRODUCT.length() % 10)
                    + (Build.SERIAL.length() % 10);

            // The UUID bits come from two string hash codes, so the same build values always give
            // the same hex string.
            UUID deviceUuid = new UUID(idPart.hashCode(), Build.SERIAL.hashCode());
            uuidHex = deviceUuid.toString().replace("-", "");
        } catch (Exception e) {
            AppHolder.getApp();
        }

        // Parts are joined as androidId|serial|uuidHex, and empty or null parts are skipped.
        if (androidId != null && !androidId.isEmpty()) {
            builder.append(androidId).append("|");
        }
        if (serial != null && !serial.isEmpty()) {
            builder.append(serial).append("|");
        }
        if (!uuidHex.isEmpty()) {
            builder.append(uuidHex);
        }

        if (builder.length() > 0) {
            try {
                String input = builder.toString();

                byte[] digest;
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    md.reset();
                    md.update(input.getBytes("UTF-8"));
                    digest = md.digest();
                } catch (Exception e) {
                    // With an empty digest the hex result is empty, so control falls through to
                    // the random UUID below.
                    digest = "".getBytes();
                }

                StringBuilder hexBuilder = new StringBuilder();
                for (byte b : digest) {
                    String hex = Integer.toHexString(b & 255);
                    // Pads single-digit values so each byte becomes two hex characters, giving 40
                    // characters for a 20-byte SHA-1 digest.
                    if (hex.length() == 1) hexBuilder.append('0');
                    hexBuilder.append(hex);
                }

                // A fixed locale keeps the upper-casing independent of the device's default
                // locale.
                String hexResult = hexBuilder.toString().toUpperCase(Locale.CHINA);
                if (!hexResult.isEmpty()) {
                    return hexResult;
                }
            } catch (Exception e) {
                AppHolder.getApp();
            }
        }

        // Random fallback used when no input part was available or hashing failed; it differs on
        // every call, so only the persisted value keeps the id stable.
        return UUID.randomUUID().toString().replace("-", "");
    }
}
