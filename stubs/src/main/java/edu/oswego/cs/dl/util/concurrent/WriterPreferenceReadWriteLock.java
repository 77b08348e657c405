/*
 * Stand-in for Doug Lea's util.concurrent library (package edu.oswego.cs.dl.util.concurrent),
 * which no registry serves under this package name. Hands on to
 * java.util.concurrent.locks.ReentrantReadWriteLock.
 */
package edu.oswego.cs.dl.util.concurrent;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** A read-write lock; a fair lock lets a waiting writer in before later readers. */
public class WriterPreferenceReadWriteLock {
	private final ReadWriteLock _lock = new ReentrantReadWriteLock(true);

	ReadWriteLock lock() {
		return _lock;
	}
}
