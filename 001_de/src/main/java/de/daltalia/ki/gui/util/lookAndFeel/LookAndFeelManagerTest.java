/*
 * Builds a demo window that drives the shared default LookAndFeelManager by hand. The main frame
 * carries the manager's button panel and look-and-feel menu, a tree, and an Options menu whose
 * items register or unregister that frame, call update, switch the frame update policy between
 * "ALL_FRAMES" and "REGISTERED_FRAMES", and toggle immediate updating. A second frame is
 * registered at startup while the main frame starts unregistered, and each frame owns one
 * non-modal dialog, so every combination of registered and unregistered windows is on screen
 * together.
 */
package de.daltalia.ki.gui.util.lookAndFeel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JCheckBoxMenuItem;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTree;

public class LookAndFeelManagerTest {

    public static void main(String[] args) {
        // Declared final so the anonymous listeners below can capture it.
        final JFrame mainFrame = new JFrame("Main Frame");

        // The manager's button panel fills the north edge and the tree fills the center, giving
        // the look and feel something visible to restyle.
        mainFrame.getContentPane().add(LookAndFeelManager.getDefaultLookAndFeelManager().getLookAndFeelButtonPanel(), BorderLayout.NORTH);
        mainFrame.getContentPane().add(new JScrollPane(new JTree()), BorderLayout.CENTER);
        mainFrame.setBounds(100, 100, 300, 500);
        JMenuBar mb = new JMenuBar();
        JMenu optionsMenu = new JMenu("Options");
        JMenuItem regMain = new JMenuItem("Register Main Frame");
        regMain.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                LookAndFeelManager.getDefaultLookAndFeelManager().registerFrame(mainFrame);
            }
        });
        optionsMenu.add(regMain);
        JMenuItem unregMain = new JMenuItem("Unregister Main Frame");
        unregMain.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                LookAndFeelManager.getDefaultLookAndFeelManager().unregisterFrame(mainFrame);
            }
        });
        optionsMenu.add(unregMain);
        optionsMenu.addSeparator();
        JMenuItem update = new JMenuItem("Update");
        update.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                LookAndFeelManager.getDefaultLookAndFeelManager().update();
            }
        });
        optionsMenu.add(update);
        optionsMenu.addSeparator();
        // The initial check state mirrors the manager's current policy string, so the item starts
        // in step with the manager.
        JCheckBoxMenuItem allPolicy = new JCheckBoxMenuItem(
            "Update All Frames policy",
            LookAndFeelManager.getDefaultLookAndFeelManager().getFrameUpdatePolicy().equals("ALL_FRAMES"));
        allPolicy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                // The source is this check item, and Swing has already flipped its selection when
                // the action fires, so isSelected gives the new choice.
                if (((JCheckBoxMenuItem) ae.getSource()).isSelected()) {
                    LookAndFeelManager.getDefaultLookAndFeelManager().setFrameUpdatePolicy("ALL_FRAMES");
                } else {
                    LookAndFeelManager.getDefaultLookAndFeelManager().setFrameUpdatePolicy("REGISTERED_FRAMES");
                }
            }
        });
        optionsMenu.add(allPolicy);
        // Starts checked or unchecked from the manager's current immediate-update setting and
        // writes the new selection straight back on each toggle.
        JCheckBoxMenuItem immediatePolicy = new JCheckBoxMenuItem("Update Immediately", LookAndFeelManager.getDefaultLookAndFeelManager().isUpdateImmediately());
        immediatePolicy.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                LookAndFeelManager.getDefaultLookAndFeelManager().setUpdateImmediately(((JCheckBoxMenuItem) ae.getSource()).isSelected());
            }
        });
        optionsMenu.add(immediatePolicy);
        optionsMenu.addSeparator();
        JMenuItem exit = new JMenuItem("Exit");
        exit.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent ae) {
                System.exit(0);
            }

        });
        optionsMenu.add(exit);
        mb.add(optionsMenu);
        mb.add(LookAndFeelManager.getDefaultLookAndFeelManager().getLookAndFeelMenu());
        
        mainFrame.setJMenuBar(mb);

        mainFrame.setVisible(true);
        // Closing the main frame ends the whole JVM, taking the other frame and both dialogs with
        // it.
        mainFrame.addWindowListener(new WindowAdapter() {

            public void windowClosing(WindowEvent we) {
                System.exit(0);
            }

        });

        // This frame gets no close listener, so closing it leaves the default JFrame close
        // operation in force and the program keeps running.
        JFrame otherFrame = new JFrame("Other Frame");
        otherFrame.getContentPane().add(new JScrollPane(new JTree()), BorderLayout.CENTER);
        otherFrame.setBounds(500, 100, 300, 500);
        otherFrame.setVisible(true);
        // Registered only after it is shown, so it is the one registered frame at startup.
        LookAndFeelManager.getDefaultLookAndFeelManager().registerFrame(otherFrame);

        // The false argument makes the dialog non-modal, so both frames stay usable while it is
        // open.
        JDialog jd = new JDialog(mainFrame, "MainFrame Dialog", false);
        jd.getContentPane().add(new JTree());
        jd.pack();
        jd.setLocation(300, 300);
        jd.setVisible(true);

        JDialog jd2 = new JDialog(otherFrame, "OtherFrame Dialog", false);
        jd2.getContentPane().add(new JTree());
        jd2.pack();
        jd2.setLocation(600, 300);
        jd2.setVisible(true);

    }

}
