package de.daltalia.ki.mas.sim.analysis;

import de.daltalia.ki.mas.util.declaration.AbstractDocumentableDeclaration;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.copy.ICopyable;

import java.util.Map;

/**
 * Records an analysis into a CSV file: a header line with the time column and the item names, then
 * one line per recorded step. An empty file string means a file named after the analysis in the
 * working directory.
 */
public class CSVAnalysisTypeDeclaration extends AbstractDocumentableDeclaration implements IAnalysisTypeDeclaration {

	private String _fileString = "";

	/**
	 * Goes between all fields of the header and of every line.
	 */
	private String _separatorString = ";";

	private String _timeColumnName = "Time";

	public CSVAnalysisTypeDeclaration() {
		super("CSV");
	}

	public String getFileString() {
		return _fileString;
	}

	public void setFileString(String fileString) {
		// Events fire only when the string actually changes.
		if (!Utils.equals(fileString, _fileString)) {
			final String old = _fileString;
			_fileString = fileString;
			firePropertyChange("fileString", old, fileString);
			fireStateChanged();
		}
	}

	public String getSeparatorString() {
		return _separatorString;
	}

	public void setSeparatorString(String separatorString) {
		// The separator and the time column name fire only a state change, even when the value is
		// unchanged.
		_separatorString = separatorString;
		fireStateChanged();
	}

	public String getTimeColumnName() {
		return _timeColumnName;
	}

	public void setTimeColumnName(String timeColumnName) {
		_timeColumnName = timeColumnName;
		fireStateChanged();
	}

	public IAnalysis createAnalysis(IAnalysisDeclaration analysisDeclaration) {
		// The recorder reads file, separator and column name from this declaration when it runs,
		// not now.
		return new CSVAnalysis(analysisDeclaration, this);
	}

	protected ICopyable createInstance(Map objectMapping) {
		return new CSVAnalysisTypeDeclaration();
	}

	public void copyInto(Object intoObject, Map objectMapping) {
		super.copyInto(intoObject, objectMapping);
		final CSVAnalysisTypeDeclaration into = (CSVAnalysisTypeDeclaration) intoObject;
		// Set through the setters, so the copy fires its own events.
		into.setFileString(_fileString);
		into.setSeparatorString(_separatorString);
		into.setTimeColumnName(_timeColumnName);
	}
}
