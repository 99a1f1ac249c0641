/*
 * Switches status bar icons between light and dark. setLightStatusBar rebuilds the system UI flags
 * of the decor view, carrying over the fullscreen, hidden navigation and immersive bits already
 * set, and on MIUI v9 it also sets MIUI's own dark-mode flag. setMeizuDarkIcon and setMiuiDarkIcon
 * reach vendor fields and methods by reflection, and they return false when the window is null or
 * any reflective step throws.
 */
package app.system;

import android.annotation.TargetApi;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class StatusBarUtil {
  public static int mode;

  /**
   * <strong>高亮显示状态栏图标，深色</strong>
   */
  @TargetApi(23)
  public static void setLightStatusBar(Window window, boolean lightStatusBar) {
    // Without the light flag the base is LAYOUT_STABLE, so the light status bar bit is cleared;
    // any current flag not checked below is dropped.
    int flags = lightStatusBar ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
    flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_FULLSCREEN);
    flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    flags = addFlagIfSet(window, flags, View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    // For example, light true with FULLSCREEN and HIDE_NAVIGATION already set yields
    // LIGHT_STATUS_BAR | FULLSCREEN | HIDE_NAVIGATION.
    window.getDecorView().setSystemUiVisibility(flags);
    // Compared against the lower-cased value from RomInfo; a null version simply fails equals.
    if ("v9".equals(RomInfo.miuiVersion)) setMiuiDarkIcon(window, lightStatusBar);
  }

  /**
   * <strong>MEIZU_FLAG_DARK_STATUS_BAR_ICON</strong>
   */
  public static boolean setMeizuDarkIcon(Window window, boolean dark) {
    if (window != null) {
      // The standard flags are applied first, then the vendor bit.
      setLightStatusBar(window, dark);
      WindowManager.LayoutParams lp;
      try {
        lp = window.getAttributes();
        Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
        Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
        darkFlag.setAccessible(true);
        meizuFlags.setAccessible(true);
        int bit = darkFlag.getInt(null);
        int value = meizuFlags.getInt(lp);
        // Sets or clears only this bit: with bit 4 and flags 1, dark gives 5 and light gives 1.
        if (dark) value |= bit;
        else value &= ~bit;
        meizuFlags.setInt(lp, value);
        // The changed LayoutParams take effect only once they are written back to the window.
        window.setAttributes(lp);
        return true;
      } catch (Exception e) {
      }
    }
    return false;
  }

  /**
   * <strong>通过反射实现（直接找到已经存在的方法）miui状态栏黑色字体</strong>
   */
  public static boolean setMiuiDarkIcon(Window window, boolean darkmode) {
    if (window != null) {
      Class<? extends Window> clazz = window.getClass();
      try {
        int darkModeFlag = 0;
        Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
        Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
        // The field is static, so the object passed to getInt is ignored.
        darkModeFlag = field.getInt(layoutParams);
        Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
        // setExtraFlags takes a value and a mask: passing the flag as the value sets it, and
        // passing 0 clears it.
        if (darkmode) {
          extraFlagField.invoke(window, darkModeFlag, darkModeFlag);//黑色字体
        } else {
          extraFlagField.invoke(window, 0, darkModeFlag);//清除黑色字体
        }
        return true;
      } catch (Exception e) {
      }
    }
    return false;
  }

  /**
   * Adds valueToCheck to flag only when all of its bits are already set on the decor view;
   * otherwise flag is returned unchanged.
   */
  public static int addFlagIfSet(Window window, int flag, int valueToCheck) {
    if ((window.getDecorView().getSystemUiVisibility() & valueToCheck) == valueToCheck) flag |= valueToCheck;
    return flag;
  }
}
