package de.daltalia.ki.gui.util.lookAndFeel;

import java.io.Serializable;

/**
 * Describes a Look and Feel by its archive, its main class and its display name.
 */

public class LookAndFeelEntry implements Serializable
{
	private String _archiveName;
	private String _mainClass;
	private String _nameOfLnF;

	/**
	 * The archive is null for entries taken from the UIManager's installed list rather than from
	 * an archive.
	 */
	public LookAndFeelEntry(String archive, String className, String name)
	{
		_archiveName = archive;
		_mainClass = className;
		_nameOfLnF = name;
	}
	
	public String getArchiveName()
	{
		return _archiveName;
	}
	
	public String getName()
	{
		return _nameOfLnF;
	}
	
	public String getClassName()
	{
		return _mainClass;
	}
}
