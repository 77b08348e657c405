package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.functionCall.FunctionCallDeclarationFactory;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.FunctionDeclarationCompiler;
import de.daltalia.ki.mas.basics.functionUser.IUserFunctionDeclaration;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.mas.util.declaration.IDeclaration;
import de.daltalia.ki.util.IRemoveable;
import de.daltalia.ki.util.hash.IsomorphicHashTableWrapper;
import de.daltalia.ki.util.name.AbstractNamed;

import gnu.trove.THashMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import junit.framework.Assert;

/**
 * 
 * Helper class for inlining {@link FunctionArgumentDeclaration}s.
 * The function calls passed as arguments replace the references to their {@link FunctionArgumentDeclaration}s
 * inside copies of the called parametric function declarations.
 * With forced inlining every argument is inlined, otherwise only unused, read only or constant ones.
 * 
 */
final class ParametricFunctionCallInliner implements Serializable, IRemoveable {

	/**
	 * Pairs a function argument with the call that replaces it. _count is the number of references
	 * replaced so far.
	 */
	private static final class InlineArgument extends AbstractNamed implements Serializable {

		int _count;
		
		final IFunctionCallInternDeclaration _argumentFunCallDecl;
		
		final IFunctionArgumentDeclaration _functionArgumentDeclaration;
		
		public InlineArgument(IFunctionArgumentDeclaration functionArgumentDeclaration, IFunctionCallInternDeclaration argumentFunCallDecl) {
			_functionArgumentDeclaration = functionArgumentDeclaration;
			_argumentFunCallDecl = argumentFunCallDecl;
			_count = 0;
		}

		@Override
		public String getName() {
			return _functionArgumentDeclaration.getName() + "=" + _argumentFunCallDecl.getName();
		}
	}
	
	/**
	 * Holds the state of one inlining run: the arguments to inline, the copy map shared by all
	 * copies and whether any reference was replaced.
	 */
	private static final class InliningArguments extends AbstractNamed implements Serializable {

		final THashMap/*<IFunctionArgumentDeclaration, InlineArgument>*/ _inlineArguments;
		
		final Map _objectMap;

		final ICreateFunctionArgs _createFunctionArgs;
		
		final boolean _forceInlining;
		
		boolean _inlined;
		
		public InliningArguments(final ICreateFunctionArgs createFunctionArgs, boolean forceInlining) {
			super();
			_objectMap = new HashMap();
			_inlineArguments = new THashMap();
			_inlined = false;
			_createFunctionArgs = createFunctionArgs;
			_forceInlining = forceInlining;
		}

		/**
		 * Adds the given 'functionArgumentDeclaration' with its referenced 'argumentFunCallDecl' to the list of
		 * all to-be-inlined arguments.
		 *   
		 * @param functionArgumentDeclaration The to-be-inlined argument
		 * @param argumentFunCallDecl The function call replacing the argument
		 * @return True if the argument was newly added, or if it was already added with an isomorphic equal function call.
		 */
		boolean addInliningArgument(IFunctionArgumentDeclaration functionArgumentDeclaration, IFunctionCallInternDeclaration argumentFunCallDecl) {
			
			if (!this.contains(functionArgumentDeclaration)) {
				
				_inlineArguments.put(functionArgumentDeclaration, new InlineArgument(functionArgumentDeclaration, argumentFunCallDecl));
				
				return true;
			}
		    /* 
		     * Argument is already added, so check equivalence of the function calls.
		     */
			return argumentFunCallDecl.isomorphicEquals(getArgumentFunCallDecl(functionArgumentDeclaration));
		}
		
		int getInliningArgumentCount() {
			return _inlineArguments.size();
		}
		
		void removeInliningArgument(IFunctionArgumentDeclaration functionArgumentDeclaration) {
			Assert.assertTrue(this.contains(functionArgumentDeclaration));
			
			_inlineArguments.remove(functionArgumentDeclaration);
		}
		
		void incrementCount(IFunctionArgumentDeclaration functionArgumentDeclaration) {
			getInlineArgument(functionArgumentDeclaration)._count++;
			// Setting _inlined marks that at least one reference was actually replaced.
			_inlined = true;
		}
		
		int getCount(IFunctionArgumentDeclaration functionArgumentDeclaration) {
			return getInlineArgument(functionArgumentDeclaration)._count;
		}
		
		IFunctionCallInternDeclaration getArgumentFunCallDecl(IFunctionArgumentDeclaration functionArgumentDeclaration) {
			return getInlineArgument(functionArgumentDeclaration)._argumentFunCallDecl;
		}
		
		boolean contains(IFunctionArgumentDeclaration functionArgumentDeclaration) {
			return _inlineArguments.containsKey(functionArgumentDeclaration);
		}
		
		private InlineArgument getInlineArgument(IFunctionArgumentDeclaration functionArgumentDeclaration) {
			Assert.assertTrue("Does not contain function argument " + functionArgumentDeclaration.getName(), contains(functionArgumentDeclaration));
			
			return (InlineArgument) _inlineArguments.get(functionArgumentDeclaration);
		}
		
		boolean isEmpty() {
			return _inlineArguments.isEmpty();
		}

		@Override
		public String getName() {
			return super.getNameIntern();
		}

