/*
 * Keeps one shared, lazily created registry holding four public lists: two of ThumbnailItem, one
 * of strings and one of plain objects. getInstance publishes it through the volatile instance
 * field with double-checked locking.
 */
package app.pending;

import gallery.hidepictures.photovault.lockgallery.ss.models.ThumbnailItem;

import java.util.ArrayList;

public final class ItemRegistry {

    public volatile static ItemRegistry instance;
    public final ArrayList<ThumbnailItem> activeItems = new ArrayList();
    public final ArrayList<ThumbnailItem> queuedItems = new ArrayList();

    public final ArrayList<String> tags = new ArrayList();
    public final ArrayList<Object> items = new ArrayList();

    public ItemRegistry() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }


    public static ItemRegistry getInstance() {
        if (instance == null) {
            synchronized (ItemRegistry.class) {
                // The second null check, made inside the lock, stops a thread that waited on the
                // lock from replacing an instance another thread has just created.
                if (instance == null) instance = new ItemRegistry();
            }
        }
        return instance;
    }



}
