package de.daltalia.ki.gui.mas.model.graph;

import de.daltalia.ki.mas.model.graph.IUMLLayoutGraphDeclaration;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.core.JGraphEditor;

public class UMLLayoutGraphEditor extends JGraphEditor {
    
    /**
     * Creates the UMLLayoutGraph used by this editor.
     */
    protected JGraph makeGraph() {
        // The casts to UMLLayoutGraph in this class and in the panel depend on this return type.
        return new UMLLayoutGraph(this, new FigUMLGraphNodeFactory(), new FigUMLGraphEdgeFactory());
    }
    
    public IUMLLayoutGraphDeclaration getUMLLayoutGraphDeclaration() {
    	return getUMLLayoutGraph().getUMLLayoutGraphDeclaration();
    }
    
    /**
     * use this method to obtain your specialized subclass of JGraph.
     */
    public UMLLayoutGraph getUMLLayoutGraph() {
        // This cast holds only as long as makeGraph returns a UMLLayoutGraph.
        return (UMLLayoutGraph) getGraph();
    }

}
