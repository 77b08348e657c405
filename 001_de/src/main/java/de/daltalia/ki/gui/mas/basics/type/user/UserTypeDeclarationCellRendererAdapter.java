/*
 * Changes how user type declarations appear in lists. The text becomes HTML with the name in bold,
 * followed by the name of the defined type in brackets when there is one. The icon depends on
 * whether the type is composed. Entries of any other kind use the name and icon of the parent
 * adapter.
 */
package de.daltalia.ki.gui.mas.basics.type.user;

import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.util.name.INamed;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListCellRenderer;

/**
 * Renders user types as their name and the type they define; composed types get their own
 * marker.
 */
public class UserTypeDeclarationCellRendererAdapter extends NamedCellRendererAdapter {

	public static final ImageIcon USER_TYPE_ICON = SwingMoreUtilities.createImageIcon("others/sesam-usertype.gif");
	public static final ImageIcon COMPOSED_TYPE_ICON = SwingMoreUtilities.createImageIcon("others/sesam-composedtype.gif");

	public UserTypeDeclarationCellRendererAdapter(ListCellRenderer cellRenderer) {
		super(cellRenderer);
	}

	protected String getName(INamed value) {
		if (value instanceof IUserTypeDeclaration) {
			return getUserTypeDeclarationText((IUserTypeDeclaration) value);
		}
		return super.getName(value);
	}

	protected Icon getIcon(INamed value) {
		if (value instanceof IUserTypeDeclaration) {
			return getMarkerIcon((IUserTypeDeclaration) value);
		}
		return super.getIcon(value);
	}

	/**
	 * e.g. "<html><strong>Color</strong> (Enumeration)"
	 */
	public static String getUserTypeDeclarationText(IUserTypeDeclaration userTypeDeclaration) {
		// The "<html>" prefix makes Swing labels render the markup. Both names are added through
		// appendQuotedString rather than appended directly.
		StringBuffer buff = new StringBuffer("<html><strong>");
		appendQuotedString(userTypeDeclaration.getName(), buff);
		buff.append("</strong>");
		// Without a specific type the text ends after the bold name, e.g. just
		// "<html><strong>Color</strong>".
		if (userTypeDeclaration.getSpecificType() != null) {
			buff.append(" (");
			appendQuotedString(userTypeDeclaration.getSpecificType().getName(), buff);
			buff.append(")");
		}
		return buff.toString();
	}

	public static Icon getMarkerIcon(IUserTypeDeclaration userTypeDeclaration) {
		return userTypeDeclaration.isComposedType() ? COMPOSED_TYPE_ICON : USER_TYPE_ICON;
	}
}
