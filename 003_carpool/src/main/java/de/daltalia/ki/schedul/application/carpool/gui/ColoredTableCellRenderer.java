/*
 * Renders each cell of the carpool schedule table: teacher names in bold, plain strings centered,
 * and drives as labels or panels whose colors, borders and icons flag problems. A drive whose
 * teacher is also its first driver becomes a panel showing the time and a single row of home and
 * school passengers. Any other drive becomes a label marked for validity, missing drivers,
 * preference conflicts and town consistency, checked in a fixed priority order. Display toggles
 * come from static Drive flags, and every return path reports the returned component's preferred
 * width to the ScheduleTable through setColumnWidth.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.TimeBoard;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.border.Border;
import javax.swing.border.LineBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Table Cell Renderer which handles the visualizsation of the cells.
 */
public class ColoredTableCellRenderer implements TableCellRenderer {

    /** Color to mark selected cells. */
    private Color lightBlue = new Color(160, 160, 255);

    /** Dark blue color. */
    private Color darkBlue = new Color(64, 64, 128);

    /** Color for marking selected or focused invalid drives. */
    private Color darkRed = new Color(160, 0, 20);

    /** Color to mark town inconsistency. */
    private Color darkOrange = new Color(217, 140, 0);

    /** Color for marking pos preferences. */
    private Color lila = new Color(172, 29, 229);

    /** Color for marking pos preferences. */
    private Color lightLila = new Color(201, 154, 229);

    /** Color for marking neg preferences. */
    private Color kingBlue = new Color(47, 31, 224);

    /** Color for marking neg preferences. */
    private Color skyBlue = new Color(141, 149, 224);

    /** Color for marking inconsistency. */
    private Color inkonsist = new Color(221, 18, 0);

    /** Color for marking drives without any driver. */
    private Color incomplete = new Color(94, 142, 5);

    /** Color for marking Town Guests that are not from the same town. */
    private Color inkonsistTownGuests = new Color(11, 158, 198);

    /** Indicates if a component is selected. */
    private boolean isSelected;

    /** Table wich the CellRenderer handles. */
    private ScheduleTable table;

