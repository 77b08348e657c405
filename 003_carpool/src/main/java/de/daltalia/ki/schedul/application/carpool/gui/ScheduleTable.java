package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

// A ScheduleEditor provides a ScheduleTable,
//  and then objects of this class can be used for
// printing and other gui-actions concerning the table 

public class ScheduleTable extends JTable implements   Printable, MouseListener  {
  private boolean pressedControl;
  private JPanel panel;
  /**
   * Holds seven entries, so setColumnWidth and resetColumnWidth accept only indexes 0 to 6.
   */
  private int []minSize=new int [7];

  // Constructor for the table shown in the editor.
  public ScheduleTable(TableModel model) {
    super(model);
    setRowHeight(18);
    setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

    setDefaultRenderer(Object.class, new ColoredTableCellRenderer());
    
    setPreferredScrollableViewportSize(new Dimension(800, 600));
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    
    getTableHeader().setReorderingAllowed(false);
    
    TableColumnModel cm=this.getColumnModel();
    

    //here the columns are sized according the largest element

    
    int size= cm.getColumnCount();
    
    int  width;
    // Every column gets the widest cell content of any column, at least 90. Columns 0 and 6 are
    // then overridden.
    int  maxx=90;
    for (int i=0; i<size; i++) {
      width=this.getMaxSize(i);
       if(maxx<width )
         maxx=width;  

    }  

    for (int i=0; i<size; i++) {
     cm.getColumn(i).setPreferredWidth(maxx);
   }  
    
    cm.getColumn(0).setPreferredWidth(50);
    
    cm.getColumn(6).setPreferredWidth(60);
    
    //Clicking a column header selects the whole column
    getTableHeader().addMouseListener(this);  

    
  }

  // Constructor used for the print preview and for PDF output
  // (see classes SchedulePrinter and SchedulePdfWriter).
  public ScheduleTable(JTable oldTable, TableModel model) {
    super(model);
    setRowHeight(18);

    setDefaultRenderer(Object.class, new PrintCellRenderer());
    
    setPreferredScrollableViewportSize(new Dimension(800, 600));
    setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    
    TableColumnModel cm=this.getColumnModel();
    
    cm.getColumn(0).setPreferredWidth(100);
    cm.getColumn(2).setPreferredWidth(100);
    //for the tables, which are presented at the ScheduleEditor the first 
    //column is not present, and therefore the columns, which are presented
    //at the editor is lower by one than in this class 
    cm.getColumn(1).setPreferredWidth(oldTable.getColumnModel().getColumn(0).getWidth());

    cm.getColumn(3).setPreferredWidth(oldTable.getColumnModel().getColumn(1).getWidth());
    cm.getColumn(4).setPreferredWidth(oldTable.getColumnModel().getColumn(2).getWidth());
    cm.getColumn(5).setPreferredWidth(oldTable.getColumnModel().getColumn(3).getWidth());
    cm.getColumn(6).setPreferredWidth(oldTable.getColumnModel().getColumn(4).getWidth());
    cm.getColumn(7).setPreferredWidth(oldTable.getColumnModel().getColumn(5).getWidth());
    
    //Clicking a column header selects the whole column
    getTableHeader().addMouseListener(this);  
    
  }
  
  /**
   * Implements Mouselistener  
   * Determines on which header the click has been executed and sets
   * the row/column selection interval according to the clicked area. 
   *
   * @param evt  the event specification 
   */
  public void mouseClicked(MouseEvent evt)
  {
      
      int index = -1;
      int i=0;
      while(i < getColumnCount())
      {
          Rectangle sensitiv=this.getTableHeader().getHeaderRect(i);
          if(sensitiv.contains(evt.getPoint()))
              index=i;
          i++;
      }
      //only the columns 1 to 5 can be selected
      if (index >0 && index<6 && this.getRowCount() > 0) {
        this.setColumnSelectionInterval(index,index);  
        this.setRowSelectionInterval(0,this.getRowCount()-1);  
      }
  }
  public void mousePressed(MouseEvent event)
  {
  }
  public void mouseReleased(MouseEvent event)
  {
  }
  public void mouseEntered(MouseEvent event)
  {
  }
  public void mouseExited(MouseEvent event)
  {
  }
  
  // Set the panel that will be used to print some of the texts on the
  // printout .  This method will be invoked by SchedulePrinter
  public void setPanel(JPanel panel) {
    this.panel=panel;
  } 
  
  /**
   * Returns the widest preferred label width of column index over all rows. A null cell reuses the
   * previous label's width.
   */
  private int getMaxSize(int index) {
     int maxWidth=0;
     JLabel label=new JLabel();

      for (int c= 0; c<this.getRowCount(); c++) { 
        Object obj =this.getValueAt(c,index);
        if (obj instanceof Teacher) {
           label= new JLabel(((Teacher)obj).toString());
           }    
        else if (obj instanceof Drive) {
           label= new JLabel(((Drive)obj).toString());
           }
        else if (obj!=null)  
           label = new JLabel((String)obj);
        if (maxWidth<label.getPreferredSize().getWidth() ) 
          maxWidth=(int)label.getPreferredSize().getWidth(); 
      }
      return (maxWidth);
  }  

  /**
   * Remembers the largest width requested and widens the column to width+10 only when it is
   * currently narrower. For example, 80 requested on a 60-wide column gives 90.
   */
  public void setColumnWidth(int index,int width) {
    if (minSize[index]<width)
      minSize[index]=width;
    TableColumnModel cm = this.getColumnModel();
    if (cm.getColumn(index).getPreferredWidth()<width)
      cm.getColumn(index).setPreferredWidth(width+10);
    
  }  
  /**
   * Restores the largest width recorded so far by setColumnWidth, or 0 if none was recorded.
   */
  public void resetColumnWidth(int index) {
    TableColumnModel cm = this.getColumnModel();
    cm.getColumn(index).setPreferredWidth(minSize[index]);
    
  }  

  /**
   * Prints everything on a single page; page index 1 and up does not exist. setPanel must have
   * been called first, because the panel is drawn below the table.
   */
  public int print( Graphics g, PageFormat pf, int pi )   {
    if (pi >= 1) {
      return Printable.NO_SUCH_PAGE;
    }
    double scalex=1;
    double scaley=1;

    
    Graphics2D g2 = ( Graphics2D ) g;
    g2.translate(pf.getImageableX(), pf.getImageableY());  // move to the imageable area of the page
    // Shrinks to fit only. For example, an imageable width of 777 with a 1000-wide table gives
    // scalex 0.777.
    if (pf.getImageableWidth()<this.getWidth())
      scalex=pf.getImageableWidth()/this.getWidth();
    // The 30 extra pixels reserve room below the table for the panel.
    if (pf.getImageableHeight()<this.getHeight()+30)
      scaley=pf.getImageableHeight()/(this.getHeight()+30);
    
    // When the height needs less shrinking than the width, both axes use scalex. Otherwise the
    // axes are scaled separately.
    if (scaley>scalex)
      g2.scale(scalex,scalex);
    else 
      g2.scale(scalex,scaley);
   
    this.getTableHeader().paint(g2);
    g2.translate(0,this.getTableHeader().getHeight());
    this.paint(g2); 

    // Leaves a 15-pixel gap between the table and the print text panel.
    g2.translate(0,this.getHeight()+15);
    panel.print(g2);


    return Printable.PAGE_EXISTS;



  
  }
}
