/*
 * Declares a contract for attaching labelled values to an exception, reading them back by label or
 * as label/value pairs, and building a message text from a base message.
 */
package app.errors;

import java.util.List;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

public interface ExceptionContext {
    ExceptionContext addContextValue(final String label, final Object contextValue);
    ExceptionContext setContextValue(final String label, final Object contextValue);
    List<Object> getContextValues(final String label);
    Object getFirstContextValue(final String label);
    List<Pair<String, Object>> getContextEntries();
    Set<String> getContextLabels();
    String getFormattedExceptionMessage(final String baseMessage);
}
