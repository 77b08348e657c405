/*
 * Builds the main window's menu bar and carries out its actions: loading and saving teacher data
 * and schedules as XML, PDF and Excel export, printing, undo, redo and checkpoints, display
 * toggles, settings dialogs, and planning or optimization runs. State is shared through the static
 * gcp window reference and static flags on ScheduleEditor, Drive and CarPoolProblem. After a load,
 * the window content is rebuilt with a new MainMenu, whose updateEnable reads the static
 * dataLoaded flag. Worker threads build a CarPoolProblem, run a PAndEAssignmentSolver that reports
 * to a progress window, and write each day's cars back to the editor. Days run from 0 (Monday) to
 * 4, and -1 means the week.
 */
package de.daltalia.ki.schedul.application.carpool.gui;

import de.daltalia.ki.schedul.application.carpool.basics.Car;
import de.daltalia.ki.schedul.application.carpool.basics.Drive;
import de.daltalia.ki.schedul.application.carpool.basics.ExcelWriter;
import de.daltalia.ki.schedul.application.carpool.basics.Teacher;
import de.daltalia.ki.schedul.application.carpool.basics.XMLReader;
import de.daltalia.ki.schedul.application.carpool.basics.XMLWriter;
import de.daltalia.ki.schedul.application.carpool.solver.CarPoolProblem;
import de.daltalia.ki.schedul.application.carpool.solver.DemandObjectDriveFactory;
import de.daltalia.ki.schedul.application.carpool.solver.PreferenceCheck;
import de.daltalia.ki.schedul.application.carpool.solver.SelectorWeek;
import de.daltalia.ki.schedul.problemsolver.IBasicProblemSolver;
import de.daltalia.ki.schedul.problemsolver.ISolutionStateChange;
import de.daltalia.ki.schedul.problemsolver.pande.IPAndEAssignmentListener;
import de.daltalia.ki.schedul.problemsolver.pande.PAndEAssignmentSolver;
import de.daltalia.ki.schedul.representation.IAssignmentProblemForPAndE;
import de.daltalia.ki.schedul.representation.IDemandObject;
import de.daltalia.ki.schedul.representation.ISupplyObject;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.LineBorder;
import javax.swing.filechooser.FileFilter;

import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;

/* ###############   Submenü - Auswahl ###################### */
public class MainMenu extends JPanel implements ActionListener {

  /**
   * Items are kept as fields so that actionPerformed can identify the event source by reference,
   * and so that updateEnable can switch the file and edit items on or off.
   */
  private JMenuItem generate, preference, color, generateGuests, saveData, saveDataAs, saveSchedule, newSchedule, loadData, loadSchedule, print, 
                    writePDF, writeXLS, newData, preferencSet, townSet, malusSet, timeSet, minMaxSet, fixGuests, restrictionSet, about, showSubscr, 
                    makeUndo, reUndo,  setContrPoint, getContrPoint, optimMonday, optimTuesday, optimWendsday, optimThursday, optimFriday, 
                    optimWeek, setDriver;
  
  /**
   * The whole planning and optimization menus are kept so that updateEnable can disable them as a
   * unit while no teacher data is loaded.
   */
  private JMenu optimate, edit;
  private JRadioButtonMenuItem motif, windows, metal;
  /**
   * Display toggles. Each one's selected state starts from a static visibility flag on Drive, and
   * actionPerformed writes the flag back when the item is clicked.
   */
  private JCheckBoxMenuItem incomplete, konsist, konsistTown, konsistTownGuests, invalid, prefStrong, prefWeak, prefNegative_Strong, 
                            prefNegative_Weak, showPassengers;
  /**
   * Built by createMenuBar and placed at the top of this panel. It is public, so the window can
   * reach it directly.
   */
  public JMenuBar menuBar;
  /**
   * Static, so it survives when gcp.mn is replaced by a new MainMenu. loadData sets it true only
   * after teacher data has been read, and the new-data item resets it to false. Every MainMenu
   * reads it in updateEnable while its menu bar is built.
   */
  public static boolean dataLoaded;
  /**
   * Static: each constructor call overwrites it for all instances. The static nested thread
   * classes reach the window only through this field.
   */
  protected static GuiCarPool gcp;
  /**
   * dialogSettings is a single dialog reused by all settings items, which swap its content panel.
   * subscrDialog is the legend window, built on first use and then only shown again.
   */
  private JDialog dialogSettings, subscrDialog;
  private GuiOptions options;
  /**
   * The panel currently shown in dialogSettings. Each settings branch removes it before adding its
   * own panel, so only one panel is ever inside the dialog.
   */
  private JPanel panelSettings;
  private JMenu export;
  /**
   * Preference checker taken from the schedule editor. check(n) marks violations of kind n and
   * clear(n) removes them.
   */
  private PreferenceCheck prefCheck;
  /**
   * Per-day car lists, indexes 0 to 4, of a schedule being loaded. updateDriveValues and
   * getCar(Teacher, int) read them, and updateTable hands them to gcp.carList.
   */
  private LinkedList[] carList;
  

  /**
   * Order matters here. gcp must be set, and gcp.edit must already exist, because prefCheck is
   * read from it. createMenuBar calls updateEnable, so dataLoaded must already hold its final
   * value before a MainMenu is built. The GuiOptions instance is registered to receive preference
   * count updates.
   */
  public MainMenu(GuiCarPool gcp) {  
    this.gcp = gcp;

    setLayout(new BorderLayout());
    add(createMenuBar(), BorderLayout.NORTH);
    prefCheck = gcp.edit.prefCheck;

    options = new GuiOptions(gcp, this);
    gcp.addPreferenceCountListener(options);
    dialogSettings = new JDialog(gcp);
    panelSettings = new JPanel(new GridBagLayout());
  }


