/*
 * Static helpers for files and streams: picking a free file name by prefixing a counter, adding or
 * swapping name suffixes, splitting paths at their file-system root, copying streams and readers,
 * GZip round trips of strings, paths relative to another file's directory, and replacing a jar
 * found on the class path while keeping a backup. The copy helpers share one buffered loop, and
 * most overloads only turn a String into a File or fill in defaults before delegating.
 */
package de.daltalia.ki.util.file;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.StringTokenizer;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import junit.framework.Assert;

public final class FileUtilities {
  /**
   * Tries i_name beside the file, counting up from i, so pom.xml gives 1_pom.xml, then 2_pom.xml
   * and so on; once 1001_ is also taken, File.createTempFile picks a name in the same directory.
   * For a bare name the parent is null, and the File constructor then yields just the new name.
   */
  private static File createNotExistingFile(final File file, final int i, final String tempPreffix, final String tempSuffix) throws IOException {
    final File newFile = new File(file.getParentFile(), i + "_" + file.getName());
    if(!newFile.exists()) {
      return newFile;
    }
    if (i > 1000) {
      return File.createTempFile(tempPreffix, tempSuffix, file.getParentFile());
    }
    return createNotExistingFile(file, i + 1, tempPreffix, tempSuffix);
  }
  /**
   * Cuts at the first dot, so a.tar.gz with zip gives a.zip, and a name without a dot gets .zip
   * appended; the suffix is expected without its dot.
   */
  public static File changeFileStringSuffix(final File file, final String suffix) {
    final int index = file.getName().indexOf('.');
    if (index == -1) {
      return new File(file.getParent(), file.getName() + '.' + suffix);
    }
    return new File(file.getParent(), file.getName().substring(0, index + 1) + suffix);
    
  }
  public static String getFileStringWithSuffix(final File file, final String suffix) {
    return getFileWithSuffix(file, suffix).toString();
  }
  public static String getFileStringWithSuffix(final String fileName, final String suffix)  {
    return getFileWithSuffix(fileName, suffix).toString();
  }
  /**
   * Any dot in the last name part counts as an existing suffix: report gives report.txt, while
   * report.old stays as it is. Only the name is checked, so a dot in a directory name does not
   * count.
   */
  public static File getFileWithSuffix(final File file, final String suffix) {
    final String fileName = file.getName();
    final int index = fileName.indexOf('.');
     if (index != -1) {
      return file;
    }
    return new File(file.toString() + '.' + suffix);
  }
  
  public static File getFileWithSuffix(final String fileName, final String suffix){
    return getFileWithSuffix(new File(fileName), suffix);
  }

  /**
   * Creates the parent directories. A file that already exists, a bare name too, gives a free
   * name beside it.
   */
  public static File getWriteableNonExistingFile(final File file, final String tempPreffix, final String tempSuffix) throws IOException {
    Assert.assertNotNull(file);
      File parentFile = file.getParentFile();
    if (parentFile != null) {
        parentFile.mkdirs();
      }
      if (file.exists()) {
          return createNotExistingFile(file, 1, tempPreffix, tempSuffix);
      }
      return file;
  }
  /**
   * The free name is chosen first, and the suffix is added afterwards only if that name has no
   * dot; st serves as both the temp-file suffix and the forced suffix.
   */
  public static File getWriteableNonExistingFile(final File file, final String tempPreffix, final String st, final boolean forceSuffix) throws IOException {
    if(forceSuffix) {
      return getFileWithSuffix(getWriteableNonExistingFile(file, tempPreffix, st), st);
    } else {
      return getWriteableNonExistingFile(file, tempPreffix, st);      
    }
  }
  public static File getWriteableNonExistingFile(final String fileString, final String tempPreffix, final String tempSuffix) throws IOException {
    return getWriteableNonExistingFile(new File(fileString), tempPreffix, tempSuffix);
  }
  public static File getWriteableNonExistingFile(final String fileString, final String tempPreffix, final String st, final boolean forceSuffix) throws IOException {
      return getWriteableNonExistingFile(new File(fileString), tempPreffix, st, forceSuffix);

  }

