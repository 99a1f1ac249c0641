package app.dispatch4;

import com.selvovan.room.bean.story.ImageStory;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册数据访问对象接口
 */
public interface AlbumDao {
    /**
     * 插入相册
     *
     * @param album 相册数据
     */
    void insert(ImageStory album);

    /**
     * 批量插入相册
     *
     * @param albums 相册列表
     * @return 插入的相册ID列表
     */
    List<Long> insertAllIds(List<ImageStory> albums);

    /**
     * 根据日期删除相册
     *
     * @param date 日期时间戳
     */
    void deleteByDate(long date);

    /**
     * 更新相册路径
     *
     * @param id 相册ID
     * @param path 新路径
     */
    void updatePath(long id, String path);

    /**
     * 更新相册类型
     *
     * @param type 相册类型
     * @param id 相册ID
     */
    void updateType(int type, long id);

    /**
     * 删除所有相册
     */
    void deleteAll();

    /**
     * 根据日期加载相册ID列表
     *
     * @param date 日期
     * @return 相册ID列表
     */
    List<Integer> loadIdsByDate(int date);

    /**
     * 获取最新的相册
     *
     * @return 最新的相册数据
     */
    ImageStory loadLatest();

    /**
     * 获取最近的相册列表
     *
     * @return 最近的相册数据列表
     */
    List<ImageStory> loadRecent();

    /**
     * 获取所有相册ID
     *
     * @return 所有相册ID列表
     */
    List<Long> loadAllIds();

    /**
     * 根据ID列表加载相册
     *
     * @param ids 相册ID列表
     * @return 相册数据列表
     */
    List<ImageStory> loadByIds(ArrayList<Long> ids);

    /**
     * 根据日期加载相册
     *
     * @param date 日期时间戳
     * @return 相册数据列表
     */
    List<ImageStory> loadByDate(long date);

    /**
     * 加载所有相册
     *
     * @return 所有相册数据列表
     */
    List<ImageStory> loadAllStories();

    /**
     * 根据分组ID加载相册
     *
     * @param groupId 分组ID
     * @return 相册数据列表
     */
    List<ImageStory> loadByGroupId(long groupId);

    /**
     * 根据键加载相册
     *
     * @param key 键
     * @return 相册数据列表
     */
    List<ImageStory> loadByKey(long key);

    /**
     * 根据类型和ID列表加载相册
     *
     * @param type 相册类型
     * @param ids 相册ID列表
     * @return 相册数据列表
     */
    List<ImageStory> loadByTypeAndIds(int type, List<Integer> ids);

    /**
     * 加载所有相册，按时间排序
     *
     * @return 所有相册数据列表
     */
    List<ImageStory> loadAllOrdered();

    /**
     * 根据ID加载相册
     *
     * @param groupId 相册ID
     * @return 相册数据
     */
    ImageStory loadById(int groupId);

    /**
     * 更新相册时间
     *
     * @param id 相册ID
     * @param startTime 开始时间
     * @param endTime 结束时间
     */
    void updateTimes(int id, long startTime, long endTime);

    /**
     * 加载指定日期的最新相册
     *
     * @param date 日期时间戳
     * @return 最新的相册数据
     */
    ImageStory loadLatestByDate(long date);

    /**
     * 加载指定日期和ID列表的相册ID
     *
     * @param date 日期时间戳
     * @param ids ID列表
     * @return 相册ID列表
     */
    List<Integer> loadIdsByDateAndIds(long date, List<Integer> ids);


    /**
     * 根据ID删除相册
     *
     * @param id 相册ID
     */
    void deleteById(long id);

    /**
     * 加载指定日期和ID列表的相册
     *
     * @param date 日期时间戳
     * @param ids ID列表
     * @return 相册数据列表
     */
    List<ImageStory> loadByDateAndIds(long date, List<Integer> ids);

    /**
     * 根据日期和ID列表统计相册数量
     *
     * @param date 日期时间戳
     * @param ids ID列表
     * @return 相册数量
     */
    int countByDateAndIds(long date, List<Integer> ids);

    /**
     * 根据ID列表统计相册数量
     *
     * @param ids 相册ID列表
     * @return 相册数量
     */
    int countByIds(ArrayList<Integer> ids);

    /**
     * 根据ID列表和日期统计相册数量
     *
     * @param ids 相册ID列表
     * @param date 日期时间戳
     * @return 相册数量
     */
    int countByIdsAndDate(ArrayList<Integer> ids, long date);
}
