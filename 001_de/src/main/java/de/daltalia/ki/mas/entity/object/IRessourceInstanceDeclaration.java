package de.daltalia.ki.mas.entity.object;

/**
 * The declaration of a ressource object: a passive object without behaviour.
 */
public interface IRessourceInstanceDeclaration extends IObjectInstanceDeclaration
{
}
