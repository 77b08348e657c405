package de.daltalia.ki.mas.modelprint;

import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;

import java.util.Iterator;

/**
 * This class generates the header of the
 * HTML document which includes all available
 * user functions and features of the current
 * model.
 *
 */
class HTMLHeaderWriter extends HTMLModelWriterBase {
	/**
	 * Set once in the constructor. Every section reads the model when writeOutContent runs, so the
	 * output reflects the model at that moment.
	 */
	private ISeSAmDeclaration _seSAmDeclaration;

	private static final String MARGIN_LEFT = "<div style=\"margin-left:3em;\">";

	/**
	 * Constructor.
	 *
	 * @param seSAmDeclaration Current SeSAm model declaration
	 */
	public HTMLHeaderWriter(ISeSAmDeclaration seSAmDeclaration) {
		_seSAmDeclaration = seSAmDeclaration;
	} // Constructor

	/**
	 * This method generates the content part
	 * of the header which includes all user
	 * functions and features. A horizontal ruler
	 * is added at the end of the list.
	 */
	public void writeOutContent() {
		// The call order below fixes the order of the sections on the page. The horizontal rule is
		// written after the last section.
		write("<h2>Content</h2>");
		writeUserFunctions();
		writeUserFeatures();
		writeClasses();
		writeSituation();
		writeAnalysis();
		writeSimulation();
		writeExperiments();
		write("\n<hr size=\"1\"/>");
	} // writeOutContent

	/**
	 * This method writes the names of all experiments
	 * to the header of the HTML file.
	 */
	private void writeExperiments() {
		StringBuffer result = new StringBuffer();
		// The indented div stays open until the closeTag after the loop. The heading's negative
		// margin pulls it back to the left of the entries.
		result.append(open(MARGIN_LEFT));
		result.append(open("<h4 style=\"margin-left: -2em;\">") + "Experiments" + close());
		for (Iterator it = _seSAmDeclaration.getSeSAmModelDeclaration().getSimulationElementsDeclaration().getExperimentDeclarationListAndFactory().getExperimentDeclarationList()
				.iterator(); it.hasNext();) {
			IExperimentDeclaration element = (IExperimentDeclaration) it.next();
			result.append(createLink(element, element.getName()));
			// Entries are separated by line breaks, with none after the last entry. An empty list
			// leaves only the heading.
			breakLine(result, it.hasNext());
		}
		result.append(_tags.closeTag());
		write(result.toString());
	} // writeExperiments

	/**
	 * This method writes the names of all simulations
	 * to the header of the HTML file.
	 */
	private void writeSimulation() {
		StringBuffer result = new StringBuffer();
		result.append(open(MARGIN_LEFT));
		result.append(open("<h4 style=\"margin-left: -2em;\">") + "Simulations" + close());
		for (Iterator it = _seSAmDeclaration.getSeSAmModelDeclaration().getSimulationElementsDeclaration().getSimulationDeclarationListAndFactory()
				.getSimulationDeclarationList().iterator(); it.hasNext();) {
			ISimulationDeclaration element = (ISimulationDeclaration) it.next();
			result.append(createLink(element, element.getName()));
			breakLine(result, it.hasNext());
		}
		result.append(_tags.closeTag());
		write(result.toString());
	} // writeSimulation

	/**
	 * This method adds a line break to the current content
	 * if there is another element in the list.
	 *
	 * @param result StringBuffer content
	 * @param hasNext Is there another element in the list?
	 */
	private void breakLine(StringBuffer result, boolean hasNext) {
		if (hasNext) {
			result.append("<br>\n");
		}
	} // breakLine

	/**
	 * This method writes the names of all analysis elements
	 * to the header of the HTML file.
	 */
	private void writeAnalysis() {
		StringBuffer result = new StringBuffer();
		result.append(open(MARGIN_LEFT));
		result.append(open("<h4 style=\"margin-left: -2em;\">") + "Analysis'" + close());
		for (Iterator it = _seSAmDeclaration.getSeSAmModelDeclaration().getSimulationElementsDeclaration().getAnalysisDeclarationListAndFactory().getDeclarationList()
				.iterator(); it.hasNext();) {
			IAnalysisDeclaration element = (IAnalysisDeclaration) it.next();
			result.append(createLink(element, element.getName()));
			breakLine(result, it.hasNext());
		}
		result.append(_tags.closeTag());
		write(result.toString());
	} // writeAnalysis

	/**
	 * This method writes the names of all situation elements
	 * to the header of the HTML file.
	 */
	private void writeSituation() {
		StringBuffer result = new StringBuffer();
		result.append(open(MARGIN_LEFT));
		result.append(open("<h4 style=\"margin-left: -2em;\">") + "Situations" + close());
		for (Iterator it = _seSAmDeclaration.getSeSAmModelDeclaration().getSimulationElementsDeclaration().getSituationDeclarationListAndFactory()
				.getSituationDeclarationList().iterator(); it.hasNext();) {
			ISituationDeclaration element = (ISituationDeclaration) it.next();
			result.append(createLink(element, element.getName()));
			breakLine(result, it.hasNext());
		}
		result.append(_tags.closeTag());
		write(result.toString());
	} // writeSituation

