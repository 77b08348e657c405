/*
 * Keeps a list of LookAndFeelEntry objects and persists it with Java serialization, writing the
 * bare list rather than the repository object. loadFromDisk reads that list back, drops entries
 * whose archive file no longer exists and wraps the rest in a new repository. addEntry refuses an
 * entry whose archive name and class name pair is already present. installLookAndFeelByMainClass
 * looks up an entry by class name and hands its archive to the JarClassLoader singleton. iterator
 * yields display names only, while asList exposes the live entry list.
 */
package de.daltalia.ki.gui.util.lookAndFeel;

import de.daltalia.ki.util.jarclassloader.JarClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class LookAndFeelRepository implements Serializable {

    /**
     * Raw list of LookAndFeelEntry; only this list goes to disk, so readers must expect an
     * ArrayList and not a repository.
     */
    private ArrayList _entries = new ArrayList();

    public boolean writeToDisk(String destination) {
        try {
            File destFile = new File(destination);
            // getParentFile is null for a bare file name, and in that case no directory is
            // created.
            if (destFile.getParentFile() != null)
                destFile.getParentFile().mkdirs();

            FileOutputStream fs = new FileOutputStream(destFile);
            ObjectOutputStream os = new ObjectOutputStream(fs);
            os.writeObject(_entries);
            os.close();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public void setData(ArrayList data) {
        // Keeps the caller's list itself, so later changes the caller makes to it show up in this
        // repository.
        _entries = data;
    }

    /**
     * Reads a LookAndFeelRepository object from disk. If the specified file or directory does not exist, an empty LookAndFeel Repository object will be returned.
     * 
     * @param source
     * @return a LookAndFeelRepository Object with the data from the specified file .
     */
    public static LookAndFeelRepository loadFromDisk(String source) {
        final LookAndFeelRepository readObject = new LookAndFeelRepository();
        try {
            ObjectInputStream is = new ObjectInputStream(new FileInputStream(source));
            ArrayList data = (ArrayList) is.readObject();
            // Removing shifts later entries down, so index steps back to recheck the slot: with
            // [a, b, c] and b missing at index 1, b is removed, c moves to 1, and index goes to 0
            // then back to 1 to test c.
            for (int index=0;index<data.size();index++) {
                final LookAndFeelEntry entry = (LookAndFeelEntry)data.get(index);
                // A relative archive name is checked against the working directory.
                if (!new File(entry.getArchiveName()).exists()){ 
                    System.out.println("removing: "+entry.getArchiveName());
                    data.remove(index);
                    index--;
                }
            }
                
            readObject.setData(data);
            is.close();
        } catch (FileNotFoundException e) {
            // just start with empty repository
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return readObject;
    }

    /**
     * Returns true only when the entry was added; a duplicate archive and class pair leaves the
     * list unchanged and returns false.
     */
    public boolean addEntry(LookAndFeelEntry entry) {
        if (!isArchiveAndLnFContained(entry.getArchiveName(), entry.getClassName())) {
            _entries.add(entry);
            return true;
        }
        return false;
    }

    /**
     * Copies the names into a new list first, so the returned iterator neither changes nor sees
     * changes to the entries.
     */
    public Iterator iterator() {
        final ArrayList names = new ArrayList();
        final Iterator iter = _entries.iterator();
        while (iter.hasNext()) {
            LookAndFeelEntry element = (LookAndFeelEntry) iter.next();
            names.add(element.getName());
        }
        return names.iterator();
    }

    public List asList() {
        // Hands out the live list, so changes made through it change this repository.
        return _entries;
    }

    /**
     * True when any entry matches both the archive name and the class name; the loop does not stop
     * early but the result is the same.
     */
    public boolean isArchiveAndLnFContained(String aName, String cName) {
        boolean result = false;
        Iterator iter = _entries.iterator();
        while (iter.hasNext()) {
            LookAndFeelEntry element = (LookAndFeelEntry) iter.next();
            result |= element.getArchiveName().equals(aName) && element.getClassName().equals(cName);
        }
        return result;
    }

    /**
     * Matches on archive name alone, whatever class the entry names.
     */
    public boolean isArchiveAndLnFContained(String aName) {
        boolean result = false;
        Iterator iter = _entries.iterator();
        while (iter.hasNext()) {
            LookAndFeelEntry element = (LookAndFeelEntry) iter.next();
            result |= element.getArchiveName().equals(aName);
        }
        return result;
    }
    
    /**
     * Uses the first entry whose class name matches and stops; true only says such an entry was
     * found, not how the archive load went.
     */
    public boolean installLookAndFeelByMainClass(String mainClass) {
        boolean result = false;
        Iterator iter = _entries.iterator();
        while (iter.hasNext()) {
            LookAndFeelEntry entry = (LookAndFeelEntry) iter.next();
            if (entry.getClassName().equals(mainClass)) {
                JarClassLoader.getInstance().loadArchive(entry.getArchiveName());
                result = true;
                break;
            }
        }
        return result;
    }

}
