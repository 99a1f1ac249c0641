/*
 * Declares an empty interface with no methods to implement.
 */
package app.media.query;

public interface SecurityQuestion {

}
