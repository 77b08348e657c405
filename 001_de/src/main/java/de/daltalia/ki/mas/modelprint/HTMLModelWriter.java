/*
 * Renders a loaded model declaration into one HTML page. The static writeHTMLFile entry builds a
 * fresh instance, which opens the output file and creates helper writers for the header,
 * functions, variables and interlinkage. startHTMLWrite then walks the model in a fixed order:
 * header, user functions, user features, agent classes, world classes, situations, analyses,
 * simulations, experiments, and finally the footer. Every section builds markup through the
 * inherited write, and each openTag on the shared tag stack is matched by a closeTag, so the stack
 * should be empty at the end. main reads a model file with XMLReader and then calls writeHTMLFile.
 */
package de.daltalia.ki.mas.modelprint;

import de.daltalia.ki.mas.basics.feature.IObjectFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.featureList.IFeatureClassDeclarationList;
import de.daltalia.ki.mas.basics.featureList.IObjectFeatureClassDeclarationList;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionUser.UserFunctionDeclarationList;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.AgentClassDeclarationList;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.ISimulationElementsDeclaration;
import de.daltalia.ki.mas.model.SeSAmDeclarationFactory;
import de.daltalia.ki.mas.modelprint.auxiliary.TagStack;
import de.daltalia.ki.mas.modelprint.auxiliary.UniqueAnchorGenerator;
import de.daltalia.ki.mas.sim.analysis.CSVAnalysisTypeDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisItemDeclaration;
import de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;
import de.daltalia.ki.mas.xml.XMLReader;
import de.daltalia.ki.mas.xml.reader.XMLReadException;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;

/**
 * This class create an hypertext for the given model.
 */
public class HTMLModelWriter extends HTMLModelWriterBase {

	/**
	 * Model walked by startHTMLWrite; it is set once in the constructor and only read after that.
	 */
	private ISeSAmDeclaration _seSAmDeclaration;
	/**
	 * Built from the same model declaration, so the page header describes the model that the rest
	 * of the page prints.
	 */
	private HTMLHeaderWriter _headerWriter;
	/**
	 * Shared by the body-variable output of each class and the variable table of each user
	 * feature.
	 */
	private HTMLVariableWriter _variableWriter;
	/**
	 * Used once per reasoning, after that reasoning's activity definitions have been written.
	 */
	private HTMLInterlinkageWriter _interlinkageWriter;

	/**
	 * Prepares the writers for the HTML-code of the given model.
	 *
	 * @param output
	 *            File, which should carry the HTML-representation.
	 * @param seSAmDeclaration
	 */
	private HTMLModelWriter(File output, ISeSAmDeclaration seSAmDeclaration) {
		// The anchor generator, tag stack, HTML writer and functions writer are inherited fields,
		// and each must be set before anything is written.
		_idMap = new UniqueAnchorGenerator();
		_tags = new TagStack();
		_seSAmDeclaration = seSAmDeclaration;
		// An IOException from opening the file is only reported on standard output and is not
		// rethrown, so construction continues and the caller gets no exception.
		try {
			_htmlWriter = new BufferedHTMLWriter(output);
		} catch (IOException e) {
			System.out.println("Unable to open output-file for HTMLwriter.");
		}
		_headerWriter = new HTMLHeaderWriter(_seSAmDeclaration);
		_functionsWriter = new HTMLFunctionsWriter();
		_variableWriter = new HTMLVariableWriter();
		_interlinkageWriter = new HTMLInterlinkageWriter();

	}

	/**
	 * This method writes the HTML-code of the giving model to the given
	 * OutputFile.
	 *
	 * @param outputFileName
	 *            File, which should carry the HTML-representation.
	 * @param seSAmDeclaration
	 */
	public static void writeHTMLFile(String outputFileName, ISeSAmDeclaration seSAmDeclaration) {
		// Wraps the name in a File and delegates to the File overload.
		writeHTMLFile(new File(outputFileName), seSAmDeclaration);
	}

	/**
	 * This method writes the HTML-code of the giving model to the given
	 * OutputFile.
	 *
	 * @param outputFile
	 *            File, which should carry the HTML-representation.
	 * @param seSAmDeclaration
	 */
	public static void writeHTMLFile(File outputFile, ISeSAmDeclaration seSAmDeclaration) {
		// Each call builds a new instance, so anchors and the tag stack start empty for every page
		// written.
		HTMLModelWriter w = new HTMLModelWriter(outputFile, seSAmDeclaration);
		w.startHTMLWrite();
	}