  /**
   * Example: on Unix /home/u/x.txt gives home/u/x.txt, and on Windows C:\dir\x.txt gives
   * dir\x.txt; a path under no listed root comes back exactly as given.
   */
  public static String createFileNameWithoutRoot(final File inputFile) throws IOException {
    final String root = getRoot(inputFile);
    if(root == null) {
      return inputFile.toString();
    } else {
      // Strips the root from the same canonical path that getRoot matched.
      String inputFileName;
      try {
        inputFileName = inputFile.getCanonicalPath();
      } catch(IOException e) {
        inputFileName = inputFile.getAbsolutePath();
      }
      return inputFileName.substring(root.length());
    }
  }
  private static String repairBadFileString(final String badFileString) {
    return badFileString.replace('?', '_').replace(':', '_');
  }
  /**
   * The root is split off before repairing, so a drive colon such as C: survives, while a:b?c in
   * the rest becomes a_b_c.
   */
  public static File repairBadFile(final File badFile) throws IOException {
    return new File(getRoot(badFile) + repairBadFileString(createFileNameWithoutRoot(badFile)));
  }
  
  
  /**
   * Checks roots in the order File.listRoots gives them and returns the first that is a prefix of
   * the canonical path, using the absolute path when canonicalization fails; returns null if none
   * matches.
   */
  public static String getRoot(final File inputFile) throws IOException {
    String inputFileName;
    try {
      inputFileName = inputFile.getCanonicalPath();
    } catch(IOException e) {
      inputFileName = inputFile.getAbsolutePath();
    }
    final File[] roots = File.listRoots();
    for (int i = 0; i < roots.length; i++) {
      final String rootFileName = roots[i].getPath();
      if(inputFileName.startsWith(rootFileName)) {
        return rootFileName;
      }
    }
    return null;
  }

  public static void copyFile(final File inFile, final File outFile) throws FileNotFoundException, IOException {
    // The input stream is closed here as well as the output.
    final InputStream is = new FileInputStream(inFile);
    try {
      copyInputStreamToOutputStream(is,
      new FileOutputStream(outFile), true, 1024);
    } finally {
      is.close();
    }
  }
  /**
   * The input stream stays open for the caller; the file stream is closed by the copy.
   */
  public static void copyInputStreamToFile(final InputStream is, final File outFile) throws FileNotFoundException, IOException {
      copyInputStreamToOutputStream(is,
                                    new FileOutputStream(outFile), true, 1024);
    }
  public static void copyFileToOutputStream(final File inFile, final OutputStream os, boolean closeOutputStream) throws FileNotFoundException, IOException {
    final InputStream is = new FileInputStream(inFile);
    try {
      copyInputStreamToOutputStream(is, os, closeOutputStream, 1024);
    } finally {
      is.close();
    }
  }

  public static void copyInputStreamToOutputStream(final InputStream is, final OutputStream os) throws FileNotFoundException, IOException {
    copyInputStreamToOutputStream(is, os, true);
  }

  public static void copyInputStreamToOutputStream(final InputStream is, final OutputStream os, boolean closeOutputStream) throws FileNotFoundException, IOException {
    copyInputStreamToOutputStream(is,os,closeOutputStream, 1024);
  }
  /**
   * size sets the copy buffer and, for an unbuffered input, the BufferedInputStream wrapped around
   * it, so it must be positive. Reading stops only at -1, the end of the stream. The output is
   * always flushed but closed only on request, and the input is not closed here.
   */
  public static void copyInputStreamToOutputStream(final InputStream is, final OutputStream os, boolean closeOutputStream, int size) throws FileNotFoundException, IOException {
      final BufferedInputStream bis = (is instanceof BufferedInputStream) ? (BufferedInputStream)is : new BufferedInputStream(is, size);
    byte[] data = new byte[size];
    int byteCount;
    while( (byteCount = bis.read(data, 0, size)) > -1) {
      os.write(data, 0, byteCount);
    }
    os.flush();
    if(closeOutputStream) {
      os.close();
    }
  }
  public static void copyReaderToWriter(final Reader reader, final Writer writer) throws FileNotFoundException, IOException {
    copyReaderToWriter(reader, writer, true);
  }

  public static void copyReaderToWriter(final Reader reader, final Writer writer, boolean closeOutputStream) throws FileNotFoundException, IOException {
    copyReaderToWriter(reader,writer,closeOutputStream, 1024);
  }
  /**
   * Same loop for characters; the reader is not closed here, only the writer, and only on request.
   */
  public static void copyReaderToWriter(final Reader reader, final Writer writer, boolean closeOutputStream, int size) throws FileNotFoundException, IOException {
    final BufferedReader bufferedReader = (reader instanceof BufferedReader) ? (BufferedReader)reader : new BufferedReader(reader, size);
    char[] data = new char[size];
    int charCount;
    while( (charCount = bufferedReader.read(data, 0, size)) > -1) {
      writer.write(data, 0, charCount);
    }
    writer.flush();
    if(closeOutputStream) {
      writer.close();
    }
  }
  /**
   * Closing a StringWriter has no effect, so its text can still be read after the copy; the reader
   * is closed here.
   */
  public static String getContentsAsString(final Reader reader) throws IOException {
    final StringWriter writer = new StringWriter();
    copyReaderToWriter(reader, writer);
    reader.close();
    return writer.toString();
  }
  
