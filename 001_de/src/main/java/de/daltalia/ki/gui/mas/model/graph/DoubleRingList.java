package de.daltalia.ki.gui.mas.model.graph;

/**
 * Holds the last values added, up to its capacity; a new value beyond the capacity replaces the
 * oldest one.
 */
public class DoubleRingList {

	private static final int DEFAULT_CAPACITY = 100;

	private final double[] _values;

	/** Index where the next value goes. */
	private int _next = 0;

	private int _size = 0;

	public DoubleRingList() {
		this(DEFAULT_CAPACITY);
	}

	public DoubleRingList(int capacity) {
		_values = new double[capacity];
	}

	public void add(double value) {
		_values[_next] = value;
		// The index wraps to 0 at capacity: with capacity 3, the fourth value overwrites index 0.
		_next = (_next + 1) % _values.length;
		if (_size < _values.length) {
			_size++;
		}
	}

	/**
	 * @return the number of values held, at most the capacity
	 */
	public int size() {
		return _size;
	}

	/**
	 * @return the sum of the values held
	 */
	public double sumUp() {
		double sum = 0;
		// Indices below _size are exactly the held values: before wrapping they fill from 0, and
		// after wrapping the array is full.
		for (int i = 0; i < _size; i++) {
			sum += _values[i];
		}
		return sum;
	}
}
