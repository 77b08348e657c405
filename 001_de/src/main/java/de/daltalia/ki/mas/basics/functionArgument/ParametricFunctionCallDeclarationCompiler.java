/*
 * Turns parametric function call declarations into runtime functions during model compilation,
 * choosing among several parametric function wrappers and inlining calls when that is enabled and
 * possible. createParametricFunction checks for recursion through isRecursive, whose answers are
 * cached in _recursiveMap, and tracks declarations whose function is still being built; requests
 * that re-enter a declaration get deferred placeholders that receive the real function once it
 * exists. Built wrappers are cached per declaration in the compilation-object store of the
 * ICreateFunctionArgs passed in. isReadOnly and isConstant walk the declaration graph, using guard
 * sets that break cycles by answering true. remove clears the inliner, the in-progress map and the
 * recursion cache.
 */
package de.daltalia.ki.mas.basics.functionArgument;

import de.daltalia.ki.mas.basics.function.ICreateFunctionArgs;
import de.daltalia.ki.mas.basics.function.IFunction;
import de.daltalia.ki.mas.basics.function.IFunctionList;
import de.daltalia.ki.mas.basics.function.IParametricFunction;
import de.daltalia.ki.mas.basics.functionCall.IAtomicFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IComposedFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionCall.IFunctionCallInternDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.AbstractSpecificFunctionDeclaration;
import de.daltalia.ki.mas.basics.functionDeclaration.FunctionDeclarationCompiler;
import de.daltalia.ki.mas.basics.functionDeclaration.ISpecificFunctionDeclaration;
import de.daltalia.ki.mas.model.ModelCompilingException;
import de.daltalia.ki.util.IRemoveable;

import gnu.trove.THashSet;
import gnu.trove.TObjectBooleanHashMap;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import junit.framework.Assert;

/**
 * Holds per-compilation state across calls in plain HashMap and THashSet fields, with no
 * synchronization, so one compilation pass is expected to drive an instance.
 */
