/*
 * Static one-line wrappers that forward each call straight to a platform or library method and
 * return its result unchanged. They cover the device-protected storage context, the UTC ICU time
 * zone, locale lists, storage volumes, HDR capabilities, the app data directory, comparators,
 * collectors, streams, and the multi-window and picture-in-picture state of the player screen. No
 * state is held and no method calls another, so they can be used in any order.
 */
package app.dispatch6;

import android.content.Context;
import android.icu.util.TimeZone;
import android.os.LocaleList;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.Display;

import java.util.function.Consumer;

import com.lanbetec.photoeditor.adjust.localAdjust.ShapeKeyExtractor;

import gallery.hidepictures.photovault.lockgallery.App;
import gallery.hidepictures.photovault.lockgallery.screens.activities.PlayerActivity;

import java.io.File;
import java.util.Comparator;
import java.util.Locale;
import java.util.function.BinaryOperator;
import java.util.function.Function;
import java.util.stream.Collector;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

public final class DeviceLayoutChecker {
    public static Context getDeviceProtectedContext(Context context) {
        // The returned context reads and writes files in device-protected storage, which is
        // available before the user unlocks the device.
        return context.createDeviceProtectedStorageContext();
    }

    public static TimeZone getUtcTimeZone() {
        return TimeZone.getTimeZone("UTC");
    }

    public static LocaleList parseLocaleList(String str) {
        // Expects comma-separated BCP 47 language tags.
        return LocaleList.forLanguageTags(str);
    }

    public static StorageVolume getStorageVolume(StorageManager storageManager, File file) {
        return storageManager.getStorageVolume(file);
    }

    public static Display.HdrCapabilities getHdrCapabilities(Display display) {
        return display.getHdrCapabilities();
    }

    public static File getAppDataDir(App context) {
        return context.getDataDir();
    }

    public static Comparator comparingLong(ShapeKeyExtractor keyExtractor) {
        // ShapeKeyExtractor is passed where a ToLongFunction is expected, so it must implement
        // that interface; the raw comparator orders elements by the extracted long, ascending.
        return Comparator.comparingLong(keyExtractor);
    }

    public static Locale.Category getFormatCategory() {
        return Locale.Category.FORMAT;
    }

    public static Collector collectorOf(java.util.function.Supplier supplier, java.util.function.BiConsumer accumulator, BinaryOperator combiner, Function finisherFunction, Collector.Characteristics[] characteristicsArr) {
        // Because the types are raw, supplier, accumulator, combiner and finisher are not checked
        // against each other here, so a mismatch surfaces only as a ClassCastException when the
        // collector runs.
        return Collector.of(supplier, accumulator, combiner, finisherFunction, characteristicsArr);
    }

    public static Collector toMapCollector(Function keyMapper, Function valueMapper, BinaryOperator mergeFunction, java.util.function.Supplier mapSupplier) {
        // Duplicate keys go to mergeFunction instead of throwing, and the result map comes from
        // mapSupplier.
        return Collectors.toMap(keyMapper, valueMapper, mergeFunction, mapSupplier);
    }

    public static IntStream charsStream(CharSequence charSequence) {
        // Yields UTF-16 char values widened to int, so a surrogate pair gives two elements, not
        // one code point.
        return charSequence.chars();
    }

    public static Stream peekStream(Stream stream, Consumer consumer) {
        // peek is lazy: consumer runs only when a terminal operation pulls elements through the
        // returned stream.
        return stream.peek(consumer);
    }

    public static boolean isLocaleListEmpty(LocaleList localeList) {
        return localeList.isEmpty();
    }

    public static boolean isInMultiWindow(PlayerActivity playerActivity) {
        // Reports the activity's windowing mode at the moment of the call, so the value can change
        // on later calls.
        return playerActivity.isInMultiWindowMode();
    }

    public static boolean isInPictureInPicture(PlayerActivity playerActivity) {
        return playerActivity.isInPictureInPictureMode();
    }
}
