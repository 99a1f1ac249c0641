/*
 * Builds and shows custom-view toasts and suppresses repeats of the same message. A static
 * Application, found through ActivityThread reflection when not set, backs every view and
 * measurement. showToastWithOffset skips empty text or text whose record in recentToasts has not
 * yet expired, then records the new toast and clears the record when it hides, using
 * Toast.Callback from API 30 and a reflected handler hook below that. showShortToast builds a
 * plain text toast with no deduplication.
 */
package messaging2;

import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.content.res.AppCompatResources;
import fonts.FontLoader;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Objects;

public final class ToastUtil {

    /**
     * Cached on first lookup by findApplication and reused by getApplication.
     */
    public static Application application = null;

    /**
     * Entries compare by message only; showToastWithOffset adds one only after isRecentlyShown
     * found no live match, removing an expired match first.
     */
    public static final ArrayList<ToastRecord> recentToasts = new ArrayList<>();

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP; the result is truncated to whole pixels before
     * returning as a float, so 6.5 px becomes 6.0.
     */
    public static float dpToPx(float dp) {
        return (int) TypedValue.applyDimension(1, dp, getApplication().getResources().getDisplayMetrics());
    }

    public static MaxSizeFrameLayout createToastView(String str) {
        int radiusPx = (int) dpToPx(6.0f);
        float radius = radiusPx;
        float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};

        // RoundRectShape takes eight radii, an x and y pair per corner, so all four corners share
        // the radius and no inner cutout is drawn.
        ShapeDrawable shapeDrawable = new ShapeDrawable(new RoundRectShape(radii, null, null));

        shapeDrawable.getPaint().setColor(Color.argb(225, 240, 240, 240));
        shapeDrawable.getPaint().setStyle(Paint.Style.FILL);
        shapeDrawable.getPaint().setAntiAlias(true);
        // Flag value 1 is Paint.ANTI_ALIAS_FLAG, and setFlags replaces all flags with it.
        shapeDrawable.getPaint().setFlags(1);

        MaxSizeFrameLayout maxSizeFrameLayout = new MaxSizeFrameLayout(getApplication());
        maxSizeFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
        // Caps the toast 40 dp narrower than the screen width in pixels.
        float screenWidth = getScreenWidth(getApplication()) - dpToPx(40.0f);
        maxSizeFrameLayout.setMaxWidth(screenWidth);
        maxSizeFrameLayout.setPadding((int) dpToPx(16.0f), (int) dpToPx(10.0f), (int) dpToPx(16.0f), (int) dpToPx(10.0f));

        maxSizeFrameLayout.setBackground(shapeDrawable);

        TextView textView = new TextView(getApplication());
        // 8388611 is Gravity.START; text direction 5 is locale-based and text alignment 5 is view
        // start.
        textView.setGravity(8388611);
        textView.setTextDirection(5);
        textView.setTextAlignment(5);

        Application app = application;
        if (app == null) {
            app = findApplication();
        }

        textView.setTypeface(FontLoader.load(R.font.kufi, app));

        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        textView.setTextSize(15.0f);
        textView.setText(str);
        textView.setLineSpacing((int) dpToPx(4.0f), 1.0f);

        textView.setTextColor(Color.BLACK);

        maxSizeFrameLayout.addView(textView);

