/*
 * Swing panel that creates its own RemoteSimulationControl, starts its server while being
 * constructed, and shows the control's connections in a sortable table on one tab and its
 * automatic control panel on a second tab, above a status bar. Button clicks, the F5 key and
 * right-click popups on the table are all handed to one shared popup-listener helper, along with
 * the selected connections. Window bounds and table column widths are loaded from user Preferences
 * at startup and saved again in dispose, which must be called so the control is removed.
 */
package de.daltalia.ki.gui.mas.application.remote.server;

import de.daltalia.ki.gui.mas.model.GUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.application.remote.server.RemoteSimulationControl;
import de.daltalia.ki.util.table.DisableColumnsTableModel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.BevelBorder;
import javax.swing.table.DefaultTableCellRenderer;

import org.jfree.ui.SortableTable;

/**
 * A panel that displays some information about a
 * {@link RemoteSimulationControl} object and allows some actions on it.<br>
 */
public class RemoteSimulationControlPanel extends JPanelWithGUISeSAmDeclaration {

	public RemoteSimulationControlPanel() {
		initialize();
	}

	/**
	 * needs to be called before program exit for a correct shutdown of the
	 * simulation
	 */
	public void dispose() {
		// The child panel is disposed first, and settings are saved before the control is removed;
		// a failed save is only reported, so removal and super.dispose still run.
		getRemoteSimulationAutomaticControlPanel().dispose();
		try {
			writeSettings();
		} catch (BackingStoreException e) {
			GUISeSAmDeclaration.showException(getGUISeSAmDeclaration(), "ERROR", e, this);
		}
		_remoteSimulationControl.remove();
		super.dispose();
	}

	private JPanel getButtonPanel() {
		if (_buttonPanel == null) {
			_buttonPanel = new JPanel();
			_buttonPanel.setLayout(new FlowLayout(FlowLayout.RIGHT));
			{
				// The helper is the ActionListener, and the button's action command defaults to
				// its label, so "Refresh All" here and the F5 binding in registerKeyStrokes reach
				// the helper with the same command.
				JButton button = new JButton("Refresh All");
				button.addActionListener(_remoteSimulationControlPanelHelper);
				_buttonPanel.add(button);
			}
			{
				JButton button = new JButton("Update Client List");
				button.addActionListener(_remoteSimulationControlPanelHelper);
				_buttonPanel.add(button);
			}
		}
		return _buttonPanel;
	}

	/**
	 * Builds a new panel on every call; it is only called once because getMainPanel caches the
	 * tabbed pane that holds it.
	 */
	private JPanel getLeftPanel() {
		JPanel leftPanel = new JPanel(new BorderLayout());
		leftPanel.add(getScrollTablePanel(), BorderLayout.CENTER);
		leftPanel.add(getButtonPanel(), BorderLayout.SOUTH);
		return leftPanel;
	}

