package de.daltalia.ki.gui.mas.model;

import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanel;
import de.daltalia.ki.gui.mas.util.declaration.IDeclarationPanelFactory;
import de.daltalia.ki.gui.util.JDisposeablePanel;
import de.daltalia.ki.gui.util.actions.AbstractBoundAction;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;

import java.awt.Container;

import javax.swing.Icon;

/**
 * Offers the Properties action of the declarations that have an editor panel: it opens the panel
 * of the declaration's kind (variable classes, object instances, user types, rules, reasoning
 * engines, the map of a situation, the action of an experiment). The kinds and panels are named as strings so that the editor does not need them all
 * to start.
 */
public class DeclarationPanelAndActionFactory extends AbstractDeclarationPanelAndActionFactory {

	/** Pairs of declaration interface and panel class; the first matching pair is used. */
	private static final String[][] PANELS = {
		{ "de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration",
			"de.daltalia.ki.gui.mas.entity.variableclass.VariableClassDeclarationPanel" },
		{ "de.daltalia.ki.mas.entity.object.IObjectInstanceDeclaration",
			"de.daltalia.ki.gui.mas.entity.object.ObjectInstanceDeclarationPanel" },
		{ "de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration",
			"de.daltalia.ki.gui.mas.basics.type.user.ComposedTypeDeclarationPanel" },
		{ "de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration",
			"de.daltalia.ki.gui.mas.behaviour.rule.ActivityRuleDeclaratonSettingsPanel" },
		{ "de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration",
			"de.daltalia.ki.gui.mas.behaviour.reasoning.ActivityReasoningEngineDeclarationPanel" },
		{ "de.daltalia.ki.mas.sim.situation.ISituationDeclaration",
			"de.daltalia.ki.gui.mas.basics.feature.spatial.SituationSpatialMapPanel" },
		{ "de.daltalia.ki.mas.sim.experiment.IExperimentDeclaration",
			"de.daltalia.ki.gui.mas.sim.experiment.ExperimentDeclarationPanel" },
	};

	/**
	 * Builds the panels of one panel class; a panel class with a constructor taking the GUI
	 * declaration is built with it.
	 */
	private class NamedPanelFactory implements IDeclarationPanelFactory {

		private final Class _panelClass;

		NamedPanelFactory(Class panelClass) {
			_panelClass = panelClass;
		}

		/**
		 * The declaration is not used here: each call builds a new panel of this factory's panel
		 * class.
		 */
		public IDeclarationPanel createDeclarationPanel(IDeclaration declaration) {
			try {
				try {
					// The constructor taking the GUI declaration is tried first. The one without
					// arguments is used only when that constructor does not exist, and such a
					// panel gets no context.
					return (IDeclarationPanel) _panelClass.getConstructor(new Class[] { IGUISeSAmDeclaration.class })
							.newInstance(new Object[] { getGUISeSAmDeclaration() });
				} catch (NoSuchMethodException e) {
					return (IDeclarationPanel) _panelClass.newInstance();
				}
			} catch (Exception e) {
				throw new IllegalStateException("Cannot create " + _panelClass.getName(), e);
			}
		}

		public String getDeclarationTitle(IDeclaration declaration) {
			return declaration.getName();
		}

		public Icon getIcon(IDeclaration declaration) {
			return null;
		}

		public boolean getCanProducePanels(Container parent, Object anObject) {
			// Any declaration is accepted, because this factory is only made for declarations
			// whose kind has a panel class.
			return anObject instanceof IDeclaration;
		}

		public JDisposeablePanel createObjectPanel(Object object) {
			return null;
		}

		public String getObjectTitle(Object object) {
			return null;
		}
	}

	public DeclarationPanelAndActionFactory(IGUISeSAmDeclaration guiSeSAmDeclaration) {
		super(guiSeSAmDeclaration);
	}

	protected boolean getCanProduceDeclarationActions(Container parent, IDeclaration declaration) {
		// The action is offered only when both the interface and the panel class of the kind load.
		return getPanelClass(getEditedDeclaration(declaration)) != null;
	}

	/**
	 * The variable of an object class body is edited as its variable class.
	 */
	private static IDeclaration getEditedDeclaration(IDeclaration declaration) {
		// A body variable is looked up as its variable class, so the variable-class panel edits
		// it.
		if (declaration instanceof IBodyVariableClassDeclaration) {
			return ((IBodyVariableClassDeclaration) declaration).getVariableClassDeclaration();
		}
		return declaration;
	}

	protected AbstractBoundAction getPropertyDeclarationAction(Container parent, IDeclaration declaration) {
		return super.getPropertyDeclarationAction(parent, getEditedDeclaration(declaration));
	}

	public IDeclarationPanelFactory getDeclarationPanelFactory(Container parent, IDeclaration declaration) {
		Class panelClass = getPanelClass(getEditedDeclaration(declaration));
		// Each call returns a new factory.
		return panelClass == null ? null : new NamedPanelFactory(panelClass);
	}

	/**
	 * @return the panel class of the declaration's kind, or null if the kind has no panel or it is
	 *         not on the class path
	 */
	private static Class getPanelClass(IDeclaration declaration) {
		// The order of PANELS decides for a declaration that implements several of the interfaces.
		for (int i = 0; i < PANELS.length; i++) {
			try {
				// The interface is loaded without initialization, only for the instance test. The
				// panel class is initialized, since it will be instantiated.
				ClassLoader loader = DeclarationPanelAndActionFactory.class.getClassLoader();
				if (Class.forName(PANELS[i][0], false, loader).isInstance(declaration)) {
					return Class.forName(PANELS[i][1], true, loader);
				}
			} catch (ClassNotFoundException e) {
				// this kind is not in the build
			}
		}
		return null;
	}
}
