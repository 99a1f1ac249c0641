/*
 * Records log calls as events on a queue instead of writing them out. Each sink method goes
 * through enqueue, which wraps the arguments in a LogEvent tagged with this logger and adds it to
 * eventQueue. Message text is never kept, and only the two warn overloads with extra arguments
 * pass those arguments on; all the others store null.
 */
package app.logqueue;

import app.logging.LogSink;

import java.util.concurrent.LinkedBlockingQueue;

public final class QueueingLogger implements LogSink {

    public org.slf4j.helpers.a_2 logger;

    /**
     * This must be set before the first log call, because enqueue adds to it directly. For a
     * bounded queue, add throws IllegalStateException when the queue is full.
     */
    public LinkedBlockingQueue eventQueue;

    public final void enqueue(Object[] arguments) {
        LogEvent event = new LogEvent();
        System.currentTimeMillis();
        event.logger = this.logger;
        event.arguments = arguments;
        Thread.currentThread().getName();
        this.eventQueue.add(event);
    }

    @Override
    public final void debug(String message) {
        enqueue(null);
    }

    @Override
    public final void error(String message) {
        enqueue(null);
    }

    @Override
    public final void error(String message, Throwable throwable) {
        enqueue(null);
    }

    @Override
    public final void info(String message) {
        enqueue(null);
    }

    @Override
    public final void warn(String message) {
        enqueue(null);
    }

    @Override
    public final void warn(String message, Object arg) {
        enqueue(new Object[] {arg});
    }

    @Override
    public final void warn(String message, Object arg1, Object arg2) {
        enqueue(new Object[] {arg1, arg2});
    }


}