	/**
	 * Tabs are placed on the left edge; the first tab holds the connection table with its buttons
	 * and the second holds the automatic control panel.
	 */
	private JComponent getMainPanel() {
		if (_mainPanel == null) {
			JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.LEFT);
			_mainPanel = tabbedPane;
			{
				tabbedPane.add(getLeftPanel(), "Connections");
				tabbedPane.add(getRightPanel(), "Sim Tasks");
			}
		}
		return _mainPanel;
	}

	private SortableTable getRemoteConnectionTablePanel() {
		if (_remoteConnectionTablePanel == null) {
			{
				// The sortable table sees the connections model through a wrapper in which model
				// columns 3, 7 and 9 are marked disabled.
				DisableColumnsTableModel disableColumnsTableModel = new DisableColumnsTableModel(getRemoteControlConnectionTableModel());
				disableColumnsTableModel.setDisabled(3, true);
				disableColumnsTableModel.setDisabled(7, true);
				disableColumnsTableModel.setDisabled(9, true);
				_remoteConnectionTablePanel = new SortableTable(disableColumnsTableModel);
			}
			_remoteConnectionTablePanel.setMinimumSize(new Dimension(65535, 65535));
			// Every String cell gets its own text as a tooltip, so truncated values can still be
			// read; a null value shows the tooltip "null" because of string concatenation.
			_remoteConnectionTablePanel.setDefaultRenderer(String.class, new DefaultTableCellRenderer() {
				public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
					Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
					if (c instanceof JComponent) {
						((JComponent) c).setToolTipText("" + value);
					}
					return c;
				}
			});
			_remoteConnectionTablePanel.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
			_remoteConnectionTablePanel.setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
			// The same check runs on click, press and release because platforms differ on which of
			// these events reports isPopupTrigger; only a right-button trigger opens the popup.
			_remoteConnectionTablePanel.addMouseListener(new MouseAdapter() {
				public void mouseClicked(MouseEvent e) {
					showPopupIfPopupTrigger(e);
				};

				public void mousePressed(MouseEvent e) {
					showPopupIfPopupTrigger(e);
				};

				public void mouseReleased(MouseEvent e) {
					showPopupIfPopupTrigger(e);
				};

				private void showPopupIfPopupTrigger(MouseEvent evt) {
					if (SwingUtilities.isRightMouseButton(evt) && evt.isPopupTrigger()) {
						try {
							showPopup(evt.getPoint());
						} catch (IOException e) {
							GUISeSAmDeclaration.showException(getGUISeSAmDeclaration(), "ERROR", e, RemoteSimulationControlPanel.this);
						}
					}
				}
			});
		}
		return _remoteConnectionTablePanel;
	}

	private SimulationControlConnectionsTableModel getRemoteControlConnectionTableModel() {
		if (_remoteControlConnectionTableModel == null) {
			// The table model wraps the control's connection list model, so the table reads from
			// the same list that getSelectedConnections indexes.
			_remoteControlConnectionTableModel = new SimulationControlConnectionsTableModel(_remoteSimulationControl.getConnectionListModel());
		}
		return _remoteControlConnectionTableModel;
	}

	private RemoteSimulationAutomaticControlPanel getRemoteSimulationAutomaticControlPanel() {
		if (_remoteSimulationAutomaticControlPanel == null) {
			_remoteSimulationAutomaticControlPanel = new RemoteSimulationAutomaticControlPanel(_remoteSimulationControl.getRemoteSimulationAutomaticControl());
		}
		return _remoteSimulationAutomaticControlPanel;
	}

	/**
	 * Not cached, like getLeftPanel; the glue after the automatic control panel takes up spare
	 * horizontal space.
	 */
	private JPanel getRightPanel() {
		JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.X_AXIS));
		rightPanel.add(getRemoteSimulationAutomaticControlPanel());

		rightPanel.add(Box.createHorizontalGlue());
		rightPanel.add(Box.createHorizontalGlue());
		
		return rightPanel;
	}

	private JScrollPane getScrollTablePanel() {
		if (_scrollTablePanel == null) {
			_scrollTablePanel = new JScrollPane();
			_scrollTablePanel.setViewportView(getRemoteConnectionTablePanel());
		}
		return _scrollTablePanel;
	}

	/**
	 * @return the selected connections of {@link #_remoteConnectionTablePanel}
	 */
	private Iterator getSelectedConnections() {
		// Each selected row index is looked up directly in the control's connection list model,
		// and the iterator runs over a new list, so later changes to the selection do not affect
		// it.
		int[] rows = getRemoteConnectionTablePanel().getSelectedRows();
		List connectionList = new ArrayList(rows.length);
		for (int i = 0; i < rows.length; i++) {
			connectionList.add(_remoteSimulationControl.getConnectionListModel().getElementAt(rows[i]));
		}
		return connectionList.iterator();
	}

	private JLabel getStatusbarJLabel() {
		if (_statusbarJLabel == null) {
			_statusbarJLabel = new JLabel();
			_statusbarJLabel.setText(" ");
			_statusbarJLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
		}
		return _statusbarJLabel;
	}

	public String getStatusBarText() {
		return getStatusbarJLabel().getText();
	}

	/**
	 * Order matters: the content must exist before readSettings sizes the table columns, and
	 * registerKeyStrokes reads the table field directly, so it relies on initializeContent having
	 * created the table.
	 */
	private void initialize() {
		initializeContent();
		_remoteSimulationControl.startServer();

		try {
			readSettings();
		} catch (BackingStoreException e) {
			GUISeSAmDeclaration.showException(getGUISeSAmDeclaration(), "ERROR", e, this);
		}
		registerKeyStrokes();
	}

	private void initializeContent() {
		// Row 0 holds the tabbed pane and takes all extra space in both directions; the status bar
		// in row 1 only stretches horizontally.
		setLayout(new GridBagLayout());
		GridBagConstraints constraints;
		{
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 0;
			constraints.weightx = 1;
			constraints.weighty = 1;
			constraints.fill = GridBagConstraints.BOTH;
			add(getMainPanel(), constraints);
		}
		{
			constraints = new GridBagConstraints();
			constraints.gridx = 0;
			constraints.gridy = 1;
			constraints.fill = GridBagConstraints.HORIZONTAL;
			add(getStatusbarJLabel(), constraints);
		}
	}

	private void readSettings() throws BackingStoreException {
		Preferences prefs = Preferences.userNodeForPackage(RemoteSimulationControlPanel.class);
		Preferences framePrefs = prefs.node("frame");
		// Missing keys fall back to the panel's current bounds.
		int x = framePrefs.getInt("x", getX());
		int y = framePrefs.getInt("y", getY());
		int width = framePrefs.getInt("width", getWidth());
		int height = framePrefs.getInt("height", getHeight());

		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The size is clamped to the screen first, and the location is then clamped using the new
		// size. For example, on a 1280x1024 screen a stored width of 1600 and x of 900 give width
		// min(1280,1600)=1280 and x max(0,min(1280-1280,900))=0.
		setSize((int) Math.max(0, Math.min(screenSize.getWidth(), width)), (int) Math.max(0, Math.min(screenSize.getHeight(), height)));
		setLocation((int) Math.max(0, Math.min(screenSize.getWidth() - getWidth(), x)), (int) Math.max(0, Math.min(screenSize.getHeight() - getHeight(), y)));

		// The stored value is a list of widths separated by newlines, as writeSettings produces
		// it; a missing key gives an empty string and therefore no tokens.
		StringTokenizer stringTokenizer = new StringTokenizer(prefs.get("table", ""));
		for (int i = 0; stringTokenizer.hasMoreTokens(); i++) {
			String width2 = stringTokenizer.nextToken();
			// Extra tokens beyond the current column count are ignored, which stops the loop
			// instead of failing.
			if (i >= getRemoteConnectionTablePanel().getColumnCount()) {
				break;
			}
			int convertedIndex = getRemoteConnectionTablePanel().convertColumnIndexToModel(i);
			if (convertedIndex >= getRemoteConnectionTablePanel().getColumnCount()) {
				break;
			}
			try {
				getRemoteConnectionTablePanel().getColumnModel().getColumn(convertedIndex).setPreferredWidth(Integer.parseInt(width2));
			} catch (NumberFormatException e) {
				GUISeSAmDeclaration.showException(getGUISeSAmDeclaration(), "ERROR", e, this);
			}
		}

		_remoteSimulationControlPanelHelper.readSettings();
	}

	private void registerKeyStrokes() {
		{
			KeyStroke f5KeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
			// WHEN_IN_FOCUSED_WINDOW makes F5 work anywhere in the window, not only when the table
			// has focus.
			_remoteConnectionTablePanel.registerKeyboardAction(_remoteSimulationControlPanelHelper, "Refresh All", f5KeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		}
	}

	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		// The declaration is passed on to the automatic control panel before this panel stores it.
		getRemoteSimulationAutomaticControlPanel().setGUISeSAmDeclaration(guiSeSAmDeclaration);
		super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
	}

	public void setStatusBarText(String text) {
		// An empty text is replaced by a space, the same as the label's initial text; a null text
		// throws a NullPointerException at length().
		if (text.length() == 0) {
			getStatusbarJLabel().setText(" ");
		} else {
			getStatusbarJLabel().setText(text);
		}
	}

	/**
	 * Shows a popup for the given point which is relative to
	 * {@link #_remoteConnectionTablePanel}.
	 */
	protected void showPopup(Point pt) throws IOException {
		/*
		 * if nothing is selected, select the row under the given point
		 */
		if (getRemoteConnectionTablePanel().getSelectedRowCount() == 0) {
			int row = getRemoteConnectionTablePanel().rowAtPoint(pt);
			if (row == -1) {
				// A click outside every row (rowAtPoint returns -1) with no selection opens no
				// popup.
				return;
			}
			getRemoteConnectionTablePanel().setRowSelectionInterval(row, row);
		}

		// The point is converted from table coordinates to this panel's coordinates before the
		// helper shows the popup with the current selection.
		_remoteSimulationControlPanelHelper.showPopup(SwingUtilities.convertPoint(getRemoteConnectionTablePanel(), pt, this), getSelectedConnections());
	}

	public void updateClientList() {
		_remoteSimulationControlPanelHelper.updateClientList();
	}

	private void writeSettings() throws BackingStoreException {
		Preferences prefs = Preferences.userNodeForPackage(RemoteSimulationControlPanel.class);
		Preferences framePrefs = prefs.node("frame");
		framePrefs.putInt("x", getX());
		framePrefs.putInt("y", getY());
		framePrefs.putInt("width", getWidth());
		framePrefs.putInt("height", getHeight());

		// Each column width is followed by '\n', for example "75\n120\n" for two columns, and the
		// same view-to-model index conversion as in readSettings is used, so a saved list reads
		// back onto the same columns.
		StringBuffer buff = new StringBuffer();
		for (int i = 0; i < getRemoteConnectionTablePanel().getColumnCount(); i++) {
			buff.append(getRemoteConnectionTablePanel().getColumnModel().getColumn(getRemoteConnectionTablePanel().convertColumnIndexToModel(i)).getWidth());
			buff.append('\n');
		}
		prefs.put("table", buff.toString());

		_remoteSimulationControlPanelHelper.writeSettings();
	}

	private JPanel _buttonPanel;
	private JComponent _mainPanel;
	private SortableTable _remoteConnectionTablePanel;
	private SimulationControlConnectionsTableModel _remoteControlConnectionTableModel;
	private RemoteSimulationAutomaticControlPanel _remoteSimulationAutomaticControlPanel;
	/**
	 * Final fields are initialized before the constructor body runs, so the control and the
	 * helper, which receives this panel and the control, already exist when initialize is called.
	 */
	private final RemoteSimulationControl _remoteSimulationControl = new RemoteSimulationControl();
	private final RemoteSimulationControlPanelPopupListener _remoteSimulationControlPanelHelper = new RemoteSimulationControlPanelPopupListener(this,
			_remoteSimulationControl);
	private JScrollPane _scrollTablePanel;
	private JLabel _statusbarJLabel;
}
