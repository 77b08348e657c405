/*
 * Finds the editable declarations in a model's declaration tree that refer to a given declaration.
 * findReferences forces pending child updates and walks the tree depth-first from its root. For
 * each node, nodeContainsDeclaration tests the node's user object directly, or follows the shared
 * _unWrappers chain into nested calls, arguments, variables and iterators. Each matching tree node
 * is then mapped to its nearest editable ancestor declaration. Null results and the searched
 * declaration itself are dropped, and duplicates are removed. The _unWrappers list is built once
 * in the static initializer and used by every search.
 */
package de.daltalia.ki.mas.basics.search;

import de.daltalia.ki.mas.basics.feature.user.IUserFeatureClassDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.IFunctionArgumentDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.IParametricFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionArgument.ISpecificFunctionDeclarationWithArgDeclBinds;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallDeclaration;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.ISpecificType;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeAttribute;
import de.daltalia.ki.mas.basics.type.composed.SpecificComposedTypeAttributeType;
import de.daltalia.ki.mas.basics.type.enum_.EnumItem;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.mas.behaviour.activityGraphDeclaration.IActionActivityGraphLeafDeclaration;
import de.daltalia.ki.mas.behaviour.rule.IActivityGraphRuleDeclaration;
import de.daltalia.ki.mas.entity.body.IBodyInstanceDeclaration;
import de.daltalia.ki.mas.entity.bodyclass.IBodyClassDeclaration;
import de.daltalia.ki.mas.entity.object.IRessourceInstanceDeclaration;
import de.daltalia.ki.mas.entity.object.agent.IActivityAgentInstanceDeclaration;
import de.daltalia.ki.mas.entity.objectclass.IObjectClassDeclaration;
import de.daltalia.ki.mas.entity.variable.IBodyVariableInstanceDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyFeatureVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IBodyVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IFeatureVariableClassDeclaration;
import de.daltalia.ki.mas.entity.variableclass.IVariableClassDeclaration;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;
import de.daltalia.ki.mas.model.tree.UpdateChildrenAbleNodeThread;
import de.daltalia.ki.mas.sim.analysis.IAnalysisDeclaration;
import de.daltalia.ki.mas.sim.simulation.ISimulationDeclaration;
import de.daltalia.ki.mas.sim.situation.ISituationDeclaration;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.Utils;
import de.daltalia.ki.util.collection.CollectionsHelper;
import de.daltalia.ki.util.functions.IMapFunction;
import de.daltalia.ki.util.functions.IPredicateFunction;
import de.daltalia.ki.util.tree.IObjectTreeNode;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import junit.framework.Assert;

public class SearchReferencesHelper
{
    
    /**
     * Get the definition. E.g. for composed types the composed type where the
     * attribute is used in instead of the attribute itself.
     */
    private static IDeclaration getDefinition(IObjectTreeNode treeNode)
    {
        if (isEditableDeclaration(treeNode.getUserObject()))
        {
            return (IDeclaration)treeNode.getUserObject();
        }
        else
        {
            if (treeNode.getParent() == null)
            {
                return null;
            }
            else
            {
                return getDefinition((IObjectTreeNode)treeNode.getParent());
            }
        }
    }
    
    /**
     * Returns an iterator over the distinct editable declarations that refer to
     * searchedDeclaration. Children are forced up to date first so that the walk does not miss
     * nodes whose children have not been built yet.
     */
    public static Iterator findReferences(IDeclaration searchedDeclaration, ISeSAmDeclaration sesamDeclaration)
    {
        UpdateChildrenAbleNodeThread.getInstance().forceUpdateChildren();
        IObjectTreeNode treeModelRoot = (IObjectTreeNode)sesamDeclaration.getSeSAmDeclarationTreeModel().getRoot();
        return findReferencesFrom(searchedDeclaration, treeModelRoot, sesamDeclaration);
    }
    
