/*
 * Builds and shows a gratitude dialog for a performer. It inflates a layout and looks up eight
 * required views. Each successful lookup goes one nesting level deeper, and a failed one drops to
 * a single exception that names the first missing view. The views are filled from the fragment's
 * performerName and from the Performer's image, website URL, payment gateways and payment value.
 * The payment text depends on whether that value looks like an email address or is merely
 * non-empty. The website link shows only with a network connection and a non-empty URL, and later
 * taps go to PaymentOptionClickListener, PublicProfileSpan and DialogDismissListener.
 */
package app.listeners;

import android.app.Dialog;
import android.os.Build;
import android.text.Html;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.app.vedicstudents.R;
import com.app.vedicstudents.fragments.PerformerDetailFragment;
import com.app.vedicstudents.model.Performer;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Locale;
import java.util.regex.Pattern;

public final class PerformerGratitudeClickListener implements View.OnClickListener {
    public final PerformerDetailFragment fragment;
    /**
     * Can be null when the listener is built. onClick asserts it is non-null just before loading
     * the image, so a null performer throws after the dialog is created but before it is shown.
     */
    public final Performer performer;

    public PerformerGratitudeClickListener(PerformerDetailFragment fragment, Performer performer) {
        this.fragment = fragment;
        this.performer = performer;
    }

