package com.bramerel.edit.neweditor

class CropConfiguration(val tabLayoutTitle: List<String>) {

    override fun toString(): String {
        return "CropConfiguration(tabLayoutTitle=" + this.tabLayoutTitle + ", addRulerView=false, fontResId=2131296258, selectFontResId=2131296256)"
    }

    /**
     * Only tabLayoutTitle is compared. The other values shown in toString and mixed into hashCode
     * are constants, so every instance shares them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CropConfiguration) return false
        return this.tabLayoutTitle == other.tabLayoutTitle
    }

    override fun hashCode(): Int {
        // 1237 is the hash code of false (addRulerView), followed by the two font resource ids
        return (((this.tabLayoutTitle.hashCode() * 31) + 1237) * 31 + 2131296258) * 31 + 2131296256
    }
}
