/*
 * Stand-in for Doug Lea's util.concurrent library (package edu.oswego.cs.dl.util.concurrent),
 * which no registry serves under this package name.
 */
package edu.oswego.cs.dl.util.concurrent;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;

/**
 * A list whose reads hold the read lock and whose changes hold the write lock.
 * Iterators run over a copy taken under the read lock.
 */
public class SyncList extends AbstractList {
	private final List _list;
	private final Lock _readLock;
	private final Lock _writeLock;

	public SyncList(List list, WriterPreferenceReadWriteLock lock) {
		_list = list;
		_readLock = lock.lock().readLock();
		_writeLock = lock.lock().writeLock();
	}

	public Object get(int index) {
		_readLock.lock();
		try {
			return _list.get(index);
		} finally {
			_readLock.unlock();
		}
	}

	public int size() {
		_readLock.lock();
		try {
			return _list.size();
		} finally {
			_readLock.unlock();
		}
	}

	public int indexOf(Object o) {
		_readLock.lock();
		try {
			return _list.indexOf(o);
		} finally {
			_readLock.unlock();
		}
	}

	public Object set(int index, Object element) {
		_writeLock.lock();
		try {
			return _list.set(index, element);
		} finally {
			_writeLock.unlock();
		}
	}

	public void add(int index, Object element) {
		_writeLock.lock();
		try {
			_list.add(index, element);
		} finally {
			_writeLock.unlock();
		}
	}

	public Object remove(int index) {
		_writeLock.lock();
		try {
			return _list.remove(index);
		} finally {
			_writeLock.unlock();
		}
	}

	public Iterator iterator() {
		_readLock.lock();
		try {
			return new ArrayList(_list).iterator();
		} finally {
			_readLock.unlock();
		}
	}
}
