/*
 * Locks each unlocked selected figure as one undoable step: doIt copies those figures into a
 * Vector, lets an UndoLock lock them and records it with the undo manager.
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
 * Locks the selected figures: they can then be neither moved, reshaped nor deleted.
 */
public class CmdLock extends Cmd {

    /** Sets the figures to the new state, or back to the old one. */
    protected static class UndoLock implements UndoableCmd, RedoableCmd {
        protected final JGraph _graph;
        /**
         * Only figures that were unlocked, so undo can set them all back to unlocked.
         */
        protected final Vector _figs;

        public UndoLock(JGraph graph, Vector figs) {
            _graph = graph;
            _figs = figs;
        }

        public void undoIt() {
            setLocked(!true);
        }

        public void redoIt() {
            setLocked(true);
        }

        /**
         * After the change it calls informCmd on the selection, since the lock state decides what
         * unlockedSize and lockedSize report to canDoIt of Lock, Unlock and Delete; then
         * everything is repainted.
         */
        protected void setLocked(boolean locked) {
            for (int i = 0; i < _figs.size(); i++)
                ((IFigLayered) _figs.elementAt(i)).setLocked(locked);
            _graph.getSelection().informCmd();
            _graph.damagedAll();
        }
    }

    public CmdLock(JGraphEditor graphEditor, int size) {
        super(graphEditor, "Lock", getIcon(size, "Lock"));
    }

    protected boolean canDoIt() {
        return getSelection() != null && getSelection().unlockedSize() > 0;
    }

    public void doIt() {
        Vector figs = new Vector();
        for (Iterator it = getSelection().getUnlockedFigs(); it.hasNext(); )
            figs.addElement(it.next());
        UndoLock cmd = new UndoLock(getGraph(), figs);
        cmd.redoIt();
        addUndo(cmd);
    }
}
