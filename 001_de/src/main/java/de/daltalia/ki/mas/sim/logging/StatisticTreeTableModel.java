/*
 * Presents the time statistics of a SimulationStatisticLogger as a tree table with a name column
 * and four time columns. The logger is the root. Its children are the object class declarations,
 * followed by one extra "Analysis" node that holds the analyses. An activity agent class has one
 * child per reasoning engine: that engine's root activity graph. A graph's children are its node
 * declarations, with emergency leaves left out. Each time column builds an AbstractCommand that
 * picks the statistic to read and formats it as a share of the logger's total time plus absolute
 * milliseconds. For an activity node, the owning agent class is found by searching every agent
 * class's graphs by identity.
 */
package de.daltalia.ki.mas.sim.logging;

import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.ActivityGraphNodeDeclarationList;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphComposedNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActivityGraphNodeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IEmergencyActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.reasoning.IActivityReasoningEngineDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclarationList;
import de.daltalia.ki.mas.entity.objectclass.agentclass.IActivityAgentClassDeclaration;
import de.daltalia.ki.mas.sim.analysis.IAnalysis;
import de.daltalia.ki.mas.sim.logging.SimulationStatisticLogger.ActivityInfo;
import de.daltalia.ki.mas.sim.logging.SimulationStatisticLogger.AgentClassInfo;
import de.daltalia.ki.mas.sim.logging.SimulationStatisticLogger.AnalysisInfo;
import de.daltalia.ki.util.math.MathHelper;
import de.daltalia.ki.util.name.INamed;
import de.daltalia.ki.util.tree.AbstractTreeTableModel;
import de.daltalia.ki.util.tree.TreeTableModel;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Iterator;

/**
 * Tree table model showing the time statistics collected by a SimulationStatisticLogger.
 */
