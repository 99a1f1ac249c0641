/*
 * Adds no members to ValueProvider; ScopedProvider implements it and wrap() takes and returns it.
 */
package app.di;

import app.inject.ValueProvider;

public interface ScopedProviderContract<T> extends ValueProvider<T> {
}
