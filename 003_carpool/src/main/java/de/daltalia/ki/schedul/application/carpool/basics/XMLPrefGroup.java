package de.daltalia.ki.schedul.application.carpool.basics;

/**
 * The form in which a teacher's membership in a preference group is stored in the teacher data:
 * the group's id, the priority and the ranking of its preference list.
 */
public class XMLPrefGroup {

	private String id;

	private int priority;

	private int ranking;

	/**
	 * Leaves id null and priority and ranking 0 until the setters fill them.
	 */
	public XMLPrefGroup() {
	}

	public XMLPrefGroup(PreferenceGroup group) {
		this.id = group.getId();
		this.priority = group.getPriority();
		// Only the ranking of the group's list is stored, not the list itself.
		this.ranking = group.getList().getRanking();
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public int getRanking() {
		return ranking;
	}

	public void setRanking(int ranking) {
		this.ranking = ranking;
	}
}
