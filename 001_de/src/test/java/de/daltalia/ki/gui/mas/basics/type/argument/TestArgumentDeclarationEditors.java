/*
 * Swing tests of the editors for integer, function and feature class constant arguments. Each test
 * creates an editor and passes it a parameter built by parameter() from an argument declaration
 * and the GUI model of the main desktop frame. It then checks what the editor shows or writes back
 * into the argument. setUp creates a frame before every test and tearDown disposes it, so
 * parameter() only works between the two. find searches an editor's component tree to reach the
 * field the editor builds.
 */
package de.daltalia.ki.gui.mas.basics.type.argument;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.gui.mas.basics.functionCall.FunctionCallDeclarationTreeListPanel;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.bound.BoundJIntegerTextField;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.ISpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.FeatureClassDeclarationType;
import de.daltalia.ki.mas.basics.type.GenericFunctionType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import java.awt.Component;
import java.awt.Container;

import junit.framework.TestCase;

/**
 * The editors of integer, function and feature class constants, as the expression editor uses
 * them.
 */
public class TestArgumentDeclarationEditors extends TestCase {

	private MainDesktopFrame _frame;

	protected void setUp() {
		_frame = new MainDesktopFrame();
	}

	protected void tearDown() {
		_frame.dispose();
	}

	/**
	 * Each call makes a new function call panel bound to the frame's GUI declaration. The returned
	 * parameter answers with that frame's declaration, the given argument and that panel.
	 */
	private IArgumentDeclarationEditorParameter parameter(final IArgumentDeclaration argumentDeclaration) {
		final FunctionCallDeclarationTreeListPanel functionCallPanel = new FunctionCallDeclarationTreeListPanel();
		functionCallPanel.setGUISeSAmDeclaration(_frame.getGUISeSAmDeclaration());
		return new IArgumentDeclarationEditorParameter() {
			public IGUISeSAmDeclaration getGUISeSAmDeclaration() {
				return _frame.getGUISeSAmDeclaration();
			}

			public IArgumentDeclaration getArgumentDeclaration() {
				return argumentDeclaration;
			}

			public FunctionCallDeclarationTreeListPanel getFunctionCallDeclarationTreeListPanel() {
				return functionCallPanel;
			}
		};
	}

	/**
	 * The binding works both ways: the field first shows the argument's 5, and typing 7 into the
	 * field stores Integer 7 in the argument.
	 */
	public void testIntegerEditorSetsValue() {
		IntegerArgumentDeclarationEditor editor = new IntegerArgumentDeclarationEditor();
		editor.setArgumentDeclarationEditorParameter(parameter(
				ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(IntegerType.getInstance(), Integer.valueOf(5))));
		BoundJIntegerTextField field = (BoundJIntegerTextField) find(editor, BoundJIntegerTextField.class);
		assertEquals(5, field.getIntegerValue());
		field.setIntegerValue(7);
		// getObject returns Object, so the expected value is boxed for equals.
		assertEquals(Integer.valueOf(7), editor.getArgumentDeclaration().getObject());
	}

	/**
	 * A function type is built from two types; the editor fills the argument with a function whose
	 * bindings hold one argument declaration. The argument keeps the very type instance it was
	 * created with.
	 */
	public void testFunctionEditorNamesParametersOfSignature() {
		FunctionArgumentDeclarationEditor editor = new FunctionArgumentDeclarationEditor();
		ISpecificType functionType = GenericFunctionType.getInstance().createSpecificFunctionType(DoubleType.getInstance(),
				IntegerType.getInstance());
		editor.setArgumentDeclarationEditorParameter(parameter(ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(functionType)));
		ISpecificFunctionDeclarationWithArgDeclBinds function = (ISpecificFunctionDeclarationWithArgDeclBinds) editor.getArgumentDeclaration()
				.getObject();
		assertEquals(1, function.getFunctionArgumentDeclarationList().size());
		assertSame(functionType, editor.getArgumentDeclaration().getSpecificType());
	}

	/**
	 * Two user feature classes are added, and only the second gets a variable. A new argument
	 * without an object must be offered only that one and must pick it.
	 */
	public void testFeatureClassEditorOffersClassesWithVariables() throws Exception {
		IMutableListModelAndFactory features = _frame.getGUISeSAmDeclaration().getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration()
				.getUserFeatureClassDeclarationListAndFactory();
		IUserFeatureClassDeclaration empty = (IUserFeatureClassDeclaration) features.getObjectFactory().createObject();
		IUserFeatureClassDeclaration withVariable = (IUserFeatureClassDeclaration) features.getObjectFactory().createObject();
		features.getMutableListModel().add(empty);
		features.getMutableListModel().add(withVariable);
		// Only withVariable gets a variable declaration; empty stays without one.
		withVariable.getFeatureVariableClassDeclarationListAndFactory().getDeclarationList().add(
				withVariable.getFeatureVariableClassDeclarationListAndFactory().createDeclaration());

		FeatureClassDeclarationArgumentDeclarationEditor editor = new FeatureClassDeclarationArgumentDeclarationEditor();
		editor.setArgumentDeclarationEditorParameter(parameter(
				ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(FeatureClassDeclarationType.getInstance())));
		// A size of 1 shows that the feature class without variables is left out of the choices.
		assertEquals(1, editor.getDeclarationListModel().size());
		assertSame(withVariable, editor.getArgumentDeclaration().getObject());

		// an existing argument keeps its feature class, though another one comes first
		IUserFeatureClassDeclaration second = (IUserFeatureClassDeclaration) features.getObjectFactory().createObject();
		features.getMutableListModel().add(second);
		second.getFeatureVariableClassDeclarationListAndFactory().getDeclarationList().add(
				second.getFeatureVariableClassDeclarationListAndFactory().createDeclaration());
		// A new editor gets an argument that already names second. withVariable comes earlier in
		// the list and would be the default pick, so the assertion shows the existing choice is
		// kept.
		editor = new FeatureClassDeclarationArgumentDeclarationEditor();
		editor.setArgumentDeclarationEditorParameter(parameter(
				ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(FeatureClassDeclarationType.getInstance(), second)));
		assertSame(second, editor.getArgumentDeclaration().getObject());
	}

	/**
	 * Depth-first search: a component is tested before its children, and the first match wins. The
	 * container passed in is never tested itself, and null comes back when nothing matches.
	 * Example: editor → panel → field; the panel is no field, so the search enters it and returns
	 * the field.
	 */
	private static Component find(Container container, Class type) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (type.isInstance(components[i])) {
				return components[i];
			}
			if (components[i] instanceof Container) {
				Component child = find((Container) components[i], type);
				if (child != null) {
					return child;
				}
			}
		}
		return null;
	}
}
