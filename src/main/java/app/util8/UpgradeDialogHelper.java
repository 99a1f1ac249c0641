/*
 * A two-slot holder whose head and tail take a different role depending on which methods are used.
 * They can hold a file channel and its lock, the ends of a synchronized singly linked queue of
 * QueueNode, a WorkManager database for tag lookups, a bitmap pool and encoder, or an AppContext.
 * Every method casts head and tail to the types its own role expects, so each instance must stay
 * in one role. The queue methods share the instance monitor, so enqueue wakes threads waiting in
 * pollBlocking.
 */
package app.util8;

import app.dispatch7.ResourceHolder;
import app.image.bitmap.BitmapEncoder;
import app.image.bitmap.BitmapResource;
import app.image.codec.DecodeOptions;
import app.image.codec.ResourceEncoder;
import app.image.pool.BitmapPool;
import app.misc.QueueNode;
import app.work.ops.AppContext;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.EncodeStrategy;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;

public class UpgradeDialogHelper implements ResourceEncoder {
    public Object head;
    public Object tail;

    public UpgradeDialogHelper(Object obj, Object obj2) {
        this.head = obj;
        this.tail = obj2;
    }

    /**
     * Opens or creates a lock file in the app's files directory and blocks until it holds an
     * exclusive lock, so only one process at a time gets past this call. If this process already
     * holds the lock, OverlappingFileLockException is caught instead of blocking. On any failure,
     * whatever was acquired is released and null returned, so callers must check for null and call
     * release when done.
     */
    public static UpgradeDialogHelper createCrossProcessLock(Context context) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), "generatefid.lock"), "rw").getChannel();
            lock = channel.lock();
            return new UpgradeDialogHelper(channel, lock);
        } catch (Error | IOException | OverlappingFileLockException th) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", th);
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException unused) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException unused) {
                }
            }
            return null;
        }
    }

    /**
     * Head and tail are null together only when the queue is empty, so a head without a tail
     * breaks that rule. notifyAll wakes pollBlocking callers.
     */
    public synchronized void enqueue(QueueNode node) {
        QueueNode tailNode = (QueueNode) this.tail;
        if (tailNode != null) {
            tailNode.next = node;
            this.tail = node;
        } else {
            if (((QueueNode) this.head) != null) {
                throw new IllegalStateException("Head present, but no tail");
            }
            this.tail = node;
            this.head = node;
        }
        notifyAll();
    }

    @Override
    public EncodeStrategy getEncodeStrategy(DecodeOptions decodeOptions) {
        return EncodeStrategy.TRANSFORMED;
    }

    public ArrayList getTagsForWorkSpec(String str) {
        RoomSQLiteQuery query = RoomSQLiteQuery.Companion.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1);
        // A null id binds SQL NULL, which '=' never matches, so the list comes back empty.
        if (str == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, str);
        }
        WorkDatabase_Impl database = (WorkDatabase_Impl) this.head;
        // Room's check that this blocking query is not run inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, query, false);
        try {
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                arrayList.add(cursor.getString(0));
            }
            return arrayList;
        } finally {
            // Runs even if reading throws, so neither the cursor nor the pooled query leaks.
            cursor.close();
            query.release();
        }
    }

    @Override
    public boolean encode(Object obj, File file, DecodeOptions decodeOptions) {
        // Takes the bitmap from the drawable in the resource, wraps it with the pool held in head,
        // and lets the BitmapEncoder in tail write it to the file.
        Bitmap bitmap = ((BitmapDrawable) ((ResourceHolder) obj).get()).getBitmap();
        BitmapPool bitmapPool = (BitmapPool) this.head;
        BitmapResource bitmapResource = new BitmapResource(bitmapPool, bitmap);
        return ((BitmapEncoder) this.tail).encode(bitmapResource, file, decodeOptions);
    }

    public Object getResult(AppContext appContext) {
        return this.tail;
    }

    public Object runQuery(Object primary, Object secondary) {
        AppContext appContext = (AppContext) this.head;
        // Stores both arguments in the shared AppContext first; getResult then ignores its
        // argument and returns tail.
        appContext.first = primary;
        appContext.second = secondary;
        return getResult((AppContext) this.head);
    }

    public synchronized QueueNode poll() {
        QueueNode node;
        node = (QueueNode) this.head;
        // Removing the last node also clears tail, which keeps enqueue's rule that head and tail
        // are null together.
        if (node != null && (this.head = node.next) == null) {
            this.tail = null;
        }
        return node;
    }

    // Waits up to one second for an item when the queue is empty.
    public synchronized QueueNode pollBlocking() throws InterruptedException {
        if (((QueueNode) this.head) != null) {
        } else {
            wait(1000L);
        }
        // The wait can end by timeout or wakeup with nothing queued, so this may still return
        // null.
        return poll();
    }

    /**
     * Only for instances from createCrossProcessLock: the lock is released before its channel is
     * closed, and an IOException is logged, not thrown.
     */
    public void release() {
        try {
            ((FileLock) this.tail).release();
            ((FileChannel) this.head).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    public UpgradeDialogHelper() {}
}
