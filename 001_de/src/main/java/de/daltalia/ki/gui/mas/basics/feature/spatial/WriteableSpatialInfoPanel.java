/*
 * An editable version of the spatial info panel. It makes the inherited position, speed, radius
 * and direction fields editable, and adds a draw-priority field, an image-path field with a browse
 * button, and a scaled image preview. One property-change handler routes each field's edits to an
 * event method. That method writes the value through the spatial map model when one is set, or
 * straight onto the spatial info when it is not. All event methods and updateImageIcon share the
 * _inSettingEvent flag, so values pushed back into the fields while a change is applied do not
 * re-enter and apply again.
 */
package de.daltalia.ki.gui.mas.basics.feature.spatial;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;

import de.daltalia.ki.gui.util.ExtensionsFileFilter;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.gui.util.border.BetterTitledBorder;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialInfo;
import de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel;
import de.daltalia.ki.mas.basics.feature.spatial.ImageType;

import java.awt.Image;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.io.File;

import javax.swing.ImageIcon;

public class WriteableSpatialInfoPanel extends SpatialInfoPanel {

	/**
	 * Set to true while a change is being applied or the fields are being refilled. Any guarded
	 * method entered meanwhile skips its work. Each user resets it in a finally block, so a thrown
	 * exception cannot leave the panel ignoring later edits.
	 */
	private boolean _inSettingEvent = false;

	/**
	 * The single listener that initConnections registers on all seven editable fields.
	 */
	private final WriteableSpatialInfoPanel.IvjEventHandler ivjEventHandler = new IvjEventHandler();
	private javax.swing.JButton ivjJButtonImage = null;
	private javax.swing.JLabel ivjJLabelImageIcon = null;
	private de.daltalia.ki.gui.util.bound.BetterBoundJTextField ivjJTextFieldImage = null;
	private de.daltalia.ki.gui.util.bound.BoundJDoubleTextField _JTextFieldDrawPriority = null;
	/**
	 * Optional. When null, every edit goes through the spatial info's own setters instead of the
	 * model's change methods.
	 */
	private ISpatialMapModel ivjSpatialMapModelIntern = null;

	/**
	 * Dispatches the property changes of the editable fields.
	 */
	private final class IvjEventHandler implements java.beans.PropertyChangeListener {
		/**
		 * Dispatch checks both source and property name. The number fields report "doubleValue"
		 * and the image field reports "text"; all other bound properties those fields fire are
		 * ignored. Each source matches at most one field, so each event reaches at most one
		 * target.
		 */
		public void propertyChange(java.beans.PropertyChangeEvent evt) {
			if (evt.getSource() == WriteableSpatialInfoPanel.this.getJTextFieldPosX()
					&& (evt.getPropertyName().equals("doubleValue"))) {
				WriteableSpatialInfoPanel.this.connEtoC3(evt);
			}
			if (evt.getSource() == WriteableSpatialInfoPanel.this.getJTextFieldPosY()
					&& (evt.getPropertyName().equals("doubleValue"))) {
				WriteableSpatialInfoPanel.this.connEtoC4(evt);
			}
			if (evt.getSource() == WriteableSpatialInfoPanel.this.getJTextFieldSpeed()
					&& (evt.getPropertyName().equals("doubleValue"))) {
				WriteableSpatialInfoPanel.this.connEtoC6(evt);
			}
			if (evt.getSource() == WriteableSpatialInfoPanel.this.getJTextFieldRadius()
					&& (evt.getPropertyName().equals("doubleValue"))) {
				WriteableSpatialInfoPanel.this.connEtoC8(evt);
			}
			if (evt.getSource() == WriteableSpatialInfoPanel.this.getJTextFieldDirection()
					&& (evt.getPropertyName().equals("doubleValue"))) {
				WriteableSpatialInfoPanel.this.connEtoC5(evt);
			}
			if (evt.getSource() == WriteableSpatialInfoPanel.this.getJTextFieldDrawPriority()
					&& (evt.getPropertyName().equals("doubleValue"))) {
				WriteableSpatialInfoPanel.this.eventDrawPriorityChanged();
			}
			if (evt.getSource() == WriteableSpatialInfoPanel.this.getJTextFieldImage()
					&& (evt.getPropertyName().equals("text"))) {
				WriteableSpatialInfoPanel.this.connEtoC_ImageTextFieldChanged(evt);
			}
		}
	}

	public WriteableSpatialInfoPanel() {
		super();
		initialize();
	}

