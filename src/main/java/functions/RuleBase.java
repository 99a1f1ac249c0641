package functions;

import android.content.Context;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import com.selvovan.room.bean.story.ImageStory;
import com.selvovan.room.bean.story.PictureSignature;

import app.database.access.StoryDataStore;
import app.story.image.StoryGenerator;

/**
 * Base of the story generators that load their pictures straight from the story database: a
 * story needs at least minCount pictures and takes at most maxCount of them.
 */
public abstract class RuleBase implements StoryGenerator {
    public final int minCount;
    public final int maxCount;

    public RuleBase(int minCount, int maxCount) {
        this.minCount = minCount;
        this.maxCount = maxCount;
    }

    /** 20 pictures at most, as RestrictIndependentStrategy's default maxSize. */
    public RuleBase(int minCount) {
        this(minCount, 20);
    }

    /** The pictures of the story this rule picks, or an empty list. */
    public abstract List loadStories(Context context, StoryDataStore provider);

    /** Not selected by default; a rule that is says so. */
    @Override
    public boolean isSelected() {
        return false;
    }

    /** Not enabled by default; a rule that is says so. */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /** Whether loadStories only looks at pictures of the current detection round. */
    public boolean isRefreshable() {
        return false;
    }

    /** Whether the rule picks its pictures at random (then a run may give another story). */
    public boolean isRandomized() {
        return false;
    }

    /**
     * The story of the pictures that loadStories picks: none below minCount; otherwise the first
     * maxCount of them in time order, dated at the local midnight of the first, and handed to
     * attachItems.
     */
    @Override
    public ImageStory createImage(Context context, StoryDataStore provider) {
        List loaded = loadStories(context, provider);
        if (loaded == null || loaded.size() < minCount || loaded.isEmpty()) {
            return ImageStory.Companion.createEmpty();
        }
        List<PictureSignature> pictures = new ArrayList<>();
        for (Object item : loaded) {
            if (pictures.size() >= maxCount) break;
            pictures.add((PictureSignature) item);
        }
        Collections.sort(pictures, new ImageStory.TimeComparator());
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(pictures.get(0).getCreateTime());
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        ImageStory story = ImageStory.Companion.create(getType(), getId(), day.getTimeInMillis(), pictures, false);
        if (story.isValid()) {
            attachItems(story, pictures);
        }
        return story;
    }

    /** Sets what the story takes from its pictures; here the span from the first to the last. */
    public void attachItems(ImageStory story, List<PictureSignature> signatures) {
        if (signatures.isEmpty()) return;
        story.setBetweenTime(signatures.get(0).getCreateTime(), signatures.get(signatures.size() - 1).getCreateTime());
    }
}
