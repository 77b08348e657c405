/*
 * An abstract JGraphEditor that adds no members of its own.
 */
package de.daltalia.ki.mas.holon.tools;

import talnovel.mcge.core.JGraphEditor;

abstract public class ExtendedGraphEditor extends JGraphEditor {

}
