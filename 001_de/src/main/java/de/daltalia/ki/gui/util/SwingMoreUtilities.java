/*
 * Static Swing and AWT helpers for waiting on and scaling images, loading icons from the class
 * path, closing and positioning windows, showing exception stack traces in dialogs, and running
 * work off the event dispatch thread. The icon loaders share a lazily cached Class reference to
 * resolve resources. invokeWithIndeterminateProgressbar combines
 * createIndeterminateProgressbarDialog, centerWindow and invokeNotInSwingThread. showException
 * moves onto the event dispatch thread before it builds the dialog from getExceptionOptionPane.
 * The three-argument makeVisible can add a right-click inspect menu to the frame's title bar
 * before showing the frame.
 */
package de.daltalia.ki.gui.util;

import de.daltalia.ki.gui.util.actions.InspectAction;
import de.daltalia.ki.util.Utils;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.ImageObserver;
import java.beans.PropertyVetoException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.EventListener;
import java.util.LinkedList;
import java.util.List;

import javax.swing.DesktopManager;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTree;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.event.EventListenerList;
import javax.swing.plaf.basic.BasicInternalFrameUI;
import javax.swing.tree.TreePath;

import junit.framework.Assert;

public class SwingMoreUtilities {

	/**
	 * Wakes every thread waiting on this observer's monitor once an update carries a success flag,
	 * an error or an abort; returning false then tells the image producer to stop sending updates.
	 */
	final private static class NotifyImageObserver implements ImageObserver {

		/**
		 * Bit mask of ImageObserver flags that count as success; waitForImage passes ALLBITS.
		 */
		final private int	_successFlags;

		private NotifyImageObserver(int successFlags) {
			_successFlags = successFlags;
		}

		public boolean imageUpdate(Image img, int infoflags, int x, int y, int width, int height) {
			if ((infoflags & _successFlags) != 0) {
				synchronized (this) { notifyAll(); }
				return false;
			} else if ((infoflags & (ERROR | ABORT)) != 0) {
				synchronized (this) { notifyAll(); }
				return false;
			}

			// Any other update, such as partial bits, keeps the observer registered.
			return true;
		}
	}

	/**
	 * Blocks the calling thread until the image is fully loaded at the given size, returning true
	 * on ALLBITS and false on ERROR or ABORT.
	 */
	public static boolean waitForImage(Image image, int width, int height) {
		Toolkit toolkit = Toolkit.getDefaultToolkit();

		// The first check passes no observer, so an image that is already complete returns at once
		// without starting a load.
		int infoFlags = toolkit.checkImage(image, width, height, null);
		if ((infoFlags & ImageObserver.ALLBITS) != 0)
			return true;

		ImageObserver manager = new NotifyImageObserver(ImageObserver.ALLBITS);
		// Starts loading or scaling the image and registers the observer that will notify the
		// waiting loop.
		toolkit.prepareImage(image, width, height, manager);

		// The flags are checked under the observer's lock, so notifyAll cannot fire between the
		// check and the wait, and again after each wake-up, because wait can return spuriously.
		while(true) {
			synchronized (manager) {
				infoFlags = toolkit.checkImage(image, width, height, manager);
				if ((infoFlags & ImageObserver.ALLBITS) != 0)
					return true;
				if ((infoFlags & (ImageObserver.ERROR | ImageObserver.ABORT)) != 0)
					return false;
				// An interrupt does not end the wait; the loop just checks the flags again.
				try {
					manager.wait();
				} catch (InterruptedException e) { /* nothing to do here */ }
			}
		}
	}

	/**
	 * Returns the image unchanged when it fits within maxWidth x maxHeight, otherwise a smoothly
	 * scaled instance whose overshooting side matches its limit. getWidth and getHeight return -1
	 * while the size is still unknown, and such an image compares as fitting.
	 */
	public static Image scaleImageIfToLarge(final Image image, final int maxWidth, final int maxHeight, final ImageObserver observer) {
		final int width = image.getWidth(observer);
		final int height = image.getHeight(observer);
		
		// Width-only case: 600x300 with limits 400x400 scales to 400x200, because -1 lets the
		// height follow the aspect ratio.
		if (width > maxWidth) {
			if (height > maxHeight) {
				// Scales by the dimension that overshoots most relative to its limit and passes -1
				// for the other one to keep the aspect ratio. Example: 800x500 with limits 400x400
				// overshoots by 2.0 and 1.25, so the width goes to 400 and the result is 400x250.
				if ((long) width * maxHeight > (long) height * maxWidth)
					return image.getScaledInstance(maxWidth, -1, Image.SCALE_SMOOTH);
				else
					return image.getScaledInstance(-1, maxHeight, Image.SCALE_SMOOTH);
			} else
				return image.getScaledInstance(maxWidth, -1, Image.SCALE_SMOOTH);
		} else if (height > maxHeight) {
			Assert.assertTrue(width <= maxWidth);
			// Height-only case: 300x600 with limits 400x400 scales to 200x400.
			return image.getScaledInstance(-1, maxHeight, Image.SCALE_SMOOTH);
		} else
			return image;
	}