	/**
	 * Leaves every field unset; the public entry points never use this constructor.
	 */
	private HTMLModelWriter() {
	}

	/**
	 * This method tasks the HTMLModelWriter with the HTML-conversion.
	 */
	private void startHTMLWrite() {
		// The document header, the head (passed the literal "0.1"), and the header writer's
		// content must come first, because every later section writes body content.
		_htmlWriter.writeDocumentHeader();

		_htmlWriter.writeHead("0.1");

		_headerWriter.writeOutContent();


		// Placed before the first model section, so this anchor sits above all generated content.
		writeAnchor("topOfPage");
		writeUserFunctions(
				_seSAmDeclaration.getSeSAmModelDeclaration()
				.getSeSAmModelBasicsDeclaration()
				.getUserFunctionDeclarationListAndFactory().getUserFunctionDeclarationList());

		writeUserFeatures(
				_seSAmDeclaration.getSeSAmModelDeclaration()
				.getSeSAmModelBasicsDeclaration()
				.getUserFeatureClassDeclarationListAndFactory().getUserFeatureClassDeclarationList());

		// Agent classes are written first, and world classes follow through the same method.
		writeAgentOrWorldClass(
				_seSAmDeclaration.getSeSAmModelDeclaration()
				.getAgentClassDeclarationListAndFactory().getAgentClassDeclarationList());

		// The world class list is also passed as an AgentClassDeclarationList, so one renderer
		// serves both kinds of class.
		writeAgentOrWorldClass(
				_seSAmDeclaration.getSeSAmModelDeclaration()
				.getWorldClassDeclarationListAndFactory().getWorldClassDeclarationList());

		// Situations come before analyses and simulations, because each simulation section links
		// back to a situation.
		writeSituationAndSimulation(_seSAmDeclaration.getSeSAmModelDeclaration().getSimulationElementsDeclaration());

		writeExperiments(
				_seSAmDeclaration.getSeSAmModelDeclaration()
				.getSimulationElementsDeclaration().getExperimentDeclarationListAndFactory()
				.getExperimentDeclarationList().iterator());

		// The footer goes out before the writer is closed; anything written after closeWriter
		// would not reach the file.
		_htmlWriter.writeDocumentFooter();

		_htmlWriter.closeWriter();
		// Prints true only when every tag opened through _tags was closed again.
		System.out.println("HTMLModelWriter.startHTMLWrite(): All elements closed? " + _tags.empty());
	}

	private void writeAgentOrWorldClass(AgentClassDeclarationList agentClassDecl) {
		Iterator<?> it = agentClassDecl.iterator();

		while (it.hasNext()) {
			IAgentClassDeclaration ACDecl = (IAgentClassDeclaration) it.next();
			// the kind of class is taken from the implementing class name
			String className = ACDecl.getClass().getName();
			// The label is cut from the implementing class name. For example,
			// "pkg.ActivityWorldClassDeclaration" has indexOf("Activity") = 4, so the start is 4 +
			// 8 = 12; the end is 33 − 11 = 22, which gives "WorldClass".
			write(createAnchor(ACDecl)
					+ _tags.openTag("<h3 style=\"margin-left: -3em;\">") + "Name of "
					+ escape(className.substring(className.indexOf("Activity") + "Activity".length(),
							className.length() - "Declaration".length()))
					+ ": " + escape(ACDecl.getName())
					+ _tags.closeTag());
			// Per class the order is: links to its features, body variables, reasonings, then
			// spacing that separates it from the next class.
			writeFeatures(ACDecl.getObjectFeatureClassDeclarationList());
			_variableWriter.writeBodyVariables(ACDecl.getBodyClassDeclaration());
			writeReasonings(ACDecl.getReasoningEngineDeclarationListAndFactory().getDeclarationList());
			write("<br><br><br><br>");
		}
	}

	private void writeSituationAndSimulation(ISimulationElementsDeclaration eles) {

		writeSituation(
				eles.getSituationDeclarationListAndFactory().getSituationDeclarationList().iterator());
		writeAnalysis(
				eles.getAnalysisDeclarationListAndFactory().getDeclarationList().iterator());

		writeSimulation(
				eles.getSimulationDeclarationListAndFactory().getSimulationDeclarationList().iterator());

	}

