/*
 * Shows a drive's problems in a titled panel, one label per grid row. Addtext lists each
 * inconsistency message in red with the error icon, then each preference message with the warning
 * icon. SetText instead shows a single centred italic line.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Drive;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.util.Iterator;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

public class InfoPanel extends JPanel
{

	// constants
	public static int WARNING=1;
	public static int ERROR=2;

	// components
	private JLabel iconLabel;
	/**
	 * Next free grid row. Each added label goes at this row and advances it, and clear resets it
	 * to zero.
	 */
	private int count;
	private Drive drive;
	public InfoPanel()
	{
		this.setPreferredSize(new Dimension(270,102));
		this.setBorder(new TitledBorder("Info"));
		this.setLayout(new GridBagLayout());
	}

	public void clear()
	{
		this.removeAll();
		count=0;
	}

	/**
	 * Remembers the drive so the no-argument addText can rebuild from it. Clearing first makes the
	 * new labels replace the old ones.
	 */
	public void addText(Drive drive)
	{
		this.drive=drive;
		this.clear();
		this.addText();
	}

	/**
	 * Needs drive set by addText(Drive) first. Appends below what is shown: two inconsistency
	 * messages and one preference message land in rows 0, 1 and 2, and count ends at 3.
	 */
	public void addText()
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor=GridBagConstraints.WEST;
		JLabel infoLabel=null;
		ImageIcon icon=new ImageIcon("resources/icons/error.gif");
		Iterator it=drive.getInkonsistenceInfo().iterator();
		while(it.hasNext())
		{
			infoLabel=new JLabel((String)it.next(),icon,JLabel.LEFT);
		    infoLabel.setFont(new Font("Default",Font.PLAIN,10));
			// Only error labels are opaque and red; warning labels keep the default colours.
			infoLabel.setOpaque(true);
			infoLabel.setForeground(Color.red);
			gbc.gridy=count;
			this.add(infoLabel,gbc);
			count++;
		}

		icon=new ImageIcon("resources/icons/warning.gif");
		it=drive.getPreferenceInfo().iterator();
		while(it.hasNext())
		{
			infoLabel=new JLabel((String)it.next(),icon,JLabel.LEFT);
		    infoLabel.setFont(new Font("Default",Font.PLAIN,10));
			gbc.gridy=count;
			this.add(infoLabel,gbc);
			count++;
		}
	}

	/**
	 * Replaces all labels with one line at row 0 but leaves count as it was, so a later addText()
	 * starts from the old row.
	 */
	public void setText(String info)
	{
		this.removeAll();
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.anchor=GridBagConstraints.CENTER;
		JLabel infoLabel=new JLabel(info);
		infoLabel.setFont(new Font("Default",Font.ITALIC,11));
		gbc.gridy=0;
		this.add(infoLabel,gbc);
	}
}
