/*
 * Gives list cells of object class declarations an icon that tells their kind, building on the
 * named cell renderer adapter that wraps another renderer. Each icon is loaded on its first
 * request and kept in a static field, so all adapter instances share one image per kind.
 */
package de.daltalia.ki.gui.mas.entity.objectclass;

import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IRessourceClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration;
import de.daltalia.ki.util.name.INamed;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListCellRenderer;

/**
 * Renders object classes with the icon of their kind: agent, resource or world.
 */
public class ObjectClassDeclarationCellRendererAdapter extends NamedCellRendererAdapter {

	/**
	 * Each cache stays null until its getter is first called, then holds the loaded image for
	 * good.
	 */
	private static ImageIcon _activityAgentIcon;
	private static ImageIcon _ressourceIcon;
	private static ImageIcon _worldIcon;

	public ObjectClassDeclarationCellRendererAdapter(ListCellRenderer cellRenderer) {
		super(cellRenderer);
	}

	/**
	 * Object classes always take the kind icon, even when that is null; only other values use the
	 * base adapter's icon.
	 */
	protected Icon getIcon(INamed value) {
		if (value instanceof IObjectClassDeclaration) {
			return getIcon((IObjectClassDeclaration) value);
		}
		return super.getIcon(value);
	}

	/**
	 * @return the icon of the kind of the object class, or null for other kinds
	 */
	public static Icon getIcon(IObjectClassDeclaration objectClassDeclaration) {
		// The checks run in this order, so a declaration implementing several of these interfaces
		// gets the world icon first, then the agent icon, then the resource icon.
		if (objectClassDeclaration instanceof IWorldClassDeclaration) {
			return getWorldIcon();
		} else if (objectClassDeclaration instanceof IActivityAgentClassDeclaration) {
			return getActivityAgentIcon();
		} else if (objectClassDeclaration instanceof IRessourceClassDeclaration) {
			return getRessourceIcon();
		}
		return null;
	}

	public static Icon getActivityAgentIcon() {
		// Later calls return the same instance without loading the image again.
		if (_activityAgentIcon == null) {
			_activityAgentIcon = SwingMoreUtilities.createImageIcon("others/User.gif");
		}
		return _activityAgentIcon;
	}

	public static Icon getRessourceIcon() {
		if (_ressourceIcon == null) {
			_ressourceIcon = SwingMoreUtilities.createImageIcon("others/sesam-resources.gif");
		}
		return _ressourceIcon;
	}

	public static Icon getWorldIcon() {
		if (_worldIcon == null) {
			_worldIcon = SwingMoreUtilities.createImageIcon("others/sesam-worlds.gif");
		}
		return _worldIcon;
	}
}
