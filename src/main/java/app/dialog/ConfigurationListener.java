/*
 * Declares no methods. ControllerDialog casts the instance it is given to ChoiceCallback to reach
 * that object's activity.
 */
package app.dialog;

public interface ConfigurationListener {
}
