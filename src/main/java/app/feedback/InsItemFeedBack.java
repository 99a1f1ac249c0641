/*
 * Checkable entry with a fixed title and a mutable isChecked flag; equality and hash both use
 * title and isChecked, so title must be non-null.
 */
package app.feedback;

public final class InsItemFeedBack 
{
	public final String title;
	public boolean isChecked;

	public InsItemFeedBack(String str)
	{
		title = str;
		isChecked = false;
	}

	@Override
	public final boolean equals(Object obj)
	{
		if (this == obj)
				return true;
		if (!(obj instanceof InsItemFeedBack))
			return false;
		InsItemFeedBack  insItemFeedBack = (InsItemFeedBack)obj;

		String str = insItemFeedBack.title;

		if (!title.equals(str))
			return false;
		return isChecked == insItemFeedBack.isChecked;
	}

	@Override
	public final int hashCode()
	{
		int i = title.hashCode() * 31;

		// Adds Boolean.hashCode values (1231 for true, 1237 for false); e.g. a checked entry
		// hashes to 31 times the title hash plus 1231.
		if (isChecked)
				return i + 1231;
				return i + 1237;
	}

	@Override
	public final String toString()
	{
		boolean bool = isChecked;
		return "InsItemFeedBack(title=" + title + ", isChecked=" + bool + ")";
	}
}
