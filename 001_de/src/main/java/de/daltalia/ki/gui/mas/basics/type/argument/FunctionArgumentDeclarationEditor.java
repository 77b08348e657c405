/*
 * Hosts a lazily created function-declaration panel in which the user builds a function value for
 * a function-typed argument. setArgumentDeclarationEditorParameter copies the filter, type list,
 * expert settings and outer argument list from the caller's function call tree panel into the
 * inner panel. It then sets the specific type, which puts a fresh declaration with one generated
 * parameter per input type into the panel. If the incoming argument already holds a function
 * object, that object replaces the fresh declaration. getArgumentDeclaration wraps whatever
 * declaration the inner panel holds, together with the stored type, and dispose forwards to the
 * inner panel before the superclass.
 */
package de.daltalia.ki.gui.mas.basics.type.argument;

import de.daltalia.ki.gui.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBindsPanel;
import de.daltalia.ki.gui.mas.basics.functionCall.FunctionCallDeclarationTreeListPanel;
import de.daltalia.ki.gui.mas.basics.functionCall.IExpertFilterFunctionDeclarationListAble;
import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.FunctionArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.functionArgument.ISpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.basics.functionArgument.SpecificFunctionDeclarationWithArgDeclBindsFactory;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.SpecificFunctionType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

import java.util.HashMap;
import java.util.Iterator;

import javax.swing.BoxLayout;

public class FunctionArgumentDeclarationEditor extends JPanelWithGUISeSAmDeclaration implements IArgumentDeclarationEditor {

  /**
   * Casts the type to SpecificFunctionType, so any other type fails with a ClassCastException.
   * Parameters are named by position, with i advanced in the loop update: inputs (Integer,
   * Boolean) give Parameter1 of Integer and Parameter2 of Boolean. A type with no inputs yields an
   * empty argument list and only the output type.
   */
  protected static ISpecificFunctionDeclarationWithArgDeclBinds createSpecificFunctionDeclarationWithArgDeclBinds(ISpecificType specificType) {
      ISpecificFunctionDeclarationWithArgDeclBinds specificFunctionDeclarationWithArgDeclBinds = SpecificFunctionDeclarationWithArgDeclBindsFactory.createSpecificFunctionDeclarationWithArgDeclBinds();
      int i = 1;
      SpecificFunctionType specificFunctionType = (SpecificFunctionType)specificType;
      for (Iterator it = specificFunctionType.getSpecificInputTypes(); it.hasNext(); ++i) {
          specificFunctionDeclarationWithArgDeclBinds.getFunctionArgumentDeclarationList().add(
              FunctionArgumentDeclarationFactory.getInstance().createArgumentDeclaration("Parameter" + i, (ISpecificType)it.next()));
      }
      specificFunctionDeclarationWithArgDeclBinds.setSpecificOutputType(specificFunctionType.getSpecificOutputType());
      return specificFunctionDeclarationWithArgDeclBinds;
  }

  /**
   * Created on first use by its getter; other code reaches it only through that getter.
   */
  private SpecificFunctionDeclarationWithArgDeclBindsPanel _argDeclBindsPanel = null;
  /**
   * Stays null until setSpecificType is called with a different type.
   */
  private ISpecificType _specificType = null;

  public FunctionArgumentDeclarationEditor() {
    super();
    initialize();
  }
  /**
   * dispose override
   */
  public void dispose() {
  	// The inner panel is disposed before the superclass disposal runs.
  	getSpecificFunctionDeclarationWithArgDeclBindsPanel().dispose();
  	super.dispose();
  }
  /**
   * @return an argument declaration for the edited function, or null if there is none
   */
  public IArgumentDeclaration getArgumentDeclaration() {
      ISpecificFunctionDeclarationWithArgDeclBinds specificFunctionDeclarationWithArgDeclBinds = getSpecificFunctionDeclarationWithArgDeclBinds();
      // Null when the inner panel holds no declaration.
      if (specificFunctionDeclarationWithArgDeclBinds == null) {
          return null;
      }
      return ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(getSpecificType(), specificFunctionDeclarationWithArgDeclBinds);
  }

  private ISpecificFunctionDeclarationWithArgDeclBinds getSpecificFunctionDeclarationWithArgDeclBinds() {
      return (ISpecificFunctionDeclarationWithArgDeclBinds)getSpecificFunctionDeclarationWithArgDeclBindsPanel().getDeclaration();
  }
  /**
   * Return the SpecificFunctionDeclarationWithArgDeclBindsPanel property value.
   *
   */
  private SpecificFunctionDeclarationWithArgDeclBindsPanel getSpecificFunctionDeclarationWithArgDeclBindsPanel() {
      // Created once, named and given setSignatureConstant(true); later calls return the same
      // instance.
      if (_argDeclBindsPanel == null) {
          _argDeclBindsPanel = new SpecificFunctionDeclarationWithArgDeclBindsPanel();
          _argDeclBindsPanel.setName("SpecificFunctionDeclarationWithArgDeclBindsPanel1");
          _argDeclBindsPanel.setSignatureConstant(true);
      }
      return _argDeclBindsPanel;
  }

