/*
 * Declares an empty marker interface with no methods or constants.
 */
package lwa.fragment;

public interface Marker {
}
