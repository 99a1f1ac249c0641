/*
 * Date-grouped query whose id and labels depend on kind: kind 0 matches screen devices such as
 * TVs, laptops and phones, and any other kind matches books and papers. Variant and date format
 * are the same for every kind.
 */
package app.pritaria;

import app.query.group.DateGroupQuery;

import androidx.annotation.NonNull;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * 设备分类查询
 * 处理电子设备与读物相关类别
 */
public final class DeviceCategory extends DateGroupQuery {
    public final int kind;

    @Override
    public final int getId() {
        // Any kind other than 0, negatives included, takes the second id; for example, kind 1
        // gives 4420.
        switch (this.kind) {
            case 0: {
                return 4413;
            }
            default: {
                return 4420;
            }
        }
    }

    @Override
    public final int variant() {
        // Both branches return 1.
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
                return CollectionsKt.listOf(new String[]{"Tv", "Television", "Laptop", "Computer", "Cell phone", "Mobile phone"});
            }
        }
        return CollectionsKt.listOf(new String[]{"Book", "Newspaper", "Paper"});
    }

    /**
     * 日期格式
     */
    @NonNull
    @Override
    public final String dateFormat() {
        // Both paths give the same year-month pattern.
        switch (this.kind) {
            case 0: {
                return "%Y-%m";
            }
        }
        return "%Y-%m";
    }

    /**
     * The argument order differs from the superclass: the two integers come first and the name
     * last.
     */
    public DeviceCategory(int first, int second, int kind, String name) {
        super(name, first, second);
        this.kind = kind;
    }
}