  /**
   * Builds seven top-level menus (File, Edit, Plan, Optimize, View, Settings and Help) and
   * registers this panel as listener on their items. It returns the bar, which is also stored in
   * menuBar. Icon paths are relative, so they resolve against the working directory.
   */
  protected JMenuBar createMenuBar() {

    menuBar = new JMenuBar();

    /* ###############   DATEIMENÜ ###################### */
    JMenu file = new JMenu("Datei");

    newData = new JMenuItem("Neue Lehrerdaten...", new ImageIcon("resources/icons/New16.gif"));
    file.add(newData);
    newData.addActionListener(this);
    
    file.addSeparator();

    loadData = new JMenuItem("Lehrerdaten \u00f6ffnen", new ImageIcon("resources/icons/Open16.gif"));
    file.add(loadData);
    loadData.addActionListener(this);

    saveData = new JMenuItem("Daten speichern", new ImageIcon("resources/icons/Save16.gif"));
    file.add(saveData);
    saveData.addActionListener(this);

    saveDataAs = new JMenuItem("Daten speichern unter...", new ImageIcon("resources/icons/SaveAs16.gif"));
    file.add(saveDataAs);
    saveDataAs.addActionListener(this);

    file.addSeparator();

    newSchedule = new JMenuItem("Neuen Plan erstellen", new ImageIcon("resources/icons/New16.gif"));
    newSchedule.addActionListener(this);
    file.add(newSchedule);

    loadSchedule = new JMenuItem("Plan \u00f6ffnen", new ImageIcon("resources/icons/Open16.gif"));
    file.add(loadSchedule);
    loadSchedule.addActionListener(this);

    saveSchedule = new JMenuItem("Plan speichern", new ImageIcon("resources/icons/Save16.gif"));
    file.add(saveSchedule);
    saveSchedule.addActionListener(this);
    
    file.addSeparator();
    
    // The export submenu holds the PDF and Excel items and is itself disabled by updateEnable
    // while no data is loaded.
    export = new JMenu("Plan exportieren...");
    export.setIcon(new ImageIcon("resources/icons/Export16.gif"));

    writePDF = new JMenuItem("PDF-Datei", new ImageIcon("resources/icons/Pdf16.gif"));
    export.add(writePDF);
    writePDF.addActionListener(this);
    
    writeXLS = new JMenuItem("Excel-Datei", new ImageIcon("resources/icons/xls16.gif"));
    export.add(writeXLS);
    writeXLS.addActionListener(this);
    // The submenu is added to File only after its items, so it appears between the schedule items
    // and print.
    file.add(export);

    print = new JMenuItem("Plan drucken", new ImageIcon("resources/icons/Print16.gif"));
    file.add(print);
    print.addActionListener(this);
    
    file.addSeparator();

    // Beenden des Programms
    JMenuItem ende = new JMenuItem("Ende", new ImageIcon("resources/icons/exit.gif"));
    file.add(ende);
    // Before ending, the handler asks whether to save unsaved teacher data and then an unsaved
    // schedule. YES opens the file dialog of saveData or saveSchedule, and NO skips. Whatever the
    // answers, and whatever those dialogs return, the settings are stored and the JVM ends with
    // status 0.
    ende.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (!gcp.saveData) {
          int response = JOptionPane.showConfirmDialog(gcp, new String[] { "\u00c4nderungen der Lehrerdaten wurden nicht gespeichert !",
                                                    "Jetzt speichern ?"}, "Hinweis",
                                                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
          switch (response) {
          case JOptionPane.YES_OPTION:
            saveData();
            break;
          case JOptionPane.NO_OPTION:
            break;
          }
        }
        if (!gcp.saveSchedule) {
          int response = JOptionPane.showConfirmDialog(gcp, new String[] { "\u00c4nderungen im Plan wurden nicht gespeichert !",
                                                    "Jetzt speichern ?"}, "Hinweis",
                                                    JOptionPane.YES_NO_OPTION, JOptionPane.WARNING_MESSAGE);
          switch (response) {
          case JOptionPane.YES_OPTION:
            saveSchedule();
            break;
          case JOptionPane.NO_OPTION:
            break;
          }
        }
        gcp.saveSettings();
        System.exit(0);
        }
    });

  menuBar.add(file);
    

  /* ################     BEARBEITUNGSMENÜ ###################### */
  JMenu undo = new JMenu("Bearbeiten");

  // The undo, redo and checkpoint items get their enabled state from updateEnable, based on the
  // ScheduleEditor flags and the saved checkpoint.
  makeUndo = new JMenuItem("Letzte \u00c4nderung r\u00fcckg\u00e4ngig machen");
  makeUndo.addActionListener(this);
  undo.add(makeUndo);

  reUndo = new JMenuItem("Letzte \u00c4nderung wiederherstellen");
  reUndo.addActionListener(this);
  undo.add(reUndo);

  // Setting a checkpoint copies the current cars. Restoring copies them back into the live
  // schedule.
  setContrPoint = new JMenuItem("Kontrollpunkt setzen");
  setContrPoint.addActionListener(this);
  undo.add(setContrPoint);

  getContrPoint = new JMenuItem("Bis zum Kontrollpkt. wiederherstellen");
  getContrPoint.addActionListener(this);
  undo.add(getContrPoint);

  menuBar.add(undo);
  
  
  
  /* #################       PLANUNGSMENÜ ###################### */
  edit = new JMenu("Planen");

  generate = new JMenuItem("Woche planen");
  generate.addActionListener(this);
  // Planning items carry explicit action commands because actionPerformed matches them by command
  // string, not by source reference.
  generate.setActionCommand("generate week");
  edit.add(generate);

  // Single-day planning. The commands "monday" to "friday" map to day indexes 0 to 4 in
  // actionPerformed.
  JMenu setDay = new JMenu("Tag planen");
  JMenuItem setMonday = new JMenuItem("Montag");
  setMonday.addActionListener(this);
  setMonday.setActionCommand("monday");
  setDay.add(setMonday);
  JMenuItem setTuesday = new JMenuItem("Dienstag");
  setTuesday.addActionListener(this);
  setTuesday.setActionCommand("tuesday");
  setDay.add(setTuesday);
  JMenuItem setWendsday = new JMenuItem("Mittwoch");
  setWendsday.addActionListener(this);
  setWendsday.setActionCommand("wendsday");
  setDay.add(setWendsday);
  JMenuItem setThursday = new JMenuItem("Donnerstag");
  setThursday.addActionListener(this);
  setThursday.setActionCommand("thursday");
  setDay.add(setThursday);
  JMenuItem setFriday = new JMenuItem("Freitag");
  setFriday.addActionListener(this);
  setFriday.setActionCommand("friday");
  setDay.add(setFriday);
  edit.add(setDay);

  // Lets the editor assign drivers automatically. actionPerformed records an undo snapshot first.
  setDriver = new JMenuItem("autom. Fahrer setzen");
  setDriver.addActionListener(this);
  edit.add(setDriver);

  menuBar.add(edit);

  
  /* #################       OPTIMIERUNGSMENÜ ###################### */

  optimate = new JMenu("Optimieren");

  // The optimization items are matched by source reference. The week maps to -1 and the days map
  // to 0 to 4.
  optimWeek = new JMenuItem("Woche optimieren");
  optimWeek.addActionListener(this);
  optimate.add(optimWeek);

  JMenu optimDay = new JMenu("Tag optimieren");
  optimMonday = new JMenuItem("Montag");
  optimMonday.addActionListener(this);
  optimDay.add(optimMonday);
  optimTuesday = new JMenuItem("Dienstag");
  optimTuesday.addActionListener(this);
  optimDay.add(optimTuesday);
  optimWendsday = new JMenuItem("Mittwoch");
  optimWendsday.addActionListener(this);
  optimDay.add(optimWendsday);
  optimThursday = new JMenuItem("Donnerstag");
  optimThursday.addActionListener(this);
  optimDay.add(optimThursday);
  optimFriday = new JMenuItem("Freitag");
  optimFriday.addActionListener(this);
  optimDay.add(optimFriday);
  optimate.add(optimDay);

  menuBar.add(optimate);
  

  // Called at this point because updateEnable enables or disables the edit and optimate menus and
  // the file and undo items built above. It touches none of the View items built below.
  updateEnable();

  /* ############### ANSICHT - DARSTELLUNGSMENÜ ###################### */
  JMenu visual = new JMenu("Ansicht");

  // Präferenz - Untermenü
  JMenu preferences = new JMenu("Pr\u00e4ferenzverletzungen");

  prefStrong = new JCheckBoxMenuItem("stark positiv");
  // Each checkbox starts from the matching static Drive flag, so a rebuilt menu shows the current
  // display state.
  prefStrong.setSelected(Drive.prefStrongVisible);
  prefStrong.addActionListener(this);
  preferences.add(prefStrong);

  prefWeak = new JCheckBoxMenuItem("schwach positiv");
  prefWeak.setSelected(Drive.prefWeakVisible);
  prefWeak.addActionListener(this);
  preferences.add(prefWeak);

  prefNegative_Strong = new JCheckBoxMenuItem("stark negativ");
  prefNegative_Strong.setSelected(Drive.prefNegativeStrongVisible);
  prefNegative_Strong.addActionListener(this);
  preferences.add(prefNegative_Strong);

  prefNegative_Weak = new JCheckBoxMenuItem("schwach negativ");
  prefNegative_Weak.setSelected(Drive.prefNegativeWeakVisible);
  prefNegative_Weak.addActionListener(this);
  preferences.add(prefNegative_Weak);

  visual.add(preferences);


  JMenu showInkonsist = new JMenu("Inkonsistenz");
  // Inkonsistenz
  konsist = new JCheckBoxMenuItem("allg. Inkonsistenz");
  // Checking this marks general inconsistencies through the editor's consistency checker.
  // Unchecking clears the marks.
  konsist.setSelected(Drive.showKonsist);
  konsist.addActionListener(this);
  showInkonsist.add(konsist);

  showInkonsist.addSeparator();
  
  // Bezogen auf die Fahrer
  konsistTown = new JCheckBoxMenuItem("Inkonsist. Treffpkt. bzgl. Fahrer");
  // Driver and passenger meeting-point checks exclude each other. actionPerformed unchecks the
  // other one when this one is selected.
  konsistTown.setSelected(Drive.showKonsistTown);
  konsistTown.addActionListener(this);
  showInkonsist.add(konsistTown);

  // Bezogen auf die Mitfahrer
  konsistTownGuests = new JCheckBoxMenuItem("Inkonsist. Treffpkt. der Mitfahrer");
  konsistTownGuests.setSelected(Drive.showKonsistTownGuests);
  konsistTownGuests.addActionListener(this);
  showInkonsist.add(konsistTownGuests);

  visual.add(showInkonsist);
  
  // Legende
  showSubscr = new JMenuItem("Legende anzeigen");
  // Opens a small legend that explains the table colors.
  showSubscr.addActionListener(this);
  visual.add(showSubscr);

  // nicht zugeordnet
  incomplete = new JCheckBoxMenuItem("nicht gesetzte Lehrer");
  // Shows teachers who are not yet placed. Selecting any preference or consistency view turns this
  // off again.
  incomplete.setSelected(Drive.showIncomplete);
  incomplete.addActionListener(this);
  visual.add(incomplete);

  // Mitfahrer anzeigen
  showPassengers = new JCheckBoxMenuItem("Mitfahrer anzeigen");
  showPassengers.setSelected(Drive.showPassengers);
  showPassengers.addActionListener(this);
  visual.add(showPassengers);

  menuBar.add(visual);
  
  /* ################      OPTIONEN - EINSTELLUNGSMENÜ ###################### */
  
  // allgemeine Einstellungen
  JMenu settings = new JMenu("Einstellungen");
  settings.setIcon(new ImageIcon("resources/icons/Preferences16.gif"));


  // Präferenzgruppen Einstellungen
  preferencSet = new JMenuItem("Pr\u00e4ferenzgruppen");
  // Each settings item opens the shared dialogSettings with its own panel, except Restrictions,
  // which opens its own DialogRestriction.
  preferencSet.addActionListener(this);
  settings.add(preferencSet);

  // Treffpunkte festlegen
  townSet = new JMenuItem("Treffpunkte/Schulorte");
  townSet.addActionListener(this);
  settings.add(townSet);

  // Timetable
  timeSet = new JMenuItem("Stundenzeiten");
  timeSet.addActionListener(this);
  settings.add(timeSet);

  // Restriktionen
  restrictionSet = new JMenuItem("Restriktionen");
  restrictionSet.addActionListener(this);
  settings.add(restrictionSet);

  menuBar.add(settings);

  /* ####################       "HELP" - MENÜ ###################### */
  JMenu misc = new JMenu("?");

  // Shows a dialog with program and author information.
  about = new JMenuItem("\u00dcber...", new ImageIcon("resources/icons/About16.gif"));
  about.addActionListener(this);
  misc.add(about);

  menuBar.add(misc);

  return menuBar;
  }
 /* Ende: Erstellung der Menu-Leiste */

 

  /* Aktionen für die Menuleiste */
  public void actionPerformed(ActionEvent e) {

    // Dispatches on the event source by reference and falls back to action command strings. The
    // first matching branch wins. A menu item without an explicit command reports its label as
    // command, so only the planning items and components that send "close Dialog" reach the string
    // branches.
    Object obj = e.getSource();
   

    // neuen Datensatz anlegen
    if (obj == newData) {
      // On YES, the loaded state is cleared: valid meeting places, school towns and the data path
      // are emptied and the desktop is reset. NO leaves everything unchanged.
      int response = JOptionPane.showConfirmDialog(gcp, new String[] {
                     "Neuen Datensatz erstellen ?" }, "Neuer Datensatz",
                     JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      switch (response) {
      case JOptionPane.YES_OPTION:
        // Initialisierung
        dataLoaded = false;
        Teacher.validMeetingPlaces = new Vector();
        GuiOptions.schoolTowns = new Vector();
        gcp.dataPath = new String();
       
        // eine neue Tabelle wird generiert
        gcp.resetDesktop();

        //der Name des Programm - Fensters wird angepasst
     	gcp.setTitle("COKE CarPool  -  unbenannt");
        break;
      case JOptionPane.NO_OPTION:
        break;
        }
      }
   

    // Laden der Lehrerdaten
    else if (obj == loadData) {
      // Opens the file dialog and reads teacher data. See loadData.
      loadData();
	}
      
    // speichern der Lehrerdaten
    else if (obj == saveData) {
      try {
    	// The saved flag is set only after the write succeeds. The write
    	// goes to gcp.dataPath, the teacher data file last opened or saved, with no dialog.
        (new XMLWriter()).writeXMLData(gcp.dataPath, gcp.teacherList);
        gcp.saveData = true;
      }
      catch (FileNotFoundException ex) {
      JOptionPane.showMessageDialog(gcp, new String[] {
                 "Datei kann nicht geschrieben werden" }, "Fehler",
                 JOptionPane.ERROR_MESSAGE);
      }
      catch (IOException ex) {
         // An IOException other than FileNotFound is only printed to stderr. The saveData flag
         // then stays as it was.
         System.err.println(ex.toString());
       }
    }
   
       
    // Lehrerdaten unter neuem Namen speichern
    else if (obj == saveDataAs)
      saveData();

    // neuen Plan erzeugen
    else if (obj == newSchedule) {
      // Asks for confirmation before discarding the current schedule. YES runs newSchedule.
      int response = JOptionPane.showConfirmDialog(gcp, new String[] {
                     "Neuen Plan erstellen ?" }, "Neuer Plan",
                     JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
      switch (response) {
      case JOptionPane.YES_OPTION:
        newSchedule();
        break;
      case JOptionPane.NO_OPTION:
        break;
      }
     }
   

    // speichern eines Plans
    else if (obj == saveSchedule)
      saveSchedule();

        
    // Laden eines Plans
    else if (obj == loadSchedule)
      loadSchedule();

    // Optionendialog schließen
    else if (e.getActionCommand().equals("close Dialog"))
      // Fenster schließen
      dialogSettings.setVisible(false);

    // Kontrollpunkt setzen
    else if (obj == setContrPoint)
      newContrPoint();
    
    // bis zum Letzten Kontrollpunkt wiederherstellen
    else if (obj == getContrPoint)
      getContrPoint();

    // eine Änderung wird rückgängig gemacht
    else if (obj == makeUndo) {
      // undoDone is set before undo() runs. repaintMenu follows so the menu reflects the new
      // flags, with redo available and undo not.
      ScheduleEditor.undoDone = true;
      undo();
      gcp.repaintMenu();
      } 

    // eine Änderung wird wiederhergestellt
    else if (obj == reUndo) {
      // Clearing undoDone before reUndo() lets updateEnable offer undo again and hide redo.
      ScheduleEditor.undoDone = false;
      reUndo();
      gcp.repaintMenu();
    }
    
 /* Aktionen des Planungsmenues
    ******************************************************  */
    // die gesamte Woche wird geplant
    else if (e.getActionCommand().equals("generate week"))
      showOptionDialog(-1);

    // montags wird geplant
    else if (e.getActionCommand().equals("monday"))
       showOptionDialog(0);

    // dienstags wird geplant
    else if (e.getActionCommand().equals("tuesday"))
       showOptionDialog(1);

    // mittwochs wird geplant
    else if (e.getActionCommand().equals("wendsday"))
       showOptionDialog(2);

    // donnerstags wird geplant
    else if (e.getActionCommand().equals("thursday"))
       showOptionDialog(3);

    // freitags wird geplant
    else if (e.getActionCommand().equals("friday"))
       showOptionDialog(4);

    // Optimieren Menu ...
    else if (obj == optimWeek)
      showOptimizeDialog(-1);
    
    else if (obj == optimMonday)
      showOptimizeDialog(0);
    
    else if (obj == optimTuesday)
      showOptimizeDialog(1);
    
    else if (obj == optimWendsday)
      showOptimizeDialog(2);
    
    else if (obj == optimThursday)
      showOptimizeDialog(3);
    
    else if (obj == optimFriday)
      showOptimizeDialog(4);
      
    else if (obj == setDriver) {
      // The current state is saved for undo first and the schedule is marked changed. Only then
      // does the editor assign drivers and refresh its driver labels.
      gcp.edit.saveBeforeChanges();
      gcp.saveSchedule = false;
      ScheduleEditor.changesDone = true;
      ScheduleEditor.undoDone = false;
      gcp.repaintMenu();
      gcp.edit.setDriver();
      gcp.edit.setDriverLabel();
      }
   
    /* Aktionen des Programmmenues                */
    // der Plan wird ausgedruckt
    else if (obj == print)
      (new PrintThread(this)).start();

    // die nicht gesetzten Lehrer anzeigen
    else if (obj == incomplete) {

      // The flag follows the checkbox, and the table is repainted to show or hide unassigned
      // teachers.
      if (incomplete.isSelected())
        Drive.showIncomplete = true;
      else
        Drive.showIncomplete = false;
      	gcp.edit.getTable().repaint();
      }


    //stark positive Präferenzen anzeigen
    else if (obj == prefStrong) {
      // Showing a preference kind turns off the unassigned view (both flag and checkbox) and marks
      // violations of kind 1. Hiding it clears kind 1. valueChanged(null) then refreshes the
      // editor. Kinds used here: 1 strong positive, 2 weak positive, 3 weak negative, 4 strong
      // negative.
      if (prefStrong.isSelected()) {
        Drive.showIncomplete = false;
        incomplete.setSelected(false);
        prefCheck.check(1);
        Drive.prefStrongVisible = true;
        }
      else {
        prefCheck.clear(1);
        Drive.prefStrongVisible = false;
      }
      	gcp.edit.valueChanged(null);
      }


    // schwach positive Präferenzen anzeigen
    else if (obj == prefWeak) {
      // Same pattern as the strong positive branch, with kind 2.
      if (prefWeak.isSelected()) {
        Drive.showIncomplete = false;
        incomplete.setSelected(false);
        prefCheck.check(2);
        Drive.prefWeakVisible = true;
      }
      else {
        prefCheck.clear(2);
        Drive.prefWeakVisible = false;
      }
      	gcp.edit.valueChanged(null);
      }


    // schwach negative Präferenzen anzeigen
    else if (obj == prefNegative_Weak) {
      // Same pattern, kind 3 (weak negative).
      if (prefNegative_Weak.isSelected()) {
        Drive.showIncomplete = false;
        incomplete.setSelected(false);
        prefCheck.check(3);
        Drive.prefNegativeWeakVisible = true;
      }
      else {
        prefCheck.clear(3);
        Drive.prefNegativeWeakVisible = false;
      }
      gcp.edit.valueChanged(null);
    }


    // stark negative Präferenzen anzeigen
    else if (obj == prefNegative_Strong) {
      // Same pattern, kind 4 (strong negative).
      if (prefNegative_Strong.isSelected()) {
        Drive.showIncomplete = false;
        incomplete.setSelected(false);
        prefCheck.check(4);
        Drive.prefNegativeStrongVisible = true;
      }
      else {
        prefCheck.clear(4);
        Drive.prefNegativeStrongVisible = false;
      }
      	gcp.edit.valueChanged(null);
      }

    
    // allg. Inkonsistenz
    else if (obj == konsist) {
      // The flag is set before check() and cleared before clear(), so the checker sees which view
      // is active.
      if (konsist.isSelected()) {
        Drive.showIncomplete = false;
        incomplete.setSelected(false);
        Drive.showKonsist =  true;
        gcp.edit.kc.check();
      }
      else {
        Drive.showKonsist =  false;
        gcp.edit.kc.clear();
      }
    }

    
    // Inkonsistenz bzgl. der Fahrer
    else if (obj == konsistTown) {
      // Selecting this unchecks the passenger view, resets its flag and clears existing marks,
      // then checks again with only the driver flag set. Deselecting clears the marks.
      if (konsistTown.isSelected()) {
        Drive.showIncomplete = false;
        incomplete.setSelected(false);
        konsistTownGuests.setSelected(false);
        Drive.showKonsistTownGuests = false;
        gcp.edit.kc.clear();
        Drive.showKonsistTown =  true;
        gcp.edit.kc.check();
      }
      else {
        Drive.showKonsistTown =  false;
        gcp.edit.kc.clear();
      }
    }

    // Inkonsistenz bzgl. der Mitfahrer
    else if (obj == konsistTownGuests) {
      // Mirror of the driver branch: the driver view is switched off and cleared before the
      // passenger meeting points are checked.
      if (konsistTownGuests.isSelected()) {
        Drive.showIncomplete = false;
        incomplete.setSelected(false);
        konsistTown.setSelected(false);
        Drive.showKonsistTown = false;
        gcp.edit.kc.clear();
        Drive.showKonsistTownGuests =  true;
        gcp.edit.kc.check();
      }
      else {
        Drive.showKonsistTownGuests =  false;
        gcp.edit.kc.clear();
      }
    }

    // Fahrgemeinschaften anzeigen
    else if (obj == showPassengers) {
      // Only the Drive flag changes. Repainting the editor makes the table show or hide
      // passengers.
      if (showPassengers.isSelected()) {
        Drive.showPassengers = true;
        gcp.edit.repaint();
      }
      else {
        Drive.showPassengers = false;
    	gcp.edit.repaint();
      }
    }

    // Legende anzeigen
    else if (obj == showSubscr) {
      // The legend is built once and hidden rather than disposed on close, so later clicks only
      // show it again.
      if (subscrDialog == null) {
        subscrDialog = new JDialog(gcp, "Legende f\u00fcr Tabelleneinf\u00e4rbung");
        subscrDialog.setResizable(false);
        subscrDialog.setDefaultCloseOperation(JDialog.HIDE_ON_CLOSE);
        subscrDialog.setSize(480, 150);
        subscrDialog.setLocationRelativeTo(gcp);
        subscrDialog.getContentPane().add(initSubscrPanel(new JPanel()));
        subscrDialog.show();
      }
      else
        subscrDialog.show();
    }

    // allgemeine Einstellungen
    // Präferenzgruppen laden
    else if (obj == preferencSet) {
      // The settings branches share dialogSettings: the previous panel is removed, the new one is
      // added, and the dialog is sized from the panel's preferred size plus a margin.
      // setModal(true) makes setVisible block until the dialog is closed.
      if (dialogSettings.getComponentCount() > 0)
        dialogSettings.remove(panelSettings);
      dialogSettings.setTitle("Pr\u00e4ferenzgruppen");
      dialogSettings.setModal(true);
      // The preference panel is owned by options and reused on every opening. The town and time
      // branches build a new panel each time.
      panelSettings = options.paPreferences;
      dialogSettings.getContentPane().add(panelSettings);
      dialogSettings.setSize( ((int)options.paPreferences.getPreferredSize().getWidth()),
                              ((int)options.paPreferences.getPreferredSize().getHeight())
                              + 30);
      dialogSettings.setLocationRelativeTo(gcp);
      dialogSettings.setVisible(true);
      }


    // Treffpunkte setzen
    else if (obj == townSet) {
      if (dialogSettings.getComponentCount() > 0)
        dialogSettings.remove(panelSettings);
      dialogSettings.setTitle("Treffpunkte");
      dialogSettings.setModal(true);
      // initOptionTowns builds the meeting-point and school-town panel. The size adds 10 and 40
      // pixels to its preferred size.
      panelSettings = options.initOptionTowns();
      dialogSettings.getContentPane().add(panelSettings);
      dialogSettings.setSize(((int) panelSettings.getPreferredSize().getWidth()) +10,
                              (int) (panelSettings.getPreferredSize().getHeight()) + 40);
      dialogSettings.setLocationRelativeTo(gcp);
      dialogSettings.setVisible(true);
    }
    
    // Stundenzeiten setzen
    else if (obj == timeSet) {
      if (dialogSettings.getComponentCount() > 0)
        dialogSettings.remove(panelSettings);
      // A fresh GridBag panel is filled by options.paintTimetable before it is placed in the
      // shared dialog.
      panelSettings = new JPanel(new GridBagLayout());
      options.paintTimetable(panelSettings);
      dialogSettings.setTitle("Stundenzeiten");
      dialogSettings.setModal(true);
      dialogSettings.getContentPane().add(panelSettings);
      dialogSettings.setSize (((int) panelSettings.getPreferredSize().getWidth()) + 10,
                               (int)(panelSettings.getPreferredSize().getHeight()) + 50);
      dialogSettings.setLocationRelativeTo(gcp);
      dialogSettings.setVisible(true);
    }


    // allgemeine Einstellungen
    else if (obj == minMaxSet) {
      // Fills a fresh panel with the general settings through paintWindowMinMaxCount and shows it
      // in the shared dialog.
      if (dialogSettings.getComponentCount() > 0)
        dialogSettings.remove(panelSettings);
      panelSettings = new JPanel(new GridBagLayout());
      options.paintWindowMinMaxCount(panelSettings);
      dialogSettings.setTitle("allg. Einstellungen");
      dialogSettings.getContentPane().add(panelSettings);
      dialogSettings.setSize( ((int)panelSettings.getPreferredSize().getWidth() + 10),
                              ((int)panelSettings.getPreferredSize().getHeight() + 30) );
      dialogSettings.setLocationRelativeTo(gcp);
      dialogSettings.setVisible(true);
    }
    
    // Plan als PDF-Datei speichern
    else if (obj == writePDF) {
      // setFileName forces a .pdf extension onto the chosen path. A RuntimeException from the
      // writer is reported as an unwritable file. Cancel, or no selection, does nothing.
      JFileChooser fc = new JFileChooser();
      fc.setDialogTitle("Plan als PDF-Datei speichern");
      PdfFileFilter filter = new PdfFileFilter(this);
      fc.setFileFilter(filter);
      int response = fc.showSaveDialog(gcp);
      
      if (response == JFileChooser.APPROVE_OPTION) {
	    if (fc.getSelectedFile() != null)
	      try {
		  new SchedulePdfWriter(gcp.edit, setFileName(fc.getSelectedFile().getAbsolutePath(), "pdf")); 
	      }
	      catch (RuntimeException ex) {
	        JOptionPane.showMessageDialog(gcp, new String[] {
	                 "Datei kann nicht geschrieben werden" }, "Fehler", JOptionPane.ERROR_MESSAGE);
	      }
      }
    }

    // Plan als XLS-Datei speichern
    else if (obj == writeXLS) {
      // Same flow as PDF export: the editor's table goes to ExcelWriter under a path forced to end
      // in .xls.
      JFileChooser fc = new JFileChooser();
      fc.setDialogTitle("Plan als XLS-Datei speichern");
      XLSFileFilter filter = new XLSFileFilter(this);
      fc.setFileFilter(filter);
      int response = fc.showSaveDialog(gcp);
      
      if (response == JFileChooser.APPROVE_OPTION) {
	    if (fc.getSelectedFile() != null)
	      try {
		  new ExcelWriter(gcp.edit.getTable(), setFileName(fc.getSelectedFile().getAbsolutePath(), "xls")); 
	      }
	      catch (RuntimeException ex) {
	        JOptionPane.showMessageDialog(gcp, new String[] {
	                 "Datei kann nicht geschrieben werden" }, "Fehler", JOptionPane.ERROR_MESSAGE);
	      }
      }
    }

   // Restriktionen
   else if (obj == restrictionSet)
     new DialogRestriction(gcp);

    // Über... 
    else if (obj == about) {
      // Builds a one-column GridBag panel with one label per row and varying insets, and shows it
      // in an information dialog with the logo icon.
      JPanel panel = new JPanel();
      panel.setLayout(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      gbc.gridy = 0;
      gbc.gridx = 0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets = new Insets(0, 0, 10, 0);
      JLabel title = new JLabel("COKE CarPool  (Version 3.0)");
      title.setFont(new Font("Default", Font.BOLD, 13));
      panel.add(title, gbc);
      gbc.gridy = 1;
      gbc.insets = new Insets(0, 0, 0, 0);
      panel.add( new JLabel("Autor:  Max Mustermann "), gbc);
      gbc.insets = new Insets(0, 0, 10, 0);
      gbc.gridy = 2;
      title = new JLabel("E-Mail: autor@mail.example");
      title.setForeground(Color.gray);
      panel.add(title, gbc);
      gbc.gridy = 3;
      gbc.insets = new Insets(15, 0, 0, 0);
      gbc.anchor = GridBagConstraints.WEST;
      title = new JLabel("Angefertigt im Rahmen einer Studienarbeit");
      title.setFont(new Font("Default", Font.PLAIN, 10));
      panel.add(title, gbc);
      gbc.gridy = 4;
      gbc.insets = new Insets(0, 0, 0, 0);
      title =  new JLabel("am Lehrstuhl f\u00fcr K\u00fcnstliche Intelligenz");
      title.setFont(new Font("Default", Font.PLAIN, 10));
      panel.add(title, gbc);
      gbc.gridy = 5;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.insets= new Insets(0, 0, 5, 0);
      title = new JLabel("und Angewandte Informatik der Universit\u00e4t W\u00fcrzburg");
      title.setFont(new Font("Default", Font.PLAIN, 10));
      panel.add(title, gbc);

      JOptionPane.showMessageDialog(gcp, panel, "\u00dcber COKE CarPool", JOptionPane.INFORMATION_MESSAGE,
                                   new ImageIcon("resources/icons/logo32x32.gif"));
    }
    }         	
  



  
  /**
   * Precondition: driveMap holds, for every teacher from gcp.getTeachers(), an array of at least
   * five Drives. For each day where a drive has both driver slots set and this teacher is driver1,
   * the teacher's car for that day is looked up in carList and passed to updateGuests.
   */
  private void updateDriveGuests(TreeMap driveMap) {

    Iterator it = gcp.getTeachers().iterator();
    Teacher teacher = null;
    Car car = null;
    Drive[] drives = null;
    Drive drive = null;
    
    while (it.hasNext()) {
      teacher = (Teacher) it.next();
      // Lehrerfahrt wird gesucht
      drives = (Drive[]) driveMap.get(teacher);
      // nun werden die Fahrten auf Mitfahrer überprüft
      for (int j=0; j<5; j++) {
        drive = drives[j];
	// Only drives with both driver slots filled are considered, and only from the side of driver1,
	// so each such drive is updated once per day.
	if (drive.getDriver1() != null && drive.getDriver2() != null) {
          if (drive.getDriver1().equals(teacher)) {
            car = getCar(teacher, j);
            drive.updateGuests(car);
          }
        }
      }

    }
  }
  
  

  /**
   * The file-save, schedule, print, export, checkpoint, planning and optimization items follow
   * dataLoaded. Undo needs data, a recorded change and no pending undo. Redo needs data and
   * undoDone. Restore-to-checkpoint only needs a saved checkpoint. Example: after a planning run,
   * changesDone is true and undoDone false, so undo is on. After undo, undoDone is true, so redo
   * is on instead.
   */
  private void updateEnable() {

    /* aktiviert bzw. deaktiviert die Menüeinträge, wenn
       keine Tabelle und Plan geladen ist */
    if (!dataLoaded) {
      loadSchedule.setEnabled(false);
      saveSchedule.setEnabled(false);
      newSchedule.setEnabled(false);
      saveDataAs.setEnabled(false);
      saveData.setEnabled(false);
      print.setEnabled(false);
      export.setEnabled(false);
      setContrPoint.setEnabled(false);
      edit.setEnabled(false);
      optimate.setEnabled(false);
    }
    else {
      loadSchedule.setEnabled(true);
      saveSchedule.setEnabled(true);
      newSchedule.setEnabled(true);
      saveDataAs.setEnabled(true);
      saveData.setEnabled(true);
      print.setEnabled(true);
      export.setEnabled(true);
      setContrPoint.setEnabled(true);
      edit.setEnabled(true);
      optimate.setEnabled(true);
    }

    // aktiviert, wenn letzte Änderung rückgängig gemacht werden kann
    if (dataLoaded && ScheduleEditor.changesDone && !ScheduleEditor.undoDone)
      makeUndo.setEnabled(true);
    else
      makeUndo.setEnabled(false);

    // aktiviert, wenn bis zum letzten Kontrollpunkt wiederhergestellt werden kann
    if (ScheduleEditor.saveCarList == null)
        getContrPoint.setEnabled(false);
    else
      getContrPoint.setEnabled(true);

    // aktiviert, wenn Änderung wiederhergestellt werden kann
    if (dataLoaded && ScheduleEditor.undoDone)
      reUndo.setEnabled(true);
    else
      reUndo.setEnabled(false);
    }
  


  // lädt die Daten von Lehrern in eine Tabelle
  private void loadData() {
	// The chooser starts in the last used folder. The chosen file becomes both lastPath and
	// dataPath, and the plain save item later writes to dataPath without asking.
	JFileChooser fc = new JFileChooser(gcp.lastPath);
	fc.setDialogTitle("Lehererdaten \u00f6ffnen");
    fc.setFileFilter(new XMLFileFilter(this));
    int response = fc.showOpenDialog(gcp);
    
    if (response == JFileChooser.APPROVE_OPTION) {
        if (fc.getSelectedFile() != null) {

        // Paints the current tab immediately, because the reading below runs inside this event
        // handler and normal repaints wait until it returns.
        JComponent comp = (JComponent) gcp.tabbedPane.getSelectedComponent();
        comp.paintImmediately(0, 0, comp.getWidth(), comp.getHeight());
        gcp.lastPath = fc.getSelectedFile().getPath();
        gcp.dataPath = gcp.lastPath;
        // LadeThread wird gestartet und erzeugt *Lade...* - Anzeige
        String text = new StringBuffer("Datei \"").append(fc.getSelectedFile().getName()).append("\" wird geladen").toString();
        // The thread only shows a message window. The XML is read on the calling thread, and
        // close() removes the window on success and in each catch branch.
        LoadThread thread = new LoadThread(this, gcp, text);
        try {
          thread.start();
          XMLReader reader = new XMLReader();
          reader.readData(gcp.lastPath);
          // The teacher list and preference lists replace the window's data. The data is marked
          // saved because it matches the file.
          gcp.teacherList = reader.getTeacherList();
          gcp.preferenceLists = reader.getPreferences();
          
          gcp.saveData = true;

          // Five empty per-day car lists: loading teacher data discards any current schedule.
          gcp.carList = new LinkedList[] { new LinkedList(), new LinkedList(),
                                                   new LinkedList(), new LinkedList(),
                                                   new LinkedList() };
          // The window content is rebuilt from scratch: tabs, listeners and menu. dataLoaded is
          // set true before the new MainMenu is created, because that constructor's updateEnable
          // reads the flag to enable the menus.
          gcp.tabbedPane.removeAll();
          gcp.getContentPane().removeAll();
          gcp.rowCountListeners = new LinkedList();
          gcp.preferenceCountListeners = new LinkedList();
          gcp.initTabbedPane();
          gcp.getContentPane().setLayout(new BorderLayout());
          dataLoaded = true;
	  gcp.mn = new MainMenu(gcp);
          gcp.getContentPane().add(gcp.mn, BorderLayout.NORTH);
	  gcp.getContentPane().add(gcp.tabbedPane, BorderLayout.CENTER);
          gcp.setTitle(new StringBuffer("COKE CarPool  -  ").append(fc.getSelectedFile().getName()).toString());
          thread.close();
       }
       catch (MarshalException e) {
         thread.close();
         JOptionPane.showMessageDialog(gcp, new String[] {
                            "Datei enth\u00e4lt keine Lehrer-Daten" }, "Fehler", JOptionPane.ERROR_MESSAGE);
       }

       catch (FileNotFoundException ex) {
        thread.close();
        JOptionPane.showMessageDialog(gcp, new String[] {
                   "Datei kann nicht gelesen werden" }, "Fehler", JOptionPane.ERROR_MESSAGE);
       }
       catch (IOException ex) {
        thread.close();
        JOptionPane.showMessageDialog(gcp, new String[] {
                   "Datei kann nicht gelesen werden" }, "Fehler", JOptionPane.ERROR_MESSAGE);
       }
      }
    }
   }



  // erzeugt einen neuen Plan
  private void newSchedule() {
    // Clears undo, redo and checkpoint state, replaces the car lists with five empty ones, zeroes
    // each teacher's driver count, and rebuilds the window with a new MainMenu. Tab index 2 is
    // selected at the end.
    gcp.saveSchedule = true;
    ScheduleEditor.changesDone = false;
    ScheduleEditor.undoDone = false;
    ScheduleEditor.saveCarList = null;
    gcp.carList = new LinkedList[] { new LinkedList(), new LinkedList(),
                                                    new LinkedList(), new LinkedList(),
                                                    new LinkedList() };
    resetDriveValues();
    gcp.tabbedPane.removeAll();
    gcp.getContentPane().removeAll();
    gcp.rowCountListeners = new LinkedList();
    gcp.preferenceCountListeners = new LinkedList();
    gcp.initTabbedPane();
    gcp.getContentPane().setLayout(new BorderLayout());
    gcp.mn = new MainMenu(gcp);
    gcp.getContentPane().add(gcp.mn, BorderLayout.NORTH);
    gcp.getContentPane().add(gcp.tabbedPane, BorderLayout.CENTER);
    gcp.getTabbedPane().setSelectedIndex(2);
  }



  // lädt einen bestimmten Plan
  private void loadSchedule() {
    // Opens a schedule file from the last used folder. The field carList is reset to five empty
    // lists before the dialog result is checked.
    JFileChooser fc = new JFileChooser(gcp.lastPath);
    fc.setDialogTitle("Plan \u00f6ffnen");
     // neuer XML-Filter wird der Auswahlliste hinzugefügt
    XMLFileFilter filter = new XMLFileFilter(this);
    fc.setFileFilter(filter);
    
    int response = fc.showOpenDialog(gcp);
    
    carList = new LinkedList[5];
    for (int z=0; z<5; z++)
        carList[z] = new LinkedList();
   
    // Laden
    if (response == JFileChooser.APPROVE_OPTION) {
      if (fc.getSelectedFile() != null) {
	  	 
		// Undo, redo and checkpoint state are cleared before reading, so no snapshot from the old
		// schedule survives.
		gcp.saveSchedule = true;
        ScheduleEditor.changesDone = false;
        ScheduleEditor.undoDone = false;
        ScheduleEditor.saveCarList = null;
        JComponent comp = (JComponent) gcp.tabbedPane.getSelectedComponent();
        comp.paintImmediately(0, 0, comp.getWidth(), comp.getHeight());
        // LadeThread wird gestartet und erzeugt *Lade...* - Anzeige
        LoadThread thread = new LoadThread(this, gcp, "Plan wird geladen");
        try {
          gcp.lastPath = fc.getSelectedFile().getAbsolutePath();
          thread.start();
          XMLReader reader = new XMLReader();
          // The schedule is read against the current teacher list. A MappingException from this
          // step is reported as a schedule that does not match the loaded teacher data.
          reader.readSchedule(fc.getSelectedFile().getAbsolutePath(), gcp.teacherList);
          gcp.saveSchedule = true;
          gcp.tabbedPane.removeAll();
          gcp.getContentPane().removeAll();
          gcp.rowCountListeners = new LinkedList();
          gcp.preferenceCountListeners = new LinkedList();
          // The reader's car lists become this.carList. updateDriveValues recounts each teacher's
          // drives from them, and updateTable publishes them to gcp.carList and rebuilds the
          // window with an empty drive map.
          carList = (LinkedList[]) reader.getCarList();
          updateDriveValues();
          updateTable(new TreeMap());         
          thread.close();
      }
      catch (MarshalException e) {
        thread.close();

        JOptionPane.showMessageDialog(gcp, new String[] {
		  	         "Datei enth\u00e4lt keine Plan-Daten" }, "Fehler", JOptionPane.ERROR_MESSAGE);

      }
	  catch (MappingException e) {
        thread.close();
                              
        JOptionPane.showMessageDialog(gcp, new String[] {
                             "Plan stimmt nicht mit den Lehrerdaten \u00fcberein.",
                             "Bitte laden sie zuerst den entsprechenden Datensatz." },
                             "Fehler", JOptionPane.ERROR_MESSAGE);
      }
      catch (FileNotFoundException ex) {
        thread.close();
        JOptionPane.showMessageDialog(gcp, new String[] {
                   "Die gew\u00e4hlte Datei konnte nicht gefunden werden" }, "Fehler", JOptionPane.ERROR_MESSAGE);
      }
      catch (IOException ex) {
         thread.close();
         System.err.println(ex.toString());
      }
      catch (ClassCastException ex) {
         thread.close();
         JOptionPane.showMessageDialog(gcp, new String[] {
                 "Die gew\u00e4hlte Datei enth\u00e4lt keine Informationen" }, "Fehler", JOptionPane.ERROR_MESSAGE);

      }
    
	} 
   }
  }
  

  /**
   * Replaces the last extension of the file name with ext, or appends ext when the name has none.
   * Example with separator "/": "/home/u/plan.v2.txt" and "xml" gives path "/home/u/" and name
   * "plan.v2.txt". The dot tokens are plan, v2 and txt. The loop keeps all but the last, which
   * gives "plan.v2", and the result is "/home/u/plan.v2.xml". For "plan" the result is "plan.xml".
   */
  private String setFileName(String name,  String ext) {

    StringTokenizer tokenizer = new StringTokenizer(name, File.separator);
    // A leading separator is kept explicitly because StringTokenizer drops empty leading tokens.
    StringBuffer path = new StringBuffer(name.startsWith(File.separator) ? File.separator : "");
        
    while (tokenizer.hasMoreTokens()) {
      String token = tokenizer.nextToken();
      if (tokenizer.hasMoreTokens())
        path.append(new StringBuffer(token).append(File.separator).toString());
      else
        name = token;
      }
 
       
    // The loop runs while more than one dot token remains, so every segment except the last is
    // kept and the last is replaced by ext. A name ending in a dot keeps all its segments, because
    // the tokenizer yields no empty final token.
    tokenizer = new StringTokenizer(name, ".");
    String fileName = new String();
    if (tokenizer.hasMoreTokens())
      fileName = tokenizer.nextToken();
    while (tokenizer.countTokens() > 1)
      fileName = new StringBuffer(fileName).append(".").append(tokenizer.nextToken()).toString();
             
    fileName = new String(new StringBuffer(fileName).append(".").append(ext).toString());    
    return new String(new StringBuffer(path.toString()).append(fileName).toString());
  }
   

  // speichert die aktuellen Lehrer/Fahr-Daten
  public void saveData() {
	// Always asks for a file, unlike the save menu branch, which writes to dataPath. The path gets
	// an .xml extension. dataPath is assigned before the write, so it names the chosen file even
	// if the write fails. The title shows the selected name as typed.
	JFileChooser fc = new JFileChooser(gcp.lastPath);
	fc.setDialogTitle("Lehrerdaten speichern");
    XMLFileFilter filter = new XMLFileFilter(this);
    fc.setFileFilter(filter);
    
    int response = fc.showSaveDialog(gcp);

    if (response == JFileChooser.APPROVE_OPTION) {
        if (fc.getSelectedFile() != null) {

        gcp.lastPath = fc.getSelectedFile().getPath();
        // Marked saved only after the write succeeds.

        try {
          String fileName = setFileName(fc.getSelectedFile().getAbsolutePath(), "xml");
          gcp.dataPath = fileName;
          (new XMLWriter()).writeXMLData(fileName, gcp.teacherList);
          gcp.saveData = true;
          gcp.setTitle(new StringBuffer("COKE CarPool  -  ").append(fc.getSelectedFile().getName()).toString());
	   	}
       catch (FileNotFoundException ex) {
        JOptionPane.showMessageDialog(gcp, new String[] {
                 "Datei kann nicht geschrieben werden" }, "Fehler", JOptionPane.ERROR_MESSAGE);
       }

       catch (IOException ex) {
          System.err.println(ex.toString());
       }
     }
   }
  }   


  
  // speichern eines Plans
  public void saveSchedule() {
    // The chooser opens in its default folder, not lastPath. gcp.carList is written to the chosen
    // path with an .xml extension, and saveSchedule is set only after the write returns.
    JFileChooser fc = new JFileChooser();
	fc.setDialogTitle("Plan speichern");
    XMLFileFilter filter = new XMLFileFilter(this);
    fc.setFileFilter(filter);
    
    int response = fc.showSaveDialog(gcp);
    // Speichern
    if (response == JFileChooser.APPROVE_OPTION) {
        if (fc.getSelectedFile() != null) {
        gcp.lastPath = fc.getSelectedFile().getPath();
		try {
          XMLWriter writer = new XMLWriter();
		  writer.writeXMLSchedule(setFileName(fc.getSelectedFile().getAbsolutePath(), "xml"), gcp.carList);
		  gcp.saveSchedule = true;
	 	}
        catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(gcp, new String[] {
                     "Datei kann nicht geschrieben werden" }, "Fehler", JOptionPane.ERROR_MESSAGE);
          }                                            
          catch (IOException ex) {
            // An IOException is shown to the user and also printed to stderr.
            JOptionPane.showMessageDialog(gcp, new String[] {
	      	            "Die gew\u00e4hlte Datei enth\u00e4lt keine Informationen" }, "Fehler", JOptionPane.ERROR_MESSAGE);
            System.err.println(ex.toString());
	  	   }
  	   }
     }
   }


  /**
   * Fills the given panel and returns it. Columns 0 and 1 hold five rows of validity and
   * inconsistency labels with their swatches, and columns 2 and 3 hold the four preference
   * violation kinds. Solid swatches are opaque 10x10 labels with a background color, while the
   * three inconsistency kinds use a 2-pixel colored LineBorder instead.
   */
  private JPanel initSubscrPanel(JPanel subscrPanel) {
    GridBagLayout gbl = new GridBagLayout();
    GridBagConstraints gbc = new GridBagConstraints();
    JLabel prefColor;
    subscrPanel.setLayout(gbl);


    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.insets = new Insets(0, 95, 2, 10);
    JLabel label = new JLabel("ung\u00fcltige Fahrt");
    label.setFont(new Font("Default", Font.PLAIN, 12));
    subscrPanel.add(label, gbc);
    gbc.gridx = 1;
    prefColor = new JLabel();
    prefColor.setOpaque(true);
    prefColor.setBackground(Color.red);
    prefColor.setPreferredSize(new Dimension(10, 10));
    gbc.insets = new Insets(0, 5, 2, 10);
    subscrPanel.add(prefColor, gbc);

    gbc.gridx = 0;
    gbc.gridy = 1;
    gbc.insets = new Insets(2, 61, 2, 10);
    label = new JLabel("nicht gesetzter Lehrer");
    label.setFont(new Font("Default", Font.PLAIN, 12));
    subscrPanel.add(label, gbc);
    gbc.gridx = 1;
    JLabel inkomplColor = new JLabel();
    inkomplColor.setOpaque(true);
    inkomplColor.setBackground(new Color(94, 142, 5));
    inkomplColor.setPreferredSize(new Dimension(10, 10));
    gbc.insets = new Insets(3, 5, 2, 10);
    subscrPanel.add(inkomplColor, gbc);

    gbc.gridx = 0;
    gbc.gridy = 2;
    gbc.insets = new Insets(2, 80, 2, 5);
    label = new JLabel("allg. Inkonsistenz");
    label.setFont(new Font("Default", Font.PLAIN, 12));
    subscrPanel.add(label, gbc);
    gbc.gridx = 1;
    prefColor = new JLabel();
    prefColor.setOpaque(true);
    prefColor.setBorder(new LineBorder(new Color(221, 18, 0), 2));
    prefColor.setPreferredSize(new Dimension(10, 10));
    gbc.insets = new Insets(3, 5, 2, 10);
    subscrPanel.add(prefColor, gbc);

    gbc.gridx = 0;
    gbc.gridy = 3;
    label = new JLabel("Inkons. bzgl. Mitfahrertreffpunkte");
    label.setFont(new Font("Default", Font.PLAIN, 12));
    subscrPanel.add(label, gbc);
    gbc.gridx = 1;
    prefColor = new JLabel();
    prefColor.setOpaque(true);
    prefColor.setBorder(new LineBorder(new Color(11, 158, 198), 2));
    prefColor.setPreferredSize(new Dimension(10, 10));
    gbc.insets = new Insets(3, 5, 2, 10);
    subscrPanel.add(prefColor, gbc);

    gbc.gridx = 0;
    gbc.gridy = 4;
    gbc.insets = new Insets(2, 22, 2, 10);
    label = new JLabel("Inkons. bzgl. Fahrertreffpunkt");
    label.setFont(new Font("Default", Font.PLAIN, 12));
    subscrPanel.add(label, gbc);
    gbc.gridx = 1;
    prefColor = new JLabel();
    prefColor.setOpaque(true);
    prefColor.setBorder(new LineBorder(new Color(217, 140, 0), 2));
    prefColor.setPreferredSize(new Dimension(10, 10));
    gbc.insets = new Insets(3, 5, 2, 10);
    subscrPanel.add(prefColor, gbc);


    gbc.gridx = 2;
    gbc.gridy = 0;
    gbc.insets = new Insets(2, 36, 2, 5);
    label =  new JLabel("Pr\u00e4f. stark positiv verletzt");
    label.setFont(new Font("Default", Font.PLAIN, 12));
    subscrPanel.add(label, gbc);

    gbc.gridx = 3;
    prefColor = new JLabel();
    prefColor.setOpaque(true);
    prefColor.setBackground(new Color(172, 29, 229));
    prefColor.setPreferredSize(new Dimension(10, 10));
    gbc.insets = new Insets(3, 5, 2, 10);
    subscrPanel.add(prefColor, gbc);

    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.insets = new Insets(2, 15, 2, 5);
    label = new JLabel("Pr\u00e4f. schwach positiv verletzt");
    label.setFont(new Font("Default", Font.PLAIN, 12));
    subscrPanel.add(label, gbc);

    gbc.gridx = 3;
    prefColor = new JLabel();
    prefColor.setOpaque(true);
    prefColor.setBackground(new Color(201, 154, 229));
    prefColor.setPreferredSize(new Dimension(10, 10));
    gbc.insets = new Insets(3, 5, 2, 10);
    subscrPanel.add(prefColor, gbc);

    gbc.gridx = 2;
    gbc.gridy = 2;
    gbc.insets = new Insets(2, 33, 2, 5);
    label = new JLabel("Pr\u00e4f. stark negativ verletzt");
    label.setFont(new Font("Default", Font.PLAIN, 12));
    subscrPanel.add(label, gbc);

    gbc.gridx = 3;
    prefColor = new JLabel();
    prefColor.setOpaque(true);
    prefColor.setBackground(new Color(47, 31, 224));
    prefColor.setPreferredSize(new Dimension(10, 10));
    gbc.insets = new Insets(3, 5, 2, 10);
    subscrPanel.add(prefColor, gbc);

    gbc.gridx = 2;
    gbc.gridy = 3;
    gbc.insets = new Insets(2, 11, 5, 5);
    label = new JLabel("Pr\u00e4f. schwach negativ verletzt");
    label.setFont(new Font("Default", Font.PLAIN, 12));
    subscrPanel.add(label, gbc);

    gbc.gridx = 3;
    prefColor = new JLabel();
    prefColor.setOpaque(true);
    prefColor.setBackground(new Color(141, 149, 224));
    prefColor.setPreferredSize(new Dimension(10, 10));
    gbc.insets = new Insets(3, 5, 5, 10);
    subscrPanel.add(prefColor, gbc);

    return subscrPanel;
  }

  
  /**
   * Publishes carList to gcp, then rebuilds the window like loadData does, with a new MainMenu. It
   * selects tab 2 and runs the consistency check on the loaded schedule. The caller must already
   * have removed the old tabs and content, as loadSchedule does.
   */
  private void updateTable(TreeMap driveMap) {
    gcp.carList = carList;
    gcp.setDriveMap(driveMap);
    gcp.initTabbedPane();
    gcp.getContentPane().setLayout(new BorderLayout());
    gcp.mn = new MainMenu(gcp);
    gcp.getContentPane().add(gcp.mn, BorderLayout.NORTH);
    gcp.getContentPane().add(gcp.tabbedPane, BorderLayout.CENTER);
    gcp.getTabbedPane().setSelectedIndex(2);
    gcp.edit.kc.check();
  }



  /**
   * Linear search of this.carList[day], the schedule being loaded, for the first car whose driver
   * equals the teacher. Returns null if there is none. day must be 0 to 4.
   */
  private Car getCar(Teacher driver, int day) {
    Car c = null;
    
    Iterator it = carList[day].iterator();
    while (it.hasNext()) {
      c = (Car) it.next();
      if (c.getDriver().equals(driver))
        return c;
      }   
    return null;
  }



  /**
   * Same search as getCar(Teacher, int) but over gcp.carList, the live schedule, keyed by the
   * drive's teacher.
   */
  protected Car getCar(Drive drive, int day) {
    Teacher driver = drive.getTeacher();
    Car c = null;

    Iterator it = gcp.carList[day].iterator();
    while (it.hasNext()) {
      c = (Car) it.next();
      if (c.getDriver().equals(driver))
        return c;
      }
    return null;
  }



  /**
   * Zeroes every teacher's driver count, then recounts from this.carList. For each car on each
   * day, the driver is looked up by mnemonic in gcp. A private drive value of 1 or 2 counts one
   * direction, 0 counts a full drive, and any other value counts nothing. Example: a driver with
   * values 0, 1 and 0 on three days gets two addDrive calls and one addDriveOneDirection call.
   */
  private void updateDriveValues() {
    Iterator it1;
    Car car;
    Teacher teacher = null;
    
    it1 = gcp.edit.getTeacherList().iterator();
    while (it1.hasNext())
      ((Teacher) it1.next()).resetDriverCount();
    
    for (int day = 0; day<5; day++) {
      it1 = carList[day].iterator();
      while (it1.hasNext()) {
        car = (Car) it1.next();
        // Looking the driver up by mnemonic means the counts land on the teacher objects in gcp,
        // even if the reader created its own driver instances.
        teacher = gcp.getTeacher(car.getDriver().getMnemonic());
        if (teacher.getPrivateDrive(day) == 1)
          teacher.addDriveOneDirection();
        else if (teacher.getPrivateDrive(day) == 2)
          teacher.addDriveOneDirection();
        else if (teacher.getPrivateDrive(day) == 0)
          teacher.addDrive();
        }
      }
  }
  

  

  /**
   * Zeroes the driver count of every teacher in the editor's list, as used when a new empty
   * schedule is created.
   */
  private void resetDriveValues() {
    Iterator it1;

    it1 = gcp.edit.getTeacherList().iterator();
    while (it1.hasNext())
      ((Teacher) it1.next()).resetDriverCount();
  }
     
 
 /**
  * Modal dialog that starts a planning run. type is -1 for the week or 0 to 4 for one day. The
  * checkboxes write straight into static CarPoolProblem settings as they change, so those stay
  * changed even after Cancel. optTime is only written on Start.
  */
 private void showOptionDialog(final int type) {
   final JDialog optDialog = new JDialog(gcp, "Planen starten", true);
   optDialog.setSize(325, 250);
   optDialog.setLocationRelativeTo(gcp);
       
   JPanel internPanel = new JPanel();
   final JLabel text = new JLabel("Zeit pro Optimierungsschritt (Sek.)");
   final JComboBox combo = new JComboBox(new Object[] {"10", "20", "30", "40", "50"});
   
   // The combo preselects the current optTime. Example: if optTime is 15, none of 10 to 50
   // matches, so "15" is appended at index 5 and selected.
   boolean ok = false;
   for (int i = 0; i < combo.getItemCount(); i++) {
     if (new Integer((String) combo.getItemAt(i)).intValue() == CarPoolProblem.optTime) {
       ok = true;
       combo.setSelectedIndex(i);
       break;
     }
   }
       
   if (!ok) {
     combo.addItem(String.valueOf(CarPoolProblem.optTime));
     combo.setSelectedIndex(combo.getItemCount()-1);
   }

   // Editable, so the user can type another number. Start parses the selected item as an integer.
   combo.setEditable(true);
   combo.setPreferredSize(new Dimension(50, 20));
   internPanel.setLayout(new GridBagLayout());
   GridBagConstraints gbc = new GridBagConstraints();
   gbc.gridwidth = 2;
   gbc.gridy = 0;
   gbc.gridx = 0;
   gbc.insets = new Insets(10, 0, 10, 0);

   final JCheckBox box1 = new JCheckBox("Schulorte getrennt planen");
   
   // The checkbox is inverted relative to the flag: checked means ignoreSchoolName is false, so
   // school locations are planned separately.
   if (CarPoolProblem.ignoreSchoolName)
     box1.setSelected(false);
   else
     box1.setSelected(true);
    
   box1.addActionListener(new ActionListener() {
     public void actionPerformed(ActionEvent e) {
       if (box1.isSelected())
         CarPoolProblem.ignoreSchoolName = false;
       else
         CarPoolProblem.ignoreSchoolName = true;
     }
   });

   gbc.anchor = GridBagConstraints.WEST;
   internPanel.add(box1, gbc);

   gbc.gridy = 1;
   final JCheckBox box2 = new JCheckBox("anschlie\u00dfende Optimierung");

   if (CarPoolProblem.optimation)
     box2.setSelected(true);
   else
     box2.setSelected(false);
    
    // Turning optimization on or off also enables or disables the time label and combo, because
    // the step time only matters when optimization follows.
    box2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (box2.isSelected()) {
          CarPoolProblem.optimation = true;
          text.setEnabled(true);
          combo.setEnabled(true);
        }
        else {
          CarPoolProblem.optimation = false;
          text.setEnabled(false);
          combo.setEnabled(false);
          }
      }
    });
   
    internPanel.add(box2, gbc);
    gbc.gridwidth = 1;

    gbc.gridy = 2;
    gbc.gridx = 0;
    // Sets the initial enabled state to match box2, since its listener only fires on later clicks.
    if (!box2.isSelected())
      text.setEnabled(false);

    internPanel.add(text, gbc);
    gbc.gridx = 1;
    gbc.insets = new Insets(10, 10, 10, 0);
    if (!box2.isSelected())
      combo.setEnabled(false);

    internPanel.add(combo, gbc);

    gbc.gridy = 3;
    gbc.gridx = 0;
    gbc.gridwidth = 2;
    gbc.insets = new Insets(10, 0, 10, 0);
    final JCheckBox box3 = new JCheckBox("nur gleicher Treffpkt. f\u00fcr Mitfahrer");
    
    // Checked means passengers in one car must share a meeting point. The flag is written
    // immediately.
    if (CarPoolProblem.meetingPassengers)
      box3.setSelected(true);
    else
      box3.setSelected(false);
    
    box3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if (box3.isSelected())
          CarPoolProblem.meetingPassengers = true;
        else
          CarPoolProblem.meetingPassengers = false;
      }
    });
    
    internPanel.add(box3, gbc);


    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(10, 0, 10, 10);
   
    JPanel southPanel = new JPanel();
    southPanel.setLayout(new GridBagLayout());
      
    JButton button = new JButton("Start");
    // Records the undo snapshot and marks the schedule changed before anything runs. The dialog is
    // disposed before the progress window shows. The work runs on a minimum-priority worker
    // thread, which leaves the event thread free to repaint the progress window and handle Stopp.
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        gcp.edit.saveBeforeChanges();
        gcp.saveSchedule = false;
        ScheduleEditor.changesDone = true;
        ScheduleEditor.undoDone = false;
        gcp.repaintMenu();

        // -1 starts the week thread. Any other type starts the day thread for that index. Both
        // read the optTime set just before.
        if (type == -1) {
          CarPoolProblem.optTime = (new Integer((String) combo.getSelectedItem())).intValue();
          optDialog.dispose();
          GeneratePanel panel = new GeneratePanel(-1);
          panel.show();
          (new GenerateWeekThread(MainMenu.this, panel)).start();
        }
        else {
          CarPoolProblem.optTime = (new Integer((String) combo.getSelectedItem())).intValue();
          optDialog.dispose();
          GeneratePanel panel = new GeneratePanel(type);
          panel.show();
          (new GenerateDayThread(MainMenu.this, panel, type)).start();
        }
      }
    });
      
    southPanel.add(button, gbc);
   
    gbc.gridx = 1;
    gbc.insets = new Insets(10, 10, 10, 0);
    JButton button2 = new JButton("Abbrechen");
    button2.addActionListener(new ActionListener() {
                              public void actionPerformed(ActionEvent e) {
                                // Cancel only closes the dialog. The checkbox flags already
                                // written stay in effect.
                                optDialog.dispose();
                                }
                              });
    southPanel.add(button2, gbc);
    optDialog.getContentPane().setLayout(new BorderLayout());
    optDialog.getContentPane().add(internPanel, BorderLayout.CENTER);
    optDialog.getContentPane().add(southPanel, BorderLayout.SOUTH);
    // On a modal dialog, show() blocks until Start or Cancel disposes it.
    optDialog.show();
  }


  // zeigt einen speziellen Optimierungsdialog
  private void showOptimizeDialog(final int type) {
    // Same structure as the planning dialog, but with only the time per optimization step. Start
    // launches OptimizeWeekThread or OptimizeDayThread with an OptimationPanel.
    final JDialog optDialog = new JDialog(gcp, "Optimieren starten", true);
    optDialog.setSize(300, 150);
    optDialog.setLocationRelativeTo(gcp);
    JPanel internPanel = new JPanel();
    final JLabel text = new JLabel("Zeit pro Optimierungsschritt (Sek.)");
    final JComboBox combo = new JComboBox(new Object[] {"10", "20", "30", "40", "50"});
    
    // Preselection works as in showOptionDialog: a value not among 10 to 50 is appended and
    // selected.
    boolean ok = false;
    for (int i = 0; i < combo.getItemCount(); i++) {
      if (Integer.parseInt((String) combo.getItemAt(i)) == CarPoolProblem.optTime) {
        ok = true;
        combo.setSelectedIndex(i);
        break;
      }
    }

    if (!ok) {
      combo.addItem(String.valueOf(CarPoolProblem.optTime));
      combo.setSelectedIndex(combo.getItemCount()-1);
    }

    combo.setEditable(true);
    combo.setPreferredSize(new Dimension(50, 20));
    internPanel.setLayout(new GridBagLayout());
    GridBagConstraints gbc = new GridBagConstraints();
    gbc.gridwidth = 1;
    gbc.gridy = 0;
    gbc.gridx = 0;
    gbc.insets = new Insets(10, 10, 10, 10);
    internPanel.add(text, gbc);
    gbc.gridx = 1;
    internPanel.add(combo);
    
    gbc.gridx = 0;
    gbc.gridy = 0;
    gbc.gridwidth = 1;
    gbc.insets = new Insets(10, 0, 10, 10);
    
    JPanel southPanel = new JPanel();
    southPanel.setLayout(new GridBagLayout());
    JButton button = new JButton("Start");
    
    button.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The undo snapshot and change flags are set before the optimization starts, as in the
        // planning dialog.
        gcp.edit.saveBeforeChanges();
        gcp.saveSchedule = false;
        ScheduleEditor.changesDone = true;
        ScheduleEditor.undoDone = false;
        gcp.repaintMenu();

        if (type == -1) {
          CarPoolProblem.optTime = Integer.parseInt((String) combo.getSelectedItem());
          optDialog.dispose();
          OptimationPanel panel = new OptimationPanel();
          panel.show();
          (new OptimizeWeekThread(MainMenu.this, panel)).start();
        }
        else {
          CarPoolProblem.optTime = Integer.parseInt((String) combo.getSelectedItem());
          optDialog.dispose();
          OptimationPanel panel = new OptimationPanel();
          panel.show();
          (new OptimizeDayThread(MainMenu.this, panel, type)).start();
        }
      }
    });


    southPanel.add(button, gbc);
    gbc.gridx = 1;
    gbc.insets = new Insets(10, 10, 10, 0);
    JButton button2 = new JButton("Abbrechen");
    button2.addActionListener(new ActionListener() {
                              public void actionPerformed(ActionEvent e) {
                                optDialog.dispose();
                                }
                              });

    southPanel.add(button2, gbc);
    optDialog.getContentPane().setLayout(new BorderLayout());
    optDialog.getContentPane().add(internPanel, BorderLayout.CENTER);
    optDialog.getContentPane().add(southPanel, BorderLayout.SOUTH);
    optDialog.show();
  }


  /**
   * Allocates the checkpoint array on first use and calls repaintMenu so the restore item can
   * become enabled. For each day, the old checkpoint list is replaced by clones of the current
   * cars, and each driver's current count is stored as its checkpoint count, so later edits to the
   * live cars do not change the checkpoint.
   */
  private void newContrPoint() {
  
    Car car = null;
    Iterator it = null;

    if (ScheduleEditor.saveCarList == null) {
      ScheduleEditor.saveCarList = new LinkedList[5];
      gcp.repaintMenu();
    }
    for (int day = 0; day < 5; day++) {
      // neuer Kontrollpunkt wird gesetzt
      ScheduleEditor.saveCarList[day] = new LinkedList();
      it = gcp.carList[day].iterator();
      while (it.hasNext()) {
        car = (Car) it.next();
        car.getDriver().setSaveDriverCountContrPoint(car.getDriver().getDriverCount());
        ScheduleEditor.saveCarList[day].add((Car) car.clone());
      }
    }
  }


  /**
   * Precondition: a checkpoint exists, since updateEnable disables the item otherwise. Zeroes all
   * driver counts. Then, for each day, clones of the checkpoint cars go into a new gcp.carList
   * entry, which the editor inserts with false as the last argument. Cloning keeps the checkpoint
   * intact for repeated restores.
   */
  private void getContrPoint() {
  
    Iterator it = null;

    // Anzahl der möglichen *Chauffeursdienste* wird zurückgesetzt
    it = gcp.teacherList.iterator();
    while (it.hasNext())
      ((Teacher) it.next()).setDriverCount(0);
    gcp.edit.resetDriverCount();
    for (int day = 0; day < 5; day++) {
      // alte Fahrgemeinschaften werden wiederhergestellt
      it = ScheduleEditor.saveCarList[day].iterator();
      gcp.carList[day] = new LinkedList();
      while (it.hasNext())
        gcp.carList[day].add(( (Car) it.next()).clone());
      gcp.edit.insertContrPoint(gcp.carList[day], day, false);
    }
  }



  /**
   * saveAfterChange first stores the current state as the redo target. Then beforeChange is cloned
   * into gcp.carList and inserted day by day. Finally each teacher's two saved driver counts are
   * swapped so that redo can swap them back. Example: a saved count of 3 and an after-change count
   * of 5 become 5 and 3.
   */
  private void undo() {

    saveAfterChange();
    Teacher teacher = null;
    Iterator it = null;
    
    it = gcp.teacherList.iterator();
    while (it.hasNext())
      ((Teacher) it.next()).setDriverCount(0);
    gcp.edit.resetDriverCount();
    for (int day = 0; day < 5; day++) {
      // alte Fahrgemeinschaften werden wiederhergestellt
      it = ScheduleEditor.beforeChange[day].iterator();
      gcp.carList[day] = new LinkedList();
      while (it.hasNext())
        gcp.carList[day].add(((Car)it.next()).clone());
      gcp.edit.insertContrPoint(gcp.carList[day], day, true);
    }

    it = gcp.teacherList.iterator();
    teacher = null;
    int h = 0;
      
    while (it.hasNext()) {
      teacher = (Teacher) it.next();
      h = teacher.getSaveDriverCount();
      teacher.setSaveDriverCount(teacher.getSaveDriverCountAfterChange());
      teacher.setSaveDriverCountAfterChange(h);
    } 
  }



  /**
   * Mirror of undo, using afterChange, with no snapshot first: afterChange already holds the state
   * that undo replaced. The same swap of saved driver counts restores the counts undo exchanged.
   */
  private void reUndo() {
    Teacher teacher = null;
    Iterator it = null;
       
    it = gcp.teacherList.iterator();
    while (it.hasNext())
      ((Teacher) it.next()).setDriverCount(0);
    gcp.edit.resetDriverCount();
    for (int day = 0; day < 5; day++) {
      // Fahrgemeinschaften nach der Änderung werden wiederhergestellt
      it = ScheduleEditor.afterChange[day].iterator();
      gcp.carList[day] = new LinkedList();
      while (it.hasNext())
        gcp.carList[day].add(( (Car) it.next()).clone());
      gcp.edit.insertContrPoint(gcp.carList[day], day, true);
    }

    it = gcp.teacherList.iterator();
    teacher = null;
    int h = 0;
      
    while (it.hasNext()) {
      teacher = (Teacher) it.next();
      h = teacher.getSaveDriverCount();
      teacher.setSaveDriverCount(teacher.getSaveDriverCountAfterChange());
      teacher.setSaveDriverCountAfterChange(h);
    } 
  }



  /**
   * Creates the five afterChange lists on first use and empties them afterwards. Then it stores
   * clones of the current cars for each day, along with each driver's current count as its
   * after-change count.
   */
  private void saveAfterChange() {
   
    Car car = null;
    Iterator it = null;

    if (ScheduleEditor.afterChange == null) {
      ScheduleEditor.afterChange = new LinkedList[5];
      ScheduleEditor.afterChange[0] = new LinkedList();
      ScheduleEditor.afterChange[1] = new LinkedList();
      ScheduleEditor.afterChange[2] = new LinkedList();
      ScheduleEditor.afterChange[3] = new LinkedList();
      ScheduleEditor.afterChange[4] = new LinkedList();
    }
    else {
      ScheduleEditor.afterChange[0].clear();
      ScheduleEditor.afterChange[1].clear();
      ScheduleEditor.afterChange[2].clear();
      ScheduleEditor.afterChange[3].clear();
      ScheduleEditor.afterChange[4].clear();
    }

    
    for (int day = 0; day < 5; day++) {
      // den bisherigen Zustand speichern
      it = gcp.carList[day].iterator();
      while (it.hasNext()) {
        car = (Car) it.next();
        car.getDriver().setSaveDriverCountAfterChange(car.getDriver().getDriverCount());
        ScheduleEditor.afterChange[day].add((Car) car.clone());
      }
    }
  }


  /**
   * File dialog filter that accepts directories, so the user can navigate, and files whose name
   * ends in .pdf in any letter case.
   */
  private static class PdfFileFilter extends FileFilter {
	final MainMenu menu;
	
    PdfFileFilter(MainMenu menu) {
      this.menu = menu;
    }
    
    // akzeptiert alle pdf-Files
    public boolean accept(File f) {
      if (f.isDirectory())
        return true;
      else {
        String filename = f.getName();
        if (filename.toLowerCase().endsWith(".pdf"))
          return true;
        else
          return false;
      }
    }

    public String getDescription() {
      return "PDF-Datei (.pdf)";
    }
  }




  /**
   * Same rule as the PDF filter, for .xml. It is used for both teacher data and schedules.
   */
  private static class XMLFileFilter extends FileFilter {
    final MainMenu menu;
    
    XMLFileFilter(MainMenu menu) {
      this.menu = menu;
    }
    
    // akzeptiert alle xml-Files
    public boolean accept(File f) {
      if (f.isDirectory())
        return true;
      else {
        String filename = f.getName();
        if (filename.toLowerCase().endsWith(".xml"))
          return true;
        else
          return false;
      }
    }

    public String getDescription() {
      return "XML-Datei (.xml)";
    }
  }



  /**
   * Same rule as the PDF filter, for .xls.
   */
  private static class XLSFileFilter extends FileFilter {
    final MainMenu menu;
    
    XLSFileFilter(MainMenu menu) {
      this.menu = menu;
    }
    
    // akzeptiert alle xls-Files
    public boolean accept(File f) {
      if (f.isDirectory())
        return true;
      else {
        String filename = f.getName();
        if (filename.toLowerCase().endsWith(".xls"))
          return true;
        else
          return false;
      }
    }

    public String getDescription() {
      return "Excel-Datei (.xls)";
    }
  }


  /**
   * Orders teachers by mnemonic, ignoring case, so "abc" sorts before "Bcd". Both arguments must
   * be Teachers with non-null mnemonics. equals is true only for the same instance.
   */
  private class NameComparator implements Comparator {

    public int compare(Object obj1, Object obj2) {
    
      String name1 = ((Teacher) obj1).getMnemonic();
      String name2 = ((Teacher) obj2).getMnemonic();
      return name1.compareToIgnoreCase(name2);
      }

    public boolean equals(Object obj) {
      if (obj == this)
        return true;
      else
        return false;
    }
  }



  // Thread der den Lade-Screen anzeigt
  private static class LoadThread extends Thread  {

    private JPanel paProgress;
    private JWindow progressInfo;
    final MainMenu menu;

    /**
     * Builds an undecorated JWindow with the given text, centered on the main window. Nothing is
     * shown until start() runs run() on the new thread.
     */
    public LoadThread(MainMenu menu, GuiCarPool gcp, String text) {
      
          this.menu = menu;
      JLabel currentAction = new JLabel(text);
      currentAction.setPreferredSize(new Dimension(300, 30));
      currentAction.setHorizontalAlignment(SwingConstants.CENTER);
      paProgress = new JPanel(new BorderLayout());
      paProgress.setBackground(Color.LIGHT_GRAY);
      paProgress.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.black));
      paProgress.add(currentAction, BorderLayout.CENTER);
      progressInfo = new JWindow(gcp);
      progressInfo.getContentPane().setLayout(new BorderLayout());
      progressInfo.setSize(306, 60);
      progressInfo.setLocationRelativeTo(gcp);
      progressInfo.getContentPane().add(paProgress);
      }

    /**
     * Shows the window and paints it at once, because the loading caller is busy in the event
     * handler and ordinary repaints would wait.
     */
    public void run() {
      progressInfo.setVisible(true);
      paProgress.paintImmediately(0, 0, 306, 60);
      }
    
    // zeichnet das Panel sofort neu
    public void updatePanel() {
      paProgress.paintImmediately(0, 0, 306, 60);
      }
    
    /**
     * Called by loadData and loadSchedule both on success and in every catch branch. It hides the
     * window and removes it from its parent.
     */
    public void close() {
      progressInfo.setVisible(false);
      progressInfo.getParent().remove(progressInfo);
      }
    }




  //              Klasse generatePanel
  //   stellt eine Leiste dar, wo der Fortschritt
  //  des *Zuordnungsprogrammes* angezeigt wird
  private class GeneratePanel implements IPAndEAssignmentListener {
  
    private JPanel paProgress;
    private JWindow progressInfo;
    private JProgressBar bar = new JProgressBar();
    private JProgressBar bar2;
    private String labelText;
    private JLabel currentAction;
    /**
     * Becomes true once assignment reports 100% with optimization on. From then on,
     * notifyLocalOptReport counts steps and notifyProgressOfOptimisation updates both bars.
     */
    private boolean finishedAssign;
    private int countOptim;
    private int demanderCount;
    /**
     * Set through setSolver by the worker thread before the run starts. Both Stopp buttons call
     * its stop().
     */
    protected IBasicProblemSolver solver;
 
 
    /**
     * day must be -1 (week) or 0 to 4. It chooses the label text, which is kept in labelText so
     * notifyProgress can restore it.
     */
    public GeneratePanel(int day) {
      bar.setMinimum(0);
      bar.setMaximum(100);
      bar.setString("0%");
      bar.setStringPainted(true);
      bar.setBorder(new BevelBorder(BevelBorder.LOWERED));
      bar.setPreferredSize(new Dimension(300, 30));
      bar.setForeground(Color.GRAY);
      
      if (day == -1)
        currentAction = new JLabel("Plane Woche...");
      else if (day == 0)
        currentAction = new JLabel("Plane Montag...");
      else if (day == 1)
        currentAction = new JLabel("Plane Dienstag...");
      else if (day == 2)
        currentAction = new JLabel("Plane Mittwoch...");
      else if (day == 3)
        currentAction = new JLabel("Plane Donnerstag...");
      else if (day == 4)
        currentAction = new JLabel("Plane Freitag...");

      currentAction.setFont(new Font("Default", Font.BOLD, 13));
      labelText = currentAction.getText();
      currentAction.setPreferredSize(new Dimension(300, 30));
      currentAction.setHorizontalAlignment(SwingConstants.CENTER);
      paProgress = new JPanel(new BorderLayout());
      paProgress.add(currentAction, BorderLayout.CENTER);
      paProgress.add(bar, BorderLayout.SOUTH);
  
      JPanel buttonPanel = new JPanel();
      JButton stopButton = new JButton("Stopp");

      // Sets assignmentStop, which makes the worker threads skip their remaining optimization
      // passes, and stops the solver.
      stopButton.addActionListener(new ActionListener() {
                                   
        public void actionPerformed(ActionEvent e) {
          CarPoolProblem.assignmentStop = true;
          solver.stop();
          }
      
        });
      buttonPanel.add(stopButton);
      JPanel allPanel = new JPanel();
      allPanel.setLayout(new BorderLayout());
      allPanel.add(paProgress, BorderLayout.CENTER);
      allPanel.add(buttonPanel, BorderLayout.SOUTH);
      allPanel.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.black));
      progressInfo = new JWindow(gcp);
      progressInfo.setSize(306, 110);
      progressInfo.setLocationRelativeTo(gcp);
      progressInfo.getContentPane().add(allPanel);
      }


    /* setzt den Solver, der gestoppt werden kann */
    public void setSolver(IBasicProblemSolver solver) {
        this.solver = solver;
    }

    
    /* setzt die Anzahl der Nachfrager */
    public void setDemanderCount(int count) {
        this.demanderCount = count;
    }

    
    /* wird aufgerufen, wenn ein Nachfrager ausgewählt wird */
    public void notifySelect(IDemandObject demander) {
    }


    /* Wird aufgerufen, wenn es zu einer Zuordnung kommt */
    public void notifyAssignment(IDemandObject newDemander, ISupplyObject newSupplier) {
    }

    
    /* aktualisiert die Fortschrittsanzeige; bei 100% wird auf die Optimierungsanzeige umgestellt */
    public void notifyProgress(int progressInPercent) {
      // Below 100, the bar shows the percentage. At 100 with optimization enabled, the window
      // content is replaced by a two-bar layout: bar shows the remaining time of the current
      // optimization step, and bar2 shows the share of steps done. At 100 without optimization,
      // the layout is left as it is.
      currentAction.setText(labelText);
      if (progressInPercent < 100) {
          bar.setValue(progressInPercent);
          bar.setString(new StringBuffer(String.valueOf(progressInPercent)).append("%").toString());
      }
      else if (CarPoolProblem.optimation) {
          finishedAssign = true;
          progressInfo.getContentPane().removeAll();
          progressInfo.setSize(310, 150);
          progressInfo.setLocationRelativeTo(gcp);

          bar2 = new JProgressBar();
          bar2.setMinimum(0);
          bar2.setMaximum(100);
          bar2.setString("Gesamt 0%");
          bar2.setStringPainted(true);
          bar2.setBorder(new BevelBorder(BevelBorder.LOWERED));
          bar2.setPreferredSize(new Dimension(300, 20));
          bar2.setForeground(Color.DARK_GRAY);
          bar.setString("verbleibende Zeit f\u00fcr Optimierungsschritt");
          bar.setForeground(Color.GRAY);
          paProgress  = new JPanel(new GridBagLayout());
          
          GridBagConstraints gbc = new GridBagConstraints();
          paProgress.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black,
                                               Color.black));
          gbc.gridx = 0;
          gbc.gridy = 0;
          gbc.insets = new Insets(0, 0, 6, 0);
          paProgress.add(currentAction, gbc);
          gbc.gridy = 1;
          gbc.insets = new Insets(0, 0, 5, 0);
          bar.setPreferredSize(new Dimension((int) bar.getPreferredSize().getWidth(), 40));
          paProgress.add(bar, gbc);
          gbc.gridy = 2;
          paProgress.add(bar2, gbc);
          gbc.gridy = 3;
          gbc.insets = new Insets(2, 0, 0, 0);
          JButton stopButton = new JButton("Stopp");
          
          // This Stopp button only calls solver.stop(). It does not set
          // CarPoolProblem.assignmentStop.
          stopButton.addActionListener(new ActionListener() {
                                       public void actionPerformed(ActionEvent e) {
                                       solver.stop();
                                       }
                                       });
          paProgress.add(stopButton, gbc);
          progressInfo.getContentPane().add(paProgress);
          progressInfo.show();
      }
    }


    /* aktualisiert die Anzeige des Optimierungsfortschritts */
    public void notifyProgressOfOptimisation(int minimumRemainingTime) {
        // Updates only after the layout switch. Values above 100 are ignored. Example: a remaining
        // time of 30 gives bar 70, and countOptim 3 with demanderCount 12 gives bar2 at 25 with
        // "Gesamt 25%". demanderCount must have been set, or the division fails.
        if (finishedAssign) {
            currentAction.setText("Optimieren einer Zuordnung...");
            if (minimumRemainingTime <= 100) {
                bar.setValue(100-minimumRemainingTime);
                bar2.setValue(countOptim*100/demanderCount);
                bar2.setString(new StringBuffer("Gesamt ").append(countOptim*100/demanderCount).append("%").toString());
            }
        }
    }


    /* Wird gerufen, wenn die Optimierung erfolgreich war */
    public void notifyOptimisationFound(ISolutionStateChange nss) {
        
    } 

    
    /* zählt die durchgeführten Optimierungsschritte */
    public void notifyLocalOptReport(String message) {
        // Counts only optimization reports that arrive after assignment finished, so the overall
        // bar starts at 0 for the optimization phase.
        if (finishedAssign)
            countOptim++;
    } 

    
    /* tritt auf, wenn der Suchraum komplett erforscht wurde */
    public void notifySearchSpaceExhausted() {
    }

    /* tritt auf, wenn die eingestellte Suchzeit abgelaufen ist */
    public void notifyTimelimitReached() {
    }

    
    /**
     * The wait cursor is set on the main window and restored by close().
     */
    public void show() {
      gcp.setCursor(new Cursor(Cursor.WAIT_CURSOR));
      progressInfo.show();
      }

    public void close() {
      progressInfo.setVisible(false);
      progressInfo.getParent().remove(progressInfo);
      gcp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
      }
    }



  //              Klasse OptimationPanel
  //   stellt eine Leiste dar, wo der Fortschritt
  //  der *Optimierung* angezeigt wird
  private class OptimationPanel implements IPAndEAssignmentListener {

    private JPanel paProgress;
    /**
     * Created when the field initializes, which works because gcp is static and set before any
     * menu action runs.
     */
    private JWindow progressInfo = new JWindow(gcp);
    private JProgressBar bar;
    private JProgressBar bar2;
    private String labelText;
    private JLabel currentAction;

    private boolean finishedAssign;
    private int countOptim;
    private int demanderCount;

    protected IBasicProblemSolver solver;
    
    /**
     * Shows the two-bar optimization layout from the start, the same one GeneratePanel switches to
     * after assignment. The clock icon is scaled to 35x35.
     */
    public OptimationPanel() {
      progressInfo.setSize(310, 150);
      progressInfo.setLocationRelativeTo(gcp);

      bar = new JProgressBar();
      bar.setMinimum(0);
      bar.setMaximum(100);
      bar.setStringPainted(true);
      bar.setBorder(new BevelBorder(BevelBorder.LOWERED));
      bar.setPreferredSize(new Dimension(300, 30));
      bar.setString("verbleibende Zeit f\u00fcr Optimierungsschritt");
      bar.setForeground(Color.GRAY);
      
      bar2 = new JProgressBar();
      bar2.setMinimum(0);
      bar2.setMaximum(100);
      bar2.setString("Gesamt 0%");
      bar2.setStringPainted(true);
      bar2.setBorder(new BevelBorder(BevelBorder.LOWERED));
      bar2.setPreferredSize(new Dimension(300, 20));
      bar2.setForeground(Color.DARK_GRAY);
      paProgress  = new JPanel(new GridBagLayout());
      GridBagConstraints gbc = new GridBagConstraints();
      paProgress.setBorder(new BevelBorder(BevelBorder.LOWERED, Color.black, Color.black));
      gbc.gridx = 0;
      gbc.gridy = 0;
      gbc.insets = new Insets(0, 0, 6, 0);
      ImageIcon icon = new ImageIcon("resources/icons/uhr2.gif");
      currentAction = new JLabel("Optimieren einer Zuordnung...",
                                 new ImageIcon(icon.getImage().getScaledInstance(35, 35, Image.SCALE_DEFAULT)),
                                 SwingConstants.CENTER);
      currentAction.setFont(new Font("Default", Font.BOLD, 13)); 
      paProgress.add(currentAction, gbc);
      gbc.gridy = 1;
      gbc.insets = new Insets(0, 0, 5, 0);
      bar.setPreferredSize(new Dimension((int) bar.getPreferredSize().getWidth(), 40));
      paProgress.add(bar, gbc);
      gbc.gridy = 2;
      paProgress.add(bar2, gbc);
      gbc.gridy = 3;
      gbc.insets = new Insets(2, 0, 0, 0);
      JButton stopButton = new JButton("Stopp");
          
      // Like GeneratePanel's first Stopp, this sets assignmentStop and stops the solver.
      stopButton.addActionListener(new ActionListener() {
                                   public void actionPerformed(ActionEvent e) {
                                   CarPoolProblem.assignmentStop = true;
                                   solver.stop();
                                   }
                                   });
      
      paProgress.add(stopButton, gbc);
      progressInfo.getContentPane().add(paProgress);
      }
    
    
    /* setzt den Solver, der gestoppt werden kann */
    public void setSolver(IBasicProblemSolver solver) {
        this.solver = solver;
    }
    
    
    /* setzt die Anzahl der Nachfrager */
    public void setDemanderCount(int count) {
        this.demanderCount = count;
    }
    
    
    /* wird aufgerufen, wenn ein Nachfrager ausgewählt wird */
    public void notifySelect(IDemandObject demander) {
    }
    

    /* Wird aufgerufen, wenn es zu einer Zuordnung kommt */
    public void notifyAssignment(IDemandObject newDemander, ISupplyObject newSupplier) {
    }
    
    
    /**
     * Optimization runs do no assignment phase, so percentage progress is not shown.
     */
    public void notifyProgress(int progressInPercent) {
    }
    
    
    /* aktualisiert die Anzeige des Optimierungsfortschritts */
    public void notifyProgressOfOptimisation(int minimumRemainingTime) {
        // Same calculation as GeneratePanel, without waiting for an assignment phase. Example:
        // remaining 80 gives bar 20.
        if (minimumRemainingTime <= 100) {
            bar.setValue(100-minimumRemainingTime);
            bar2.setValue(countOptim*100/demanderCount);
            bar2.setString(new StringBuffer("Gesamt ").append(countOptim*100/demanderCount).append("%").toString());
        }
    }
    
    
    /* Wird gerufen, wenn die Optimierung erfolgreich war */
    public void notifyOptimisationFound(ISolutionStateChange nss) {

    }

    
    /* zählt die durchgeführten Optimierungsschritte */
    public void notifyLocalOptReport(String message) {
        // Every local optimization report counts toward the overall bar.
        countOptim++;
    }

    
    /* tritt auf, wenn der Suchraum komplett erforscht wurde */
    public void notifySearchSpaceExhausted() {
    }
    
    
    /* tritt auf, wenn die eingestellte Suchzeit abgelaufen ist */
    public void notifyTimelimitReached() {
    }
    
    
    /**
     * Shows the window, then sets the wait cursor, which close() resets.
     */
    public void show() {
        progressInfo.show();
        gcp.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }

    public void close() {
        progressInfo.setVisible(false);
        progressInfo.getParent().remove(progressInfo);
        gcp.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }
}
    


