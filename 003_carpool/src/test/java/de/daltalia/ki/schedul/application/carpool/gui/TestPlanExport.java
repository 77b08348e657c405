/*
 * Builds a window with three teachers and a generated Tuesday plan, then exports that plan through
 * SchedulePdfWriter and ExcelWriter. Each test searches the output text for the day name and for
 * the rows of T0 and T1. The PDF text comes from page 1 only, while the Excel text is rebuilt cell
 * by cell.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Car;
import de.daltalia.ki.schedul.application.carpool.basics.ExcelWriter;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.io.File;
import java.io.FileInputStream;
import java.util.LinkedList;

import junit.framework.TestCase;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;

import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

/**
 * A plan shown in the window's editor is exported as PDF and as Excel file.
 */
public class TestPlanExport extends TestCase {

	private GuiCarPool _gcp;
	private File _pdf;
	private File _xls;

	protected void setUp() throws Exception {
		_pdf = File.createTempFile("carpool", ".pdf");
		_xls = File.createTempFile("carpool", ".xls");
		_gcp = new GuiCarPool();
		LinkedList teachers = new LinkedList();
		for (int i = 0; i < 3; i++) {
			Teacher teacher = new Teacher("T" + i, "Name" + i, "Vorname" + i);
			for (int day = 0; day < 5; day++) {
				// 480 and 780 minutes are 8 × 60 and 13 × 60, which both exports show as
				// 08:00-13:00.
				teacher.setBegin(day, 480);
				teacher.setEnd(day, 780);
			}
			teachers.add(teacher);
		}
		_gcp.teacherList = teachers;
		_gcp.initTabbedPane();
		// on Tuesday T0 drives T1 both ways; T2 drives alone
		LinkedList tuesday = new LinkedList();
		Car car = new Car((Teacher) teachers.get(0), 1);
		car.getGuestsHome().add(teachers.get(1));
		car.getGuestsSchool().add(teachers.get(1));
		tuesday.add(car);
		tuesday.add(new Car((Teacher) teachers.get(2), 1));
		// Index 1 is Tuesday, which is why both exports are searched for Dienstag.
		_gcp.edit.insertGeneratedDay(tuesday, 1, false);
	}

	protected void tearDown() {
		_gcp.dispose();
		_pdf.delete();
		_xls.delete();
	}

	public void testPdfHoldsThePlan() throws Exception {
		new SchedulePdfWriter(_gcp.edit, _pdf.getPath());

		PdfReader reader = new PdfReader(_pdf.getPath());
		String text = new PdfTextExtractor(reader).getTextFromPage(1);
		reader.close();
		// The extracted text is passed as the assertion message, so a failure shows what the PDF
		// actually held.
		assertTrue(text, text.indexOf("Dienstag") >= 0);
		// T0 takes T1 to school and home, T1 rides with T0
		assertTrue(text, text.indexOf("T0 08:00-13:00 08:00-13:00   T1/T1") >= 0);
		assertTrue(text, text.indexOf("T1 08:00-13:00 08:00-13:00   T0") >= 0);
	}

	public void testExcelHoldsThePlan() throws Exception {
		new ExcelWriter(_gcp.edit.getTable(), _xls.getPath());

		FileInputStream in = new FileInputStream(_xls);
		HSSFWorkbook workbook = new HSSFWorkbook(in);
		in.close();
		HSSFSheet sheet = workbook.getSheetAt(0);
		// Cells are joined with '|' and rows with a newline, so each expected string below is one
		// row's cells in order.
		StringBuffer all = new StringBuffer();
		for (int r = sheet.getFirstRowNum(); r <= sheet.getLastRowNum(); r++) {
			Row row = sheet.getRow(r);
			if (row == null)
				continue;
			// getFirstCellNum is negative for a row without cells, and the c >= 0 test skips such
			// rows.
			for (int c = row.getFirstCellNum(); c >= 0 && c < row.getLastCellNum(); c++) {
				Cell cell = row.getCell(c);
				if (cell != null)
					all.append(cell.toString()).append('|');
			}
			all.append('\n');
		}
		String text = all.toString();
		assertTrue(text, text.indexOf("|Dienstag|") >= 0);
		// After the mnemonic and names comes an empty cell, then the first day column with no
		// guests either way, then Tuesday's with T1 both ways.
		assertTrue(text, text.indexOf("T0|Name0|Vorname0||08:00-13:00   - / -|08:00-13:00   T1 / T1|") >= 0);
		assertTrue(text, text.indexOf("T1|Name1|Vorname1||08:00-13:00   - / -|08:00-13:00   T0|") >= 0);
	}
}
