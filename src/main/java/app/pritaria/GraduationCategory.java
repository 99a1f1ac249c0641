/*
 * Scene-label query for the graduation and prom labels, with fixed id 442 and variant 1; the
 * constructor passes its arguments straight to SceneLabelQuery.
 */
package app.pritaria;

import app.query.group.SceneLabelQuery;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 毕业分类查询
 */
public final class GraduationCategory extends SceneLabelQuery {

    @Override
    public final int variant() {
        return 1;
    }

    @Override
    public final int getId() {
        return 442;
    }

    @NonNull
    @Override
    public final List<String> labels() {
        return CollectionsKt.listOf(new String[]{"Graduation", "Prom"});
    }

    public GraduationCategory(String name, int first, int second) {
        super(name, first, second);
    }
}
