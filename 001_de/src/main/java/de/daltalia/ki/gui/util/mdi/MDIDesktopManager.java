/*
 * Extends the default desktop manager so that, after each frame operation it handles, the
 * MDIDesktopPane is resized to cover the union of its visible internal frames, letting an
 * enclosing JScrollPane scroll to frames placed beyond the view. Resizing works only when the
 * desktop is the view of a JViewport inside a JScrollPane; otherwise getScrollPane yields null and
 * nothing changes. Each overridden callback runs the superclass behaviour first, so frame bounds
 * are final before they are measured. setNormalSize shrinks the desktop and is called by
 * MDIWindowMenu before it cascades or tiles frames.
 */
package de.daltalia.ki.gui.util.mdi;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.DefaultDesktopManager;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JScrollPane;
import javax.swing.JViewport;

/**
 * Auxiliary class for virtual desktop MDI sizing.
 * 
 * This class performs auto-expansion functionality with mouse operations.
 * 
 */
class MDIDesktopManager extends DefaultDesktopManager {
    /**
     * Set only while resizeDesktopIntern runs, so a nested call to resizeDesktop during a resize
     * does nothing.
     */
    private boolean _inResize = false;
    private final MDIDesktopPane _desktop;

    /**
     * Constructor
     * @param desktop reference to desktop
     */
    public MDIDesktopManager(MDIDesktopPane desktop) {
        _desktop = desktop;
    }

    /**
     * Catch EndDragging
     * @param f JComponent
     */
    public void endDraggingFrame(JComponent f) {
        super.endDraggingFrame(f);
        resizeDesktop();
        scrollToComponent(f);
    }

    /**
     * Catch Open Frame
     * @param f JInternalFrame
     */
    public void openFrame(JInternalFrame f) {
        super.openFrame(f);
        resizeDesktop();
    }

    /**
     * Catch Close Frame
     * @param f JInternalFrame
     */
    public void closeFrame(JInternalFrame f) {
        super.closeFrame(f);
        resizeDesktop();
    }

    /**
     * Catch Deactivate Frame
     * @param f JInternalFrame
     */
    public void deactivateFrame(JInternalFrame f) {
        super.deactivateFrame(f);
        resizeDesktop();
    }

    /**
     * Catch Activate Frame
     * @param f JInternalFrame
     */
    public void activateFrame(JInternalFrame f) {
        super.activateFrame(f);
        resizeDesktop();
    }

    /**
     * Catch Minimize Frame
     @param f JInternalFrame
     */
    public void minimizeFrame(JInternalFrame f) {
        super.minimizeFrame(f);
        resizeDesktop();

    }

    /**
     * Catch Iconify Frame
     @param f JInternalFrame
     */
    public void iconifyFrame(JInternalFrame f) {
        super.iconifyFrame(f);
        resizeDesktop();
    }

    /**
     * Catch Deiconify Frame
     @param f JInternalFrame
     */
    public void deiconifyFrame(JInternalFrame f) {
        super.deiconifyFrame(f);
        resizeDesktop();
    }

    /**
     * Catch Maximize Frame
     @param f JInternalFrame
     */
    public void maximizeFrame(JInternalFrame f) {
        super.maximizeFrame(f);
        resizeDesktop();
    }

    /**
     * Catch EndResizing
     @param f JComponent
     */
    public void endResizingFrame(JComponent f) {
        super.endResizingFrame(f);
        resizeDesktop();
        scrollToComponent(f);
    }

    /**
     * Scroll to component; currently does nothing.
     @param f JComponent
     */
    private void scrollToComponent(JComponent f) {  }

    /**
     * Get the scrollpan of the desktop
     @return JScrollPane
     */
    private JScrollPane getScrollPane() {
        // The desktop must be a viewport's view and that viewport must sit in a scroll pane; any
        // other parent chain yields null.
        if (_desktop.getParent() instanceof JViewport) {
            JViewport viewPort = (JViewport) _desktop.getParent();
            if (viewPort.getParent() instanceof JScrollPane)
                return (JScrollPane) viewPort.getParent();
        }
        return null;
    }
    
