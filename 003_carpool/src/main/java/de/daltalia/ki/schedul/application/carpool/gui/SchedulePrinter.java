/*
 * Shows a print-preview dialog of the full weekly schedule and prints it on request. The
 * constructor takes the teacher list, drive map and editor table from the main window.
 * printSchedule then sorts the teachers and builds a read-only table model. It also restores saved
 * column widths and print text from einstlg.dat and lays out the text field, the table and three
 * buttons. actionPerformed handles the buttons: print renders the table and the print text through
 * a PrinterJob, save writes the current widths and text back to einstlg.dat, and undo closes the
 * dialog. printSchedule must run before any button is used, since it creates table and field.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.awt.print.PrinterJob;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.JWindow;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * Print preview of a whole schedule  
 *
 */
public class SchedulePrinter extends JDialog implements ActionListener {

  private JButton          btnDialog;
  /**
   * Null until printSchedule builds it; getTable returns it, and the print action passes it to the
   * PrinterJob as the Printable.
   */
  private ScheduleTable    table;
  /**
   * The editor's table, whose column widths seed the preview columns.
   */
  private ScheduleTable    oldTable;
  private ScheduleEditor   schEdit;
  private LinkedList       teacherList;
  private TreeMap          driveMap;
  private GuiCarPool       gcp;
  /**
   * Holds the print text, filled from einstlg.dat or left empty.
   */
  private JTextField       field;        
  private JScrollPane      scp;
  
  
  public SchedulePrinter(GuiCarPool gcp) {
    super(gcp,"Druckvorschau");
    this.setSize(700,500);
    this.gcp = gcp;
    
    schEdit=gcp.edit;
    setLocationRelativeTo( gcp );
    teacherList =schEdit.getTeacherList(); 
    driveMap = schEdit.getDriveMap();
    oldTable = schEdit.getTable();
  }

