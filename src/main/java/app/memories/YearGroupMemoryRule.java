package app.memories;

import android.content.Context;

import com.selvovan.room.bean.story.PictureSignature;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import app.database.access.StoryDataStore;
import app.dispatch4.PictureSignatureDao;
import app.story2.StoryBuilder;
import beans.YearBean;
import feed.FeedItem;
import functions.RuleBase;
import kotlin.collections.EmptyList;

/**
 * The best of a past year: the newest photo of each month of one past year, so that the story
 * runs through the whole year. The past years are tried newest first; the first that gives
 * minCount photos is the story. The current year is still filling up and is left out.
 */
public class YearGroupMemoryRule extends RuleBase {

    public YearGroupMemoryRule(int minCount) {
        super(minCount);
    }

    @Override
    public int getType() {
        return 1;
    }

    /** Id guessed: 316 ("Best of %s"), after the day, month, year and spread memories. */
    @Override
    public int getId() {
        return 316;
    }

    @Override
    public List loadStories(Context context, StoryDataStore dbProvider) {
        PictureSignatureDao dao = dbProvider.getAlbumDao(context);
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        ArrayList<YearBean> years = new ArrayList<>();
        for (YearBean year : dao.queryYearsSince(System.currentTimeMillis())) {
            if (year.count >= this.minCount && year.getYear() != currentYear) {
                years.add(year);
            }
        }
        Collections.sort(years, (a, b) -> Integer.compare(b.getYear(), a.getYear()));
        for (YearBean year : years) {
            // The items come newest first, so the first one met of a month is its newest.
            ArrayList<FeedItem> picked = new ArrayList<>();
            HashSet<Integer> months = new HashSet<>();
            for (FeedItem item : dao.queryYearItems(String.valueOf(year.getYear()))) {
                calendar.setTimeInMillis(item.getDateTaken());
                if (months.add(calendar.get(Calendar.MONTH))) {
                    picked.add(item);
                }
            }
            ArrayList<PictureSignature> pictures = StoryBuilder.removeSimilarFeeds(StoryBuilder.toSignatures(picked));
            if (pictures.size() >= this.minCount) {
                return pictures;
            }
        }
        return EmptyList.INSTANCE;
    }
}
