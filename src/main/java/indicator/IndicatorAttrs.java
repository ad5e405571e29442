/*
 * Styleable attribute ids DotIndicator reads by position through obtainStyledAttributes.
 */
package indicator;

public final class IndicatorAttrs {
	public static final int[] ATTRS = new int[]{2130968853, 2130968854, 2130968855, 2130968856, 2130968857, 2130968858, 2130968859, 2130968860, 2130968861};
}