	/**
	 * Scales to exactly width by height, so the aspect ratio changes unless the caller passes -1
	 * for one side.
	 */
	public static Image scaleImage(final Image image, final int width, final int height, final ImageObserver observer) {
		return image.getScaledInstance(width, height, Image.SCALE_SMOOTH);
	}

	/**
	 * Closes the nearest root pane container above the component: a JFrame follows its default
	 * close operation, an internal frame is marked closed, and any other window is disposed. The
	 * search starts at the component's parent, so passing a frame itself looks above that frame.
	 */
	public static void closeRootWindow(Component aComponent) {
		final RootPaneContainer topLevelContainer = getRootPaneContainer(aComponent);

		if (Assert.ASSERTION_ON)
			Assert.assertNotNull(topLevelContainer);

    if (topLevelContainer instanceof JFrame) {
			final JFrame frame = (JFrame) topLevelContainer;
      final int defaultCloseOperation = frame.getDefaultCloseOperation();

      switch (defaultCloseOperation) {
				case WindowConstants.DO_NOTHING_ON_CLOSE:
          return;
        case WindowConstants.HIDE_ON_CLOSE:
          frame.hide();
          return;
        case WindowConstants.DISPOSE_ON_CLOSE:
          frame.dispose();
          return;
        case WindowConstants.EXIT_ON_CLOSE:
          // EXIT_ON_CLOSE ends the whole JVM with status 0, not just this window.
          System.exit(0);
          return;
        default:
          Assert.fail();
          return;
      }
    } else if (topLevelContainer instanceof JInternalFrame) {
      // A listener can veto setClosed(true); a veto leaves the internal frame open.
      try {
        ((JInternalFrame)topLevelContainer).setClosed(true);
      } catch (PropertyVetoException e) { /* nothing to do here */ }
      return;
    } else if (topLevelContainer instanceof Window) {
      ((Window)topLevelContainer).dispose();
      return;
    }

    Assert.fail();
	}

	static Class swingUtilitiesClass;

	/**
	 * Filled on the first icon lookup by createImageIcon(String) or getJavaSunIcon; concurrent
	 * first calls may each run the lookup, and each gets the same Class.
	 */
	static Class swingMoreUtilitiesClass;

	/**
	 * Looks the icon up under /icons/ at the class path root, so "open.gif" becomes the resource
	 * "/icons/open.gif".
	 */
	public static ImageIcon createImageIcon(final String fileName) {
		// The class is looked up once and cached; it is a class of this project, so the path rooted
		// at /icons/ resolves from the class path root.
		return createImageIcon(swingMoreUtilitiesClass == null ?
				(swingMoreUtilitiesClass = classForName("de.daltalia.ki.gui.util.SwingMoreUtilities")) :
						swingMoreUtilitiesClass, "/icons/" + fileName, null);
	}

	/**
	 * @param   anClass class where the resource is located
	 * @param	fileName resource name of the icon
	 * @return  the icon, or null if the resource was not found
	 */
	public static ImageIcon createImageIcon(final Class anClass, final String fileName) {
		return createImageIcon(anClass, fileName, null);
	}

	/**
	 * Class.getResource resolves fileName relative to anClass's package unless it starts with a
	 * slash. A missing resource is reported through Assert.fail, and null is returned if execution
	 * continues past that call.
	 */
	public static ImageIcon createImageIcon(final Class anClass, final String fileName, final String description) {
		final URL imgURL = anClass.getResource(fileName);

		if (imgURL == null) {
			Assert.fail("Could not load Icon: fileName='" + fileName + "'; class='" + anClass.getName() + "'");
			return null;
		} else if (description == null) {
			return new ImageIcon(imgURL);
		} else {
			return new ImageIcon(imgURL, description);
		}
	}

