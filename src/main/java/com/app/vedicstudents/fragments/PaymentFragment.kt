/*
 * Runs the purchase screen for a single audio item. It fetches the item's price, picks rupees or
 * dollars from the device time zone, sends a payment request to the backend, and lets the user pay
 * by card through Stripe or through Google Pay. onCreate prepares the Google Pay client and its
 * readiness check, onCreateView binds views and reads the audio arguments, and onViewCreated
 * starts the price request, whose success chains the audio detail and payment requests. Card
 * results come back to onActivityResult, which reports the Stripe outcome to the backend through
 * updateTransaction; Google Pay results reach the same method under their own request code. The
 * price and currency fields are filled only by the price response, and both the payment request
 * and the Google Pay button read them.
 */
package com.app.vedicstudents.fragments

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.model.AudioPaymentResponse
import com.app.vedicstudents.model.GetPriceResponse
import com.app.vedicstudents.model.PriceDataClass
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.google.android.material.snackbar.Snackbar
import com.google.gson.GsonBuilder
import com.stripe.android.ApiResultCallback
import com.stripe.android.PaymentConfiguration
import com.stripe.android.PaymentIntentResult
import com.stripe.android.Stripe
import com.stripe.android.model.ConfirmPaymentIntentParams
import com.stripe.android.model.StripeIntent
import com.stripe.android.model.StripeModel
import com.stripe.android.view.CardInputWidget

import java.lang.ref.WeakReference
import java.util.TimeZone

import app.payment.GooglePayConfig
import app.adapter.SongListAdapter2 as SearchMusicAdapter
import app.listeners.PaymentAlertRunnable
import app.listeners.PaymentBackClickListener
import app.listeners.GpayReadyListener
import app.listeners.SubscriptionCallback
import app.listeners.PurchaseCallback
import app.network.ApiClient
import app.util2.AppUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import okhttp3.OkHttpClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * onClick dispatches on the clicked view's id, so one fragment instance can serve as listener for
 * both the card button and the Google Pay button.
 */
class PaymentFragment : Fragment(), View.OnClickListener{
    /**
     * audioId, subCategoryId and audioTitle are read from the fragment arguments in onCreateView.
     * audioId is force-unwrapped when requesting audio details, so it must be present by then.
     */
    private var audioId:String? = null
    private var subCategoryId:String?=null
    private var audioTitle:String?=null
    lateinit var rootView: View
    private lateinit var linearLayoutManager: LinearLayoutManager
    lateinit var searchMusicAdapter: SearchMusicAdapter
    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarBack: ImageView
    private lateinit var toolbarImage: ImageView
    private lateinit var toolbarText: TextView
    /**
     * Built on first access from the publishable key stored in PaymentConfiguration; because it
     * calls requireContext, that first access must come after the fragment is attached.
     */
    private val stripeLazy: Stripe by lazy {
        val context = requireContext()
        Stripe(context,PaymentConfiguration.getInstance(context).publishableKey, null, true)
    }
    private val client = OkHttpClient.Builder()
            .build()
    /**
     * The card pay button reads this when confirming. As a lateinit it must be assigned before
     * that click, or the read throws UninitializedPropertyAccessException.
     */
    lateinit var paymentIntentClientSecret: String
    /**
     * Assigned at the end of onViewCreated; confirmPayment and onPaymentResult both go through
     * this instance rather than stripeLazy.
     */
    private lateinit var stripe:Stripe
    private lateinit var cardInputWidget: CardInputWidget
    lateinit var payButton: Button
    lateinit var googlePayButton: Button
    /**
     * Assigned in onCreate and force-unwrapped afterwards, so every later use assumes onCreate ran
     * first.
     */
    private var paymentsClient: PaymentsClient? = null
    private lateinit var rvSearchMusic: RecyclerView
    private lateinit var tvItemName:TextView
    private lateinit var tvAmount:TextView
    /**
     * Null until the price response arrives, then "inr" or "usd"; both the purchase request and
     * the Google Pay click unwrap it with !!.
     */
    private var currency: String? = null
    /**
     * Formatted amount such as "49.50", copied from inrPrice or usdPrice; it stays empty until the
     * price response sets it.
     */
    private var price: String = ""
    var inrPrice: String=""
    var usdPrice: String=""

