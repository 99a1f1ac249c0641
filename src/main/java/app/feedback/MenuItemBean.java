/*
 * Immutable menu row holding icon and title ids and three flags, with no ad-icon or divider flag.
 * hashCode and toString both treat the ad icon as absent. equals and hashCode cover the same five
 * fields.
 */
package app.feedback;

import app.codec.ModuleAdapter;

public final class MenuItemBean
{
	public final int icon;
	public final int title;
	public final boolean isNew;
	public final boolean isCheckShow;
	public final boolean isChecked;

	// Bits of "defaults" tell which optional values fall back to their defaults
	public MenuItemBean(int icon, int title, int defaults, boolean isNew, boolean isChecked)
	{
		// Decodes the mask like ItemBean: bit 8 forces isNew false, bit 0x10 clears isCheckShow,
		// and bit 0x20 forces isChecked false; other bits are ignored. The delegate takes isNew
		// first. Example: defaults 0x10 yields isCheckShow false, with isNew and isChecked as
		// given.
		this((defaults & 8) != 0 ? false : isNew, icon, title, (defaults & 0x10) == 0, (defaults & 0x20) != 0 ? false : isChecked);
	}

	public MenuItemBean(boolean isNew, int icon, int title, boolean isCheckShow, boolean isChecked)
	{
		super();
		this.icon = icon;
		this.title = title;
		this.isNew = isNew;
		
		this.isCheckShow = isCheckShow;
		this.isChecked = isChecked;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
		{
			return true;
		}
		if (!(obj instanceof MenuItemBean))
		{
			return false;
		}
		MenuItemBean menuItemBean = (MenuItemBean)obj;
		if (this.icon != menuItemBean.icon)
		{
			return false;
		}
		if (this.title != menuItemBean.title)
		{
			return false;
		}
		if (this.isNew != menuItemBean.isNew)
		{
			return false;
		}
		if (this.isCheckShow != menuItemBean.isCheckShow)
		{
			return false;
		}
		return this.isChecked == menuItemBean.isChecked;
	}

	@Override
	public final int hashCode()
	{
		int iconTitle = (this.icon * 31 + this.title) * 31;
		int boolIsNew = this.isNew ? 1231 : 1237;
		int isCheckShow2 = this.isCheckShow ? 1231 : 1237;
		int booleanIsChecked = this.isChecked ? 1231 : 1237;

		// The fixed 1237 is Boolean.hashCode(false), placed where ItemBean adds adIconShow.
		return ((((iconTitle + 1237) * 31 + boolIsNew) * 31 + isCheckShow2) * 31) + booleanIsChecked;
	}

	@Override
	public final String toString() {
		return ModuleAdapter.appendFlag(new StringBuilder("MenuItemBean(icon=").append(this.icon).append(", title=").append(this.title).append(", adIconShow=false, isNew=").append(this.isNew).append(", isCheckShow=").append(this.isCheckShow).append(", isChecked="), this.isChecked, ")");
	}
}
