/*
 * Declares more image-story data operations: inserting story info, deleting by a list of ids, and
 * lookups filtered by time range, name, type, text, limit or a SignatureQuery. The list lookups
 * return raw, untyped Lists, while loadLatestTimestamp gives a boxed Long and countByDate gives an
 * int count.
 */
package app.dispatch4;

import app.db.SignatureQuery;

import java.util.ArrayList;
import java.util.List;

public interface ImageStoryDao2 {
    void insertStoryInfo(String name, String filePath, String thumbnailPath, String subtitle);

    void deleteByIds(ArrayList<Integer> ids);

    List loadByDateRangeAndName(long startTime, long endTime, String name);

    Long loadLatestTimestamp();

    List loadByRange(long startTime, long endTime, long limit);

    List loadByTypeAndRange(int type, long startTime, long endTime);

    List loadByRangeAndName(long startTime, long endTime, long limit, String name);

    int countByDate(long startTime);

    List loadLatestBySignature(SignatureQuery signatureQuery);

    List loadBySignature(SignatureQuery signatureQuery);

    List loadAllBySignature(SignatureQuery signatureQuery);

    List loadByTextAndRange(String text, String range, long startTime, long endTime);
}
