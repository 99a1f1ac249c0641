/*
 * Reads, writes and lists report files under the directories held by a MoveFilter, using UTF-8
 * throughout. listAllReports merges priority, regular and native report files in a fixed order.
 * listSessionIds lists session folder names in reverse order. writeEvent stores each serialized
 * event in its own file in a session folder, then trims that folder to the event limit from the
 * current settings.
 */
package crashlytics2;

import app.compat.SqlBuilder;
import app.dispatch6.MultiTypeComparator;
import app.dispatch6.MultiTypeFileFilter;
import app.dispatch6.MultiTypeHandler;

import androidx.compose.ui.node.v_2;

import crashlogging.ReportLogger;
import crashmodel.CrashReport;
import crashserialization.ReportJsonTransform;
import crashsettings.Settings;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class ReportFileStore {
    public static final Charset UTF8 = Charset.forName("UTF-8");
    public static final int MAX_RETAINED_FILES = 15;
    public static final ReportJsonTransform serializer = new ReportJsonTransform();
    public static final MultiTypeComparator fileComparator = new MultiTypeComparator(3);
    public static final MultiTypeHandler reverseComparator = new MultiTypeHandler(2);
    public final ReportLogger logger;
    /**
     * Supplies the sequence number in event file names. It starts at zero for each new store.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final MoveFilter paths;
    public final com.google.firebase.crashlytics.internal.settings.a_2 settings;

    public ReportFileStore(MoveFilter paths, com.google.firebase.crashlytics.internal.settings.a_2 settings, ReportLogger logger) {
        this.paths = paths;
        this.settings = settings;
        this.logger = logger;
    }

    public static void deleteFiles(List list) {
        for (File item : (List<File>) list) {
            item.delete();
        }
    }

    /**
     * Reads the whole file into memory in 8 KB chunks and decodes it as UTF-8. The loop stops when
     * read returns 0 or -1, and try-with-resources closes the stream even on error.
     */
    public static String readFile(File file) throws IOException {
        byte[] temp = new byte[8192];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (FileInputStream input = new FileInputStream(file)) {
            do {
                int count = input.read(temp);
                if (count <= 0) break;
                bos.write(temp, 0, count);
            } while (true);
        }
        return new String(bos.toByteArray(), UTF8);
    }

    public static void writeFile(File file, String content) throws IOException {
        // Overwrites any existing file. Try-with-resources closes the writer, and with it the file
        // stream.
        try (OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(file), UTF8)) {
            writer.write(content);
        }
    }

    public final ArrayList listAllReports() {
        MoveFilter files = this.paths;
        ArrayList reports = new ArrayList();
        reports.addAll(MoveFilter.safeArrayToList(files.priorityReportsDir.listFiles()));
        reports.addAll(MoveFilter.safeArrayToList(files.reportsDir.listFiles()));
        MultiTypeComparator comparator = fileComparator;
        // Priority and regular reports are sorted together with the shared comparator. Native
        // reports, sorted the same way, always come after them.
        Collections.sort(reports, comparator);
        List nativeReports = MoveFilter.safeArrayToList(files.nativeReportsDir.listFiles());
        Collections.sort(nativeReports, comparator);
        reports.addAll(nativeReports);
        return reports;
    }

    public final NavigableSet listSessionIds() {
        // Names are ordered as strings and the view is reversed, so "b" comes before "a".
        return new TreeSet(MoveFilter.safeArrayToList(this.paths.sessionsDir.list())).descendingSet();
    }

    public final void writeEvent(CrashReport.Session.Event event, String sessionId, boolean isFinal) {
        MoveFilter files = this.paths;
        Settings.SessionData sessionData = this.settings.b().sessionData;
        String json = ReportJsonTransform.JSON_ENCODER.encode(event);
        // The name is built from "event", the counter zero-padded to ten digits, and "_" when
        // isFinal. A counter value of 4 formats as "0000000004", and the padding keeps string
        // order equal to numeric order.
        String eventName = SqlBuilder.concat("event", String.format(Locale.US, "%010d", Integer.valueOf(this.eventCounter.getAndIncrement())), isFinal ? "_" : "");
        try {
            // A failed write is ignored, and trimming still runs.
            writeFile(files.getSessionFile(sessionId, eventName), json);
        } catch (IOException unused) {
        }
        MultiTypeFileFilter filter = new MultiTypeFileFilter(1);
        File dir = new File(files.sessionsDir, sessionId);
        dir.mkdirs();
        List eventFiles = MoveFilter.safeArrayToList(dir.listFiles(filter));
        // This sort decides which files count as surplus, because trimming deletes from the front
        // of the list.
        Collections.sort(eventFiles, new v_2(1));
        int count = eventFiles.size();
        // Delete the surplus event files beyond the configured limit.
        for (Object file : eventFiles) {
            // Example: with maxEvents 8 and 10 files, the first two in sorted order are deleted
            // and the loop stops at 8.
            if (count <= sessionData.maxEvents) {
                break;
            }
            MoveFilter.deleteFile((File) file);
            count--;
        }
    }
}
