/*
 * Rubber-layout graph that exposes its model as an IUMLLayoutGraphDeclaration and takes its figure
 * mapper from an enclosing declaration.
 */
package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.mas.model.graph.IUMLLayoutGraphDeclaration;

import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.IFigEdgeFactory;
import talnovel.mcge.fig.IFigNodeFactory;

public class UMLLayoutGraph extends RubberGraph {
	
    public UMLLayoutGraph (JGraphEditor graphEditor, IFigNodeFactory figNodeFactory, IFigEdgeFactory figEdgeFactory) {
        super(graphEditor, figNodeFactory, figEdgeFactory);
    }
    
    public IUMLLayoutGraphDeclaration getUMLLayoutGraphDeclaration() {
        return (IUMLLayoutGraphDeclaration)getNetGraphModel();
    }
    
	public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
	    // A null declaration keeps the current figure mapper.
	    if (guiSeSAmDeclaration != null) {
	    	setFigMapper(guiSeSAmDeclaration.getFigMapper());
	    }
	}
}
