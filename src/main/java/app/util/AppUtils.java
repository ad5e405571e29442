/*
 * Gathers static helpers that wrap short, fixed call sequences. They cover message building with
 * StringBuilder and concatenation, Bouncy Castle provider algorithm registration, elliptic-curve
 * parameter comparisons, Android view, bundle, preference and toast setup, Retrofit callback
 * checks and LiveData updates. The helpers keep no state of their own. A StringBuilder passed in
 * is mutated, and usually its whole contents are returned, so a caller can share one builder
 * across several calls. Many helpers run Kotlin Intrinsics null checks with caller-supplied names,
 * and those checks throw before any later step runs. downloadSong gates a download on an ID,
 * updates a list row's views and hands the work to app.util2.AppUtils.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.material.snackbar.Snackbar;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.math.BigInteger;
import java.security.NoSuchAlgorithmException;
import java.security.spec.ECParameterSpec;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.util2.FileHelper;
import app.download.DownloadCounter;
import app.home.adapter.SubcategoryAdapter;
import app.resource.Resource;
import com.app.vedicstudents.model.Song;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.jcajce.provider.config.ConfigurableProvider;
import org.xmlpull.v1.XmlPullParser;

import kotlin.jvm.internal.Intrinsics;


import retrofit2.Call;
import retrofit2.Response;

        /**
         * Holds only static methods and no fields, so no instance or setup is needed before any
         * helper is called.
         */
        public class AppUtils {
            /**
             * Appends in argument order and returns nothing, so the caller reads the builder
             * afterwards: a builder holding "a" given "b", "c", "d" ends as "abcd".
             */
            public static void appendThree(StringBuilder builder, String str, String str2, String str3) {builder.append(str); builder.append(str2); builder.append(str3);}
            public static void appendFour(StringBuilder builder, String str, String str2, String str3, String str4) {builder.append(str); builder.append(str2); builder.append(str3); builder.append(str4);}
            /**
             * These message helpers append one detail to the caller's builder and return the full
             * text; a null getMessage() is appended as the four letters "null".
             */
            public static String appendAlgorithmMessage(NoSuchAlgorithmException exception, StringBuilder builder) {builder.append(exception.getMessage()); return builder.toString();}
            public static String appendThrowableMessage(Throwable throwable, StringBuilder builder) {builder.append(throwable.getMessage()); return builder.toString();}
            public static String appendIoMessage(IOException ioException, StringBuilder builder) {builder.append(ioException.getMessage()); return builder.toString();}
            public static String appendExceptionMessage(Exception exception, StringBuilder builder) {builder.append(exception.getMessage()); return builder.toString();}
            /**
             * getPositionDescription describes the parser's current location, so the returned text
             * ends with that position followed by str.
             */
            public static String appendPosition(XmlPullParser xmlPullParser, StringBuilder builder, String str) {builder.append(xmlPullParser.getPositionDescription()); builder.append(str); return builder.toString();}
            /**
             * getName gives the fully qualified class name of the parameters object, package
             * included.
             */
            public static String appendTypeName(CipherParameters value, StringBuilder builder) {builder.append(value.getClass().getName()); return builder.toString();}
            /**
             * Appends the element count as decimal digits; a three-element sequence adds "3".
             */
            public static String appendSize(ASN1Sequence sequence, StringBuilder builder) {builder.append(sequence.size()); return builder.toString();}
            /**
             * String concatenation writes a null operand as "null" rather than throwing.
             */
            public static String concat(String str, String str2) {return str + str2;}
            /**
             * Returns the builder rather than a String so the caller can keep appending; ("w=", 4,
             * ", h=", 3, "") reads "w=4, h=3".
             */
            public static StringBuilder concatMixed(String str, int i, String str2, int i2, String str3) {return new StringBuilder().append(str).append(i).append(str2).append(i2).append(str3);}
            public static String concatStrings(String str, String str2, String str3) {return str + str2 + str3;}
            /**
             * The first int only sets the builder's initial capacity and never appears in the
             * text: buildString(16, "id", 7) returns "id7". A negative capacity throws
             * NegativeArraySizeException.
             */
            public static String buildString(int i, String str, int i2) {return new StringBuilder(i).append(str).append(i2).toString();}
            public static String buildStringWithSuffix(int i, String str, int i2, String str2) {return new StringBuilder(i).append(str).append(i2).append(str2).toString();}
            public static String concatIntSuffix(String str, int i) {return str + i;}
            /**
             * Uses toString(), which includes the exception's class name, unlike the getMessage()
             * helpers above.
             */
            public static String appendExceptionString(Exception exception, StringBuilder builder) {builder.append(exception.toString()); return builder.toString();}
            public static String concatLong(String str, long j) {return str + j;}
            public static String concatType(String str, Type type) {return str + type;}
            /**
             * Concatenation calls toString on the fragment, or writes "null" for a null fragment.
             */
            public static String concatFragment(String str, Fragment fragment, String str2) {return str + fragment + str2;}
            public static String concatIntAndString(String str, int i, String str2) {return str + i + str2;}
            public static String concatUri(String str, Uri uri) {return str + uri;}
            /**
             * The int is written as decimal digits before str; the builder keeps the combined
             * text.
             */
            public static String appendIntAndString(StringBuilder builder, int i, String str) {builder.append(i); builder.append(str); return builder.toString();}
            public static String appendStringAndChar(StringBuilder builder, String str, char c) {builder.append(str); builder.append(c); return builder.toString();}
            public static String concatMixedInts(String str, int i, String str2, int i2) {return str + i + str2 + i2;}
            public static String appendBooleanAndChar(StringBuilder builder, Boolean z, char c) {builder.append(z); builder.append(c); return builder.toString();}
            public static String appendFragmentAndString(StringBuilder builder, Fragment fragment, String str) {builder.append(fragment); builder.append(str); return builder.toString();}
            /**
             * indexOf(int) looks for the character whose code is i, and i2 is added to that
             * position: ("key=value", '=', 1) yields "value". An absent character gives -1, so the
             * cut starts at i2 - 1, and a start outside the string throws
             * StringIndexOutOfBoundsException.
             */
            public static String substringAfterIndex(String str, int i, int i2) {return str.substring(str.indexOf(i) + i2);}
            public static String appendIntegerAndChar(StringBuilder builder, Integer num, char c) {builder.append(num); builder.append(c); return builder.toString();}
            public static String appendIntAndChar(StringBuilder builder, int i, char c) {builder.append(i); builder.append(c); return builder.toString();}
            /**
             * Starts a fresh builder each call, so nothing carries over from earlier calls.
             */
            public static StringBuilder newBuilderWith(String str) {return new StringBuilder().append(str);}
            /**
             * Registers the str-to-str2 mapping first, then starts a new builder holding str3 for
             * the next entry the caller assembles.
             */
            public static StringBuilder addAlgorithmAndAppend(ConfigurableProvider configurableProvider, String str, String str2, String str3) {configurableProvider.addAlgorithm(str, str2); return new StringBuilder().append(str3);}
            public static String addAlgorithmAndConcat(ConfigurableProvider configurableProvider, String str, String str2, String str3, String str4) {configurableProvider.addAlgorithm(str, str2); return str3 + str4;}
            /**
             * The three-argument addAlgorithm ties str and the OID to str2 before the new builder
             * is returned.
             */
            public static StringBuilder addObjectAlgorithmAndAppend(ConfigurableProvider configurableProvider, String str, ASN1ObjectIdentifier oid, String str2, String str3) {configurableProvider.addAlgorithm(str, oid, str2); return new StringBuilder().append(str3);}
            public static StringBuilder concatTwo(String str, String str2) {return new StringBuilder().append(str).append(str2);}
            public static StringBuilder concatThree(String str, String str2, String str3) {return new StringBuilder().append(str).append(str2).append(str3);}
            public static StringBuilder concatIntString(String str, int i, String str2) {return new StringBuilder().append(str).append(i).append(str2);}
            /**
             * Only context and view are null-checked, with str naming context in the failure. The
             * Snackbar attaches to view2, not view, and Snackbar.make throws
             * IllegalArgumentException when view2 has no suitable parent.
             */
            public static Snackbar createSnackbar(Context context, String str, View view, View view2, String str2, int i, String str3) {Intrinsics.checkNotNullParameter(context, str); Intrinsics.checkNotNull(view); Snackbar snackbar = Snackbar.make(view2, str2, i); Intrinsics.checkNotNullExpressionValue(snackbar, str3); return snackbar;}
            /**
             * A new Bundle is built per call; if str equals str3, the int replaces the string
             * under that shared key.
             */
            public static Bundle bundleOfStringAndInt(String str, String str2, String str3, int i) {Bundle bundle = new Bundle(); bundle.putString(str, str2); bundle.putInt(str3, i); return bundle;}
            public static Bundle bundleOfString(String str, String str2) {Bundle bundle = new Bundle(); bundle.putString(str, str2); return bundle;}
            public static String concatObject(String str, ASN1ObjectIdentifier oid, String str2) {return str + oid + str2;}
            /**
             * Uri.fromFile builds a file URI that FileHelper.getPath resolves with the context;
             * String.valueOf turns a null path into the text "null".
             */
            public static String uriStringOfFile(File file, String str, Context context) {Uri fromFile = Uri.fromFile(file); Intrinsics.checkNotNullExpressionValue(fromFile, str); return String.valueOf(FileHelper.getPath(context, fromFile));}
            /**
             * context is only null-checked, while the preferences come from context2, so both must
             * be supplied.
             */
            public static SharedPreferences defaultPrefs(Context context, String str, Context context2, String str2) {Intrinsics.checkNotNullParameter(context, str); SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context2); Intrinsics.checkNotNullExpressionValue(defaultSharedPreferences, str2); return defaultSharedPreferences;}
            /**
             * The class loader is set before containsKey so that unparcelling the bundle can
             * resolve classes that cls's loader provides.
             */
            public static boolean bundleHasKey(Bundle bundle, String str, Class<?> cls, String str2) {Intrinsics.checkNotNullParameter(bundle, str); bundle.setClassLoader(cls.getClassLoader()); return bundle.containsKey(str2);}
            /**
             * int addition wraps silently when the sum exceeds the int range.
             */
            public static int sumFour(int i, int i2, int i3, int i4) {return i + i2 + i3 + i4;}
            /**
             * Evaluated left to right in int arithmetic: (7, 3, 2, 1) gives 21 / 2 = 10, plus 1 =
             * 11. Division truncates toward zero, i3 of zero throws ArithmeticException, and i *
             * i2 may overflow before the division.
             */
            public static int mulDivAdd(int i, int i2, int i3, int i4) {return i * i2 / i3 + i4;}
            /**
             * Visibility changes before the lookup, so it sticks even when the service is absent
             * and requireNonNull throws NullPointerException with message str2.
             */
            public static Object setVisibilityAndGetService(TextView textView, int i, Context context, String str, String str2) {textView.setVisibility(i); Object systemService = context.getSystemService(str); Objects.requireNonNull(systemService, str2); return systemService;}
            public static Object setVisibilityAndGetServiceFrom(TextView textView, int i, FragmentActivity activity, String str, String str2) {textView.setVisibility(i); Object systemService = activity.getSystemService(str); Objects.requireNonNull(systemService, str2); return systemService;}
            /**
             * Long division drops the remainder before formatting as MM:SS or H:MM:SS: j = 125000
             * and j2 = 1000 give 125 seconds, shown as "02:05". j2 of zero throws
             * ArithmeticException.
             */
            public static void setElapsedTime(long j, long j2, TextView textView) {textView.setText(DateUtils.formatElapsedTime(j / j2));}
            /**
             * i is a string resource ID, while i2 goes to setTextColor as a color value, not a
             * color resource ID.
             */
            public static void setTextFromResource(Context context, int i, TextView textView, int i2) {textView.setText(context.getString(i)); textView.setTextColor(i2);}
            public static void setTextFromResourceOf(FragmentActivity activity, int i, TextView textView, int i2) {textView.setText(activity.getString(i)); textView.setTextColor(i2);}
            /**
             * BigInteger.mod returns 0 to j - 1 even for negative input: -7 mod 3 is 2. j must be
             * positive or mod throws ArithmeticException, and intValue keeps only the low 32 bits.
             */
            public static int modLong(long j, BigInteger bigInteger) {return bigInteger.mod(BigInteger.valueOf(j)).intValue();}
            /**
             * The builder keeps the appended text after logging under tag str2, so reusing it
             * carries this message forward.
             */
            public static void appendAndWarn(StringBuilder builder, String str, String str2) {builder.append(str); Log.w(str2, builder.toString());}
            public static void appendTwoAndWarn(StringBuilder builder, String str, String str2, String str3) {builder.append(str); builder.append(str2); Log.w(str3, builder.toString());}
            public static void appendThreeAndWarn(StringBuilder builder, String str, String str2, String str3, String str4) {builder.append(str); builder.append(str2); builder.append(str3); Log.w(str4, builder.toString());}
            /**
             * Overflow wraps: a hash of 5 with i = 1 and i2 = 31 gives 186. obj must be non-null.
             */
            public static int hashScaled(Object obj, int i, int i2) {return (obj.hashCode() + i) * i2;}
            public static int hashStringScaled(String str, int i, int i2) {return (str.hashCode() + i) * i2;}
            /**
             * The returned text includes whatever the builder held before these appends.
             */
            public static String appendTwoStrings(StringBuilder builder, String str, String str2) {builder.append(str); builder.append(str2); return builder.toString();}
            public static String appendThreeStrings(StringBuilder builder, String str, String str2, String str3) {builder.append(str); builder.append(str2); builder.append(str3); return builder.toString();}
            public static String appendFourStrings(StringBuilder builder, String str, String str2, String str3, String str4) {builder.append(str); builder.append(str2); builder.append(str3); builder.append(str4); return builder.toString();}
            /**
             * Returns the size in bits of the curve's underlying field.
             */
            public static int fieldSize(ECParameterSpec eCParameterSpec) {return eCParameterSpec.getCurve().getField().getFieldSize();}
            /**
             * This and the next three compare one curve value with BigInteger.equals; bigInteger
             * is the receiver, so it must be non-null, and a null curve value compares false.
             */
            public static boolean isCurveA(ECParameterSpec eCParameterSpec, BigInteger bigInteger) {return bigInteger.equals(eCParameterSpec.getCurve().getA());}
            public static boolean isCurveB(ECParameterSpec eCParameterSpec, BigInteger bigInteger) {return bigInteger.equals(eCParameterSpec.getCurve().getB());}
            public static boolean isGeneratorX(ECParameterSpec eCParameterSpec, BigInteger bigInteger) {return bigInteger.equals(eCParameterSpec.getGenerator().getAffineX());}
            public static boolean isGeneratorY(ECParameterSpec eCParameterSpec, BigInteger bigInteger) {return bigInteger.equals(eCParameterSpec.getGenerator().getAffineY());}
            /**
             * The builder's full text becomes the value registered under key str2, and the builder
             * keeps that text afterwards.
             */
            public static void appendAndAddAlgorithm(StringBuilder builder, String str, ConfigurableProvider configurableProvider, String str2) {builder.append(str); configurableProvider.addAlgorithm(str2, builder.toString());}
            public static void appendTwoAndAddAlgorithm(StringBuilder builder, String str, String str2, ConfigurableProvider configurableProvider, String str3) {builder.append(str); builder.append(str2); configurableProvider.addAlgorithm(str3, builder.toString());}
            /**
             * Returns a new empty builder so the next registration starts clean; the passed
             * builder still holds the registered text.
             */
            public static StringBuilder appendTwoAddAlgorithmAndReset(StringBuilder builder, String str, String str2, ConfigurableProvider configurableProvider, String str3) {builder.append(str); builder.append(str2); configurableProvider.addAlgorithm(str3, builder.toString()); return new StringBuilder();}
            /**
             * The two registrations run in order, so a repeated key ends with the second value if
             * the provider replaces entries.
             */
            public static StringBuilder addTwoAlgorithms(ConfigurableProvider configurableProvider, String str, String str2, String str3, String str4) {configurableProvider.addAlgorithm(str, str2); configurableProvider.addAlgorithm(str3, str4); return new StringBuilder();}
            /**
             * str + str2 is registered under str3 without any builder; the returned builder starts
             * with str4.
             */
            public static StringBuilder addAlgorithmConcat(String str, String str2, ConfigurableProvider configurableProvider, String str3, String str4) {configurableProvider.addAlgorithm(str3, str + str2); return new StringBuilder().append(str4);}
            /**
             * The built text is the key and str2 the value here, the reverse of the method below.
             */
            public static StringBuilder appendAndAddAlgorithmFirst(StringBuilder builder, String str, ConfigurableProvider configurableProvider, String str2, String str3) {builder.append(str); configurableProvider.addAlgorithm(builder.toString(), str2); return new StringBuilder().append(str3);}
            public static StringBuilder appendAndAddAlgorithmSecond(StringBuilder builder, String str, ConfigurableProvider configurableProvider, String str2, String str3) {builder.append(str); configurableProvider.addAlgorithm(str2, builder.toString()); return new StringBuilder().append(str3);}
            /**
             * The OID and the built text go to the three-argument addAlgorithm under key str2; a
             * new empty builder is returned.
             */
            public static StringBuilder appendAndAddAlgorithmThird(StringBuilder builder, String str, ConfigurableProvider configurableProvider, String str2, ASN1ObjectIdentifier oid) {builder.append(str); configurableProvider.addAlgorithm(str2, oid, builder.toString()); return new StringBuilder();}
            /**
             * call is checked before response; isSuccessful is true only for HTTP codes 200 to
             * 299, so a 404 returns false.
             */
            public static boolean checkedResult(Call<?> call, String str, Response<?> response, String str2) {Intrinsics.checkNotNullParameter(call, str); Intrinsics.checkNotNullParameter(response, str2); return response.isSuccessful();}
            /**
             * The throwable is only null-checked and never logged; str4 alone is the message under
             * tag str3.
             */
            public static void logCheckedError(Call<?> call, String str, Throwable th, String str2, String str3, String str4) {Intrinsics.checkNotNullParameter(call, str); Intrinsics.checkNotNullParameter(th, str2); Log.e(str3, str4);}
            /**
             * base is only null-checked and plays no part in the result; branch adds str as a new
             * arc, so parent 1.2 with "3" gives 1.2.3.
             */
            public static ASN1ObjectIdentifier createCombined(ASN1ObjectIdentifier base, ASN1ObjectIdentifier parent, String str) {Objects.requireNonNull(base); return parent.branch(str);}
            /**
             * The constructor throws IllegalArgumentException for text that is not a valid OID;
             * intern hands back one shared instance for equal identifiers.
             */
            public static ASN1ObjectIdentifier createParsedValue(String str) {return new ASN1ObjectIdentifier(str).intern();}
            /**
             * Computes ((f - f2) * f3) + f4: (5, 2, 0.5, 1) gives 2.5.
             */
            public static float lerpScaled(float f, float f2, float f3, float f4) {return ((f - f2) * f3) + f4;}
            /**
             * Computes (j * j2) + j3 + j4, so (2, 3, 4, 5) gives 15; long overflow wraps.
             */
            public static long mulAdd(long j, long j2, long j3, long j4) {return (j * j2) + j3 + j4;}
            /**
             * The OID's dotted text, after any earlier builder content, becomes the key and str
             * the value.
             */
            public static StringBuilder appendObjectAndAddAlgorithm(StringBuilder builder, ASN1ObjectIdentifier oid, ConfigurableProvider configurableProvider, String str, String str2) {builder.append(oid); configurableProvider.addAlgorithm(builder.toString(), str); return new StringBuilder().append(str2);}
            public static void appendObjectAndRegisterAlgorithm(StringBuilder sb, ASN1ObjectIdentifier oid, ConfigurableProvider configurableProvider, String str) {sb.append(oid); configurableProvider.addAlgorithm(sb.toString(), str);}
            /**
             * The Object cast selects append(Object), which writes a null str as "null", the same
             * as the String overload.
             */
            public static String appendObjectStringAndChar(StringBuilder builder, String str, char c) {builder.append((Object) str); builder.append(c); return builder.toString();}
            public static String appendObjectStringAndString(StringBuilder builder, String str, String str2) {builder.append((Object) str); builder.append(str2); return builder.toString();}
            /**
             * A null view fails the first check, reported under str; findViewById returns null for
             * an ID outside view's hierarchy, and requireNonNull then throws with message str2.
             */
            public static View findRequiredView(View view, String str, int i, String str2) {Intrinsics.checkNotNullExpressionValue(view, str); View findViewById = view.findViewById(i); Objects.requireNonNull(findViewById, str2); return findViewById;}
            /**
             * findViewById runs before the context check, so a null view throws before context is
             * examined, and a missing ID fails at checkNotNull.
             */
            public static Snackbar findViewAndCreateSnackbar(View view, int i, Context context, String str, String str2, int i2, String str3) {View findViewById = view.findViewById(i); Intrinsics.checkNotNullParameter(context, str); Intrinsics.checkNotNull(findViewById); Snackbar snackbar = Snackbar.make(findViewById, str2, i2); Intrinsics.checkNotNullExpressionValue(snackbar, str3); return snackbar;}
            /**
             * Writes i and then num, so a reader must read two ints in that order; a null num
             * fails on unboxing.
             */
            public static void writeIntPair(Parcel parcel, int i, Integer num) {parcel.writeInt(i); parcel.writeInt(num);}
            /**
             * The parcel is recycled right after the binder is read, so the caller must not use it
             * again.
             */
            public static IObjectWrapper unwrapBinder(Parcel parcel) {IObjectWrapper asInterface = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()); parcel.recycle(); return asInterface;}
            public static void addAlgorithmWithConcat(String prefix, String suffix, ConfigurableProvider configurableProvider, String key, ASN1ObjectIdentifier oid) {configurableProvider.addAlgorithm(key, oid, prefix + suffix);}
            /**
             * str3 is the log tag and str + str2 the message.
             */
            public static void warnConcatTwo(String str, String str2, String str3) {Log.w(str3, str + str2);}
            public static void warnConcatInt(String str, int i, String str2) {Log.w(str2, str + i);}
            /**
             * The list is null-checked before size(), and its count is added to i.
             */
            public static int sizePlus(List list, int i) {Intrinsics.checkNotNull(list); return i + list.size();}
            /**
             * Replaces the LiveData value with a new Resource from i, obj and th; setValue must
             * run on the main thread, or LiveData throws.
             */
            public static void postError(MutableLiveData target, int i, Object obj, Throwable th) {Intrinsics.checkNotNull(target); target.setValue(new Resource<>(i, obj, th));}
            /**
             * ex is only null-checked, with str naming it; th is what goes into the Resource.
             */
            public static void postCheckedError(MutableLiveData target, Throwable ex, String str, int i, Object obj, Throwable th) {Intrinsics.checkNotNull(target); Intrinsics.checkNotNullParameter(ex, str); target.setValue(new Resource<>(i, obj, th));}
            public static String appendClassName(Object obj, StringBuilder builder) {builder.append(obj.getClass().getName()); return builder.toString();}
            /**
             * The simple name is written on both sides of str: String.class with "(" and ")" gives
             * "String(String)".
             */
            public static String appendSimpleNameTwice(Class<?> cls, StringBuilder builder, String str, String str2) {builder.append(cls.getSimpleName()); builder.append(str); builder.append(cls.getSimpleName()); builder.append(str2); return builder.toString();}
            /**
             * Builds an explicit Intent for cls with no extras or flags and starts it from
             * context.
             */
            public static void startActivityOf(Context context, Class<?> cls) {context.startActivity(new Intent(context, cls));}
            /**
             * The text comes from activity's resources but the toast is shown on activity2; i2 is
             * the toast duration.
             */
            public static void showToastFromResource(Activity activity, int i, Activity activity2, int i2) {Toast.makeText(activity2, activity.getString(i), i2).show();}
            /**
             * stringPlus joins prefix and the boxed code, so "code " and 404 give "code 404".
             */
            public static void logErrorWithCode(int i, String prefix, String tag) {Log.e(tag, Intrinsics.stringPlus(prefix, Integer.valueOf(i)));}
            /**
             * The error is logged before the broadcast, so it is recorded even if sending fails.
             */
            public static void logErrorAndSetFlag(int i, String prefix, String tag, Context ctx, boolean flag) {Log.e(tag, Intrinsics.stringPlus(prefix, Integer.valueOf(i))); app.util2.AppUtils.sendFreezeScreenBroadcast(ctx, flag);}
            /**
             * The ints are boxed to Integer values; a repeated key keeps the last value put, so
             * str equal to str4 ends with i4.
             */
            public static void putFour(int i, HashMap map, String str, int i2, String str2, int i3, String str3, int i4, String str4) {map.put(str, i); map.put(str2, i2); map.put(str3, i3); map.put(str4, i4);}
            /**
             * Downloads a trending song from a home row unless downloadedId says it is stored
             * already: the steps of app.adapter.DownloadRunnable with the row's progress bar and
             * download buttons.
             */
            public static void downloadSong(Context context, String downloadedId, Song song, SubcategoryAdapter.SubcategoryViewHolder holder) {
                // A null downloadedId always proceeds; otherwise the download is skipped only when
                // Objects.equals finds it equal to the song's ID.
                if (downloadedId != null && Objects.equals(downloadedId, song.getId())) {
                    Toast.makeText(context, "Already Downloaded", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The shared counter rises and the freeze broadcast is sent with true before any
                // view or storage work.
                DownloadCounter.count++;
                app.util2.AppUtils.sendFreezeScreenBroadcast(context, true);
                // The progress bar replaces the download icon; downloadAudio later receives both
                // views and the already-downloaded icon.
                holder.binding.progressBar.setVisibility(View.VISIBLE);
                holder.binding.imgCategoryListDownload.setVisibility(View.GONE);
                // The song record and its image are stored before the audio download is started.
                app.util2.AppUtils.saveSongToDb(context, song);
                app.util2.AppUtils.cacheSongImage(context, song);
                // The best quality that is available: full, then half, then quarterly
                if (song.getFull_audio() != null && !Objects.equals(song.getFull_audio(), "")) {
                    // Exactly one of the three flags is true in each branch to mark the chosen
                    // quality, full here.
                    app.util2.AppUtils.downloadAudio(context, holder.binding.progressBar, holder.binding.imgCategoryAlreadyDownloaded,
                            holder.binding.imgCategoryListDownload, String.valueOf(song.getId()), String.valueOf(song.getFull_audio()), true, false, false, song);
                } else if (song.getHalf_audio() != null && !Objects.equals(song.getHalf_audio(), "")) {
                    // Half quality is used only when the full URL is null or empty.
                    app.util2.AppUtils.downloadAudio(context, holder.binding.progressBar, holder.binding.imgCategoryAlreadyDownloaded,
                            holder.binding.imgCategoryListDownload, String.valueOf(song.getId()), String.valueOf(song.getHalf_audio()), false, true, false, song);
                } else {
                    // The quarterly URL is passed on without a null or empty check.
                    app.util2.AppUtils.downloadAudio(context, holder.binding.progressBar, holder.binding.imgCategoryAlreadyDownloaded,
                            holder.binding.imgCategoryListDownload, String.valueOf(song.getId()), String.valueOf(song.getQuarterly_audio()), false, false, true, song);
                }
            }
        }
