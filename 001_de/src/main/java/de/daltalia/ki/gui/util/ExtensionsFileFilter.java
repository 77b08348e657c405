/*
 * Swing file filter that accepts every directory and any file whose name ends in a dot followed by
 * one of the given extensions, with case ignored on both sides.
 */
package de.daltalia.ki.gui.util;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ExtensionsFileFilter
	extends FileFilter
{
	private final String description;
	private final String[] extensions;

	public ExtensionsFileFilter (String description, String[] extensions)
	{
		if (description == null)
		{
			// With no description, one is built from the first extension and the count:
			// {"txt","csv"} gives "txt{2}"; this needs at least one extension.
			this.description = extensions[0] + "{" + extensions.length + "}";
		}
		else
			this.description = description;

		// The lower-cased copy lets accept compare against the lower-cased path
		// case-insensitively.
		this.extensions = new String[extensions.length];
		for (int i=0; i<extensions.length; i++)
			this.extensions [i] = extensions[i].toLowerCase();

		return;
	}

	public ExtensionsFileFilter (String description, String extension)
	{
		this(description, new String[]{extension});
		return;
	}

	public boolean accept (File file)
	{
		if (file.isDirectory())
			return true;
		String path = file.getAbsolutePath().toLowerCase();
		for (int i=0; i<extensions.length; i++)
		{
			if (acceptExtension (path, extensions[i]))
				return true;
		}
		return false;
	}

	/**
	 * Returns whether the given path is acceptable with
	 * respect to the given extension (without point!).
	 */
	protected boolean acceptExtension(String path, String extension)
	{
		if (path.endsWith(extension))
		{
			// The character just before the extension must be a dot: "/a/b.txt" with "txt" gives
			// 8-3-1=4, which holds '.', so it matches, while "/a/btxt" does not.
			int pointIndex = path.length() - extension.length() - 1;
			if (pointIndex >=0 && path.charAt(pointIndex) == '.')
				return true;
		}
		return false;
	}

	public String getDescription()
	{
		return description;
	}
}
