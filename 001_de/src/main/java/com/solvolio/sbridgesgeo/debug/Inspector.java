package com.solvolio.sbridgesgeo.debug;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

/**
 * A window that shows an object as a tree: each node is a field of its parent object or an
 * element of its parent array. "Refresh" reads all values again.
 */
public final class Inspector {

  private Inspector() {
  }

  /**
   * Opens an inspector window on the object.
   */
  public static void inspect(Object anObject) {
    // The same Value is kept for the window's lifetime, so Refresh reads the same object again.
    final SimpleValue rootValue = new SimpleValue(anObject);
    final DefaultTreeModel treeModel = new DefaultTreeModel(new ObjectInspectorNode(null, "this", rootValue));
    final JTree tree = new JTree(treeModel);
    final JButton refreshButton = new JButton("Refresh");
    refreshButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // A new root node drops the children cached by every node, so all values and array lengths
        // are read again. The tree collapses back to the root.
        treeModel.setRoot(new ObjectInspectorNode(null, "this", rootValue));
      }
    });
    // The title keeps the class of the object given when the window was opened.
    final JFrame frame = new JFrame("Inspector: " + (anObject == null ? "null" : anObject.getClass().getName()));
    // Closing disposes only this window; the rest of the application keeps running.
    frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    frame.getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
    frame.getContentPane().add(refreshButton, BorderLayout.SOUTH);
    frame.setSize(400, 500);
    frame.setVisible(true);
  }
}
