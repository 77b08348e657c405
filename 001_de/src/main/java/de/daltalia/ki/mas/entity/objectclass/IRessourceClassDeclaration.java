package de.daltalia.ki.mas.entity.objectclass;

/**
 * The class of ressources: passive objects with a body and features but no behaviour.
 */
public interface IRessourceClassDeclaration extends IObjectClassDeclaration
{
}