  /**
   * Initialises the share of the window 
   * where the table and the buttons with the print dialog are included 
   *
   */
  public void printSchedule() {
    
    TreeSet<Teacher> set = new TreeSet<Teacher>(new NameComparator());
    Iterator r;
    r = teacherList.iterator();
    while (r.hasNext()) {
      Teacher aTeacher =(Teacher)r.next();
      set.add(aTeacher);
    }  

    
    // The array is sized by the drive-map entry count and filled one row per teacher from the
    // sorted set; each teacher must map to an array of at least five Drives, which go into columns
    // 3 to 7.
    Object [][] daten =new Object[driveMap.size() ][8];
    r= set.iterator();
    int szaehler=0;
    while (r.hasNext()) {
      Teacher aTeacher =(Teacher)r.next();
      daten[szaehler][0] = aTeacher.getFamilyName();
      daten[szaehler][1] = aTeacher.getMnemonic();
      daten[szaehler][2] = new String (aTeacher.getPhone());
    
      Drive[]  alleFahrten=(Drive[])driveMap.get(aTeacher);  
      for (int i=0; i<5; i++) {
        daten[szaehler][i+3]= alleFahrten[i];
      }
      szaehler++;
    }
    
    
    TableModel model = new AbstractTableModel() {
        String[] spaltenNamen={"Name","Kürzel","Tel.","Montag","Dienstag","Mittwoch","Donnerstag","Freitag"};

        public String getColumnName(int spIndex) {
           return (String) spaltenNamen[spIndex].toString();
        }

        public int getRowCount() { return daten.length; }

        public int getColumnCount() { return spaltenNamen.length; }

        public Object getValueAt(int row, int col) { return daten[row][col];}

        public boolean isCellEditable(int row, int col) { return false; }

        public void setValueAt(Object value, int row, int col) {
            daten[row][col] = value;
            fireTableCellUpdated(row, col);
        }
    };    

    // The new table's columns start from the editor table's widths, and saved widths read below
    // override them.
    table = new ScheduleTable(oldTable,model);

    

    try {  
      // Created before reading, so that an empty field exists when the file is missing or
      // unreadable.
      field=new JTextField();
      FileInputStream fs= new FileInputStream("einstlg.dat") ;
      ObjectInputStream is = new ObjectInputStream(fs);
      Vector entries=(Vector)is.readObject();
      // The Vector holds the eight column widths first and the print text last, the order the save
      // action writes them in.
      int []widths= (int[])entries.firstElement();
      
      String text=(String)entries.lastElement();

      is.close();
 
      for (int i=0; i<8;i++) {
        table.getColumnModel().getColumn(i).setPreferredWidth(widths[i]);
      }  
      field=new JTextField(text);
      
      
    } catch (FileNotFoundException e) { 
      //Standardvorgaben
    }
    catch(IOException ex) {
      System.err.println(ex.toString());

    }
    catch (ClassNotFoundException e)  { 
      //Standardvorgaben
    }

    
    JPanel p= new  JPanel();
    JLabel labTxt = new JLabel("Drucktext: ");
    p.add(labTxt);
    // Only the width is fixed at 400; the height keeps the field's own preferred height.
    field.setPreferredSize(new Dimension(400,(int)field.getPreferredSize().getHeight()));
    p.add(field);
    this.getContentPane().add(p,BorderLayout.NORTH);
    
    scp=new JScrollPane(table);
    scp.setVisible(true);
    this.getContentPane().add(scp,BorderLayout.CENTER);
    
    JPanel panel = new JPanel();
    JButton buttonDialog = new JButton("Drucken");
    // Each button's action command selects its branch in actionPerformed.
    buttonDialog.setActionCommand("print");
    buttonDialog.addActionListener(this);
    panel.add(buttonDialog);
    JButton saveButton = new JButton("Einstellg. speichern");
    saveButton.setActionCommand("save");
    saveButton.addActionListener(this);
    panel.add(saveButton);
    JButton buttonUndo= new JButton("Abbrechen");
    buttonUndo.setActionCommand("undo");
    buttonUndo.addActionListener(this);
    panel.add(buttonUndo);
    getContentPane().add(panel, BorderLayout.SOUTH);
    setVisible(true);


  }


  
  public void actionPerformed(ActionEvent evt)  {
  

    
    if (evt.getActionCommand().equals("print")) {

      // The print text goes into a white panel sized to the label plus 20 pixels of width;
      // ScheduleTable.print draws this panel below the table.
      JPanel pan =new JPanel();
      
      
      pan.setLayout(new BorderLayout());
      JLabel label=new JLabel (field.getText());

      
      label.setPreferredSize(new Dimension((int)label.getPreferredSize().getWidth()+20,(int)label.getPreferredSize().getHeight()));
      pan.add(label,BorderLayout.CENTER);
      pan.setBackground(Color.white);
      pan.setSize(new Dimension((int)label.getPreferredSize().getWidth(),(int)label.getPreferredSize().getHeight()));
      // The panel is placed in a JWindow that is shown and hidden again before printing, so when
      // it is printed it sits inside a window.
      JWindow dlg= new JWindow(gcp);
      
      dlg.getContentPane().add(pan);
      dlg.setSize(new Dimension((int)label.getPreferredSize().getWidth(),(int)label.getPreferredSize().getHeight()));
      dlg.setLocationRelativeTo(gcp);

      dlg.setVisible(true);

      // This must happen before printJob.print, because ScheduleTable.print calls print on this
      // panel.
      table.setPanel(pan);

      dlg.setVisible(false);
      PrinterJob printJob = PrinterJob.getPrinterJob();

      PageFormat pageFormat = printJob.defaultPage();
      pageFormat.setOrientation(PageFormat.LANDSCAPE);
      // Adjust the paper dimensions and margins.
      Paper paper = pageFormat.getPaper();
      // The area is set in the paper's portrait coordinates, 33 points in from left and top, 530
      // wide and 777 high, so in landscape the area is 777 wide; a table 1000 pixels wide is then
      // scaled by 0.777 in ScheduleTable.print, unless the page dialog changes the format.
      paper.setImageableArea(33.0,33.0, 530.0, 777.0);
      pageFormat.setPaper(paper);
      
      // The user may adjust the format, and printing uses whatever pageDialog returns.
      pageFormat = printJob.pageDialog(pageFormat);
      printJob.setPrintable(table,pageFormat);
      // If the print dialog is cancelled nothing is printed, but the preview still closes below.
      boolean ok = printJob.printDialog();
      if (ok) {
         try {
            printJob.print();
         } catch (Exception PrintException) {
        	 System.out.println(PrintException);
         }
      }
 
      setVisible(false);
      this.getParent().remove(this);
    
      
      
    }
    else if (evt.getActionCommand().equals("undo"))    {
      setVisible(false);
      this.getParent().remove(this);
      
    }
    else if  (evt.getActionCommand().equals("save")) {
      

      // Collects the current preferred width of each of the eight columns.
      int []widths = new int[8];
      for (int i=0;i<8;i++) {
        widths[i]=table.getColumnModel().getColumn(i).getPreferredWidth();
      }
      
      String text =field.getText();
         
      // Widths must be added first and the text last, because printSchedule reads firstElement and
      // lastElement, and SchedulePdfWriter reads lastElement as its text.
      Vector entries = new Vector();
      entries.add(widths);
      entries.add(text);
      
      try
      {
         // Overwrites any earlier settings file; write failures are only printed.
         FileOutputStream fs = new FileOutputStream("einstlg.dat");
         ObjectOutputStream os = new ObjectOutputStream(fs);
         os.writeObject(entries);
         os.close();
      }
      catch(IOException ex)
      {
         System.err.println(ex.toString());

      }

        
    }
  }
  /**
   * Returns the schedule table  
   * @return the schedule table  */
  public ScheduleTable getTable() {
    return table;
  }
  
  /**
   * Inner class for sorting teachers by sort position and mnemonic
   * 
   *
   */
  private class NameComparator  implements Comparator {
    NameComparator() {
      
    }
  
    /**
     * Orders teachers by sort position 1, then 0, then 2, and within one position by mnemonic
     * ignoring case; for example, positions 2, 1, 0 come out as 1, 0, 2.
     */
    public int compare (Object obj1, Object obj2) {
      Teacher x = (Teacher)obj1;
      Teacher y = (Teacher)obj2;
      
      if (x.getSortPosition() == y.getSortPosition()) {
        String mnemonic1=x.getMnemonic();
        String mnemonic2=y.getMnemonic();
        // A result of 0 makes the TreeSet keep only the first of two teachers with the same
        // position and mnemonic.
        return mnemonic1.compareToIgnoreCase(mnemonic2);
      }
      
      if (x.getSortPosition() == 1 && y.getSortPosition()== 0)
        return -1;
      if (x.getSortPosition() == 0 && y.getSortPosition()== 2)
        return -1;
      if (x.getSortPosition() == 1 && y.getSortPosition()== 2)
        return -1;
      
      return 1;
      
    }

    /**
     * Counts only the same comparator instance as equal.
     */
    public boolean equals(Object obj) {
       if(obj == this)
           return true;
       return false;
    }
     
  }   
 
}
