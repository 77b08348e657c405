package de.daltalia.ki.gui.util.lookAndFeel;

import de.daltalia.ki.util.jarclassloader.JarClassLoader;

import java.io.File;
import java.io.FileFilter;
import java.io.FilenameFilter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;

/**
 * Class for looking and loading jars that contain instances of the look and feel class 
 * 
 * <p>
 * Klasse zum Suchen und Nachladen von Jars, die als Containen die Klassen vom Typ javax.swing.LookAndFeel 
 * </p>
 */

public class LookAndFeelManagerAuxiliary
{
	/** Name des LookAndFeel-Root */
	private static final String LOOK_N_FEEL__ROOT_CLASSNAME = "javax.swing.LookAndFeel";
	
	/** String, der das Directory bezeichnet, in denen die zum Inkludieren in das Progamm freigegeben Look&Feel, jeweils als Archive 
	 * enthalten sein sollen; 
	 * dieser Directory befindet sich relativ zu dem Directory in dem das Programm gestartet wurde*/
	private static final String LnF_DIRECTORY_NAME           = "lookAndFeels";

	/** String, der das Directory bezeichnet, in denen die zum Inkludieren in das Progamm freigegeben Skins, jeweils als zip-Archive 
	 * enthalten sein sollen, relativ zu LnF_DIRECTORY_NAME */
	private static final String SKINS_DIRECTORY_NAME         = "skins";

	/** String, der das DefaultSkin zum Look-and-Feel SkinLF benannt */
	public static final String DEFAULT__SKIN_NAME = "themepack";

	
	private static LookAndFeelManagerAuxiliary _landfJarFinder;
	private static JarClassLoader _jarClassLoader;
	private LookAndFeelRepository _lnfRepository;
	private ArrayList _xclusionList;
	
	/**
	 * Scans archives and skins, then writes the repository to the temp directory so that archives
	 * already recorded are not read again at the next start.
	 */
	private LookAndFeelManagerAuxiliary()
	{
		init();
		getRepository().writeToDisk(getRepositoryLocation());
	}

	public static LookAndFeelManagerAuxiliary getInstance()
	{		
		if (_landfJarFinder == null)
		{
			_landfJarFinder = new LookAndFeelManagerAuxiliary();			
		}
		return _landfJarFinder;
	}
		
	/**
	 * Finds the file designate by <code>filename</code>
	 * @param filename
	 * @return the URL or <code>null</code>
	 */
	public URL getResource(String filename)
	{
		return getJarClassLoader().getResource(filename);
	}
	
	private JarClassLoader getJarClassLoader()
	{
		if (_jarClassLoader == null)
		{
			_jarClassLoader = JarClassLoader.getInstance();
		}
		return _jarClassLoader;
	}

	private void init()
	{
		initExclusionList();
		initializeLookAndFeels();
		initialzeSkins();	
	}
	
	public LookAndFeelRepository getRepository()
	{
		if (_lnfRepository == null)
		{
			// Read from the temp directory once and then cached. If loading returns null, an empty
			// repository is used, so every archive is read again.
			_lnfRepository = LookAndFeelRepository.loadFromDisk(getRepositoryLocation()); //in tmp-Dir
			if (_lnfRepository == null)
			{
				System.out.println("LookAndFeelManagerAuxiliary.getRepository() - Error loading repository.");
				_lnfRepository = new LookAndFeelRepository();
			}
		}
		
		return _lnfRepository;
	}

	private void initExclusionList()
	{
		_xclusionList = new ArrayList();
		_xclusionList.add("LinuxLookAndFeel");
	}
	
