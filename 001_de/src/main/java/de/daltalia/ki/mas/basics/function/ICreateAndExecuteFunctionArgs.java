package de.daltalia.ki.mas.basics.function;

/**
 * Arguments that serve both to compile declarations and to execute the functions compiled.
 */
public interface ICreateAndExecuteFunctionArgs extends ICreateFunctionArgs, IExecuteFunctionArgs {
}
