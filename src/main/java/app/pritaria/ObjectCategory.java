/*
 * Date-grouped query with three forms chosen by kind. Kind 0 is for toys, vases and flowers, and
 * kind 1 is for bridges, boats and rivers. Any other value is for camping and picnic gear.
 */
package app.pritaria;

import app.query.group.DateGroupQuery;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 物品分类查询
 * 处理野餐、背包等物品相关类别
 */
public final class ObjectCategory extends DateGroupQuery {
    public final int kind;

    @Override
    public final int getId() {
        // Kinds 0 and 1 have their own ids; any other value, such as 2 or -1, gets 4410.
        switch (this.kind) {
            case 0: {
                return 4418;
            }
            case 1: {
                return 445;
            }
        }
        return 4410;
    }

    @Override
    public final int variant() {
        // Only kind 1 uses variant 2; all others use 1.
        switch (this.kind) {
            case 0: {
                return 1;
            }
            case 1: {
                return 2;
            }
        }
        return 1;
    }

    @NonNull
    @Override
    public final List labels() {
        switch (this.kind) {
            case 0: {
                return CollectionsKt.listOf(new String[]{"Vase", "Toy", "Balloon", "Stuffed toy", "Flower"});
            }
            case 1: {
                return CollectionsKt.listOf(new String[]{"Bridge", "Boat", "River"});
            }
        }
        return CollectionsKt.listOf(new String[]{"Backpack", "Backpacking", "Kite", "Sunglasses", "Camping", "Picnic"});
    }

    /**
     * 日期格式
     */
    @Override
    public final String dateFormat() {
        // Kinds 0 and 1 group by year and month, and any other kind inherits DateGroupQuery's
        // format.
        switch (this.kind) {
            case 0: {
                return "%Y-%m";
            }
            case 1: {
                return "%Y-%m";
            }
        }
        return super.dateFormat();
    }

    /**
     * The two integers come first and the name last, the reverse of the superclass order.
     */
    public ObjectCategory(int first, int second, int kind, String name) {
        super(name, first, second);
        this.kind = kind;
    }
}
