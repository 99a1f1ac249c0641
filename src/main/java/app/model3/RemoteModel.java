/*
 * Concrete RemoteModelBase subclass that adds no members of its own.
 */
package app.model3;

public final class RemoteModel extends RemoteModelBase {
}
