/*
 * Lets the user pick one user feature class from the model and returns the pick as an argument
 * declaration of the feature-class-declaration type. setArgumentDeclarationEditorParameter stores
 * the model declaration first, because initializeDeclList reads it. initializeDeclList then
 * rebuilds the list from the model's feature classes that have at least one variable and
 * preselects the first entry. A non-null object in the incoming argument declaration then replaces
 * that preselection. getArgumentDeclaration reads the current selection, so it returns null while
 * the list is empty or nothing is selected.
 */
package de.daltalia.ki.gui.mas.basics.type.argument;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.util.declaration.DeclarationListPanel;
import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.type.FeatureClassDeclarationType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.mas.util.declaration.DefaultDeclarationList;
import de.daltalia.ki.mas.util.declaration.IDeclarationList;

import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Iterator;

import javax.swing.JFrame;

/**
 * this editor is used to set arguments of type FeatureClassDeclaration
 *
 */
public class FeatureClassDeclarationArgumentDeclarationEditor extends DeclarationListPanel  implements IArgumentDeclarationEditor {

  public FeatureClassDeclarationArgumentDeclarationEditor() {
      // Runs the inherited panel setup before initialize, so the name, size and editable flag set
      // there are not overwritten by the superclass constructor.
      super();
      initialize();
  }

  /**
   * @return an argument declaration for the selected feature class, or null if nothing is selected
   */
  public IArgumentDeclaration getArgumentDeclaration() {
      // The selection is read twice, once for the null test and once for the factory call.
      if (getSelectedValue() != null) {
          return ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(FeatureClassDeclarationType.getInstance(), getSelectedValue());
      }
      return null;
  }

  /**
   * gets list of all user feature classes within the GUISeSAm model that have at least one variable
   */
  public static IDeclarationList getFeatureClassDeclarationList(IGUISeSAmDeclaration guiSeSAmDeclaration) {
      // A new list is built on every call, so filtering here leaves the model's own feature class
      // list untouched.
      IDeclarationList newFeatureClassDeclarationList = new DefaultDeclarationList();
      Iterator it = guiSeSAmDeclaration.getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration().getUserFeatureClassDeclarationListAndFactory().getUserFeatureClassDeclarationList().iterator();
      while (it.hasNext()) {
          IUserFeatureClassDeclaration currIFeatureClassDeclaration = (IUserFeatureClassDeclaration)it.next();
          // Classes without variables are left out: with classes A (two variables) and B (none),
          // the result holds only A, in the model's order.
          if (!currIFeatureClassDeclaration.getFeatureVariableClassDeclarationListAndFactory().getVariableClassDeclarationList().isEmpty()) {
              newFeatureClassDeclarationList.add(currIFeatureClassDeclaration);
          }
      }
      return newFeatureClassDeclarationList;
  }

  /**
   * gets window title
   *
   */
  public String getTitle() {
      return "Choice Feature Class";
  }

  private void handleException(java.lang.Throwable exception) {
      System.out.println("--------- UNCAUGHT EXCEPTION ---------");
      exception.printStackTrace(System.out);
  }


  /**
   * initializes this list panel
   */
  private void initialize() {
      try {
          setName("FeatureClassDeclarationArgumentDeclarationEditor");
          setSize(294, 312);
          // Turns editing off in the inherited list panel, so the panel is used only to choose an
          // entry.
          setEditable(false);
      } catch (java.lang.Throwable ivjExc) {
          // A failure during setup is only printed, so the constructor still returns a panel.
          handleException(ivjExc);
      }
  }

  /**
   * fills the list with the model's feature classes and selects the first one
   */
  protected void initializeDeclList() {
      // Without a model declaration, the list model is left as it was.
      if (getGUISeSAmDeclaration() != null) {
          setDeclarationListModel(getFeatureClassDeclarationList(getGUISeSAmDeclaration()));
          // An empty result leaves nothing selected, so getArgumentDeclaration then returns null.
          if (!getDeclarationListModel().isEmpty()) {
              setSelectedValue(getDeclarationListModel().get(0));
          }
      }
  }
  /**
   * Starts the application.
   * @param args an array of command-line arguments
   */
  public static void main(java.lang.String[] args) {
      try {
          JFrame frame = new JFrame();
          FeatureClassDeclarationArgumentDeclarationEditor aFeatureClassDeclarationArgumentDeclarationEditor;
          aFeatureClassDeclarationArgumentDeclarationEditor = new FeatureClassDeclarationArgumentDeclarationEditor();
          frame.setContentPane(aFeatureClassDeclarationArgumentDeclarationEditor);
          frame.setSize(aFeatureClassDeclarationArgumentDeclarationEditor.getSize());
          frame.addWindowListener(new WindowAdapter() {
              public void windowClosing(WindowEvent e) {
                  System.exit(0);
              };
          });
          frame.show();
          Insets insets = frame.getInsets();
          // The frame was sized to the panel before it was shown; now that the insets are known,
          // it grows by them so the content area matches the panel. With a 294x312 panel and
          // insets of 8, 8, 30 and 8, the frame becomes 310x350.
          frame.setSize(frame.getWidth() + insets.left + insets.right, frame.getHeight() + insets.top + insets.bottom);
          frame.setVisible(true);
      } catch (Throwable exception) {
          System.err.println("Exception occurred in main() of JPanelWithGUISeSAmDeclaration");
          exception.printStackTrace(System.out);
      }
  }

  public void setArgumentDeclarationEditorParameter(IArgumentDeclarationEditorParameter argumentDeclarationEditorParameter) {
      // Must come before initializeDeclList, which does nothing while no model declaration is set.
      setGUISeSAmDeclaration(argumentDeclarationEditorParameter.getGUISeSAmDeclaration());
      // Runs before the selection below, so the given object replaces the first list entry that
      // it selects.
      initializeDeclList();
      IArgumentDeclaration argumentDeclaration = argumentDeclarationEditorParameter.getArgumentDeclaration();
      // The parameter's argument declaration must not be null, because it is dereferenced without
      // a check; only its object is used here.
      if (argumentDeclaration.getObject() != null) {
          setSelectedValue(argumentDeclaration.getObject());
      }
  }

  /**
   * Returns true, while the function editor in this package returns false.
   */
  public boolean inModalPanel() {
      return true;
  }
}
