/*
 * A "Window" menu that rebuilds its contents each time it opens and empties itself when it closes.
 * On opening it adds the arrangement actions (cascade and three tilings), one check item per
 * visible internal frame, then Close All and Minimize All; action items are created once in the
 * constructor and re-added each time, enabled only while some frame is visible. The arrangement
 * helpers each act on visible frames only, and all but the grid choice first call setNormalSize on
 * the desktop's MDIDesktopManager before sizing and placing frames. tileHorAndVertFrames scores
 * every grid big enough for the frames and tiles with the best one.
 */
package de.daltalia.ki.gui.util.mdi;

import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * MDIWindowMenu is a menu displaying the opened internal frames and possibility to cascade, tile, close opened windows.
 */
public class MDIWindowMenu extends JMenu{
    /*--------------------------------------------*
     * innere Klasse ChildMenuItem
     *--------------------------------------------*/
    private static class ChildMenuItem extends JCheckBoxMenuItem {
        /**
         * The internal frame this item brings forward when chosen.
         */
        private JInternalFrame _frame;
        /**
         * One listener is shared by all items and finds its frame through the event source.
         */
        private static final ActionListener _action = new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                JInternalFrame frame = ((ChildMenuItem) ae.getSource()).getFrame();
                // The frame is raised, then selected and deiconified; a veto from setSelected is
                // printed and also skips the setIcon call after it.
                frame.moveToFront();
                try {
                    frame.setSelected(true);
                    frame.setIcon(false);
                } catch (java.beans.PropertyVetoException e) {
                    e.printStackTrace(System.err);
                }
            }
        };

        public ChildMenuItem(JInternalFrame frame, boolean selected) {
            super(frame.getTitle(),frame.getFrameIcon());
            // buildChildMenus checks only the item for index 0 of getAllFrames, so if that frame
            // is hidden no item is checked.
            setSelected(selected);
            _frame = frame;
            AbstractBoundAction.setActionAndFont(this, _action, true);
        }
        public JInternalFrame getFrame() {
            return _frame;
        }
    }//ChildMenuItem

    
    
    /**
     * Constructor
     * @param desktop the desktop to handle
     */
    public MDIWindowMenu(final MDIDesktopPane desktop) {
        // These action items are built once here and re-added on every opening.
        setText("Window");
        _beforeMenuList.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Cascade", SwingMoreUtilities.getJavaSunIcon(16, "general/TileCascade")) {
            public void doit() {
                cascadeFrames(desktop);
            }
        }, true));
        _beforeMenuList.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Tile Hor&Vert", SwingMoreUtilities.getJavaSunIcon(16, "general/TileHorVert")) {
            public void doit() {
                tileHorAndVertFrames(desktop);
            }
        }, true));
        _beforeMenuList.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Tile Horizontal", SwingMoreUtilities.getJavaSunIcon(16, "general/TileHor")) {
            public void doit() {
                tileHorFrames(desktop);
            }
        }, true));
        _beforeMenuList.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Tile Vertical", SwingMoreUtilities.getJavaSunIcon(16, "general/TileVert")) {
            public void doit() {
                tileVertFrames(desktop);
            }
        }, true));

        _afterMenuList.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Close All") {
            public void doit() {
                closeAllFrames(desktop);
            }
        }, true));


        _afterMenuList.add(AbstractBoundAction.createJMenuItem(new AbstractBoundAction("Minimize All") {
            public void doit() {
                minimizeAllFrames(desktop, true);
            }
        }, true));

        // Building on selection and clearing on deselection keeps the frame list current;
        // removeAll drops the items from the menu, but the two lists keep them for the next
        // opening.
        addMenuListener(new MenuListener() {
            public void menuCanceled(MenuEvent e) {/*NOP*/
            }
            public void menuDeselected(MenuEvent e) {
                removeAll();
            }
            public void menuSelected(MenuEvent e) {
                buildChildMenus(desktop);
            }
        });
    }
    

    /*--------------------------------------------*
     * Members
     *--------------------------------------------*/
    private final List _beforeMenuList = new LinkedList();
    private final List _afterMenuList = new LinkedList();


    /*--------------------------------------------*
     * build the list of sub-windows
     *--------------------------------------------*/
    private void buildChildMenus(MDIDesktopPane desktop) {
        // Any visible frame enables the action items; with none they are still shown, but
        // disabled.
        JInternalFrame[] array = desktop.getAllFrames();
        boolean oneFrameVisible=false;
        for(int i=0; i< array.length;i++) 
            oneFrameVisible|=array[i].isVisible();


        /* Add All Menues before the window menu*/
        Iterator it = _beforeMenuList.iterator();
        while(it.hasNext()) {
            JMenuItem currJMenuItem = (JMenuItem) it.next();
            currJMenuItem.setEnabled(oneFrameVisible);
            add(currJMenuItem);
        }
        // The first separator appears only with visible frames, the second always: with none the
        // menu holds four disabled arrangement items, one separator and two disabled items.
        if (oneFrameVisible) addSeparator();


        /* Add Menu List */
        for (int i = 0; i < array.length; i++)
            if (array[i].isVisible())
                add(new ChildMenuItem(array[i], i == 0));


        addSeparator();
        /* Add All Menues after the window menu*/
        it = _afterMenuList.iterator();
        while(it.hasNext()) {
            JMenuItem currJMenuItem = (JMenuItem) it.next();
            currJMenuItem.setEnabled(oneFrameVisible);
            add(currJMenuItem);
        }
    }

    /*--------------------------------------------*
     * Static methods 
     *--------------------------------------------*/
    /**
     * close all internal frames
     * 
     * @param desktop desktop object handle
     */
    public static void closeAllFrames(JDesktopPane desktop) {
        // Each visible frame follows its own close operation: HIDE_ON_CLOSE hides it,
        // DISPOSE_ON_CLOSE and EXIT_ON_CLOSE both close it through setClosed, and any other
        // operation leaves it open. A vetoed close is skipped and the loop goes on.
        JInternalFrame[] array = desktop.getAllFrames();
        for(int i=0; i< array.length;i++) {
            if(array[i].isVisible()) {
                try {
                    switch (array[i].getDefaultCloseOperation()) {
                        case JInternalFrame.HIDE_ON_CLOSE:
                            array[i].hide();
                            array[i].repaint();
                            break;
                        case JInternalFrame.DISPOSE_ON_CLOSE:
                        case JInternalFrame.EXIT_ON_CLOSE:
                            array[i].setClosed(true);
                            break;
                    }
                } catch (PropertyVetoException pvetoex) { /* choosing do nothing, if a frame hinders its closing */ }
            }
        }
        desktop.repaint();
    }

    /**
     * minimize all internal frames
     * 
     * @param desktop desktop object handle
     * @param iconState bool value of minimize state
     */
    public static void minimizeAllFrames(final JDesktopPane desktop, boolean iconState) {
        // true iconifies and false restores every visible frame; a frame that vetoes keeps its
        // state.
        JInternalFrame[] array = desktop.getAllFrames();
        for(int i=0; i< array.length;i++) {
            if(array[i].isVisible()) {
                try {
                    array[i].setIcon(iconState);
                } catch (java.beans.PropertyVetoException e) {
                    /* ignore exception */
                }
            }
        }
    }
    
    /**
     * Fill is frames over cells and is at most 1; aspect is 2 divided by (w/h + h/w) and is 1 for
     * square cells. The score is aspect squared times fill cubed, so empty cells cost more than
     * stretched ones.
     */
    private static double calculateQuality(double cols, double rows, double width, double height, JInternalFrame[] allFrames){
	double freeSpaceRatio = allFrames.length/(cols * rows);
	double aspectRatio = 2.0/((width/height) + (height/width));
	return (aspectRatio * aspectRatio * freeSpaceRatio * freeSpaceRatio * freeSpaceRatio);
    }
    
    /**
     * All frames are normalized and cascaded.
     * @param desktop
     */
    private static void cascadeFrames(MDIDesktopPane desktop) {
        // Every frame gets the same size, shrunk by 20 pixels per extra frame: three frames on an
        // 800 by 600 desktop with no insets become 760 by 560. The loop runs from the last index
        // down, so the last frame sits at (0,0) and index 0 at (40,40).
        final int FRAME_OFFSET = 20;
        ((MDIDesktopManager) (desktop.getMDIDesktopManager())).setNormalSize();
        final JInternalFrame[] allFrames = getVisibleFrames(desktop);
        Insets desktopInsets = desktop.getInsets();
        final int desktopWidth = desktop.getWidth() - desktopInsets.left - desktopInsets.right;
        final int desktopHeight = desktop.getHeight() - desktopInsets.top - desktopInsets.bottom;
        int frameHeight = desktopHeight - (allFrames.length - 1) * FRAME_OFFSET;
        int frameWidth = desktopWidth - (allFrames.length - 1) * FRAME_OFFSET;

        int x = 0;
        int y = 0;


        for (int i = allFrames.length - 1; i >= 0; i--) {
            allFrames[i].setSize(frameWidth, frameHeight);
            allFrames[i].setLocation(x, y);
            try {
                allFrames[i].setIcon(false);
            } catch (java.beans.PropertyVetoException exception) {
                /* ignore exception */
            }
            x = x + FRAME_OFFSET;
            y = y + FRAME_OFFSET;
        }
    }

    /**
     * All frames are normalized and tiled horizontally and vertically (according to number of columns and rows that keep free space low and aspect ratio close to square).
     *
     * @param desktop
     */
    private static void tileHorAndVertFrames(MDIDesktopPane desktop) {
        final JInternalFrame[] allFrames = getVisibleFrames(desktop);
        // Double.MIN_VALUE is the smallest positive double, so any positive score beats it; with
        // no visible frames the loops never run and -1 by -1 is passed on, for which
        // tileInColAndRows places nothing.
        double currMaxQuality = Double.MIN_VALUE;
        double currMaxCols = -1, currMaxRows = -1;
        // Only grids with at least as many cells as frames are scored, and because the comparison
        // is strict the first best grid found wins ties. Three frames on 900 by 600 score 0.18 for
        // 1x3, 0.36 for 2x2 and 0.64 for three columns in one row, which wins.
        for (double cols = 1; cols <= allFrames.length; cols++)
            for (double rows = 1; rows <= allFrames.length; rows++) 
            	if ((cols * rows) >= allFrames.length) {
	            	// Cell sizes here use the full desktop size, while tileInColAndRows subtracts
	            	// the insets.
	            	double width = desktop.getWidth() / cols;
	            	double height = desktop.getHeight() / rows;
	            	double quality = calculateQuality(cols, rows, width, height, allFrames);
	            	if (quality > currMaxQuality) {
	            		currMaxCols = cols;
	            		currMaxRows = rows;
	            		currMaxQuality = quality;
	            	}
            	}
        tileInColAndRows(desktop, currMaxCols, currMaxRows);
    }
    
    /**
     * All frames are normalized and tiled horizontally.
     *
     * @param desktop
     */
    private static void tileHorFrames(MDIDesktopPane desktop) {
        // One column and one row per visible frame stacks the frames top to bottom.
        tileInColAndRows(desktop, 1, getVisibleFrames(desktop).length);
    }

    /**
     * @return the internal frames of the desktop that are visible
     */
    private static JInternalFrame[] getVisibleFrames(JDesktopPane desktop) {
        List visible = new LinkedList();
        JInternalFrame[] array = desktop.getAllFrames();
        for (int i = 0; i < array.length; i++)
            if (array[i].isVisible())
                visible.add(array[i]);
        return (JInternalFrame[]) visible.toArray(new JInternalFrame[visible.size()]);
    }

    /**
     * Frames fill the grid row by row, left to right, and the method returns after the last frame,
     * so the last row may be only partly filled. Cells are the inner size divided by the count and
     * rounded down, with one pixel between them: an 800 pixel width over 3 columns gives 266-wide
     * frames at x 0, 267 and 534.
     */
    private static void tileInColAndRows(MDIDesktopPane desktop, double cols, double rows) {
        ((MDIDesktopManager) (desktop.getMDIDesktopManager())).setNormalSize();
        JInternalFrame[] allFrames = getVisibleFrames(desktop);
        Insets desktopInsets = desktop.getInsets();
        int desktopWidth = desktop.getWidth() - desktopInsets.left - desktopInsets.right;
        int desktopHeight = desktop.getHeight() - desktopInsets.top - desktopInsets.bottom;
        int width = (int) Math.floor(desktopWidth / cols);
        int height = (int) Math.floor(desktopHeight / rows);
        int y = 0;
        int i = 0;
        for (int row = 0; row < rows; row++) {
        	int x = 0;
			for (int col = 0; col < cols; col++) {
				allFrames[i].setLocation(x, y);
		        allFrames[i].setSize(width, height);
		        try {
		        	allFrames[i].setIcon(false);
		        } catch (java.beans.PropertyVetoException exception) {
		        	/* ignore exception */
		        }
		        x += (width + 1);
		        i++;
		        if (i >= allFrames.length)
		        	return;
			}
			y += (height + 1);
		}
    }
    
    /**
     * All frames are normalized and tiled vertically.
     * 
     * @param desktop
     */ 
    private static void tileVertFrames(MDIDesktopPane desktop) {
    	// One row with one column per visible frame places the frames side by side.
    	tileInColAndRows(desktop, getVisibleFrames(desktop).length, 1);
    }

    /**
     * JMenu's constructor calls updateUI before this class's field initializers run, so the lists
     * can still be null here. Updating them directly also restyles action items that are out of
     * the menu between openings.
     */
    public void updateUI(){
        if (_beforeMenuList!=null) updateMenuItemUI(_beforeMenuList.iterator());
        if (_afterMenuList!=null) updateMenuItemUI(_afterMenuList.iterator());
        super.updateUI();
    }

    /**
     * @param menuItems the menu items whose UI is updated
     */
    private void updateMenuItemUI(final Iterator menuItems) {
        JMenuItem item; 
        while(menuItems.hasNext()) {
            item=(JMenuItem)menuItems.next();
            item.updateUI();
        }
    }
    
}
