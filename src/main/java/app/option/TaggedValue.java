/*
 * Pairs a string value with an int tag; the constructor takes value from name and tag from id.
 */
package app.option;

public class TaggedValue {
	public String value;
	public int tag;
	
	public TaggedValue(String name, float acuityLeft,float acuityRight, float acuityGrating, int id) {
		this.value = name;
		this.tag = id;
	}
}
