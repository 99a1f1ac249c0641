/*
 * Immutable row description holding icon and title ids plus five display flags. A defaults bit
 * mask can override the flag arguments. equals compares all seven fields and hashCode mixes the
 * same seven, so equal beans hash alike.
 */
package app.feedback;

import app.codec.ModuleAdapter;

public final class ItemBean
{
	public final int icon;
	public final int title;
	public final boolean adIconShow;
	public final boolean isNew;
	public final boolean isCheckShow;
	public final boolean isChecked;
	public final boolean addLine;

	// Bits of "defaults" tell which optional values fall back to their defaults
	public ItemBean(int icon, int title, boolean isNew, boolean isChecked, boolean addLine, int defaults)
	{
			super();
		
		this.icon = icon;
		this.title = title;

		// adIconShow has no argument of its own, so it is true unless bit 4 is set.
		this.adIconShow = (defaults & 4) == 0;
		// Bits 8, 0x20 and 0x40 force isNew, isChecked and addLine to false and ignore the passed
		// value; bit 0x10 turns isCheckShow off.
		this.isNew = (defaults & 8) != 0 ? false : isNew;

		// Example: defaults 0x14 gives adIconShow false and isCheckShow false, and keeps isNew,
		// isChecked and addLine as passed.
		this.isCheckShow = (defaults & 0x10) == 0;
		this.isChecked = (defaults & 0x20) != 0 ? false : isChecked;
		this.addLine = (defaults & 0x40) != 0 ? false : addLine;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof ItemBean))
		{
			return false;
		}
		ItemBean itemBean = (ItemBean)obj;
		if (this.icon != itemBean.icon)
		{
			return false;
		}
		if (this.title != itemBean.title)
		{
			return false;
		}
		if (this.adIconShow != itemBean.adIconShow)
		{
			return false;
		}
		if (this.isNew != itemBean.isNew)
		{
			return false;
		}
		if (this.isCheckShow != itemBean.isCheckShow)
		{
			return false;
		}
		if (this.isChecked != itemBean.isChecked)
		{
			return false;
		}
		return this.addLine == itemBean.addLine;
	}

	@Override
	public final int hashCode()
	{
		// Uses a 31-multiplier chain over icon and title, then each flag as its Boolean.hashCode
		// value (1231 or 1237), in the same order equals checks them.
		int iconTitle = (this.icon * 31 + this.title) * 31;
		int adIcShow = this.adIconShow ? 1231 : 1237;
		int boolIsNew = this.isNew ? 1231 : 1237;
		int isCheckShow2 = this.isCheckShow ? 1231 : 1237;
		int booleanIsChecked = this.isChecked ? 1231 : 1237;
		int boolAddLine = this.addLine ? 1231 : 1237;

		return ((((iconTitle + adIcShow) * 31 + boolIsNew) * 31 + isCheckShow2) * 31 + booleanIsChecked) * 31 + boolAddLine;
	}

	@Override
	public final String toString() {
		return ModuleAdapter.appendFlag(new StringBuilder("ItemBean(icon=").append(this.icon).append(", title=").append(this.title).append(", adIconShow=").append(this.adIconShow).append(", isNew=").append(this.isNew).append(", isCheckShow=").append(this.isCheckShow).append(", isChecked=").append(this.isChecked).append(", addLine="), this.addLine, ")");
	}
}
