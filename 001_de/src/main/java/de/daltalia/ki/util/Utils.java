package de.daltalia.ki.util;

import com.solvolio.sbridgesgeo.debug.Inspector;

import java.text.DecimalFormat;
import java.text.FieldPosition;
import java.text.NumberFormat;
import java.util.Locale;

import junit.framework.Assert;

/**
 * The Class Utils.  This class has a couple of convenient methods, that could be static
 * methods on various classes, but it is better to put them all into this one single place.
 */
public class Utils {
    
    /** Java major version number. */
    private static int _majorJavaVersionNumber = 0;
    
    /** Java minor version number. */
    private static int _minorJavaVersionNumber = 0;
    
    /** Java bugfix version number. */
    private static int _bugFixJavaVersionNumber = 0;
    static {
        // Parsed once at class load; later changes to java.version are not seen.
        initializeJavaVersion();
    }

    /**
     * Instantiates a new utils.
     */
    private Utils() {
        super();
    }
    /**
     * "Better" {@link Object#equals(Object)}.  It will handle the case of any of the
     * arguments being <code>null</code>.
     */
    public static final boolean equals(Object anObject1, Object anObject2) {
        if (anObject1 == null) {
            // Two nulls are equal; null never equals a non-null value.
            return anObject2 == null;
        }
        // Relies on the first argument's equals, so the result follows its symmetry.
        return anObject1.equals(anObject2);
    }
    /**
     * Helper method for use when debugging.  Inspects the given object.
     */
    public static void inspect(Object anObject) {
		Inspector.inspect(anObject);
	}
    /**
     * Parses the java.version system property into major, minor and bugfix numbers.
     */
    private static void initializeJavaVersion() {
        //Normalize the version string, e.g. "1.2-beta1", "1.2.2" or "1.3.1_01a":
        //a trailing "beta" is chopped off, a trailing non-digit is dropped
        //and a trailing 'x' is replaced with '9'.
        String ver = System.getProperty("java.version").trim();
        // Applied before the length check, so "1.2beta" is checked as "1.2".
        if (ver.endsWith("beta")) {
            ver = ver.substring(0, ver.length() - "beta".length());
        }
        if (Assert.ASSERTION_ON) {
            Assert.assertTrue("length of java.version string lower than 2 : " + ver, ver.length() > 2);
        }
        int dex = ver.indexOf('.');
        // A version without a dot such as "15" becomes "1.5" with major 1.
        if (dex == -1) {
            // Ensures, that there is an subversionnumber for the major version.
            ver = ver.charAt(0) + "." + ver.substring(1); 
            dex = 1;
        }
        try {
            _majorJavaVersionNumber = Integer.parseInt(ver.substring(0, dex));  
        } catch (NumberFormatException e) {
            Assert.fail("Error while parsing major java version number: " + ver.substring(0, dex));
        }
        // E.g. "1." ends here with minor and bugfix 0.
        if (dex + 1 >= ver.length()) {
            // There's no more important subversion.
            _minorJavaVersionNumber = 0;
            _bugFixJavaVersionNumber = 0;
            return;
        }
        ver = ver.substring(dex + 1);
        char ch = ver.charAt(ver.length() - 1);
        // E.g. "4.2x" becomes "4.29", and "3.1a" becomes "3.1".
        if (!Character.isDigit(ch)) {
            // drop the trailing non-digit, an 'x' becomes '9'
            ver = ver.substring(0, ver.length() - 1);
            if (ch == 'x' || ch == 'X') {
                ver = ver + '9';
            }
        }
        dex = ver.indexOf('.');
        if (dex == -1) {
            // Ensures, that there is an subversionnumber for the minor version.
            ver = ver + ".0";  
            dex = ver.indexOf('.');
        }
        try {
            // An unparsable minor quietly becomes 0 instead of failing like the major.
            _minorJavaVersionNumber = Integer.parseInt(ver.substring(0, dex)); 
        } catch (NumberFormatException e) {
            //No error handling here.
            _minorJavaVersionNumber = 0;
        }
        //extract sub-subversion
        if (dex + 1 >= ver.length()) {
            // There's no more important subversion.
            _bugFixJavaVersionNumber = 0;
            return;
        }
        ver = ver.substring(dex + 1);
        // For "3.1_01" the part before the underscore, 1, becomes the bugfix number and the update
        // suffix is ignored.
        dex = ver.indexOf('_');
        if (dex != -1) {
            try {
                _bugFixJavaVersionNumber = Integer.parseInt(ver.substring(0, dex)); 
            } catch (NumberFormatException e) {
                //No error handling here.
                _bugFixJavaVersionNumber = 0;
            }
            ver = ver.substring(dex + 1);
            return;
        }
        try {
            _bugFixJavaVersionNumber = Integer.parseInt(ver); 
        } catch (NumberFormatException e) {
            //No error handling here.
            _bugFixJavaVersionNumber = 0;
        }
    }
	/**
	 * Checks whether the running Java version is at least the wanted one.
	 * @return boolean
	 */
	public static boolean isJavaVersionOK(
            int wantedMajor, 
            int wantedMinor,
            int wantedBugFix) {
        // Compares major, then minor, then bugfix; the first differing level decides.
        if (_majorJavaVersionNumber < wantedMajor) {
            return false;
        }
        if (_majorJavaVersionNumber > wantedMajor) {
            return true;
        }
        //majorVersion == wantedMajor
        if (_minorJavaVersionNumber < wantedMinor) {
            return false;
        }
        if (_minorJavaVersionNumber > wantedMinor) {
            return true;
        }
        //minorVersion == wantedMinor; Test subminorversion/bugfixversion
		return _bugFixJavaVersionNumber >= wantedBugFix;
	}
	/**
	 * Uses reflection to create a new instance of a class and handles the cases
	 * that would force try/catch clauses.
	 */
	public static final Object newInstanceOf(Class aClass) {
		try {
			// Needs an accessible no-argument constructor; failures become unchecked exceptions
			// carrying only the message, not the cause.
			return aClass.newInstance();
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e.getLocalizedMessage());
		} catch (InstantiationException e) {
			throw new RuntimeException(e.getLocalizedMessage());
		}
	}
	/**
	 * Uses reflection to create a new instance of the class of the given obj 
	 * and handles the cases that would force try/catch clauses.
	 */
	public static final Object newInstanceOf(Object obj) {
		return newInstanceOf(obj.getClass());
	}
	
	/**
	 * Returns a String with information about the memory. 
	 * Format: used free max
	 */
	public static String getMemoryInfo() {
		StringBuffer result = new StringBuffer();
		appendMemoryInfo(result);
		return result.toString();
	}
    /**
     * Formats (using the default locale) the used, free and max
     * memory of the <code>Runtime</code> to MB's. 
     */
    public static void appendMemoryInfo(StringBuffer buffer) {
        final DecimalFormat numberFormat = new DecimalFormat();
        numberFormat.setMaximumFractionDigits(2);
        appendMemoryInfo(buffer, numberFormat);
    }
    /**
     * Formats (using the given number format) the used, free and max
     * memory of the <code>Runtime</code> to MB's. 
     */
    public static void appendMemoryInfo(StringBuffer buffer, NumberFormat numberFormat) {
        // Used memory is total minus free in the current heap, divided by 1024*1024 to give MB;
        // e.g. 3145728 bytes prints as 3.
        numberFormat.format(
            (Runtime.getRuntime().totalMemory() - 
            Runtime.getRuntime().freeMemory()) / (1024 * 1024d), 
            buffer, 
            new FieldPosition(0));
        buffer.append("M (used) ");
        numberFormat.format(
            Runtime.getRuntime().freeMemory() / (1024 * 1024d), 
            buffer, 
            new FieldPosition(0));            
        buffer.append("M (free) ");
        numberFormat.format(
            Runtime.getRuntime().maxMemory() / (1024 * 1024d), 
            buffer, 
            new FieldPosition(0));
        buffer.append("M (max) ");
    }
    
	/**
	 * Makes sure, that the given runnable object will be executed in 
	 * as new Thread immediately.  Prevents the sender from blocking!
	 * 
	 * @param name Name for the thread.
	 * @param runnable The runnable to be executed.
	 */
	public static void invokeLater(String name, Runnable runnable) {
		// Always a new non-daemon thread at minimum priority, so an unfinished task keeps the JVM
		// alive.
		Thread t = new Thread(runnable, name);
		t.setPriority(Thread.MIN_PRIORITY);
		t.start();
	}

	/**
	 * Sets the default locale to English and clears the user.language property.
	 */
	public static void setEnglishLocale() {
		// Changes the locale for the whole JVM, including formatting done by other threads.
		Locale.setDefault(Locale.ENGLISH);		
		System.setProperty("user.language", "");
	}
}
