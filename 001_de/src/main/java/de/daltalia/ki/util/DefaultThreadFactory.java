package de.daltalia.ki.util;

import edu.oswego.cs.dl.util.concurrent.ThreadFactory;

/**
 * The Class DefaultThreadFactory.  Creates and initializes threads.
 */
public final class DefaultThreadFactory implements ThreadFactory {
    /**
     * Name of new Threads.
     */
    private final String _name;
    /**
     * Priority of new Threads.
     */
    private final int _priority;
    /**
     * If set, newly created Threads will be Daemons.
     */
    private final boolean _daemon;
    /**
     * Creates an instance with the following default values:
     * <ul>
     * <li>Name - "Background Thread"</li>
     * <li>Priority - Thread.MIN_PRIORITY</li>
     * <li>Daemon - true</li>
     * </ul>
     */
    public DefaultThreadFactory() {
        // Low priority daemon threads do not keep the JVM alive on exit.
        this("Background Thread", Thread.MIN_PRIORITY, true);
    }
    /**
     * Lets you set the name, Thread-priority and whether the 
     * Threads created by this factory should be Daemons.
     */
    public DefaultThreadFactory(final String aName, final int aPriority, final boolean daemon) {
        _name = aName;
        _priority = aPriority;
        _daemon = daemon;
    }
    /**
     * Creates a new Thread for <code>command</code>
     */
    public Thread newThread(final Runnable command) {
        // Every thread from one factory gets the same name.
        final Thread result = new Thread(command, _name);
        // setPriority throws IllegalArgumentException if the priority lies outside
        // MIN_PRIORITY..MAX_PRIORITY.
        result.setPriority(_priority);
        // Must be set before the thread is started, otherwise setDaemon throws
        // IllegalThreadStateException.
        result.setDaemon(_daemon);
        return result;
    }
}
