/*
 * Reads ROM identification once, when the class is loaded. Below API 26 it loads build.prop from
 * the system root directory into a Properties object. For the MIUI version name and the build
 * display id, the file value is used first, with android.os.SystemProperties.get, reached by
 * reflection, as the fallback. Both results are lower-cased, and either stays null when neither
 * source gives a value.
 */
package app.system;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Properties;

@SuppressLint("PrivateApi")
public final class RomInfo {
  public static final String[] meizuBrands = { "m9", "M9", "mx", "MX" };
  public static final String miuiVersion;
  public static final String displayId;
  /**
   * Lower-cased once, at class load, with the default locale.
   */
  public static final String brand = Build.BRAND.toLowerCase();

  static {
    Properties properties = new Properties();
    int sdkInt = Build.VERSION.SDK_INT;
    // From API 26 the file is not read, so both keys come only from SystemProperties.
    if (sdkInt < 26) {
      FileInputStream fileInputStream = null;
      try {
        fileInputStream = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
        properties.load(fileInputStream);
      } catch (Exception e) {
        // fall back to SystemProperties below
      } finally {
        if (fileInputStream != null) {
          try {
            fileInputStream.close();
          } catch (IOException iOException) {
            iOException.printStackTrace();
          }
        }
      }
    }
    String miuiVersionValue = null;
    String displayIdValue = null;
    try {
      // If this lookup fails, the outer catch leaves both results null even when build.prop had
      // them.
      Class<?> cls = Class.forName("android.os.SystemProperties");
      Method getMethod = cls.getDeclaredMethod("get", String.class);
      String miui_version_name_key = "ro.miui.ui.version.name";
      String miui_version_name_val = properties.getProperty(miui_version_name_key);
      if (miui_version_name_val == null) {
        try {
          miui_version_name_val = (String) getMethod.invoke(null, miui_version_name_key);
        } catch (Exception e) {
        }
      }
      // Lower-cases the value but keeps null, since calling toLowerCase on null would throw.
      miuiVersionValue = miui_version_name_val != null ? miui_version_name_val.toLowerCase() : miui_version_name_val;
      String display_id_key = "ro.build.display.id";
      String display_id_val = properties.getProperty(display_id_key);
      if (display_id_val == null) {
        try {
          display_id_val = (String) getMethod.invoke(null, display_id_key);
        } catch (Exception e) {
        }
      }
      displayIdValue = display_id_val != null ? display_id_val.toLowerCase() : display_id_val;
    } catch (Exception e) {
    }
    // Assigned after the try, so each static final field gets exactly one assignment on every
    // path.
    miuiVersion = miuiVersionValue;
    displayId = displayIdValue;
  }
}
