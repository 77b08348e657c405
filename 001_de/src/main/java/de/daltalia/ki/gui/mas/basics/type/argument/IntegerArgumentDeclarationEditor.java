/*
 * A panel with a "Value:" label and an integer text field that edits the integer object of an
 * integer-typed argument declaration. The binding runs both ways. An "integer" property change
 * from the field goes through the event handler to connPtoP1SetSource, which writes the value into
 * the declaration. Setting a new declaration goes through connPtoP1SetTarget, which writes the
 * declaration's object into the field. The ivjConnPtoP1Aligning flag stops one direction from
 * echoing into the other. initialize registers the listener before connEtoM1 installs a fresh
 * integer declaration, so the field is synced to that initial value.
 */
package de.daltalia.ki.gui.mas.basics.type.argument;

import de.daltalia.ki.gui.util.bound.BoundJIntegerTextField;
import de.daltalia.ki.mas.basics.type.IntegerType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JLabel;

public class IntegerArgumentDeclarationEditor extends AbstractArgumentDeclarationEditor implements IArgumentDeclarationEditor {
	private JLabel ivjJLabel1 = null;
	/**
	 * Created by the field initializer, before the constructor body, so it already exists when
	 * initConnections registers it.
	 */
	private IvjEventHandler ivjEventHandler = new IvjEventHandler();
	/**
	 * Null until connEtoM1 runs during initialize.
	 */
	private IArgumentDeclaration ivjArgumentDeclarationIntern = null;
  private class IvjEventHandler implements PropertyChangeListener {
      public void propertyChange(PropertyChangeEvent evt) {
          // Reacts only to the "integer" property of this panel's own text field and ignores all
          // other change events.
          if (evt.getSource() == IntegerArgumentDeclarationEditor.this.getJIntegerTextField() && (evt.getPropertyName().equals("integer"))) {
              connPtoP1SetSource();
          }
      };
  };
  /**
   * True while one sync direction is running; both connPtoP1 methods return at once while it is
   * set.
   */
  private boolean ivjConnPtoP1Aligning = false;
  private BoundJIntegerTextField ivjJIntegerTextField = null;

public IntegerArgumentDeclarationEditor() {
	super();
	initialize();
}

public IArgumentDeclaration getArgumentDeclaration() {
    return getArgumentDeclarationIntern();
}

/**
 * Routes through the internal setter, so a new declaration also updates the field and fires
 * "argumentDeclaration".
 */
protected void setArgumentDeclaration(IArgumentDeclaration argumentDeclaration) {
    setArgumentDeclarationIntern(argumentDeclaration);
}
/**
 * Return the ArgumentDeclaration property value.
 * @return de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration
 */
private IArgumentDeclaration getArgumentDeclarationIntern() {
	return ivjArgumentDeclarationIntern;
}
/**
 * Set the ArgumentDeclaration property value.
 * @param newValue de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration
 */
private void setArgumentDeclarationIntern(IArgumentDeclaration newValue) {
	// Identity check: setting the same instance again neither syncs the field nor fires an event.
	if (ivjArgumentDeclarationIntern != newValue) {
		try {
			IArgumentDeclaration oldValue = getArgumentDeclarationIntern();
			ivjArgumentDeclarationIntern = newValue;

			// The field is updated before listeners are notified, so they see the field already
			// showing the new value.
			connPtoP1SetTarget();
			firePropertyChange("argumentDeclaration", oldValue, newValue);
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
}
/**
 * Return the BorderLayout property value.
 * @return java.awt.BorderLayout
 */
private BorderLayout getArgumentEditorBorderLayout() {
	// Builds a new layout with 5-pixel gaps on every call; it is used once, by initialize.
	BorderLayout ivjArgumentEditorBorderLayout = null;
	try {
       ivjArgumentEditorBorderLayout = new BorderLayout();
       ivjArgumentEditorBorderLayout.setVgap(5);
       ivjArgumentEditorBorderLayout.setHgap(5);
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
	return ivjArgumentEditorBorderLayout;
}
/**
 * Return the JIntegerTextField property value.
 * @return de.daltalia.ki.gui.util.bound.BoundJIntegerTextField
 */
private BoundJIntegerTextField getJIntegerTextField() {
	if (ivjJIntegerTextField == null) {
		try {
			ivjJIntegerTextField = new BoundJIntegerTextField();
			ivjJIntegerTextField.setName("JIntegerTextField");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJIntegerTextField;
}
/**
 * Return the JLabel1 property value.
 * @return javax.swing.JLabel
 */
private JLabel getJLabel1() {
	if (ivjJLabel1 == null) {
		try {
			ivjJLabel1 = new JLabel();
			ivjJLabel1.setName("JLabel1");
			ivjJLabel1.setText("Value:");
		} catch (java.lang.Throwable ivjExc) {
			handleException(ivjExc);
		}
	}
	return ivjJLabel1;
}
/**
 * connEtoM1: sets an empty integer argument declaration as the initial value
 */
private void connEtoM1() {
	try {
		setArgumentDeclarationIntern(ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(IntegerType.getInstance()));
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}
/**
 * connPtoP1SetSource: (JIntegerTextField.integer <--> argumentDeclaration.object)
 */
private void connPtoP1SetSource() {
	/* Set the source from the target */
	try {
		if (ivjConnPtoP1Aligning == false) {
			ivjConnPtoP1Aligning = true;
			// With no declaration set, the field's value is not stored anywhere.
			if (getArgumentDeclarationIntern() != null) {
                getArgumentDeclarationIntern().setObject(getJIntegerTextField().getInteger());
            }
			ivjConnPtoP1Aligning = false;
		}
	} catch (java.lang.Throwable ivjExc) {
		// The flag is reset on failure too; otherwise every later sync in either direction would
		// be skipped.
		ivjConnPtoP1Aligning = false;
		handleException(ivjExc);
	}
}
/**
 * connPtoP1SetTarget: (JIntegerTextField.integer <--> argumentDeclaration.object)
 */
private void connPtoP1SetTarget() {
	/* Set the target from the source */
	try {
		if (ivjConnPtoP1Aligning == false) {
			// Setting the flag first means that if setInteger fires an "integer" change,
			// connPtoP1SetSource sees the flag and does not write the value back.
			ivjConnPtoP1Aligning = true;
			if (getArgumentDeclarationIntern() != null) {
                // Casts the object to Integer; an object of another type throws, and the catch
                // below resets the flag and prints the error.
                getJIntegerTextField().setInteger((Integer)getArgumentDeclarationIntern().getObject());
            }
			ivjConnPtoP1Aligning = false;
		}
	} catch (java.lang.Throwable ivjExc) {
		ivjConnPtoP1Aligning = false;
		handleException(ivjExc);
	}
}

private void handleException(Throwable exception) {
    exception.printStackTrace(System.out);
}
/**
 * Registers the text field listener and syncs the field with the declaration
 */
private void initConnections() {
    getJIntegerTextField().addPropertyChangeListener(ivjEventHandler);
	// During initialize the declaration is still null at this point, so this call changes nothing;
	// the real sync happens when connEtoM1 sets the declaration.
	connPtoP1SetTarget();
}
/**
 * Builds the panel and sets the initial argument declaration
 */
private void initialize() {
	try {
		setName("ArgumentEditor");
		setLayout(getArgumentEditorBorderLayout());
		setSize(314, 17);
		// Under BorderLayout the field in the centre takes the width left over after the label in
		// the west.
		add(getJIntegerTextField(), "Center");
		add(getJLabel1(), "West");
		initConnections();
		// Runs after the listener is registered, so the new declaration is pushed into the field
		// and the binding is live from the start.
		connEtoM1();
	} catch (java.lang.Throwable ivjExc) {
		handleException(ivjExc);
	}
}

public String getTitle() {
    return "Insert Integer";
}
}