	private void writeSimulation(Iterator<?> simIterator) {
		// Unlike the Analysis and Experiments headings, this heading is written even when there
		// are no simulations.
		write("<br><br>" + _tags.openTag("<h4 style=\"margin-left: -2em;\">") + "Simulations" + _tags.closeTag());

		while (simIterator.hasNext()) {
			ISimulationDeclaration currentSim = (ISimulationDeclaration) simIterator.next();
			// The anchor is written before the heading, so the anchor for this simulation
			// declaration sits directly above its name.
			writeAnchor(currentSim);
			write(_tags.openTag("<h5 style=\"margin-left: -1em;\">") + escape(currentSim.getName()) + _tags.closeTag());
			// The situation is linked by its declaration object, which is the same kind of key
			// that writeSituation uses for its anchor.
			write("Situation: "
					+ createLink(currentSim.getSituationDeclaration(), currentSim.getSituationDeclaration().getName()))
							;

			writeSimulation_Analysis(currentSim);
			writeSimulation_EndFunctions(currentSim);

			write("<br><br><br>");
		}
	}

	/**
	 * The EndFunctions heading appears only when at least one end function exists. All calls are
	 * collected in a buffer and emitted with a single write.
	 */
	private void writeSimulation_EndFunctions(ISimulationDeclaration currentSim) {
		Iterator<?> it = currentSim.getEndFunctionDeclarationListAndFactory().getDeclarationList().iterator();
		StringBuffer result = new StringBuffer();

		if (it.hasNext()) {
			result.append(_tags.openTag("<h5 style=\"margin-left: -0.3em; font-weight:lighter;\">") + "EndFunctions"
					+ _tags.closeTag());
		}
		while (it.hasNext()) {
			IFunctionCallDeclaration element = (IFunctionCallDeclaration) it.next();
			result.append(HTMLFunctionsWriter.createFunctionCall(element));
		}
		write(result.toString());

	}

	/**
	 * Analyses are emitted as links, with "<br>" only between entries. For example, three analyses
	 * give two breaks and no trailing break.
	 */
	private void writeSimulation_Analysis(ISimulationDeclaration currentSim) {
		Iterator<?> analysisIt = currentSim.getAnalysisDeclarationList().iterator();
		StringBuffer result = new StringBuffer();

		if (analysisIt.hasNext())
			result.append(_tags.openTag("<h5 style=\"margin-left: -0.3em; font-weight:lighter;\">") + "Analysis"
					+ _tags.closeTag());

		while (analysisIt.hasNext()) {
			IAnalysisDeclaration element = (IAnalysisDeclaration) analysisIt.next();
			result.append(createLink(element, element.getName()));
			if (analysisIt.hasNext())
				result.append("<br>");
		}
		write(result.toString());
	}

	/**
	 * The heading is written only for a non-empty list. Every analysis is built as a string and
	 * emitted in one write.
	 */
	private void writeAnalysis(Iterator<?> analysisIterator) {
		if (analysisIterator.hasNext())
			write(_tags.openTag("<h4 style=\"margin-left: -2em;\">") + "Analysis'" + _tags.closeTag());
		StringBuffer buffer = new StringBuffer();

		while (analysisIterator.hasNext()) {
			buffer.append(createSingleAnalysis((IAnalysisDeclaration) analysisIterator.next()));
		}

		write(buffer.toString());
	}

	/**
	 * Returns the markup instead of writing it. The anchor sits inside the h5 heading next to the
	 * escaped name.
	 */
	private String createSingleAnalysis(IAnalysisDeclaration element) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(_tags.openTag("<h5 style=\"margin-left: -1em;\">") + createAnchor(element)
				+ escape(element.getName()) + _tags.closeTag());

		// Only CSV analysis types get the type name and file block; any other type shows just its
		// name and items.
		if (element.getAnalysisTypeDeclaration() instanceof CSVAnalysisTypeDeclaration) {
			CSVAnalysisTypeDeclaration currentType = (CSVAnalysisTypeDeclaration) element
					.getAnalysisTypeDeclaration();
			// This div is opened here and closed at the end of the CSV file line, so both lines
			// sit inside one box.
			buffer.append(_tags.openTag("<div style=\"margin-left:1em;padding: 0.5em 0em;\">") + "CSV-analysis: <u>"
					+ escape(element.getName()) + "</u> (Type: " + escape(currentType.getName()) + ")");
			buffer.append("<br>CSV file: " + escape(currentType.getFileString()) + _tags.closeTag());
		}