    private static Iterator findReferencesFrom(IDeclaration searchedDeclaration, IObjectTreeNode treeModelName,
            ISeSAmDeclaration sesamDeclaration)
    {
        UpdateChildrenAbleNodeThread.getInstance().forceUpdateChildren();
        // Precondition: the searched object must be one of the searchable kinds. Otherwise the
        // JUnit assertion throws an AssertionFailedError before any walking starts.
        Assert.assertTrue("Tried to search for " + searchedDeclaration + " which is not possible",
                isSearchAbleDeclaration(searchedDeclaration));
        // Holds tree nodes rather than definitions. A node that matches both the declaration and
        // one of its body variable classes is therefore kept only once.
        Set foundRefSet = new HashSet();
        findReferenceRek(treeModelName, searchedDeclaration, foundRefSet);
        // map found tree nodes to their definition
        Iterator foundDeclarations = CollectionsHelper.map(foundRefSet.iterator(), new IMapFunction()
        {
            @Override
            public Object map(Object o) throws Exception
            {
                return getDefinition((IObjectTreeNode)o);
            }
        });
        // Nodes without an editable ancestor map to null and are removed here. The searched
        // declaration is also removed, so its own definition is not reported as a reference to
        // itself.
        foundDeclarations = CollectionsHelper.select(foundDeclarations, new IPredicateFunction()
        {
            
            @Override
            public boolean isElementOk(Object o) throws Exception
            {
                return o != null && !searchedDeclaration.equals(o);
            }
        });
        // Several matching nodes can share one definition, for example two calls inside the same
        // user function. This step collapses them to one result.
        return CollectionsHelper.removeDuplicates(foundDeclarations);
    }
    
    /**
     * Lists the kinds of declaration that can be reported as a result, that is, the stopping
     * points for getDefinition.
     */
    private static boolean isEditableDeclaration(Object o)
    {
        return o instanceof IUserFunctionDeclaration || o instanceof IUserFeatureClassDeclaration
                || o instanceof IObjectClassDeclaration || o instanceof IActionActivityGraphLeafDeclaration
                || o instanceof IActivityGraphRuleDeclaration || o instanceof ISituationDeclaration
                || o instanceof ISimulationDeclaration || o instanceof IUserTypeDeclaration
                || o instanceof IAnalysisDeclaration;
    }
    
    /**
     * Lists the kinds that may be searched for. Variable classes, body variable classes, enum
     * items and composed attribute types are searchable but are not themselves editable results,
     * so hits inside them are reported as their enclosing definition.
     */
    public static boolean isSearchAbleDeclaration(Object o)
    {
        return o instanceof IUserFunctionDeclaration || o instanceof IVariableClassDeclaration
                || o instanceof IBodyVariableClassDeclaration || o instanceof IUserTypeDeclaration
                || o instanceof IObjectClassDeclaration || o instanceof ISituationDeclaration
                || o instanceof ISimulationDeclaration || o instanceof IAnalysisDeclaration || o instanceof EnumItem
                || o instanceof SpecificComposedTypeAttributeType;
    }
    
    /**
     * Visits the node and then every descendant. Each node test starts with a fresh visited set,
     * so cycle protection applies within one node's check only.
     */
    private static void findReferenceRek(IObjectTreeNode node, IDeclaration declarationToFind, Set foundRefSet)
    {
        if (nodeContainsDeclaration(declarationToFind, node.getUserObject(), new HashSet()))
        {
            foundRefSet.add(node);
        }
        if (!node.isLeaf())
        {
            for (int i = 0; i < node.getChildCount(); i++)
            {
                findReferenceRek((IObjectTreeNode)node.getChildAt(i), declarationToFind, foundRefSet);
            }
        }
        // For a variable class, the whole subtree is searched again for each of its body variable
        // class declarations. Usages made through a body's variable then count as references to
        // the variable class.
        if (declarationToFind instanceof IVariableClassDeclaration)
        {
            findReferenceRek(node, ((IVariableClassDeclaration)declarationToFind).getBodyVariableClassDeclarations(),
                    foundRefSet);
        }
    }
    
    /**
     * Runs the search once per declaration and consumes the given iterator.
     */
    private static void findReferenceRek(IObjectTreeNode node, Iterator declarationsToFind, Set foundRefSet)
    {
        while (declarationsToFind.hasNext())
        {
            findReferenceRek(node, (IDeclaration)declarationsToFind.next(), foundRefSet);
        }
    }
    
    /**
     * Ordered functions that each map an object one step inward. A function returns either a
     * nested object, an iterator of nested objects, or null when it does not apply to that object.
     */
    private static final List _unWrappers;
    
