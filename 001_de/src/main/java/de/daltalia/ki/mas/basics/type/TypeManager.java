package de.daltalia.ki.mas.basics.type;

import de.daltalia.ki.mas.basics.type.composed.RootComposedType;
import de.daltalia.ki.mas.basics.type.user.IUserTypeDeclaration;
import de.daltalia.ki.mas.model.ISeSAmDeclaration;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Lists the types the modeller can choose from.
 */
public final class TypeManager {

	private static final TypeManager _instance = new TypeManager();

	private TypeManager() {
	}

	public static TypeManager getInstance() {
		return _instance;
	}

	/**
	 * @return the types a variable may have: Boolean, Double, Integer, String, Object and the types
	 *         registered as kinds of objects, feature classes, and the generic list and set types
	 *         (IGenericType) of which the modeller picks the element type
	 */
	public Iterator getAllTypesForVariableClassDeclaration() {
		// A new list on each call, so a caller cannot change what the next call returns.
		final List types = new ArrayList();
		types.add(BooleanType.getInstance());
		types.add(DoubleType.getInstance());
		types.add(IntegerType.getInstance());
		types.add(StringType.getInstance());
		types.add(ObjectType.getInstance());
		// The registered subtypes of Object follow it directly, in the order its iterator gives
		// them.
		for (Iterator it = ObjectType.getInstance().getSubTypes(); it.hasNext();) {
			types.add(it.next());
		}
		types.add(FeatureClassDeclarationType.getInstance());
		types.add(GenericListType.getInstance());
		types.add(GenericIteratorType.getInstance());
		return types.iterator();
	}

	/**
	 * @return the root composed type and the composed types the model declares
	 */
	public Iterator getAllComposedTypes(ISeSAmDeclaration seSAmDeclaration) {
		final List types = new ArrayList();
		// The root comes first, so it is offered even when the model declares no composed types.
		types.add(RootComposedType.getInstance());
		for (Iterator it = seSAmDeclaration.getSeSAmModelDeclaration().getSeSAmModelBasicsDeclaration()
				.getUserTypeDeclarationListAndFactory().getDeclarationList().iterator(); it.hasNext();) {
			final IUserTypeDeclaration userTypeDeclaration = (IUserTypeDeclaration) it.next();
			// Only composed user types are added; other user type declarations are skipped.
			if (userTypeDeclaration.isComposedType()) {
				types.add(userTypeDeclaration.getSpecificComposedType());
			}
		}
		return types.iterator();
	}
}
