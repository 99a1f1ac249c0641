/*
 * Date-grouped query that switches on kind between indoor leisure labels for kind 0 and
 * water-activity labels for any other kind. Each form has its own id and variant.
 */
package app.pritaria;

import app.query.group.DateGroupQuery;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 居家分类查询
 * 处理室内休闲与水上活动相关类别
 */
public final class HomeCategory extends DateGroupQuery {
    public final int kind;

    @Override
    public final int getId() {
        switch (this.kind) {
            case 0: {
                return 4412;
            }
        }
        return 448;
    }

    @Override
    public final int variant() {
        // Kind 0 uses variant 0, and every other kind uses variant 1.
        switch (this.kind) {
            case 0: {
                return 0;
            }
        }
        return 1;
    }

    @NonNull
    @Override
    public final List labels() {
        switch (this.kind) {
            case 0: {
                return CollectionsKt.listOf(new String[]{"Couch", "Sitting", "Juice", "Cola", "Bedroom", "Vacation", "Coffee", "Leisure", "Room", "Loveseat"});
            }
        }
        return CollectionsKt.listOf(new String[]{"Boat", "Sailboat", "Swimwear", "Underwater", "Rowing", "Swimming", "Wakeboarding", "Waterskiing"});
    }

    /**
     * 日期格式
     */
    @Override
    public final String dateFormat() {
        // Only kind 1 forces the year-month pattern; kind 0 and any other value use
        // DateGroupQuery's format. For example, kind 2 shares kind 1's labels and id 448 but not
        // its date format.
        switch (this.kind) {
            case 1: {
                return "%Y-%m";
            }
        }
        return super.dateFormat();
    }

    /**
     * The two integers come first and the name last, the reverse of the superclass order.
     */
    public HomeCategory(int first, int second, int kind, String name) {
        super(name, first, second);
        this.kind = kind;
    }
}
