/*
 * Date-grouped query for statue, monument and news labels, with fixed id 4419 and variant 1.
 */
package app.pritaria;

import app.query.group.DateGroupQuery;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 纪念碑分类查询
 * 处理纪念碑和新闻内容
 */
public final class MonumentCategory extends DateGroupQuery {
    @Override
    public final int getId() {
        return 4419;
    }

    @Override
    public final int variant() {
        return 1;
    }

    @NonNull
    @Override
    public final List<String> labels() {
        return CollectionsKt.listOf(new String[]{"Statue", "Monument", "News"});
    }

    /**
     * 日期格式
     */
    @NonNull
    @Override
    public final String dateFormat() {
        // Groups by year alone, a coarser pattern than the year-month one used by the sibling
        // categories.
        return "%Y";
    }

    public MonumentCategory(String name, int first, int second) {
        super(name, first, second);
    }
}
