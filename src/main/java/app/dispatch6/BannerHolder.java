/*
 * Receives the StyledBanner an implementing holder is to show.
 */
package app.dispatch6;

public interface BannerHolder {
   void setBanner(StyledBanner banner);
}
