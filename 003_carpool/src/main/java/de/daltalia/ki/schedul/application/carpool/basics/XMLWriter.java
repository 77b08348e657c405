/*
 * Writes teachers and car schedules to XML through Castor, using the same mapping files XMLReader
 * loads, so the output can be read back by readData and readSchedule. Each method first builds its
 * list wrapper, then loads the mapping, then opens the target file.
 */
package de.daltalia.ki.schedul.application.carpool.basics;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Vector;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.XMLException;
import org.xml.sax.InputSource;

public class XMLWriter {


	/**
	 * The mapping loads before FileWriter creates or truncates the target, so a bad mapping leaves
	 * the file untouched, and the writer is closed even when marshalling fails. Mapping,
	 * validation and marshal errors are printed and not rethrown, so a partly written file can
	 * remain without the caller being told.
	 */
	public void writeXMLData(String file, Collection teacherList)
		throws FileNotFoundException, IOException {
		Vector teachers = new Vector(teacherList);
		TeacherList tList = new TeacherList();
		tList.setList(teachers);
		try {
			Mapping mapping = new Mapping();
			mapping.loadMapping(new InputSource(new FileReader("resources/mapping/teacher-mapping.xml"))); //$NON-NLS-1$
			FileWriter writer = new FileWriter(new File(file));
			try {
				Marshaller m = new Marshaller(writer);
				m.setMapping(mapping);
				m.marshal(tList);
			} finally {
				writer.close();
			}
		} catch (MappingException e) {
			e.printStackTrace();
		} catch (ValidationException e) {
			e.printStackTrace();
		} catch(MarshalException e) {
			((XMLException) e).printStackTrace();
		}
	}

	/**
	 * cars must have at least five entries; days 0–4 are flattened into one list, and each XMLCar
	 * keeps its day, so readSchedule can split them again.
	 */
	public void writeXMLSchedule(String file, Collection[] cars)throws FileNotFoundException, IOException {
		Vector list = new Vector();
		Iterator it = null;
		for (int i = 0; i < 5; i++) {
			it = cars[i].iterator();
			while (it.hasNext()) {
				list.add(new XMLCar((Car)it.next()));
			}
		}
		CarList carList = new CarList();
		carList.setList(list);
		try {
			Mapping mapping = new Mapping();
			mapping.loadMapping(new InputSource(new FileReader("resources/mapping/car-mapping.xml"))); //$NON-NLS-1$
			FileWriter writer = new FileWriter(new File(file));
			try {
				Marshaller m = new Marshaller(writer);
				m.setMapping(mapping);
				m.marshal(carList);
			} finally {
				writer.close();
			}
		} catch (MappingException e) {
			e.printStackTrace();
		} catch (ValidationException e) {
			e.printStackTrace();
		} catch(MarshalException e) {
			((XMLException) e).printStackTrace();
		}
		
	}

}