	/**
	 * This method writes the names of all classes
	 * to the header of the HTML file.
	 */
	private void writeClasses() {
		StringBuffer result = new StringBuffer();
		result.append(open(MARGIN_LEFT));
		result.append(open("<h4 style=\"margin-left: -2em;\">") + "Classes" + close());
		result.append(createClasses(_seSAmDeclaration.getSeSAmModelDeclaration().getAgentClassDeclarationListAndFactory().getAgentClassDeclarationList().iterator(),
				_seSAmDeclaration.getSeSAmModelDeclaration().getWorldClassDeclarationListAndFactory().getWorldClassDeclarationList().iterator()));
		result.append(_tags.closeTag());
		write(result.toString());
	} // writeClasses

	/**
	 * This method creates the class list of
	 * all agent and world classes for the
	 * current model.
	 *
	 * @param AgentIt List of all agent classes
	 * @param WorldIt List of all world classes
	 * @return content String content
	 */
	private String createClasses(Iterator AgentIt, Iterator WorldIt) {
		StringBuffer result = new StringBuffer();
		// This must be captured before the agent iterator is consumed, because AgentIt.hasNext()
		// is always false afterwards. A break separates the two lists only if both are non-empty.
		// For example, two agents and no world classes give "A<br>B" with no trailing break.
		boolean wasNotEmpty = AgentIt.hasNext();
		result.append(createAgentOrWorldClassLink(AgentIt));
		breakLine(result, wasNotEmpty && WorldIt.hasNext());
		result.append(createAgentOrWorldClassLink(WorldIt));
		return result.toString();
	} // createClasses

	/**
	 * This method returns the HTML link for the given
	 * agent or world class.
	 *
	 * @param ClassIt Iterator (AgentClass or WorldClass)
	 * @return content String content
	 */
	private String createAgentOrWorldClassLink(Iterator ClassIt) {
		StringBuffer result = new StringBuffer();
		while (ClassIt.hasNext()) {
			// World class iterators are cast to IAgentClassDeclaration as well, so every world
			// class element must implement it or the cast throws ClassCastException.
			IAgentClassDeclaration element = (IAgentClassDeclaration) ClassIt.next();
			result.append(createLink(element, element.getName()));
			breakLine(result, ClassIt.hasNext());
		}
		return result.toString();
	} // createAgentOrWorldClassLink

	/**
	 * This method writes the names of all features
	 * to the header of the HTML file.
	 */
	private void writeUserFeatures() {
		StringBuffer result = new StringBuffer();
		result.append(open(MARGIN_LEFT));
		result.append(open("<h4 style=\"margin-left: -2em;\">") + "UserFeatures" + close());
		for (Iterator it = _seSAmDeclaration.getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory()
				.getUserFeatureClassDeclarationList().iterator(); it.hasNext();) {
			IUserFeatureClassDeclaration element = (IUserFeatureClassDeclaration) it.next();
			// Each feature is shown as an italic link followed by its own indented block of user
			// function links.
			result.append("<em>" + createLink(element, element.getName()) + "</em>");
			result.append(open(MARGIN_LEFT));
			result.append(open("<h5 style=\"margin-left: -1em;\">") + "UserFunctions" + close());
			result.append(createUserFunction(element.getUserFunctionDeclarationListAndFactory().getUserFunctionDeclarationList().iterator()));
			// Closes the per-feature div opened in this loop before the line break is added. The
			// outer section div is closed after the loop.
			result.append(_tags.closeTag());
			breakLine(result, it.hasNext());
		}
		result.append(_tags.closeTag());
		write(result.toString());
	} // writeUserFeatures

	/**
	 * This method writes the names of all user
	 * functions to the header of the HTML file.
	 */
	private void writeUserFunctions() {
		StringBuffer result = new StringBuffer();
		result.append(open(MARGIN_LEFT));
		result.append(open("<h4 style=\"margin-left: -2em;\">") + "UserFunctions" + close());

		// Only the model-level user functions are listed here; functions that belong to a feature
		// are listed under that feature in writeUserFeatures.
		Iterator it = _seSAmDeclaration.getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory()
				.getUserFunctionDeclarationList().iterator();
		result.append(createUserFunction(it));
		result.append(_tags.closeTag());
		write(result.toString());
	} // writeUserFunctions

	/**
	 * This method creates the HTML links for
	 * all the user functions.
	 *
	 * @param it Iterator (user functions)
	 * @return content String content
	 */
	private String createUserFunction(Iterator it) {
		// The links are separated by line breaks with no trailing one, and an empty iterator gives
		// an empty string.
		StringBuffer result = new StringBuffer();
		while (it.hasNext()) {
			IUserFunctionDeclaration element = (IUserFunctionDeclaration) it.next();
			result.append(createLink(element, element.getName()));
			breakLine(result, it.hasNext());
		}
		return result.toString();
	} // createUserFunction

	/**
	 * This method is a wrapper method for the
	 * open method of the tags object.
	 *
	 * @param element String name of the HTML tag
	 * @return string the opening HTML tag
	 */
	private String open(String element) {
		return _tags.openTag(element);
	}

	/**
	 * This method is a wrapper method for the
	 * close method of the tags object.
	 *
	 * @return string the closing HTML tag
	 */
	private String close() {
		return _tags.closeTag();
	}
} // HTMLHeaderWriter
