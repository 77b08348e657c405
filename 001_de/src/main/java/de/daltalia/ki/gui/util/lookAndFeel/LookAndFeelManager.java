/*
 * Keeps one shared manager that builds a Look and Feel menu and a matching panel of toggle
 * buttons, switches the Swing Look and Feel when an entry is picked, and refreshes open windows.
 * The entries come from the auxiliary's repository merged with the Look and Feels that UIManager
 * reports as installed. Each menu item carries its choice in its action command, either a class
 * name or a class name and themepack joined by THEMEPACK_SEPARATOR. The shared action passes that
 * command to setLookAndFeel, which loads the class through JarClassLoader, installs it, stores the
 * choice in user Preferences and calls update(). update() repaints either the registered frames or
 * every frame, depending on the frame update policy.
 */
package de.daltalia.ki.gui.util.lookAndFeel;

import de.daltalia.ki.util.jarclassloader.JarClassLoader;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.prefs.Preferences;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JToggleButton;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import junit.framework.Assert;

/**
 * Class for Managing of the currently used LookAndFeel and the corresponding GUI menu 
 * <p>
 * Klasse zur Verwaltung des aktuellen Look and Feels und zur Erzeugung und Bearbeitung eines GUIs
 * (Menue) zu dessen dynamischer Veraenderung  
 * </p>
 */
public final class LookAndFeelManager
{
	/**
	 * Accepted policy values; setFrameUpdatePolicy rejects any other string, and with this one
	 * update() walks every Frame the runtime knows of.
	 */
	public static final String ALL_FRAMES = "ALL_FRAMES";
	/**
	 * Default policy: update() repaints only frames passed to registerFrame.
	 */
	public static final String REGISTERED_FRAMES = "REGISTERED_FRAMES";
	
		
	/**
	 * Display name matched in createLookAndFeelControls; an entry with this name becomes a submenu
	 * of themepacks instead of a single radio item.
	 */
	public static final String REGISTRATION_NAME_SKINNABLE_LOOKANDFEEL    = "SkinLF";
	
	
	/**
	 * Zero margin keeps each toggle button no larger than its label.
	 */
	private static final Insets ZERO_INSETS = new Insets(0,0,0,0);
		
	private static LookAndFeelManager _lookAndFeelManager;
	
	/**
	 * When true, registerFrame repaints the new frame at once, and setting the flag or switching
	 * the policy to ALL_FRAMES repaints every frame.
	 */
	private boolean    _updateImmediately    = false;
	private String     _frameUpdatePolicy    = REGISTERED_FRAMES;
	/**
	 * One action instance serves every menu item; it reads the choice from the event source's
	 * action command.
	 */
	private UpdateLookAndFeelAction _updateLookAndFeelAction = new UpdateLookAndFeelAction();
	/**
	 * The menu and the button panel are built together by createLookAndFeelControls and stay null
	 * until either getter runs.
	 */
	private JMenu      _lookAndFeelMenu;
	private JPanel     _lookAndFeelButtonPanel;
	private ArrayList  _registeredFrames        = new ArrayList();
	
	
	/** Klassenname des Plastic3D Look-and-Feels */
	public static final String             PLASTIC_3D_LOOK_AND_FEEL_CLASS_NAME                 = "com.jgoodies.plaf.plastic.Plastic3DLookAndFeel";
	/** Name des Skin Look-and-Feels */
	public static final String             SKIN_LOOK_AND_FEEL_CLASS_NAME                        = "com.l2fprod.gui.plaf.skin.SkinLookAndFeel";
	/** Name des Kunststoff Look-and-Feels */
	public static final String             KUNSTSTOFF_LOOK_AND_FEEL_CLASS_NAME                 = "com.incors.plaf.kunststoff.KunststoffLookAndFeel";
	/** Name des Metal Look-and-Feels */
	public static final String             METAL_LOOK_AND_FEEL_CLASS_NAME                        = "javax.swing.plaf.metal.MetalLookAndFeel";
	
	
	/**
	 * Joins the skin class name and a themepack name, e.g.
	 * "com.l2fprod.gui.plaf.skin.SkinLookAndFeel::aqua"; setLookAndFeel(String) splits at the
	 * first occurrence.
	 */
	public static final String             THEMEPACK_SEPARATOR = "::";
	
	/** default Look-and-Feel Klasse */ 
	private static final String            DEFAULT__LOOK_AND_FEEL                               = PLASTIC_3D_LOOK_AND_FEEL_CLASS_NAME;
	
