/*
 * Adds three user functions to the model of a new editor, makes one of them a call of another, and
 * runs the search action for the called function from the tree panel. The search should open a
 * single internal frame whose declaration list holds only the caller. The third function calls
 * nothing and is there to show that unrelated functions are left out. The frame is disposed in
 * finally.
 */
package de.daltalia.ki.gui.mas.basics.search;

import de.daltalia.ki.gui.mas.application.MainDesktopFrame;
import de.daltalia.ki.gui.mas.util.declaration.DeclarationListPanel;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.util.list.IMutableListModelAndFactory;

import javax.swing.JInternalFrame;

import junit.framework.TestCase;

/**
 * Searching the references of a user function from the editor.
 */
public class TestSearchDeclarationPanelAction extends TestCase {

	public void testCallingFunctionIsListed() throws Exception {
		MainDesktopFrame frame = new MainDesktopFrame();
		try {
			IMutableListModelAndFactory functions = frame.getGUISeSAmDeclaration().getSeSAmModelDeclaration()
					.getSeSAmModelBasicsDeclaration().getUserFunctionDeclarationListAndFactory();
			// Created through the list's object factory, then added to the list in separate steps.
			IUserFunctionDeclaration called = (IUserFunctionDeclaration) functions.getObjectFactory().createObject();
			IUserFunctionDeclaration caller = (IUserFunctionDeclaration) functions.getObjectFactory().createObject();
			IUserFunctionDeclaration other = (IUserFunctionDeclaration) functions.getObjectFactory().createObject();
			functions.getMutableListModel().add(called);
			functions.getMutableListModel().add(caller);
			functions.getMutableListModel().add(other);
			// The whole expression of caller becomes a composed call of called.
			caller.getFunctionCallDeclaration().setFunctionCallInternDeclaration(
					FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(null, called));
			// Reloads the tree model after the edits made directly on the lists.
			frame.getGUISeSAmDeclaration().getSeSAmDeclarationTreeModel().reload();

			new SearchDeclarationPanelAction(frame.getTreePanel(), called, frame.getGUISeSAmDeclaration()).doit();
			JInternalFrame[] frames = frame.getDesktopPane().getAllFrames();
			assertEquals(1, frames.length);
			DeclarationListPanel references = (DeclarationListPanel) frames[0].getContentPane();
			assertEquals(1, references.getDeclarationListModel().size());
			assertSame(caller, references.getDeclarationListModel().get(0));
		} finally {
			frame.dispose();
		}
	}
}
