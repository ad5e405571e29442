/*
 * Empty interface with no members; implementing it adds no behavior.
 */
package auth.workflow;

public interface Marker {
}
