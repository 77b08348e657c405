package de.daltalia.ki.mas.model;

/**
 * Thrown while a simulation runs, when a function or an action cannot be executed. A model that
 * has to be compiled during the run passes its {@link ModelCompilingException} on as the cause.
 */
public class SimulationRuntimeException extends Exception {

	public SimulationRuntimeException() {
		super();
	}

	public SimulationRuntimeException(String message) {
		super(message);
	}

	public SimulationRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}

	public SimulationRuntimeException(Throwable cause) {
		super(cause);
	}

	/**
	 * A ModelCompilingException argument picks this constructor over the Throwable one, keeping
	 * the cause's message as its own instead of the cause's toString.
	 */
	public SimulationRuntimeException(ModelCompilingException cause) {
		super(cause.getMessage(), cause);
	}
}
