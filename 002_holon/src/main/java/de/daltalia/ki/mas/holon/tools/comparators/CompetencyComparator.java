package de.daltalia.ki.mas.holon.tools.comparators;

import de.daltalia.ki.mas.holon.feature.types.Competency;

import java.util.Comparator;

/**
 * Compares first over its Skill and in the case of equality over its Quality level.
 * 
 */
public class CompetencyComparator implements Comparator {

    public int compare(Object o1, Object o2) {
        Competency c1 = (Competency) o1;
        Competency c2 = (Competency) o2;
        // Skill is the main criterion; quality only breaks ties between competencies of the same
        // skill.
        if (c1.getSkill().equals(c2.getSkill())) { // same skill . used as main criterion. 
            return c1.getQuality().compareTo(c2.getQuality());
        } else { // different skill. return compare of these skill names.
            // Skills that are not equal but share a name compare as 0 here, so such competencies
            // count as equal regardless of quality.
            return c1.getSkill().getName().compareTo(c2.getSkill().getName());	
        }
    }

}
