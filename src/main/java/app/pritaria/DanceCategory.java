/*
 * Scene-label query that matches only the "Dance" label, with fixed id 447 and variant 2; the name
 * and two integers pass unchanged to SceneLabelQuery.
 */
package app.pritaria;

import app.query.group.SceneLabelQuery;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * 舞蹈分类查询
 */

public final class DanceCategory extends SceneLabelQuery {

    @Override
    public final int variant() {
        return 2;
    }

    @Override
    public final int getId() {
        return 447;
    }

    @NonNull
    @Override
    public final List<String> labels() {
        return kotlin.collections.CollectionsKt.listOf("Dance");
    }

    public DanceCategory(String name, int first, int second) {
        super(name, first, second);
    }
}