/**
 * Worker that plans one day, started from showOptionDialog at minimum priority. It reaches the
 * window through the static gcp and reports progress through the GeneratePanel it is given.
 */
private static class GenerateDayThread extends Thread {

    final MainMenu menu;
    private int day;
    private GeneratePanel panel;
    
    public GenerateDayThread(MainMenu menu, GeneratePanel panel, int day) {
      this.menu = menu;
      this.panel = panel;
      this.day = day;
      setPriority(Thread.MIN_PRIORITY);
    }
    
        
    /**
     * Sequence: the editor sets drivers, demand objects are built for this day, the solver assigns
     * them all, then two rounds of count and car-number optimization run. Optional global
     * optimization follows, and the day's cars are written back. On any exception, the panel is
     * closed, the stop flag is reset and an error is shown.
     */
    public void run() {
        
        try {
            gcp.edit.setDriver();
            ArrayList demanders = new DemandObjectDriveFactory().generateDemanders(gcp.teacherList, this.day);
            // Day runs clear this flag. The week threads do not touch it.
            SelectorWeek.searchNewDriver = false;
            CarPoolProblem problemInstance = new CarPoolProblem("CarPool-Problem",
                                                        demanders, new ArrayList(), false);
            panel.setDemanderCount(problemInstance.getAllDemandObjects().size());
            // The problem gets the current car lists of all days, not only the planned one.
            problemInstance.setExistingCars(gcp.carList);
                                                                                                                                             
            PAndEAssignmentSolver solver = new PAndEAssignmentSolver((IAssignmentProblemForPAndE)
                                                      problemInstance);
            solver.setSecondsForLocalOptimisation(CarPoolProblem.optTime);
            panel.setSolver(solver);
            solver.addListener(panel);
            solver.assignAll();

            Iterator it;
            int count = 0;
            // Two rounds, each skipped once Stopp has set assignmentStop. The order within a round
            // is two-step count optimization, one-step count, car number, then the lazy-teacher
            // pass with the fresh average.
            for (int i=0; i<2; i++) {
              if (!CarPoolProblem.assignmentStop) {
                problemInstance.optimizeDriveCountTwoSteps(day);
                problemInstance.optimizeDriveCountOneStep(day);
                problemInstance.optimizeCarNumber(day);      
                                   
                it = gcp.teacherList.iterator();
                count = 0;
                while (it.hasNext())
                  count += ((Teacher) it.next()).getDriverCount();
                
                // The average driver count uses integer division. Example: counts 3, 4 and 4 over
                // three teachers give 11 / 3 = 3.
                problemInstance.setAverageCount(count / gcp.teacherList.size());
                problemInstance.noLazyTeacher(day);
                }
            }

            // Global optimization and one more round run only if optimization is enabled and no
            // stop was requested.
            if (CarPoolProblem.optimation && !CarPoolProblem.assignmentStop) {
              solver.optimizeGlobally();
              problemInstance.optimizeDriveCountTwoSteps(day);
              problemInstance.optimizeDriveCountOneStep(day);
              problemInstance.optimizeCarNumber(day);
              it = gcp.teacherList.iterator();
              count = 0;
              while (it.hasNext())
                count += ((Teacher) it.next()).getDriverCount();
              problemInstance.setAverageCount(count / gcp.teacherList.size());
              problemInstance.noLazyTeacher(day);
              }
           
            // Only the planned day's cars are written back into the editor.
            gcp.edit.insertGeneratedDay(problemInstance.getCars()[day], day, false);
          
            panel.close();

            // The stop flag is reset so the next run does not start out stopped.
            CarPoolProblem.assignmentStop = false;
          }
          
          catch (Exception e) {
            panel.close();
            CarPoolProblem.assignmentStop = false;
            JOptionPane.showMessageDialog(gcp, new String[] {
                                          "Es ist ein Fehler aufgetreten" }, 
                                          "Fehler beim Planen", JOptionPane.ERROR_MESSAGE);
          }
        }
     }


