/*
 * Chooses the icon for user functions in a list or combo box. An entry that is a user function
 * declaration gets the to-do icon while its to-do flag is set, and the user function icon
 * otherwise. Any other named entry gets the icon chosen by the parent adapter.
 */
package de.daltalia.ki.gui.mas.basics.functionUser;

import de.daltalia.ki.gui.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBindsCellRendererAdapter;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.util.name.INamed;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListCellRenderer;

/**
 * Renders user functions with their signature and a marker: functions still marked "to do" get
 * the to-do marker.
 */
public class UserFunctionDeclarationCellRendererAdapter extends SpecificFunctionDeclarationWithArgDeclBindsCellRendererAdapter {

	/**
	 * Both icons are created once, when the class is first used, and are shared by every renderer
	 * and by callers of getMarkerIcon.
	 */
	public static final ImageIcon USER_FUNCTION_ICON = SwingMoreUtilities.createImageIcon("others/sesam-userfunction.gif");
	public static final ImageIcon TODO_ICON = SwingMoreUtilities.createImageIcon("eclipse/todo.gif");

	public UserFunctionDeclarationCellRendererAdapter(ListCellRenderer cellRenderer) {
		super(cellRenderer);
	}

	protected Icon getIcon(INamed value) {
		if (value instanceof IUserFunctionDeclaration) {
			return getMarkerIcon((IUserFunctionDeclaration) value);
		}
		return super.getIcon(value);
	}

	public static Icon getMarkerIcon(IUserFunctionDeclaration userFunctionDeclaration) {
		return userFunctionDeclaration.hasTODOFlag() ? TODO_ICON : USER_FUNCTION_ICON;
	}
}
