package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.gui.mas.util.declaration.DeclarationListPanel;

/** Empty class used for panels to represent declarations
 *
 */
public class UMLLayoutGraphDeclarationListPanel extends DeclarationListPanel {
}
