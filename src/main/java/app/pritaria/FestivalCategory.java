/*
 * Date-grouped query with two forms chosen by kind: kind 0 matches sparkler and fireworks labels,
 * and every other kind matches concert and music labels. Each form has its own id.
 */
package app.pritaria;

import app.query.group.DateGroupQuery;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 节日分类查询
 * 处理庆祝、表演节等节日相关类别
 */
public final class FestivalCategory extends DateGroupQuery {
    public final int kind;

    @Override
    public final int getId() {
        // Only 0 is special; for example, kind 2 gets 446, the same as kind 1.
        switch (this.kind) {
            case 0: {
                return 4414;
            }
            default: {
                return 446;
            }
        }
    }

    @Override
    public final int variant() {
        // Variant is 1 for every kind.
        switch (this.kind) {
            case 0: {
                return 1;
            }
            default: {
                return 1;
            }
        }
    }

    @NonNull
    @Override
    public final List labels() {
        switch (this.kind) {
            case 0: {
                return CollectionsKt.listOf(new String[]{"Sparkler", "Fireworks"});
            }
        }
        return CollectionsKt.listOf(new String[]{"Concert", "Musical instrument", "Musicial", "Musician", "Piano", "Pop music", "Singer"});
    }

    /**
     * Here the name comes last, but it goes first to DateGroupQuery.
     */
    public FestivalCategory(int first, int second, int kind, String name) {
        super(name, first, second);
        this.kind = kind;
    }
}
