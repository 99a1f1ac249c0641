package functions;

import android.content.Context;

import java.util.List;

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
}