/**
 * Worker that plans the whole week. It follows the day thread's flow, but runs every optimization
 * stage for days 0 to 4 in turn and writes all five days back.
 */
private static class GenerateWeekThread extends Thread  {

    final MainMenu menu;
    private GeneratePanel panel;
    
    public GenerateWeekThread(MainMenu menu, GeneratePanel panel) {
      
          this.menu = menu;
          this.panel = panel;
          setPriority(Thread.MIN_PRIORITY);
    }
    
        
    public void run() {
        
        try {
            gcp.edit.setDriver();
            ArrayList demanders = new DemandObjectDriveFactory().generateDemanders(gcp.teacherList);

            CarPoolProblem problemInstance = new CarPoolProblem("CarPool-Problem",
                                                                demanders, new ArrayList(), true);
                                                                                                                                             
            problemInstance.setExistingCars(gcp.carList);
            panel.setDemanderCount(problemInstance.getAllDemandObjects().size());
            PAndEAssignmentSolver solver = new PAndEAssignmentSolver((IAssignmentProblemForPAndE)
                                                  problemInstance);
            solver.setSecondsForLocalOptimisation(CarPoolProblem.optTime);
            panel.setSolver(solver);
            solver.addListener(panel);
            solver.assignAll();
            Iterator it;
            int count = 0;
            
            // Within each round, every stage runs for all five days before the next stage starts.
            // The lazy-teacher pass follows with the average over all teachers.
            for (int i=0; i<2; i++) {
              if (!CarPoolProblem.assignmentStop) {
                problemInstance.optimizeDriveCountTwoSteps(0);
                problemInstance.optimizeDriveCountTwoSteps(1);
                problemInstance.optimizeDriveCountTwoSteps(2);
                problemInstance.optimizeDriveCountTwoSteps(3);
                problemInstance.optimizeDriveCountTwoSteps(4);
                problemInstance.optimizeDriveCountOneStep(0);
                problemInstance.optimizeDriveCountOneStep(1);
                problemInstance.optimizeDriveCountOneStep(2);
                problemInstance.optimizeDriveCountOneStep(3);
                problemInstance.optimizeDriveCountOneStep(4);
                problemInstance.optimizeCarNumber(0);
                problemInstance.optimizeCarNumber(1);
                problemInstance.optimizeCarNumber(2);
                problemInstance.optimizeCarNumber(3);
                problemInstance.optimizeCarNumber(4);    
                                   
                it = gcp.teacherList.iterator();
                count = 0;
                while (it.hasNext())
                count += ((Teacher) it.next()).getDriverCount();
                problemInstance.setAverageCount(count / gcp.teacherList.size());               
                problemInstance.noLazyTeacher(0);
                problemInstance.noLazyTeacher(1);
                problemInstance.noLazyTeacher(2);
                problemInstance.noLazyTeacher(3);
                problemInstance.noLazyTeacher(4);
                }
            }
            
            
            // After global optimization, only the count and car-number stages run again. There is
            // no lazy-teacher pass in this block.
            if (CarPoolProblem.optimation && !CarPoolProblem.assignmentStop) {
              solver.optimizeGlobally();
              problemInstance.optimizeDriveCountTwoSteps(0);
              problemInstance.optimizeDriveCountTwoSteps(1);
              problemInstance.optimizeDriveCountTwoSteps(2);
              problemInstance.optimizeDriveCountTwoSteps(3);
              problemInstance.optimizeDriveCountTwoSteps(4);
              problemInstance.optimizeDriveCountOneStep(0);
              problemInstance.optimizeDriveCountOneStep(1);
              problemInstance.optimizeDriveCountOneStep(2);
              problemInstance.optimizeDriveCountOneStep(3);
              problemInstance.optimizeDriveCountOneStep(4);
              problemInstance.optimizeCarNumber(0);
              problemInstance.optimizeCarNumber(1);
              problemInstance.optimizeCarNumber(2);
              problemInstance.optimizeCarNumber(3);
              problemInstance.optimizeCarNumber(4);
              }
        
            // All five days are written back in order, replacing the editor's cars for each day.
            gcp.edit.insertGeneratedDay(problemInstance.getCars()[0], 0, false);
            gcp.edit.insertGeneratedDay(problemInstance.getCars()[1], 1, false);
            gcp.edit.insertGeneratedDay(problemInstance.getCars()[2], 2, false);
            gcp.edit.insertGeneratedDay(problemInstance.getCars()[3], 3, false);
            gcp.edit.insertGeneratedDay(problemInstance.getCars()[4], 4, false);
            panel.close();
            CarPoolProblem.assignmentStop = false;
          }
          
          catch (Exception e) {
            panel.close();
            CarPoolProblem.assignmentStop = false;
            JOptionPane.showMessageDialog(gcp, new String[] {
                                          "Es ist ein Fehler aufgetreten", e.toString() }, 
                                          "Fehler beim Planen", JOptionPane.ERROR_MESSAGE);
          }
        }
     }


