/*
 * Builds one story from beans. queryAll supplies candidates and those below the inherited minimum
 * count are dropped. A loop then repeatedly picks a candidate, fetches its items with fetchBeans
 * and passes them through StoryBuilder.removeSimilarFeeds. A random candidate at or above the
 * inherited maximum count is tried first; otherwise one sharing the highest count is chosen. The
 * loop stops on the first result reaching the maximum, or, for a highest-count pick, on a
 * non-empty result of at least the minimum, and otherwise returns the last result tried.
 */
package app.story2;

import app.database.access.StoryDataStore;

import app.model.group.Bean;
import app.prefs.PreferenceStore;
import functions.RuleBase;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.random.Random;

public abstract class BeanTaskBase<T extends Bean> extends RuleBase {
    public abstract List queryAll(StoryDataStore provider, Context ctx, long refTimeMs);

    public abstract List fetchBeans(StoryDataStore provider, Context ctx, T bean, long refTimeMs);

    @Override
    public final List loadStories(Context context, StoryDataStore provider) {
        long refreshDeadline = 0;
        if (isRefreshable()) {
            // The time reference stays 0 unless the task is refreshable, in which case the long
            // stored under this preference key is passed to both queryAll and fetchBeans.
            refreshDeadline = PreferenceStore.getLong("key_picture_detect_round_start").longValue();
        }
        int minCount = this.minCount;
        List allCandidates = queryAll(provider, context, refreshDeadline);
        ArrayList<Bean> qualifying = new ArrayList<>();
        for (Object candidate : allCandidates) {
            Bean bean = (Bean) candidate;
            if (bean.count >= minCount) {
                qualifying.add(bean);
            }
        }
        // When no bean meets the minimum, the empty list is returned without calling fetchBeans.
        if (qualifying.isEmpty()) {
            return EmptyList.INSTANCE;
        }
        int maxItems = this.maxCount;
        List result = EmptyList.INSTANCE;

        List<Bean> weightedPool = new ArrayList<>();
        weightedPool.addAll(qualifying);

        while (!weightedPool.isEmpty()) {
            // Prefer a random candidate whose count reaches maxItems
            List<Bean> aboveMax = new ArrayList<>();
            for (Bean bean : weightedPool) {
                if (bean.count >= maxItems) {
                    aboveMax.add(bean);
                }
            }

            Bean selected;
            boolean noneAboveMax = aboveMax.isEmpty();
            // Example: minCount 3, maxCount 10, counts 12, 5, 5 and 2. The 2 was already dropped,
            // so the bean with 12 is picked here. If its deduplicated result has 8 items, that
            // bean is removed and the loop runs again.
            if (!noneAboveMax) {
                selected = (Bean) CollectionsKt.random(aboveMax, Random.Default);
            } else {
                // Otherwise pick among the candidates sharing the highest count
                int fallbackIdx = 0;
                int fallbackCount = weightedPool.get(0).count;
                // The strict comparison keeps the first index on ties, but only the count matters,
                // since every bean with that count is gathered below.
                for (int i = 1; i < weightedPool.size(); i++) {
                    int c = weightedPool.get(i).count;
                    if (fallbackCount < c) {
                        fallbackIdx = i;
                        fallbackCount = c;
                    }
                }

                int targetCount = weightedPool.get(fallbackIdx).count;
                List<Bean> groupPool = new ArrayList<>();
                for (Bean bean : weightedPool) {
                    if (bean.count == targetCount) {
                        groupPool.add(bean);
                    }
                }
                if (groupPool.size() == 1) {
                    selected = groupPool.get(0);
                } else {
                    selected = (Bean) CollectionsKt.random(groupPool, Random.Default);
                }
            }

            List story = fetchBeans(provider, context, (T) selected, refreshDeadline);
            List deduped = StoryBuilder.removeSimilarFeeds(story);
            result = deduped;

            if (deduped.size() >= maxItems) {
                break;
            }

            // Only a pick from the highest-count fallback can stop short of maxItems. A result
            // from an at-or-above-maximum pick must reach maxItems, or the next candidate is
            // tried.
            if (noneAboveMax && !deduped.isEmpty() && deduped.size() >= minCount) {
                break;
            }

            // Removing the tried bean shrinks the pool by one each round, so the loop runs at most
            // once per qualifying bean.
            weightedPool.remove(selected);
            if (weightedPool.isEmpty()) {
                break;
            }
        }

        // This may be a short or empty list when no candidate met either stop condition. It is the
        // last candidate's result, not the largest one.
        return result;
    }

    public BeanTaskBase(int i, int i2) {
        super(i, i2);
    }
}
