/*
 * Contract for an object whose included flag can be read and set.
 */
package app.domain;

public interface Includable {

    public boolean getIncluded ();

    public void setIncluded (boolean b);
}
