/*
 * Declares batch writes and reads over medium records: list status updates, deletes by id, path
 * updates, counts, recover pairs and move requests.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import app.model2.MoveRequest;
import app.model2.RecoverPair;

import java.util.ArrayList;
import java.util.List;

public interface MediumBatchWriter {
    int countByFolder(String s);
    void updateStatus(int val, List li);
    void deleteByIds(List<Long> i);
    List<RecoverPair> getRecoverPairs();
    MoveRequest getMoveRequest(String from, String to);
    void insertRecord(List<String> a, String b, boolean c, String d, long e, String f);
    List<String> getAllPaths();
    void updatePath(long id, String str);
    int countByPath(String s);
    /**
     * insertBatch returns a raw List while updateBatch returns nothing, so only inserts hand
     * results back.
     */
    List insertBatch(ArrayList li);
    void deleteById(long id);
    void updateBatch(ArrayList li);
    int count();
}
