/*
 * A network node that also has a readable, settable name.
 */
package de.daltalia.ki.mas.holon.tools;

import talnovel.mcge.net.INetNode;

public interface INamedNetNode extends INetNode {

            public String getName();

            public void setName(String name);
        }
