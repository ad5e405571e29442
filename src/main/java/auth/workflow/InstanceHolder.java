/*
 * Holds one static reference of its own type, null until assigned.
 */
package auth.workflow;

public class InstanceHolder {
    public static InstanceHolder instance;
}
