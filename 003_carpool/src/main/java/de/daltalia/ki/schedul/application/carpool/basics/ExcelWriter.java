/*
 * Exports a carpool JTable to an .xls workbook through Apache POI HSSF in one step: the
 * constructor builds the workbook, fills it with insertData and saves it with closeExcelFile. Each
 * table row must hold a Teacher in column 0 and a Drive in columns 1 to 5, for Monday to Friday.
 * The sheet gets a header row, four teacher columns and five day columns. A write failure leaves
 * the constructor as a RuntimeException.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;

import javax.swing.JTable;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

/**
 * Klasse um Dateien im Excel Format zu exportieren
 */
public class ExcelWriter {

	private String lang;
	//	Datei - Pfad
	private String filePath;
	//	create
	private HSSFSheet sheet;
	/**
	 * Workbook state shared by the constructor and both helpers. cs is replaced by fresh styles
	 * inside the row loop.
	 */
	private HSSFWorkbook wb;
	private HSSFCellStyle cs;
	private HSSFFont f;
	//	helper
	private boolean newFile;
	private int startCol;
	private int startRow;
	private int currentCol;
	
	//	die Tabelle, die exportiert werden soll
	private JTable table;
	
	
	/**
	 * An existing file at filePath is overwritten. The table is read once, during this call.
	 */
	public ExcelWriter(JTable table, String filePath){
		this.filePath = filePath;
		this.table = table;
		
				wb = new HSSFWorkbook();
      			sheet = wb.createSheet();
      			cs = wb.createCellStyle();
      			f = wb.createFont();
      			cs.setFont(f);
      			cs.setWrapText(true);
      			insertData();
		closeExcelFile();
	}
	
	/**
	 * Schreibt die Daten in die Excel Datei
	 */
	
