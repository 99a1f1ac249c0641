/*
 * Declares access to stored Medium records: lookups by id, path, title, folder, album, date and
 * type, paged and feed queries, grouped and ranged summaries, counts, and inserts, updates and
 * deletes in single, list and whole-store form. Return types mix typed lists of Medium, FeedItem
 * and range or day beans with raw lists, so many result shapes are fixed only by the
 * implementation. Several queries take a SignatureQuery object instead of fixed parameters.
 */
package gallery.hidepictures.photovault.lockgallery.database.interfaces;

import async.SuspendCallback;
import app.model.group.DateRangeBean;
import app.model.group.DayBean;
import app.model.group.EveningBean;
import beans.RangeBean;
import beans.YearBean;
import entities.OrphanMedium;
import app.gallery.model.SizeCount;
import entities.UnclassifiedMedium;
import feed.FeedItem;
import gallery.hidepictures.photovault.lockgallery.ss.models.Medium;
import query.SignatureQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public interface MediaDao {
    /**
     * Several methods here, such as this one, return a raw List, so the element type is not
     * checked at compile time and callers must cast each element.
     */
    List findByFolder(String s);
    void deleteMedia(List<Medium> list);
    void insertRecord(String a, String b, String c, long d, long e, String f);
    List getIdsByFolder(String n);
    List<Medium> getUnsorted();
    List<RangeBean> getRanges();
    void clearCache();
    /**
     * Every count method here returns int, so a result above Integer.MAX_VALUE cannot be
     * expressed.
     */
    int countByFolder(String range);
    int countRecords();
    void updateFolderAndTitle(long a, String b, String c);
    void updateMedia(ArrayList list);
    List<Medium> getAllVisible();
    List<Medium> getDuplicates();
    List<RangeBean> getRangeBeans();
    List<Medium> getNonHidden();
    Medium findByPath(String p);
    void deleteByPath(String p);
    /**
     * Varargs insert: accepts zero or more Medium values, or an array, in one call.
     */
    void insert(Medium... media);
    List queryDetails(String a, int b, String c, String d, long e);
    List<Medium> getHidden();
    List<Medium> getFavorites();
    List getByIds(ArrayList list);
    int countTotal();
    List getPage(int l, long o);
    List<Medium> getRecent();
    List<Medium> getImages();
    List<Medium> getByParentPath(String s);
    void removeAll(ArrayList list);
    List getPageSorted(int l, long o);
    List<String> getNamesByFolder(String s);
    List<Medium> getVideos();
    List getByTypes(int a, List i);
    Medium getByIdOrNull(long id);
    int countByTitle(String t);
    int count();
    /**
     * Takes a SignatureQuery in place of fixed arguments; like the other SignatureQuery methods
     * here it returns a raw List.
     */
    List queryOrdered(SignatureQuery sql);
    List getByAlbumAndType(long a, String s);
    void updateTags(long a, String b, String c, String d, String e);
    List<Medium> getByPathPrefix(String s);
    void updateFullRecord(String t, String p, String f, String m);
    List<Medium> getDeleted();
    List<Long> getAllAlbumIds();
    void purge();
    List<Medium> getAllMedia();
    List queryByRange(SignatureQuery sql);
    List queryByFilter(SignatureQuery sql);
    List getAllTitles();
    List<String> getPathsByFolder(String s);
    List<Long> getAllIds();
    int countMedia();
    int countBetween(long a, long b);
    List queryByOrder(SignatureQuery sql);
    /**
     * insertMedia, saveAll and insertMedium all write Medium values; they differ here only in name
     * and arity.
     */
    void insertMedia(List<Medium> li);
    Medium getById(long id);
    Medium getByTitle(String t);
    void saveAll(List<Medium> li);
    /**
     * The only method here that takes a SuspendCallback and returns a plain Object; the caller
     * must cast or inspect the result itself.
     */
    Object upsertAll(ArrayList list, SuspendCallback callback);
    int countByAlbum(long id);
    List<DayBean> getEveningBeans();
    /**
     * Groups media in a map keyed by a long value; each key owns a list of Medium.
     */
    Map<Long, List<Medium>> getGroupedByDate();
    void setType(int a, String b);
    List<FeedItem> getFeedPage(long a, long b);
    List<Medium> getLatest();
    List<FeedItem> getFeedByFolderName(long a, String s, String b, String c);
    List<FeedItem> getFeedWindow(long a, long b);
    void deleteById(long id);
    List getByDateAndTitle(long d, String s);
    int countByDate(long l);
    List<RangeBean> getRangeList();
    List<RangeBean> getRangesAll();
    List getPageAfter(int l, long o);
    List<Medium> getByFolderName(String n);
    List<Medium> getByAlbumName(String s);
    List<Medium> getSimilar();
    List<DateRangeBean> getDateRangeBeans();
    int countByTypes(long a, List<Integer> i);
    List<UnclassifiedMedium> getUnclassified();
    List<FeedItem> getFeedFor(long a, String n, String b, String p);
    List findWithSort(SignatureQuery sql);
    List<Medium> getByDate(long d);
    int countAll();
    int countImages();
    List<String> getAllFolderNames();
    void updateLabels(String a, String b, String c);
    List queryByCriteria(SignatureQuery sql);
    List<YearBean> getYearsSince(long n);
    List<FeedItem> getFeedForPath(String s);
    List<Medium> getByPathsAndTypes(List<String> p, List<Integer> types);
    List queryFirst(SignatureQuery sql);
    int countTypes(List<Integer> types);
    List<OrphanMedium> getOrphans();
    int countWithFilter(long a, long b, String s);
    Medium getMedium(long id);
    List<Medium> getByPathList(List<String> p);
    List<String> getPathsByTypes(List<String> p, List<Integer> types);
    List<FeedItem> getFeedRange(long a, long b);
    List<FeedItem> getFeedFiltered(String s, String k, String o);
    List<UnclassifiedMedium> getUnclassifiedByFolder(String s);
    void updateTitle(long id, String t);
    int countPaths(List<String> p);
    List getByPaths(ArrayList p);
    void insertMedium(Medium medium);
    void updateAll(ArrayList list);
    int countById(long id);
    /**
     * Both this and sumSizes return one SizeCount for a list of paths; sumSizes also takes a list
     * of integer types.
     */
    SizeCount getSizeCountByPaths(List<String> p);
    List<EveningBean> getRangeFilters();
    SizeCount sumSizes(List<String> paths, List<Integer> types);
    void setFlag(String n, boolean b);
    List<Medium> getBetween(long a, long b);
    void deleteByPathList(List<String> p);
    List<FeedItem> getFeedForFolder(String s);
    void deleteAll();
    List<FeedItem> getFeedByLabels(String a, String b, String c);
    List<Long> getAllPageIds();
    void updateMedium(Medium medium);
    void setFolder(long id, String f);
    int countInRange(long a, long b, long c);
    /**
     * Takes a raw ArrayList and a raw List, so element types are not checked at compile time.
     */
    List queryByIdsAndTypes(ArrayList li, List l);
}
