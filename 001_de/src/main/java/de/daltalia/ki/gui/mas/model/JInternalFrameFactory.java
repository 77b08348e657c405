package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.util.declaration.IDeclarationFrameFactory;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.util.IDisposeable;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.copy.ICopyable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Opens the windows of the editor as internal frames of a desktop pane; without a desktop pane
 * (e.g. for a panel started on its own) it opens top-level frames. Closing a window disposes a
 * disposeable panel in it. A declaration that already has an open window gets that window to the
 * front instead of a second one.
 */
public class JInternalFrameFactory implements IDeclarationFrameFactory {

	/** The largest size a new internal frame gets. */
	private static final java.awt.Dimension MAX_FRAME_SIZE = new java.awt.Dimension(700, 500);

	/**
	 * Null selects top-level JFrames in open instead of internal frames.
	 */
	private final javax.swing.JDesktopPane _desktopPane;

	/**
	 * Null until setGUISeSAmDeclaration is called; panels opened before that get a null context.
	 */
	private IGUISeSAmDeclaration _guiSeSAmDeclaration;

	/** IDeclaration -> JInternalFrame or JFrame of its open panel. */
	private final Map _declarationFrames = new HashMap();

	/**
	 * @param desktopPane the desktop of the internal frames, or null for top-level frames
	 */
	public JInternalFrameFactory(javax.swing.JDesktopPane desktopPane) {
		_desktopPane = desktopPane;
	}