/**
 * Worker that optimizes one day of the existing schedule. It does not call assignAll, so it starts
 * from the current cars.
 */
private static class OptimizeDayThread extends Thread  {

    final MainMenu menu;
    private int day;
    private OptimationPanel panel;
    
    public OptimizeDayThread(MainMenu menu, OptimationPanel panel, int day) {
      
          this.menu = menu;
          this.panel = panel;
          this.day = day;
          setPriority(Thread.MIN_PRIORITY);
      }

    public void run() {

      try {
        gcp.edit.setDriver();
        ArrayList demanders = new DemandObjectDriveFactory().generateDemanders(gcp.teacherList, this.day);
        SelectorWeek.searchNewDriver = false;
        CarPoolProblem problemInstance = new CarPoolProblem("CarPool-Problem",
                                                            demanders, new ArrayList(), false);
        panel.setDemanderCount(problemInstance.getAllDemandObjects().size());
        problemInstance.setExistingCars(gcp.carList);
        
        PAndEAssignmentSolver solver = new PAndEAssignmentSolver((IAssignmentProblemForPAndE)
                                                                 problemInstance);
        
        solver.setSecondsForLocalOptimisation(CarPoolProblem.optTime);
        panel.setSolver(solver);
        solver.addListener(panel);

        // Both rounds run without checking assignmentStop. Global optimization follows
        // unconditionally.
        for (int i=0; i<2; i++) {
          problemInstance.optimizeDriveCountTwoSteps(day);
          problemInstance.optimizeDriveCountOneStep(day);
          problemInstance.optimizeCarNumber(day);
          
          int count = 0;
          Iterator it = gcp.teacherList.iterator();
          while (it.hasNext())
            count += ((Teacher) it.next()).getDriverCount();
          problemInstance.setAverageCount(count / gcp.teacherList.size());
          problemInstance.noLazyTeacher(day);
        }
        solver.optimizeGlobally();
        gcp.edit.insertGeneratedDay(problemInstance.getCars()[day], day, false);
         
        panel.close();
        CarPoolProblem.assignmentStop = false;
      }
          
      catch (Exception e) {
        // The message is also printed to stdout before the panel closes and the dialog is shown.
        System.out.println(e.getLocalizedMessage());
        panel.close();
        CarPoolProblem.assignmentStop = false;
        JOptionPane.showMessageDialog(gcp, new String[] {
                                      "Es ist ein Fehler aufgetreten", e.toString() }, 
                                      "Fehler beim Optimieren", JOptionPane.ERROR_MESSAGE);
      }
    }
  }          


