/*
 * Stand-in for Doug Lea's util.concurrent library (package edu.oswego.cs.dl.util.concurrent),
 * which no registry serves under this package name. Hands on to java.util.concurrent.
 */
package edu.oswego.cs.dl.util.concurrent;

/** Runs commands. */
public interface Executor {
	void execute(Runnable command) throws InterruptedException;
}