		// Each item becomes its own div, holding the item name and its value function call.
		Iterator<?> analysisItemIterator = element.getAnalysisItemDeclarationListAndFactory()
				.getAnalysisItemDeclarationList().iterator();

		while (analysisItemIterator.hasNext()) {
			IAnalysisItemDeclaration currentItem = (IAnalysisItemDeclaration) analysisItemIterator.next();

			buffer.append(_tags.openTag("<div style=\"margin-top:2em\">"));
			buffer.append(escape(currentItem.getName()) + "<br>");
			buffer.append(HTMLFunctionsWriter.createFunctionCall(currentItem.getValueFunctionCallDeclaration()));
			buffer.append(_tags.closeTag());
		}
		// Trailing spacing separates this analysis from the next one in the buffer.
		buffer.append("<br><br><br>");
		return buffer.toString();
	}

	/**
	 *
	 * @param sitIterator
	 *            Iterator for all Situations
	 */
	private void writeSituation(Iterator<?> sitIterator) {
		// The Situations heading is always written, even if the iterator is empty.
		write("<br><br>" + _tags.openTag("<h4 style=\"margin-left: -2em;\">") + "Situations" + _tags.closeTag());

		while (sitIterator.hasNext()) {
			ISituationDeclaration currentSit = (ISituationDeclaration) sitIterator.next();
			writeAnchor(currentSit);
			write(_tags.openTag("<h5 style=\"margin-left: -1em;\">") + escape(currentSit.getName()) + _tags.closeTag());

			// The world instance is printed first, then every object instance listed under that
			// world instance.
			writeObjectInstanceDeclaration(currentSit.getWorldInstanceDeclaration());

			Iterator<?> it = currentSit.getWorldInstanceDeclaration().getObjectInstanceDeclarationList().iterator();

			while (it.hasNext()) {
				IObjectInstanceDeclaration element = (IObjectInstanceDeclaration) it.next();
				writeObjectInstanceDeclaration(element);
			}
			write("<br><br>");

		}
	}

	/**
	 * The Experiments heading is added only when at least one experiment exists. Everything is
	 * buffered and written once at the end.
	 */
	private void writeExperiments(Iterator<?> it) {
		StringBuffer result = new StringBuffer();

		if (it.hasNext())
			result.append("<br><br>" + _tags.openTag("<h4 style=\"margin-left: -2em;\">") + "Experiments"
					+ _tags.closeTag());

		while (it.hasNext()) {
			IExperimentDeclaration element = (IExperimentDeclaration) it.next();
			result.append(createAnchor(element) + _tags.openTag("<h5 style=\"margin-left: -1em;\">")
					+ escape(element.getName()) + _tags.closeTag());

			// The configuration file name is followed directly by the rendered simulation action
			// call, then a line break.
			result.append("Configurationfile: " + escape(element.getConfigurationFileName()));

			result.append(HTMLFunctionsWriter.createFunctionCall(element.getSimulationActionFunctionCallDeclaration()));
			result.append("<br>");

		}
		write(result.toString());
	}

	private void writeObjectInstanceDeclaration(IObjectInstanceDeclaration element) {

		// Shows the instance name and a link to its class declaration. The class is fetched twice:
		// once as the link target and once for its name.
		write(escape(element.getName()) + ": "
				+ createLink(element.getObjectClassDeclaration(), element.getObjectClassDeclaration().getName()));
		writeBodyVariableInstanceDeclarations(
				element.getBodyInstanceDeclaration().getBodyVariableInstanceDeclarationList().iterator(),
				"Variables with non-default values");

	}

	/**
	 * Whether the title appears depends only on the iterator having at least one element.
	 */
	private void writeBodyVariableInstanceDeclarations(Iterator<?> it, String title) {
		if (it.hasNext()) {
			write(_tags.openTag("<h5 style=\"margin-left: -0.3em; font-weight:lighter;\">") + escape(title)
					+ _tags.closeTag());
		}

		writeVariableInstanceDeclaration(it);

	}

	private void writeVariableInstanceDeclaration(Iterator<?> it) {
		// Only variables whose getUsesOwnDefaulValueFunctionCallDeclaration returns true are
		// printed: the name, then the inner function call, then a break. All other variables
		// produce no output.
		while (it.hasNext()) {
			IBodyVariableInstanceDeclaration element = (IBodyVariableInstanceDeclaration) it.next();
			if (element.getUsesOwnDefaulValueFunctionCallDeclaration()) {
				IFunctionCallDeclaration elemFunc = element.getDefaultValueFunctionCallDeclaration();
				write(escape(element.getName()));
				write(HTMLFunctionsWriter.createFunctionCallIntern(elemFunc.getFunctionCallInternDeclaration()));
				write("<br>");

			}
		}

	}

	private void writeUserFunctions(UserFunctionDeclarationList userList) {
		// All output for the model-level user functions is delegated to the functions writer.
		_functionsWriter.writeUserFunctionsMain(userList);
	}

	private void writeUserFeatures(IFeatureClassDeclarationList userFeatList) {
		// The UserFeatures heading is always written. Each feature then gets an anchor, its name,
		// its variables table, and its own user functions.
		write("<br><br>" + _tags.openTag("<h4 style=\"margin-left: -2em;\">") + "UserFeatures" + _tags.closeTag());

		Iterator<?> iterator = userFeatList.iterator();
		while (iterator.hasNext()) {
			IUserFeatureClassDeclaration userFeat = (IUserFeatureClassDeclaration) iterator.next();
			writeAnchor(userFeat);

			write("<br><br>" + _tags.openTag("<h5 style=\"margin-left: -1em;\">") + escape(userFeat.getName())
					+ _tags.closeTag());

			write("<br>");

			writeUserFeatureVariables(userFeat);
			_functionsWriter.writeUserFunctionsSubtitle(
					userFeat.getUserFunctionDeclarationListAndFactory().getUserFunctionDeclarationList());

		}
	}

	/**
	 * The variables heading and table are written even when the feature has no variables, which
	 * leaves an empty table.
	 */
	private void writeUserFeatureVariables(IUserFeatureClassDeclaration userFeat) {
		Iterator<?> userFeatVariablesIt = userFeat.getFeatureVariableClassDeclarationListAndFactory()
				.getVariableClassDeclarationList().iterator();

		write("<br><br>" + _tags.openTag("<h5 style=\"margin-left: -0.3em; font-weight:lighter;\">") + "Variables"
				+ _tags.closeTag());

		// The table tags are written directly and not through _tags, so they do not affect the
		// tag-stack check at the end.
		this.write("<table cellpadding=\"10\">");

		StringBuffer result = new StringBuffer();
		while (userFeatVariablesIt.hasNext()) {
			IVariableClassDeclaration element = (IVariableClassDeclaration) userFeatVariablesIt.next();
			// The variable writer returns markup for each variable, which is assumed to fit inside
			// the table opened above. The rows are collected and written in one call.
			result.append(_variableWriter.createVariableClassDeclaration(element));

		}
		write(result.toString());

		write("</table>");
	}

	/**
	 * Writes the activity definitions of the reasoning's root graph, then the interlinkage for
	 * that same root graph.
	 */
	private void writeReasoning(IActivityReasoningEngineDeclaration reasoning) {

		write("<br><br>" + _tags.openTag("<h4 style=\"margin-left: -2em;\">") + "Reasoning" + _tags.closeTag()
				+ "<br><br>");
		IActivityGraphDeclaration composition = reasoning.getRootActivityGraphDeclaration();
		writeComposedActivity(composition);

		write("<br><br><br><br>");
		_interlinkageWriter.writeReasoningInterlinkage(composition);

	}

	private void writeReasonings(IDeclarationList reasonings) {

		// The Reasonings heading is written even when the class has no reasonings.
		write("<br><br>" + _tags.openTag("<h4 style=\"margin-left: -2em;\">") + "Reasonings" + _tags.closeTag()
				+ "<br><br>");

		Iterator<?> reasIter = reasonings.iterator();

		while (reasIter.hasNext()) {
			IActivityReasoningEngineDeclaration reasoning = (IActivityReasoningEngineDeclaration) reasIter.next();
			writeReasoning(reasoning);
		}
		write("<br><br><br><br>");
	}

	private void writeComposedActivity(IActivityGraphDeclaration composition) {
		// Opens the definitions section; the node list then starts with the root graph's direct
		// children.
		write("<br><br>" + _tags.openTag("<h5 style=\"margin-left: -1em;\">") + "Definitions of Activities"
				+ _tags.closeTag());
		writeReasoningComposedActivityAllActivList(composition);

	}

	/**
	 * This method writes out all composed and atomar activities as enumerate.
	 *
	 * @param composedAct
	 */
	private void writeReasoningComposedActivityAllActivList(IActivityGraphDeclaration composedAct) {
		// Feeds this graph's node list into the iterator overload, which calls back here for each
		// nested composed activity.
		writeReasoningComposedActivityAllActivList(composedAct.getActivityGraphNodeDeclarationList().iterator());
	}

	/**
	 * This method writes out all composed and atomar activities as enumerate.
	 *
	 * @param activityIterator
	 */
	private void writeReasoningComposedActivityAllActivList(Iterator<?> activityIterator) {
		// Walks the graph depth-first. Each node gets a dashed div and an anchor. A composed
		// activity recurses into its own node list while its div is still open, so the nested divs
		// mirror the graph. A leaf shows its name and, if it is an action leaf, its function
		// calls. A node that is neither kind gets only the div and the anchor.
		IActivityGraphNodeDeclaration currentActivity;

		while (activityIterator.hasNext()) {

			currentActivity = (IActivityGraphNodeDeclaration) activityIterator.next();
			write(_tags.openTag("<div style=\"margin-left:0.5; border: blue thin dashed;margin: 2% 0%;\">"));

			writeAnchor(currentActivity);

			if (currentActivity instanceof IActivityGraphDeclaration) {

				IActivityGraphDeclaration composedAct = (IActivityGraphDeclaration) currentActivity;
				write("<em class=\"composedActivity\">" + escape(currentActivity.getName()) + "</em>");
				writeReasoningComposedActivityAllActivList(composedAct);
			} else if (currentActivity instanceof IActivityGraphLeafDeclaration) {
				IActivityGraphLeafDeclaration atomicAct = (IActivityGraphLeafDeclaration) currentActivity;
				write("<em>" + escape(currentActivity.getName()) + "</em>");

				if (atomicAct instanceof IActionActivityGraphLeafDeclaration) {

					this.write(HTMLFunctionsWriter
							.createFunctionCallIterator(
									((IActionActivityGraphLeafDeclaration) atomicAct)
									.getFunctionActionCallDeclarationListAndFactory()
									.getFunctionActionCallDeclarationList().iterator()));
				}
			}
			// Closes the div opened for this node, which happens after any recursion, so child
			// divs are already closed.
			write(_tags.closeTag());
		}
	}

	private void writeFeatures(IObjectFeatureClassDeclarationList declList) {
		// The heading text is the list's own name, followed by one link per feature declaration.
		write("<br><br>" + _tags.openTag("<h4 style=\"margin-left: -2em;\">") + escape(declList.getName())
				+ _tags.closeTag() + "<br><br>");
		Iterator<?> featuresIt = declList.iterator();
		while (featuresIt.hasNext()) {
			IObjectFeatureClassDeclaration currentDecl = (IObjectFeatureClassDeclaration) featuresIt.next();
			String featureN = currentDecl.getName();
			write(createLink(currentDecl, featureN) + "<br>");
		}
	}

	/**
	 * Prints a model file as one HTML page.
	 *
	 * @param args
	 *            the model file and the HTML file to write.
	 */
	public static void main(String[] args) {
		// Exactly two arguments are required: the model file and the HTML file.
		if (args.length != 2) {
			System.out.println("Usage: HTMLModelWriter MODEL_FILE HTML_FILE");
			return;
		}

		// The factory is passed false, and the model file is recorded on the declaration before
		// reading starts.
		ISeSAmDeclaration seSAmDeclaration = SeSAmDeclarationFactory.createSeSAmDeclaration(false);
		File file = new File(args[0]);
		seSAmDeclaration.setFile(file);
		try {
			// On any read error, a message is printed and the method returns without writing any
			// HTML.
			XMLReader.readModelInto(file, seSAmDeclaration, null, true);
		} catch (XMLReadException e) {
			System.out.println("Unable to read model file: " + e.getMessage());
			return;
		} catch (IOException e) {
			System.out.println("Unable to read model file: " + e.getMessage());
			return;
		}

		final File outputFile = new File(args[1]);
		// Only reached after a successful read. A completion message is printed after
		// writeHTMLFile returns.
		writeHTMLFile(outputFile, seSAmDeclaration);
		System.out.println("fertig");
	}
}