	/**
	 * Both keys live in the user Preferences node for this class's package.
	 */
	private static final String PREFERENCE_KEY__LANDF__SKIN_NAME   = "lookAndFeelSkinName";
	private static final String PREFERENCE_KEY__LANDF__CLASS_NAME  = "lookAndFeelClassName";
	/**
	 * Sets up the instance of this singleton class.
	 */
	private LookAndFeelManager()
	{
	}
	
	/**
	 * Repository entries are read first, so when a repository entry and an installed Look and Feel
	 * share a display name, the repository entry wins. The installed entry is then skipped and
	 * gets no archive (null). The result stays sorted by name through insertion.
	 */
	private LookAndFeelEntry[] uniquifyInstalledLnFListAndMixWithRepository(UIManager.LookAndFeelInfo[] list)
	{
		ArrayList result = new ArrayList();		
		//uniquify name strings
		ArrayList resultNames = new ArrayList();
		List repList = _auxiliary.getRepository().asList();
		for (Iterator iter = repList.iterator(); iter.hasNext();)
		{
			LookAndFeelEntry element = (LookAndFeelEntry) iter.next();
			//add only if the string was not added yet, and add in sorted name order
			if (!resultNames.contains(element.getName()))
			{
				// The name list, not the entries, drives de-duplication, so two entries with the
				// same name but different classes keep only the first.
				addSortedIntoArrayList(result, element);
				resultNames.add(element.getName());
			}
		}
		
		//do the same for the installed L&Fs
		for (int index = 0; index < list.length; index++)
		{
			UIManager.LookAndFeelInfo info = list[index];
			if (!resultNames.contains(info.getName()))
			{
				addSortedIntoArrayList(result, new LookAndFeelEntry(null, info.getClassName(), info.getName()));
				resultNames.add(info.getName());
			}
		}
	
		return (LookAndFeelEntry[]) result.toArray(new LookAndFeelEntry[1]);
	}
	
	//	add in sorted name order
	private void addSortedIntoArrayList(ArrayList list, LookAndFeelEntry entry)
	{
		// Linear search for the first entry whose name is >= the new name. For [Metal, Windows],
		// inserting Motif stops at index 1, giving [Metal, Motif, Windows].
		int index = 0;
		
		for (; index < list.size(); index++)
		{
			if (((LookAndFeelEntry) list.get(index)).getName().compareTo(entry.getName()) >= 0) break;
		}
		list.add(index, entry);
	}

	
	/** create LnF control components*/
	private void createLookAndFeelControls()
	{
		//create menu
		_lookAndFeelMenu = new JMenu("Look And Feel");
		// Horizontal row of buttons with an etched border.
		_lookAndFeelButtonPanel = new JPanel();
		_lookAndFeelButtonPanel.setLayout(new BoxLayout(_lookAndFeelButtonPanel, BoxLayout.X_AXIS));
		_lookAndFeelButtonPanel.setBorder(BorderFactory.createEtchedBorder());

		
		LookAndFeelEntry[] landfInfo = uniquifyInstalledLnFListAndMixWithRepository(UIManager.getInstalledLookAndFeels());
		ButtonGroup landfMIGroup = new ButtonGroup();
		for (int i = 0; i < landfInfo.length; i++)
		{
			JMenuItem mi = null;
			// For the skinnable entry, every themepack file in the skin directory becomes a radio
			// item inside a submenu, in the same button group as the plain items.
			if (landfInfo[i].getName().equals(REGISTRATION_NAME_SKINNABLE_LOOKANDFEEL))
			{
				mi = new JMenu(REGISTRATION_NAME_SKINNABLE_LOOKANDFEEL);
				String[] strings = LookAndFeelManagerAuxiliary.getThemepackNames();
				for (int index = 0; index < strings.length; index++)
				{				
					String themepack = strings[index];
					// Cuts the name at ".zip", e.g. "aqua.zip" gives "aqua", which is the same
					// form setSkinLookAndFeel later extends back to "aqua.zip".
					String themepackName = themepack.substring(0, themepack.indexOf(".zip"));
					JRadioButtonMenuItem item = new JRadioButtonMenuItem(themepackName);
					item.setActionCommand(landfInfo[i].getClassName()+THEMEPACK_SEPARATOR+themepackName);
					item.addActionListener(_updateLookAndFeelAction);
					landfMIGroup.add(item);
					// Themepack items are selected from the stored skin preference, not from the
					// Look and Feel that is active.
					item.setSelected(isCurrentTheme(themepackName));
					mi.add(item);
				}
			}
			else
			{
				mi = new JRadioButtonMenuItem(landfInfo[i].getName(), false);
				mi.setActionCommand(landfInfo[i].getClassName());
				mi.addActionListener(_updateLookAndFeelAction);
				landfMIGroup.add(mi);
				// Plain items are selected only when the active UIManager Look and Feel has
				// exactly this class name.
				mi.setSelected(UIManager.getLookAndFeel().getClass().getName().equals(landfInfo[i].getClassName()));
			}
			_lookAndFeelMenu.add(mi);

			//create button corresponding to menu item
			JToggleButton b = new JToggleButton(landfInfo[i].getName());
			b.setToolTipText(landfInfo[i].getName());
			b.setMargin(ZERO_INSETS);
			// Sharing the menu item's model keeps button and item in the same selected state, so
			// the button also takes part in the item's button group.
			b.setModel(mi.getModel());
			_lookAndFeelButtonPanel.add(b);
		}
	}

