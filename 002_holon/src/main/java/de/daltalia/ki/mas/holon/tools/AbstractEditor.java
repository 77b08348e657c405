package de.daltalia.ki.mas.holon.tools;

import java.awt.Container;
import java.awt.event.WindowListener;

import javax.swing.JFrame;

import talnovel.mcge.core.JGraphEditor;

public abstract class AbstractEditor implements IEditor {

	protected JGraphEditor _graphEditor;
	protected JFrame _frame;

	/**
	 * Sets up the given frame as the editor window.
	 */
	public AbstractEditor( JFrame frame ) {
		_frame = frame;
		//pick your own close operation,
		// consider closing the Frame via your Editor-Object
		frame.setDefaultCloseOperation( JFrame.DO_NOTHING_ON_CLOSE );
		// Called from the constructor, so subclass fields are not yet set when getWindowListener
		// and makeContentPane run.
		frame.addWindowListener(getWindowListener());
		frame.setContentPane( makeContentPane() );

		// set the size of the frame
		frame.pack();
		// Sets a fixed 1000 by 700 window, overriding the size from pack.
		frame.setSize( 1000, 700 );
	}

	/**
	 * Returns the listener that is registered on the frame.
	 */
	abstract protected WindowListener getWindowListener();

	abstract protected Container makeContentPane();

	public void show() {
		_frame.setVisible( true );
	}

    abstract protected void initEditor();

    public JGraphEditor getGraphEditor(){
        return _graphEditor;
    }
}
