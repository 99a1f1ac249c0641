/*
 * Mutable record of one feedback group: its type, texts, checkable InsItemFeedBack entries,
 * expanded flag and sort position.
 */
package app.feedback;

import java.util.ArrayList;

public final class FeedBackState 
{
	public int type = 0;
	public String name = "";
	public String hint = "";
	public final ArrayList<InsItemFeedBack> items = new ArrayList<>();
    public String label = "";    
	public boolean expanded = false;
	public int sortOrder;

	public FeedBackState()
	{
		new ArrayList<>();
	}
}
