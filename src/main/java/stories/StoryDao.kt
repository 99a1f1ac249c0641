package stories

import com.selvovan.room.bean.story.ImageStory

/**
 * The `image_story` table: one row per story that the story maker built (its title, materials,
 * music, recommendation state and favorite flag). [app.dispatch4.ImageStoryDao] runs the queries.
 */
interface StoryDao {
    /** Inserts or replaces one story. */
    fun saveStory(story: ImageStory)

    /** Stories created at [time] or later, newest first. */
    fun getStoriesByTime(time: Long): List<ImageStory>

    /** Stories whose match date is [date]. */
    fun getStoriesByDate(date: Long): List<ImageStory>

    /** How many of the stories [storyId] are stored for [matchDate]. */
    fun countStoriesOnMatchDate(matchDate: Long, storyId: List<Int>): Int

    /** Deletes every row of the given story ids; returns the count deleted. */
    fun deleteByStoryIds(storyIds: List<Int>): Int

    /** Stories of [generation] not yet recommended, leaving out the ids in [excludeIdList]. */
    fun getUnrecommendedStories(generation: Int, excludeIdList: List<Int>): List<ImageStory>

    fun getStories(): List<ImageStory>

    /** Marks the rows [ids] recommended on [recommendedDate]; returns the count updated. */
    fun updateRecommendation(ids: ArrayList<Long>, recommendedDate: Long): Int

    fun getStoryIdsByGeneration(generation: Int): List<Int>

    fun updateStoryField(value: Int, id: Long)

    /** Deletes every story. */
    fun clearStories()

    fun getStoriesAfter(time: Long): List<ImageStory>

    /** Which of [storyIds] are stored for [matchDate], newest first. */
    fun getStoryIdsOnMatchDate(matchDate: Long, storyIds: List<Int>): List<Int>

    fun getStoriesByMatchDates(matchDates: ArrayList<Long>): List<ImageStory>

    fun getStoryByIntId(id: Int): ImageStory?

    /** Inserts the stories; returns their row ids in the input order. */
    fun insertStories(stories: List<ImageStory>): List<Long>

    fun updateStoryTimes(value: Int, date: Long, id: Long)

    fun getRecommendedStories(): List<ImageStory>

    fun getFavoriteStories(): List<ImageStory>

    /** The distinct match dates of the stored stories. */
    fun getMatchDates(): List<Long>

    fun getStoryById(id: Long): ImageStory?

    /** Writes every column of [story] into the row of its id; returns the rows changed (0 when none has that id). */
    fun update(story: ImageStory): Int

    /** The first story by createTime, null when the table is empty. */
    fun getLatestStory(): ImageStory?

    fun deleteStory(id: Long)

    /** Stores the lut filter that the player applies to story [id]. */
    fun updateFilterName(id: Long, filterName: String)

    /** Deletes the stories created before [time]. */
    fun deleteStoriesBefore(time: Long)

    /** Stories recommended on [recommendedDate], leaving out the ids in [excludeIdList]. */
    fun getRecommendedStoriesOn(recommendedDate: Long, excludeIdList: List<Int>): List<ImageStory>
}
