/*
 * Chooses the label, tooltip and icon for each node of a Swing tree of model declarations. When
 * the class loads, initialize() fills one shared static list with pairs of a declaration type and
 * a renderer object. getTreeCellRendererComponent first sets a default label from the node's name,
 * plus a documentation tooltip and a blue foreground for flagged declarations. It then passes that
 * text to applySeSAmTreeCellRenderer, which looks through the pairs in order. The first renderer
 * whose type matches the node's user object gets to rewrite the label, the tooltip and the icon.
 */
package de.daltalia.ki.gui.mas.model.tree;

import de.daltalia.ki.gui.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBindsCellRendererAdapter;
import de.daltalia.ki.gui.mas.basics.functionUser.UserFunctionDeclarationCellRendererAdapter;
import de.daltalia.ki.gui.mas.basics.type.user.UserTypeDeclarationCellRendererAdapter;
import de.daltalia.ki.gui.mas.entity.objectclass.ActivityAgentClassDeclarationListPanel;
import de.daltalia.ki.gui.mas.entity.objectclass.ObjectClassDeclarationCellRendererAdapter;
import de.daltalia.ki.gui.mas.entity.variableclass.BodyVariableClassDeclarationCellRendererAdapter;
import de.daltalia.ki.gui.mas.entity.variableclass.VariableClassDeclarationCellRendererAdapter;
import de.daltalia.ki.gui.mas.sim.experiment.ExperimentListPanelHelper;
import de.daltalia.ki.gui.util.NamedCellRendererAdapter;
import de.daltalia.ki.gui.util.NamedTreeCellRenderer;
import de.daltalia.ki.gui.util.SwingMoreUtilities;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphTransitionEdgeDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.sim.experiment.IExperiment;
import de.daltalia.ki.mas.sim.situation.ISituation;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.name.IDocumentable;
import de.daltalia.ki.util.name.INamed;
import de.daltalia.ki.util.tree.IObjectTreeNode;

import java.awt.Color;
import java.awt.Component;
import java.util.Iterator;
import java.util.LinkedList;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.TreeNode;

import junit.framework.Assert;

/**
 * Every instance shares the one static table built in initialize(), so a renderer added there
 * changes how matching nodes look in every tree that uses this class.
 */
public class SeSAmDeclarationTreeCellRenderer extends NamedTreeCellRenderer {

	public static final ImageIcon WORLD_CLASS_LIST_ICON =
    	SwingMoreUtilities.createImageIcon("others/sesam-worlds.gif");
	public static final ImageIcon RESSOURCES_CLASS_LIST_ICON =
    	SwingMoreUtilities.createImageIcon("others/sesam-resources.gif");
	public static final ImageIcon ANALYSIS_ICON =
    	SwingMoreUtilities.createImageIcon("others/sesam-analysis.gif");
	public static final ImageIcon SITUATION_ICON =
    	SwingMoreUtilities.createImageIcon("others/sesam-situation-class-icon.gif");

	public static final ImageIcon FEATURE_CLASS_LIST_ICON = 
		SwingMoreUtilities.createImageIcon("others/feature.gif");	
	
	public static final ImageIcon AGENT_CLASS_ICON = SwingMoreUtilities.createImageIcon("others/User.gif");
	
	
	
	/**
	 * This field must stay above the static block: static initializers run in source order, so
	 * moving it below would leave it null when initialize() calls add(). The entries alternate
	 * between a Class and its renderer, so the list always holds an even number of elements.
	 */
	private static final LinkedList _classList = new LinkedList();	
	static {
		initialize();
	}

