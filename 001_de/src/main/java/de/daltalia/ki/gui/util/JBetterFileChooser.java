package de.daltalia.ki.gui.util;

import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileSystemView;

public class JBetterFileChooser 
	extends JFileChooser
{

	public JBetterFileChooser()
	{
		super();
	}

	public JBetterFileChooser(File currentDirectory)
	{
		super(currentDirectory);
	}

	public JBetterFileChooser(String currentDirectoryPath)
	{
		super(currentDirectoryPath);
	}

	public JBetterFileChooser(FileSystemView fsv)
	{
		super(fsv);
	}

	public JBetterFileChooser(File currentDirectory, FileSystemView fsv)
	{
		super(currentDirectory, fsv);
	}

	public JBetterFileChooser(String currentDirectoryPath, FileSystemView fsv)
	{
		super(currentDirectoryPath, fsv);
	}

	/* (non-Javadoc)
	 * @see javax.swing.JFileChooser#approveSelection()
	 */
	public void approveSelection ()
	{
		// On a save dialog an existing file needs an explicit yes before the dialog closes; a "no"
		// keeps it open.
		if (getDialogType() == SAVE_DIALOG)
		{
			// getSelectedFile() is assumed non-null here; approving with no selection would throw.
			if (getSelectedFile().exists())
			{
				int input = JOptionPane.showConfirmDialog (
					this, 
					"File " + getSelectedFile().getName() + " already exists. Replace?",
					"Replace existing file",
					JOptionPane.YES_NO_OPTION,
					JOptionPane.QUESTION_MESSAGE);
				
				if (input == JOptionPane.YES_OPTION)
				{
					super.approveSelection ();
				}
			}
			else
			{
				// Otherwise, it is ok to save the currently selected file
				super.approveSelection ();
			}
		}
		else if (getDialogType() == OPEN_DIALOG)
		{
			// An open dialog stays open until an existing file is chosen.
			if (!getSelectedFile().exists())
			{
				JOptionPane.showMessageDialog(
					this, 
					"Please choose an existing file.", 
					getSelectedFile().getName() + " does not exist",
					JOptionPane.ERROR_MESSAGE);
				
				// Don't call super.approveSelection() => dialog is not closed
			}
			else
			{
				// Otherwise, it is ok to open the currently selected file.
				super.approveSelection ();
			}
		}
		else
		{
			// All other dialog types are approved immediately.
			super.approveSelection();
		}
	}

}
