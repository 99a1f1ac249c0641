/*
 * Logging and device-probe helpers. getVersionCode reads the package version code and keeps it in
 * a static cache. isMiui reads the MIUI version name first through a getprop process and then
 * through SystemProperties, and stores a 0 or 1 flag under "miui_type". The three log methods send
 * a message to LogUtils and to the crash reporter. They catch Exception and OutOfMemoryError, so
 * logging never passes those on to the caller.
 */
package gallery.hidepictures.photovault.lockgallery.media.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import crash.CrashReporter;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.filecheck.helpers.AppSettings;

import app.settings.PinnedFolders;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;

public final class DebugLog {
	/**
	 * Zero means "not yet read". A failed lookup also returns zero, so the next call tries the
	 * package manager again.
	 */
	public static volatile int cachedVersionCode;

	public static int getVersionCode(Context context) {
		int i = cachedVersionCode;
		if (i != 0) {
			return i;
		}
		try {
			// Asks the package manager about this app's own package. Flags 0 request no extra
			// package data.
			int i2 = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			cachedVersionCode = i2;
			return i2;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	// Reads the MIUI version via getprop, falling back to SystemProperties, and stores the result.
	public static boolean isMiui(Context context) {
		try {
			// Default used when getprop prints nothing and the reflection lookup fails. It does
			// not start with "V12", so that path ends in false.
			String property = "2.1.9";
			BufferedReader bufferedReader = null;
			String str = null;
			Process exec = null;
			try {
				// The first line of the command's output is the version name. A null line means no
				// output, which sends the method to the reflection fallback below.
				exec = Runtime.getRuntime().exec("getprop ro.miui.ui.version.name");
				bufferedReader = new BufferedReader(new InputStreamReader(exec.getInputStream()), 1024);
				String readLine = bufferedReader.readLine();
				bufferedReader.close();
				try {
					bufferedReader.close();
				} catch (IOException e4) {
					e4.printStackTrace();
				}
				str = readLine;
			} catch (IOException e5) {
				e5.printStackTrace();
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
			} catch (Throwable th) {
				if (bufferedReader != null) {
					try {
						bufferedReader.close();
					} catch (IOException e2) {
						e2.printStackTrace();
					}
				}
				throw th;
			} finally {
				if (exec != null) {
					exec.destroy();
				}
			}
			if (str == null) {
				try {
					Class<?> cls = Class.forName("android.os.SystemProperties");
					// SystemProperties.get is static, so the receiver passed to invoke is ignored.
					// It can return an empty string, which is then treated as "not MIUI".
					str = (String) cls.getDeclaredMethod("get", String.class).invoke(cls, "ro.miui.ui.version.name");
					property = str;
				} catch (ClassNotFoundException e6) {
					e6.printStackTrace();
				} catch (NoSuchMethodException e7) {
					e7.printStackTrace();
				} catch (IllegalAccessException e8) {
					e8.printStackTrace();
				} catch (InvocationTargetException e9) {
					e9.printStackTrace();
				}
			} else {
				property = str;
			}
			boolean empty = TextUtils.isEmpty(property);
			AppSettings.Factory settingsFactory = AppSettings.factory;
			// Returns true only for a non-empty version whose upper-cased form starts with "V12"
			// on a manufacturer equal to "xiaomi" in any case. For example "v12.5" on "Xiaomi"
			// gives true, and "V11" gives false.
			if (empty || !Build.MANUFACTURER.equalsIgnoreCase("xiaomi") || !property.toUpperCase().startsWith("V12")) {
				// The factory instance is requested before each write, and its return value is not
				// kept.
				settingsFactory.getInstance(context);
				PinnedFolders.putInt(0, "miui_type");
				return false;
			}
			settingsFactory.getInstance(context);
			PinnedFolders.putInt(1, "miui_type");
			return true;
		} catch (Throwable th3) {
			// Rethrows any Throwable unchanged, including checked exceptions that this method does
			// not declare.
			throw rethrowUnchecked(th3);
		}
	}

	/**
	 * Writes the message as an error through LogUtils and also adds it to the crash reporter's
	 * log.
	 */
	public static void logError(String str) {
		try {
			LogUtils.logError(str);
			CrashReporter.getInstance().log(str);
		} catch (Exception | OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	public static void logAndSave(String str, boolean z) {
		try {
			LogUtils.log(str);
			CrashReporter.getInstance().log(str);
			// When z is true, the message is also passed to LogUtils.info with the application
			// context.
			if (z) {
				App app = App.instance;
				LogUtils.info(App.AppUtils.getAppContext(), str);
			}
		} catch (Exception | OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * Forwards to the crash reporter only while App.isDebugMode is true.
	 */
	public static void logIfDebug(String str) {
		try {
			if (App.isDebugMode) {
				CrashReporter.getInstance().log(str);
			}
		} catch (Exception | OutOfMemoryError e) {
			e.printStackTrace();
		}
	}

	/**
	 * The generic cast lets a checked Throwable escape without a throws clause. The method always
	 * throws and never returns, and the RuntimeException return type only lets callers write
	 * "throw rethrowUnchecked(...)".
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
