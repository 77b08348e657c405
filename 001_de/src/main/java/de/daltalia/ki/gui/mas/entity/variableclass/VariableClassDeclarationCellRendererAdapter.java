/*
 * Builds the HTML label text, tooltip text and icon that a list cell renderer shows for variable
 * class declarations, and defers to the inherited named-item rendering for any other value. The
 * three overridden hooks each test for IVariableClassDeclaration and route into public static
 * helpers, so the same formatting is reachable without a renderer instance. Label and tooltip
 * share one name-building step, and the tooltip adds the documentation after it.
 */
package de.daltalia.ki.gui.mas.entity.variableclass;

import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.util.name.INamed;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.ListCellRenderer;

public class VariableClassDeclarationCellRendererAdapter extends
        NamedCellRendererAdapter {

    public VariableClassDeclarationCellRendererAdapter(ListCellRenderer cellRenderer) {
		super(cellRenderer);
	}

	/**
	 * Loaded once at class initialisation; getMarkerIcon hands out these shared instances for
	 * every rendered cell.
	 */
	public static final ImageIcon PUBLIC_ICON = SwingMoreUtilities.createImageIcon("eclipse/public-marker.gif");
    public static final ImageIcon PRIVATE_ICON = SwingMoreUtilities.createImageIcon("eclipse/private-marker.gif");

    /**
     * Yields exactly "write" for a writeable declaration and "const" otherwise; the result is
     * shown inside the parentheses after the type name.
     */
    protected static String getMarkers(IVariableClassDeclaration variableClassDeclaration){
        StringBuffer marker = new StringBuffer();

        if (variableClassDeclaration.isWriteable()){
            marker.append("write");
        }else{
            marker.append("const");
        }

        return marker.toString();
    }
    
    protected String getName(INamed value) {
        if (value instanceof IVariableClassDeclaration) {
            return getVariableClassDeclarationText((IVariableClassDeclaration)value);
        }
        return super.getName(value);
    }
    
    /**
     * Uses the same heading as the label, followed by a paragraph break and the quoted
     * documentation only when that documentation is non-empty, so undocumented declarations get no
     * trailing empty paragraph.
     */
    public static String getVariableClassDeclarationToolTipText(IVariableClassDeclaration variableClassDeclaration){
        StringBuffer buff = new StringBuffer();
        appendVariableClassDeclarationName(variableClassDeclaration, buff);
        if (variableClassDeclaration.getDocumentation().length() > 0){
            buff.append("<P>");
            buff.append(getQuotedString(variableClassDeclaration.getDocumentation()));
        }

        // The leading <html> makes Swing render the tags as HTML instead of literal text.
        return new StringBuffer().append("<html>").append(buff.toString()).toString();
    }

    public static String getVariableClassDeclarationText(IVariableClassDeclaration variableClassDeclaration){
        StringBuffer buff = new StringBuffer();
        appendVariableClassDeclarationName(variableClassDeclaration, buff);

        return new StringBuffer().append("<html>").append(buff.toString()).toString();
    }

    /**
     * Appends the bold name, then the type name and marker in parentheses, e.g. a writeable
     * declaration named NAME of type TYPE gives <strong>NAME</strong> (TYPE, write), with name and
     * type passed through the inherited quoting helper.
     */
    private static void appendVariableClassDeclarationName(IVariableClassDeclaration variableClassDeclaration, StringBuffer buff){
        buff.append("<strong>");
        appendQuotedString(variableClassDeclaration.getName(), buff);
        buff.append("</strong>");
        buff.append(" (");
        appendQuotedString(variableClassDeclaration.getSpecificType().getName(), buff);
        buff.append(", ");
        buff.append(getMarkers(variableClassDeclaration));
        buff.append(")");
    }

    protected String getToolTipText(INamed value, String name) {
        if (value instanceof IVariableClassDeclaration) {
            return getVariableClassDeclarationToolTipText((IVariableClassDeclaration)value);
        }
        return super.getName(value);
    }

    protected Icon getIcon(INamed value) {
        if (value instanceof IVariableClassDeclaration) {
            return getMarkerIcon((IVariableClassDeclaration)value);
        }
        return super.getIcon(value);
    }

    /**
     * External declarations get the public marker and all others the private one.
     */
    public static Icon getMarkerIcon(IVariableClassDeclaration variableClassDeclaration){
        if (variableClassDeclaration.isExternal()){
            return PUBLIC_ICON;
        }
        return PRIVATE_ICON;
    }
    
}
