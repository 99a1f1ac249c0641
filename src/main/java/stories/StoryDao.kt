package stories

import com.selvovan.room.bean.story.ImageStory

/**
 * The `image_story` table: one row per story that the story maker built (its title, materials,
 * music, recommendation state and favorite flag). [app.dispatch4.ImageStoryDao] runs the queries;
 * the default methods at the end are the names the story inserter calls them by.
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
    fun deleteByStoryIds(storyIds: ArrayList<Int>): Int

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

    /** The newest story, null when the table is empty. */
    fun getLatestStory(): ImageStory?

    fun deleteStory(id: Long)

    /** Stores the lut filter that the player applies to story [id]. */
    fun updateFilterName(id: Long, filterName: String)

    /** Deletes the stories created before [time]. */
    fun deleteStoriesBefore(time: Long)

    /** Stories recommended on [recommendedDate], leaving out the ids in [excludeIdList]. */
    fun getRecommendedStoriesOn(recommendedDate: Long, excludeIdList: List<Int>): List<ImageStory>

    /** [countStoriesOnMatchDate] under the name the story inserter uses. */
    fun countMatches(matchDate: Long, storyIds: List<Int>): Int = countStoriesOnMatchDate(matchDate, storyIds)

    /** Deletes the stored stories of [storyIds] so that new ones can take their place. */
    fun replaceStories(storyIds: List<Int>): Int = deleteByStoryIds(ArrayList(storyIds))

    /** [countStoriesOnMatchDate] under the other inserter's name. */
    fun checkMatch(matchDate: Long, storyIds: List<Int>): Int = countStoriesOnMatchDate(matchDate, storyIds)

    /** [replaceStories] under the other inserter's name. */
    fun removeByStoryIds(storyIds: List<Int>): Int = replaceStories(storyIds)

    /** [insertStories] under the name the story inserter uses. */
    fun insertAll(stories: List<ImageStory>): List<Long> = insertStories(stories)
}
