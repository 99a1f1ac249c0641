/*
 * Sets storyRetrieveStatus to 1 and writes each item's createTime into date_taken on the media
 * rows whose full_path equals the item's path. The statement is compiled once and rebound for
 * every item, and the task returns the summed count of changed rows as an Integer. Unlike the
 * id-based update, it does not filter by privacy or type.
 */
package app.story;

import sqlite.HiddenListener;

import android.content.Context;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import com.selvovan.room.bean.story.PictureSignature;

public final class StoryTransactionUpdateTask implements Callable {
    public final PictureSignatureBatch repository;
    public final Context context;
    public final List mediaList;

    public StoryTransactionUpdateTask(PictureSignatureBatch repository, Context context, List mediaList) {
        this.repository = repository;
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public final Object call() {
        PictureSignatureBatch b = this.repository;
        Context ctx = this.context;
        HiddenListener stmt = b.repository.compileStatement(ctx, "UPDATE media SET storyRetrieveStatus = 1, date_taken = ? WHERE full_path = ?");
        int updated = 0;
        Iterator it = this.mediaList.iterator();
        while (it.hasNext()) {
            PictureSignature m = (PictureSignature) it.next();
            stmt.bindLong(1, m.createTime);
            stmt.bindString(2, m.mediumPath);
            // If one path matches several rows, each of them is counted, so the total can exceed
            // the list size.
            updated += stmt.executeUpdateDelete();
        }
        return updated;
    }
}
