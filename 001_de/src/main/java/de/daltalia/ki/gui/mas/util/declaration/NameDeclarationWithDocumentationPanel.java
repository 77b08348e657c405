/*
 * Binds a text field and a text area to the name and documentation of one documentable
 * declaration, and hands the declaration to a JDocumentablePanel for its short description. Edits
 * go to the declaration only on Enter or focus loss, and only when the text differs. Changes come
 * back through a change listener on the current declaration, which refills both fields.
 * setDeclaration moves that listener from the old declaration to the new one, so dispose clears
 * the declaration to unregister it.
 */
package de.daltalia.ki.gui.mas.util.declaration;

import de.daltalia.ki.gui.mas.model.JPanelWithGUISeSAmDeclaration;
import de.daltalia.ki.gui.util.JDocumentablePanel;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Edits the name, the short description and the documentation of a declaration. The name is
 * taken over on Enter or when the field loses the focus, the documentation when its area loses
 * the focus; changes of the declaration are shown at once.
 */
public class NameDeclarationWithDocumentationPanel extends JPanelWithGUISeSAmDeclaration {

	/**
	 * Null while nothing is shown; the fields are then empty and read-only.
	 */
	private IDocumentableDeclaration _declaration;

	private final JTextField _nameTextField = new JTextField();

	private final JDocumentablePanel _documentablePanel = new JDocumentablePanel();

	private final JTextArea _documentationTextArea = new JTextArea(4, 20);

	/**
	 * Editability requested by the caller; updateEditable combines it with the enabled state and
	 * the presence of a declaration.
	 */
	private boolean _editable = true;

	/**
	 * Any change of the declaration, including those this panel makes, overwrites both fields, so
	 * text not yet taken over in the other field is replaced.
	 */
	private final ChangeListener _declarationListener = new ChangeListener() {
		public void stateChanged(ChangeEvent e) {
			showDeclaration();
		}
	};

	public NameDeclarationWithDocumentationPanel() {
		super();
		initialize();
	}

	private void initialize() {
		setLayout(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		// Three rows: the name label and field, the documentable panel across both columns, then
		// the documentation label and its area, which alone grows vertically.
		c.insets = new Insets(2, 2, 2, 2);
		c.anchor = GridBagConstraints.WEST;
		add(new JLabel("Name"), c);
		c.gridx = 1;
		c.weightx = 1;
		c.fill = GridBagConstraints.HORIZONTAL;
		add(_nameTextField, c);
		c.gridx = 0;
		c.gridy = 1;
		c.gridwidth = 2;
		add(_documentablePanel, c);
		c.gridy = 2;
		c.gridwidth = 1;
		c.weightx = 0;
		c.fill = GridBagConstraints.NONE;
		c.anchor = GridBagConstraints.NORTHWEST;
		add(new JLabel("Documentation"), c);
		c.gridx = 1;
		c.weightx = 1;
		c.weighty = 1;
		c.fill = GridBagConstraints.BOTH;
		_documentationTextArea.setLineWrap(true);
		_documentationTextArea.setWrapStyleWord(true);
		add(new JScrollPane(_documentationTextArea), c);

		_nameTextField.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				takeOverName();
			}
		});
		_nameTextField.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				takeOverName();
			}
		});
		_documentationTextArea.addFocusListener(new FocusAdapter() {
			public void focusLost(FocusEvent e) {
				// Writes only changed text, so a focus loss without edits fires no change on the
				// declaration.
				if (_declaration != null && !_documentationTextArea.getText().equals(_declaration.getDocumentation())) {
					_declaration.setDocumentation(_documentationTextArea.getText());
				}
			}
		});
		// No declaration is set yet, so this leaves all three editors read-only.
		updateEditable();
	}

	private void takeOverName() {
		// The equality check keeps Enter followed by a focus loss from setting the same name
		// twice.
		if (_declaration != null && !_nameTextField.getText().equals(_declaration.getName())) {
			_declaration.setName(_nameTextField.getText());
		}
	}

	private void showDeclaration() {
		// A null declaration empties both fields.
		_nameTextField.setText(_declaration == null ? "" : _declaration.getName());
		_documentationTextArea.setText(_declaration == null ? "" : _declaration.getDocumentation());
	}

	private void updateEditable() {
		// All three must hold; for example, setEditable(true) on a disabled panel still leaves the
		// editors read-only.
		boolean editable = _editable && isEnabled() && _declaration != null;
		_nameTextField.setEditable(editable);
		_documentationTextArea.setEditable(editable);
		_documentablePanel.setEditable(editable);
	}

	public IDocumentableDeclaration getDeclaration() {
		return _declaration;
	}

	public void setDeclaration(IDocumentableDeclaration declaration) {
		// Unregisters from the old declaration first so that it no longer refills these fields.
		if (_declaration != null) {
			_declaration.removeChangeListener(_declarationListener);
		}
		_declaration = declaration;
		if (_declaration != null) {
			_declaration.addChangeListener(_declarationListener);
		}
		// Null is passed on too, which clears the short-description panel.
		_documentablePanel.setDocumentable(declaration);
		showDeclaration();
		updateEditable();
	}

	public void setEditable(boolean editable) {
		_editable = editable;
		updateEditable();
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		_nameTextField.setEnabled(enabled);
		_documentationTextArea.setEnabled(enabled);
		_documentablePanel.setEnabled(enabled);
		// Re-evaluated because isEnabled feeds the editable state.
		updateEditable();
	}

	public void dispose() {
		// Clearing the declaration removes its change listener before the sub-panel is disposed.
		setDeclaration(null);
		_documentablePanel.dispose();
		super.dispose();
	}
}