public final class ParametricFunctionCallDeclarationCompiler implements
        IRemoveable, Serializable {

    static final boolean AGGRESSIVE_INLINING_AND_REMOVAL = false;

    private final boolean _inlineDuringConstantOn = true;
    /**
     * Fixed by the constructor; it gates ParametricFunctionNotReuseable creation and every use of
     * the inliner in isConstantInlined and in createFunction for composed call declarations.
     */
    private final boolean _inlineOn;

    /**
     * Maps each declaration whose real function is being built to null, or to a list of deferred
     * placeholders handed out to re-entrant requests; the entry is removed in
     * addCreatedFunctionToRecursiveInvokations.
     */
    private final Map _currentCompiledParametricFunCallDecls = new HashMap();

    /**
     * Declarations currently inside isConstantInlined; a nested check of the same declaration is
     * answered from its argument values alone.
     */
    private final THashSet _constantProcessingSet = new THashSet();
    /**
     * Memo of isRecursive answers per declaration; kept until remove clears it.
     */
    private final TObjectBooleanHashMap _recursiveMap = new TObjectBooleanHashMap();

    private final ParametricFunctionCallInliner _parametricFunctionCallInliner;

    public ParametricFunctionCallDeclarationCompiler(boolean inlineOn) {
        // The inliner gets a back-reference to this compiler, so it must be created here rather
        // than passed in.
        _parametricFunctionCallInliner = new ParametricFunctionCallInliner(this);

        _inlineOn = inlineOn;
    }

    /**
     * Takes one of three paths: recursive declarations get a shared deferred placeholder; a
     * declaration already being built gets a fresh placeholder queued for later wiring; otherwise
     * the real function is compiled and wrapped.
     */
    public IParametricFunction createParametricFunction(
            ICreateFunctionArgs createFunctionArgs,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration)
            throws ModelCompilingException {

        // Check for recursive call
        if (isRecursive(parametricFunctionCallDeclaration)) {

            // A recursive declaration is compiled once per compilation-object store; later
            // requests reuse the stored object instead of compiling the body again.
            if (createFunctionArgs.existsCompilationObject(
                    parametricFunctionCallDeclaration, false)) {

                if (Assert.ASSERTION_ON
                        && FunctionDeclarationCompiler.LOGGER
                                .isLoggable(Level.FINE)) {
                    FunctionDeclarationCompiler.LOGGER
                            .fine(new StringBuffer()
                                    .append(
                                            "Retrieve cached recursive function definition for: '")
                                    .append(
                                            parametricFunctionCallDeclaration
                                                    .getName()).append("'")
                                    .toString());
                }

                return ((IParametricFunction) createFunctionArgs
                        .getCompilationObject(parametricFunctionCallDeclaration,
                                false));
            }

            // The placeholder is obtained before the body is compiled, so recursive calls met
            // while compiling the body find it in the store and return it instead of recursing
            // without end.
            IParametricFunctionDeferred parametricFunction = createParametricFunctionDeferred(
                    createFunctionArgs, parametricFunctionCallDeclaration);

            // Registers the placeholder again because createParametricFunctionDeferred returns its
            // zero-argument NullArgumentsParametricFunction without storing it.
            createFunctionArgs.addCompilationObject(
                    parametricFunctionCallDeclaration, parametricFunction,
                    false);

            if (Assert.ASSERTION_ON
                    && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
                FunctionDeclarationCompiler.LOGGER.fine(new StringBuffer()
                        .append("Use special case for recursive function: '")
                        .append(parametricFunctionCallDeclaration.getName())
                        .append("'").toString());
            }

            IFunction function = parametricFunctionCallDeclaration
                    .getFunctionCallDeclaration().createFunction(
                            createFunctionArgs);

            // The placeholder only becomes usable here, after the body has been compiled through
            // it.
            parametricFunction.setRealFunction(function);

            return parametricFunction;
        }

        // Non-recursive, but its function is still being built further up the call stack; a
        // placeholder is returned now and given the real function when that outer build finishes.
        if (_currentCompiledParametricFunCallDecls
                .containsKey(parametricFunctionCallDeclaration)) {
            IParametricFunctionDeferred parametricFunction = createParametricFunctionDeferred(
                    createFunctionArgs, parametricFunctionCallDeclaration);

            List list = (List) _currentCompiledParametricFunCallDecls
                    .get(parametricFunctionCallDeclaration);
            // The in-progress mark starts as a null value, so the list is created on the first
            // re-entrant request.
            if (list == null) {
                list = new LinkedList();
                _currentCompiledParametricFunCallDecls.put(
                        parametricFunctionCallDeclaration, list);
            }
            list.add(parametricFunction);

            return parametricFunction;
        }
        // Marks the declaration as in progress; containsKey, not get, is what detects the mark,
        // since the value stays null until a re-entrant request arrives.
        _currentCompiledParametricFunCallDecls.put(
                parametricFunctionCallDeclaration, null);

        // The target function is compiled before the wrapper is chosen; re-entrant requests raised
        // while it compiles take the branch above.
        IParametricFunction result = createParametricFunctionAndAddToRecursiveInvokations(
                createFunctionArgs,
                parametricFunctionCallDeclaration,
                parametricFunctionCallDeclaration.getFunctionCallDeclaration()
                        .createFunction(createFunctionArgs));

        return result;
    }

    /**
     * Picks the wrapper in this order: zero arguments with compiling on gives
     * NullArgumentsParametricFunction; a real function that is itself an IFunctionArgument gives
     * ParametricFunctionWithFunctionArgument; inlining enabled and possible gives a new, uncached
     * ParametricFunctionNotReuseable; otherwise one ParametricFunctionReuseable is stored and
     * shared per declaration.
     */
    private IParametricFunction createParametricFunctionAndAddToRecursiveInvokations(
            ICreateFunctionArgs createFunctionArgs,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
            IFunction realFunction) {
        IParametricFunction parametricFunction;

        if (createFunctionArgs.getFunctionDeclarationCompiler().isCompileOn()
                && hasOnlyUnusedyArguments(parametricFunctionCallDeclaration)) {
            if (Assert.ASSERTION_ON
                    && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
                FunctionDeclarationCompiler.LOGGER.fine(new StringBuffer()
                        .append("Use special case for null arg parametric function: '")
                        .append(parametricFunctionCallDeclaration.getName())
                        .append("'").toString());
            }
            // -> No arity (all arguments are unused)
            parametricFunction = new NullArgumentsParametricFunction(
                    parametricFunctionCallDeclaration, realFunction);
        } else {
            if (realFunction instanceof IFunctionArgument) {
                // Special case -> IFunctionArgument
                if (Assert.ASSERTION_ON
                        && FunctionDeclarationCompiler.LOGGER
                                .isLoggable(Level.FINE)) {
                    FunctionDeclarationCompiler.LOGGER
                            .fine(new StringBuffer()
                                    .append(
                                            "Use special case for function argument only parametric function: '")
                                    .append(
                                            parametricFunctionCallDeclaration
                                                    .getName()).append("'")
                                    .toString());
                }
                parametricFunction = new ParametricFunctionWithFunctionArgument(
                        parametricFunctionCallDeclaration.getName(),
                        (IFunctionArgument) realFunction);
            } else {

                if (_inlineOn
                        && parametricFunctionCallDeclaration.isInlinePossible()) {

                    parametricFunction = new ParametricFunctionNotReuseable(
                            createFunctionArgs,
                            parametricFunctionCallDeclaration.getName(),
                            parametricFunctionCallDeclaration
                                    .getFunctionArgumentDeclarationList(),
                            realFunction);

                } else {
                    if (createFunctionArgs.existsCompilationObject(
                            parametricFunctionCallDeclaration, false)) {
                        parametricFunction = (IParametricFunction) createFunctionArgs
                                .getCompilationObject(
                                        parametricFunctionCallDeclaration,
                                        false);
                    } else {
                        // With compiling on, the zero-argument case was taken above, so reaching
                        // here requires a non-empty argument list.
                        if (Assert.ASSERTION_ON) {
                            Assert
                                    .assertTrue((!createFunctionArgs
                                            .getFunctionDeclarationCompiler()
                                            .isCompileOn())
                                            || (parametricFunctionCallDeclaration
                                                    .getFunctionArgumentDeclarationList()
                                                    .size() > 0));
                        }

                        parametricFunction = new ParametricFunctionReuseable(
                                parametricFunctionCallDeclaration.getName(),
                                parametricFunctionCallDeclaration
                                        .getFunctionArgumentDeclarationList(),
                                realFunction);

                        createFunctionArgs.addCompilationObject(
                                parametricFunctionCallDeclaration,
                                parametricFunction, false);
                    }
                }
            }
        }

        // Whatever wrapper was chosen, waiting placeholders are given the bare real function, not
        // the wrapper, and the in-progress mark is cleared.
        addCreatedFunctionToRecursiveInvokations(
                parametricFunctionCallDeclaration, realFunction);

        return parametricFunction;
    }

    private void addCreatedFunctionToRecursiveInvokations(
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
            IFunction realFunction) {
        // Removing the entry ends the in-progress state; a null result means no re-entrant request
        // was made while the function was built.
        List list = (List) _currentCompiledParametricFunCallDecls
                .remove(parametricFunctionCallDeclaration);
        if (list != null) {
            for (Iterator it = list.iterator(); it.hasNext();) {
                IParametricFunctionDeferred parametricFunctionDefered = (IParametricFunctionDeferred) it
                        .next();
                parametricFunctionDefered.setRealFunction(realFunction);
                // Empties the list as placeholders are wired, so none keeps a reference to it.
                it.remove();
            }

        }
    }

    /**
     * Returns the stored object cast to the deferred type, so anything already stored for this
     * declaration must be deferred; otherwise it creates a placeholder and stores it, except in
     * the zero-argument case.
     */
    private IParametricFunctionDeferred createParametricFunctionDeferred(
            ICreateFunctionArgs createFunctionArgs,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration) {

        if (createFunctionArgs.existsCompilationObject(
                parametricFunctionCallDeclaration, false)) {

            if (Assert.ASSERTION_ON
                    && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
                FunctionDeclarationCompiler.LOGGER.fine(new StringBuffer()
                        .append(
                                "Use cached special case for recursive call to: '")
                        .append(parametricFunctionCallDeclaration.getName())
                        .append("'").toString());
            }

            return (IParametricFunctionDeferred) createFunctionArgs
                    .getCompilationObject(parametricFunctionCallDeclaration,
                            false);
        }

        // Same zero-argument test as in createParametricFunctionAndAddToRecursiveInvokations, so
        // both paths pick the same wrapper kind for such declarations.
        if (createFunctionArgs.getFunctionDeclarationCompiler().isCompileOn()
                && hasOnlyUnusedyArguments(parametricFunctionCallDeclaration)) {

            if (Assert.ASSERTION_ON
                    && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
                FunctionDeclarationCompiler.LOGGER.fine(new StringBuffer()
                        .append(
                                "Use special case for null arg parametric function: '")
                        .append(parametricFunctionCallDeclaration.getName())
                        .append("'").toString());
            }
            return new NullArgumentsParametricFunction(
                    parametricFunctionCallDeclaration);
        }

        // Stored before returning, so later recursive requests for the same declaration share this
        // one placeholder.
        IParametricFunctionDeferred parametricFunction = new ParametricFunctionDeferred(
                parametricFunctionCallDeclaration);
        if (Assert.ASSERTION_ON
                && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.FINE)) {
            FunctionDeclarationCompiler.LOGGER.fine(new StringBuffer().append(
                    "Use special case for recursive call to: '").append(
                    parametricFunctionCallDeclaration.getName()).append("'")
                    .toString());
        }

        createFunctionArgs.addCompilationObject(
                parametricFunctionCallDeclaration, parametricFunction, false);

        return parametricFunction;
    }

    /**
     * With compiling on and no arguments, the wrapper is skipped and the target declaration is
     * compiled directly; otherwise a wrapper is built and creates the function with the given
     * function list.
     */
    public IFunction createFunction(
            ICreateFunctionArgs createFunctionArgs,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
            IFunctionList functions) throws ModelCompilingException {

        if (createFunctionArgs.getFunctionDeclarationCompiler().isCompileOn()
                && hasOnlyUnusedyArguments(parametricFunctionCallDeclaration)) {

            // No arguments: create the real function directly
            if (Assert.ASSERTION_ON
                    && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.INFO)) {
                FunctionDeclarationCompiler.LOGGER.info(new StringBuffer()
                        .append("Inlined: '").append(
                                parametricFunctionCallDeclaration.getName())
                        .append("' to '").append(
                                parametricFunctionCallDeclaration
                                        .getFunctionCallDeclaration().getName())
                        .append("'").toString());
            }

            return parametricFunctionCallDeclaration.getFunctionCallDeclaration().createFunction(createFunctionArgs);
        } else {

            return createParametricFunction(createFunctionArgs,
                    parametricFunctionCallDeclaration).createFunction(
                    createFunctionArgs, functions);
        }
    }

    /**
     * True exactly when the argument list is empty, e.g. size 0 gives true and size 2 gives false;
     * canBeRemoved on the arguments is not consulted.
     */
    boolean hasOnlyUnusedyArguments(
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration) {
        int size = parametricFunctionCallDeclaration
                .getFunctionArgumentDeclarationList().getSize();
        if (size == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Declarations whose read-only check is in progress, used to cut cycles in isReadOnly.
     */
    private final THashSet _currentReadOnlyProcessing = new THashSet();

    /**
     * Always false when compiling is off. A declaration met again during its own check counts as
     * read-only, so a recursive chain is read-only when all its non-cyclic parts are.
     */
    public boolean isReadOnly(
            ICreateFunctionArgs createFunctionArgs,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
            IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration)
            throws ModelCompilingException {

        if (!createFunctionArgs.getFunctionDeclarationCompiler().isCompileOn()) {
            return false;
        }

        // Avoid recursion
        if (_currentReadOnlyProcessing.contains(parametricFunctionCallDeclaration)) {
            return true;
        }
        _currentReadOnlyProcessing.add(parametricFunctionCallDeclaration);

        // Both the called function and this call site, checked through isReadOnlyStatic on the
        // composed call declaration, must be read-only.
        boolean result = parametricFunctionCallDeclaration
                .getFunctionCallDeclaration().isReadOnly(createFunctionArgs)
                && AbstractSpecificFunctionDeclaration.isReadOnlyStatic(
                        createFunctionArgs,
                        composedFunctionCallInternDeclaration);

        _currentReadOnlyProcessing.remove(parametricFunctionCallDeclaration);

        return result;
    }

    /**
     * Requires a read-only call site first. Because _inlineDuringConstantOn is fixed to true,
     * isConstantOld is used exactly when inlining is impossible or the declaration is recursive;
     * otherwise the inlined check runs under a guard.
     */
    public boolean isConstant(
            ICreateFunctionArgs createFunctionArgs,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
            IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration)
            throws ModelCompilingException {

        if (!composedFunctionCallInternDeclaration.isReadOnly(createFunctionArgs)) {
            return false;
        }

        if ((!_inlineDuringConstantOn)
                || (!(parametricFunctionCallDeclaration.isInlinePossible() && !isRecursive(parametricFunctionCallDeclaration)))) {

            return isConstantOld(createFunctionArgs,
                    parametricFunctionCallDeclaration,
                    composedFunctionCallInternDeclaration);
        }

        Assert.assertNotNull(composedFunctionCallInternDeclaration);
        // Inside its own inlined constant check, the same declaration is judged only by whether
        // every argument expression is constant, which stops the check from recursing on itself.
        if (_constantProcessingSet
                .contains(parametricFunctionCallDeclaration)) {
            return areArgumentValuesConstant(createFunctionArgs,
                    composedFunctionCallInternDeclaration);
        }
        _constantProcessingSet.add(parametricFunctionCallDeclaration);
        boolean result = isConstantInlined(createFunctionArgs,
                parametricFunctionCallDeclaration,
                composedFunctionCallInternDeclaration);
        _constantProcessingSet.remove(parametricFunctionCallDeclaration);

        return result;

    }

    /**
     * Set while an inlined constant check runs, so any nested isConstantInlined call goes straight
     * to isConstantOld and no inlining is nested inside another.
     */
    private boolean _inConstantOld = false;

    private boolean isConstantInlined(
            ICreateFunctionArgs createFunctionArgs,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
            IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration)
            throws ModelCompilingException {

        // A nested call made while the flag is set skips inlining, which keeps the flag's save and
        // reset below from overlapping.
        if (_inConstantOld) {
            return isConstantOld(createFunctionArgs,
                    parametricFunctionCallDeclaration,
                    composedFunctionCallInternDeclaration);
        }

        // The last argument true asks the inliner for its constant-check variant; the same object
        // coming back means nothing was inlined.
        if (_inlineOn && parametricFunctionCallDeclaration.isInlinePossible()) {
            IFunctionCallInternDeclaration inlinedFunctionCallInternDeclaration = _parametricFunctionCallInliner
                    .inlineConstantFunctionCallInternDeclaration(
                            createFunctionArgs,
                            parametricFunctionCallDeclaration,
                            composedFunctionCallInternDeclaration, true);

            try {
                _inConstantOld = true;

                // Reference comparison: only a new declaration from the inliner is asked for its
                // own constantness; otherwise the declaration-level check is used.
                if (inlinedFunctionCallInternDeclaration != composedFunctionCallInternDeclaration) {
                    return inlinedFunctionCallInternDeclaration
                            .isConstant(createFunctionArgs);
                } else {
                    return isConstantOld(createFunctionArgs,
                            parametricFunctionCallDeclaration,
                            composedFunctionCallInternDeclaration);
                }

            } finally {
                // The flag was false on entry because of the check at the top, so resetting it to
                // false restores the earlier state.
                _inConstantOld = false;
            }

        } else {
            try {
                _inConstantOld = true;
                return isConstantOld(createFunctionArgs,
                        parametricFunctionCallDeclaration,
                        composedFunctionCallInternDeclaration);
            } finally {
                _inConstantOld = false;
            }
        }

    }

    /**
     * Declarations whose isConstantOld check is in progress; a repeat visit counts as constant,
     * breaking cycles.
     */
    private final THashSet _currentConstantProcessing = new THashSet();

    /**
     * Constant when the target function declaration is constant and every argument expression at
     * this call site is constant; e.g. a constant body called with one non-constant argument gives
     * false.
     */
    private final boolean isConstantOld(
            ICreateFunctionArgs createFunctionArgs,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
            IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration)
            throws ModelCompilingException {

        if (_currentConstantProcessing.contains(parametricFunctionCallDeclaration)) {
            return true;
        }
        _currentConstantProcessing.add(parametricFunctionCallDeclaration);

        boolean result = parametricFunctionCallDeclaration
                .getFunctionCallDeclaration()
                .isConstant(createFunctionArgs)
                && areArgumentValuesConstant(createFunctionArgs,
                        composedFunctionCallInternDeclaration);

        _currentConstantProcessing.remove(parametricFunctionCallDeclaration);

        return result;
    }

    /**
     * Stops at the first non-constant child; a call with no children counts as constant.
     */
    private boolean areArgumentValuesConstant(
            ICreateFunctionArgs createFunctionArgs,
            IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration)
            throws ModelCompilingException {
        for (Iterator functionCallInternDeclarations = composedFunctionCallInternDeclaration
                .getChildren(); functionCallInternDeclarations.hasNext();) {
            if (!((IFunctionCallInternDeclaration) (functionCallInternDeclarations
                    .next())).isConstant(createFunctionArgs)) {
                return false;
            }
        }
        return true;
    }

    /**
     * With compiling on, inlining enabled, no recursion and inlining possible, the call is inlined
     * first; in every other case the call is built through the declaration's parametric function
     * and AbstractParametricFunction.createFunctionStatic.
     */
    public IFunction createFunction(
            ICreateFunctionArgs createFunctionArgs,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration,
            IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration)
            throws ModelCompilingException {

        if (createFunctionArgs.getFunctionDeclarationCompiler().isCompileOn()
                && _inlineOn
                && !isRecursive(parametricFunctionCallDeclaration)
                && parametricFunctionCallDeclaration.isInlinePossible()) {

            IFunctionCallInternDeclaration newFunctionCallInternDeclaration = _parametricFunctionCallInliner
                    .inlineConstantFunctionCallInternDeclaration(
                            createFunctionArgs,
                            parametricFunctionCallDeclaration,
                            composedFunctionCallInternDeclaration, false);

            // The same object means the inliner made no change, so the regular wrapper path is
            // used; a new declaration is compiled directly in place of the call.
            if (newFunctionCallInternDeclaration == composedFunctionCallInternDeclaration) {
                // Is not transformed

                return AbstractParametricFunction.createFunctionStatic(
                        createFunctionArgs, parametricFunctionCallDeclaration
                                .createParametricFunction(createFunctionArgs),
                        composedFunctionCallInternDeclaration);
            } else {
                // Transformed
                return newFunctionCallInternDeclaration
                        .createFunction(createFunctionArgs);
            }

        }
        return AbstractParametricFunction.createFunctionStatic(createFunctionArgs,
                parametricFunctionCallDeclaration
                .createParametricFunction(createFunctionArgs),
                composedFunctionCallInternDeclaration);
    }

    /**
     * Starts each query with an empty visited set; answers are still shared between queries
     * through _recursiveMap.
     */
    public boolean isRecursive(
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration) {
        return isRecursive(new THashSet(), parametricFunctionCallDeclaration);
    }

    /**
     * paramFunctions holds the declarations on the current search path, so meeting one again is a
     * cycle. E.g. A calls B and B calls A: A is added, B is added, B's body reaches A, so B is
     * stored as true and then A as true.
     */
    private boolean isRecursive(
            THashSet paramFunctions,
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration) {
        if (paramFunctions.contains(parametricFunctionCallDeclaration)) {
            return true;
        }
        if (_recursiveMap.containsKey(parametricFunctionCallDeclaration)) {
            return _recursiveMap.get(parametricFunctionCallDeclaration);
        }
        // Added before the body is searched and removed after it, so the set always reflects only
        // the current path.
        paramFunctions.add(parametricFunctionCallDeclaration);

        boolean recursive = isRecursiveIntern(paramFunctions,
                parametricFunctionCallDeclaration.getFunctionCallDeclaration()
                        .getFunctionCallInternDeclaration());

        paramFunctions.remove(parametricFunctionCallDeclaration);

        _recursiveMap.put(parametricFunctionCallDeclaration, recursive);

        return recursive;
    }

    /**
     * A composed call is searched through its bound specific function declaration and then through
     * each child; an atomic call is searched only through an argument object that binds another
     * parametric declaration.
     */
    private boolean isRecursiveIntern(
            THashSet paramFunctions,
            IFunctionCallInternDeclaration functionCallInternDeclaration) {
        if (functionCallInternDeclaration instanceof IComposedFunctionCallInternDeclaration) {

            IComposedFunctionCallInternDeclaration composedFunctionCallInternDeclaration = (IComposedFunctionCallInternDeclaration) functionCallInternDeclaration;

            ISpecificFunctionDeclaration specificFunctionDeclaration = composedFunctionCallInternDeclaration
                    .getSpecificFunctionDeclaration();

            if (specificFunctionDeclaration instanceof ISpecificFunctionDeclarationWithArgDeclBinds) {
                if (isRecursiveIntern(paramFunctions,
                        (ISpecificFunctionDeclarationWithArgDeclBinds) specificFunctionDeclaration)) {
                    return true;
                }
            }

            for (int i = 0; i < composedFunctionCallInternDeclaration
                    .getChildCount(); i++) {
                if (isRecursiveIntern(paramFunctions,
                        composedFunctionCallInternDeclaration.getChild(i))) {
                    return true;
                }
            }
            return false;
        } else {
            // Atomic intern function call declaration
            IAtomicFunctionCallInternDeclaration atomicFunCallDecl = (IAtomicFunctionCallInternDeclaration) functionCallInternDeclaration;

            // Function argument declarations are skipped here; only other argument declarations
            // are inspected for a bound parametric declaration.
            if (!(atomicFunCallDecl.getArgumentDeclaration() instanceof IFunctionArgumentDeclaration)) {
                Object argumentDeclarationObject = atomicFunCallDecl
                        .getArgumentDeclaration().getObject();
                if (argumentDeclarationObject instanceof ISpecificFunctionDeclarationWithArgDeclBinds) {
                    if (isRecursiveIntern(
                            paramFunctions,
                            (ISpecificFunctionDeclarationWithArgDeclBinds) argumentDeclarationObject)) {
                        return true;
                    }
                }
            }
            return false;

        }

    }

    /**
     * Follows a binding to its parametric declaration, continuing on the same path set so cycles
     * through bindings are detected.
     */
    private boolean isRecursiveIntern(
            THashSet paramFunctions,
            ISpecificFunctionDeclarationWithArgDeclBinds argDeclBinds) {
        return isRecursive(paramFunctions, argDeclBinds
                .getParametricFunctionCallDeclaration());
    }

    /**
     * An argument counts as unused exactly when its declaration reports it can be removed.
     */
    private boolean isUnusedArgument(
            IFunctionArgumentDeclaration functionArgumentDeclaration) {
        return functionArgumentDeclaration.canBeRemoved();
    }

    /**
     * Counts removable arguments; names are collected into a list only when INFO logging with
     * assertions is on, so no list is built otherwise.
     */
    private int countUnusedArguments(
            IParametricFunctionCallDeclaration parametricFunctionCallDeclaration) {
        int count = 0;
        final boolean shouldLog = Assert.ASSERTION_ON
                && FunctionDeclarationCompiler.LOGGER.isLoggable(Level.INFO);
        final List unusedArgumentList = shouldLog ? new LinkedList() : null;
        for (Iterator it = parametricFunctionCallDeclaration
                .getFunctionArgumentDeclarationList().iterator(); it.hasNext();) {
            IFunctionArgumentDeclaration currFunctionArgumentDeclaration = (IFunctionArgumentDeclaration) (it
                    .next());
            if (isUnusedArgument(currFunctionArgumentDeclaration)) {
                count++;
                if (shouldLog) {
                    unusedArgumentList.add(currFunctionArgumentDeclaration);
                }
            }
        }
        if (shouldLog && (count > 0)) {
            StringBuffer buff = new StringBuffer();
            buff.append("Detected ");
            buff.append(count);
            buff.append(" unused arguments [");
            for (Iterator unusedArguments = unusedArgumentList.iterator(); unusedArguments
                    .hasNext();) {
                IFunctionArgumentDeclaration currFunctionArgumentDeclaration = (IFunctionArgumentDeclaration) unusedArguments
                        .next();
                buff.append(currFunctionArgumentDeclaration.getName());
                // Adds a separator only between names, so none follows the last name.
                if (unusedArguments.hasNext()) {
                    buff.append(", ");
                }
            }
            buff.append("] in ");
            buff.append(parametricFunctionCallDeclaration.getName());
            FunctionDeclarationCompiler.LOGGER.info(buff.toString());
        }

        return count;
    }

    /**
     * Clears the caches and the in-progress map so the next compilation starts fresh; the guard
     * sets are emptied by their own methods when each check returns normally.
     */
    @Override
    public void remove() {
        _parametricFunctionCallInliner.remove();
        _currentCompiledParametricFunCallDecls.clear();
        _recursiveMap.clear();
    }

}
