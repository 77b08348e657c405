/*
 * Describes Offer values as a single shared instance, registered as a subtype of the ObjectType
 * singleton when the class loads. Its check accepts null or any Offer and rejects other objects.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;

public class OfferType extends AbstractSpecificType{

	private static OfferType _instance = new OfferType();

	private OfferType() {
		ObjectType.getInstance().addSubType(this);
	}

	public String getName() {
		return "Offer";
	}

	public static OfferType getInstance(){
		return _instance;
	}

	public boolean isArgumentDeclarationValueOk(Object value){
		if(value != null){
			if(value instanceof Offer)
				return true;
			else
				return false;
		}
		else
			return true;
	}
}
