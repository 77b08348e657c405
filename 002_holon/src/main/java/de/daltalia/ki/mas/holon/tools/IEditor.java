/*
 * An editor that can be shown and exposes its graph editor.
 */
package de.daltalia.ki.mas.holon.tools;

import talnovel.mcge.core.JGraphEditor;

public interface IEditor {

	public void show();

	public JGraphEditor getGraphEditor();

}
