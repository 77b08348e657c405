/*
 * Writes the whole car-pool schedule to a landscape A4 PDF file, all in one constructor call. The
 * constructor reads an optional print text from einstlg.dat. It then builds a ScheduleTable over a
 * fresh table model with createDataModel, and loadDocument turns that table into an iText
 * PdfPTable with the print text added as a paragraph below it. createDataModel must run before
 * loadDocument, because it fills the table field that loadDocument reads. A failure while writing
 * is printed, the document is still closed, and the exception is then rethrown wrapped in a
 * RuntimeException.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.FontFactory;
import com.lowagie.text.PageSize;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfPTable;
import com.lowagie.text.pdf.PdfWriter;

import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.awt.Color;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

public class SchedulePdfWriter {
  /**
   * Built by createDataModel and used only as the data source for loadDocument, which reads column
   * names and cell values from it.
   */
  private ScheduleTable table;
  private ScheduleEditor edit;
  /**
   * Free text printed under the table; it stays null when einstlg.dat cannot be read.
   */
  private  String text;
  
 
  public SchedulePdfWriter(ScheduleEditor edit, String fileName) {
    this.edit=edit;
    
    try {
      // einstlg.dat holds a Vector written by SchedulePrinter's save action, with the column
      // widths first and the print text last; only the text is used here, since the PDF sets its
      // own column widths.
      FileInputStream fs= new FileInputStream("einstlg.dat") ;
      ObjectInputStream is = new ObjectInputStream(fs);
      Vector entries=(Vector)is.readObject();
      text=(String)entries.lastElement();
      is.close();
    } catch (FileNotFoundException e)  {
      //no saved print text
      
    }
    catch (IOException | ClassNotFoundException e) { 
      //no saved print text
    }

    // The page is A4 turned to landscape, with margins of 20 left, 15 right, 10 top and 10 bottom
    // points.
    Document document = new Document(PageSize.A4.rotate(), 20, 15, 10, 10);
    // Holds the failure so that close can still run before the error is passed on to the caller.
    Exception failure = null;
    
    try {
     PdfWriter.getInstance(document, new FileOutputStream(fileName));

     createDataModel();
     
     document.open();
     loadDocument(document);
     document.add(new Paragraph(text));
     

    }
    catch(Exception e) {
      System.out.println(e);
      failure = e;
    }            
        
    document.close();
    if (failure != null)
      throw new RuntimeException(failure);
  } 
    

  private void loadDocument(Document document) {
    int numColumns = table.getColumnCount();

    
    try {  
           // There is one PDF column per table column, and the eight relative widths below must
           // match numColumns; otherwise setWidths throws and the catch leaves the document
           // without a table.
           PdfPTable datatable = new PdfPTable(numColumns);
           datatable.getDefaultCell().setPadding(3);
           // The widths are relative: they sum to 63, so the name column gets 6/63, about 9.5
           // percent of the full page width.
           int headerwidths[] = { 6,2,5,10,10,10,10,10  }; // relative column widths
            datatable.setWidths(headerwidths);
           datatable.setWidthPercentage(100);
           datatable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_CENTER);


           for (int column = 0; column < numColumns; column++) {
               if (column<=1)
                 datatable.getDefaultCell().setBorderWidth(2);
               else     
                 datatable.getDefaultCell().setBorderWidth(2); 
               // Header cells use bold 11-point Times; setHeaderRows(1) below marks this first row
               // as the header repeated on each page.
               Phrase phrase = new Phrase(table.getModel().getColumnName(column), FontFactory.getFont("Times", 11, Font.BOLD, new Color(0, 0, 0)));
               datatable.addCell(phrase);

           }

           datatable.setHeaderRows(1);
           datatable.getDefaultCell().setBorderWidth(1);
           
           
           for (int row = 0; row < table.getRowCount(); row++) {
               for (int column = 0; column < table.getColumnCount(); column++) {
                 datatable.getDefaultCell().setHorizontalAlignment(Element.ALIGN_LEFT);
                 // Columns 0 to 2 hold name, mnemonic and phone as Strings; columns 3 to 7 each
                 // hold one Drive.
                 if (column<=2) {
                   Phrase phrase = new Phrase((String)table.getValueAt(row, column),FontFactory.getFont("Times", 10, Font.NORMAL, new Color(0, 0, 0)));
                   datatable.addCell(phrase);
                 }  
                 else {
                   Drive drive = (Drive)table.getValueAt(row, column);
                   
                   // When the teacher is the first driver, the cell is shaded grey and the driver
                   // text is set in 7-point type after the 10-point time.
                   if (drive.getTeacher().equals(drive.getDriver1())){
                     datatable.getDefaultCell().setBackgroundColor(Color.lightGray);
                     
                     Phrase phrase = new Phrase() ;
                     Chunk chunk1 = new Chunk(drive.timeToString()+" "  , FontFactory.getFont("Times", 10, Font.NORMAL, new Color(0, 0, 0))) ;
                     phrase.add(chunk1);
                     Chunk chunk2 = new Chunk(drive.driverToString() , FontFactory.getFont("Times", 7, Font.NORMAL, new Color(0, 0, 0))) ;
                     phrase.add(chunk2);
                     datatable.addCell(phrase);
                     
                     // The default cell is shared by every later addCell, so the grey must be
                     // reset here or all following cells would be grey too.
                     datatable.getDefaultCell().setBackgroundColor(Color.white);
                    }
                   else {
                     Phrase phrase = new Phrase(drive.timeToString()+" " +drive.driverToString(),FontFactory.getFont("Times", 10, Font.NORMAL, new Color(0, 0, 0)));
                     datatable.addCell(phrase);
                   }  
                 }         
               }
           }

          
           document.add(datatable);
      
   } catch(Exception e) {
      // Errors here are only printed, so the constructor still adds the print text and writes a
      // file without a table.
      e.printStackTrace();
   }
     
  }

    
    /**
     * Orders teachers by sort position 1, then 0, then 2, and within one position by mnemonic
     * ignoring case; for example, positions 0, 2, 1 come out as 1, 0, 2.
     */
    private class NameComparator  implements Comparator {
      NameComparator() {
        
      }
    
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
      public boolean equals(Object obj) {
         if(obj == this)
             return true;
         return false;
      }
       
    }   
   
  /**
   * Builds the read-only model behind table, with one row per teacher in sorted order: family
   * name, mnemonic, phone and five Drive cells taken from the editor's drive map.
   */
  private void createDataModel() {
    LinkedList teacherList =edit.getTeacherList(); 
    TreeMap    driveMap = edit.getDriveMap();
    ScheduleTable oldTable = edit.getTable();
    
    
    
    
    
    TreeSet<Teacher> set = new TreeSet<Teacher>(new NameComparator());
    Iterator r;
    r = teacherList.iterator();
    while (r.hasNext()) {
      Teacher aTeacher =(Teacher)r.next();
      set.add(aTeacher);
    }  

    
    // The array is sized by the number of drive-map entries, while its rows are filled one per
    // teacher from the sorted set.
    Object [][] daten =new Object[driveMap.size() ][8];
    r= set.iterator();
    int szaehler=0;
    
    while (r.hasNext()) {
      Teacher aTeacher =(Teacher)r.next();
      daten[szaehler][0] = aTeacher.getFamilyName();
      daten[szaehler][1] = aTeacher.getMnemonic();
      daten[szaehler][2] = new String (aTeacher.getPhone());
    
      // Each teacher must map to an array of at least five Drives, which go into columns 3 to 7; a
      // teacher without an entry throws a NullPointerException that the constructor's catch
      // reports.
      Drive[]  alleFahrten=(Drive[])driveMap.get(aTeacher);  
      for (int i=0; i<5; i++) {
        daten[szaehler][i+3]= alleFahrten[i];
      }
      szaehler++;
    }
    
    TableModel model = new AbstractTableModel() {
        String[] spaltenNamen={"","","Tel.","Montag","Dienstag","Mittwoch","Donnerstag","Freitag"};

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


    table = new ScheduleTable(oldTable,model);  
  }
}
