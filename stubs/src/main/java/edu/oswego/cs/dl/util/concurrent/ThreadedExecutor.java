/*
 * Stand-in for Doug Lea's util.concurrent library (package edu.oswego.cs.dl.util.concurrent),
 * which no registry serves under this package name.
 */
package edu.oswego.cs.dl.util.concurrent;

/** Runs each command in a new thread of its thread factory. */
public class ThreadedExecutor implements Executor {
	private final ThreadFactory _threadFactory;

	public ThreadedExecutor(ThreadFactory threadFactory) {
		_threadFactory = threadFactory;
	}

	public synchronized void execute(Runnable command) throws InterruptedException {
		if (Thread.interrupted()) {
			throw new InterruptedException();
		}
		_threadFactory.newThread(command).start();
	}
}
