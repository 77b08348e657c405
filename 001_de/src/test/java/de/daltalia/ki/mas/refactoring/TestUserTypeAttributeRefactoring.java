/*
 * Builds a composed user type Point with two attributes and a subtype Point3D with one more, and
 * holds a value of each. It then runs the refactoring operations and compares the attribute lists
 * of both values. getValues reads up to the type's current attribute count, so it shows each
 * value's layout after the change.
 */
package de.daltalia.ki.mas.refactoring;

import de.daltalia.ki.mas.basics.type.BooleanType;
import de.daltalia.ki.mas.basics.type.argument.ArgumentDeclarationFactory;
import de.daltalia.ki.mas.basics.type.argument.IArgumentDeclaration;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeAttribute;
import de.daltalia.ki.mas.basics.type.composed.IComposedTypeValue;
import de.daltalia.ki.mas.basics.type.composed.SpecificComposedType;
import de.daltalia.ki.mas.basics.type.user.UserTypeDeclaration;

import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

/**
 * Adding, removing and changing an attribute of a composed type repairs the values of the type and
 * of the types inheriting from it that a model holds.
 */
public final class TestUserTypeAttributeRefactoring extends TestCase {

	private SpecificComposedType _point;

	private SpecificComposedType _point3D;

	private IComposedTypeAttribute _x;

	private IComposedTypeAttribute _y;

	private IComposedTypeValue _pointValue;

	private IComposedTypeValue _point3DValue;

	/**
	 * Point gets x and y; Point3D inherits from Point and adds one attribute of its own. The
	 * values are [1, 2] for Point and [1, 2, 3] for Point3D.
	 */
	protected void setUp() throws Exception {
		_point = new UserTypeDeclaration("Point").getSpecificComposedType();
		_x = AddUserTypeAttribute.execute(null, _point);
		_y = AddUserTypeAttribute.execute(null, _point);
		_point3D = new UserTypeDeclaration("Point3D").getSpecificComposedType();
		_point3D.setFather(_point);
		AddUserTypeAttribute.execute(null, _point3D);
		// constants as a model holds them
		_pointValue = createValue(_point, new Object[] {new Double(1), new Double(2)});
		_point3DValue = createValue(_point3D, new Object[] {new Double(1), new Double(2), new Double(3)});
	}

	/**
	 * The argument declaration's object is a new value of the type, whose attributes are set by
	 * position with the inherited ones first.
	 */
	private static IComposedTypeValue createValue(SpecificComposedType type, Object[] attributeValues) throws Exception {
		final IArgumentDeclaration argumentDeclaration = ArgumentDeclarationFactory.getInstance().createArgumentDeclaration(type);
		final IComposedTypeValue value = (IComposedTypeValue) argumentDeclaration.getObject();
		for (int i = 0; i < attributeValues.length; i++) {
			value.setAttributeValue(i, attributeValues[i]);
		}
		return value;
	}

	private static List getValues(IComposedTypeValue value) throws Exception {
		final Object[] values = new Object[value.getSpecificComposedType().getAttributeListSize()];
		for (int i = 0; i < values.length; i++) {
			values[i] = value.getAttributeValue(i);
		}
		return Arrays.asList(values);
	}

	public void testAddAndRemoveAttribute() throws Exception {
		assertEquals("[attribute, attribute2]", Arrays.asList(new Object[] {_x.getName(), _y.getName()}).toString());
		assertTrue(_point.isMoreSpecific(_point3D));
		// A third Point attribute goes after x and y but before Point3D's own attribute, with the
		// value 0.0.
		AddUserTypeAttribute.execute(null, _point);
		// the inherited attributes come first
		assertEquals("[1.0, 2.0, 0.0]", getValues(_pointValue).toString());
		assertEquals("[1.0, 2.0, 0.0, 3.0]", getValues(_point3DValue).toString());
		// Removing x drops its slot and shifts the remaining values left in both values.
		RemoveUserTypeAttribute.execute(null, _x);
		assertTrue(_x.isRemoved());
		assertEquals("[2.0, 0.0]", getValues(_pointValue).toString());
		assertEquals("[2.0, 0.0, 3.0]", getValues(_point3DValue).toString());
	}

	public void testChangeAttributeType() throws Exception {
		_y.setAttributeType(BooleanType.getInstance());
		// After y becomes Boolean, the repair replaces its old Double value 2.0 with false in both
		// values.
		ChangeUserTypeAttributeRepair.execute(null, _y);
		assertEquals("[1.0, false]", getValues(_pointValue).toString());
		assertEquals("[1.0, false, 3.0]", getValues(_point3DValue).toString());
	}
}
