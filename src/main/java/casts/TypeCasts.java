/*
 * Checks objects before they are used as Kotlin mutable lists or as Kotlin functions of a given
 * arity. Each failed check goes through throwCastException, which builds a message from the
 * runtime class name and the target type and always throws a ClassCastException.
 */
package casts;

import java.util.List;

import app.util.AppUtils;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.markers.KMappedMarker;

// Casts to Kotlin collection and function types, failing with a ClassCastException
public class TypeCasts {
	/**
	 * Objects carrying KMappedMarker are Kotlin collections seen from Java, so they are refused
	 * even though they may implement List. Any other non-List object fails the plain cast, and
	 * null casts to List and comes back as null.
	 */
	public static List asMutableList(Object o) {
		if (o instanceof KMappedMarker) {
			throwCastException(o, "kotlin.collections.MutableList");
			// throwCastException is declared void but never returns, so this throw is never
			// reached; it exists only so Java's flow rules accept the branch.
			throw null;
		}
		try {
			return (List) o;
		} catch (ClassCastException e) {
			throw e;
		}
	}
	
	/**
	 * Only objects that implement kotlin.Function are checked, so null and non-function objects
	 * are returned unchanged. The arity comes from FunctionBase.getArity when available, otherwise
	 * from the first FunctionN interface matched. For example, a Function2 checked with arity 1
	 * fails because 2 != 1, and a function matching none of these yields -1, so it passes only
	 * when arity is -1.
	 */
	public static Object castToFunction(Object o, int arity) {
		// A Kotlin function object must have the requested arity; -1 stands for an unknown arity
		if (o != null && o instanceof kotlin.Function && ((o instanceof FunctionBase) ? ((FunctionBase) o).getArity()
					: (o instanceof kotlin.jvm.functions.Function0) ? 0
					   : (o instanceof kotlin.jvm.functions.Function1) ? 1
					      : (o instanceof kotlin.jvm.functions.Function2) ? 2
					         : (o instanceof kotlin.jvm.functions.Function3) ? 3
			                    : (o instanceof kotlin.jvm.functions.Function4) ? 4
			                       : (o instanceof kotlin.jvm.functions.Function5) ? 5
			                          : (o instanceof kotlin.jvm.functions.Function6) ? 6
			                             : (o instanceof kotlin.jvm.functions.Function7) ? 7
			                                : (o instanceof kotlin.jvm.functions.Function8) ? 8
			                                   : (o instanceof kotlin.jvm.functions.Function9) ? 9
			                                      : (o instanceof kotlin.jvm.functions.Function10) ? 10
			                                         : (o instanceof kotlin.jvm.functions.Function11) ? 11
			                                            : (o instanceof kotlin.jvm.functions.Function12) ? 12
			                                               : (o instanceof kotlin.jvm.functions.Function13) ? 13
			                                                  : (o instanceof kotlin.jvm.functions.Function14) ? 14
			                                                     : (o instanceof kotlin.jvm.functions.Function15) ? 15
			                                                        : (o instanceof kotlin.jvm.functions.Function16) ? 16
			                                                           : (o instanceof kotlin.jvm.functions.Function17) ? 17
			                                                              : (o instanceof kotlin.jvm.functions.Function18) ? 18
			                                                                 : (o instanceof kotlin.jvm.functions.Function19) ? 19
			                                                                    : (o instanceof kotlin.jvm.functions.Function20) ? 20
			                                                                       : (o instanceof kotlin.jvm.functions.Function21) ? 21
			                                                                          : (o instanceof kotlin.jvm.functions.Function22) ? 22
			                                                                             : -1) != arity) {
			// The requested arity is appended to the type name, so checking a two-argument
			// function against arity 3 reports kotlin.jvm.functions.Function3.
			throwCastException(o, "kotlin.jvm.functions.Function" + arity);
			throw null;
		}
		
		return o;
	}
	
	/**
	 * The message is built from the runtime class name, or "null" for null input, then " cannot be
	 * cast to " and the target type, for example java.util.ArrayList cannot be cast to
	 * kotlin.collections.MutableList.
	 */
	public static void throwCastException(Object o, String type) {
		String s;
		if (o == null) {
			s = "null";
		} else {
			s = o.getClass().getName();
		}
		ClassCastException e = new ClassCastException(AppUtils.concatStrings(s, " cannot be cast to ", type));
		throw e;
	}
}
