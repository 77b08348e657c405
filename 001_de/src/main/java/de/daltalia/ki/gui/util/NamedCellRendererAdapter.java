/*
 * Wraps another list cell renderer and changes how values that have a name are shown. Such a value
 * is handed to the wrapped renderer as its name, cut to 100 characters, with an HTML tooltip
 * holding the full name and, for documentable values, the documentation. Subclasses can supply the
 * name, documentation and icon through protected hooks. Other values go straight to the wrapped
 * renderer. Static helpers escape text for HTML and break long text into lines.
 */
package de.daltalia.ki.gui.util;

import de.daltalia.ki.gui.util.lookAndFeel.LookAndFeelManagerAuxiliary;
import de.daltalia.ki.util.name.IDocumentable;
import de.daltalia.ki.util.name.INamed;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Just uses INamed.getName() as label for the JLabel component.
 */
public class NamedCellRendererAdapter
    implements ListCellRenderer
{
    
    /* ---------------------------------------------------------------------
     * ----                                                             ----
     * ----                   instance variables                        ----
     * ----                                                             ----
     * ---------------------------------------------------------------------
     */
    
    private final ListCellRenderer _listCellRenderer;
    
    
    /* ---------------------------------------------------------------------
     * ----                                                             ----
     * ----                       constructors                          ----
     * ----                                                             ----
     * ---------------------------------------------------------------------
     */
    
    public NamedCellRendererAdapter (ListCellRenderer listCellRenderer)
    {
        // Every cell's component comes from this renderer, so its look is the base for all items.
        _listCellRenderer = listCellRenderer;
        
        return;
    }
    

    /* ---------------------------------------------------------------------
     * ----                                                             ----
     * ----                    interface methods                        ----
     * ----                                                             ----
     * ---------------------------------------------------------------------
     */
    
    public Component getListCellRendererComponent (JList list, Object value, int index,
    	boolean isSelected, boolean cellHasFocus)
    {
        Component comp;
        // Values without a name are rendered unchanged by the wrapped renderer.
        if (! (value instanceof INamed))
        {
        	comp = _listCellRenderer.getListCellRendererComponent (list,
                value, index, isSelected, cellHasFocus);        	
        }
        else 
        {
	        final INamed toStringListElement = (INamed) value;
	        
	        comp = getListCellRendererComponentForNamed (list, getName (toStringListElement),
	            toStringListElement, index, isSelected, cellHasFocus);
            
	        // The icon is set on every named cell, even to null, so a label reused by the wrapped
	        // renderer does not keep an earlier cell's icon.
	        if (comp instanceof JLabel)
	        	((JLabel) comp).setIcon(getIcon(toStringListElement));
        }
        
        
        // Set opaqueness
        if (comp instanceof JComponent && LookAndFeelManagerAuxiliary.isCurrentKunststoffLookAndFeel())
        {
            ((JComponent)comp).setOpaque(isSelected);
        };
        
        // Clear and reset HTML text once so that it gets rendered again
        if (comp instanceof JLabel
            && !list.getSelectionForeground().equals(list.getForeground())
            && (((JLabel) comp).getText().startsWith("<html>")))
        {
            // Setting the same string again would not count as a change, so the empty string in
            // between makes both calls real changes and the label processes the HTML again.
            String oldText = ((JLabel) comp).getText();
            ((JLabel) comp).setText("");
            ((JLabel) comp).setText(oldText);
        }
        
        return comp;
    }
    
    /* ---------------------------------------------------------------------
     * ----                                                             ----
     * ----                     protected methods                       ----
     * ----                                                             ----
     * ---------------------------------------------------------------------
     */
    
    /**
     * nullSafe
     */
    protected Component getListCellRendererComponentForNamed (JList list, String name,
        INamed value, int index, boolean isSelected, boolean cellHasFocus)
    {
        /* If the name is null */
        if (name == null)
            name = "<no name>";

        /* Limit the display length of the string displayed by the ListCellRenderer */
        final int MAX_SIZE = 100;
        // Example: a 150-character name becomes its first 97 characters plus "...", 100 in all,
        // while a name of exactly 100 is kept whole.
        final String shortName;
        
        if (name.length () > MAX_SIZE)
            shortName = name.substring (0, MAX_SIZE - 3) + "...";
        else
            shortName = name;
        
        // Only the shortened name is displayed; the tooltip below gets the full name.
        Component comp = _listCellRenderer.getListCellRendererComponent (list,
            shortName, index, isSelected, cellHasFocus);
        if (comp instanceof JComponent)
            ((JComponent) comp).setToolTipText (getToolTipText (value, name));
        return comp;
    }

    protected String getName(INamed value)
    {
    	// Hook for subclasses to display something other than getName.
    	return value.getName();
    }

    protected String getToolTipText (INamed value, String name)
    {
        // The name is wrapped at 100 characters without a second "<html>", because nameStrong
        // already begins with one.
        String nameStrong = "<html><strong>" + insertLineBreaks (name, false/*already toolTip*/) + "</strong>";
        if (value instanceof IDocumentable)
        {
            final String documentation = getDocumentation ((IDocumentable) value);
            // Null or empty documentation leaves the tooltip as just the bold name.
            if ((documentation != null) && (documentation.length () > 0))
                return nameStrong + "<P>" + insertLineBreaks (documentation, false/*already toolTip*/);
            else
                return nameStrong;
        }
        else
        	return nameStrong;
    }

    protected String getDocumentation(IDocumentable documentable)
    {
    	// Hook for subclasses to supply a different documentation text.
    	return documentable.getDocumentation();
    }

    /**
     * @return the icon which will be shown on the left side of the given object name.
     * Can be overwritten by subclasses.
     */
    protected Icon getIcon (INamed value)
    {
        return null;
    }
    

    /**
     * Inserts line breaks used for tooltips
     */
    final public static String insertLineBreaks(String text) {
    	// Defaults: 100 characters per line and a leading "<html>".
    	return insertLineBreaks(text, true);
    }
    
    /**
     * Inserts line breaks used for tooltips
     */
    final public static String insertLineBreaks(String text, boolean insertHTML) {
    	return insertLineBreaks(text, 100, insertHTML);
    }

    /**
     * Inserts a line break after every <code>delta</code> characters.
     */
    final public static String insertLineBreaks(String text, int delta) {
        return insertLineBreaks(text, delta, true);
    }

    /**
     * Inserts a line break after every <code>delta</code> characters.
     */
    public static String insertLineBreaks(String text, int delta, boolean insertHTML) {
        // Text already in HTML is returned untouched, without any breaks.
        if (text.startsWith("<html>"))
            return text;
    	StringBuffer buff = new StringBuffer();
        if (insertHTML)
        	buff.append("<html>");
        // delta must be positive, or i never grows. Example: 250 characters with delta 100 give
        // chunks 0-99, 100-199 and 200-249, with "<br>\n" after the first two only. Splitting
        // happens before escaping, so an entity such as "&lt;" is never broken across lines.
        for (int i=0; i<text.length(); i+=delta) {
            appendQuotedString(text.substring(i, Math.min(text.length(), i+delta)), buff);
            if (i+delta < text.length())
                buff.append("<br>\n");
        }
        return buff.toString();
    }


	/**
	 * Returns the String 'str' with escaped special characters:
	 * '<' => '&lt;', '>' => '&gt;', '&' => '&amp;', '"' => '&quot;', '/' => '&#047;'.
	 * If 'str' starts with &quot;&lt;html>&quot;, the argument is returned as it is.
	 */
    public static String getQuotedString(String str)
    {
    	// Same "<html>" rule as appendQuotedString; this only wraps it with a fresh buffer.
    	if (str.startsWith("<html>"))
    		return str;
    	else
    	{
	    	StringBuffer buff = new StringBuffer();
	    	appendQuotedString(str, buff);
	    	return buff.toString();
    	}
    }
    
    /**
     * Appends the argument 'str' to the StringBuffer 'buff'
     * with escaped special characters: '<' => '&lt;', '>' => '&gt;', '&' =>
     * '&amp;', '"' => '&quot;', '/' => '&#047;'
     * @param str
     * @param buff
     */
    public static void appendQuotedString(String str, StringBuffer buff)
    {
        if (str.startsWith("<html>"))
            buff.append(str);
        else
        {
            // Newlines become "<br>" as well, besides the listed characters.
            for (int i=0; i<str.length(); i++)
                switch(str.charAt(i))
                {
                    case '<':
                        buff.append("&lt;"); break;
                    case '>':
                        buff.append("&gt;"); break;
                    case '&':
                        buff.append("&amp;"); break;
                    case '"':
                        buff.append("&quot;"); break;
                    case '/':
                        buff.append("&#047;"); break;
                    case '\n':
                        buff.append("<br>"); break;
                    default:
                       buff.append(str.charAt(i));
                }
        }
    }

}