    static
    {
        _unWrappers = new LinkedList();
        _unWrappers.add(new IUnwrapper()
        {
            @Override
            public Object unWrap(Object decl)
            {
                return unWrapArgumentDeclaration(decl);
            }
        });
        _unWrappers.add(new IUnwrapper()
        {
            @Override
            public Object unWrap(Object decl)
            {
                if (decl instanceof IVariableClassDeclaration)
                {
                    return ((IVariableClassDeclaration)decl).getDefaultValueFunctionCallDeclaration();
                }
                else
                {
                    return null;
                }
            }
        });
        _unWrappers.add(new IUnwrapper()
        {
            @Override
            public Object unWrap(Object decl)
            {
                if (decl instanceof IVariableClassDeclaration)
                {
                    return ((IVariableClassDeclaration)decl).getNextValueFunctionCallDeclaration();
                }
                else
                {
                    return null;
                }
            }
        });
        _unWrappers.add(new IUnwrapper()
        {
            @Override
            public Object unWrap(Object decl)
            {
                if (decl instanceof IBodyFeatureVariableClassDeclaration)
                {
                    return ((IBodyFeatureVariableClassDeclaration)decl).getDefaultValueFunctionCallDeclaration();
                }
                else
                {
                    return null;
                }
            }
        });
        _unWrappers.add(new IUnwrapper()
        {
            @Override
            public Object unWrap(Object decl)
            {
                if (decl instanceof IBodyVariableInstanceDeclaration)
                {
                    return ((IBodyVariableInstanceDeclaration)decl).getDefaultValueFunctionCallDeclaration();
                }
                else
                {
                    return null;
                }
            }
        });
        _unWrappers.add(new IUnwrapper()
        {
            @Override
            public Object unWrap(Object decl)
            {
                if (decl instanceof IComposedFunctionCallInternDeclaration)
                {
                    return ((IComposedFunctionCallInternDeclaration)decl).getChildren();
                }
                else
                {
                    return null;
                }
            }
        });
        _unWrappers.add(new IUnwrapper()
        {
            @Override
            public Object unWrap(Object decl)
            {
                if (decl instanceof IBodyClassDeclaration)
                {
                    return ((IBodyClassDeclaration)decl).getBodyVariableClassDeclarationListAndFactory()
                            .getDeclarationList().iterator();
                }
                else
                {
                    return null;
                }
            }
        });
        _unWrappers.add(new IUnwrapper()
        {
            @Override
            public Object unWrap(Object decl)
            {
                if (decl instanceof IBodyInstanceDeclaration)
                {
                    return ((IBodyInstanceDeclaration)decl).getBodyVariableInstanceDeclarationList().iterator();
                }
                else
                {
                    return null;
                }
            }
        });
        // Reversing makes the functions run in the opposite order to the one in which they were
        // added: body instance variables first and argument unwrapping last. Order matters because
        // the first match ends the check, and objects reached on an earlier path are marked
        // visited and skipped on later paths.
        Collections.reverse(_unWrappers);
    }
    
    /**
     * Returns the single object one step inward, or null. The first matching instanceof branch
     * wins. An object that is an IFunctionArgumentDeclaration is therefore never followed, even if
     * it also implements IArgumentDeclaration.
     */
    private static Object unWrapArgumentDeclaration(Object decl)
    {
        if (decl instanceof IFunctionArgumentDeclaration)
        {
            return null;
        }
        else if (decl instanceof IArgumentDeclaration)
        {
            Object obj = ((IArgumentDeclaration)decl).getObject();
            // Only a declaration held by an argument is followed. Any other held value gives null
            // and ends that path.
            if (obj instanceof IDeclaration)
            {
                return obj;
            }
            else
            {
                return null;
            }
        }
        else if (decl instanceof ISpecificFunctionDeclarationWithArgDeclBinds)
        {
            return ((ISpecificFunctionDeclarationWithArgDeclBinds)decl).getParametricFunctionCallDeclaration();
        }
        else if (decl instanceof IAtomicFunctionCallInternDeclaration)
        {
            return ((IAtomicFunctionCallInternDeclaration)decl).getArgumentDeclaration();
        }
        else if (decl instanceof IParametricFunctionCallDeclaration)
        {
            return ((IParametricFunctionCallDeclaration)decl).getFunctionCallDeclaration();
        }
        else if (decl instanceof IFunctionCallDeclaration)
        {
            return ((IFunctionCallDeclaration)decl).getFunctionCallInternDeclaration();
        }
        else if (decl instanceof IComposedFunctionCallInternDeclaration)
        {
            return ((IComposedFunctionCallInternDeclaration)decl).getSpecificFunctionDeclaration();
        }
        else if (decl instanceof IActivityAgentInstanceDeclaration)
        {
            return ((IActivityAgentInstanceDeclaration)decl).getActivityAgentClassDeclaration();
        }
        else if (decl instanceof IRessourceInstanceDeclaration)
        {
            return ((IRessourceInstanceDeclaration)decl).getObjectClassDeclaration();
        }
        else if (decl instanceof IBodyVariableInstanceDeclaration)
        {
            return ((IBodyVariableInstanceDeclaration)decl).getBodyVariableClassDeclaration();
        }
        else if (decl instanceof IBodyVariableClassDeclaration)
        {
            return ((IBodyVariableClassDeclaration)decl).getVariableClassDeclaration();
        }
        return null;
    }
    