    /**
     * Zero insets stand in when there is no scroll pane or it has no border, so callers can
     * subtract them without null checks.
     */
    private Insets getScrollPaneInsets() {
    	JScrollPane scrollPane = getScrollPane();
    	if (scrollPane == null || scrollPane.getBorder() == null)
    		return new Insets(0, 0, 0, 0);
    	return getScrollPane().getBorder().getBorderInsets(scrollPane);
    }

    /**
     * Resize the desktop if possible 
     */
    public void resizeDesktop() {
        if (!_inResize) {
            _inResize = true;
            resizeDesktopIntern();
            _inResize = false;
        }
    }
    private void resizeDesktopIntern() {
        JScrollPane scrollPane = getScrollPane();
        if (scrollPane != null) {

            // The union starts as a zero-size rectangle at the origin, so minX and minY are never
            // positive and are negative only when a frame sticks out left of or above the origin;
            // with frames at (10,10,200,100) and (300,40,100,100) the union is (0,0,400,140),
            // giving a new size of 400 by 140.
            Rectangle workspace = new Rectangle(0, 0);
            JInternalFrame[] allFrames = _desktop.getAllFrames();
            for (int i = 0; i < allFrames.length; i++) {
                if (allFrames[i].isVisible())
                    workspace.add(allFrames[i].getBounds());
            }

            final int minX = (int) Math.ceil(workspace.getX());
            final int minY = (int) Math.ceil(workspace.getY());
            int newWidth = (int) Math.floor(workspace.getWidth()) - minX;
            int newHeight = (int) Math.floor(workspace.getHeight()) - minY;

            // Visible area of the scroll pane less its border insets is the space the desktop must
            // at least fill.
            Dimension scrollPanelVisibleSize = scrollPane.getVisibleRect().getSize();
            if (scrollPane.getBorder() != null) {
            	final Insets scrollInsets = getScrollPaneInsets();
                scrollPanelVisibleSize.setSize(
                    scrollPanelVisibleSize.getWidth() - scrollInsets.left- scrollInsets.right,
                    scrollPanelVisibleSize.getHeight() - scrollInsets.top- scrollInsets.bottom);
            }

            // Content smaller than the view is widened to the view less 20: a 600 by 400 view with
            // 400 by 140 content gives a 580 by 380 desktop.
            if (newWidth <= scrollPanelVisibleSize.getWidth())
                newWidth = (int) scrollPanelVisibleSize.getWidth() - 20;
            if (newHeight <= scrollPanelVisibleSize.getHeight())
                newHeight = (int) scrollPanelVisibleSize.getHeight() - 20;

            // Returns early when the computed size equals the desktop's current maximum size,
            // leaving frames and view untouched.
            if ((newWidth == _desktop.getMaximumSize().getWidth()) && (newHeight == _desktop.getMaximumSize().getHeight()))
                return ;

            // The view position is saved before resizing and restored after validation so the
            // visible area does not jump.
            Point oldViewPosition = scrollPane.getViewport().getViewPosition();
            _desktop.setAllSize(newWidth, newHeight);
            // Frames are shifted by the negative part of minX and minY, so with minX at -50 every
            // frame moves 50 pixels right and none sits left of the origin.
            for (int i = 0; i < allFrames.length; i++)
                allFrames[i].setLocation(allFrames[i].getX() - Math.min(0, minX), allFrames[i].getY() - Math.min(0, minY));

            // Invalidating and validating makes the scroll pane lay out the new desktop size
            // before the old view position is put back.
            scrollPane.invalidate();
            scrollPane.validate();
            scrollPane.getViewport().setViewPosition(oldViewPosition);
        }
    }

    /**
     * Set the virtual desktop to normal size
     */
    public void setNormalSize() {
        JScrollPane scrollPane = getScrollPane();
        int x = 0;
        int y = 0;

        Insets scrollInsets = getScrollPaneInsets();

        if (scrollPane != null) {
            Dimension d = scrollPane.getVisibleRect().getSize();
            if (scrollPane.getBorder() != null) {
                d.setSize(
                    d.getWidth() - scrollInsets.left- scrollInsets.right,
                    d.getHeight() - scrollInsets.top- scrollInsets.bottom);
            }

            d.setSize(d.getWidth() - 20, d.getHeight() - 20);

            _desktop.setAllSize(x, y);
            scrollPane.invalidate();
            scrollPane.validate();
        }
    }
}