    @Override
    public final void onClick(View view) {
                        PerformerDetailFragment this$0 = fragment;
                        Performer performer = this.performer;
                        int flag = PerformerDetailFragment.FLAG;
                        Intrinsics.checkNotNullParameter(this$0, "this$0");
                        // Inflated with a null parent and without attaching, so the view gets its
                        // layout params only when it becomes the dialog's content.
                        View dialogView = LayoutInflater.from(this$0.requireActivity()).inflate(R.layout.dialog_gratitude, (ViewGroup) null, false);
                        // missingViewId is set to each ID just before that ID is looked up, so
                        // when a lookup fails the exception at the end names exactly that view.
                        // The website button is checked first.
                        int missingViewId = R.id.btn_visit_website;
                        TextView visitWebsiteButton = dialogView.findViewById(R.id.btn_visit_website);
                        if (visitWebsiteButton != null) {
                            missingViewId = R.id.iv_close;
                            ImageView closeButton = dialogView.findViewById(R.id.iv_close);
                            if (closeButton != null) {
                                missingViewId = R.id.iv_performer_image;
                                ImageView performerImage = dialogView.findViewById(R.id.iv_performer_image);
                                if (performerImage != null) {
                                    missingViewId = R.id.rv_payment__data;
                                    RecyclerView paymentDataList = dialogView.findViewById(R.id.rv_payment__data);
                                    if (paymentDataList != null) {
                                        missingViewId = R.id.taught_by;
                                        TextView taughtByText = dialogView.findViewById(R.id.taught_by);
                                        if (taughtByText != null) {
                                            missingViewId = R.id.tv_dakshina_text;
                                            TextView dakshinaText = dialogView.findViewById(R.id.tv_dakshina_text);
                                            if (dakshinaText != null) {
                                                missingViewId = R.id.tv_dialog_express_gratitude;
                                                TextView expressGratitudeText = dialogView.findViewById(R.id.tv_dialog_express_gratitude);
                                                if (expressGratitudeText != null) {
                                                    missingViewId = R.id.tv_dialog_performer_name;
                                                    TextView performerNameText = dialogView.findViewById(R.id.tv_dialog_performer_name);
                                                    if (performerNameText != null) {
                                                        // The layout's root view is cast to
                                                        // NestedScrollView, so a root of any other type
                                                        // throws ClassCastException here.
                                                        NestedScrollView rootView = (NestedScrollView) dialogView;
                                                        Dialog expressGratitudeDialog = new Dialog(this$0.requireActivity());
                                                        // Tapping outside does not close the dialog, so it
                                                        // closes only through the close icon or the back
                                                        // key.
                                                        expressGratitudeDialog.setCanceledOnTouchOutside(false);
                                                        expressGratitudeDialog.setContentView(rootView);

                                                        performerNameText.setText(this$0.performerName);

                                                        // The performer name is the format argument of the
                                                        // string resource, and a null name is formatted as
                                                        // the text "null".
                                                        String name = this$0.getString(R.string.express_gratitude, String.valueOf(this$0.performerName));
                                                        Intrinsics.checkNotNullExpressionValue(name, "getString(R.string.expre…performerName.toString())");
                                                        String performerName = this$0.performerName;
                                                        // nameLength stays null when performerName is null.
                                                        // The API 23+ branch then fails its non-null check,
                                                        // so a non-null name is required on those versions.
                                                        Integer nameLength = performerName == null ? null : performerName.length();
                                                        SpannableString spannable = new SpannableString(name);
                                                        // Context.getColor needs API 23, so on older devices
                                                        // the message shows without the colour span.
                                                        if (Build.VERSION.SDK_INT >= 23) {
                                                            ForegroundColorSpan orangeForeground = new ForegroundColorSpan(this$0.requireActivity().getColor(R.color.darkOrange));
                                                            Intrinsics.checkNotNull(nameLength);
                                                            // The span assumes the name ends the formatted
                                                            // message. For example, with a 30-character message
                                                            // and a 4-character name, spanStart is 26 and
                                                            // characters 26 to 30 turn orange.
                                                            int spanStart = name.length() - nameLength;
                                                            spannable.setSpan(orangeForeground, spanStart, name.length(), 33);
                                                        }
                                                        expressGratitudeText.setText(spannable);
                                                        // This plain text and movement method are replaced
                                                        // below by the clickable spannable, or stop
                                                        // mattering when the button is hidden.
                                                        visitWebsiteButton.setMovementMethod(LinkMovementMethod.getInstance());
                                                        // Sets the same name a second time, now through
                                                        // String.valueOf, so a null name shows as "null"
                                                        // instead of as empty.
                                                        performerNameText.setText(String.valueOf(this$0.performerName));
                                                        String visitWebsite = (String) this$0.getString(R.string.visit_guru_website, new Object[]{String.valueOf(this$0.performerName)});
                                                        visitWebsiteButton.setText(visitWebsite);
                                                        RequestManager requestManager = Glide.with(this$0.requireActivity());
                                                        Intrinsics.checkNotNull(performer);
                                                        requestManager.load(performer.getImage()).into(performerImage);
                                                        String website = performer.getWebsite_url();
                                                        // Null gateways become the text "null", and commas
                                                        // become slashes, so "UPI,Card" turns into
                                                        // "UPI/Card".
                                                        String gateways = String.valueOf(performer.getPayment_gateways());
                                                        String paymentOptions = StringsKt.replace(gateways, ",", "/", false);
                                                        String payment_option_value = performer.getPayment_option_value();
                                                        // Decides whether the payment value is treated as an
                                                        // email address or as a phone number.
                                                        boolean isEmail;
                                                        if (payment_option_value == null) {
                                                            isEmail = false;
                                                        } else {
                                                            Locale locale = Locale.ROOT;
                                                            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
                                                            // Lowercased with Locale.ROOT so the match does not
                                                            // depend on locale case rules. The lowered copy is
                                                            // used only for the test, and the display uses the
                                                            // original value.
                                                            String paymentOptionValue = payment_option_value.toLowerCase(locale);
                                                            Intrinsics.checkNotNullExpressionValue((Object) paymentOptionValue, "this as java.lang.String).toLowerCase(locale)");
                                                            AppUtils appUtils = AppUtils.INSTANCE;
                                                            String email = (String) paymentOptionValue;
                                                            Intrinsics.checkNotNullParameter(email, "email");
                                                            String pattern2 = "^[A-Za-z](.*)([@])(.+)(\\.)(.+)";
                                                            Intrinsics.checkNotNullParameter(pattern2, "pattern");
                                                            Pattern compile = Pattern.compile(pattern2);
                                                            Intrinsics.checkNotNullExpressionValue(compile, "compile(pattern)");
                                                            Pattern nativePattern = compile;
                                                            Intrinsics.checkNotNullParameter(nativePattern, "nativePattern");
                                                            Intrinsics.checkNotNullParameter(email, "input");
                                                            isEmail = nativePattern.matcher(email).matches();
                                                        }
                                                        if (isEmail) {
                                                            // For an email, the formatted message with gateways
                                                            // and address gets an underlined bold copy prompt
                                                            // appended. The result is then parsed as HTML so the
                                                            // tags render.
                                                            dakshinaText.setText(Html.fromHtml(Intrinsics.stringPlus((String) this$0.getString(R.string.pay_guru_dakhshina_text_email, new Object[]{paymentOptions, performer.getPayment_option_value()}), "<u><b>(Copy Email)</b></u>")));
                                                        } else {
                                                            String paymentOptionValueForPhone = performer.getPayment_option_value();
                                                            // Any value that is not an email but is non-empty is
                                                            // treated as a phone number. A null or empty value
                                                            // leaves the dakshina text as it was inflated.
                                                            boolean hasPaymentValue = paymentOptionValueForPhone != null && paymentOptionValueForPhone.length() > 0;
                                                            if (hasPaymentValue) {
                                                                dakshinaText.setText(Html.fromHtml(Intrinsics.stringPlus((String) this$0.getString(R.string.pay_guru_dakhshina_text_phone, new Object[]{paymentOptions, performer.getPayment_option_value()}), "<u><b>(Copy phone number)</b></u>")));
                                                            }
                                                        }
                                                        // The click listener is attached in every case, even
                                                        // when no payment text was set.
                                                        dakshinaText.setOnClickListener(new PaymentOptionClickListener(performer, this$0));
                                                        // The span holds the dialog and the website URL,
                                                        // which may be null. It is only put on screen when
                                                        // the check below passes.
                                                        PublicProfileSpan clickableSpan = new PublicProfileSpan(expressGratitudeDialog, website);
                                                        String visitWebText = (String) this$0.getResources().getString(R.string.visit_guru_website, this$0.performerName);
                                                        Intrinsics.checkNotNullExpressionValue(visitWebText, "resources.getString(R.st…u_website, performerName)");
                                                        SpannableString visitWebSpannable = new SpannableString(visitWebText);
                                                        // The clickable span covers the whole text, from 0
                                                        // to its length.
                                                        visitWebSpannable.setSpan(clickableSpan, 0, visitWebText.length(), 33);
                                                        if (Build.VERSION.SDK_INT >= 23) {
                                                            ForegroundColorSpan orangeForegroundColorSpan = new ForegroundColorSpan(this$0.requireActivity().getColor(R.color.darkOrange));
                                                            visitWebSpannable.setSpan(orangeForegroundColorSpan, 0, visitWebText.length(), 33);
                                                        }
                                                        AppUtils networkAppUtils = AppUtils.INSTANCE;
                                                        FragmentActivity activity = this$0.requireActivity();
                                                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                                                        // The button is hidden when offline or when the URL
                                                        // is null or empty. Otherwise the clickable
                                                        // spannable replaces the earlier plain text, and
                                                        // LinkMovementMethod lets the span receive taps.
                                                        if (!AppUtils.isNetworkConnected(activity) || website == null || Intrinsics.areEqual(website, "")) {
                                                            visitWebsiteButton.setVisibility(View.GONE);

                                                        } else {
                                                            visitWebsiteButton.setText(visitWebSpannable);
                                                            visitWebsiteButton.setMovementMethod(LinkMovementMethod.getInstance());
                                                        }
                                                        closeButton.setOnClickListener(new DialogDismissListener(expressGratitudeDialog));
                                                        // Window changes come after setContentView, and the
                                                        // window is asserted non-null before use.
                                                        Window window = expressGratitudeDialog.getWindow();
                                                        Intrinsics.checkNotNull(window);
                                                        FragmentActivity layoutActivity = this$0.requireActivity();
                                                        Intrinsics.checkNotNullExpressionValue(layoutActivity, "requireActivity()");
                                                        // Width is 90 percent of the screen width truncated
                                                        // to an int, so 1080 pixels gives 972.
                                                        window.setLayout((int) (AppUtils.getDisplayMetrics(layoutActivity).widthPixels * 0.9), -2);
                                                        Window backgroundWindow = expressGratitudeDialog.getWindow();
                                                        Intrinsics.checkNotNull(backgroundWindow);
                                                        backgroundWindow.setBackgroundDrawableResource(17170445);
                                                        // The dialog is shown only after every view has been
                                                        // filled.
                                                        expressGratitudeDialog.show();
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached only when one of the eight lookups returned null. The message
                        // carries the resource name of missingViewId.
                        String resourceName = dialogView.getResources().getResourceName(missingViewId);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

    }
}