	/**
	 * Created on first call and reused afterwards; constructing it also builds the auxiliary
	 * through the field initialiser at the end of the class.
	 */
	public static LookAndFeelManager getDefaultLookAndFeelManager()
	{
		if (_lookAndFeelManager == null)
		{
			_lookAndFeelManager = new LookAndFeelManager();
		}
		return _lookAndFeelManager;
	}
	
	public String getFrameUpdatePolicy() { return _frameUpdatePolicy; }
	
	/**
	 * Returns the Panel of Buttons to switch the Look and Feel.
	 * @return the JPanel containing the LookAndFeel buttons.
	 */
	public JPanel getLookAndFeelButtonPanel()
	{
		// Building here also builds the menu, so a later getLookAndFeelMenu call returns the
		// controls made in this call.
		if (_lookAndFeelButtonPanel == null)
		{
			createLookAndFeelControls();
		}
		return _lookAndFeelButtonPanel;
	}
	
	public JMenu getLookAndFeelMenu()
	{
		if (_lookAndFeelMenu == null)
		{
			createLookAndFeelControls();
		}
		return _lookAndFeelMenu;
	}
	
	public boolean isUpdateImmediately() { return _updateImmediately; }
	
	public void registerFrame(Frame frame)
	{
		// JUnit's Assert throws an AssertionFailedError for a null frame.
		Assert.assertNotNull(frame);
		
		// A frame already present is ignored, and it is not repainted again.
		if (!_registeredFrames.contains(frame))
		{					
			_registeredFrames.add(frame);
			if (isUpdateImmediately())
			{
				updateLookAndFeelOfChildWindows(frame);
			}
		}
	}
	
	public void setFrameUpdatePolicy(String frameUpdatePolicy)
	{
		if (!frameUpdatePolicy.equals(ALL_FRAMES) && !frameUpdatePolicy.equals(REGISTERED_FRAMES))
		{
			throw new IllegalArgumentException("The frameUpdatePolicy must be one of (" + ALL_FRAMES + "," + REGISTERED_FRAMES + ")");
		}
		_frameUpdatePolicy = frameUpdatePolicy;
		// Switching to REGISTERED_FRAMES triggers no repaint here.
		if (frameUpdatePolicy.equals(ALL_FRAMES) && isUpdateImmediately())
		{
			updateImmediately();
		}
	}
	
	public void setUpdateImmediately(boolean updateImmediately)
	{
		_updateImmediately = updateImmediately;
		if (isUpdateImmediately())
		{
			updateImmediately();
		}
	}
	
	public void unregisterFrame(Frame frame)
	{
		// Removing a frame that was never registered changes nothing.
		_registeredFrames.remove(frame);
	}
	
