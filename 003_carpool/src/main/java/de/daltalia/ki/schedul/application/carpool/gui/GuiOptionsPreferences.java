package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.PreferenceCountListener;
import de.daltalia.ki.schedul.application.carpool.basics.PreferenceList;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Options panel listing every preference in a table, with a priority combo box and buttons on the
 * right. Edits go through the parent's fire methods; this panel updates its table only when
 * notified back through PreferenceCountListener.
 */
class GuiOptionsPreferences
extends JPanel
implements ListSelectionListener,
           ActionListener,
           PreferenceCountListener
{
    // our models
    protected Collection preferenceLists;

    // our gui elements
    protected CarPoolTable tablePreferences; // table with all existing preferences

    // other attribs
    protected GuiCarPool parent;

    protected JComboBox cbPriority;
    protected MainMenu mn;

    // constructors

    public GuiOptionsPreferences(Collection preferences, GuiCarPool guiCarPool, MainMenu mn)
    {
        // The collection is kept by reference, so the size check against 10 in actionPerformed
        // sees additions made elsewhere.
        preferenceLists = preferences;
        parent = guiCarPool;
        this.mn = mn;

        // The combo box must exist before the table is built, because building the table selects
        // row 0 or disables editing, and both touch cbPriority.
        initGui();
    }


    // private methods

    private void initGui()
    {
        // comboboxes
        this.initComboBoxes();

        // preference table
        this.initTablePreferences();

        // buttons
        JButton buNew  = new JButton("neue Präferenz");
        buNew.setActionCommand("new");
        buNew.addActionListener(this);
        JButton buRemove = new JButton("Präferenz löschen");
        buRemove.setActionCommand("remove");
        buRemove.addActionListener(this);
        JButton buClose = new JButton( "Schließen" );
    	buClose.setActionCommand("close Dialog");
    	// The close button reports to the main menu, not to this panel, so actionPerformed here
    	// never receives "close Dialog".
    	buClose.addActionListener(mn);

        JPanel paPrefEditorButtons = new JPanel(new GridLayout(3,0));
        paPrefEditorButtons.add(buNew);
        paPrefEditorButtons.add(buRemove);
        paPrefEditorButtons.add(buClose);

        // pane to edit the preference selected on the left side
        JPanel paPrefEditor = new JPanel(new BorderLayout());
        paPrefEditor.add(cbPriority, BorderLayout.NORTH);
        paPrefEditor.add(paPrefEditorButtons, BorderLayout.SOUTH);

        JPanel paPreferences = new JPanel(new BorderLayout());
        paPreferences.add(tablePreferences, BorderLayout.CENTER);
        paPreferences.add(paPrefEditor, BorderLayout.EAST);

        // build the panel
        this.add(paPreferences);
    }


    /**
     * Builds one row per preference, and each cell wraps the same PreferenceList with a different
     * column type. Example: three preferences give a 3x3 array. With no preferences the array is
     * replaced by null before it is handed to CarPoolTable.
     */
    private void initTablePreferences()
    {
        Object[][] entries = new Object[preferenceLists.size()][3];

        if (!preferenceLists.isEmpty())
        {
            Iterator it = preferenceLists.iterator();
            int i = 0;
            PreferenceList pref;
            while(it.hasNext())
            {
                pref = (PreferenceList) it.next();
                entries[i][0] = new InternalTableEntry( pref, InternalTableEntry.RANKING );
                entries[i][1] = new InternalTableEntry( pref, InternalTableEntry.PRIORITY );
                entries[i][2] = new InternalTableEntry( pref, InternalTableEntry.GROUP_COUNT );
                i++;
            }
        }
        else
            entries = null;


        // the titles of our heads
        String[] columnNames = {"Ordnung", "Priorität", "Gruppen"};

        // initial widths of columns in pixel
        int[] columnWidths = {100, 120, 80};

        // the first column shall be left aligned, the others centered
        int[] columnAlignments = {SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.CENTER};

        // now construct the table itself
        tablePreferences = new CarPoolTable( entries, columnNames, columnWidths, columnAlignments );

        // set the prefered size so we look good !
        tablePreferences.setPreferredSize(new Dimension((int) tablePreferences.getPreferredSize().getWidth(), 100));

        // lets get selection events from our table
        tablePreferences.addListSelectionListener(this);

        // Disable or enable "preference editing" depending on the existence of preferences:
        if ( tablePreferences.isEmpty() )
        {
            // No row can be selected in an empty table, so the combo box is disabled to keep
            // priority edits from reaching a missing preference.
            this.setEditPreferencesEnabled( false );
        }
        else
        {
            // select the first preference and update the editor on the right hand side:
            tablePreferences.selectRow(0);
        }
    }


    private void initComboBoxes()
    {
        // These labels are matched against PreferenceList.priorityToString and stringToPriority,
        // so they must keep the same spelling.
        cbPriority = new JComboBox(new String[]{"inaktiv", "stark positiv", "schwach positiv", "schwach negativ", "stark negativ"});
        cbPriority.addActionListener(this);
    }


    private void setEditPreferences( PreferenceList pref )
    {
        if ( pref == null )
            this.setEditPreferencesEnabled( false );
        else
        {
            this.setEditPreferencesEnabled( true );
            // Calling setSelectedItem fires an action event, so actionPerformed writes the
            // priority back and repaints the cell.
            cbPriority.setSelectedItem( PreferenceList.priorityToString(pref.getPriority()) );
        }
    }


    private void setEditPreferencesEnabled( boolean enabled )
    {
        cbPriority.setEnabled( enabled );
    }


    // called when a different Preference is selected in the table on the left hand side:
    private void selectionChanged()
    {
        this.setEditPreferences( getSelectedPreference() );
    }

    private PreferenceList getSelectedPreference()
    {
        // get the selected PreferenceList
        int[] indices = tablePreferences.getSelectedIndices();
        if( indices.length == 0)
            return null;
        // Only the first selected row counts, and column 0 is read because every column of a row
        // holds the same preference.
        return ((InternalTableEntry)tablePreferences.getValueAt(indices[0], 0)).getPreference();
    }
    // ListSelectionListener Implementation:

    // a different row selected in the preference table updates the editor
    public void valueChanged(ListSelectionEvent evt)
    {
        // Only selection events from the table's own selection model are handled; events from
        // other sources are ignored.
        if( evt.getSource() == tablePreferences.getTable().getSelectionModel())
            this.selectionChanged();
    }


    // ActionListener Implementation:
    // handles priority changes in the combobox and the "new" and "remove" buttons
    public void actionPerformed( ActionEvent evt )
    {
    	if ( evt.getSource()==cbPriority )
		{
            int prior = PreferenceList.stringToPriority((String) cbPriority.getSelectedItem());
            // This assumes a row is selected, because with no selection getSelectedPreference
            // returns null.
            getSelectedPreference().setPriority(prior);
            // Column 1 shows the priority, so only that cell is repainted after the change.
            tablePreferences.repaintCell(tablePreferences.getSelectedIndices()[0], 1);
		}
        else if ( evt.getActionCommand().equals( "new" ) )
        {
            // At most 10 preferences are allowed; the new one reaches the table through
            // preferenceAdded.
            if ( preferenceLists.size() < 10 )
            	parent.firePreferenceAdded( new PreferenceList( -1 ) );
            else
                JOptionPane.showMessageDialog(parent, "nicht mehr als 10 Präferenzen möglich", "Konflikt", JOptionPane.ERROR_MESSAGE);
        }
        else if ( evt.getActionCommand().equals( "remove" ) )
        {
            // With no row selected, reading index [0] of the empty selection array throws, and the
            // catch block reports the missing selection.
            try
            {

        	    // get row of table we shall remove
        	    int row = tablePreferences.getSelectedIndices()[0];

            	// get preference we shall remove
        	    PreferenceList pref = ((InternalTableEntry)tablePreferences.getValueAt(row, 1)).getPreference();

            	// if the preference has any groups, we ask
            	// for confirmation...
        	    if ( !pref.getGroups().isEmpty() )
        	    {
                	int choice = JOptionPane.showConfirmDialog( parent, "Präferenz wirklich löschen?", "Löschbestätigung", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE );
                	// Any result other than YES_OPTION, including closing the dialog, cancels
                	// the removal.
                	if (choice != JOptionPane.YES_OPTION)
                	    return;
        	    }

            	// now ok: remove preference
            	parent.firePreferenceRemoved( pref );
            }
            catch( ArrayIndexOutOfBoundsException ex)
            {
                String[] str = {"Es wurde keine Präferenzgruppe ausgewählt!"};
                JOptionPane.showMessageDialog(parent, str, "Fehler", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    // PreferenceCountListener Implementation:
    // our notifications that a preference was added
    // - we must update our table...
    public void preferenceAdded( PreferenceList list )
    {
        // The cell order must match the column order set in initTablePreferences.
        Object[] entry = new Object[3];
    	entry[0] = new InternalTableEntry( list, InternalTableEntry.RANKING );
        entry[1] = new InternalTableEntry( list, InternalTableEntry.PRIORITY );
        entry[2] = new InternalTableEntry( list, InternalTableEntry.GROUP_COUNT );
        tablePreferences.addRow( entry );
    }

    // our notifications that a preference was removed
    // - we must update our table...
    public void preferenceRemoved( PreferenceList list )
    {
        // The selected row is removed, not the row of the given list, so this relies on the
        // removed preference still being selected.
        tablePreferences.removeRow( tablePreferences.getSelectedIndices()[0] );
        if ( tablePreferences.isEmpty() )
        {
            // table is empty, so disable editing:
            this.setEditPreferencesEnabled( false );
        }
        else
        {
            // select the first preference and update:
            tablePreferences.selectRow(0);
        }
    }


	/**
	 * A table cell that shows one column's view of a preference, with its type picking the text.
	 */
	protected class InternalTableEntry
    {
    	public static final int RANKING = 0;
    	public static final int PRIORITY = 1;
    	public static final int GROUP_COUNT = 2;


        // attribs

        protected PreferenceList preference;
        protected int type;
        
        // constructors

        public InternalTableEntry( PreferenceList preference, int type )
        {
            this.preference = preference;
            this.setType(type);
        }


        // private methods

        private void setType(int code)
        {
        	// Only the three column codes are accepted, so the default branch in toString cannot
        	// be reached.
        	if ( (code == RANKING) || (code == PRIORITY) || (code == GROUP_COUNT) )
        		type = code;
        	else
        		throw new IllegalArgumentException( "there's no such type of 'InternalTableEntry'" );
        }
        
        // Public methods

        public int getType()
        {
        	return type;
        }
        
        public PreferenceList getPreference()
        {
        	return preference;
        }
        
        public String toString()
        {
            switch (type)
            {
                case 0:
                    // Example: ranking 2 shows as " 2. Präferenz".
                    return new StringBuffer( " " ).append( preference.getRanking() ).append( ". Präferenz" ).toString();
                case 1:
                    return new StringBuffer( " " ).append( PreferenceList.priorityToString( preference.getPriority() ) ).toString();
                case 2:
                    return new StringBuffer( "" ).append( preference.getGroupCount() ).toString();
                default:
                    return new StringBuffer( " FEHLER! int-Wert: " ).append( type ).toString();
            }
        }
    }
}