	private void insertData(){
	
		HSSFRow r = null;
		HSSFCell c = null;
		HSSFFont font = null;
		Iterator it = null;
		
		

		//	 Kopfzeile zentriert
		cs.setAlignment(HSSFCellStyle.ALIGN_CENTER);

		// Row 0 is the header. The centered style applies only here, because cs is replaced before
		// the data cells.
		r = sheet.createRow((short)0);
		c = r.createCell((short)0);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		c.setCellValue("Kürzel");
		c.setCellStyle(cs);
		
		c = r.createCell((short)1);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		c.setCellValue("Name");
		c.setCellStyle(cs);
		
		c = r.createCell((short)2);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		c.setCellValue("Vorname");
		c.setCellStyle(cs);

		c = r.createCell((short)3);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		c.setCellValue("Telefonnr.");
		c.setCellStyle(cs);
		
		c = r.createCell((short)4);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		c.setCellValue("Montag");
		c.setCellStyle(cs);
		
		c = r.createCell((short)5);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		c.setCellValue("Dienstag");
		c.setCellStyle(cs);
		
		c = r.createCell((short)6);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		c.setCellValue("Mittwoch");
		c.setCellStyle(cs);
		
		c = r.createCell((short)7);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		c.setCellValue("Donnerstag");
		c.setCellStyle(cs);
		
		c = r.createCell((short)8);
		c.setCellType(HSSFCell.CELL_TYPE_STRING);
		c.setCellValue("Freitag");
		c.setCellStyle(cs);
		
		//	Spaltenbreiten
		
		sheet.setColumnWidth((short)1, (short)3000);
		// POI widths are in 1/256 of a character, so 3000 is about 11 characters and 6000 about 23
		// for the day columns. Column 0 keeps the default width.
		sheet.setColumnWidth((short)2, (short)3000);
		sheet.setColumnWidth((short)3, (short)3000);

		sheet.setColumnWidth((short)4, (short)6000);
		sheet.setColumnWidth((short)5, (short)6000);
		sheet.setColumnWidth((short)6, (short)6000);
		sheet.setColumnWidth((short)7, (short)6000);
		sheet.setColumnWidth((short)8, (short)6000);

	
		Drive drive = null;
		StringBuffer data = null;
		
		// Table row n becomes sheet row n+1, below the header.
		for (int row = 0; row< table.getRowCount();row++){
			r = sheet.createRow((short)(row+1));
			
			Teacher teacher = (Teacher)table.getValueAt(row, 0);
			c = r.createCell((short)0);
			c.setCellType(HSSFCell.CELL_TYPE_STRING);
			c.setCellValue(teacher.getMnemonic());
			// A new style with default alignment per row, shared by that row's four teacher cells.
			cs = wb.createCellStyle();
			c.setCellStyle(cs);

			c = r.createCell((short)1);
			c.setCellType(HSSFCell.CELL_TYPE_STRING);
			c.setCellValue(teacher.getFamilyName());
			c.setCellStyle(cs);
			
			c = r.createCell((short)2);
			c.setCellType(HSSFCell.CELL_TYPE_STRING);
			c.setCellValue(teacher.getFirstName());
			c.setCellStyle(cs);
			
			c = r.createCell((short)3);
			c.setCellType(HSSFCell.CELL_TYPE_STRING);
			c.setCellValue(teacher.getPhone());
			c.setCellStyle(cs);
			
			// Table columns 1 to 5 map to sheet columns 4 to 8 and to begin index col-1. For
			// example, col 1 (Monday) lands in column 4 and reads index 0.
			for(int col=1;col<6;col++){
				
				drive = (Drive)table.getValueAt(row,col);
				c = r.createCell((short)(col+3));
				c.setCellType(HSSFCell.CELL_TYPE_STRING);
				
				data = new StringBuffer(30);
				data.append(new StringBuffer(String.valueOf(drive.timeToString())).append(" ").toString());
				
				// Each day cell gets its own style, so the fill and font set below affect only
				// that cell.
				cs = wb.createCellStyle();
				
				if(drive.getTeacher().getBegin()[col-1] == TimeBoard.NONE){
					data.append("------------");
				} else {
					// wenn der Lehrer selbst faehrt
					if(drive.getTeacher().equals(drive.getDriver1())){
						// Feld muss farbig dargestellt werden
						cs.setFillPattern(cs.SOLID_FOREGROUND);
						// When the teacher drives, the cell gets a solid fill with palette index
						// 22 and lists guests as 'home / school', with '-' for an empty side.
						cs.setFillForegroundColor((short)22);	
						// Gaeste Fahrer hinzufuegen
						if(!drive.getGuestsHome().isEmpty()){
							it = drive.getGuestsHome().iterator();
							while(it.hasNext()){
								data.append((Teacher) it.next());
								if (it.hasNext())
								    data.append(",");
							}
	
						} else {
							data.append("-");
						}
						
						// Fahrer am auswaerti Arbeitsort hinzufuegen
						if(!drive.getGuestsSchool().isEmpty()){
						    data.append(" / ");
						    it = drive.getGuestsSchool().iterator();
						    while(it.hasNext()){
							data.append((Teacher) it.next());
							if (it.hasNext())
							    data.append(",");
						    }
						} else {
						    data.append(" / -");
						}
						
						// Guest cells get their own 8-point font.
						font = wb.createFont();
						font.setFontHeightInPoints((short)8);
						cs.setFont(font);
						
					} else {
						// beide Fahrer anfuegen
						if(drive.getDriver1() != null && drive.getDriver1().equals(drive.getDriver2())){
							// The same driver both ways is written once. Otherwise the cell reads
							// 'first / second' with '-' for a null, so null and X give '- / X'.
							data.append(drive.getDriver1());
						} else {
							
							if(drive.getDriver1() != null)
								data.append(drive.getDriver1());
							else
								data.append("-");
								
							if(drive.getDriver2() != null)
								data.append(new StringBuffer(" / ").append(drive.getDriver2()).toString());
							else
								data.append(" / -");
								
								
						}
					}
				}

				c.setCellValue(data.toString());
				c.setCellStyle(cs);
			}
			
		}
	}
	
	/**
	 * Schreibt die Excel Datei mit den neuen Daten.
	 * 
	 */
	private void closeExcelFile(){
		
		
		try{
			// On an IOException the stream is not closed; the caller is told by a RuntimeException.
			FileOutputStream fileOut = new FileOutputStream(filePath);
			wb.write(fileOut);
			fileOut.close();
		}catch(IOException e){
			System.out.println("Schreibfehler");
			throw new RuntimeException(e);
			
		}
	}
	
}
