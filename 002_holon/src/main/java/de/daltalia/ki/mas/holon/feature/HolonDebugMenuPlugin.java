/*
 * Menu action that prints holon state to standard output for the most recent experiment. It takes
 * the last experiment in the list and walks every object in its current simulation's world. For
 * each object with a subholon feature it prints membership, the role and head for each holon id,
 * and the offers. If that object also has a head feature, its offers and offer memory follow.
 * Objects without a subholon feature are skipped.
 */
package de.daltalia.ki.mas.holon.feature;

import de.daltalia.ki.gui.mas.model.IGUISeSAmDeclaration;
import de.daltalia.ki.gui.mas.model.plugin.AbstractSeSAmMenuPlugin;
import de.daltalia.ki.mas.entity.object.IObject;
import de.daltalia.ki.mas.holon.feature.types.HolonId;
import de.daltalia.ki.mas.sim.experiment.ExperimentList;
import de.daltalia.ki.mas.sim.experiment.IExperiment;

import java.util.Iterator;

import javax.swing.JMenuItem;

public class HolonDebugMenuPlugin
extends AbstractSeSAmMenuPlugin
{
	private final IGUISeSAmDeclaration _guiSeSAmDeclaration; 
	
	public HolonDebugMenuPlugin(IGUISeSAmDeclaration guiSeSAmDeclaration)
	{
		_guiSeSAmDeclaration =
			guiSeSAmDeclaration;
	}

	public void doit() 
	{
		ExperimentList 	experimentList =
							_guiSeSAmDeclaration.getSeSAmDeclaration().getExperimentListAndFactory().getExperimentList();
		
		// With an empty experiment list there is no last entry to read, so nothing is printed.
		if (experimentList.size() > 0)
		{
			IExperiment		exp =
								(IExperiment) experimentList.get(experimentList.getSize()-1);

			Iterator 		iter =
								exp.getCurrentSimulation().getSituation().getWorld().getAllObjects(true, true);
			
			// print holon membership and offers of every object in the last experiment
			while (iter.hasNext())
			{
				IObject element = (IObject) iter.next();
				SubholonObjectFeature	subFeature =
											(SubholonObjectFeature) element.getObjectFeature(SubholonObjectFeature.class);
				
				if (subFeature != null)
				{
					System.out.println("\n");
					System.out.println(element.getName() + " is member: " + subFeature.isMember());
					Iterator 		iterHolonId =
										subFeature.getHolonIds();
					
					while (iterHolonId.hasNext())
					{
						HolonId holonId =
							(HolonId) iterHolonId.next();
						
						System.out.println("\tRole: " + subFeature.getRole(holonId) + " with head " + subFeature.getHead(holonId));
					}
					
					subFeature.printOffersInSystem();
					
					// Head feature output is reached only for objects that already have a subholon
					// feature.
					HeadholonObjectFeature headFeature =
							(HeadholonObjectFeature) element.getObjectFeature(HeadholonObjectFeature.class);
					
					if (headFeature != null)
					{
						headFeature.printOffersInSystem();
						headFeature.printOfferMemory();
					}

				}
			}
		}	
	}

	public void initMenuItem(JMenuItem menuItem) 
	{
		menuItem.setName("Holonic Debugging");
		menuItem.setText("Holonic Debugging");
	}
}