    /**
     * Passed to AutoResolveHelper so that onActivityResult can pick out Google Pay results among
     * all activity results.
     */
    private val loadPaymentRequestCode = 53
    private val tag = PaymentFragment::class.java.simpleName

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val walletOptions = Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_TEST)
                .build()
        paymentsClient = Wallet.getPaymentsClient(requireContext(), walletOptions)

        val walletOptions2 = Wallet.WalletOptions.Builder()
            .setEnvironment(WalletConstants.ENVIRONMENT_TEST).build()

        // This client, built on the activity, replaces the one assigned a few lines above, and it
        // is the one that every later call uses.
        paymentsClient = Wallet.getPaymentsClient(requireActivity(),walletOptions2)

        // If the readiness JSON is null or cannot be parsed, onCreate ends early and no readiness
        // check runs, although the payments client already exists.
        val isReadyToPayJson = GooglePayConfig.isReadyToPayRequest()

        if (isReadyToPayJson == null) return
        val request = IsReadyToPayRequest.fromJson(isReadyToPayJson.toString()) ?:return
        val task = paymentsClient!!.isReadyToPay(request)
        // GpayReadyListener is given both the task and this fragment, so it can read the task's
        // result and act on the fragment once the check completes.
        task.addOnCompleteListener(GpayReadyListener(task,this))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_payment, container, false)
        toolbarTitle = rootView.findViewById(R.id.toolbar_title)
        toolbarBack = rootView.findViewById(R.id.toolbar_back)
        toolbarImage = rootView.findViewById(R.id.toolbar_image)
        toolbarText = rootView.findViewById(R.id.toolbar_text)
        toolbarTitle.setText(R.string.payment_detail)
        toolbarBack.visibility = View.VISIBLE
        toolbarImage.setVisibility(View.INVISIBLE)
        toolbarText.visibility = View.INVISIBLE
        // Back navigation is delegated to PaymentBackClickListener, which is handed this fragment.
        toolbarBack.setOnClickListener(PaymentBackClickListener(this))
        payButton = rootView.findViewById<Button>(R.id.payButton)
        googlePayButton =  rootView.findViewById(R.id.google_pay_button)
        cardInputWidget =  rootView.findViewById(R.id.cardInputWidget)
        rvSearchMusic =  rootView.findViewById(R.id.rv_search_music)
        val cvPremuimAudiosList : CardView =  rootView.findViewById(R.id.cv_premium_audios_list)
        tvAmount = rootView.findViewById(R.id.tv_amount)
        tvItemName = rootView.findViewById(R.id.tv_item_name)
        // Both buttons start with no listener. onClick runs for them only after this fragment is
        // set as their listener.
        payButton.setOnClickListener(null)
        googlePayButton.setOnClickListener(null)
        // A missing argument key leaves the matching field null; a null title shows an empty item
        // name.
        audioId = arguments?.getString("audio_id")
        subCategoryId = arguments?.getString("sub_category_id")
        audioTitle = arguments?.getString("audio_title")
        tvItemName.setText(audioTitle)
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The whole price flow runs only while a network connection exists. Without one, no
        // request is made and price and currency stay unset.
        if (AppUtils.isNetworkConnected(requireContext())) {
            // The progress indicator and the freeze broadcast come in pairs: each callback below
            // hides the indicator and sends the unfreeze before doing anything else.
            requireView().findViewById<View>(R.id.payment_fragment_indicator_layout).visibility = View.VISIBLE
            AppUtils.sendFreezeScreenBroadcast(requireContext(), true)
            val apiService = ApiClient.createApiService()
            val call: Call<GetPriceResponse>? = apiService!!.getPrice(audioId,subCategoryId)
            // Retrofit delivers this callback on the main thread after onViewCreated returns, so
            // searchMusicAdapter and stripe, assigned at the end of this method, already exist
            // when it runs.
            call!!.enqueue(object : Callback<GetPriceResponse> {
                override fun onFailure(call: Call<GetPriceResponse>, t: Throwable) {
                    requireView().findViewById<View>(R.id.payment_fragment_indicator_layout).visibility = View.GONE
                    AppUtils.sendFreezeScreenBroadcast(requireContext(), false)
                    Log.e("TAG", "onFailure: ")
                }

                @SuppressLint("SetTextI18n")
                override fun onResponse(
                    call: Call<GetPriceResponse>,
                    response: Response<GetPriceResponse>
                ) {
                    requireView().findViewById<View>(R.id.payment_fragment_indicator_layout).visibility = View.GONE
                    AppUtils.sendFreezeScreenBroadcast(requireContext(), false)
                    if (response.isSuccessful) {
                        val response = response.body()!!
                        response.let {
                            // A false status leaves price and currency unset and starts none of
                            // the follow-up requests.
                            if (it.status!!) {
                                val priceData: PriceDataClass? = it.data
                                val tz = TimeZone.getDefault()
                                // Compares the default zone's display name exactly, and any other
                                // name selects dollars. Example: audio_INR of 49.5 gives inrPrice
                                // "49.50", the label "₹49.50" and price "49.50" with currency
                                // "inr".
                                if (tz.displayName == "India Standard Time") {
                                    currency="inr"
                                    inrPrice =  String.format("%.2f", priceData!!.audio_INR)
                                    tvAmount.setText("₹"+inrPrice)
                                    price = inrPrice
                                } else {
                                    currency="usd"
                                    usdPrice =  String.format("%.2f", priceData!!.audio_USD)
                                    tvAmount.setText("$"+usdPrice)
                                    price = usdPrice
                                }
                                //Removing Premium Audio List from Screen.
                                while(searchMusicAdapter.itemCount > 0){
                                    val premiumAudioMusicData = searchMusicAdapter.songs!![0]
                                    val index = searchMusicAdapter.songs!!.indexOf(premiumAudioMusicData)
                                    if (index > -1) {
                                        searchMusicAdapter.songs!!.removeAt(index)
                                        searchMusicAdapter.notifyItemRemoved(index)
                                    }
                                }
                                // With no network the detail request is skipped, and the snackbar
                                // appears only if the fragment is still added and visible. The
                                // purchase request below is sent either way.
                                if (AppUtils.isNetworkConnected(requireContext())) {
                                    val apiService = ApiClient.createApiService()
                                    val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
                                    val isLoggedIn = sharedPref.getBoolean("logged_in", false)
                                    var token: String? = null
                                    // A logged-out user sends a null token to getAudioDetails,
                                    // while the purchase request below reads the stored token
                                    // whatever logged_in says.
                                    if (isLoggedIn) {
                                        token = sharedPref.getString("access_token", "")
                                    }
                                    val call2 = apiService!!.getAudioDetails(token,audioId!!)
                                    // SubscriptionCallback is given this fragment and handles the
                                    // audio detail response.
                                    call2.enqueue(SubscriptionCallback(this@PaymentFragment))

                                } else {
                                    if (isAdded && isVisible) {
                                        AppUtils.showSnackBar(requireContext(), rootView.findViewById(R.id.payment_fragment_layout), getString(R.string.no_internet))
                                    }
                                }

                                // This request is queued right after the detail request, not after
                                // it completes, so the two run independently. It carries the price
                                // and currency chosen above.
                                val premiumRequest= ApiClient.createApiService()
                                val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
                                val token = sharedPref.getString("access_token", "")

                                val premiumMusicCall = premiumRequest.makeAudioPayment(token,audioId,subCategoryId,price,currency!!)
                                // PurchaseCallback is given this fragment and handles the
                                // makeAudioPayment response.
                                premiumMusicCall!!.enqueue(PurchaseCallback(this@PaymentFragment))

                            }
                        }
                    }else {
                        // Only a 401 is shown to the user, using the "msg" field of the JSON error
                        // body; other error codes end without feedback.
                        if (response.raw().code == 401) {
                            val jsonObj = JSONObject(response.errorBody()!!.string()).getString("msg")
                            AppUtils.showErrorDialog(jsonObj.toString(), context)
                        }

                    }

                }
            })
        }

        // The adapter, animator and layout manager are set up after the price request is queued;
        // the queued callback clears this adapter.
        searchMusicAdapter = SearchMusicAdapter(requireContext())
        rvSearchMusic.itemAnimator = DefaultItemAnimator()
        rvSearchMusic.adapter = searchMusicAdapter
        linearLayoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)

        rvSearchMusic.layoutManager = linearLayoutManager
            // context is force-unwrapped, so this requires the fragment to be attached; the
            // instance is built from the application context.
            stripe = Stripe(
                context?.applicationContext!!,
            "YOUR_STRIPE_PUBLISHABLE_KEY"
            )
    }


    /**
     * Reports a card payment outcome to the backend: audio, sub-category, a success flag and the
     * value callers pass as PI, which is the payment intent id, or empty after a Stripe error.
     * message is the text the user sees, and the caller chooses it.
     */
    fun updateTransaction(PI: String? = "", status:Boolean,message:String) {
        // The activity is held weakly, so a reply that arrives after the activity is gone shows no
        // alert instead of keeping the activity alive.
        val mainActivityWeakReference = WeakReference(requireActivity())
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val token = sharedPref.getString("access_token", "")
        val request=ApiClient.createApiService()
        Log.e(tag, "===updateTransactionApi: audio_id" + audioId)
        Log.e(tag, "===updateTransactionApi: sub_category_id" + subCategoryId)
        Log.e(tag, "===updateTransactionApi: payment status" + status)
        Log.e(tag, "===updateTransactionApi: payment id " + PI)
        Log.e(tag, "===updateTransactionApi: audio_id" + audioId)
       val call=request.updateTransaction(
           token,
           audioId,
           subCategoryId,status,
           PI
       )

            call!!.enqueue(object : Callback<AudioPaymentResponse> {
                override fun onFailure(call: Call<AudioPaymentResponse>, t: Throwable) {
                    Log.e(tag, "onFailure: ")
                    // On failure the user still sees the caller's message, so the alert reflects
                    // the Stripe outcome, not whether the backend recorded it.
                    mainActivityWeakReference.get()?. let { activity ->
                            ThreadUtils.runOnUiThread(PaymentAlertRunnable(activity,getString(R.string.app_name),message,this@PaymentFragment))
                    }
                }

                override fun onResponse(
                    call: Call<AudioPaymentResponse>,
                    response: Response<AudioPaymentResponse>
                ) {
                    Log.e(tag, "===onResponse: success: "+response.isSuccessful )
                     // The alert is posted before the response is examined, with the same message
                     // as on failure.
                     mainActivityWeakReference.get()?. let { activity ->
                        ThreadUtils.runOnUiThread(PaymentAlertRunnable(activity,getString(R.string.app_name),message,this@PaymentFragment))
                    }
                    if (response.isSuccessful) {
                        val response = response.body()!!
                        response.let {
                            if (it.status!!) {
                                val data = it.data
                            }
                        }
                    }else {
                        // As in the price request, only a 401 shows the server's "msg" text.
                        if (response.raw().code == 401) {
                            val jsonObj = JSONObject(response.errorBody()!!.string()).getString("msg")
                            AppUtils.showErrorDialog(jsonObj.toString(), requireContext())
                        }
                    }
                }
            })

    }


   /**
    * Handles two kinds of result: Google Pay under loadPaymentRequestCode, while every request
    * code, 53 included, is also offered to Stripe below.
    */
   override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (requestCode == loadPaymentRequestCode) {
            // A cancelled Google Pay sheet matches neither branch, so its only effect is
            // re-enabling the button below.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    intent?.let {
                        PaymentData.getFromIntent(it)?.let(::handlePaymentSuccess)
                    }
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    AutoResolveHelper.getStatusFromIntent(intent)?.let {
                        handleError(it.statusCode)
                    }
                }
            }

            // Re-enables the Google Pay payment button.
            googlePayButton.isClickable = true
        }

        // Stripe's onPaymentResult checks the request code itself and invokes this callback only
        // for results of its own confirmPayment calls.
        stripe.onPaymentResult(requestCode, intent, object : ApiResultCallback<StripeModel>{
            override fun onSuccess(result: StripeModel) {
                result as PaymentIntentResult
                requireView().findViewById<View>(R.id.payment_fragment_indicator_layout).visibility = View.GONE
                AppUtils.sendFreezeScreenBroadcast(requireContext(), false)
                val paymentIntent = result.intent
                val status = paymentIntent.status
                val PI = paymentIntent.id
                // Only three statuses update the backend: Succeeded as true, and
                // RequiresPaymentMethod or Canceled as false. Any other status, such as
                // Processing, hides the indicator but sends nothing.
                when (status) {
                    StripeIntent.Status.Succeeded -> {
                        val gson = GsonBuilder().setPrettyPrinting().create()
                        updateTransaction(PI, true, "Payment succeeded")
                    }
                    StripeIntent.Status.RequiresPaymentMethod -> {
                        updateTransaction(
                            PI, false,
                            "Payment failed"
                        )

                    }
                    StripeIntent.Status.Canceled->{
                        updateTransaction(
                            PI, false,
                            "Payment failed"
                        )
                    }

                }
            }

            // An error carries no payment intent, so an empty id is reported along with a failed
            // status.
            override fun onError(e: Exception) {
                requireView().findViewById<View>(R.id.payment_fragment_indicator_layout).visibility = View.GONE
                AppUtils.sendFreezeScreenBroadcast(requireContext(), false)
                updateTransaction(
                    "", false,
                    "Payment failed"
                )
            }
        })
    }


    /**
     * Both buttons send a logged-out user to LoginActivity instead of paying; the logged_in
     * preference decides the login state.
     */
    override fun onClick(v: View?) {
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val isLoggedIn = sharedPref.getBoolean("logged_in", false)
        when (v!!.id) {
            R.id.payButton -> {
                if (isLoggedIn) {
                    // paymentMethodCreateParams is null while the card entry is incomplete or
                    // invalid, and then the click does nothing.
                    val params = cardInputWidget.paymentMethodCreateParams
                    params?.let {
                        val confirmParams = ConfirmPaymentIntentParams
                            .createWithPaymentMethodCreateParams(
                                paymentMethodCreateParams = params,
                                clientSecret = paymentIntentClientSecret
                            )
                        // The indicator and freeze are shown once confirmation starts. They are
                        // cleared in the onSuccess or onError callback of onPaymentResult.
                        stripe.confirmPayment(this, confirmParams)
                        requireView().findViewById<View>(R.id.payment_fragment_indicator_layout).visibility = View.VISIBLE
                        AppUtils.sendFreezeScreenBroadcast(requireContext(), true)
                    }
                } else {
                    val intent = Intent(context, LoginActivity::class.java)
                    requireActivity().startActivity(intent)
                }

            }
            R.id.google_pay_button -> {
                if (isLoggedIn) {
                val price = price
                val currency = currency
                // Blocks repeat taps while the Google Pay sheet is pending; onActivityResult
                // restores clickability for loadPaymentRequestCode.
                googlePayButton.isClickable = false

                // Create PaymentDataRequest which will be sent to Google Pay.
                val paymentDataRequestJson = GooglePayConfig.getPaymentDataRequest(price, currency!!)
                if (paymentDataRequestJson == null) {
                    Log.e("RequestPayment", "Can't fetch payment data request")
                    return
                }
                val request = PaymentDataRequest.fromJson(paymentDataRequestJson.toString())

                // Since loadPaymentData may show the UI asking the user to select a payment method, we use
                // AutoResolveHelper to wait for the user interacting with it. Once completed,
                // onActivityResult will be called with the result.
                request?.let {
                    // resolveTask shows the Google Pay sheet on the activity and delivers the
                    // outcome as an activity result carrying loadPaymentRequestCode.
                    AutoResolveHelper.resolveTask(
                        paymentsClient!!.loadPaymentData(it),
                        requireActivity(),
                        loadPaymentRequestCode)
                }
            }  else {
                val intent = Intent(context, LoginActivity::class.java)
                requireActivity().startActivity(intent)
            }
            }
        }
    }

    /**
     * Reads the Google Pay result JSON: the payment method's tokenization data, then the billing
     * name from its info. If any of these keys is missing, a JSONException is raised and only
     * logged.
     */
    private fun handlePaymentSuccess(paymentData: PaymentData) {
        val paymentInformation = paymentData.toJson() ?: return

        try {
            val paymentMethodData = JSONObject(paymentInformation).getJSONObject("paymentMethodData")

            val tokenizationData = paymentMethodData.getJSONObject("tokenizationData")
            // A gateway token equal to this exact literal brings up a warning dialog before the
            // rest of the result is read.
            if (tokenizationData.getString("type") == "PAYMENT_GATEWAY"
                    && tokenizationData.getString("token") == "examplePaymentMethodToken") {
                AlertDialog.Builder(requireContext())
                        .setTitle("Warning")
                        .setMessage("Gateway name set to \"example\" - please modify Constants.java and replace it with your own gateway.")
                        .setPositiveButton("OK", null)
                        .create()
                        .show()
            }
            // The success toast comes after the billing name lookup, so a result without
            // billingAddress shows no toast, only the error log.
            val billingName = paymentMethodData.getJSONObject("info")
                    .getJSONObject("billingAddress").getString("name")
            Toast.makeText(requireContext(), ("payment successful"), Toast.LENGTH_LONG).show()

            Log.d("BillingName", billingName)
        } catch (e: JSONException) {
            Log.e("handlePaymentSuccess", "Error: $e")
        }

    }
    /**
     * Google Pay errors are only logged with their status code; this method shows nothing to the
     * user.
     */
    private fun handleError(statusCode: Int) {
        Log.w("loadPaymentData failed", String.format("Error code: %d", statusCode))
    }


}
