/*
 * Helpers for okhttp task-runner logging. logFine writes one FINE-level line made of the queue
 * name, a padded detail label and the task name. formatDuration rounds a nanosecond count to the
 * nearest whole unit and returns it as a six-character, right-aligned string.
 */
package app.logging2;

import app.callbacks.TaggedDispatcher;

import java.util.Arrays;

import okhttp3.internal.concurrent.Task;
import okhttp3.internal.concurrent.TaskQueue;
import okhttp3.internal.concurrent.TaskRunner;

import org.jetbrains.annotations.NotNull;

public final class LogUtils {

    public static final void logFine(Task task, TaskQueue record, String details) {
        // "%-22s" left-aligns the detail in at least 22 characters, so task names line up across
        // lines; the Arrays.copyOf call only wraps the varargs.
        String message = record.getName$okhttp() + " " + String.format("%-22s", Arrays.copyOf(new Object[]{details}, 1)) + ": " + task.getName();
        TaskRunner.Companion.getLogger().fine(message);

    }

    // Rounds a nanosecond duration to s, ms or µs and right-aligns it in six characters.
    @NotNull
    public static final String formatDuration(long ns) {


        String result;
        {
            long ms;
            // Java division truncates toward zero, so negative values subtract half a unit and
            // positive ones add it; both round half away from zero. Example: -1_500 ns gives
            // (-1_500 - 500) / 1_000 = -2 µs.
            if (ns <= -999_500_000L) {
                ms = (ns - 500_000_000) / 1_000_000_000;
                StringBuilder sb = new StringBuilder();
                result = TaggedDispatcher.appendLongThenString(sb, ms, " s ");
            } else if (ns <= -999_500L) {
                ms = (ns - 500_000) / 1_000_000;
                StringBuilder sb = new StringBuilder();
                result = TaggedDispatcher.appendLongThenString(sb, ms, " ms");
            } else if (ns <= 0L) {
                ms = (ns - 500L) / 1_000L;
                StringBuilder sb = new StringBuilder();
                result = TaggedDispatcher.appendLongThenString(sb, ms, " µs");
            } else if (ns < 999_500L) {
                ms = (ns + 500L) / 1_000L;
                StringBuilder sb = new StringBuilder();
                result = TaggedDispatcher.appendLongThenString(sb, ms, " µs");
            } else if (ns < 999_500_000L) {
                ms = (ns + 500_000L) / 1_000_000L;
                StringBuilder sb = new StringBuilder();
                result = TaggedDispatcher.appendLongThenString(sb, ms, " ms");
            } else {
                ms = (ns + 500_000_000L) / 1_000_000_000L;
                StringBuilder sb = new StringBuilder();
                // The " s " suffix has a trailing space so every unit suffix is three characters
                // wide.
                result = TaggedDispatcher.appendLongThenString(sb, ms, " s ");
            }

        }

        // Pads on the left to six characters, for example "2 ms" becomes "  2 ms"; longer strings
        // are not cut.
        return String.format("%6s", Arrays.copyOf(new Object[]{result}, 1));
    }
}
