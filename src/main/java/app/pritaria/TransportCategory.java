/*
 * Date-grouped query for airplane and train labels, with fixed id 444 and variant 1. It keeps
 * DateGroupQuery's date format because it overrides none, and the constructor forwards its
 * arguments unchanged.
 */
package app.pritaria;

import app.query.group.DateGroupQuery;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 交通分类查询
 * 处理飞机和火车相关类别
 */
public final class TransportCategory extends DateGroupQuery {
    @Override
    public final int getId() {
        return 444;
    }

    @Override
    public final int variant() {
        return 1;
    }

    @NonNull
    @Override
    public final List<String> labels() {
        return CollectionsKt.listOf(new String[]{"Airplane", "Train", "Airliner"});
    }

    public TransportCategory(String name, int first, int second) {
        super(name, first, second);
    }
}