public final class 
StatisticTreeTableModel
extends
	AbstractTreeTableModel
{
	
	///////////////////////////////////////////////////////////////////////////
	// Def Constants
	///////////////////////////////////////////////////////////////////////////

    /** A percent format. */
    protected static final NumberFormat _percentFormat = NumberFormat.getPercentInstance();

    /** A decimal format. */
    protected static final DecimalFormat _decimalFormat = new DecimalFormat("0.###E0");
  
    static{
        // Keeps at most two fraction digits, so a ratio of 0.123456 prints as about "12.35%".
        _percentFormat.setMaximumFractionDigits(2);
    }

	/**
	 * The position of each name is the column index that getValueAt switches on, and the length
	 * sets getColumnCount, so this array must stay aligned with COLUMN_CLASSES.
	 */
	private static final String[]
	COLUMN_NAMES = {
        "Name",            
        "UpdateTime",      
        "Reasoning Time",  
        "Action Time", 
        "Total Time",
	};

	/**
	 * The TreeTableModel class on column 0 marks it as the tree column. The other columns carry
	 * the formatted strings that the commands return.
	 */
	private static final Class[] 
	COLUMN_CLASSES = {
        TreeTableModel.class,
		String.class,
        String.class,
        String.class,
        String.class,
	};

	/**
	 * A sentinel node for the analysis branch. getChild hands out this very instance, so
	 * getChildCount, isLeaf and the commands can compare it with ==.
	 */
	private final String
	_analysis_Root = "Analysis";

	///////////////////////////////////////////////////////////////////////////
	// Constructors
	///////////////////////////////////////////////////////////////////////////
	public
	StatisticTreeTableModel(
			final SimulationStatisticLogger root)
	{
		// The logger becomes the tree root, which getSimulationStatisticLogger casts back.
		super(root);
	}

	///////////////////////////////////////////////////////////////////////////
	// Getters
	///////////////////////////////////////////////////////////////////////////

	/** Gets the top-most root. */
	protected SimulationStatisticLogger
	getSimulationStatisticLogger()
	{
		// The cast holds because the constructor only accepts a SimulationStatisticLogger as root.
		return (SimulationStatisticLogger) getRoot();
	}

	/**
	 * Gets the ActivityAgentClassDeclaration for the given IActivityGraphNodeDeclaration or null,
	 * if there is no declaration for it.
	 */
	protected IActivityAgentClassDeclaration
	getActivityAgentClassDeclaration(
			final IActivityGraphNodeDeclaration activityDeclaration)
	{
		// Does a linear search and returns the first activity agent class whose reasoning engines
		// contain the node, or null. It runs on every cell request for an activity node.
		final Iterator objectClassDecls = getSimulationStatisticLogger().getObjectClassDeclarationList().iterator();
		while(objectClassDecls .hasNext())
		{
			final IObjectClassDeclaration objectClassDeclaration = (IObjectClassDeclaration) objectClassDecls.next();
			if(objectClassDeclaration instanceof IActivityAgentClassDeclaration)
			{
				final IActivityAgentClassDeclaration activityAgentClassDeclaration = (IActivityAgentClassDeclaration) objectClassDeclaration;
				// Classes that are not activity agent classes have no reasoning engines and are
				// skipped.
				if(hasActivityDeclaration(activityAgentClassDeclaration.getReasoningEngineDeclarationListAndFactory().getDeclarationList().iterator(), activityDeclaration))
				{
					return activityAgentClassDeclaration;
				}
			}
		}

		return null;
	}

	/**
	 * Returns true as soon as the root graph of any engine contains the searched node.
	 */
	private boolean
	hasActivityDeclaration(
			final Iterator reasoningEngines,
			final IActivityGraphNodeDeclaration activityDeclaration)
	{
		while (reasoningEngines.hasNext())
		{
			final IActivityReasoningEngineDeclaration element = (IActivityReasoningEngineDeclaration) reasoningEngines.next();
			if(hasActivityDeclaration(element.getRootActivityGraphDeclaration(), activityDeclaration))
			{
				return true;
			}
		}

		return false;
	}

	private boolean
	hasActivityDeclaration(
			final IActivityGraphNodeDeclaration currActivityDeclaration,
			final IActivityGraphNodeDeclaration activityDeclaration)
	{
		// Compares by identity, not equals, so only the very declaration instance shown in the
		// tree matches.
		if(currActivityDeclaration == activityDeclaration)
		{
			return true;
		}

		// Only composed nodes have inner graphs to search. Any other node that is not the target
		// ends this branch.
		if(currActivityDeclaration instanceof IActivityGraphComposedNodeDeclaration)
		{
			final IActivityGraphComposedNodeDeclaration currActivityGraphComposedNodeDeclaration = (IActivityGraphComposedNodeDeclaration) currActivityDeclaration;
			return hasActivityDeclaration(currActivityGraphComposedNodeDeclaration.getInnerActivityGraphDeclaration(), activityDeclaration);
		}
		return false;
	}

	private boolean
	hasActivityDeclaration(
			final IActivityGraphDeclaration currActivityGraphDeclaration,
			final IActivityGraphNodeDeclaration activityDeclaration)
	{
		// Searches every child of the graph, including emergency leaves that the tree hides.
		final Iterator innerActivityDeclarations = currActivityGraphDeclaration.getActivityGraphNodeDeclarationList().iterator();
		while (innerActivityDeclarations.hasNext())
		{
			final IActivityGraphNodeDeclaration childActivityDeclaration = (IActivityGraphNodeDeclaration) innerActivityDeclarations.next();
			if(hasActivityDeclaration(childActivityDeclaration, activityDeclaration))
			{
				return true;
			}
		}

		return false;
	}

	@Override
  	public int 
	getColumnCount() 
	{
		// Five columns: the name and four time columns.
		return COLUMN_NAMES.length; 
	}

	@Override
	public String 
	getColumnName(
			final int column) 
	{
		// An index outside 0..4 throws ArrayIndexOutOfBoundsException.
		return COLUMN_NAMES[column]; 
	}

	@Override
	public Class 
	getColumnClass(
			final int column) 
	{
		return COLUMN_CLASSES[column]; 
	}

	@Override
	public Object 
	getValueAt(
			final Object node, 
			final int column) 
	{
		// Columns 1 to 4 each create a fresh command object on every call. The commands hold no
		// state of their own.
		switch (column) 
		{
		case 0:	// Name
		{
			if(node instanceof INamed)
			{
				final INamed named = (INamed) node;
				return named.getName();
			}
			else
			{
				// Nodes without a name, such as the "Analysis" sentinel, show their string form. A
				// null node would show "null".
				return node + "";
			}
		}
		case 1:	// UpdateTime
		{
			// The cast holds because every command returns either "" or the String from
			// transformToPercentAndAbsolute.
			return (String) getUpdateCommand().getValue(node);
		}
		case 2:	// Reasoning Time
		{
			return (String) getReasoningCommand().getValue(node);
		}
		case 3:	// Action Time
		{
			return (String) getActionCommand().getValue(node);
		}
		case 4:	// Total Time
		{
			return (String) getTotalCommand().getValue(node);
		}
		}

		// Reached only for a column index above 4.
		return null;
	}

	///////////////////////////////////////////////////////////////////////////
	// Getters for operations
	///////////////////////////////////////////////////////////////////////////
	private AbstractCommand
	getUpdateCommand()
	{
		// Update time is shown only on object class rows. Activity, analysis and root rows stay
		// blank.
		return new AbstractCommand()
		{
			@Override
			protected double 
			getValue(
					final AgentClassInfo info) 
			{
				return info.getUpdateTime();
			}

			@Override
			public Object getValue(
					final Object node) 
			{
				if(node instanceof IObjectClassDeclaration)
				{
					// For an object class, the base method reads the AgentClassInfo and calls the
					// single-argument getValue above.
					return super.getValue(node);
				}
				else
				{
					return "";
				}
			}
		};
	}

	private AbstractCommand
	getReasoningCommand()
	{
		// Restricts the reasoning column to activity agent classes and activity nodes. For an
		// activity node, the two-argument getValue is not overridden, so it yields 0 and shows "0%
		// (0 ms)".
		return new AbstractCommand()
		{
			@Override
			protected double 
			getValue(
					final AgentClassInfo info) 
			{
				return info.getReasoningTime();
			}

			@Override
			public Object 
			getValue(
					final Object node) 
			{
				if(node instanceof IActivityAgentClassDeclaration || node instanceof IActivityGraphNodeDeclaration)
				{
					return super.getValue(node);
				}
				else
				{
					return "";
				}
			}
		};
	}

	private AbstractCommand
	getActionCommand()
	{
		// Fills every row kind. Agent classes give their action time, activity leaves give their
		// own ActivityInfo time, and analyses give their AnalysisInfo time.
		return new AbstractCommand()
		{
			@Override
			protected double 
			getValue(
					final AgentClassInfo info) 
			{
				return info.getActionTime();
			}

			@Override
			protected double 
			getValue(
					final AgentClassInfo info,
					final ActivityInfo activityInfo) 
			{
				return activityInfo.getTime();
			}

			@Override
			protected double 
			getValue(
					final AnalysisInfo info) 
			{
				return info.getTime();
			}
		};
	}

	private AbstractCommand
	getTotalCommand()
	{
		// Uses the same activity and analysis values as the action column. It differs only in
		// showing each agent class's total time.
		return new AbstractCommand()
		{
			@Override
			protected double 
			getValue(
					final AgentClassInfo info) 
			{
				return info.getTotalTime();
			}

			@Override
			protected double 
			getValue(
					final AgentClassInfo info,
					final ActivityInfo activityInfo) 
			{
				return activityInfo.getTime();
			}

			@Override
			protected double 
			getValue(
					final AnalysisInfo info) 
			{
				return info.getTime();
			}
		};
	}

	@Override
	public Object getChild(final Object parent, final int index)
	{
		if(parent instanceof SimulationStatisticLogger)
		{
			final SimulationStatisticLogger simulationStatisticLogger = (SimulationStatisticLogger) parent;
			final IObjectClassDeclarationList objectClassDeclarationList = simulationStatisticLogger.getObjectClassDeclarationList();
			// Declarations take indexes 0 to size-1, and any index from size upward yields the
			// analysis sentinel. For example, with 3 declarations, index 3 gives "Analysis". With
			// no declaration list, index 0 gives it.
			if(objectClassDeclarationList == null || index >= objectClassDeclarationList.size())
			{
				return _analysis_Root;
			}
			return objectClassDeclarationList.get(index);
		}
		else if(parent == _analysis_Root)
		{
			// Analysis children come from the root logger, since the sentinel string carries no
			// data.
			return getSimulationStatisticLogger().getAnalysisList().get(index);
		}
		else if(parent instanceof IActivityAgentClassDeclaration)
		{
			final IActivityAgentClassDeclaration activityAgentClassDeclaration = (IActivityAgentClassDeclaration) parent;
			// Child i of an agent class is the root graph of its i-th reasoning engine.
			final IActivityReasoningEngineDeclaration engineDecl = (IActivityReasoningEngineDeclaration) activityAgentClassDeclaration.getReasoningEngineDeclarationListAndFactory().getDeclarationList().get(index);
			return engineDecl.getRootActivityGraphDeclaration();
		}
		else if(parent instanceof IActivityGraphDeclaration)
		{
			final IActivityGraphDeclaration composedActivityDeclaration = (IActivityGraphDeclaration) parent;
			// The index counts only visible nodes, matching the count from getChildCount.
			return getActivityDeclaration(composedActivityDeclaration.getActivityGraphNodeDeclarationList(), index);
		}
		else
		{
			// Leaves and unknown nodes have no children.
			return null;
		}

	}

	private IActivityGraphNodeDeclaration
	getActivityDeclaration(
			final ActivityGraphNodeDeclarationList activityDeclarationList,
			int index)
	{
		// Walks the list, skipping emergency leaves, and counts the index down until it hits 0.
		// For [A, E (emergency), B], index 1 skips E and returns B. An index at or past the number
		// of visible nodes gives null.
		final Iterator activities = activityDeclarationList.iterator();
		while (activities.hasNext())
		{
			final IActivityGraphNodeDeclaration activityDeclaration = (IActivityGraphNodeDeclaration) activities.next();
			if(activityDeclaration instanceof IEmergencyActivityGraphLeafDeclaration)
			{
				// Emergency leaves are not shown in the tree
				continue;
			}
			if(index == 0)
			{
				return activityDeclaration;
			}
			else
			{
				index--;
			}
		}
		return null;
	}

	@Override
	public int
	getChildCount(
			final Object parent)
	{
		if(parent instanceof SimulationStatisticLogger)
		{
			final SimulationStatisticLogger simulationStatisticLogger = (SimulationStatisticLogger) parent;
			final IObjectClassDeclarationList objectClassDeclarationList = simulationStatisticLogger.getObjectClassDeclarationList();
			// The +1 is the trailing analysis sentinel, which always exists even when no
			// declarations are set.
			return (objectClassDeclarationList != null ? objectClassDeclarationList.size() : 0) +1;
		}
		else if(parent == _analysis_Root)
		{
			return getSimulationStatisticLogger().getAnalysisList().size();
		}
		else if(parent instanceof IActivityAgentClassDeclaration )
		{
			final IActivityAgentClassDeclaration activityAgentClassDeclaration = (IActivityAgentClassDeclaration) parent;
			return activityAgentClassDeclaration.getReasoningEngineDeclarationListAndFactory().getDeclarationList().size();
		}
		else if(parent instanceof IActivityGraphDeclaration)
		{
			final IActivityGraphDeclaration composedActivityDeclaration = (IActivityGraphDeclaration) parent;
			// Counts only the entries shown by getActivityDeclaration; emergency leaves are hidden.
			int count = 0;
			final Iterator activities = composedActivityDeclaration.getActivityGraphNodeDeclarationList().iterator();
			while (activities.hasNext())
			{
				// This filter must match getActivityDeclaration, or child indexes and counts would
				// disagree.
				if(!(activities.next() instanceof IEmergencyActivityGraphLeafDeclaration))
				{
					count++;
				}
			}
			return count;
		}
		else
		{
			return 0;
		}
	}

	@Override
	public boolean 
	isLeaf(
			final Object node) 
	{
		// The logger, the sentinel, activity agent classes and graphs are branches, even when they
		// have zero children. Every other node, such as a plain object class or a leaf
		// declaration, is a leaf.
		if(node instanceof SimulationStatisticLogger)
		{
			return false;
		}
		else if(node == _analysis_Root)
		{
			return false;
		}
		else if(node instanceof IActivityAgentClassDeclaration)
		{
			return false;
		}
		else if(node instanceof IActivityGraphDeclaration)
		{
			return false;
		}
		else
		{

			return true;
		}
	}

	///////////////////////////////////////////////////////////////////////////
	// Inner classes
	///////////////////////////////////////////////////////////////////////////
	abstract class
	AbstractCommand
	{
		/**
		 * Each subclass supplies the agent-class statistic. The activity and analysis hooks
		 * default to 0, so a column that does not override them shows "0% (0 ms)" for those rows.
		 */
		protected abstract double 
		getValue(
				final AgentClassInfo info);

		protected double 
		getValue(
				final AgentClassInfo info, 
				final ActivityInfo activityInfo)
		{
			return 0;
		}

		protected double 
		getValue(
				final AnalysisInfo info) 
		{
			return 0;
		}

		/**
		 * Sums a graph by recursing over all of its node declarations, including hidden emergency
		 * leaves, so a graph row can exceed the sum of its visible children. A leaf declaration
		 * looks up its ActivityInfo, and a missing info counts as 0.
		 */
		private double
		getValue(
				final IActivityAgentClassDeclaration activityAgentClassDeclaration,
				final IActivityGraphNodeDeclaration activityDeclaration)
		{
			if(activityDeclaration instanceof IActivityGraphDeclaration)
			{
				final IActivityGraphDeclaration composedActivityDeclaration = (IActivityGraphDeclaration) activityDeclaration;

				double totalTime = 0.0;

				final Iterator activityDeclarationListIterator = composedActivityDeclaration.getActivityGraphNodeDeclarationList().iterator();

				while (activityDeclarationListIterator.hasNext())
				{
					final IActivityGraphNodeDeclaration activityGraphNodeDeclaration = (IActivityGraphNodeDeclaration) activityDeclarationListIterator.next();
					totalTime += getValue(activityAgentClassDeclaration, activityGraphNodeDeclaration);
				}

				return totalTime;

			}
			else
			{
				// The AgentClassInfo is fetched before the null check because the two-argument
				// hook receives both objects.
				final AgentClassInfo agentClassInfo = StatisticTreeTableModel.this.getSimulationStatisticLogger().getAgentClassInfo(activityAgentClassDeclaration);
				final ActivityInfo activityInfo = StatisticTreeTableModel.this.getSimulationStatisticLogger().getActivityInfo(activityAgentClassDeclaration, activityDeclaration);

				if(activityInfo == null)
				{
					return 0;
				}
				
				return getValue(agentClassInfo, activityInfo);
			}
		}

		public Object 
		getValue(
				final Object node) 
		{
			// The order of the branches decides the row kind. Object class declarations are
			// matched before activity nodes, and the analysis sentinel is matched by identity.
			if (node instanceof SimulationStatisticLogger)
			{
				return "";
			}
			else if (node instanceof IObjectClassDeclaration)
			{
				return transformToPercentAndAbsolute(getValue( getSimulationStatisticLogger().getAgentClassInfo( (IObjectClassDeclaration) node)));
			}
			else if (node == _analysis_Root)
			{
				// The analysis row is the sum of every analysis's value.
				double totalTime = 0;
				final Iterator analysisIter = getSimulationStatisticLogger().getAnalysisList().iterator();

				while (analysisIter.hasNext())
				{
					final IAnalysis analysis = (IAnalysis) analysisIter.next();
					totalTime += getValue(getSimulationStatisticLogger().getAnalysisInfo(analysis));
				}

				return transformToPercentAndAbsolute(totalTime);
			}
			else if (node instanceof IActivityGraphNodeDeclaration)
			{
				final IActivityGraphNodeDeclaration activityDeclaration = (IActivityGraphNodeDeclaration) node;
				// This may be null when no agent class contains the node. It is passed on
				// unchanged to the logger lookups.
				final IActivityAgentClassDeclaration activityAgentClassDeclaration = getActivityAgentClassDeclaration(activityDeclaration);

				return transformToPercentAndAbsolute(getValue(activityAgentClassDeclaration, activityDeclaration));
			}
			else if (node instanceof IAnalysis)
			{
				final IAnalysis analysis = (IAnalysis) node;
				return transformToPercentAndAbsolute(getValue(getSimulationStatisticLogger().getAnalysisInfo(analysis)));
			}

			return "";
		}

		private String
		transformToPercentAndAbsolute(
				final double value)
		{
			// Zero is printed directly without dividing. Otherwise the value is divided by the
			// logger's total time: 250 ms of 1000 ms gives "25% (2.5E2 ms)".
			if (MathHelper.doubleEqual(value, 0.0))
			{
				return "0% (0 ms)";
			}
			else
			{
				return _percentFormat.format(value / getSimulationStatisticLogger().getTotalTime()) + " ("
						+ _decimalFormat.format(value) + " ms)";
			}
		}
	}
}