	private void updateLookAndFeel(LookAndFeel landf)
	{
		try
		{	
			// Any exception from installing or repainting, including
			// UnsupportedLookAndFeelException from UIManager, is caught and printed here, so
			// callers never see it.
			UIManager.setLookAndFeel(landf);	    			
			update();
		}
		catch (Exception e)
		{
			System.err.println("Could not switch look and feel to " + landf.getName());
			e.printStackTrace();
		}
	}
	
	
	/** 
	 * Loads a Look-and-Feel Class and updates the GUI accordingly
	 * 
	 * @param lookAndFeelClassName	If embedded in a skin the themepack name appended to the Look-and-Feel classname separated by 
	 * 								the THEMEPACK_SEPARATOR.
	 */
	private void setLookAndFeel(String lookAndFeelClassName)
	{		
		String className = lookAndFeelClassName;
		int index = className.indexOf(THEMEPACK_SEPARATOR);
		if (index >= 0)
		{
			// The prefix before the separator must be the skin class name, e.g.
			// "...SkinLookAndFeel::aqua" yields theme "aqua".
			Assert.assertEquals(SKIN_LOOK_AND_FEEL_CLASS_NAME, className.substring(0, index));
			String theme = className.substring(index+THEMEPACK_SEPARATOR.length());
			setLookAndFeel(SKIN_LOOK_AND_FEEL_CLASS_NAME, theme);
		} 
		else
		{
			setLookAndFeel(lookAndFeelClassName, "");
		} 
	}
	
