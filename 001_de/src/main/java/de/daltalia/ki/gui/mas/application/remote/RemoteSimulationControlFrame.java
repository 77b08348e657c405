/*
 * Starts a standalone Swing window that holds a single remote simulation control panel. main sets
 * the English locale, installs a look and feel by class name and raises the level of a remote
 * logger, then builds the frame, whose constructor lays it out and shows it. After that, main has
 * the panel update its client list. Closing the window disposes the panel and then exits the
 * process.
 */
package de.daltalia.ki.gui.mas.application.remote;

import de.daltalia.ki.gui.mas.application.remote.server.RemoteSimulationControlPanel;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BoxLayout;
import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.WindowConstants;

public class RemoteSimulationControlFrame extends JFrame {
    private final RemoteSimulationControlPanel _remoteSimulationControlPanel = new RemoteSimulationControlPanel();

    public RemoteSimulationControlFrame() {
        super("Remote Simulation Control");

        initialize();
    }

    /**
     * Missing or unsupported look-and-feel classes are only printed, and the default look and feel
     * stays in place; instantiation and access failures are rethrown as the matching Error types,
     * which end main before any frame is built.
     */
    private static void setKunststoffLookAndFeel() {
        try {
            UIManager.setLookAndFeel("com.incors.plaf.kunststoff.KunststoffLookAndFeel");
        } catch (final ClassNotFoundException exception) {
            System.err.println("Exception occurred in main() of SeSAm");

            exception.printStackTrace(System.out);
        } catch (final InstantiationException exception) {
            throw new InstantiationError(exception.getMessage());
        } catch (final UnsupportedLookAndFeelException exception) {
            System.err.println("Exception occurred in main() of SeSAm");

            exception.printStackTrace(System.out);
        } catch (final IllegalAccessException exception) {
            throw new IllegalAccessError(exception.getMessage());
        }
    }

    public static void main(final String[] args) {
        Locale.setDefault(Locale.ENGLISH);
        System.setProperty("user.language", "");

        setKunststoffLookAndFeel();

        Logger.getLogger("de.daltalia.ki.mas.application.remote").setLevel(Level.FINER);

        final RemoteSimulationControlFrame remoteSimulationControlFrame = new RemoteSimulationControlFrame();
        // This runs after the constructor returns, so the frame is already packed and visible when
        // the panel updates its client list.
        remoteSimulationControlFrame._remoteSimulationControlPanel.updateClientList();
    }

    private void initialize() {
        // The window does not close by itself; the listener below handles shutdown by disposing
        // the panel and then ending the JVM with status 0.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(final WindowEvent evt) {
                // The panel must be disposed before System.exit, because nothing after exit runs.
                weAreQuiting();
                super.windowClosing(evt);
                System.exit(0);
            }
        });

        getContentPane().setLayout(new BoxLayout(getContentPane(), BoxLayout.X_AXIS));

        getContentPane().add(_remoteSimulationControlPanel);

        // pack sizes the frame to the panel's preferred size before show makes it visible.
        pack();
        show();
    }

    protected final void weAreQuiting() {
        _remoteSimulationControlPanel.dispose();
    }
}