		@Override
		public void appendName(StringBuffer buff, int currDepth, int maxDepth) {
			
			buff.append("inlined: ");
			buff.append(_inlined);
			buff.append(" [");
			for (Iterator it = _inlineArguments.values().iterator(); it.hasNext();) {
				InlineArgument inlineArgument = (InlineArgument) it.next();
			
				inlineArgument.appendName(buff, currDepth+1, maxDepth);
				buff.append(", ");
			}

			buff.append("]");
		}
	}
	
	private final ParametricFunctionCallDeclarationCompiler _parametricFunCallDeclCompiler;
	
	/**
	 * These caches compare keys by isomorphism, so structurally equal calls share one result.
	 */
	private Map/*<IComposedFunctionCallInternDeclaration, IFunctionCallInternDeclaration>*/ _inlinedMap;
	
	private Map/*<IComposedFunctionCallInternDeclaration, IFunctionCallInternDeclaration>*/ _forcedInlinedMap;
	
	/**
	 * Holds every declaration and call built while inlining, so that remove() can release them.
	 */
	private final List/*<IFunctionCallInternDeclaration|ISpecificFunctionDeclarationWithArgDeclBinds>*/ _createdDeclarationsDuringInlining;
	
	/**
	 * Constructor.
	 * 
	 * @param parametricFunctionCallDeclarationCompiler
	 */
	public ParametricFunctionCallInliner(final ParametricFunctionCallDeclarationCompiler parametricFunctionCallDeclarationCompiler) {
		super();
		_inlinedMap = new IsomorphicHashTableWrapper(new HashMap());
		_forcedInlinedMap = new IsomorphicHashTableWrapper(new HashMap());
		_createdDeclarationsDuringInlining = new LinkedList();
		_parametricFunCallDeclCompiler = parametricFunctionCallDeclarationCompiler;
	}
	
	/**
	 * Creates a copy of 'parametricFunctionCallDeclaration' with the inlining arguments applied.
	 * 
	 * @param parametricFunctionCallDeclaration The to-be-copied {@link IParametricFunctionCallDeclaration}
	 * @param inliningArguments The arguments to inline
	 * @return A new {@link IParametricFunctionCallDeclaration} based on 'parametricFunctionCallDeclaration' where all
	 * 	{@link IAtomicFunctionCallInternDeclaration}s referencing an inlined argument are replaced by a copy of the argument's function call
	 * @throws ModelCompilingException
	 */
	private IParametricFunctionCallDeclaration createInlinedParametricFunctionCallDeclaration(IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
			InliningArguments inliningArguments) throws ModelCompilingException {
		
		final IFunctionCallInternDeclaration oldFunctionCallInternDeclaration = parametricFunctionCallDeclaration.getFunctionCallDeclaration().getFunctionCallInternDeclaration();
		// A null parent marks the root of the copied body.
		final IFunctionCallInternDeclaration newFunctionCallInternDeclaration = createInlinedFunctionCallInternDeclaration(null, oldFunctionCallInternDeclaration, inliningArguments);

		Assert.assertNotSame(oldFunctionCallInternDeclaration, newFunctionCallInternDeclaration);
		
		final ParametricFunctionCallDeclaration newParametricFunctionCallDeclaration = new ParametricFunctionCallDeclaration(parametricFunctionCallDeclaration.getFunctionCallDeclaration().getMostGeneralOutputType());
		
		final Iterator it = parametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().iterator();

		// The copied list takes no ownership of the argument declarations, which stay shared with
		// the source declaration.
		newParametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().setComposition(false); 
		
		while (it.hasNext()) {
			
			final IFunctionArgumentDeclaration element = (IFunctionArgumentDeclaration) it.next();
			
			newParametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().add(element);
		}
		
		newParametricFunctionCallDeclaration.setFunctionCallInternDeclaration(newFunctionCallInternDeclaration);
		
		return newParametricFunctionCallDeclaration;
	}
	