        return maxSizeFrameLayout;
    }

    public static MaxSizeFrameLayout createIconToastView(String str) {
        MaxSizeFrameLayout maxSizeFrameLayout = new MaxSizeFrameLayout(getApplication());
        // The height here is screen width minus 40 dp in pixels, the same value used as the max
        // width below.
        maxSizeFrameLayout.setLayoutParams(new ViewGroup.LayoutParams(-2, getScreenWidth(getApplication()) - (int) TypedValue.applyDimension(1, 40.0f, getApplication().getResources().getDisplayMetrics())));
        maxSizeFrameLayout.setPadding((int) dpToPx(16.0f), (int) dpToPx(10.0f), (int) dpToPx(16.0f), (int) dpToPx(10.0f));

        maxSizeFrameLayout.setBackgroundResource(R.drawable.toast_bg);

        float screenWidth = getScreenWidth(getApplication()) - dpToPx(40.0f);
        maxSizeFrameLayout.setMaxWidth(screenWidth);

        TextView textView = new TextView(getApplication());
        textView.setMaxLines(3);

        Application app = application;
        if (app == null) {
            app = findApplication();
        }

        textView.setTypeface(FontLoader.load(R.font.kufi, app));

        textView.setLayoutParams(new FrameLayout.LayoutParams(-2, -2));
        // 16 is Gravity.CENTER_VERTICAL, aligning the text with the icon.
        textView.setGravity(16);
        textView.setTextSize(13.0f);
        textView.setText(str);
        textView.setLineSpacing((int) dpToPx(4.0f), 1.0f);

        textView.setTextColor(Color.WHITE);
        // Rounds 8 dp to the nearest pixel: density 1.33 gives 10.64, plus 0.5 is 11.14, truncated
        // to 11.
        textView.setCompoundDrawablePadding((int) ((getApplication().getResources().getDisplayMetrics().density * 8.0f) + 0.5f));

        Drawable drawable = null;
        try {
            // Picks the framework loader from API 24 and AppCompatResources below it.
            if (Build.VERSION.SDK_INT >= 24) {
                drawable = getApplication().getDrawable(R.drawable.ic_check_circle);
            } else {
                drawable = AppCompatResources.getDrawable(getApplication(), R.drawable.ic_check_circle);
            }
        } catch (Exception e) {
            Log.e("CompatUtil", "Error getting drawable", e);
        } catch (OutOfMemoryError e) {
            // drawable is already null, so no need to set again
        }

        // Set the bounds of the drawable
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        // Set the drawable as the compound drawable for the TextView
        textView.setCompoundDrawables(drawable, null, null, null);

        maxSizeFrameLayout.addView(textView);

        return maxSizeFrameLayout;
    }

    public static Application getApplication() {
        return (application != null) ? application : findApplication();
    }

    /**
     * Reflectively calls ActivityThread.currentApplication and caches the result; reflection
     * failures are printed and leave application null, so the next call tries again.
     */
    public static Application findApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication")
                        .invoke(null, null);
            } catch (IllegalAccessException | NoSuchMethodException | InvocationTargetException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return application;
    }

    public static int getScreenWidth(Application application) {
        // Returns 0 without an application, otherwise the x of the default display size in pixels.
        if (application == null) return 0;

        WindowManager windowManager = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();

        Point point = new Point();

        defaultDisplay.getSize(point);
        return point.x;
    }

    /**
     * One entry in recentToasts: the message, how many milliseconds it counts as showing, and when
     * it was last shown on the elapsedRealtime clock.
     */
    public static final class ToastRecord {
        public final String message;
        public final int duration;
        public long shownAtMs;

        public ToastRecord(String message, int duration) {
            this.message = message;
            this.duration = duration;
            this.shownAtMs = SystemClock.elapsedRealtime();
        }

        /**
         * Equality and hash use message only, so a probe record built with duration 0 finds or
         * removes the stored entry for the same text.
         */
        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            ToastRecord toastRecord = (ToastRecord) obj;
            return Objects.equals(this.message, toastRecord.message);
        }

        @Override
        public final int hashCode() {
            return Objects.hash(this.message);
        }
    }

    public static void trackToast(Toast toast, String message) {
        // Example: a short toast recorded at 10000 ms stays recent while elapsed time is at most
        // 12000.
        int duration = (toast.getDuration() == Toast.LENGTH_LONG) ? 3500 : 2000;
        ToastRecord toastRecord = new ToastRecord(message, duration);

        recentToasts.add(toastRecord);

        // From API 30 the public callback refreshes the shown time and clears the record on hide;
        // the return skips the reflective path.
        if (Build.VERSION.SDK_INT >= 30) {
            toast.addCallback(new Toast.Callback() {
                @Override
                public final void onToastShown() {
                    toastRecord.shownAtMs = SystemClock.elapsedRealtime();
                }

                @Override
                public final void onToastHidden() {
                    removeRecent(message);
                }
            });
            return;
        }

        // Below API 30 the same work goes through the reflected handler; when the hook cannot be
        // installed the record is removed at once so it does not block later toasts.
        boolean hooked = hookToastCallback(toast, new ToastCallback() {
            @Override
            public void onShown() {
                toastRecord.shownAtMs = SystemClock.elapsedRealtime();
            }

            @Override
            public void onHidden() {
                removeRecent(message);
            }
        });

        if (!hooked) {
            removeRecent(message);
        }
    }

    public static boolean isRecentlyShown(String str) {
        ArrayList<ToastRecord> arrayList = recentToasts;
        int index = arrayList.indexOf(new ToastRecord(str, 0));

        if (index > -1) {
            ToastRecord toastRecord = arrayList.get(index);
            // A record is live through shownAtMs plus duration inclusive and is removed here once
            // past it, so expiry happens on lookup; shown at 10000 with 2000, a check at 12001
            // returns false and removes it.
            if (toastRecord.shownAtMs + toastRecord.duration < SystemClock.elapsedRealtime()) {
                arrayList.remove(index);

                return false;
            }

            return true;
        }

        return false;
    }

    public static void removeRecent(String str) {
        recentToasts.remove(new ToastRecord(str, 0));
    }

    public static void showShortToast(String s) {
        try {
            Toast toast = new Toast(getApplication());

            hookToastCallback(toast, null);

            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

            toast.setView(createToastView(s));

            toast.show();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } catch (Throwable ignored) {
            }
        }
    }

    public static void showToastWithOffset(int y, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        // A message still within its recorded window is dropped; an expired one is cleared by
        // isRecentlyShown and shown again.
        if (isRecentlyShown(message)) {
            return;
        }

        try {
            Toast toast = new Toast(getApplication());
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, y);
            toast.setView(createIconToastView(message));
            trackToast(toast, message);
            toast.show();
        } catch (Throwable th) {
        }
    }

    // Below API 33, replaces the toast's internal handler via reflection with a wrapping SafeHandler.
    public static boolean hookToastCallback(Toast toast, ToastCallback callback) {
        try {
            if (Build.VERSION.SDK_INT >= 33) {
                return false;
            }
            // Reads Toast's private mTN object and its mHandler field; a missing field or refused
            // access lands in the catch and returns false, while a null mTN skips the swap but
            // still returns true.
            Field declaredField = Toast.class.getDeclaredField("mTN");
            declaredField.setAccessible(true);
            Object obj = declaredField.get(toast);
            if (obj != null) {
                Field handlerField = obj.getClass().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                // The SafeHandler receives the original handler and the callback, which is null
                // when called from showShortToast.
                handlerField.set(obj, new SafeHandler((Handler) handlerField.get(obj), callback));
            }
            return true;
        } catch (Throwable unused) {
            return false;
        }
    }
}
