/*
 * Stand-in for the command-line parser library jargs (not served by any registry), in the
 * variant the project used: options carry a description and can print their usage.
 * Only the members that SeSAmCmd calls.
 */
package jargs.gnu;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Parses GNU style options: <code>-x</code>, <code>--long</code>,
 * <code>--long=value</code> and <code>--long value</code>.
 */
public class CmdLineParser {

	/** An option; '\0' as short form means that it has none. */
	public abstract static class Option {
		private final char _shortForm;
		private final String _longForm;
		private final String _description;
		private final boolean _wantsValue;

		protected Option(char shortForm, String longForm, String description, boolean wantsValue) {
			_shortForm = shortForm;
			_longForm = longForm;
			_description = description;
			_wantsValue = wantsValue;
		}

		public char shortForm() {
			return _shortForm;
		}

		public String longForm() {
			return _longForm;
		}

		public String description() {
			return _description;
		}

		public boolean wantsValue() {
			return _wantsValue;
		}

		/** Turns the text of an argument into the option's value. */
		protected Object parseValue(String arg) throws IllegalOptionValueException {
			return arg;
		}
	}

	/** Base of the parse errors. */
	public abstract static class OptionException extends Exception {
		protected OptionException(String message) {
			super(message);
		}
	}

	/** An option that the parser does not know. */
	public static class UnknownOptionException extends OptionException {
		public UnknownOptionException(String option) {
			super("unknown option '" + option + "'");
		}
	}

	/** An option whose value is missing or cannot be read. */
	public static class IllegalOptionValueException extends OptionException {
		public IllegalOptionValueException(Option option, String value) {
			super("illegal value '" + value + "' for option --" + option.longForm());
		}
	}

	private static class BooleanOption extends Option {
		BooleanOption(char shortForm, String longForm, String description) {
			super(shortForm, longForm, description, false);
		}
	}

	private static class StringOption extends Option {
		StringOption(char shortForm, String longForm, String description) {
			super(shortForm, longForm, description, true);
		}
	}

	private static class IntegerOption extends Option {
		IntegerOption(char shortForm, String longForm, String description) {
			super(shortForm, longForm, description, true);
		}

		protected Object parseValue(String arg) throws IllegalOptionValueException {
			try {
				return Integer.valueOf(arg.trim());
			} catch (NumberFormatException e) {
				throw new IllegalOptionValueException(this, arg);
			}
		}
	}

	private final List _options = new ArrayList();
	private final Map _optionsByName = new HashMap();
	private final Map _values = new HashMap();
	private String[] _remainingArgs = new String[0];

	public final Option addBooleanOption(char shortForm, String longForm, String description) {
		return addOption(new BooleanOption(shortForm, longForm, description));
	}

	public final Option addStringOption(char shortForm, String longForm, String description) {
		return addOption(new StringOption(shortForm, longForm, description));
	}

	public final Option addIntegerOption(char shortForm, String longForm, String description) {
		return addOption(new IntegerOption(shortForm, longForm, description));
	}

	private Option addOption(Option option) {
		_options.add(option);
		if (option.shortForm() != '\0') {
			_optionsByName.put("-" + option.shortForm(), option);
		}
		_optionsByName.put("--" + option.longForm(), option);
		return option;
	}

	/** The value of the option, Boolean.TRUE for a given flag, or null when it was not given. */
	public final Object getOptionValue(Option option) {
		return _values.get(option);
	}

	/** The arguments that are no options. */
	public final String[] getRemainingArgs() {
		return _remainingArgs;
	}

	public final void parse(String[] args) throws OptionException {
		_values.clear();
		List rest = new ArrayList();
		for (int i = 0; i < args.length; i++) {
			String arg = args[i];
			if (arg.equals("--")) {
				for (i++; i < args.length; i++) {
					rest.add(args[i]);
				}
				break;
			}
			if (!arg.startsWith("-") || arg.length() == 1) {
				rest.add(arg);
				continue;
			}
			String name = arg;
			String value = null;
			int equals = arg.indexOf('=');
			if (arg.startsWith("--") && equals > 0) {
				name = arg.substring(0, equals);
				value = arg.substring(equals + 1);
			}
			// Grouped short flags such as -ab are looked up whole and throw UnknownOptionException
			// here, unlike jargs, which splits them into single flags.
			Option option = (Option) _optionsByName.get(name);
			if (option == null) {
				throw new UnknownOptionException(arg);
			}
			if (!option.wantsValue()) {
				_values.put(option, Boolean.TRUE);
				continue;
			}
			if (value == null) {
				if (i + 1 >= args.length) {
					throw new IllegalOptionValueException(option, "");
				}
				value = args[++i];
			}
			_values.put(option, option.parseValue(value));
		}
		_remainingArgs = (String[]) rest.toArray(new String[rest.size()]);
	}

	/** Prints one line per option to System.out. */
	public final void printOptionUsage() {
		for (Iterator it = _options.iterator(); it.hasNext();) {
			Option option = (Option) it.next();
			StringBuffer line = new StringBuffer("  ");
			line.append(option.shortForm() != '\0' ? "-" + option.shortForm() + ", " : "    ");
			line.append("--").append(option.longForm());
			if (option.wantsValue()) {
				line.append(option instanceof IntegerOption ? " N" : " VALUE");
			}
			while (line.length() < 32) {
				line.append(' ');
			}
			line.append(' ').append(option.description());
			System.out.println(line);
		}
	}
}
