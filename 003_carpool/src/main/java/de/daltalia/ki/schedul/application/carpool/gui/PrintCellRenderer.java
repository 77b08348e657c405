/*
 * Renders schedule cells for printing. A Teacher shows its text, and any other Drive shows its
 * times followed by its driver. A Drive whose teacher is its first driver becomes a grey panel
 * with the times on the left and the home and school guest lists in a small font. Any other value
 * is shown as a String. Labels copy the table's font and colours and get a one-pixel empty border.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.TableCellRenderer;

public class PrintCellRenderer implements TableCellRenderer
{

	private Color lightBlue = new Color(160,160,255);
	private Color darkBlue = new Color(64,64,128);
	private Color darkRed = new Color(160,0,20);
	private Color darkOrange = new Color(217,140,0);
	private Color lila = new Color(172,29,229);
	private Color lightLila = new Color(201,154,229);
	private Color kingBlue = new Color(47,31,224);
	private Color skyBlue = new Color(141,149,224);
	private Color lightGreen = new Color(174,226,219);

	private Color inkonsist = new Color(221,18,0);
	private Color inkomplete = new Color(94,142,5);

	public Component getTableCellRendererComponent(JTable table, Object value,
			boolean isSelected, boolean hasFocus, int row, int column)
	{
		// Each branch below replaces this label, so its only use is as a fallback.
		JLabel label = new JLabel();
		if(value instanceof Teacher)
		{
			label= new JLabel(((Teacher)value).toString());

		}
		else if(value instanceof Drive)
		{
			// The teacher is the first driver, so only the times are shown here; the richer panel
			// is built further down.
			if(((Drive)value).getTeacher().equals(((Drive)value).getDriver1()))
			{
				label= new JLabel(((Drive)value).timeToString());
			}
			else
			{
				label= new JLabel(((Drive)value).timeToString()+((Drive)value).driverToString());
			}
		}
		else
		{
			// Cells are expected to hold only Teacher, Drive or String, since anything else fails
			// this cast.
			label=new JLabel((String)value);
		}


		label.setOpaque(true);

		Border b = BorderFactory.createEmptyBorder(1,1,1,1);
		label.setBorder(b);


		label.setFont(table.getFont());
		label.setForeground(table.getForeground());
		label.setBackground(table.getBackground());

		column=table.convertColumnIndexToModel(column);

		// Reached with a Drive here, because Strings and Teachers are excluded before the cast;
		// this repeats the first-driver test from above.
		if(!((value instanceof String) || (value instanceof Teacher)) && ((Drive)value).getTeacher().equals(((Drive)value).getDriver1()))
		{
			// Fahrer
			JPanel panel = new JPanel();

			BorderLayout bl = new BorderLayout();

			panel.setLayout(bl);

			// Builds "home/school" guest text. Home guests A and B with no school guests give
			// "A,B/ -", and no home guests with school guest C give " - /C".
			Iterator it = ((Drive)value).getGuestsHome().iterator();
			StringBuffer buffer = new StringBuffer();
			while(it.hasNext())
			{
				Teacher guest = (Teacher)it.next();
				buffer.append(guest.toString());
				if(it.hasNext())
				{
					buffer.append(",");
				}
				else
				{
					buffer.append("/");
				}
			}
			if(((Drive)value).getGuestsHome().isEmpty())
			{
				buffer.append(" - /");
			}

			it = ((Drive)value).getGuestsSchool().iterator();
			while(it.hasNext())
			{
				Teacher guest = (Teacher)it.next();
				buffer.append(guest.toString());
				if(it.hasNext())
				{
					buffer.append(",");
				}
			}
			if(((Drive)value).getGuestsSchool().isEmpty())
			{
				buffer.append(" -");
			}

			JLabel times = new JLabel(((Drive)value).timeToString());
			times.setForeground(table.getForeground());
			times.setOpaque(true);
			times.setBorder(b);
			times.setBackground(Color.lightGray);
			times.setFont(table.getFont());
			// Widens the times label by five pixels so it does not touch the guest text.
			times.setPreferredSize(new Dimension(((int)(times.getPreferredSize().getWidth())+5), ((int)times.getPreferredSize().getHeight())));
			panel.add(times, BorderLayout.WEST);
			JLabel guests = new JLabel(buffer.toString());
			guests.setForeground(table.getForeground());
			guests.setOpaque(true);
			guests.setBorder(b);
			guests.setFont(new Font("Default", Font.PLAIN, 8));
			guests.setBackground(Color.lightGray);
			panel.add(guests, BorderLayout.CENTER);

			return panel;
		}



		return label;
	}

	private GridBagConstraints makegbc(int x, int y, int width, int height)
	{
		GridBagConstraints gbc = new GridBagConstraints();
		gbc.gridx = x;
		gbc.gridy = y;
		gbc.gridwidth = width;
		gbc.gridheight = height;
		gbc.insets = new Insets(1,1,1,1);
		return gbc;
	}


}
