/*
 * Runtime exception for map cell accesses out of range, which can carry the column and row that
 * failed.
 */
package de.daltalia.ki.util.rectangular;

/**
 * Exception (meist) welche geschmisen wird, wenn ein nicht existierendes 
 * Objekt zugegriffen werden soll.
 */
public class RectangularMapIndexOutOfBoundException extends RuntimeException {
	private final int row;
	private final int col;
	
	public RectangularMapIndexOutOfBoundException() {
		this(-1, -1);
	}

	public RectangularMapIndexOutOfBoundException(int col, int row) {
		super("Index out of Bounds");
		this.col = col;
		this.row = row;
	}
	
	public RectangularMapIndexOutOfBoundException(String message) {
		this(message, -1, -1);
	}
	
	public RectangularMapIndexOutOfBoundException(String message, int col, int row) {
		super(message);
		this.col = col;
		this.row = row;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Throwable#getMessage()
	 */
	public String getMessage() {
		// Only -1 for both marks that there are no coordinates; otherwise they are appended, e.g.
		// "Index out of Bounds [col=5, row=2]".
		if (row == -1 && col == -1)
			return super.getMessage();
		else
			return super.getMessage() + " [col=" + col + ", row=" + row + "]";
	}
}
