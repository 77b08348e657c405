package de.daltalia.ki.mas.basics.functionUser;

import de.daltalia.ki.mas.basics.functionArgument.ISpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.util.declaration.IDocumentableDeclaration;

/**
 * A function the modeller defines: a name, documentation, arguments and a body.
 */
public interface IUserFunctionDeclaration extends ISpecificFunctionDeclarationWithArgDeclBinds, IDocumentableDeclaration {
}