  private ISpecificType getSpecificType() {
      return _specificType;
  }

  public String getTitle() {
      return "Create Function";
  }
  /**
   * Sets the layout and adds the declaration panel
   */
  private void initialize() {
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
      // The panel's name is passed as its layout constraint.
      add(getSpecificFunctionDeclarationWithArgDeclBindsPanel(), getSpecificFunctionDeclarationWithArgDeclBindsPanel().getName());
  }

  public boolean inModalPanel() {
      return false;
  }

  public void setArgumentDeclarationEditorParameter(IArgumentDeclarationEditorParameter argumentDeclarationEditorParameter) {
  	setGUISeSAmDeclaration(argumentDeclarationEditorParameter.getGUISeSAmDeclaration());
  	FunctionCallDeclarationTreeListPanel functionCallDeclarationTreeListPanel = argumentDeclarationEditorParameter.getFunctionCallDeclarationTreeListPanel();
      // The inner panel receives the result of copy(new HashMap()) instead of the caller's filter
      // object, while the object class declaration is taken from the original.
      IExpertFilterFunctionDeclarationListAble oldExpertFilterFunctionDeclarationListAble = functionCallDeclarationTreeListPanel.getExpertFilterFunctionDeclarationListAble();
      getSpecificFunctionDeclarationWithArgDeclBindsPanel().setObjectClassDeclaration(oldExpertFilterFunctionDeclarationListAble.getObjectClassDeclaration());
      getSpecificFunctionDeclarationWithArgDeclBindsPanel().setExpertFilterFunctionDeclarationListAble((IExpertFilterFunctionDeclarationListAble)oldExpertFilterFunctionDeclarationListAble.copy(new HashMap()));
      getSpecificFunctionDeclarationWithArgDeclBindsPanel().setTypeList(functionCallDeclarationTreeListPanel.getTypeList());
      getSpecificFunctionDeclarationWithArgDeclBindsPanel().setFilterExpertSettings(functionCallDeclarationTreeListPanel.isFilterExpertSettings());
      getSpecificFunctionDeclarationWithArgDeclBindsPanel().setOuterFunctionArgumentDeclarationList(functionCallDeclarationTreeListPanel.getAllFunctionArgumentDeclarationList());
      IArgumentDeclaration argumentDeclaration = argumentDeclarationEditorParameter.getArgumentDeclaration();
      // Sets the type after the panel settings; a new type replaces the edited declaration with a
      // fresh one of that signature, and the same instance as before keeps the current
      // declaration.
      setSpecificType(argumentDeclaration.getSpecificType());
      // An existing function object overrides the fresh declaration; it is cast to the concrete
      // class, so other implementations of the interface fail here.
      if (argumentDeclaration.getObject() != null) {
          setSpecificFunctionDeclarationWithArgDeclBindsIntern((SpecificFunctionDeclarationWithArgDeclBinds)argumentDeclaration.getObject());
      }
  }

  public void setGUISeSAmDeclaration(IGUISeSAmDeclaration guiSeSAmDeclaration) {
      // The inner panel is updated before the superclass stores the declaration.
      getSpecificFunctionDeclarationWithArgDeclBindsPanel().setGUISeSAmDeclaration(guiSeSAmDeclaration);
      super.setGUISeSAmDeclaration(guiSeSAmDeclaration);
  }

  private void setSpecificFunctionDeclarationWithArgDeclBindsIntern(ISpecificFunctionDeclarationWithArgDeclBinds newValue) {
      // Compares by identity, so passing the instance already shown leaves the panel untouched.
      if (getSpecificFunctionDeclarationWithArgDeclBinds() != newValue) {
          getSpecificFunctionDeclarationWithArgDeclBindsPanel().setDeclaration(newValue);
      }
  }
  /**
   * Sets the function type and replaces the edited declaration with a fresh one of that signature
   */
  protected void setSpecificType(ISpecificType newSpecificType) {
      // The identity check means passing the current type again keeps the edited declaration
      // instead of resetting it.
      if (getSpecificType() != newSpecificType) {
          _specificType = newSpecificType;
          setSpecificFunctionDeclarationWithArgDeclBindsIntern(createSpecificFunctionDeclarationWithArgDeclBinds(newSpecificType));
      }
  }
}