	/**
	 * Builds a pane whose text holds the preamble and a blank line when one is given, then the
	 * exception's toString and its stack trace. The text area is read-only with 80 columns and 20
	 * rows, and line wrap is off so that stack lines stay whole.
	 */
	public static JOptionPane getExceptionOptionPane(final String preamble, final Throwable exception) {
		final StringWriter buffer = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(buffer);

		if (preamble != null) {
			printWriter.println(preamble);
			printWriter.println();
		}
		printWriter.println(exception.toString());
		printWriter.println();
		exception.printStackTrace(printWriter);

		final JScrollPane scrollPane = new JScrollPane();
		final JTextArea textArea = new JTextArea();

		// Flushes before the buffer is read, so everything printed through the writer is in the
		// string.
		printWriter.flush();
		final String text = buffer.toString();
		textArea.setText(text);

		textArea.setColumns(80);
		textArea.setEditable(false);
		textArea.setLineWrap(false);
		textArea.setRows(20);

		scrollPane.setViewportView(textArea);
		scrollPane.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);

		return new JOptionPane(scrollPane);
	}

	public static JOptionPane getExceptionOptionPane(final Throwable exception) {
		return getExceptionOptionPane(null, exception);
	}
	
	
	/**
	 * Loads a toolbar icon and scales it to size x size. A name without .gif gets the size and
	 * .gif appended: with size 24, "Open" and "Open24" both become "Open24.gif", while "Open.gif"
	 * is used as is.
	 */
	public static ImageIcon getJavaSunIcon(final int size, String name) {
		if (! name.endsWith(".gif")) {
			if (! name.endsWith(size + ""))
				name += Integer.toString(size);
			name += ".gif";
		}
		
		final URL iconURL = (swingMoreUtilitiesClass == null ?
				(swingMoreUtilitiesClass = classForName("de.daltalia.ki.gui.util.SwingMoreUtilities")) :
					swingMoreUtilitiesClass).getResource("/icons/jlfgr/toolbarButtonGraphics/" + name);
		
		Assert.assertNotNull("Image not found: " + "/icons/jlfgr/toolbarButtonGraphics/" + name, iconURL);
		
		final Image image = Toolkit.getDefaultToolkit().getImage(iconURL);
		final Image scaledImage = image.getScaledInstance(size, size, Image.SCALE_SMOOTH);
		return new ImageIcon(scaledImage);
	}

	/**
	 * EventListenerList keeps a flat array of (class, listener) pairs, so the loop steps by two
	 * and compares the class slot by identity. A listener registered under a subclass or
	 * superclass is not returned, and no match gives an empty array.
	 */
	public static EventListener[] getListener(final EventListenerList eventListenerList, Class eventListenerClass) {
		final List listenerList = new LinkedList();
		final Object[] listenerObjects = eventListenerList.getListenerList();
		for (int i = 0; i < listenerObjects.length; i += 2) {
			if (listenerObjects[i] == eventListenerClass)
				listenerList.add(listenerObjects[i + 1]);
		}

		return (EventListener[]) listenerList.toArray(new EventListener[listenerList.size()]);
	}

	/**
	 * Walks up from the component's parent to the first RootPaneContainer ancestor. It returns
	 * null for a null component or when no ancestor is one.
	 */
	public static RootPaneContainer getRootPaneContainer(Component aComponent) {
		RootPaneContainer frame = null;

		if (aComponent != null) {
			// The loop has no condition; it ends on a match or when the parent chain reaches null.
			for (Container p = aComponent.getParent(); ; p = p.getParent()) {
				if (p instanceof RootPaneContainer) {
					frame = (RootPaneContainer)p;
					break;
				} else if (p == null) {
					break;
				}
			}
		}

		return frame;
	}

	/**
	 * Adds the frame to desktopPane if it is on no desktop yet, then un-closes, shows,
	 * de-iconifies, opens and activates it through the desktop manager. If setClosed throws
	 * PropertyVetoException, the remaining steps are skipped without notice.
	 */
	public static void makeVisible(JInternalFrame internalFrame, JDesktopPane desktopPane) {
		try {
			// A frame that already sits on another desktop is not moved; the next assert expects
			// it to be on this one.
			if (internalFrame.getDesktopPane() == null)
				desktopPane.add(internalFrame);

			Assert.assertSame(desktopPane, internalFrame.getDesktopPane());

		  DesktopManager desktopManager = desktopPane.getDesktopManager();

		  internalFrame.setClosed(false);
		  internalFrame.show();
			internalFrame.setVisible(true);
		  desktopManager.deiconifyFrame(internalFrame);
			desktopManager.openFrame(internalFrame);
			desktopManager.activateFrame(internalFrame);
		} catch (PropertyVetoException e) { /* nothing to do here */ }
	}

  /**
   * Adds the insets to get the outer size, clamps that size to the screen, centres the window and
   * sets the clamped size minus the insets back. Example: a 1000x700 window with 5-pixel insets on
   * a 1024x768 screen gives 1010x710, placed at (7, 29), with size 1000x700.
   */
  public final static void centerWindow(final Window window) {
    final Dimension screenSize = Toolkit.getDefaultToolkit().
					getScreenSize();
    final Insets insets = window.getInsets();

    int realWidth = window.getWidth() + insets.left + insets.right;
    int realHeight = window.getHeight() + insets.top + insets.bottom;

    if(realWidth > screenSize.width) {
    	realWidth = screenSize.width;
    }
    if(realHeight > screenSize.height) {
    	realHeight = screenSize.height;
    }
    window.setLocation((screenSize.width - realWidth)/2,
      (screenSize.height - realHeight)/2);
    window.setSize(realWidth - insets.left - insets.right,
							   realHeight - insets.top - insets.bottom);
  }
  
	/**
	 * Places the component at the given fractions of the free screen space: 0.0 is the left or top
	 * edge and 1.0 the right or bottom edge. A component wider than the screen gets 0 free space.
	 * Example: width 400 on a 1200-pixel screen with 0.5 gives x = 400.
	 */
	public static void positionFrameOnScreen(Component comp, double horizontalPercent, double verticalPercent) {
    Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
    int w = Math.max(screenSize.width - comp.getWidth(), 0);
    int h = Math.max(screenSize.height - comp.getHeight(), 0);
    int x = (int)(horizontalPercent*w);
    int y = (int)(verticalPercent*h);
    comp.setLocation(x, y);
	}
	
	/**
	 * Math.random lies in [0,1), so a component that fits the screen always stays fully on it.
	 */
	public static void positionFrameRandomly(Component comp) {
		positionFrameOnScreen(comp, Math.random(), Math.random());
	}

	/**
	 * Sets the state on each direct child whose state differs, recursing into container children
	 * first. A child that already has the requested state is skipped with its whole subtree, and
	 * aContainer itself is left unchanged.
	 */
	public static void setEnableAllComponentsRecursive(Container aContainer, boolean isEnabled) {
		for (int i = 0; i < aContainer.getComponentCount(); i++) {
			final Component currComponent = aContainer.getComponent(i);

			if (currComponent.isEnabled() != isEnabled) {
				if (currComponent instanceof Container) {
					setEnableAllComponentsRecursive((Container)currComponent, isEnabled);
				}
				currComponent.setEnabled(isEnabled);
			}
		}
	}

	public static void showException(final String title, final Throwable exception, final Component onComponent) {
		showException(title, null, exception, onComponent);
	}
	
	/**
	 * From another thread this blocks in invokeAndWait until the modal dialog is closed. A failure
	 * inside the dialog code, or an interrupt of the waiting thread, is wrapped in a
	 * RuntimeException.
	 */
	public static void showException(final String title, final String preamble, final Throwable exception, final Component onComponent) {
		if (SwingUtilities.isEventDispatchThread())
			showExceptionIntern(title, preamble, exception, onComponent);
		else {
		  try {
		    SwingUtilities.invokeAndWait(new Runnable() {
		    	public void run() {
		        showExceptionIntern(title, preamble, exception, onComponent);
		    	}
		    });
		  } catch (InvocationTargetException invocationException) {
		    throw new RuntimeException(invocationException.getTargetException());
		  } catch (InterruptedException interruptedException) {
		    throw new RuntimeException(interruptedException);
		  }
		}
	}
	
	/**
	 * createDialog returns a modal dialog placed relative to onComponent, so setVisible(true)
	 * returns only after the user closes it.
	 */
	private static void showExceptionIntern(final String title, final String preamble, final Throwable exception, final Component onComponent) {
		final JOptionPane optionPane = getExceptionOptionPane(preamble, exception);
		final JDialog dialog = optionPane.createDialog(onComponent, title);
		dialog.setVisible(true);
	}
	
	/**
	 * True only when the pane's value is an Integer equal to option, such as OK_OPTION after OK is
	 * pressed. A pane that was closed or never shown holds null or UNINITIALIZED_VALUE, which
	 * counts as no choice. The pane must use the standard options, so that its value is an
	 * Integer.
	 */
	public static boolean userChoiceOption(final JOptionPane optionPane, final int option) {
		final Object result = optionPane.getValue();
		if (result == null || result == JOptionPane.UNINITIALIZED_VALUE)
			return false;
		
		return option == ((Integer)result).intValue();
	}

	
	public static final void setSelectionPath(final JTree tree, final TreePath treePath, final boolean shouldScroll) {
		tree.setSelectionPath(treePath);
		if (shouldScroll)
			tree.scrollPathToVisible(treePath);
	}
	
	/**
	 * Runs the runnable in a new thread when called on the event dispatch
	 * thread, otherwise directly in the calling thread.
	 */
  public static void invokeNotInSwingThread(final String name, final Runnable runnable) {
		// Off the event dispatch thread, this call returns only after the runnable has finished.
		if (SwingUtilities.isEventDispatchThread())
			Utils.invokeLater(name, runnable);
		else
			runnable.run();
  }

  
  /**
   * Uses an information message with no custom icon and a single button labelled with the look and
   * feel's Cancel text.
   */
  public static JDialog createIndeterminateProgressbarDialog(final Component parent, final String title) {
  	return createIndeterminateProgressbarDialog(parent, title, JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, 
  			null, new Object[] {UIManager.getString("OptionPane.cancelButtonText")});
  }
  
  /**
   * The indeterminate progress bar is the pane's message, so it animates in the message area; the
   * dialog comes back modal, as createDialog made it.
   */
  public static JDialog createIndeterminateProgressbarDialog(final Component parent, final String title, final int optionType, final int messageType, 
  		final Icon icon, final Object[] options) {
  	final JProgressBar jProgressBar = new JProgressBar();
  	jProgressBar.setIndeterminate(true);
  	final JOptionPane jOptionPane = new JOptionPane(jProgressBar, messageType, optionType, icon, options);
  	return jOptionPane.createDialog(parent, title);
  }

  /**
   * Shows a non-modal dialog with an indeterminate progress bar while the
   * runnable is executed; the dialog is hidden when the runnable finishes.
   */
  public static void invokeWithIndeterminateProgressbar(Container parent, String dialogTitle, String threadName, final Runnable runnable) {
		final JDialog dialog = createIndeterminateProgressbarDialog(parent, dialogTitle);
		// Made non-modal before show, because showing a modal dialog would block here until it is
		// closed and the work would never start.
		dialog.setModal(false);
		centerWindow(dialog);
		dialog.show();
		// Called on the event dispatch thread, the runnable runs elsewhere and this method returns
		// at once; called from another thread, it runs here and the method returns after it.
		invokeNotInSwingThread(threadName, new Runnable() {
			public void run() {
				try {
					runnable.run();
				} finally {
					// Hiding in finally removes the dialog even when the runnable throws.
					dialog.setVisible(false);
					dialog.hide();
				}
			}
		});
  }


	/**
	 * Optionally adds the right-click inspect menu, then shows the frame the same way as the
	 * two-argument overload.
	 */
	public static void makeVisible(JInternalFrame internalFrame, JDesktopPane desktopPane, boolean addInspectAction) {
		if (addInspectAction)
			addInspectAction(internalFrame);

		makeVisible(internalFrame, desktopPane);
	}


	/**
	 * Requires a BasicInternalFrameUI. The listener goes on the north pane, the frame's title bar,
	 * and a BUTTON3 click there opens a new popup holding an InspectAction for the frame.
	 */
	public static void addInspectAction(final JInternalFrame frame) {
		final BasicInternalFrameUI ui = (BasicInternalFrameUI) frame.getUI();
		final MouseListener ml = new MouseAdapter() {
			public void mouseClicked(MouseEvent e) {
				if (e.getButton() == MouseEvent.BUTTON3) {
					final JPopupMenu popup = new JPopupMenu();
					popup.add(new InspectAction(frame));

					popup.show(frame, e.getX(), e.getY());
				}
			}
		};
		ui.getNorthPane().addMouseListener(ml);
	}


	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError with it as the cause,
	 * so the lookups used inside expressions need no try block.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(e);
		}
	}
}
