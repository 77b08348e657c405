package de.daltalia.ki.mas.basics.function;

import java.io.Serializable;

/**
 * What a function is executed with. The simulation adds the current object and the world
 * (see <code>ISimulationExecuteFunctionArgs</code>); plain expressions need nothing from it.
 */
public interface IExecuteFunctionArgs extends Serializable {
}
