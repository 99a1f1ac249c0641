/*
 * A banner that adds a second title, a second subtitle and a rank.
 */
package app.dispatch6;

public final class TextBanner extends Banner2 {
   public String title2;
   public String subtitle2;
   public int rank;
}
