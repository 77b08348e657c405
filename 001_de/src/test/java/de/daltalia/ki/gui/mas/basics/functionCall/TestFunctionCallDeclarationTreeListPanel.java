/*
 * Uses the expression editor panel on an empty expression of a given result type and looks at the
 * functions it offers, found as the first JList in its component tree. One test fills an empty
 * Double expression first with a constant and then with a two-argument function picked from that
 * list. The other tests check which function names are offered for Double, Integer, Double
 * iterator and Void results, and the argument type of aggregate.
 */
package de.daltalia.ki.gui.mas.basics.functionCall;

import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.DoubleType;
import de.daltalia.ki.mas.basics.type.GenericIteratorType;
import de.daltalia.ki.mas.basics.type.ISpecificFunctionType;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.VoidType;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JList;
import javax.swing.ListModel;

import junit.framework.TestCase;

/**
 * The expression editor: a constant and a function call put into an empty expression.
 */
public class TestFunctionCallDeclarationTreeListPanel extends TestCase {

	/**
	 * Starts from an expression of result type Double that has no parts yet.
	 */
	public void testFillEmptyExpressionWithConstantThenFunction() {
		FunctionCallDeclarationTreeListPanel panel = new FunctionCallDeclarationTreeListPanel();
		IFunctionCallDeclaration call = FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(DoubleType.getInstance());
		panel.setFunctionCallDeclaration(call);

		// In the empty expression the selected part is the whole expression, so the constant turns
		// it into an atomic part holding 2.5.
		panel.setConstantForSelectedPart(Double.valueOf(2.5));
		assertEquals(Double.valueOf(2.5),
				((IAtomicFunctionCallInternDeclaration) call.getFunctionCallInternDeclaration()).getArgumentDeclaration().getObject());

		// the list offers only functions giving a value that fits a Double; take one with two arguments
		JList functionList = findList(panel);
		ListModel functions = functionList.getModel();
		ISpecificFunctionDeclaration function = null;
		// Stops at the first candidate with two inputs; every candidate seen up to that point is
		// checked against Double.
		for (int i = 0; i < functions.getSize() && function == null; i++) {
			ISpecificFunctionDeclaration candidate = (ISpecificFunctionDeclaration) functions.getElementAt(i);
			assertTrue(DoubleType.getInstance().isMoreSpecific(candidate.getSpecificOutputType()));
			if (candidate.getSpecificInputTypeCount() == 2) {
				function = candidate;
			}
		}
		assertNotNull(function);
		functionList.setSelectedValue(function, false);
		// Replaces the part that held the constant with a call of the chosen function.
		panel.replaceSelectedPart();

		// The root is now a composed call of that function, with one child for each of its 2
		// arguments.
		IComposedFunctionCallInternDeclaration root = (IComposedFunctionCallInternDeclaration) call.getFunctionCallInternDeclaration();
		assertSame(function, root.getSpecificFunctionDeclaration());
		assertEquals(2, root.getChildCount());
		assertTrue(root.getChild(1) instanceof IAtomicFunctionCallInternDeclaration);
	}

	/**
	 * aggregate is offered for a Double; its first argument is a function of two Doubles.
	 */
	public void testListOffersAggregateWithFunctionArgument() {
		FunctionCallDeclarationTreeListPanel panel = new FunctionCallDeclarationTreeListPanel();
		panel.setFunctionCallDeclaration(FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(DoubleType.getInstance()));
		ListModel functions = findList(panel).getModel();
		ISpecificFunctionDeclaration aggregate = null;
		// Keeps the last entry named aggregate; the instanceof check skips any entry that is not a
		// function declaration.
		for (int i = 0; i < functions.getSize(); i++) {
			if (functions.getElementAt(i) instanceof ISpecificFunctionDeclaration
					&& "aggregate".equals(((ISpecificFunctionDeclaration) functions.getElementAt(i)).getName())) {
				aggregate = (ISpecificFunctionDeclaration) functions.getElementAt(i);
			}
		}
		assertNotNull(aggregate);
		// Its first input is a function type in its own right: two inputs and a Double output.
		ISpecificFunctionType argumentType = (ISpecificFunctionType) aggregate.getSpecificInputTypeAt(0);
		assertSame(DoubleType.getInstance(), argumentType.getSpecificOutputType());
		assertEquals(2, argumentType.getSpecificInputTypeCount());
	}

	/**
	 * Each list function is offered for the types it gives, Integer functions for a Double part,
	 * Double functions not for an Integer part.
	 */
	public void testListOffersFunctionsForTheTypesTheyGive() {
		// Names are compared as exact strings, so case matters, e.g. GetFirst and not getFirst.
		List forDouble = offeredNames(DoubleType.getInstance());
		assertTrue(forDouble.containsAll(Arrays.asList(new String[] { "count", "GetFirst", "GetNth", "Sum", "floor", "RandomInt" })));
		List forInteger = offeredNames(IntegerType.getInstance());
		assertTrue(forInteger.contains("count"));
		// Integer parts are offered count but none of Sum, isEmpty or Select.
		assertFalse(forInteger.contains("Sum") || forInteger.contains("isEmpty") || forInteger.contains("Select"));
		// An iterator of Double is offered the iterator functions but neither count nor Push; Push
		// does appear for Void.
		List forIterator = offeredNames(GenericIteratorType.getInstance().createSpecificIteratorType(DoubleType.getInstance()));
		assertTrue(forIterator.containsAll(Arrays.asList(new String[] { "Select", "map", "Concatenate", "union", "CreateIterator" })));
		assertFalse(forIterator.contains("count") || forIterator.contains("Push"));
		assertTrue(offeredNames(VoidType.getInstance()).contains("Push"));
	}

	/**
	 * Builds a new panel for an empty expression of the type and collects the names of all offered
	 * functions in list order.
	 */
	private static List offeredNames(ISpecificType type) {
		FunctionCallDeclarationTreeListPanel panel = new FunctionCallDeclarationTreeListPanel();
		panel.setFunctionCallDeclaration(FunctionCallDeclarationFactory.getInstance().createFunctionCallDeclaration(type));
		ListModel functions = findList(panel).getModel();
		List names = new ArrayList();
		for (int i = 0; i < functions.getSize(); i++) {
			names.add(((ISpecificFunctionDeclaration) functions.getElementAt(i)).getName());
		}
		return names;
	}

	/**
	 * Depth-first search that returns the first JList found, or null when there is none.
	 */
	private static JList findList(Container container) {
		Component[] components = container.getComponents();
		for (int i = 0; i < components.length; i++) {
			if (components[i] instanceof JList) {
				return (JList) components[i];
			}
			if (components[i] instanceof Container) {
				JList list = findList((Container) components[i]);
				if (list != null) {
					return list;
				}
			}
		}
		return null;
	}
}
