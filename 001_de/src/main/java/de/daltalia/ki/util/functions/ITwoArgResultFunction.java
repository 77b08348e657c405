package de.daltalia.ki.util.functions;

/**
 * Implementation von zwei Argumente-Funktionenkette
 * 
 * @param parameter1 weiterzuleitete Parameter 1
 * @param parameter2 weiterzuleitete Parameter 2 
 */
public interface ITwoArgResultFunction
{		
	 /**
	  * Combines two arguments into one result. Exceptions reach the caller.
	  */
	 Object execute(Object parameter1, Object parameter2) throws Exception;
}
