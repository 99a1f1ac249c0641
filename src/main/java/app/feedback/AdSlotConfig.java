/*
 * Plain mutable record of public fields with no behavior; strings start empty and width and height
 * start at zero.
 */
package app.feedback;

public final class AdSlotConfig {
    public int gravity = 0;
    public String tag = "";
    public String subtitle = "";
    
	public boolean visible = false;
    public int width;
    public int height;
    public int padding = 0;
    
    public boolean enabled = false;
    public boolean clickable = false;
    public String url = "";
}
