package de.daltalia.ki.mas.basics.functionArgument;

import java.util.List;

/**
 * The argument declarations (IFunctionArgumentDeclaration) a function call may refer to, in
 * order.
 */
public interface IFunctionArgumentDeclarationList extends List {
}