/**
 * Worker that optimizes the whole week of the existing schedule without a fresh assignment.
 */
private static class OptimizeWeekThread extends Thread  {

    final MainMenu menu;
    private OptimationPanel panel;

    public OptimizeWeekThread(MainMenu menu, OptimationPanel panel) {
      
          this.menu = menu;
          this.panel = panel;
          setPriority(Thread.MIN_PRIORITY);  
    }

    public void run() {
        
      try {
        gcp.edit.setDriver();
        ArrayList demanders = new DemandObjectDriveFactory().generateDemanders(gcp.teacherList);
        CarPoolProblem problemInstance = new CarPoolProblem("CarPool-Problem",
                                                            demanders, new ArrayList(), true);
        problemInstance.setExistingCars(gcp.carList);
        panel.setDemanderCount(problemInstance.getAllDemandObjects().size());
        PAndEAssignmentSolver solver = new PAndEAssignmentSolver((IAssignmentProblemForPAndE)
                                                                 problemInstance);
        solver.setSecondsForLocalOptimisation(CarPoolProblem.optTime);
        panel.setSolver(solver);
        solver.addListener(panel);

        // Two unconditional rounds over all five days, in the same stage order as the week
        // planning thread.
        for (int i=0; i<2; i++) {
          problemInstance.optimizeDriveCountTwoSteps(0);
          problemInstance.optimizeDriveCountTwoSteps(1);
          problemInstance.optimizeDriveCountTwoSteps(2);
          problemInstance.optimizeDriveCountTwoSteps(3);
          problemInstance.optimizeDriveCountTwoSteps(4);
          problemInstance.optimizeDriveCountOneStep(0);
          problemInstance.optimizeDriveCountOneStep(1);
          problemInstance.optimizeDriveCountOneStep(2);
          problemInstance.optimizeDriveCountOneStep(3);
          problemInstance.optimizeDriveCountOneStep(4);
          problemInstance.optimizeCarNumber(0);
          problemInstance.optimizeCarNumber(1);
          problemInstance.optimizeCarNumber(2);
          problemInstance.optimizeCarNumber(3);
          problemInstance.optimizeCarNumber(4);
          
          int count = 0;
          Iterator it = gcp.teacherList.iterator();
          while (it.hasNext())
            count += ((Teacher) it.next()).getDriverCount();
          problemInstance.setAverageCount(count / gcp.teacherList.size());
          
          problemInstance.noLazyTeacher(0);
          problemInstance.noLazyTeacher(1);
          problemInstance.noLazyTeacher(2);
          problemInstance.noLazyTeacher(3);
          problemInstance.noLazyTeacher(4);
        }
        // Global optimization always runs. The following count and car-number round runs only if
        // Stopp was not pressed.
        solver.optimizeGlobally();
        if (!CarPoolProblem.assignmentStop) {
          problemInstance.optimizeDriveCountTwoSteps(0);
          problemInstance.optimizeDriveCountTwoSteps(1);
          problemInstance.optimizeDriveCountTwoSteps(2);
          problemInstance.optimizeDriveCountTwoSteps(3);
          problemInstance.optimizeDriveCountTwoSteps(4);
          problemInstance.optimizeDriveCountOneStep(0);
          problemInstance.optimizeDriveCountOneStep(1);
          problemInstance.optimizeDriveCountOneStep(2);
          problemInstance.optimizeDriveCountOneStep(3);
          problemInstance.optimizeDriveCountOneStep(4);
          problemInstance.optimizeCarNumber(0);
          problemInstance.optimizeCarNumber(1);
          problemInstance.optimizeCarNumber(2);
          problemInstance.optimizeCarNumber(3);
          problemInstance.optimizeCarNumber(4);
        }
        gcp.edit.insertGeneratedDay(problemInstance.getCars()[0], 0, false);
        gcp.edit.insertGeneratedDay(problemInstance.getCars()[1], 1, false);
        gcp.edit.insertGeneratedDay(problemInstance.getCars()[2], 2, false);
        gcp.edit.insertGeneratedDay(problemInstance.getCars()[3], 3, false);
        gcp.edit.insertGeneratedDay(problemInstance.getCars()[4], 4, false);
        panel.close();
        CarPoolProblem.assignmentStop = false;
      }

      catch (Exception e) {
        System.out.println(e.getLocalizedMessage());
        panel.close();
        CarPoolProblem.assignmentStop = false;
        JOptionPane.showMessageDialog(gcp, new String[] {
                                      "Es ist ein Fehler aufgetreten", e.toString() }, 
                                      "Fehler beim Optimieren", JOptionPane.ERROR_MESSAGE);
      }
    }
  }      


/**
 * Printing runs off the event thread. SchedulePrinter gets the window through the static gcp.
 */
private static class PrintThread extends Thread  {

    final MainMenu menu;

    PrintThread(MainMenu menu) {
      this.menu = menu;
    }

    public void run() {
      SchedulePrinter printer = new SchedulePrinter(gcp);
      printer.printSchedule();
    }
  }
}
