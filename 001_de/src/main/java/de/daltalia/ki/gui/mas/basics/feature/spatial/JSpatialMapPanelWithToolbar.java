package de.daltalia.ki.gui.mas.basics.feature.spatial;

import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModelEvent;
import de.daltalia.ki.mas.basics.feature.spatial.SpatialMapModelListener;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

/**
 * A spatial map with a toolbar: one toggle button per state of the map (here only selecting;
 * subclasses add theirs in <code>addToolBarStateButtons</code>), a refresh button and the
 * automatic update switch. With automatic update the map is repainted on every change made
 * through its model.
 */
public class JSpatialMapPanelWithToolbar extends JPanelWithGUISeSAmDeclaration implements ISpatialMapPanel {

	private final JSpatialMapPanel _jSpatialMapPanel = new JSpatialMapPanel();

	private final SelectSpatialMapPanelState _selectSpatialMapPanelState = new SelectSpatialMapPanelState();

	private ISpatialMapModel _spatialMapModel;

	private boolean _automaticUpdate = true;

	private JToggleButton _selectButton;

	private JCheckBox _automaticUpdateCheckBox;

	private final SpatialMapModelListener _spatialMapModelListener = new SpatialMapModelListener() {
		public void spatialInfoChanged(SpatialMapModelEvent event) {
			if (SpatialMapModelEvent.OBJECT_PROPERTY.equals(event.getPropertyName()) && event.getNewValue() == null) {
				_selectSpatialMapPanelState.deselect(event.getSpatialInfo());
			}
			if (isAutomaticUpdate()) {
				_jSpatialMapPanel.repaint();
			}
		}
	};

	public JSpatialMapPanelWithToolbar() {
		initialize();
	}

	private void initialize() {
		_jSpatialMapPanel.setSelectSpatialMapPanelState(_selectSpatialMapPanelState);
		final JToolBar toolBar = new JToolBar();
		toolBar.setFloatable(false);
		addToolBarStateButtons(toolBar, new ButtonGroup());
		final JButton refreshButton = new JButton(SwingMoreUtilities.getJavaSunIcon(24, "general/Refresh24.gif"));
		refreshButton.setToolTipText("Refresh");
		refreshButton.setMargin(new Insets(0, 0, 0, 0));
		refreshButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				refresh();
			}
		});
		toolBar.add(refreshButton);
		toolBar.add(getAutomaticUpdateCheckBox());
		setLayout(new BorderLayout());
		add(toolBar, BorderLayout.NORTH);
		add(_jSpatialMapPanel, BorderLayout.CENTER);
		_selectButton.setSelected(true);
	}

	/**
	 * Adds the toggle buttons of the states to the toolbar and the group; this one adds the
	 * select button.
	 */
	protected void addToolBarStateButtons(JToolBar toolBar, ButtonGroup toolBarButtonGroup) {
		_selectButton = new JToggleButton(_selectSpatialMapPanelState.getIcon());
		_selectButton.setToolTipText("Select");
		_selectButton.setMargin(new Insets(0, 0, 0, 0));
		_selectButton.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				if (_selectButton.isSelected()) {
					setSpatialMapPanelState(getSelectSpatialMapPanelState());
				}
			}
		});
		toolBarButtonGroup.add(_selectButton);
		toolBar.add(_selectButton);
	}

	private JCheckBox getAutomaticUpdateCheckBox() {
		if (_automaticUpdateCheckBox == null) {
			_automaticUpdateCheckBox = new JCheckBox("Automatic update", _automaticUpdate);
			_automaticUpdateCheckBox.addItemListener(new ItemListener() {
				public void itemStateChanged(ItemEvent e) {
					setAutomaticUpdate(_automaticUpdateCheckBox.isSelected());
				}
			});
		}
		return _automaticUpdateCheckBox;
	}

	public JSpatialMapPanel getJSpatialMapPanel() {
		return _jSpatialMapPanel;
	}

	public SelectSpatialMapPanelState getSelectSpatialMapPanelState() {
		return _selectSpatialMapPanelState;
	}

	public void setSpatialMapPanelState(ISpatialMapPanelState spatialMapPanelState) {
		_jSpatialMapPanel.setSpatialMapPanelState(spatialMapPanelState);
	}

	public ISpatialMapModel getSpatialMapModel() {
		return _spatialMapModel;
	}

	/**
	 * The selection is cleared.
	 */
	public void setSpatialMapModel(ISpatialMapModel spatialMapModel) {
		if (_spatialMapModel != null) {
			_spatialMapModel.removeSpatialMapModelListener(_spatialMapModelListener);
		}
		_spatialMapModel = spatialMapModel;
		if (spatialMapModel != null) {
			spatialMapModel.addSpatialMapModelListener(_spatialMapModelListener);
		}
		_selectSpatialMapPanelState.setSelectedSpatialInfo(null);
		_jSpatialMapPanel.setSpatialMapModel(spatialMapModel);
	}

	public boolean isAutomaticUpdate() {
		return _automaticUpdate;
	}

	public void setAutomaticUpdate(boolean automaticUpdate) {
		_automaticUpdate = automaticUpdate;
		getAutomaticUpdateCheckBox().setSelected(automaticUpdate);
	}

	public void refresh() {
		_jSpatialMapPanel.repaint();
	}

	public void dispose() {
		setSpatialMapModel(null);
		super.dispose();
	}
}
