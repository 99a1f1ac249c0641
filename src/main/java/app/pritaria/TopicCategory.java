/*
 * Date-grouped query that picks storm and umbrella labels for kind 0, and hair, muscle, race,
 * train and event labels for any other kind.
 */
package app.pritaria;

import app.query.group.DateGroupQuery;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 主题分类查询
 * 处理天气、运动等主题相关类别
 */
public final class TopicCategory extends DateGroupQuery {
    public final int kind;

    @Override
    public final int getId() {
        switch (this.kind) {
            case 0: {
                return 4411;
            }
            default: {
                return 4417;
            }
        }
    }

    @Override
    public final int variant() {
        // Kind 0 uses variant 2, and all others use 1.
        switch (this.kind) {
            case 0: {
                return 2;
            }
        }
        return 1;
    }

    @Override
    public final List labels() {
        switch (this.kind) {
            case 0: {
                return CollectionsKt.listOf(new String[]{"Umbrella", "Storm"});
            }
        }
        return CollectionsKt.listOf(new String[]{"Hair", "Muscle", "Race", "Train", "Event"});
    }

    @Override
    public final String dateFormat() {
        // Only kind 1 sets the year-month pattern. Kind 0 and other values, such as 2, use the
        // inherited format, even though kind 2 shares kind 1's id and labels.
        switch (this.kind) {
            case 1: {
                return "%Y-%m";
            }
        }
        return super.dateFormat();
    }

    /**
     * The name is passed first to the superclass, although it comes last here.
     */
    public TopicCategory(int first, int second, int kind, String name) {
        super(name, first, second);
        this.kind = kind;
    }
}