	/**
	 * connEtoC_ImageTextFieldChanged:  (JTextFieldImage.text --> WriteableSpatialInfoPanel.eventImageTextFieldChanged()V)
	 * @param arg1 EventObject
	 */
	private void connEtoC_ImageTextFieldChanged(java.beans.PropertyChangeEvent arg1) {
		// Each connEto wrapper catches every Throwable and prints it. A failure while applying an
		// edit therefore stops in the wrapper rather than propagating out of the property-change
		// notification.
		try {
			this.eventImageTextFieldChanged();
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * Refills the inherited fields and the draw-priority field under the flag. The change events
	 * those fields fire while being set then reach event methods that see the flag and write
	 * nothing back.
	 */
	protected void eventSpatialInfoChanged() {
		if (!_inSettingEvent) {
			_inSettingEvent = true;
			try {
				super.eventSpatialInfoChanged();
				getJTextFieldDrawPriority().setDoubleValue(getSpatialInfo().getDrawPriority());
			} finally {
				_inSettingEvent = false;
			}
		}
		// Runs after the flag is cleared, because updateImageIcon takes the flag itself and would
		// skip its work if called inside the guarded block.
		updateImageIcon();
	}

	/**
	 * connEtoC3:  (JTextFieldPosX.doubleValue --> WriteableSpatialInfoPanel.eventPositionChanged()V)
	 * @param arg1 EventObject
	 */
	private void connEtoC3(java.beans.PropertyChangeEvent arg1) {
		try {
			this.eventPositionChanged();
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC4:  (JTextFieldPosY.doubleValue --> WriteableSpatialInfoPanel.eventPositionChanged()V)
	 * @param arg1 EventObject
	 */
	private void connEtoC4(java.beans.PropertyChangeEvent arg1) {
		try {
			this.eventPositionChanged();
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC5:  (JTextFieldDirection.doubleValue --> WriteableSpatialInfoPanel.eventDirectionChanged()V)
	 * @param arg1 EventObject
	 */
	private void connEtoC5(java.beans.PropertyChangeEvent arg1) {
		try {
			this.eventDirectionChanged();
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC6:  (JTextFieldSpeed.doubleValue --> WriteableSpatialInfoPanel.eventSpeedChanged()V)
	 * @param arg1 EventObject
	 */
	private void connEtoC6(java.beans.PropertyChangeEvent arg1) {
		try {
			this.eventSpeedChanged();
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	/**
	 * connEtoC8:  (JTextFieldRadius.doubleValue --> WriteableSpatialInfoPanel.eventRadiusChanged()V)
	 * @param arg1 EventObject
	 */
	private void connEtoC8(java.beans.PropertyChangeEvent arg1) {
		try {
			this.eventRadiusChanged();
		} catch (java.lang.Throwable ivjExc) {
			this.handleException(ivjExc);
		}
	}

	protected void eventBrowseImagePath() {
		if (this.getSpatialInfo() != null) {
			// The chooser starts at the current image path. JFileChooser treats a null path as the
			// user's default directory.
			javax.swing.JFileChooser fileChooser = new javax.swing.JFileChooser(this.getSpatialInfo().getImagePath());
			fileChooser.addChoosableFileFilter(new ExtensionsFileFilter("Image (*.gif;*.jpg;*.png)",
					new String[]{"gif", "jpg", "png"}));
			// A result of 0 is JFileChooser.APPROVE_OPTION. Cancel or an error returns with
			// nothing changed.
			if (fileChooser.showOpenDialog(null) != 0) {
				return;
			}
			// Only the field text is set here. Applying the path is left to the "text" change that
			// the handler routes to eventImageTextFieldChanged.
			this.getJTextFieldImage().setText(fileChooser.getSelectedFile().toString());
		}
	}

	protected void eventDirectionChanged() {
		if (!_inSettingEvent) {
			_inSettingEvent = true;
			try {
				if (this.getSpatialInfo() != null) {
					// The field holds degrees and the value passed on is in radians. For example,
					// 90 becomes about 1.5708.
					final double newDirection = Math.toRadians(this.getJTextFieldDirection().getDoubleValue());
					if (this.getSpatialMapModel() != null) {
						this.getSpatialMapModel().changeDirection(this.getSpatialInfo(), newDirection);
					} else {
						this.getSpatialInfo().setDirection(newDirection);
					}
				}
			} finally {
				_inSettingEvent = false;
			}
		}
	}

	protected void eventSpatialMapModelChanged() {
		if (!_inSettingEvent) {
			_inSettingEvent = true;
			_inSettingEvent = false;
		}
	}

	protected void eventImageTextFieldChanged() {
		if (!_inSettingEvent) {
			_inSettingEvent = true;
			try {
				if (this.getSpatialInfo() != null) {
					final String fileString = this.getJTextFieldImage().getText();
					File newImagePath = null;
					// Empty text leaves newImagePath null, so clearing the field removes the image
					// path.
					if (fileString.length() > 0) {
						File newFile = new File(fileString);
						// an unchanged or missing file keeps the current image
						newImagePath = this.getSpatialInfo().getImagePath();
						// File.equals compares pathnames, and comparing with a null current path
						// gives false. So with no image set, any non-empty text is checked for
						// existence.
						if (!newFile.equals(this.getSpatialInfo().getImagePath())) {
							if (newFile.exists()) {
								newImagePath = newFile;
							} else if (this.getSpatialInfo().getImagePath() == null) {
								// The text names a missing file, so the field reverts to the
								// current path, or to empty when there is none. For example, with
								// current path /a.png and typed text /b.png that does not exist,
								// the field shows /a.png again and the path stays /a.png. The
								// "text" event this setText fires is ignored because the flag is
								// set.
								this.getJTextFieldImage().setText("");
							} else {
								this.getJTextFieldImage().setText(this.getSpatialInfo().getImagePath().toString());
							}
						}
					}
					// The path is written even when unchanged, as when a missing file was typed.
					if (this.getSpatialMapModel() != null) {
						this.getSpatialMapModel().changeImagePath(this.getSpatialInfo(), newImagePath);
					} else {
						this.getSpatialInfo().setImagePath(newImagePath);
					}
				}
			} finally {
				_inSettingEvent = false;
			}
		}
		// Called outside the guarded block so the preview and field text always follow the path
		// that was just applied.
		updateImageIcon();
	}

	protected void eventPositionChanged() {
		if (!_inSettingEvent) {
			_inSettingEvent = true;
			try {
				if (this.getSpatialInfo() != null) {
					// Either coordinate field triggers this, and both current field values are
					// read together. An edit to X therefore also resends whatever Y holds.
					if (this.getSpatialMapModel() != null) {
						this.getSpatialMapModel().changePosition(this.getSpatialInfo(),
								this.getJTextFieldPosX().getDoubleValue(), this.getJTextFieldPosY().getDoubleValue());
					} else {
						// Without a model, setLocation changes the object returned by getPosition
						// in place.
						this.getSpatialInfo().getPosition().setLocation(this.getJTextFieldPosX().getDoubleValue(),
								this.getJTextFieldPosY().getDoubleValue());
					}
				}
			} finally {
				_inSettingEvent = false;
			}
		}
	}

	protected void eventRadiusChanged() {
		if (!_inSettingEvent) {
			_inSettingEvent = true;
			try {
				if (this.getSpatialInfo() != null) {
					if (this.getSpatialMapModel() != null) {
						this.getSpatialMapModel().changeRadius(this.getSpatialInfo(),
								this.getJTextFieldRadius().getDoubleValue());
					} else {
						this.getSpatialInfo().setRadius(this.getJTextFieldRadius().getDoubleValue());
					}
				}
			} finally {
				_inSettingEvent = false;
			}
		}
	}

	/**
	 * Shows the agent's image, scaled to the label, and its path.
	 */
	protected void updateImageIcon() {
		final ISpatialInfo spatialInfo = this.getSpatialInfo();
		// With no spatial info the early return leaves the previous icon and text as they were.
		if (spatialInfo == null) {
			return;
		}
		// Guarded so that the setText calls below, which fire "text" events on the image field, do
		// not run eventImageTextFieldChanged again.
		if (!_inSettingEvent) {
			_inSettingEvent = true;
			try {
				// Clears the "No image" placeholder once an icon is about to be shown.
				this.getAgentImageIconLabel().setText(null);
				Image image;
				if (spatialInfo.getImagePath() == null) {
					image = ImageType.getDefaultAgentImage();
					this.getJTextFieldImage().setText("");
				} else {
					// Toolkit.getImage loads lazily, so the image may not be ready until
					// waitForImage below.
					image = java.awt.Toolkit.getDefaultToolkit().getImage(spatialInfo.getImagePath().toString());
					this.getJTextFieldImage().setText(spatialInfo.getImagePath().toString());
				}
				// The target box is the label's size with a floor of 100 in each direction. Before
				// layout the label is 0 by 0, giving a 100 by 100 box; at 300 by 200 the box is
				// 300 by 200.
				final int width = Math.max(100, this.getAgentImageIconLabel().getWidth());
				final int height = Math.max(100, this.getAgentImageIconLabel().getHeight());
				SwingMoreUtilities.waitForImage(image, width, height);
				image = SwingMoreUtilities.scaleImageIfToLarge(image, width, height, this.getAgentImageIconLabel());
				this.getAgentImageIconLabel().setIcon(new ImageIcon(image));
			} finally {
				_inSettingEvent = false;
			}
		}
	}

	protected void eventSpeedChanged() {
		if (!_inSettingEvent) {
			_inSettingEvent = true;
			try {
				if (this.getSpatialInfo() != null) {
					if (this.getSpatialMapModel() != null) {
						this.getSpatialMapModel().changeSpeed(this.getSpatialInfo(),
								this.getJTextFieldSpeed().getDoubleValue());
					} else {
						this.getSpatialInfo().setSpeed(this.getJTextFieldSpeed().getDoubleValue());
					}
				}
			} finally {
				_inSettingEvent = false;
			}
		}
	}

	/**
	 * Follows the same pattern as the other setters, with the value passed on unchanged.
	 */
	private void eventDrawPriorityChanged() {
		if (!_inSettingEvent) {
			_inSettingEvent = true;
			try {
				if (this.getSpatialInfo() != null) {
					final double newPriority = this.getJTextFieldDrawPriority().getDoubleValue();
					if (this.getSpatialMapModel() != null) {
						this.getSpatialMapModel().changeDrawPriority(this.getSpatialInfo(), newPriority);
					} else {
						this.getSpatialInfo().setDrawPriority(newPriority);
					}
				}
			} finally {
				_inSettingEvent = false;
			}
		}
	}

	/**
	 * Returns the property value.
	 * @return de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel
	 * @see #setSpatialMapModel
	 */
	public de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel getSpatialMapModel() {
		// Public accessor for the model held in ivjSpatialMapModelIntern.
		return getSpatialMapModelIntern();
	}

	/**
	 * Returns the property value.
	 * @return de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel
	 * @see #setSpatialMapModel
	 */
	private de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel getSpatialMapModelIntern() {
		return ivjSpatialMapModelIntern;
	}

	private javax.swing.JButton getBrowseImageButton() {
		if (ivjJButtonImage == null) {
			// Created on first use. The button's action opens the file chooser through
			// eventBrowseImagePath.
			ivjJButtonImage = new javax.swing.JButton(new AbstractBoundAction("Browse ...") {

				public void doit() {
					WriteableSpatialInfoPanel.this.eventBrowseImagePath();
				}
			});
		}
		return ivjJButtonImage;
	}

	private javax.swing.JLabel getAgentImageIconLabel() {
		if (ivjJLabelImageIcon == null) {
			try {
				ivjJLabelImageIcon = new javax.swing.JLabel();
				ivjJLabelImageIcon.setName("getJLabelImageIcon");
				ivjJLabelImageIcon.setBorder(new BetterTitledBorder());
				ivjJLabelImageIcon.setText("No image");
				ivjJLabelImageIcon.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLabelImageIcon.setVerticalTextPosition(javax.swing.SwingConstants.CENTER);
				ivjJLabelImageIcon.setVerticalAlignment(javax.swing.SwingConstants.CENTER);
				ivjJLabelImageIcon.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
				// A zero preferred size lets the fill cell, not the icon, decide the label's size.
				// The resize listener then rescales the image to whatever space the layout gives.
				ivjJLabelImageIcon.setPreferredSize(new java.awt.Dimension(0, 0));
				// Each resize redraws the preview at the new label size.
				ivjJLabelImageIcon.addComponentListener(new ComponentAdapter() {

					@Override
					public void componentResized(ComponentEvent e) {
						updateImageIcon();
					}

				});
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJLabelImageIcon;
	}

	/**
	 * Return the JTextFieldImage property value.
	 * @return de.daltalia.ki.gui.util.bound.BetterBoundJTextField
	 */
	private de.daltalia.ki.gui.util.bound.BetterBoundJTextField getJTextFieldImage() {
		if (ivjJTextFieldImage == null) {
			try {
				ivjJTextFieldImage = new de.daltalia.ki.gui.util.bound.BetterBoundJTextField();
				ivjJTextFieldImage.setName("JTextFieldImage");
				ivjJTextFieldImage.setColumns(20);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return ivjJTextFieldImage;
	}

	private de.daltalia.ki.gui.util.bound.BoundJDoubleTextField getJTextFieldDrawPriority() {
		if (_JTextFieldDrawPriority == null) {
			try {
				_JTextFieldDrawPriority = new de.daltalia.ki.gui.util.bound.BoundJDoubleTextField();
				_JTextFieldDrawPriority.setName("JTextFieldDrawPriority");
				_JTextFieldDrawPriority.setColumns(10);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
		return _JTextFieldDrawPriority;
	}

	/**
	 * Prints uncaught exceptions to stdout.
	 */
	private void handleException(java.lang.Throwable exception) {
		// Stack traces go to standard output, not standard error.
		exception.printStackTrace(System.out);
	}

	/**
	 * Initializes connections
	 */
	private void initConnections() {
		// The X, Y, speed, radius and direction fields are obtained through getters not defined in
		// this class. Each field is registered exactly once, so each edit yields one dispatch.
		this.getJTextFieldPosX().addPropertyChangeListener(ivjEventHandler);
		this.getJTextFieldPosY().addPropertyChangeListener(ivjEventHandler);
		this.getJTextFieldSpeed().addPropertyChangeListener(ivjEventHandler);
		this.getJTextFieldRadius().addPropertyChangeListener(ivjEventHandler);
		this.getJTextFieldDirection().addPropertyChangeListener(ivjEventHandler);
		this.getJTextFieldDrawPriority().addPropertyChangeListener(ivjEventHandler);
		this.getJTextFieldImage().addPropertyChangeListener(ivjEventHandler);
	}

	/**
	 * Initialize the class.
	 */
	private void initialize() {
		// Turns on editing of these five fields, which come from getters not defined in this
		// class.
		getJTextFieldSpeed().setEditable(true);
		getJTextFieldDirection().setEditable(true);
		getJTextFieldRadius().setEditable(true);
		getJTextFieldPosX().setEditable(true);
		getJTextFieldPosY().setEditable(true);

		initConnections();
	}

	protected String getFormLayoutString() {
		// Adds a 4dlu gap and a fill:pref column, which holds the preview label that addComponents
		// places at column 9.
		return super.getFormLayoutString() + ", 4dlu, fill:pref";
	}

	protected void addComponents(DefaultFormBuilder builder) {
		super.addComponents(builder);
		builder.nextLine();
		// nextLine starts a new row for the draw-priority field, image field and browse button.
		builder.append("DrawPriority:", getJTextFieldDrawPriority());
		builder.append("Image:", getJTextFieldImage());
		builder.append(getBrowseImageButton());
		// xywh(9, 1, 1, 3) puts the preview at column 9, row 1, one column wide and three rows
		// high, filling its cell both ways.
		builder.add(getAgentImageIconLabel(), new CellConstraints().xywh(9, 1, 1, 3, "fill, fill"));
	}

	public void refresh() {
		// Reloads every field and the preview from the current spatial info.
		eventSpatialInfoChanged();
	}

	/**
	 * Sets the property value.
	 * @param spatialMapModel de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel
	 * @see #getSpatialMapModel
	 */
	public void setSpatialMapModel(de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel spatialMapModel) {
		setSpatialMapModelIntern(spatialMapModel);
	}

	/**
	 * Sets the property value.
	 * @param newValue de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel
	 * @see #getSpatialMapModel
	 */
	private void setSpatialMapModelIntern(
			de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel newValue) {
		// Uses identity, so setting the same instance again fires no event.
		if (ivjSpatialMapModelIntern != newValue) {
			try {
				de.daltalia.ki.mas.basics.feature.spatial.ISpatialMapModel oldValue = getSpatialMapModelIntern();
				ivjSpatialMapModelIntern = newValue;
				// Notifies "spatialMapModel" listeners with the old and new model.
				firePropertyChange("spatialMapModel", oldValue, newValue);
			} catch (java.lang.Throwable ivjExc) {
				handleException(ivjExc);
			}
		}
	}

	public void setEnabled(boolean isEnabled) {
		super.setEnabled(isEnabled);
		// The image field and browse button follow the panel's enabled state.
		getJTextFieldImage().setEnabled(isEnabled);
		getBrowseImageButton().setEnabled(isEnabled);
	}
}