    /**
     * Contract for the entries of _unWrappers. A null result means the function does not apply. An
     * Iterator result is walked element by element by nodeContainsDeclaration.
     */
    public interface IUnwrapper
    {
        public Object unWrap(Object decl);
    }
    
    /**
     * True if the declarationToFind is in the body of nodeobj.
     */
    private static boolean nodeContainsDeclaration(IDeclaration declarationToFind, Object nodeobj,
            Set visitedNodeObjSet)
    {
        // Iterators are consumed here and are not added to the visited set. A match on any element
        // makes the whole iterator match.
        if (nodeobj instanceof Iterator)
        {
            while (((Iterator)nodeobj).hasNext())
            {
                Object element = ((Iterator)nodeobj).next();
                if (nodeContainsDeclaration(declarationToFind, element, visitedNodeObjSet))
                {
                    return true;
                }
            }
            return false;
        }
        else if (visitedNodeObjSet.contains(nodeobj))
        {
            return false;
        }
        else
        {
            visitedNodeObjSet.add(nodeobj);
            // User types are matched by their specific type, not by identity, and the unwrapper
            // chain is not used. Only the listed node kinds can match, and each is checked one
            // level deep. For example, a feature variable class matches when its specific type
            // equals the searched type's specific type.
            if (declarationToFind instanceof IUserTypeDeclaration)
            {
                ISpecificType typeToFind = ((IUserTypeDeclaration)declarationToFind).getSpecificType();
                if (nodeobj instanceof IComposedTypeAttribute)
                {
                    // An attribute matches only when its type is the identical ISpecificType
                    // instance.
                    return ((IComposedTypeAttribute)nodeobj).getAttributeType() == typeToFind;
                }
                else if (nodeobj instanceof IUserTypeDeclaration && ((IUserTypeDeclaration)nodeobj).isComposedType())
                {
                    // A composed type matches when the composed type's father equals the searched
                    // type. Composed types without a specific composed type never match.
                    return ((IUserTypeDeclaration)nodeobj).getSpecificComposedType() != null
                            && ((IUserTypeDeclaration)nodeobj).getSpecificComposedType().getFather().equals(
                                    typeToFind);
                }
                else if (nodeobj instanceof IParametricFunctionCallDeclaration)
                {
                    return CollectionsHelper.contains(((IParametricFunctionCallDeclaration)nodeobj)
                            .getReferencedSpecificTypes(), typeToFind);
                }
                else if (nodeobj instanceof IFeatureVariableClassDeclaration)
                {
                    return ((IFeatureVariableClassDeclaration)nodeobj).getSpecificType().equals(typeToFind);
                }
                else if (unWrapArgumentDeclaration(nodeobj) instanceof IArgumentDeclaration)
                {
                    return ((IArgumentDeclaration)unWrapArgumentDeclaration(nodeobj)).getSpecificType().equals(
                            typeToFind);
                }
                else if (unWrapArgumentDeclaration(nodeobj) instanceof IVariableClassDeclaration)
                {
                    return ((IVariableClassDeclaration)unWrapArgumentDeclaration(nodeobj)).getSpecificType().equals(
                            typeToFind);
                }
                else if (nodeobj instanceof IComposedFunctionCallInternDeclaration)
                {
                    return ((IComposedFunctionCallInternDeclaration)nodeobj).getSpecificOutputType() == typeToFind;
                }
                return false;
            }
            else if (Utils.equals(declarationToFind, nodeobj))
            {
                return true;
            }
            else
            {
                // Each non-null unwrapped value is first compared directly and then searched
                // recursively. The first hit ends the whole check. The visited set is shared
                // across all unwrappers for this node object.
                for (Iterator it = _unWrappers.iterator(); it.hasNext();)
                {
                    IUnwrapper unwrapper = (IUnwrapper)it.next();
                    Object unWrappedObj = unwrapper.unWrap(nodeobj);
                    if (unWrappedObj != null)
                    {
                        // Comparing directly before recursing lets a match count even when the
                        // unwrapped object was already marked visited by an earlier path, where
                        // the recursive call would return false.
                        if (Utils.equals(declarationToFind, unWrappedObj))
                        {
                            return true;
                        }
                        else if (nodeContainsDeclaration(declarationToFind, unWrappedObj, visitedNodeObjSet))
                        {
                            return true;
                        }
                    }
                }
                return false;
            }
        }
    }
    
}
