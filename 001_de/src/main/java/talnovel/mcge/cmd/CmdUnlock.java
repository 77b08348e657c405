/*
 * Unlocks each locked selected figure as one undoable step: doIt copies those figures into a
 * Vector, lets an UndoUnlock unlock them and records it with the undo manager.
 */
package talnovel.mcge.cmd;

import java.util.Iterator;
import java.util.Vector;

import talnovel.mcge.core.JGraph;
import talnovel.mcge.core.JGraphEditor;
import talnovel.mcge.fig.IFigLayered;
import talnovel.mcge.undoredo.RedoableCmd;
import talnovel.mcge.undoredo.UndoableCmd;

/**
 * Unlocks the selected locked figures.
 */
public class CmdUnlock extends Cmd {

    /** Sets the figures to the new state, or back to the old one. */
    protected static class UndoUnlock implements UndoableCmd, RedoableCmd {
        protected final JGraph _graph;
        /**
         * Only figures that were locked, so undo can set them all back to locked.
         */
        protected final Vector _figs;

        public UndoUnlock(JGraph graph, Vector figs) {
            _graph = graph;
            _figs = figs;
        }

        public void undoIt() {
            setLocked(!false);
        }

        public void redoIt() {
            setLocked(false);
        }

        /**
         * informCmd on the selection follows the change because lockedSize and unlockedSize, which
         * Lock, Unlock and Delete test in canDoIt, depend on it; then the whole graph is
         * repainted.
         */
        protected void setLocked(boolean locked) {
            for (int i = 0; i < _figs.size(); i++)
                ((IFigLayered) _figs.elementAt(i)).setLocked(locked);
            _graph.getSelection().informCmd();
            _graph.damagedAll();
        }
    }

    public CmdUnlock(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Unlock", getIcon(size, "Unlock"));
    }

    protected boolean canDoIt() {
        return getSelection() != null && getSelection().lockedSize() > 0;
    }

    public void doIt() {
        Vector figs = new Vector();
        for (Iterator it = getSelection().getLockedFigs(); it.hasNext(); )
            figs.addElement(it.next());
        UndoUnlock cmd = new UndoUnlock(getGraph(), figs);
        cmd.redoIt();
        addUndo(cmd);
    }
}
