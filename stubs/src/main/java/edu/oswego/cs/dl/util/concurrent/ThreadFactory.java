/*
 * Stand-in for Doug Lea's util.concurrent library (package edu.oswego.cs.dl.util.concurrent),
 * which no registry serves under this package name.
 */
package edu.oswego.cs.dl.util.concurrent;

/** Creates the threads of an executor. */
public interface ThreadFactory {
	Thread newThread(Runnable command);
}