	/**
	 * Loads the given Look and Feel (for SkinLF with the given theme) and remembers it in the preferences.
	 */
	public void setLookAndFeel(String lookAndFeelClassName, String theme) 
	{
		Assert.assertNotNull(lookAndFeelClassName);
				
		// The message is printed only when the repository call returns true.
		if(_auxiliary.getRepository().installLookAndFeelByMainClass(lookAndFeelClassName))
		{
			System.out.println("LookAndFeelManager.setLookAndFeel(): loaded LnF into memory: " + lookAndFeelClassName);
		}
						
		// A substring test, so any class name that contains the skin class name takes the skin
		// path.
		if(lookAndFeelClassName.indexOf(SKIN_LOOK_AND_FEEL_CLASS_NAME) >= 0)
		{
			setSkinLookAndFeel(theme);
			rememberCurrentLookAndFeel(lookAndFeelClassName, theme);
		}
		else
		{
			try
			{
				updateNoSkinLookAndFeel(lookAndFeelClassName);
			} 
			catch (UnsupportedLookAndFeelException e)
			{
				// Falls back to Metal by recursion. The preference written next still records the
				// requested class name, not Metal.
				setLookAndFeel(METAL_LOOK_AND_FEEL_CLASS_NAME, "");
			}
			rememberCurrentLookAndFeel(lookAndFeelClassName, "");
		}
	}

	
	private void setSkinLookAndFeel(String theme)
	{
		try
		{
			// Uses reflection through JarClassLoader, so the skin library only has to be present
			// in a registered archive at runtime.
			Class skinlfClass = JarClassLoader.getInstance().loadClass(SKIN_LOOK_AND_FEEL_CLASS_NAME);
			LookAndFeel lnf = (LookAndFeel) skinlfClass.newInstance();
	
			Method setSkinMethod = skinlfClass.getMethod("setSkin", new Class[]{JarClassLoader.getInstance().loadClass("com.l2fprod.gui.plaf.skin.Skin")});
			Method loadThemePackMethod = skinlfClass.getMethod("loadThemePack", new Class[]{String.class});
	
			// The theme name is looked up as "<theme>.zip". When it is not found, the default
			// themepack path from the auxiliary is loaded instead.
			URL resource = LookAndFeelManagerAuxiliary.getInstance().getResource(theme+".zip");
			if (resource != null)
			{
				Object themepackObject = loadThemePackMethod.invoke(lnf, new Object[]{resource.getFile()});
				setSkinMethod.invoke(lnf, new Object[]{themepackObject});
			}
			else
			{
				setSkinMethod.invoke(lnf, new Object[]{loadThemePackMethod.invoke(lnf, new Object[]{LookAndFeelManagerAuxiliary.getDefaultLandFSkin()})});
			}
			updateLookAndFeel(lnf);
		} 
		catch (SecurityException e)
		{
			e.printStackTrace();
		} 
		catch (IllegalArgumentException e)
		{
			e.printStackTrace();
		} 
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		} 
		catch (InstantiationException e)
		{
			e.printStackTrace();
		} 
		catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchMethodException e)
		{			
			e.printStackTrace();
		}
		catch (InvocationTargetException e)
		{
			e.printStackTrace();
		}
	}
	
	private void updateNoSkinLookAndFeel(String lookAndFeelClassName) throws UnsupportedLookAndFeelException
	{
		try
		{	
			Class lfClass = JarClassLoader.getInstance().loadClass(lookAndFeelClassName);
			// An UnsupportedLookAndFeelException reaches the caller only through the
			// ClassNotFoundException branch, because updateLookAndFeel catches the UIManager
			// failure.
			updateLookAndFeel((LookAndFeel) lfClass.newInstance());
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
			throw new UnsupportedLookAndFeelException(lookAndFeelClassName + " is not supported.");
		}
		catch (InstantiationException e)
		{
			e.printStackTrace();
		} catch (IllegalAccessException e)
		{
			e.printStackTrace();
		}			
	}
	
	/** Store the given classname and the skinName */
	private void rememberCurrentLookAndFeel(String lookAndFeelClassName, String lookAndFeelSkinName)
	{
		Preferences preferences = Preferences.userNodeForPackage(getClass());
		
		preferences.put(PREFERENCE_KEY__LANDF__CLASS_NAME, lookAndFeelClassName);
		preferences.put(PREFERENCE_KEY__LANDF__SKIN_NAME,  lookAndFeelSkinName);
	}
	
	public String getLookAndFeelClassNameFromPreferences()
	{
		Preferences preferences = Preferences.userNodeForPackage(getClass());
		// Without a stored value this returns the Plastic3D class name.
		return preferences.get(PREFERENCE_KEY__LANDF__CLASS_NAME, DEFAULT__LOOK_AND_FEEL);
	}
	
	public String getLookAndFeelSkinNameFromPreferences()
	{
		Preferences preferences = Preferences.userNodeForPackage(getClass());
		// Without a stored value this returns the auxiliary's default skin name, "themepack".
		return preferences.get(PREFERENCE_KEY__LANDF__SKIN_NAME, LookAndFeelManagerAuxiliary.DEFAULT__SKIN_NAME);
	}
	
	public boolean isCurrentTheme(String theme)
	{
		return getLookAndFeelSkinNameFromPreferences().equals(theme);
	}
	
	public void update()
	{
		if (getFrameUpdatePolicy().equals(REGISTERED_FRAMES))
		{
			// Works on a copy of the registered frames; owned windows are reached through the
			// recursive helper.
			Frame[] frames = (Frame[]) _registeredFrames.toArray(new Frame[0]);
			if (frames != null)
			{
				updateLookAndFeelOfChildWindows(frames);
			}
		}
		else
		{
			updateLookAndFeelOfChildWindows(Frame.getFrames());			
		}
	}
	
	private void updateImmediately()
	{				
		// Repaints all frames, whatever the frame update policy is.
		updateLookAndFeelOfChildWindows(Frame.getFrames());
	}
	
	private static void updateLookAndFeelOfChildWindows(Window[] windows)
	{
		for (int i = 0; i < windows.length; i++)
		{
			updateLookAndFeelOfChildWindows(windows[i]);
		}
	}
	
	private static void updateLookAndFeelOfChildWindows(Window window)
	{
		Assert.assertNotNull(window);
		
		// Each window's tree is refreshed first, then its owned windows depth first, so dialogs
		// and the windows they own are included.
		SwingUtilities.updateComponentTreeUI(window);
		
		updateLookAndFeelOfChildWindows(window.getOwnedWindows());
	}
	
		
	// ACTION LISTENER
	//---------------------------------------------------------------------------------------------

	
	private final class UpdateLookAndFeelAction extends AbstractAction 
	{
		/** 
		 * Constructs an action that updates the L&F of all open windows. 
		 */
		public UpdateLookAndFeelAction() 
		{
			super("UpdateLookAndFeelAction");
		}

		public void actionPerformed(ActionEvent ae) 
		{
			// The command is either a plain class name or a skin class and themepack joined by
			// THEMEPACK_SEPARATOR, as set in createLookAndFeelControls.
			String className = ((AbstractButton) ae.getSource()).getActionCommand();
			setLookAndFeel(className);
			// The dialog appears after every selection, including ones whose switch failed,
			// because those failures are only printed.
			JOptionPane.showMessageDialog(null, "To view the full new Look and Feel\nyou have to restart application!");
		}
	}
	
	
	/**
	 * Field initialisers run before the constructor body, so the first
	 * getDefaultLookAndFeelManager call builds the auxiliary. That scans the Look and Feel
	 * directories and writes the repository to disk.
	 */
	private LookAndFeelManagerAuxiliary _auxiliary = LookAndFeelManagerAuxiliary.getInstance();
}
