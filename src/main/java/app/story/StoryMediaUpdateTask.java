/*
 * Runs one compiled UPDATE over every PictureSignature in mediaList. Each update sets
 * storyRetrieveStatus and date_taken on the row with the item's medium id, but only if that row is
 * not private and its type is in the supported list. The task counts the rows it changed and
 * collects the items whose update matched no row but that carry a non-empty path. It returns both
 * as a Pair of the total count and that list. The statement is closed in finally, so it is
 * released on the normal return and also when an unchecked error escapes.
 */
package app.story;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Context;
import android.database.SQLException;

import com.lanbetec.photo.component.artificial.story.PictureStoryManager;
import com.lanbetec.photo.component.artificial.story.process.processor.DetectProcessor;

import com.selvovan.room.bean.story.PictureSignature;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.Callable;

import kotlin.Pair;
import kotlin.collections.q;

import app.codec.SwitchAdapter;

import storage.StoryRepository;

public final class StoryMediaUpdateTask implements Callable {
    public final PictureSignatureBatch repository;
    public final Context context;
    public final ArrayList mediaList;

    public StoryMediaUpdateTask(PictureSignatureBatch repository, Context context, ArrayList mediaList) {
        this.repository = repository;
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public final Object call() {
        int updated = 0;
        ArrayList invalid = new ArrayList();
        // The supported types are placed inside the IN clause as literal SQL text, not bound, so
        // the statement has only three placeholders.
        String types = q.F(DetectProcessor.SUPPORTED_TYPES, ",", null, null, null, 62);
        StoryRepository db = this.repository.repository;
        Context ctx = this.context;
        SupportSQLiteStatement stmt = db.executeQuery(ctx, SwitchAdapter.concatThree("UPDATE media SET storyRetrieveStatus = ?, date_taken = ? WHERE id = ? AND is_private = 0 AND type in (", types, ")"));
        try {
        Iterator it = this.mediaList.iterator();
        while (true) {
            // This return is the only way out of the loop, and because it sits inside try, the
            // finally block still closes the statement.
            if (!it.hasNext()) return new Pair(updated, invalid);
            PictureSignature m = (PictureSignature) it.next();
            // A uid of -2 stores status 2 and any other uid stores 1. For example, a
            // screenshot-like item with uid -2 gets status 2, while uid 17 gets status 1.
            stmt.bindLong(1, m.getUid() == -2L ? 2L : 1L);
            stmt.bindLong(2, m.getCreateTime());
            stmt.bindLong(3, m.getMediumId());
            int rows = 0;
            // A SQLException on one item is logged and leaves rows at 0, so the loop goes on to
            // the next item instead of aborting the batch.
            try {
                rows = stmt.executeUpdateDelete();
            } catch (SQLException e) {
                PictureStoryManager psm = PictureStoryManager.instance;
                PictureStoryManager.logException("updateMediaByTransaction failed", e);
            }
            String path = m.mediumPath;
            if (rows > 0) {
                updated += rows;
            } else if (path.length() > 0) {
                invalid.add(m);
            }
            PictureStoryManager psm2 = PictureStoryManager.instance;
            // This message is written only while logging is enabled. It depends on the uid alone,
            // not on whether the update succeeded.
            if (PictureStoryManager.loggingEnabled && m.getUid() == -2L) {
                PictureStoryManager.logMessage("youwei", "path = " + path + " is invalid,maybe is a screenshot.");
            }
        }
        } finally {
            try {
                stmt.close();
            } catch (Exception ignored) {
                // Nothing further to release.
            }
        }
    }
}