	private boolean excludeLnF(String className)
	{
		for (Iterator iter = _xclusionList.iterator(); iter.hasNext();)
		{
			String element = (String) iter.next();
			// Suffix match, so any class whose name ends in "LinuxLookAndFeel" is left out,
			// whatever its package.
			if (className.endsWith(element))
			{
				return true;
			}
		}
		return false;
	}
	
	
	private void initialzeSkins()
	{		
		File sFdirectory = new File(getSkinDirectory());
		if (sFdirectory.isDirectory())
		{
			File[] landfs = sFdirectory.listFiles(new FileFilter()
			{
				public boolean accept(File pathname)
				{
					return pathname.getName().endsWith(".zip");
				}
			});
			for (int index = 0; index < landfs.length; index++)
			{
				File skinF = landfs[index];
				String skinFileString = skinF.getAbsolutePath();
				// Skin zips are registered without deflating. They serve only as resources found
				// by getResource.
				registerArchive(skinFileString, false);
			}
		}
	}

	
	private void initializeLookAndFeels()
	{
		File lFdirectory = new File(getLandFDirectory());
		if (lFdirectory.isDirectory())
		{
			File[] landfs = lFdirectory.listFiles(new FileFilter()
			{
				public boolean accept(File pathname)
				{
					return pathname.getName().endsWith(".zip") || pathname.getName().endsWith(".jar");
				}
			});
			for (int index = 0; index < landfs.length; index++)
			{
				File landfF = landfs[index];
				String landfileString = landfF.getAbsolutePath();
				// Archives already in the repository are skipped, so only new archives are read
				// completely.
				if (!getRepository().isArchiveAndLnFContained(landfileString))
				{
					loadLookAndFeel(landfileString);
				}
			}
		}
	}

	/**
	 * Looks whether archive contains "named" LnF and if this is the case adds LnF to repository
	 * If not nothing happens.
	 * Note error output and complete reading of the Archive will be triggered.
	 * @param landfileString - path to the archive containing the LnF-Class
	 */
	private void loadLookAndFeel(String landfileString)
	{
		System.out.println("LookAndFeelManagerAuxiliary.registerLookAndFeels() - loading archive completely: " + landfileString);
		registerArchive(landfileString, true);

		List list = getJarClassLoader().getClassnamesOfDescendantsFromArchiveGivenByLocation(LOOK_N_FEEL__ROOT_CLASSNAME, landfileString);
		for (Iterator iter = list.iterator(); iter.hasNext();)
		{
			String className = (String) iter.next();
			if (!excludeLnF(className)) 
			{
				try
				{
					// get the Name string and construct instance
					getRepository().addEntry(new LookAndFeelEntry(landfileString, className, ((LookAndFeel)getJarClassLoader().loadClass(className).newInstance()).getName()));
				}
				catch (InstantiationException e)
				{
					e.printStackTrace();
				} 
				catch (IllegalAccessException e)
				{
					e.printStackTrace();
				} 
				catch (ClassNotFoundException e)
				{
					e.printStackTrace();
				} 
			}
		}
	}
	
	public static String getLandFDirectory()
	{
		// Relative to the working directory, e.g. "<user.dir>/lookAndFeels".
		return System.getProperty("user.dir") + '/' + LnF_DIRECTORY_NAME;
	}
	
	public static String getRepositoryLocation()
	{
		// Without a java.io.tmpdir property this becomes "/LookAndFeelRepository.ser".
		return (System.getProperty("java.io.tmpdir", "")) + '/' + "LookAndFeelRepository.ser";
	}
	
	
	public static String getSkinDirectory()
	{
		return getLandFDirectory() + '/' + SKINS_DIRECTORY_NAME;
	}
	
	public static String getDefaultLandFSkin()
	{
		return getSkinDirectory() + '/' + DEFAULT__SKIN_NAME + ".zip";
	}

	
	/**
	 * register a file containing a class that inherits (directly or indirectly) from javax.swing.LookAndFeel
	 */
	private void registerArchive(String jarFilename, boolean deflateArchive)
	{
		getJarClassLoader().registerArchive(jarFilename, deflateArchive);
	}
	
	/**
	 * Returns file names including the extension, or an empty array when the skin directory does
	 * not exist.
	 */
	public static String[] getThemepackNames()
	{
		File landfDirectory = new File(getSkinDirectory());
		if (landfDirectory.exists())
		{
			return landfDirectory.list(new FilenameFilter()
			{
				public boolean accept(File dir, String name)
				{
					return name.endsWith("zip");
				}
			});
		}
		return new String[0];
	}
	
	
	/**
	 * Checks whether currently the Kunstoff Look and Feel is set.
	 * @return <code>true</code> if Kunstoff is the current Look and Feel.
	 *		   <code>false</code> otherwise.
	 */
	public static boolean isCurrentKunststoffLookAndFeel()
	{
		return UIManager.getLookAndFeel().getID().equals("Kunststoff");
	}
}
