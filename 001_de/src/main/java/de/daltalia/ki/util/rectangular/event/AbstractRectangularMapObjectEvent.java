package de.daltalia.ki.util.rectangular.event;

import java.util.EventObject;

/**
 * A event describing a change in a {@link IRectangularMap}.
 * 
 */
abstract class AbstractRectangularMapObjectEvent extends EventObject {

		/**
		 * Position fields are set once per event; the constructor takes the column before the row.
		 */
		private final int			row		;
		private final int			col		;
		private final Object	anObject;
		
		/**
		 * Constructs an event object.
		 * 
		 * @param source
		 *          object on which the event initially occurred
		 * @param aAnObject
		 *          the object that was removed if this is a RemoveObjectEvent the object that was added
		 *          if this is a InsertObjectEvent
		 * @param aCol
		 * @param aRow
		 */
		protected AbstractRectangularMapObjectEvent(Object source, Object aAnObject, int aCol, int aRow) {
			// The argument order is column, then row. Both subclasses pass (col, row) in this
			// order, so swapping them would silently transpose the reported cell.
			super(source);
			this.anObject = aAnObject;
	    this.row = aRow;
	    this.col = aCol;            
      }
		
		public final int getCol() {
			return col;
		}
		
		/**
		 * Returns the object that was changed in the IRectangularMap. The object can be null
		 * 
		 * @return
		 */
		protected final Object getObject(){
			return anObject;
		}

		public final int getRow() {
			return row;
		}

}
