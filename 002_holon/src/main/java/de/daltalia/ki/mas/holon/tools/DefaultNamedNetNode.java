/*
 * A graph-model network node that also carries a mutable name, which starts as a fixed placeholder
 * until setName replaces it.
 */
package de.daltalia.ki.mas.holon.tools;

import talnovel.mcge.net.DefaultNetNode;
import talnovel.mcge.net.INetGraphModel;

public class DefaultNamedNetNode extends DefaultNetNode implements INamedNetNode {

	protected String _name = "Holon without a name";

	public DefaultNamedNetNode(INetGraphModel graphModel) {
		super(graphModel);
	}

	public String getName(){
		return _name;
	}

	public void setName(String string){
		_name = string;
	}
}
