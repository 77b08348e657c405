/*
 * Describes Skill values as a single shared instance, registered as a subtype of the ObjectType
 * singleton when the class loads. Its check accepts null or any Skill and rejects every other
 * object.
 */
package de.daltalia.ki.mas.holon.feature.types;

import de.daltalia.ki.mas.basics.type.AbstractSpecificType;
import de.daltalia.ki.mas.basics.type.ObjectType;

public class SkillType extends AbstractSpecificType {

	private static SkillType _instance = new SkillType();

	private SkillType() {
		ObjectType.getInstance().addSubType(this);
	}

	public boolean isArgumentDeclarationValueOk(Object value){
		if(value != null){
			if(value instanceof Skill)
				return true;
			else
				return false;
		}
		else
			return true;
	}

	public String getName() {
		return "SkillType";
	}

	public static SkillType getInstance(){
		return _instance;
	}	
}