	public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
		return _guiSeSAmDeclaration;
	}

	/**
	 * The context given to the declaration panels this factory opens.
	 */
	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		_guiSeSAmDeclaration = guiSeSAmDeclaration;
	}

	public void addPanel(Container parent, final IDeclaration declaration, IDeclarationPanelFactory declarationPanelFactory,
			boolean shouldTheFrameBeShown, boolean shouldUseOkCancelDeclarationPanel) {
		// Declarations are keyed by equals/hashCode, so an equal declaration reuses the open
		// window instead of opening a second one.
		Object openFrame = _declarationFrames.get(declaration);
		if (openFrame != null) {
			if (shouldTheFrameBeShown) {
				if (openFrame instanceof JInternalFrame) {
					SwingMoreUtilities.makeVisible((JInternalFrame) openFrame, _desktopPane);
				} else if (openFrame instanceof JFrame) {
					((JFrame) openFrame).setVisible(true);
				}
			}
			// An existing internal frame is also de-iconified and selected, not only raised.
			toFront(openFrame);
			return;
		}
		final IDeclarationPanel declarationPanel = declarationPanelFactory.createDeclarationPanel(declaration);
		declarationPanel.setGUISeSAmDeclaration(getGUISeSAmDeclaration());
		declarationPanel.setDeclaration(declaration);

		// The state before editing, given back to the declaration on Cancel.
		ICopyable savedState = null;
		// The copy is taken before the panel can edit the declaration; edits apply live, and only
		// Cancel writes this copy back.
		if (shouldUseOkCancelDeclarationPanel) {
			try {
				savedState = declaration.copy(new HashMap());
			} catch (RuntimeException e) {
				// If the copy fails, savedState stays null and only the OK button is offered.
				e.printStackTrace();
			}
		}
		final JPanel content = new JPanel(new BorderLayout());
		content.add((Component) declarationPanel, BorderLayout.CENTER);
		// A one-slot holder lets the button actions reach the close step, which can only be built
		// after open has created the window; the buttons are pressed only after it is filled.
		final Runnable[] close = new Runnable[1];
		if (shouldUseOkCancelDeclarationPanel) {
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
			buttons.add(new JButton(new AbstractBoundAction("OK") {
				public void doit() {
					// OK only closes the window; the edits are already in the declaration.
					close[0].run();
				}
			}));
			if (savedState != null) {
				final ICopyable state = savedState;
				buttons.add(new JButton(new AbstractBoundAction("Cancel") {
					public void doit() {
						try {
							// A fresh map is passed for the copy, as with the copy that saved the
							// state.
							state.copyInto(declaration, new HashMap());
						} catch (RuntimeException e) {
							SwingMoreUtilities.showException("Cancel", e, content);
						}
						// The window is closed even when restoring failed, after the error has
						// been shown.
						close[0].run();
					}
				}));
			}
			content.add(buttons, BorderLayout.SOUTH);
		}
		String title = declarationPanelFactory.getDeclarationTitle(declaration);
		Icon icon = declarationPanelFactory.getIcon(declaration);
		// Runs when the window closes for any reason, including the close box. It frees the map
		// entry so the next addPanel opens a new window.
		Runnable onClose = new Runnable() {
			public void run() {
				_declarationFrames.remove(declaration);
				// Needed because the wrapping content panel is a plain JPanel, so closed() does
				// not dispose the declaration panel itself.
				if (!declarationPanel.isDisposed()) {
					declarationPanel.dispose();
				}
			}
		};
		final JRootPane rootPane = open(parent, title, icon, content, shouldTheFrameBeShown,
				WindowConstants.DISPOSE_ON_CLOSE, onClose);
		// The root pane's parent is the JInternalFrame or the JFrame built by open; toFront and
		// closeWindow depend on that.
		_declarationFrames.put(declaration, rootPane.getParent());
		close[0] = new Runnable() {
			public void run() {
				closeWindow(rootPane.getParent());
			}
		};
	}

	public void addPanel(Component parent, String title, JPanel panel, boolean shouldTheFrameBeShown, int closeOperation) {
		open(parent, title, null, panel, shouldTheFrameBeShown, closeOperation, null);
	}

	/**
	 * Opens a window with the panel and runs <code>windowClosingFunction</code> (if not null) when
	 * it is closed.
	 *
	 * @return the root pane of the new window
	 */
	public JRootPane addPanel(Component parent, String title, JPanel panel, boolean shouldTheFrameBeShown,
			int closeOperation, Runnable windowClosingFunction) {
		return open(parent, title, null, panel, shouldTheFrameBeShown, closeOperation, windowClosingFunction);
	}

	/**
	 * Opens an internal frame with the panel.
	 *
	 * @return the internal frame, or null if this factory has no desktop pane and opened a
	 *         top-level frame instead
	 */
	public JInternalFrame addInternalFrame(Component parent, String title, JPanel panel, boolean shouldTheFrameBeShown,
			int closeOperation) {
		JRootPane rootPane = open(parent, title, null, panel, shouldTheFrameBeShown, closeOperation, null);
		// Returns null in top-level mode, because then the root pane belongs to a JFrame.
		return rootPane.getParent() instanceof JInternalFrame ? (JInternalFrame) rootPane.getParent() : null;
	}

	public void addModalPanel(Component parent, String title, JOptionPane optionPane) {
		JDialog dialog = optionPane.createDialog(parent, title);
		dialog.setResizable(true);
		// The dialog from createDialog is modal, so this blocks until the user closes it; dispose
		// then releases it.
		dialog.setVisible(true);
		dialog.dispose();
	}

	public void showModalPanel(Component parent, String title, JComponent panel) {
		addModalPanel(parent, title, new JOptionPane(panel, JOptionPane.PLAIN_MESSAGE, JOptionPane.DEFAULT_OPTION));
	}

	public boolean showInputDialog(Component parent, String title, JComponent component, int optionType, int messageType) {
		JOptionPane optionPane = new JOptionPane(component, messageType, optionType);
		addModalPanel(parent, title, optionPane);
		// OK and Yes share the value 0.
		return SwingMoreUtilities.userChoiceOption(optionPane, JOptionPane.OK_OPTION);
	}

	private JRootPane open(Component parent, String title, Icon icon, final JComponent panel, boolean shouldTheFrameBeShown,
			int closeOperation, final Runnable windowClosingFunction) {
		if (_desktopPane != null) {
			// The four flags make the frame resizable, closable, maximizable and iconifiable.
			final JInternalFrame frame = new JInternalFrame(title, true, true, true, true);
			if (icon != null) {
				frame.setFrameIcon(icon);
			}
			// Content panes must be JPanels here, so any other component is wrapped.
			frame.setContentPane(panel instanceof JPanel ? (JPanel) panel : wrap(panel));
			frame.setDefaultCloseOperation(closeOperation);
			frame.addInternalFrameListener(new InternalFrameAdapter() {
				public void internalFrameClosed(InternalFrameEvent e) {
					// The listener fires after the frame has closed, whatever the close operation
					// was.
					closed(panel, windowClosingFunction);
				}
			});
			frame.pack();
			// large panels (graph editors) get a window that fits the desktop; they scroll
			frame.setSize(Math.min(frame.getWidth(), MAX_FRAME_SIZE.width), Math.min(frame.getHeight(), MAX_FRAME_SIZE.height));
			_desktopPane.add(frame);
			// The frame is already added, so the count includes it: the first frame sits at 20,20,
			// and the tenth wraps to 0,0. Offsets cycle from 0 to 180.
			int offset = 20 * (_desktopPane.getAllFrames().length % 10);
			frame.setLocation(offset, offset);
			if (shouldTheFrameBeShown) {
				SwingMoreUtilities.makeVisible(frame, _desktopPane);
			}
			return frame.getRootPane();
		}
		final JFrame frame = new JFrame(title);
		frame.setContentPane(panel instanceof JPanel ? (JPanel) panel : wrap(panel));
		frame.setDefaultCloseOperation(closeOperation);
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				closed(panel, windowClosingFunction);
			}
		});
		frame.pack();
		// With a null parent, Swing centres the frame on the screen.
		frame.setLocationRelativeTo(parent);
		// The frame is still built and registered when hidden, so a later addPanel can show it.
		frame.setVisible(shouldTheFrameBeShown);
		return frame.getRootPane();
	}

	private static JPanel wrap(JComponent component) {
		JPanel panel = new JPanel(new BorderLayout());
		panel.add(component, BorderLayout.CENTER);
		return panel;
	}

	private static void closed(JComponent panel, Runnable windowClosingFunction) {
		if (windowClosingFunction != null) {
			// The callback runs before the panel is disposed, so it still sees a live panel.
			windowClosingFunction.run();
		}
		if (panel instanceof IDisposeable && !((IDisposeable) panel).isDisposed()) {
			((IDisposeable) panel).dispose();
		}
	}

	private static void toFront(Object frame) {
		if (frame instanceof JInternalFrame) {
			JInternalFrame internalFrame = (JInternalFrame) frame;
			internalFrame.moveToFront();
			try {
				// setIcon(false) restores an iconified frame; a listener may veto either change,
				// and the veto is only printed.
				internalFrame.setIcon(false);
				internalFrame.setSelected(true);
			} catch (java.beans.PropertyVetoException e) {
				e.printStackTrace();
			}
		} else if (frame instanceof JFrame) {
			((JFrame) frame).toFront();
		}
	}

	private static void closeWindow(Object frame) {
		if (frame instanceof JInternalFrame) {
			((JInternalFrame) frame).dispose();
		} else if (frame instanceof JFrame) {
			((JFrame) frame).dispose();
		}
	}
}