	/**
	 * The order of the add() calls decides which renderer wins, because lookup stops at the first
	 * type that matches. A type that extends another registered type must therefore be added
	 * before it, or its own renderer is never reached.
	 */
	private static void initialize() {	
		// Each registration uses the same pattern: the cached Class field is null on the first
		// run, so the type is loaded by name and stored, and later calls reuse the stored value.
		add(bodyVariableClassDeclarationClass == null 
        		? bodyVariableClassDeclarationClass = classForName("de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration")
        		: bodyVariableClassDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
		        
				// Walks up the tree until it finds the nearest node whose user object is an object
				// class declaration. It returns null once it passes the root, for example when the
				// node has no object class ancestor. Every ancestor must be an IObjectTreeNode, or
				// the cast on the next line throws a ClassCastException.
				private IObjectClassDeclaration getObjectClassDeclaration(TreeNode node) {
		        	IObjectTreeNode treeNode = (IObjectTreeNode)node;
		            if(treeNode == null)
		                return null;
		            if(treeNode.getUserObject() instanceof IObjectClassDeclaration)
		                return (IObjectClassDeclaration)treeNode.getUserObject();
		            else
		            	return getObjectClassDeclaration((TreeNode)treeNode.getParent());
		        }
		            
		        // The label depends on both the body variable and the object class found higher in
		        // the tree, so the same body variable can read differently under different
		        // parents.
		        public String getText(IObjectTreeNode treeNode, String text) {
		        	return BodyVariableClassDeclarationCellRendererAdapter.getBodyVariableClassDeclarationText(
		                    (IBodyVariableClassDeclaration)treeNode.getUserObject(), getObjectClassDeclaration(treeNode));
		        }
		            
		        public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
					return BodyVariableClassDeclarationCellRendererAdapter.getBodyVariableClassDeclarationToolTipText(
		            		(IBodyVariableClassDeclaration)treeNode.getUserObject(), getObjectClassDeclaration(treeNode));
		        }
		            
		        // The icon comes from the underlying variable class declaration: external
		        // variables get the public icon and all others get the private icon.
		        public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
		        	Assert.assertTrue("getIcon expected IVariableClassDeclaration", treeNode.getUserObject() instanceof IBodyVariableClassDeclaration);
					IBodyVariableClassDeclaration declaration = (IBodyVariableClassDeclaration)treeNode.getUserObject();
		        	if(declaration.getVariableClassDeclaration().isExternal())
		        		return VariableClassDeclarationCellRendererAdapter.PUBLIC_ICON;
		        	else
		        		return VariableClassDeclarationCellRendererAdapter.PRIVATE_ICON;
		        }
		    }
		);
	    
		add(functionCallInternDeclarationClass == null 
				?  functionCallInternDeclarationClass = classForName("de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration")
				: functionCallInternDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// Atomic calls show their own name. Any other call is cast to the composed form
				// and shows the name of its specific function declaration, so a call that is
				// neither kind fails here with a ClassCastException.
				public String getText(IObjectTreeNode treeNode, String text) {
					IFunctionCallInternDeclaration declaration = (IFunctionCallInternDeclaration)treeNode.getUserObject();
					if(declaration instanceof IAtomicFunctionCallInternDeclaration)
	                    return ((IAtomicFunctionCallInternDeclaration)declaration).getName();
					else
	                    return ((IComposedFunctionCallInternDeclaration)declaration).getSpecificFunctionDeclaration().getName();
		        }
		            
		        // Returns the label as the tooltip, which replaces any documentation tooltip set
		        // earlier in getTreeCellRendererComponent.
		        public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
					return text;
		        }
		            
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					return icon;
		        }
		    }
		);
		    
		add(experimentClass == null 
				? experimentClass = classForName("de.daltalia.ki.mas.sim.experiment.IExperiment")
				: experimentClass,
			new AbstractSeSAmTreeNodeRenderer() {
				public String getText(IObjectTreeNode treeNode, String text) {
			    	return text;
			    }
				// Adds simulation progress only when the experiment has a current simulation with
				// a situation. For example, a tooltip of "Exp1", 250 ticks and 12 objects gives
				// "Exp1 [ticks: 250; count: 12]". A situation without a world reports a count of
				// 0.
				public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
					IExperiment experiment = ((IExperiment)treeNode.getUserObject());
					if(experiment.getCurrentSimulation() != null && experiment.getCurrentSimulation().getSituation() != null) {
						ISituation situation = experiment.getCurrentSimulation().getSituation();
						int objectCount = situation.getWorld() != null
								? situation.getWorld().getObjectCount(false, false)
								: 0;
						return toolTipText + " [ticks: " + situation.getTimeDurationInTicks() + "; count: " + objectCount + "]";
					} else {
						return toolTipText;
					}
			    }
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					// The type check runs only when ASSERTION_ON is set. The cast on the return
					// line throws a ClassCastException in any case if the user object is not an
					// experiment.
					if(Assert.ASSERTION_ON) {
			        	Assert.assertTrue("getIcon expected IExperiment", treeNode.getUserObject() instanceof IExperiment);
			        }
			        return ExperimentListPanelHelper.getMarkerIcon((IExperiment)treeNode.getUserObject());
			    }
			}
		);
	    
		add(variableClassDeclarationClass == null 
				? variableClassDeclarationClass = classForName("de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration")
				: variableClassDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// Label and tooltip both come from the variable class adapter and ignore the
				// incoming text, so the default name and documentation tooltip are replaced
				// completely.
				public String getText(IObjectTreeNode treeNode, String text) {
					return VariableClassDeclarationCellRendererAdapter.getVariableClassDeclarationText(
		              (IVariableClassDeclaration)treeNode.getUserObject());
		        }
		            
				public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
					return VariableClassDeclarationCellRendererAdapter.getVariableClassDeclarationToolTipText(
		                (IVariableClassDeclaration)treeNode.getUserObject());
		        }
		            
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					Assert.assertTrue("getIcon expected IVariableClassDeclaration", treeNode.getUserObject() instanceof IVariableClassDeclaration);
					return VariableClassDeclarationCellRendererAdapter.getMarkerIcon((IVariableClassDeclaration)treeNode.getUserObject());
		        }
		    }
		);
	    
		
		add(userFunctionDeclarationClass == null 
				? userFunctionDeclarationClass = classForName("de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration")
				: userFunctionDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {

				// Builds the label from the declaration together with its argument bindings, so it
				// shows more than the plain function name.
				public String getText(IObjectTreeNode treeNode, String text) 
		        {
					return SpecificFunctionDeclarationWithArgDeclBindsCellRendererAdapter.getSpecificFunctionDeclarationWithArgDeclBindsName(
		                  (IUserFunctionDeclaration)treeNode.getUserObject());
		        }
				
		        // When the documentation is not empty, the tooltip is HTML: the quoted name in
		        // bold, then the quoted documentation as a new paragraph. When it is empty, the
		        // tooltip is just the quoted name.
		        public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
					IUserFunctionDeclaration userFunDeclaration = (IUserFunctionDeclaration)treeNode.getUserObject();
					if (userFunDeclaration.getDocumentation().length() > 0)
		            {
		                return "<html><strong>" + NamedCellRendererAdapter.getQuotedString(text) +
		                       "</strong><P>" + NamedCellRendererAdapter.getQuotedString(userFunDeclaration.getDocumentation());
		            } else
		            {
		                return NamedCellRendererAdapter.getQuotedString(text);
		            }
		        }
		            
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					Assert.assertTrue("getIcon expected IFunctionDeclaration", treeNode.getUserObject() instanceof IUserFunctionDeclaration);
					return UserFunctionDeclarationCellRendererAdapter.getMarkerIcon((IUserFunctionDeclaration)treeNode.getUserObject());
		        }
		    }
	       
		);
	    
		add(userFeatureClassDeclarationClass == null 
				? userFeatureClassDeclarationClass = classForName("de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration")
				: userFeatureClassDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
				
				// IUserFeatureDeclaration
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					// Only the icon is replaced here. Label and tooltip fall through to the
					// pass-through defaults of AbstractSeSAmTreeNodeRenderer.
					Assert.assertTrue("getIcon expected IUserFeatureDeclaration", treeNode.getUserObject() instanceof IUserFeatureClassDeclaration);
					return FEATURE_CLASS_LIST_ICON;
		        }
		    }
		);
	    					
		add(activityGraphTransitionEdgeDeclarationClass == null 
				? activityGraphTransitionEdgeDeclarationClass = classForName("de.daltalia.ki.mas.behaviour.rule.IActivityGraphTransitionEdgeDeclaration")
				: activityGraphTransitionEdgeDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// Formats an edge as its bold name followed by its endpoints. For example, an edge
				// "go" from node "Idle" to node "Work" gives "<strong>go</strong> (Idle -> Work)".
				private String getText(IActivityGraphTransitionEdgeDeclaration activityEdgeDeclaration) {
		            return "<strong>" + activityEdgeDeclaration.getName() + "</strong> (" +
		                   activityEdgeDeclaration.getFromActivityGraphNodeDeclaration().getName() +
		                   " -> " + 
		                   activityEdgeDeclaration.getToActivityGraphNodeDeclaration().getName() + ")";
		        }
		            
				// The "<html>" prefix makes Swing render the bold markup instead of showing the
				// tags as text.
				public String getText(IObjectTreeNode treeNode, String text) {
					return "<html>" + getText((IActivityGraphTransitionEdgeDeclaration)treeNode.getUserObject());
		        }
		            
				// The text passed in is the label already rewritten by getText, because
				// applySeSAmTreeCellRenderer sets the label before it asks for the tooltip. The
				// tooltip therefore starts from the formatted edge, not from the plain name.
				public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
					IActivityGraphTransitionEdgeDeclaration activityEdgeDeclaration = (IActivityGraphTransitionEdgeDeclaration)treeNode.getUserObject();
		            // Default toolTip:
		            String toText = text;
		            // Rule additional
		            if(activityEdgeDeclaration instanceof IActivityGraphRuleDeclaration)
		            {
		                IActivityGraphRuleDeclaration activityRuleDeclaration = (IActivityGraphRuleDeclaration)activityEdgeDeclaration;
		                // For a rule declaration, the name of its condition call is added as an
		                // extra paragraph, but only when the rule is marked to use a short
		                // description.
		                if(activityRuleDeclaration.getUsesShortDescription())
		                    toText = toText + "<P>" +
		                    activityRuleDeclaration.getConditionFunctionCallDeclaration().getName();
		            }
		            
		            if(activityEdgeDeclaration instanceof IDocumentable) {
		            	IDocumentable documentable = (IDocumentable)activityEdgeDeclaration;
			            // Documentation is appended only when it is not null. Unlike the other
			            // renderers, an empty string still adds an empty paragraph.
			            if(documentable.getDocumentation() != null) {
			                toText = toText + "<P>" + documentable.getDocumentation();
			            }
		            }
		            return "<html>" + toText;
		        }
		    }
		);
		
		add(userTypeDeclarationClass == null 
				? userTypeDeclarationClass = classForName("de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration")
				: userTypeDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// The instanceof guard keeps the incoming label for any other object. This
				// renderer is reached only after isInstance matched the user type class, so the
				// object normally passes the guard.
				public String getText(IObjectTreeNode treeNode, String text) 
		        {
		            if(treeNode.getUserObject() instanceof IUserTypeDeclaration)
		            {   
		                return UserTypeDeclarationCellRendererAdapter.getUserTypeDeclarationText(
		                       (IUserTypeDeclaration)treeNode.getUserObject());
		            } else
		            {
		                return text;
		            }
		        }
				
		        // Unlike getText, this method casts without checking. It relies on the lookup
		        // having matched the user object against the registered type.
		        public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
					IUserTypeDeclaration userTypDeclaration = (IUserTypeDeclaration)treeNode.getUserObject();
					if (userTypDeclaration.getDocumentation().length() > 0)
		            {
		                return "<html><strong>" + NamedCellRendererAdapter.getQuotedString(text) +
		                       "</strong><P>" + NamedCellRendererAdapter.getQuotedString(userTypDeclaration.getDocumentation());
		            } else
		            {
		                return NamedCellRendererAdapter.getQuotedString(text);
		            }
		        }
		            
				// Uses the adapter's marker icon for user types and otherwise keeps whichever icon
				// the base renderer chose.
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					if(treeNode.getUserObject() instanceof IUserTypeDeclaration) {
			            return UserTypeDeclarationCellRendererAdapter.getMarkerIcon((IUserTypeDeclaration)treeNode.getUserObject());
			        } else
			        {
			            return icon;
			        }
		        }
		    }
		);
	    
		add(worldClassDeclarationClass == null 
				?  worldClassDeclarationClass = classForName("de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclaration")
				: worldClassDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// IWorldClassDeclaration:
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					// World, resource and activity agent classes each get a fixed icon from the
					// object class adapter, whatever the node's state and whether it is expanded,
					// collapsed or disabled.
					return ObjectClassDeclarationCellRendererAdapter.getWorldIcon();
		        }
		    }
		);
		
		add(ressourceClassDeclarationClass == null 
				?  ressourceClassDeclarationClass = classForName("de.daltalia.ki.mas.entity.objectclass.IRessourceClassDeclaration")
				: ressourceClassDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// IRessourceClassDeclaration:
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					return ObjectClassDeclarationCellRendererAdapter.getRessourceIcon();
		        }
		    }
		);
		
		add(activityAgentClassDeclarationClass == null 
				? activityAgentClassDeclarationClass = classForName("de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration")
				: activityAgentClassDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// IActivityAgentClassDeclaration
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					return ObjectClassDeclarationCellRendererAdapter.getActivityAgentIcon();
		        }
			}
		);
		
		add(worldClassDeclarationListAndFactoryClass == null 
				? worldClassDeclarationListAndFactoryClass = classForName("de.daltalia.ki.mas.entity.objectclass.worldclass.IWorldClassDeclarationListAndFactory")
				: worldClassDeclarationListAndFactoryClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// IWorldClassDeclarationListAndFactory			
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
		        	// The three list-and-factory entries below only swap the icon, so their label
		        	// and tooltip stay as getTreeCellRendererComponent set them.
		        	return WORLD_CLASS_LIST_ICON;
		        }
		    }
		);
	    
		add(agentClassDeclarationListAndFactoryClass == null 
				? agentClassDeclarationListAndFactoryClass = classForName("de.daltalia.ki.mas.entity.objectclass.agentclass.IAgentClassDeclarationListAndFactory")
				: agentClassDeclarationListAndFactoryClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// IAgentClassDeclarationListAndFactory		
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					return ActivityAgentClassDeclarationListPanel.AGENT_CLASS_LIST_ICON;
		        }
		    }
		);
	    
		add(ressourceClassDeclarationListAndFactoryClass == null 
				? ressourceClassDeclarationListAndFactoryClass = classForName("de.daltalia.ki.mas.entity.objectclass.IRessourceClassDeclarationListAndFactory")
				: ressourceClassDeclarationListAndFactoryClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// IRessourceClassDeclarationListAndFactory			
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
		            return RESSOURCES_CLASS_LIST_ICON;
		        }
		    }
		);
	    
		add(analysisDeclarationClass == null
				? analysisDeclarationClass = classForName("de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration")
				: analysisDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
		        
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
		        	return ANALYSIS_ICON;
		        }
		    }
		);
	    
		add(situationDeclarationClass == null
				? situationDeclarationClass = classForName("de.daltalia.ki.mas.sim.situation.ISituationDeclaration")
				: situationDeclarationClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// ISituationDeclaration:
				public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
					return SITUATION_ICON;
		        }
		    }
		);
	    
		add(simulationDeclarationListAndFactoryClass == null
				? simulationDeclarationListAndFactoryClass = classForName("de.daltalia.ki.mas.sim.simulation.SimulationDeclarationListAndFactory")
				: simulationDeclarationListAndFactoryClass,
			new AbstractSeSAmTreeNodeRenderer() {
		        
				// Ignores all three arguments and always shows the same fixed HTML help text for
				// the simulation list node.
				public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
					return 
						"<html>Simulations consist of a situation, one or more <br>" 
						+ "analysis items and finish rules. Tests extend <br>" 
						+ "simulations that invariant rules can be defined.<br>" 
						+ "</html>";
		        }
		    }
		);
	    
		add(experimentDeclarationListAndFactoryClass == null
				? experimentDeclarationListAndFactoryClass = classForName("de.daltalia.ki.mas.sim.experiment.ExperimentDeclarationListAndFactory")
				: experimentDeclarationListAndFactoryClass,
			new AbstractSeSAmTreeNodeRenderer() {
				// Like the simulation list entry, this always shows a fixed HTML help text, here
				// describing experiment scripts with a short example.
				public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
					return 
						"<html>Experiment scripts can create simulations, analyse sensitivity to <br>"
						+ "certain parameters or define complex tests. In addition to the <br>"
						+ "default set of SeSAm primitives the following addional primitives <br>"
						+ "are available:<br>"
						+ "<ul>"
						+ " <li> <code> Void Simulate(Simulation) </code>"
						+ "<li>"
						+ " <code> Simulation CreateSimulation(SimulationDeclaration)</code>"
						+ "</ul>"
						+ "The first action starts a simulation run and the second function<br>"
						+ "creates a simulation run from a simulation declaration. The initial<br>"
						+ "parameters for the szenario can also be defined.<br> "
						+ "<blockquote>"
						+ "ForElements(’[x : Double]<br>"
						+ "Simulate(CreateSimulation(TestWorld [maxEnergy = x]))"
						+ "</blockquote>"
						+ "</html>";
		        }
		    }
		);
	}
	
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) 
    {
        // The base renderer runs first and sets up the component's default state. The rest of this
        // method only adjusts it when the value is an IObjectTreeNode.
        SeSAmDeclarationTreeCellRenderer c = (SeSAmDeclarationTreeCellRenderer)super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if(value instanceof IObjectTreeNode) {
	        IObjectTreeNode treeNode =  (IObjectTreeNode)value;
	        // Named objects show their name. Any other user object is converted through string
	        // concatenation, so a null user object shows the text "null".
	        String text = treeNode.getUserObject() instanceof INamed ? ((INamed)treeNode.getUserObject()).getName() : treeNode.getUserObject() + ""; 
	        
	        if(treeNode.getUserObject() instanceof IDeclaration) {
	        	if (((IDeclaration)treeNode.getUserObject()).hasTODOFlag()) { 
	        		c.setForeground(Color.blue);
	        	}
	        }
	        
	        // The label is set to the plain name before the text variable below may be turned into
	        // the HTML tooltip, so the label itself never carries the documentation.
	        c.setText(text);
	        {
	        	Object object = ((IObjectTreeNode)value).getUserObject();
		        if (object instanceof IDocumentable) {
		        	IDocumentable documentable = (IDocumentable)object;
		            // When documentation is present, the tooltip becomes HTML with the quoted name
		            // in bold and the quoted documentation underneath. Otherwise it stays the
		            // plain name.
		            if (documentable.getDocumentation().length() > 0) {
		                text = "<html><strong>" + NamedCellRendererAdapter.getQuotedString(text) +
		                       "</strong><P>" + NamedCellRendererAdapter.getQuotedString(documentable.getDocumentation());
		            } 	
		        }
		    }
	        c.setToolTipText(text);
	        // The disabled flag comes from the tree as a whole, not from the single node, so every
	        // node's icon is handled as disabled while the tree is disabled.
	        applySeSAmTreeCellRenderer(c, treeNode, !tree.isEnabled(), expanded, leaf);
        }
        return c;
    }
	
	// returns true if a renderer for the user object existed
	private boolean applySeSAmTreeCellRenderer(SeSAmDeclarationTreeCellRenderer c, IObjectTreeNode treeNode, boolean disabled, boolean expanded, boolean leaf) {
	    // Apply custom renderer
	    Object object = treeNode.getUserObject();
	    // Each pass reads two elements, a Class and then its renderer, which is why add() must
	    // always append them together.
	    for(Iterator itClassesIter = _classList.iterator(); itClassesIter.hasNext();) 
	    {
	    	Class clazz = (Class)itClassesIter.next();
	    	ISeSAmTreeNodeRenderer treeNodeRenderer = (ISeSAmTreeNodeRenderer)itClassesIter.next();
	    	// isInstance also matches subtypes, so the first registered supertype of the object
	    	// wins even if a more specific entry comes later in the list.
	    	if(clazz.isInstance(object)){
	    		c.setText(treeNodeRenderer.getText(treeNode, c.getText()));
	    		// The tooltip call receives c.getText() after the previous line has already
	    		// changed it, so renderers see the rewritten label here and not the original name.
	    		c.setToolTipText(treeNodeRenderer.getToolTipText(treeNode, c.getText(), c.getToolTipText()));
	    		// When the tree is disabled only the disabled icon is replaced, and the renderer
	    		// is told so through its last argument. Otherwise only the normal icon is
	    		// replaced.
	    		if(disabled) {
	    			setDisabledIcon(treeNodeRenderer.getIcon(treeNode, c.getDisabledIcon(), expanded, leaf, true));
	    		} else {
	    			setIcon(treeNodeRenderer.getIcon(treeNode, c.getIcon(), expanded, leaf, false));
	    		}
	    		return true;
	    	}
	    }
	    return false;
	}
	

	
	/**
	 * Appends the type and its renderer as one adjacent pair, which keeps the alternating layout
	 * that applySeSAmTreeCellRenderer reads two at a time.
	 */
	private static void add(Class clazz, ISeSAmTreeNodeRenderer treeNodeRenderer) {
		_classList.add(clazz);
		_classList.add(treeNodeRenderer);	
	}
	

	
	
	
	/**
	 * These caches carry no initializers. The values assigned during initialize() therefore stay
	 * in place, even though the declaration comes after the static block.
	 */
	static Class bodyVariableClassDeclarationClass,
	functionCallInternDeclarationClass,
	experimentClass,
	variableClassDeclarationClass,
	
	userFunctionDeclarationClass,
	
	userFeatureClassDeclarationClass,
	
	
	activityGraphTransitionEdgeDeclarationClass,
	userTypeDeclarationClass, 
	worldClassDeclarationClass, 
	ressourceClassDeclarationClass, 
	activityAgentClassDeclarationClass,
	
	worldClassDeclarationListAndFactoryClass,
	agentClassDeclarationListAndFactoryClass,
	ressourceClassDeclarationListAndFactoryClass,
	analysisDeclarationClass,
	situationDeclarationClass,
	simulationDeclarationListAndFactoryClass,
	experimentDeclarationListAndFactoryClass;

	
	// list: [Class, TreeNodeRenderer, Class, TreeNodeRenderer, ...[
	
	
 	public static interface ISeSAmTreeNodeRenderer {
		/**
		 * Each method gets the value the previous stage produced and returns the value to use.
		 * Returning the argument unchanged keeps the default.
		 */
		public String getText(IObjectTreeNode treeNode, String text); 
        
		public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText); 
	    
		/**
		 * The icon argument is the component's current normal or disabled icon, matching the
		 * disabled flag. Returning it unchanged keeps that icon.
		 */
		public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled); 
    }
    
    /**
     * Each method returns its incoming value unchanged, so a subclass overrides only the parts it
     * wants to change.
     */
    public static class AbstractSeSAmTreeNodeRenderer implements ISeSAmTreeNodeRenderer {
		public String getText(IObjectTreeNode treeNode, String text) {
			return text;
		}
		public String getToolTipText(IObjectTreeNode treeNode, String text, String toolTipText) {
			return toolTipText;
		}
		public Icon getIcon(IObjectTreeNode treeNode, Icon icon, boolean expanded, boolean leaf, boolean disabled) {
			return icon;
		}
	}
    
	// loads a class by name, failing with NoClassDefFoundError if it is missing
	static Class classForName(String name) {
		try{
			// These lookups run from the static initializer. A missing type makes the error escape
			// class initialization, and after that the renderer class cannot be used.
			return Class.forName(name);
		}catch(ClassNotFoundException e){
			// Keeps the original ClassNotFoundException as the cause, so the missing type's name
			// is still visible in the stack trace.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
 
}