  /**
   * getBytes and the InputStreamReader in decodeFromGZip both use the platform default charset, so
   * a round trip holds on one machine. Closing the GZIP stream writes its trailer and must come
   * before toByteArray.
   */
  public static byte[] encodeAsGZip(final String content){
    try {
      final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
      final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
      gzipOutputStream.write(content.getBytes());
      gzipOutputStream.close();
      byteArrayOutputStream.close();
      return byteArrayOutputStream.toByteArray();
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
    }

  /**
   * Data that is not GZIP ends in a RuntimeException wrapping the IOException.
   */
  public static String decodeFromGZip(final byte[] data){
    try {
      final InputStream inputStream = new GZIPInputStream(new ByteArrayInputStream(data));
      return FileUtilities.getContentsAsString(new InputStreamReader(inputStream));
    } catch (IOException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * Returns the path to <code>file</code> relative to the directory that contains the rootFile
   */
  public static String createRelativeFileStringIfPossible(final File file, final File rootFile) {
    if (Assert.ASSERTION_ON) {
      Assert.assertNotNull(rootFile);
     }
    // Example: with rootFile /p/proj.xml the prefix is /p/, so /p/img/a.png gives img/a.png, while
    // /q/b.png stays absolute. Separators always become /, so on Windows C:\q\b.png gives
    // C:/q/b.png.
    final String fileString = file.getAbsoluteFile().getPath();
    final String rootFileParentString = rootFile.getAbsoluteFile().getParent();
    // The prefix test includes the separator, so "/a/bc" does not count as inside "/a/b". A root
    // file with no parent makes getParent return null.
    final String rootPrefix = rootFileParentString.endsWith(File.separator) ? rootFileParentString : rootFileParentString + File.separator;
    if (fileString.startsWith(rootPrefix)) {
      // fileString is located in a subdirectory of the directory of the rootFile
      final String relativeFileString = fileString.substring(rootPrefix.length());
      Assert.assertTrue(fileString.equals(rootPrefix + relativeFileString));
      return relativeFileString.replace(File.separatorChar,'/');
    } else {
      // leave the input file string absolute, as the file is not in a subdir of rootFile
      Assert.assertTrue(new File(fileString).isAbsolute());
      return fileString.replace(File.separatorChar,'/');
    }
  }

  /**
   * Replaces an old jar file with the name oldJarName with the file pointed to by newJarFile.
   */
  public static void replaceJarFromClassPath(final File newJarFile, final String oldJarName) throws FileNotFoundException, IOException {
    // Does nothing when no class path entry names the jar.
    final File oldJarFile = getJarFromClassPath(oldJarName);
    if(oldJarFile != null) {
      replaceJar(newJarFile, oldJarFile);
    }
  }

  private static void replaceJar(final File newJarFile, final File oldJarFile) throws FileNotFoundException, IOException {
    // The backup name assumes the path ends in .jar: lib/x.jar gives lib/x-old.jar, and any
    // earlier backup is deleted first.
    final File oldBackupJarFile = new File(oldJarFile.toString().substring(0, oldJarFile.toString().length() - ".jar".length()) + "-old.jar");
    if (oldBackupJarFile.exists()) {
      oldBackupJarFile.delete();
    }
    copyFile(oldJarFile, oldBackupJarFile);
    // A successful rename moves the new jar into place, so it is gone from its own path. If the
    // rename fails, or the old jar cannot be deleted, its bytes are copied over instead.
    if (oldJarFile.delete()) {
      if (!newJarFile.renameTo(oldJarFile)) {
        copyFile(newJarFile, oldJarFile);
      }
    } else {
      copyFile(newJarFile, oldJarFile);
    }
  }
  
  public static File getJarFromClassPath(final String jarName) {
    // The class path is split at the platform path separator, ':' or ';'; null comes back when no
    // entry matches.
    final StringTokenizer stringTokenizer = new StringTokenizer(System.getProperty("java.class.path"), File.pathSeparator, false);
    while(stringTokenizer.hasMoreTokens()) {
        final String entry = stringTokenizer.nextToken();
        // Matches the whole entry or its trailing path part, so "x.jar" does not match
        // "libx.jar"; the first match on the class path wins.
        if(entry.equals(jarName) || entry.endsWith(File.separator + jarName) || entry.endsWith("/" + jarName)) {
            return new File(entry);
        }
    }
    return null;
    }
}