    /**
     * Returns the component used for drawing the cell.
     * 
     * @param table
     *            ScheduleTable for which we render 
     * @param value
     *            value to assign to the cell at [row, column]
     * @param isSelected
     *            true if cell is selected 
     * @param hasFocus 
     *            true if cell has focus 
     * @param row
     *            the row of the cell to render 
     * @param column 
     *            the column of the cell to render
     * @return the Component that the renderer uses to draw the value
     */
    @Override
    public Component getTableCellRendererComponent(JTable table,
	    Object value, boolean isSelected, boolean hasFocus, int row,
	    int column) {

	// The table must be a ScheduleTable, or the cast throws ClassCastException. The field keeps it
	// so that setColumnWidth can be called on each return path.
	this.table = (ScheduleTable) table;

	// Make Label ...
	JLabel label = new JLabel();
	// time is filled only for self-driven drives, and guestLabel is replaced for every cell of the
	// passenger row.
	JLabel time = new JLabel();
	JLabel guestLabel = new JLabel();

	if (value instanceof Teacher) {
	    label = new JLabel(((Teacher) value).toString());
	    label.setFont(new Font("Default", Font.BOLD, 12));
	} else if (value instanceof Drive) {
	    // When the teacher is also driver1, the time goes into the separate time label and label
	    // stays empty, because the cell is drawn as a panel with passengers. Any other drive shows
	    // its time followed by the driver text in one label.
	    if (((Drive) value).getTeacher().equals(
		    ((Drive) value).getDriver1())) {
		time = new JLabel(((Drive) value).timeToString());
	    } else {
		label = new JLabel(((Drive) value).timeToString()
			+ ((Drive) value).driverToString());
	    }
	    label.setBackground(Color.white);
	    label.setFont(new Font("Default", Font.PLAIN, 12));
	} else {
	    // Any value that is neither a Teacher nor a Drive is cast to String, so other types would
	    // throw ClassCastException.
	    label = new JLabel((String) value);
	    label.setHorizontalAlignment(SwingConstants.CENTER);
	    label.setBackground(Color.white);
	    label.setFont(new Font("Default", Font.PLAIN, 12));

	}

	// Opaque ...
	label.setOpaque(true);

	// Border
	Border emptyBorder = BorderFactory.createEmptyBorder(1, 1, 1, 1);
	// This one empty 1-pixel border object is shared by every label built in this call.
	label.setBorder(emptyBorder);

	// colours ...
	label.setForeground(table.getForeground());

	// Translath column index from view into column index
	// from model
	column = table.convertColumnIndexToModel(column);

	// column is now a model index, so the checks for 0 and 6 still hold after the user reorders
	// columns. The selection background is set first and may be overwritten by later markings,
	// which then show selection with a dark gray frame instead.
	if (isSelected) {
	    label.setBackground(lightBlue);
	}

	// Model column 6 looks up the teacher in column 0 of the same row. If that teacher's driver
	// count exceeds GuiCarPool.maxDriveCount, the cell turns red and returns at once; otherwise it
	// falls through to the final width step with the plain label.
	if (column == 6) {
	    Teacher teacher = (Teacher) table.getValueAt(row, 0);
	    if (teacher.getDriverCount() > GuiCarPool.maxDriveCount) {
		label.setBackground(Color.RED);
		this.table.setColumnWidth(column,
			(int) label.getPreferredSize().getWidth());
		return label;
	    }
	} else if (column != 0 && column != 6 && !(value instanceof String)) {
	    // Reached for model columns other than 0 and 6 whose value is not a String, and the value
	    // is cast to Drive. Self-driven drives return a panel from inside this block, so none of
	    // the validity, preference or consistency markings below apply to them.
	    if (((Drive) value).getTeacher().equals(
		    ((Drive) value).getDriver1())) {

		// lay out the jpanel;
		GridBagLayout gbl = new GridBagLayout();
		// gbc is replaced through makegbc for every cell, and all guest labels go into grid row 0,
		// one grid column each.
		GridBagConstraints gbc = new GridBagConstraints();
		JPanel panel = new JPanel();
		JPanel guestPanel = new JPanel();

		guestPanel.setLayout(gbl);
		guestPanel.setBackground(Color.lightGray);
		panel.setLayout(new BorderLayout());
		panel.setBackground(Color.lightGray);
		time.setForeground(table.getForeground());
		time.setOpaque(true);
		time.setBorder(emptyBorder);
		time.setBackground(Color.lightGray);
		time.setFont(table.getFont());

		panel.add(time, BorderLayout.WEST);
		// Without Drive.showPassengers, the panel holds only the time on the left and an empty
		// light gray guest area.
		if (Drive.showPassengers) {
		    Iterator<Teacher> it = ((Drive) value).getGuestsHome()
			    .iterator();
		    // counter is the next free grid column, shared by the home and school sections so they
		    // form one row. Example: home guests A and B and school guest C give A at 0, a comma
		    // at 1, B at 2, a slash at 3 and C at 4, which leaves counter at 5.
		    int counter = 0;
		    while (it.hasNext()) {
			Teacher guest = it.next();
			guestLabel = new JLabel(guest.toString());
			guestLabel.setBackground(Color.lightGray);
			// A guest takes the inkonsist color when consistency display is on and the drive lists
			// that guest as inconsistent on the way home. If the drive has too many home guests,
			// every home guest is drawn white on inkonsist instead, overriding that color.
			if (Drive.showKonsist
				&& ((Drive) value).getNotKonsistGuestsHome()
					.contains(guest)) {
			    guestLabel.setForeground(inkonsist);
			} else {
			    guestLabel.setForeground(table.getForeground());
			}
			if (((Drive) value).toMuchGuestsHome()) {
			    guestLabel.setForeground(Color.white);
			    guestLabel.setBackground(inkonsist);
			}
			guestLabel.setFont(new Font("Default", Font.PLAIN, 9));
			guestLabel.setOpaque(true);
			guestLabel.setBorder(emptyBorder);
			// Name labels keep their natural size and sit at the left of their grid cell.
			// Separator labels get only makegbc's defaults with zero insets.
			gbc = makegbc(counter++, 0, 1, 1);
			gbc.fill = GridBagConstraints.NONE;
			gbc.anchor = GridBagConstraints.WEST;
			gbc.insets = new Insets(0, 0, 0, 0);
			gbl.setConstraints(guestLabel, gbc);
			// Name labels turn light blue on focus or selection, while separators turn light blue
			// only on selection.
			if (hasFocus || isSelected) {
			    guestLabel.setBackground(lightBlue);
			}

			guestPanel.add(guestLabel);
			// The last home guest is followed by "/", which divides home from school passengers.
			// Earlier guests are followed by a comma, colored like the names when there are too
			// many guests.
			if (!it.hasNext()) {
			    guestLabel = new JLabel("/");
			    guestLabel.setForeground(table
				    .getForeground());
			    guestLabel.setBackground(Color.lightGray);
			} else {
			    guestLabel = new JLabel(",");
			    guestLabel.setForeground(table
				    .getForeground());
			    guestLabel.setBackground(Color.lightGray);

			    if (((Drive) value).toMuchGuestsHome()) {
				guestLabel.setForeground(Color.white);
				guestLabel.setBackground(inkonsist);
			    }
			}
			guestLabel.setFont(new Font("Default", Font.PLAIN, 9));
			guestLabel.setOpaque(true);
			guestLabel.setBorder(emptyBorder);
			guestLabel.setBorder(emptyBorder);
			gbc = makegbc(counter++, 0, 1, 1);
			gbc.insets = new Insets(0, 0, 0, 0);
			gbl.setConstraints(guestLabel, gbc);
			if (isSelected) {
			    guestLabel.setBackground(lightBlue);
			}
			guestPanel.add(guestLabel);
		    }
		    // With no home guests the section reads " - /", so the slash still separates the two
		    // halves.
		    if (((Drive) value).getGuestsHome().isEmpty()) {
			guestLabel = new JLabel(" - /");
			guestLabel.setForeground(table.getForeground());
			guestLabel.setBackground(Color.lightGray);
			guestLabel.setFont(new Font("Default", Font.PLAIN, 9));
			guestLabel.setOpaque(true);
			guestLabel.setBorder(emptyBorder);
			guestLabel.setBorder(emptyBorder);
			gbc = makegbc(counter++, 0, 1, 1);
			gbc.insets = new Insets(0, 0, 0, 0);
			gbl.setConstraints(guestLabel, gbc);
			if (isSelected) {
			    guestLabel.setBackground(lightBlue);
			}
			guestPanel.add(guestLabel);
		    }
		    // School guests are colored the same way as home guests, but using the school checks.
		    // They get commas only between names, and no separator follows the last one.
		    it = ((Drive) value).getGuestsSchool().iterator();
		    while (it.hasNext()) {
			Teacher guest = it.next();
			guestLabel = new JLabel(guest.toString());
			if (Drive.showKonsist
				&& ((Drive) value).getNotKonsistGuestsSchool()
					.contains(guest)) {
			    guestLabel.setForeground(inkonsist);
			} else {
			    guestLabel.setForeground(table.getForeground());
			}
			guestLabel.setBackground(Color.lightGray);
			if (((Drive) value).toMuchGuestsSchool()) {
			    guestLabel.setForeground(Color.white);
			    guestLabel.setBackground(inkonsist);
			}
			guestLabel.setFont(new Font("Default", Font.PLAIN, 9));
			guestLabel.setOpaque(true);
			guestLabel.setBorder(emptyBorder);
			guestLabel.setBorder(emptyBorder);
			gbc = makegbc(counter++, 0, 1, 1);
			gbc.insets = new Insets(0, 0, 0, 0);
			gbl.setConstraints(guestLabel, gbc);
			if (isSelected) {
			    guestLabel.setBackground(lightBlue);
			}
			guestPanel.add(guestLabel);
			if (it.hasNext()) {
			    guestLabel = new JLabel(",");
			    guestLabel.setForeground(table.getForeground());
			    guestLabel.setBackground(Color.lightGray);

			    if (((Drive) value).toMuchGuestsSchool()) {
				guestLabel.setForeground(Color.white);
				guestLabel.setBackground(inkonsist);
			    }
			    guestLabel.setFont(new Font("Default", Font.PLAIN, 9));
			    guestLabel.setOpaque(true);
			    guestLabel.setBorder(emptyBorder);
			    gbc = makegbc(counter++, 0, 1, 1);
			    gbc.insets = new Insets(0, 0, 0, 0);
			    gbl.setConstraints(guestLabel, gbc);
			    if (isSelected) {
				guestLabel.setBackground(lightBlue);
			    }
			    guestPanel.add(guestLabel);
			}

		    }
		    // A drive with no school guests shows " -", so a drive without any passengers reads "
		    // - / -" after its time.
		    if (((Drive) value).getGuestsSchool().isEmpty()) {
			guestLabel = new JLabel(" -");
			guestLabel.setForeground(table.getForeground());
			guestLabel.setBackground(Color.lightGray);
			guestLabel.setFont(new Font("Default", Font.PLAIN, 9));
			guestLabel.setOpaque(true);
			guestLabel.setBorder(emptyBorder);
			guestLabel.setBorder(emptyBorder);
			gbc = makegbc(counter++, 0, 1, 1);
			gbc.insets = new Insets(0, 0, 0, 0);
			gbl.setConstraints(guestLabel, gbc);
			if (isSelected) {
			    guestLabel.setBackground(lightBlue);
			}
			guestPanel.add(guestLabel);
		    }
		}
		// The guest area sits in the center, to the right of the time. On focus or selection, the
		// time label and the guest panel background also turn light blue.
		panel.add(guestPanel, BorderLayout.CENTER);
		if (hasFocus || isSelected) {
		    time.setBackground(lightBlue);
		    guestPanel.setBackground(lightBlue);
		}
		this.table.setColumnWidth(column,
			(int) panel.getPreferredSize().getWidth());
		return panel;

	    }

	    // From here at most one marking applies, in this priority: invalid drive, then missing
	    // drivers, then pairs of violated preference types, then single violated types. An invalid
	    // drive is white on red, darker red when focused or selected, and a focused cell also gets
	    // a dark gray frame.
	    if (!((Drive) value).isValid()) {
		label.setBackground(Color.red);
		label.setForeground(Color.white);

		if (hasFocus || isSelected) {
		    label.setBackground(darkRed);
		}
		if (hasFocus) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.showIncomplete
		    && ((Drive) value).getTeacher().getBegin(
			    ((Drive) value).getDay()) != TimeBoard.NONE
		    && (((Drive) value).getDriver1() == null
			    || ((Drive) value).getDriver2() == null)) {
		// Missing drivers count only when the teacher's begin time on the drive's day is not
		// TimeBoard.NONE. With both drivers missing the cell gets the incomplete background; with
		// one missing it gets the half_ink icon, with the text placed left of the icon.
		if (((Drive) value).getDriver1() == null
			&& ((Drive) value).getDriver2() == null) {
		    label.setBackground(incomplete);
		    label.setForeground(Color.black);
		    label.setHorizontalTextPosition(SwingConstants.LEFT);
		    if (hasFocus || isSelected) {
			label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		    }
		} else if (((Drive) value).getDriver1() == null
			|| ((Drive) value).getDriver2() == null) {
		    CellIcon icon = new CellIcon(table, column,
			    "resources/icons/half_ink.jpg");
		    label.setForeground(Color.black);
		    label.setIcon(icon);
		    label.setHorizontalTextPosition(SwingConstants.LEFT);
		    if (hasFocus || isSelected) {
			label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		    }
		}
	    } else if (Drive.prefStrongVisible && Drive.prefNegativeStrongVisible
		    && !((Drive) value).isPrefOk(1)
		    && !((Drive) value).isPrefOk(4)) {
		// Each of the six pair branches matches two preference types that are both visible and
		// both not OK, and shows a combined icon. isPrefOk index 1 goes with prefStrongVisible, 2
		// with prefWeakVisible, 3 with prefNegativeWeakVisible and 4 with
		// prefNegativeStrongVisible. Because pairs are tested first, a drive violating three types
		// shows the icon of the first matching pair.
		CellIcon icon = new CellIcon(table, column,
			"resources/icons/str_nstr.jpg");
		label.setIcon(icon);
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.prefStrongVisible && Drive.prefWeakVisible
		    && !((Drive) value).isPrefOk(1)
		    && !((Drive) value).isPrefOk(2)) {
		CellIcon icon = new CellIcon(table, column,
			"resources/icons/str_w.jpg");
		label.setIcon(icon);
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.prefStrongVisible && Drive.prefNegativeWeakVisible
		    && !((Drive) value).isPrefOk(1)
		    && !((Drive) value).isPrefOk(3)) {
		CellIcon icon = new CellIcon(table, column,
			"resources/icons/str_nw.jpg");
		label.setIcon(icon);
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.prefNegativeStrongVisible
		    && Drive.prefWeakVisible
		    && !((Drive) value).isPrefOk(4)
		    && !((Drive) value).isPrefOk(2)) {
		label.setForeground(Color.black);
		CellIcon icon = new CellIcon(table, column,
			"resources/icons/nstr_w.jpg");
		label.setIcon(icon);
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.prefNegativeStrongVisible
		    && Drive.prefNegativeWeakVisible
		    && !((Drive) value).isPrefOk(4)
		    && !((Drive) value).isPrefOk(3)) {
		CellIcon icon = new CellIcon(table, column,
			"resources/icons/nstr_nw.jpg");
		label.setIcon(icon);
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.prefNegativeWeakVisible
		    && Drive.prefWeakVisible
		    && !((Drive) value).isPrefOk(3)
		    && !((Drive) value).isPrefOk(2)) {
		label.setForeground(Color.black);
		CellIcon icon = new CellIcon(table, column,
			"resources/icons/nw_w.jpg");
		label.setIcon(icon);
		label.setHorizontalTextPosition(SwingConstants.LEFT);
		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.prefStrongVisible
		    && !((Drive) value).isPrefOk(1)) {
		// A single violated type shows a half icon when getPrefConflictCount for that type is 1,
		// and a solid background otherwise. For example, two strong conflicts give the lila
		// background instead of half_strong. Types 2, 4 and 3 follow the same pattern below.
		if (((Drive) value)
			.getPrefConflictCount(1) == 1) {
		    label.setForeground(Color.black);
		    CellIcon icon = new CellIcon(table, column,
			    "resources/icons/half_strong.jpg");
		    label.setIcon(icon);
		    label.setHorizontalTextPosition(SwingConstants.LEFT);
		} else {
		    label.setForeground(Color.black);
		    label.setBackground(lila);
		}
		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.prefWeakVisible
		    && !((Drive) value).isPrefOk(2)) {
		if (((Drive) value).getPrefConflictCount(2) == 1) {
		    label.setForeground(Color.black);
		    CellIcon icon = new CellIcon(table, column,
			    "resources/icons/half_weak.jpg");
		    label.setIcon(icon);
		    label.setHorizontalTextPosition(SwingConstants.LEFT);
		} else {
		    label.setForeground(Color.black);
		    label.setBackground(lightLila);
		}
		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.prefNegativeStrongVisible
		    && !((Drive) value).isPrefOk(4)) {
		if (((Drive) value)
			.getPrefConflictCount(4) == 1) {
		    label.setForeground(Color.black);
		    CellIcon icon = new CellIcon(table, column,
			    "resources/icons/half_nstr.jpg");
		    label.setIcon(icon);
		    label.setHorizontalTextPosition(SwingConstants.LEFT);

		} else {
		    label.setForeground(Color.black);
		    label.setBackground(kingBlue);
		}
		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    } else if (Drive.prefNegativeWeakVisible
		    && !((Drive) value).isPrefOk(3)) {
		if (((Drive) value)
			.getPrefConflictCount(3) == 1) {
		    label.setForeground(Color.black);
		    CellIcon icon = new CellIcon(table, column,
			    "resources/icons/half_nw.jpg");
		    label.setIcon(icon);
		    label.setHorizontalTextPosition(SwingConstants.LEFT);
		} else {
		    label.setForeground(Color.black);
		    label.setBackground(skyBlue);
		}

		if (hasFocus || isSelected) {
		    label.setBorder(new LineBorder(Color.DARK_GRAY, 2));
		}
	    }

	    // Consistency is checked for every drive that is not self-driven, after the markings
	    // above, and its frame replaces any focus frame set there. When the drive is inconsistent
	    // and a town check fails, the label is wrapped in a panel so that two frames can show. The
	    // label gets a 1-pixel inkonsist frame and a font of size 10, and the panel gets a 2-pixel
	    // frame whose color names the failing check.
	    if (!((Drive) value).isKonsist()) {
		if (!((Drive) value).isKonsistTown()) {
		    JPanel panel = new JPanel();
		    panel.setLayout(new BorderLayout());
		    panel.setBorder(new LineBorder(darkOrange, 2));
		    label.setFont(new Font("Default", Font.PLAIN, 10));
		    label.setBorder(new LineBorder(this.inkonsist, 1));
		    panel.add(label, BorderLayout.CENTER);
		    this.table.setColumnWidth(column,
			    (int) panel.getPreferredSize().getWidth());
		    return panel;
		} else if (!((Drive) value).isKonsistTownGuests()) {
		    JPanel panel = new JPanel();
		    panel.setLayout(new BorderLayout());
		    panel.setBorder(new LineBorder(inkonsistTownGuests, 2));
		    label.setFont(new Font("Default", Font.PLAIN, 10));
		    label.setBorder(new LineBorder(this.inkonsist, 1));
		    panel.add(label, BorderLayout.CENTER);
		    this.table.setColumnWidth(column,
			    (int) panel.getPreferredSize().getWidth());
		    return panel;
		} else {
		    // The drive is inconsistent but both town checks pass, so only a 2-pixel inkonsist
		    // frame is put on the label.
		    label.setBorder(new LineBorder(inkonsist, 2));
		}
	    } else {
		// A consistent drive can still fail a town check, which gets only the colored 2-pixel
		// frame. The town check is tested before the town guests check.
		if (!((Drive) value).isKonsistTown()) {
		    label.setBorder(new LineBorder(darkOrange, 2));
		} else if (!((Drive) value).isKonsistTownGuests()) {
		    label.setBorder(new LineBorder(inkonsistTownGuests, 2));
		}
	    }
	}

	// Plain labels, including column 6 within the drive limit, reach this point and report the
	// label's preferred width.
	this.table.setColumnWidth(column,
		(int) label.getPreferredSize().getWidth());

	return label;
    }

    /**
     * Creates the GridBagConstraints according to the grid position and the
     * grid width and grid height.
     */
    private GridBagConstraints makegbc(int x, int y, int width, int height) {
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = x;
	gbc.gridy = y;
	gbc.gridwidth = width;
	gbc.gridheight = height;
	// Every caller in this class overwrites these 1-pixel insets with zero insets.
	gbc.insets = new Insets(1, 1, 1, 1);
	return gbc;
    }
}