	/**
	 * Returns a copy of the {@link IFunctionCallInternDeclaration} 'currAtomicFunctionCallInternDeclaration'.
	 * Further if the {@link IArgumentDeclaration} of 'currAtomicFunctionCallInternDeclaration' is a
	 * inliningArgument, then the return value is a copy of the inlined argument's function call.
	 *  
	 * @param currParentComposedFunctionCallInternDeclaration
	 * @param currAtomicFunctionCallInternDeclaration
	 * @param inliningArguments
	 * @return
	 * @throws ModelCompilingException
	 */
	private IFunctionCallInternDeclaration createInlinedAtomicFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration currParentComposedFunctionCallInternDeclaration,
			final IAtomicFunctionCallInternDeclaration currAtomicFunctionCallInternDeclaration, 
			final InliningArguments inliningArguments) throws ModelCompilingException {
	
		final IFunctionCallInternDeclaration newFunctionCallInternDeclaration;
		final IArgumentDeclaration currArgumentDeclaration = currAtomicFunctionCallInternDeclaration.getArgumentDeclaration();
		
		if (currArgumentDeclaration instanceof IFunctionArgumentDeclaration) {
			
			if (inliningArguments.contains((IFunctionArgumentDeclaration)currArgumentDeclaration)) {
				
				//'currArgumentDeclaration' is inlined, so increment its reference counter and insert a copy of its function call.
				final IFunctionArgumentDeclaration inlineFunctionArgumentDeclaration = (IFunctionArgumentDeclaration) currArgumentDeclaration;
				
				// Every replaced reference is counted, so that
				// createNewComposedFunctionCallInternDeclaration can tell whether all references
				// were replaced.
				inliningArguments.incrementCount(inlineFunctionArgumentDeclaration);
				
				final IFunctionCallInternDeclaration inlineFunctionCallInternDeclaration = inliningArguments.getArgumentFunCallDecl(inlineFunctionArgumentDeclaration);
				
				// Each replaced reference gets its own copy of the argument's call, so one node is
				// never attached under several parents.
				newFunctionCallInternDeclaration = (IFunctionCallInternDeclaration) inlineFunctionCallInternDeclaration.copy(new HashMap());
				
				if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINER)) {
					FunctionDeclarationCompiler.LOGGER.finer("Inlined Argument '" + inlineFunctionArgumentDeclaration.getName() + "' with '" + newFunctionCallInternDeclaration.getName() + "'.");
				}
			} else {
				
				newFunctionCallInternDeclaration = (IFunctionCallInternDeclaration) currAtomicFunctionCallInternDeclaration.copy(inliningArguments._objectMap);
			}
		} else if (currArgumentDeclaration.getObject() instanceof ISpecificFunctionDeclarationWithArgDeclBinds) {
			
			final ISpecificFunctionDeclarationWithArgDeclBinds currSpecificFunctionDeclarationWithArgDeclBinds = (ISpecificFunctionDeclarationWithArgDeclBinds) currArgumentDeclaration.getObject();
			final ParametricFunctionCallDeclaration currParametricFunctionCallDeclaration = (ParametricFunctionCallDeclaration) currSpecificFunctionDeclarationWithArgDeclBinds.getParametricFunctionCallDeclaration();
			final IParametricFunctionCallDeclaration newParametricFunctionCallDeclaration = createInlinedParametricFunctionCallDeclaration(currParametricFunctionCallDeclaration, inliningArguments);
			final ISpecificFunctionDeclarationWithArgDeclBinds newSpecificFunctionDeclarationWithArgDeclBinds = new SpecificFunctionDeclarationWithArgDeclBinds(newParametricFunctionCallDeclaration);
			
			addToCreatedDeclarationsDuringInliningList(newSpecificFunctionDeclarationWithArgDeclBinds);
			
			newFunctionCallInternDeclaration = FunctionCallDeclarationFactory.getInstance().createAtomicFunctionCallInternDeclaration(
					currParentComposedFunctionCallInternDeclaration,
					currArgumentDeclaration.getSpecificType(),
					newSpecificFunctionDeclarationWithArgDeclBinds);
		} else {
			newFunctionCallInternDeclaration = (IFunctionCallInternDeclaration) currAtomicFunctionCallInternDeclaration.copy(inliningArguments._objectMap);
		}

		// Every branch sets the parent here, so the new subtree is always attached to the copied
		// parent.
		newFunctionCallInternDeclaration.setParent(currParentComposedFunctionCallInternDeclaration);
		
		return newFunctionCallInternDeclaration;
	}
	
	/**
	 * Returns a copied tree of the {@link IComposedFunctionCallInternDeclaration} given by 'currComposedFunctionCallInternDeclaration' where
	 * all inlinedArguments contained by this tree are replaced by their referenced {@link IFunctionCallInternDeclaration},
	 * which is also inside a copied tree.
	 * 
	 * @param currParentComposedFunctionCallInternDeclaration The copied parent of 'currComposedFunctionCallInternDeclaration'
	 * @param currComposedFunctionCallInternDeclaration The to-be-copied {@link IComposedFunctionCallInternDeclaration}
	 * @param inliningArguments The arguments to inline
	 * @return A new {@link IComposedFunctionCallInternDeclaration} object, with proper parent-child relations set.
	 * @throws ModelCompilingException
	 * 
	 * @see IComposedFunctionCallInternDeclaration#getChildCount()
	 * @see IComposedFunctionCallInternDeclaration#getChild(int)
	 */
	private IFunctionCallInternDeclaration createInlinedComposedFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration currParentComposedFunctionCallInternDeclaration,
			final IComposedFunctionCallInternDeclaration currComposedFunctionCallInternDeclaration, final InliningArguments inliningArguments) throws ModelCompilingException {
		
		final IComposedFunctionCallInternDeclaration newComposedFunctionCallInternDeclaration = FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(currParentComposedFunctionCallInternDeclaration, currComposedFunctionCallInternDeclaration.getSpecificFunctionDeclaration());

		for (int i = 0;i < currComposedFunctionCallInternDeclaration.getChildCount(); i++) {
			
			final IFunctionCallInternDeclaration newChild = createInlinedFunctionCallInternDeclaration(newComposedFunctionCallInternDeclaration, currComposedFunctionCallInternDeclaration.getChild(i), inliningArguments);

			newComposedFunctionCallInternDeclaration.setChild(i, newChild);
		}
		
		// The factory may give the new node more children than the source has, so the surplus
		// trailing children are removed. Example: source has 2 children, new node 3, so
		// tooManyChilds is 1 and index 2 is removed.
		final int tooManyChilds = newComposedFunctionCallInternDeclaration.getChildCount() - currComposedFunctionCallInternDeclaration.getChildCount();
		
		for (int i=0;i<tooManyChilds;i++) {
			
			newComposedFunctionCallInternDeclaration.removeChild(newComposedFunctionCallInternDeclaration.getChildCount() - 1);
		}

		if (Assert.ASSERTION_ON) {
			newComposedFunctionCallInternDeclaration.checkInvariants();
		}
		
		return newComposedFunctionCallInternDeclaration;
	}
	
	/**
	 * Creates a new {@link IFunctionCallInternDeclaration} as child of 'currParentComposedFunctionCallInternDeclaration'. The {@link IFunctionCallInternDeclaration} to be
	 * cloned is given by 'currFunctionCallInternDeclaration'. References to inlined arguments in the cloned tree
	 * are replaced by copies of the arguments' function calls.
	 * 
	 * @param currParentComposedFunctionCallInternDeclaration Parent of the new cloned tree.
	 * @param currFunctionCallInternDeclaration The {@link IFunctionCallInternDeclaration} to be cloned
	 * @param inliningArguments The arguments to inline
	 * @return A new {@link IFunctionCallInternDeclaration} object, with proper parent-child relations set.
	 * @throws ModelCompilingException
	 */
	private IFunctionCallInternDeclaration createInlinedFunctionCallInternDeclaration(IComposedFunctionCallInternDeclaration currParentComposedFunctionCallInternDeclaration,
			IFunctionCallInternDeclaration currFunctionCallInternDeclaration, InliningArguments inliningArguments) throws ModelCompilingException {

		final IFunctionCallInternDeclaration result;
		
		if (currFunctionCallInternDeclaration instanceof IComposedFunctionCallInternDeclaration) {
			
			result = createInlinedComposedFunctionCallInternDeclaration(currParentComposedFunctionCallInternDeclaration, (IComposedFunctionCallInternDeclaration) currFunctionCallInternDeclaration, inliningArguments);
		} else { //instanceof AtomicFunctionCallInternDeclaration:
			
			result = createInlinedAtomicFunctionCallInternDeclaration(currParentComposedFunctionCallInternDeclaration, (IAtomicFunctionCallInternDeclaration) currFunctionCallInternDeclaration, inliningArguments);
		}
		
		Assert.assertNotSame(result, currFunctionCallInternDeclaration);
		Assert.assertSame(currParentComposedFunctionCallInternDeclaration, result.getParent());
		
		return result;
	}
	
	/*
	 * Constant function inlining 
	 */
	
	/**
	 * Inlines the arguments of the given call of 'parametricFunctionCallDeclaration'.
	 * Results are cached, separately for forced and normal inlining.
	 * 
	 * @param createFunctionArgs
	 * @param parametricFunctionCallDeclaration
	 * @param composedFunctionCallInternDeclaration
	 * @param forceInlining
	 * @return The inlined function call, or 'composedFunctionCallInternDeclaration' if nothing was inlined.
	 * @throws ModelCompilingException 
	 */
	IFunctionCallInternDeclaration inlineConstantFunctionCallInternDeclaration(final ICreateFunctionArgs createFunctionArgs,
			final IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration,
			final boolean forceInlining) throws ModelCompilingException {

		Assert.assertTrue(parametricFunctionCallDeclaration.isInlinePossible());
		
		// Recursive declarations are never inlined, since copying their bodies would never end.
		if (_parametricFunCallDeclCompiler.isRecursive(parametricFunctionCallDeclaration)) {
			return composedFunctionCallInternDeclaration;
		}
		
		Assert.assertSame(((ISpecificFunctionDeclarationWithArgDeclBinds)composedFunctionCallInternDeclaration.getSpecificFunctionDeclaration()).getParametricFunctionCallDeclaration(), parametricFunctionCallDeclaration);

		// Forced and normal inlining give different results for the same call, so each has its own
		// cache.
		final Map/*<IComposedFunctionCallInternDeclaration, IFunctionCallInternDeclaration>*/ usedMap = (forceInlining) ? _forcedInlinedMap : _inlinedMap;
		
		if (usedMap.containsKey(composedFunctionCallInternDeclaration)) {
			return (IFunctionCallInternDeclaration) usedMap.get(composedFunctionCallInternDeclaration);
		}

		final InliningArguments inlineArgs = new InliningArguments(createFunctionArgs, forceInlining);
		
		final IFunctionCallInternDeclaration inlinedFunCallInternDecl = inlineConstantFunctionCallInternDeclaration(composedFunctionCallInternDeclaration, inlineArgs);
		
		// All arguments must have been removed again by the time the whole inlining finishes.
		Assert.assertTrue(inlineArgs.isEmpty());
		
		// A forced inlining that changed nothing means normal inlining cannot change anything
		// either, so the result is stored in both caches.
		if (forceInlining && inlinedFunCallInternDecl == composedFunctionCallInternDeclaration) {
			_forcedInlinedMap.put(composedFunctionCallInternDeclaration, inlinedFunCallInternDecl);
			_inlinedMap.put(composedFunctionCallInternDeclaration, inlinedFunCallInternDecl);
		} else {
		
			usedMap.put(composedFunctionCallInternDeclaration, inlinedFunCallInternDecl);
		}
		
		return inlinedFunCallInternDecl;
	}
	
	/**
	 * Inlines with insertion of argument references disabled.
	 * 
	 * @param composedFunctionCallInternDeclaration
	 * @param inliningArguments
	 * @return The inlined function call, or 'composedFunctionCallInternDeclaration' if inlining was aborted.
	 * @throws ModelCompilingException 
	 */
	private IFunctionCallInternDeclaration inlineConstantFunctionCallInternDeclaration(final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration,
			final InliningArguments inliningArguments) throws ModelCompilingException {
		
		// References must not be inserted while copies are built; the previous setting is restored
		// in the finally block, even when compiling throws.
		boolean oldInsertReferences = FunctionArgumentDeclaration.isInsertReferences();
		
		FunctionArgumentDeclaration.setInsertReferences(false);
		
		try {
			final IFunctionCallInternDeclaration newFunctionCallInternDeclaration = inlineConstantFunctionCallInternDeclarationIntern(composedFunctionCallInternDeclaration, inliningArguments);
			
			if (newFunctionCallInternDeclaration == null) {
				if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
					FunctionDeclarationCompiler.LOGGER.fine("Aborted inlining of: '" + composedFunctionCallInternDeclaration.getName() + ".");
				}
				return composedFunctionCallInternDeclaration;
			}
			
			if (newFunctionCallInternDeclaration != composedFunctionCallInternDeclaration) {
				
				if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.INFO)) {
					FunctionDeclarationCompiler.LOGGER.info("Inlined: '" + composedFunctionCallInternDeclaration.getName() + "' to '" + newFunctionCallInternDeclaration.getName() + "'");
				}

				// The new call takes the place of the old one, so it gets the old parent.
				newFunctionCallInternDeclaration.setParent(composedFunctionCallInternDeclaration.getParent());
			}
			
			if (Assert.ASSERTION_ON) {
				composedFunctionCallInternDeclaration.checkInvariants();
				newFunctionCallInternDeclaration.checkInvariants();
			}
			
			return newFunctionCallInternDeclaration;
		} finally {
			FunctionArgumentDeclaration.setInsertReferences(oldInsertReferences);
		}
	}
	
	/**
	 * @param composedFunctionCallInternDeclaration
	 * @param inliningArguments
	 * @return A new {@link IFunctionCallInternDeclaration} if it has actual inlining arguments, otherwise
	 * the composedFunctionCallInternDeclaration as passed as argument.
	 * @throws ModelCompilingException 
	 */
	private IFunctionCallInternDeclaration inlineConstantFunctionCallInternDeclarationIntern(
			final IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration,
			final InliningArguments inliningArguments) throws ModelCompilingException {

		final IParametricFunctionCallDeclaration parametricFunctionCallDeclaration =
			((ISpecificFunctionDeclarationWithArgDeclBinds)composedFunctionCallInternDeclaration.getSpecificFunctionDeclaration()).getParametricFunctionCallDeclaration();
		
		Assert.assertEquals(composedFunctionCallInternDeclaration.getChildCount(), parametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().size());
		
		final IFunctionCallInternDeclaration newFunctionCallDecl = inlineConstantFunctionCallInternDeclarationIntern(composedFunctionCallInternDeclaration, parametricFunctionCallDeclaration, inliningArguments);
		
		if (newFunctionCallDecl != null && newFunctionCallDecl != composedFunctionCallInternDeclaration) {
			
			// A copy was built although no reference was actually replaced, so it is discarded and
			// the original call is returned unchanged.
			if (!inliningArguments._inlined) {
				newFunctionCallDecl.remove();
				return composedFunctionCallInternDeclaration;
			}
			
			addToCreatedDeclarationsDuringInliningList(newFunctionCallDecl);
			
			/*
			 * As function arguments also can contain ISpecificFunctionCallDeclarationWithArgDeclBinds, there is the chance
			 * that a tree can be simplified recursive multiple times
			 */
			if (newFunctionCallDecl instanceof IComposedFunctionCallInternDeclaration && ((IComposedFunctionCallInternDeclaration) newFunctionCallDecl).getSpecificFunctionDeclaration() instanceof ISpecificFunctionDeclarationWithArgDeclBinds) {
				
				final IComposedFunctionCallInternDeclaration newComposedFunctionCallDecl = (IComposedFunctionCallInternDeclaration) newFunctionCallDecl;
				
				Assert.assertNotSame(newComposedFunctionCallDecl.getSpecificFunctionDeclaration(), composedFunctionCallInternDeclaration.getSpecificFunctionDeclaration());
				
				// The flag is reset so that the next round only counts replacements made by that
				// round.
				inliningArguments._inlined = false;
				
				// The copy may itself call a parametric declaration whose arguments can be
				// inlined, so inlining repeats on it until no call of this kind remains.
				return inlineConstantFunctionCallInternDeclarationIntern(newComposedFunctionCallDecl, inliningArguments);
			}
			
			return newFunctionCallDecl;
		}
		
		// When no new call was built, no reference may have been replaced.
		Assert.assertTrue(!inliningArguments._inlined);
		
		return newFunctionCallDecl;
	}
	
	/**
	 * @param oldComposedFunctionCallInternDeclaration
	 * @param oldParametricFunctionCallDeclaration
	 * @param inliningArguments
	 * @return The 'oldComposedFunctionCallInternDeclaration' if no inlined argument where detected.
	 * @throws ModelCompilingException 
	 */
	private IFunctionCallInternDeclaration inlineConstantFunctionCallInternDeclarationIntern(
			final IComposedFunctionCallInternDeclaration oldComposedFunctionCallInternDeclaration,
			final IParametricFunctionCallDeclaration oldParametricFunctionCallDeclaration, 
			final InliningArguments inliningArguments) throws ModelCompilingException {

		if (Assert.ASSERTION_ON) {
			oldComposedFunctionCallInternDeclaration.checkInvariants();
		}
		
		final int oldInliningArgumentCount = inliningArguments.getInliningArgumentCount();
		
		final boolean shouldInline = addInliningArguments(oldComposedFunctionCallInternDeclaration, oldParametricFunctionCallDeclaration, inliningArguments);
		
		if (shouldInline) {
			
			final IParametricFunctionCallDeclaration newParametricFunctionCallDeclaration = 
				createInlinedParametricFunctionCallDeclaration(oldParametricFunctionCallDeclaration,
				inliningArguments);
				
			Assert.assertNotSame(oldParametricFunctionCallDeclaration, newParametricFunctionCallDeclaration);
			
			final IFunctionCallInternDeclaration newFunctionCallInternDeclaration =
				createNewComposedFunctionCallInternDeclaration(oldParametricFunctionCallDeclaration, oldComposedFunctionCallInternDeclaration, newParametricFunctionCallDeclaration,
					inliningArguments);
				
			Assert.assertNotNull(newFunctionCallInternDeclaration);
			Assert.assertTrue(oldInliningArgumentCount >= inliningArguments.getInliningArgumentCount());
			// This check runs even when assertions are off.
			oldComposedFunctionCallInternDeclaration.checkInvariants();
			
			return newFunctionCallInternDeclaration;
		}

		if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
			FunctionDeclarationCompiler.LOGGER.fine("Skipped insertion of args from function call " + oldComposedFunctionCallInternDeclaration.getName());
		}
		
		return oldComposedFunctionCallInternDeclaration;
	}
	
	/**
	 * Builds the call of the inlined declaration. Arguments whose references were all replaced are dropped,
	 * all others stay as arguments of the new call.
	 * 
	 * @param oldParametricFunctionCallDeclaration
	 * @param oldComposedFunctionCallInternDeclaration
	 * @param newParametricFunctionCallDeclaration
	 * @param inliningArguments
	 * @return
	 */
	private IFunctionCallInternDeclaration createNewComposedFunctionCallInternDeclaration(
			final IParametricFunctionCallDeclaration oldParametricFunctionCallDeclaration,
			final IComposedFunctionCallInternDeclaration oldComposedFunctionCallInternDeclaration,
			final IParametricFunctionCallDeclaration newParametricFunctionCallDeclaration, 
			final InliningArguments inliningArguments) {
		
		List/*<IFunctionCallInternDeclaration>*/ childs = null;
		
		Assert.assertNotSame(newParametricFunctionCallDeclaration, oldParametricFunctionCallDeclaration);
		
		int i = -1;
		
		for (Iterator it=oldParametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().iterator(); it.hasNext(); ) {
			
			i++;
			IFunctionArgumentDeclaration currFunctionArgumentDeclaration = (IFunctionArgumentDeclaration) it.next();
			boolean inliningArgumentsContains = inliningArguments.contains(currFunctionArgumentDeclaration);
			// An argument counts as fully replaced only if its replacement count reaches the
			// number of atomic calls that reference it. Example: referenced 3 times but replaced
			// twice, so it is kept.
			boolean inliningArgumentsEqualCount = inliningArgumentsContains && inliningArguments.getCount(currFunctionArgumentDeclaration) >= currFunctionArgumentDeclaration.getReferencedAtomicFunInternCallDeclCount();
		
			// The argument list is rebuilt lazily, only once the first argument that must stay is
			// found; if every argument is dropped, childs stays null.
			if ((!inliningArgumentsContains || !inliningArgumentsEqualCount) && childs == null) {
				
				childs = new LinkedList();
				
				/*
				 * Clear all arguments; the ones that are kept are added again below.
				 */
				newParametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().clear();
			}
					
			if (!inliningArgumentsContains) {

				// Arguments that were never inlined keep their original call at the same index i.
				childs.add(oldComposedFunctionCallInternDeclaration.getChild(i).copy(inliningArguments._objectMap));
				
				newParametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().add(currFunctionArgumentDeclaration);
			
			} else if (!inliningArgumentsEqualCount) {
				
				/* 
				 * Not all references of the inlined argument were replaced, so keep the argument
				 * and pass its function call at this position.
				 */
				if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINER)) {
					FunctionDeclarationCompiler.LOGGER.finer("Missed a reference '" + currFunctionArgumentDeclaration.getName() + " was " + inliningArguments.getCount(currFunctionArgumentDeclaration) + ", but should be " + currFunctionArgumentDeclaration.getReferencedAtomicFunInternCallDeclCount() + ".");
				}
				
				childs.add(inliningArguments.getArgumentFunCallDecl(currFunctionArgumentDeclaration).copy(inliningArguments._objectMap));
				
				// Every handled argument is removed again, so the shared InliningArguments is
				// empty when the outermost call returns.
				inliningArguments.removeInliningArgument(currFunctionArgumentDeclaration);
				
				newParametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().add(currFunctionArgumentDeclaration);
				
			} else {
				/*
				 * All references were replaced, so the argument is dropped.
				 */
				inliningArguments.removeInliningArgument(currFunctionArgumentDeclaration);
			}
		}

		// No argument is left, so the body of the inlined declaration itself replaces the call.
		if (childs == null) {
			
			// A result without any argument left must come from a replacement or from a
			// declaration without arguments.
			Assert.assertTrue(inliningArguments._inlined || oldParametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().isEmpty());

			Assert.assertNotSame(oldParametricFunctionCallDeclaration, newParametricFunctionCallDeclaration);
			
			return newParametricFunctionCallDeclaration.getFunctionCallDeclaration().getFunctionCallInternDeclaration();
		}
					
		final ISpecificFunctionDeclarationWithArgDeclBinds newSpecificFunctionDeclarationWithArgDeclBinds = new SpecificFunctionDeclarationWithArgDeclBinds(newParametricFunctionCallDeclaration);
		
		addToCreatedDeclarationsDuringInliningList(newSpecificFunctionDeclarationWithArgDeclBinds);
		
		final IComposedFunctionCallInternDeclaration newComposedFunctionCallInternDeclaration =
			FunctionCallDeclarationFactory.getInstance().createComposedFunctionCallInternDeclaration(
			oldComposedFunctionCallInternDeclaration.getParent(),
			newSpecificFunctionDeclarationWithArgDeclBinds,
			childs);
					
		newComposedFunctionCallInternDeclaration.checkInvariants();
		
		return newComposedFunctionCallInternDeclaration;
	}
	
	/**
	 * Adds the children of 'argumentComposedFunctionCallInternDeclaration' that can be inlined to 'inliningArguments',
	 * if inlining of 'parametricFunctionCallDeclaration' is possible and it is not recursive.
	 *                                                                            
	 * @param argumentComposedFunctionCallInternDeclaration
	 * @param parametricFunctionCallDeclaration
	 * @param inliningArguments
	 * @return True iff at minimum one element was added.
	 * @throws ModelCompilingException 
	 */
	private boolean addInliningArguments(final IComposedFunctionCallInternDeclaration argumentComposedFunctionCallInternDeclaration,
			final IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
			final InliningArguments inliningArguments) throws ModelCompilingException {
			
		if (parametricFunctionCallDeclaration.isInlinePossible() && !_parametricFunCallDeclCompiler.isRecursive(parametricFunctionCallDeclaration)) {
			
			boolean shouldInline = false;
			
			Assert.assertFalse(_parametricFunCallDeclCompiler.isRecursive(parametricFunctionCallDeclaration));
			
			// Children and argument declarations are walked in parallel; the caller asserts that
			// both have the same length.
			for (Iterator it=argumentComposedFunctionCallInternDeclaration.getChildren(), it2= parametricFunctionCallDeclaration.getFunctionArgumentDeclarationList().iterator(); it.hasNext(); ) {
				
				IFunctionArgumentDeclaration currFunctionArgumentDeclaration = (IFunctionArgumentDeclaration) it2.next();
				IFunctionCallInternDeclaration currFunctionCallInternDeclaration = (IFunctionCallInternDeclaration) it.next();
				
				if (addInliningArgument(parametricFunctionCallDeclaration, currFunctionArgumentDeclaration, currFunctionCallInternDeclaration, inliningArguments)) {
					shouldInline = true;
				}
			}
			return shouldInline;
		}
		return false;
	}

	/**
	 * Adds the given 'currFunctionCallInternDeclaration' as value of 'currFunctionArgumentDeclaration', checked in this order: 
	 * 
	 * <ol>
	 *  <li>The {@link FunctionArgumentDeclaration} is unused and the call is read only: nothing is added</li> 
	 *  <li>Inlining is forced</li>
	 *  <li>The call is a reference to a function argument</li>
	 *  <li>The argument is referenced once and the call and the function are read only</li>
	 *  <li>The call is constant</li>
	 * </ol>
	 * 
	 * @param parametricFunctionCallDeclaration The called function declaration
	 * @param currFunctionArgumentDeclaration
	 * @param currFunctionCallInternDeclaration
	 * @param inliningArguments
	 * @return True iff the argument was added.
	 * @throws ModelCompilingException 
	 */
	private boolean addInliningArgument(
			IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
			final IFunctionArgumentDeclaration currFunctionArgumentDeclaration,
			final IFunctionCallInternDeclaration currFunctionCallInternDeclaration,
			final InliningArguments inliningArguments) throws ModelCompilingException {
		
		// An argument that is never referenced and whose call is read only is left out, so it is
		// not added.
		if (currFunctionArgumentDeclaration.getReferencedAtomicFunInternCallDeclCount() == 0 && currFunctionCallInternDeclaration.isReadOnly(inliningArguments._createFunctionArgs)) {

			if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
				FunctionDeclarationCompiler.LOGGER.fine("Remove unused and read only argument '" + currFunctionArgumentDeclaration.getName() +"' (" + currFunctionCallInternDeclaration.getName() + ").");
			}
			
		} else if (inliningArguments._forceInlining) {
		
			if (inliningArguments.addInliningArgument(currFunctionArgumentDeclaration, currFunctionCallInternDeclaration)) {
				return true;
			}
		} else if (currFunctionCallInternDeclaration instanceof IAtomicFunctionCallInternDeclaration && ((IAtomicFunctionCallInternDeclaration) currFunctionCallInternDeclaration).getArgumentDeclaration() instanceof IFunctionArgumentDeclaration) {
		
			/*
			 * The call references a function argument: if that argument is inlined, reuse its function call,
			 * otherwise inline the reference itself.
			 */
			
			IFunctionArgumentDeclaration containedFunctionArgumentDeclaration = (IFunctionArgumentDeclaration) ((IAtomicFunctionCallInternDeclaration) currFunctionCallInternDeclaration).getArgumentDeclaration();
			
			// If the referenced argument is itself being inlined, its function call is reused and
			// its count is raised, since this is one more use of it.
			if (inliningArguments.contains(containedFunctionArgumentDeclaration)) {
			
				IFunctionCallInternDeclaration alreadyContainedFunctionCallInternDeclaration = inliningArguments.getArgumentFunCallDecl(containedFunctionArgumentDeclaration);

				if (inliningArguments.addInliningArgument(currFunctionArgumentDeclaration, alreadyContainedFunctionCallInternDeclaration)) {
					
					if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
						FunctionDeclarationCompiler.LOGGER.fine("Inlined Argument '" + currFunctionCallInternDeclaration.getName() + "' with funCall from argument '" + containedFunctionArgumentDeclaration.getName() + "' (= " + alreadyContainedFunctionCallInternDeclaration.getName() + ").");
					}

					Assert.assertNotSame(currFunctionArgumentDeclaration, containedFunctionArgumentDeclaration);
					
					inliningArguments.incrementCount(containedFunctionArgumentDeclaration);
					return true;
				}
			}else{
				if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
					FunctionDeclarationCompiler.LOGGER.fine("Inlined Argument '" + containedFunctionArgumentDeclaration.getName() + "' with '" + currFunctionArgumentDeclaration.getName() + "'.");
				}
				if (inliningArguments.addInliningArgument(currFunctionArgumentDeclaration, currFunctionCallInternDeclaration)) {
					return true;
				}
			}
		} else if (currFunctionArgumentDeclaration.getReferencedAtomicFunInternCallDeclCount() == 1 && currFunctionCallInternDeclaration.isReadOnly(inliningArguments._createFunctionArgs) && parametricFunctionCallDeclaration.getFunctionCallDeclaration().isReadOnly(inliningArguments._createFunctionArgs)) {

			/*
			 * Otherwise if 'functionArgumentDeclaration' is referenced only once, then inline it iff it is a read only function call.
			 */
			if (inliningArguments.addInliningArgument(currFunctionArgumentDeclaration, currFunctionCallInternDeclaration)) {
			
				if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
					FunctionDeclarationCompiler.LOGGER.fine("Inlined one time referenced read only argument '" + currFunctionArgumentDeclaration.getName() + "' (" + currFunctionCallInternDeclaration.getName() + ").");
				}
				
				return true;
			}
		} else if (currFunctionCallInternDeclaration.isConstant(inliningArguments._createFunctionArgs)) {
			/*
			 * Else if the in-place expression of 'functionArgumentDeclaration' is constant, then inline it.
			 */

			if (inliningArguments.addInliningArgument(currFunctionArgumentDeclaration, currFunctionCallInternDeclaration)) {
				
				if (Assert.ASSERTION_ON && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
					FunctionDeclarationCompiler.LOGGER.fine("Inlined constant call '" + currFunctionCallInternDeclaration.getName() + "'.");
				}
			
				return true;
			}
		}
		
		if (Assert.ASSERTION_ON && !inliningArguments._forceInlining && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINER)) {
			FunctionDeclarationCompiler.LOGGER.finer("Not inlined call '" + currFunctionCallInternDeclaration.getName() + "'.");
		}
		
		return false;
	}	
	
	/**
	 * Remembers the given {@link ISpecificFunctionDeclarationWithArgDeclBinds}, so that it is removed by {@link #remove()}.
	 * 
	 * @param newSpecificFunctionDeclarationWithArgDeclBinds
	 */
	private void addToCreatedDeclarationsDuringInliningList(ISpecificFunctionDeclarationWithArgDeclBinds newSpecificFunctionDeclarationWithArgDeclBinds) {

		 Assert.assertFalse(newSpecificFunctionDeclarationWithArgDeclBinds instanceof IUserFunctionDeclaration);
		 
		_createdDeclarationsDuringInlining.add(newSpecificFunctionDeclarationWithArgDeclBinds);
	}
	
	/**
	 * Remembers the given {@link IFunctionCallInternDeclaration}, so that it is removed by {@link #remove()}.
	 * 
	 * @param copyOfFunCallDecl
	 */
	private void addToCreatedDeclarationsDuringInliningList(IFunctionCallInternDeclaration copyOfFunCallDecl) {
		_createdDeclarationsDuringInlining.add(copyOfFunCallDecl);
	}

	@Override
	public void remove() {
		_inlinedMap.clear();
		_forcedInlinedMap.clear();
		
		for (Iterator it=_createdDeclarationsDuringInlining.iterator(); it.hasNext(); ) {
			Object currObj = it.next();
			
			// Declarations and function calls are removed through different interfaces.
			if (currObj instanceof IDeclaration) {
				final IDeclaration element = (IDeclaration) currObj;
				
				element.remove();
			} else {
				((IFunctionCallInternDeclaration)currObj).remove();
			}
			
			// Each entry is removed from the list as soon as it is released, so a second remove()
			// releases nothing twice.
			it.remove();
		}
	}
}
