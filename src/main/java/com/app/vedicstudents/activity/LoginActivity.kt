/*
 * Runs the sign-in screen. The user picks Facebook, Google or Amazon, the chosen SDK returns an
 * identity, and the profile is posted to the backend; a successful login response is then stored
 * in preferences. onCreate builds every SDK client, listener and view reference, so it has to run
 * before any click, onActivityResult or onResume handler touches them. Google results come back
 * through onActivityResult and are posted with googleLogin, performLogin posts a facebookLogin
 * request and handles its own response, and Amazon results arrive on the listener registered on
 * requestContext. After a login, the companion's saveLoginData persists the user and checkSession
 * either returns a result code to the caller or opens BaseActivity.
 */
package com.app.vedicstudents.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

import app.PreferenceHelper
import app.splash.Constants
import app.splash.UserProfileCallback
import app.splash.FacebookLoginListener
import app.splash.FcmTokenListener
import app.splash.GoogleLoginCallback
import app.splash.RevokeAccessListener
import app.network.ApiClient
import app.util2.AppUtils

import com.amazon.identity.auth.device.AuthError
import com.amazon.identity.auth.device.api.Listener
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest
import com.amazon.identity.auth.device.api.authorization.Scope
import com.amazon.identity.auth.device.api.authorization.User
import com.amazon.identity.auth.device.api.workflow.RequestContext
import com.app.vedicstudents.R
import com.app.vedicstudents.fragments.FeaturedListDetailsFragment
import com.app.vedicstudents.fragments.WebViewFragment
import com.app.vedicstudents.model.LoginDataClass
import com.app.vedicstudents.model.LoginResponse
import com.app.vedicstudents.model.Song
import com.bumptech.glide.Glide
import com.facebook.CallbackManager
import com.facebook.FacebookSdk
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import java.util.Calendar
import java.util.TimeZone

import kotlinx.android.synthetic.main.activity_login.*

import com.amazon.identity.auth.device.api.authorization.ProfileScope

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements the click, checkbox and Google connection-failure callbacks itself, so the same
 * instance is registered as listener for all three in onCreate.
 */
class LoginActivity : AppCompatActivity(), View.OnClickListener, CompoundButton.OnCheckedChangeListener, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Its checked state only swaps the icon in radioCheckIcon; the sign-in branches in onClick
     * don't read it.
     */
    private lateinit var termsCheckBox: CheckBox
    /**
     * The three sign-in buttons are disabled together for one second whenever any one of them
     * starts a flow.
     */
    lateinit var amazonButton: LinearLayout
    lateinit var googleButton: LinearLayout
    lateinit var facebookButton: LinearLayout
    private lateinit var radioCheckIcon: ImageView
    private lateinit var backButton: ImageView
    private lateinit var appLogo: ImageView
    private lateinit var signupTermsText: TextView

    /**
     * Tag for every Log call in this activity, taken from the class's simple name.
     */
    val logTag = LoginActivity::class.java.simpleName
    /**
     * Sent unchanged, in the same argument position, in both the googleLogin and facebookLogin
     * requests; nothing in this file assigns it after initialisation.
     */
    var pendingState = ""

    /**
     * Built in onCreate with enableAutoManage, so Play services connects and disconnects it along
     * with this activity's lifecycle.
     */
    private var googleApiClient: GoogleApiClient? = null
    /**
     * Created in onCreate and dereferenced with !! in onActivityResult, which relies on onCreate
     * having already run.
     */
    private var callbackManager: CallbackManager? = null
    private lateinit var fbLoginManager: LoginManager
    /**
     * Copied from the "single" launch extra, or left false when the extra is absent; checkSession
     * hands it back to the caller in its default result.
     */
    var isSingle = false
    /**
     * Amazon request context; it has to exist before the listener is registered, before authorize
     * is built in onClick, and before onResume forwards to it.
     */
    private lateinit var requestContext: RequestContext

    companion object {

        /**
         * Static so that code holding a LoginActivity can finish the login flow; it decides from
         * the "session_start" flag and the launch extras whether to return a result or open
         * BaseActivity.
         */
        @JvmStatic
        fun checkSession(activity: LoginActivity) {
            val preferenceHelper = PreferenceHelper.defaultPrefs(activity.applicationContext)
            // A false or missing flag takes the else branch at the bottom, which opens
            // BaseActivity instead of returning a result.
            val isSessionStart = preferenceHelper.getBoolean("session_start", false)
            if (isSessionStart) {
                PreferenceHelper.putValue(preferenceHelper, "logged_in", true)

                // The extras form an else-if chain, so only the first one present is examined. For
                // example, with both "isStartPlayingAudio" (false) and "isVideo" (true), the video
                // branch is never reached, and the default result 101 is sent.
                if (activity.intent.hasExtra("isStartPlayingAudio")) {
                    if (activity.intent.getBooleanExtra("isStartPlayingAudio", false)) {
                        // If the music service isn't running, nothing is played and control falls
                        // through to the default result below, even though the extra was true.
                        if (BaseActivity.musicService != null) {
                            // Plays the pending song and list held in AppUtils before returning,
                            // so they must have been set before login was launched.
                            BaseActivity.onSongSelected(AppUtils.pendingSong, AppUtils.pendingSongList, false)
                            Log.e(activity.logTag, "===checkSession: ")
                            val data = Intent()
                            data.putExtra("isStartPlayingAudio", true)
                            // Each early branch returns its own result code (101, 102 or 103)
                            // together with a matching boolean extra, so the caller can tell which
                            // action to resume.
                            activity.setResult(101, data)
                            activity.finish()
                            return
                        }
                    }
                } else if (activity.intent.hasExtra("isVideo")) {
                    if (activity.intent.getBooleanExtra("isVideo", false)) {
                        val intent = Intent()
                        intent.putExtra("isVideo", true)
                        activity.setResult(102, intent)
                        activity.finish()
                        return
                    }
                } else if (activity.intent.hasExtra("isStartPlayingAudioPrivate")) {
                    if (activity.intent.getBooleanExtra("isStartPlayingAudioPrivate", false)) {
                        val data = Intent()
                        data.putExtra("isStartPlayingAudioPrivate", true)
                        activity.setResult(103, data)
                        activity.finish()
                        return
                    }
                } else if (activity.intent.hasExtra("isShowPreviewDialog")) {
                    if (activity.intent.getBooleanExtra("isShowPreviewDialog", false)) {
                        val bundle = Bundle()
                        // Unlike the other branches, this one starts BaseActivity directly instead
                        // of returning a result to the caller.
                        val intent =
                            Intent(activity, BaseActivity::class.java)
                        if (activity.intent.getBundleExtra("song") != null) {
                            bundle.putSerializable(
                                "song",
                                activity.intent.getBundleExtra("song")?.get("song") as Song
                            )
                            intent.putExtra("song", bundle)
                        }
                        intent.putExtra("isShowPreviewDialog", true)
                        activity.startActivity(intent)
                        activity.finish()
                        return
                    }
                }
                // Only the default path resets this flag; the early-return branches above leave it
                // as it was.
                FeaturedListDetailsFragment.loginLaunched = false
                val intent = Intent()
                // The default path returns result 101 with the "single" extra. The first branch
                // also uses 101 but sends "isStartPlayingAudio" instead, so callers have to look
                // at the extras to tell the two apart.
                intent.putExtra("single", activity.isSingle);
                activity.setResult(101, intent)
                activity.finish()
            } else {
                // When no session has started yet, both flags are set and BaseActivity is opened;
                // the launch extras aren't consulted.
                PreferenceHelper.putValue(preferenceHelper, "logged_in", true)
                PreferenceHelper.putValue(preferenceHelper, "session_start", true)
                val myIntent = Intent(activity.applicationContext, BaseActivity::class.java)
                activity.startActivity(myIntent)
                activity.finish()
            }
        }

        /**
         * Writes the whole response as JSON and also as separate keys, so readers can fetch single
         * fields without parsing the JSON. type records the provider, for example "facebook" from
         * performLogin.
         */
        @JvmStatic
        fun saveLoginData(
            activity: LoginActivity, access_token: String, type: String?,
            data: LoginDataClass
        ) {
            val preferenceHelper = PreferenceHelper.defaultPrefs(activity.applicationContext)
            val json = Gson().toJson(data)
            PreferenceHelper.putValue(preferenceHelper, "login_data", json)
            PreferenceHelper.putValue(preferenceHelper, "access_token", access_token)
            PreferenceHelper.putValue(preferenceHelper, "login_type", type)
            // A null id is stored as the string "0"; the other string fields are stored exactly as
            // they arrive, nulls included.
            PreferenceHelper.putValue(preferenceHelper, "user_id", (data.id ?: 0).toString())
            PreferenceHelper.putValue(preferenceHelper, "first_name", data.firstname)
            PreferenceHelper.putValue(preferenceHelper, "last_name", data.lastname)
            PreferenceHelper.putValue(preferenceHelper, "fcm_firebase_token", data.fcm_token)
            PreferenceHelper.putValue(preferenceHelper, "email", data.email)
            PreferenceHelper.putValue(preferenceHelper, "phone_no", data.phone)
            PreferenceHelper.putValue(preferenceHelper, "profile_pic", data.profile_pic)
            // The three role flags default to false when the response leaves them null, so these
            // keys always hold a boolean.
            PreferenceHelper.putValue(preferenceHelper, "is_user_saffron", data.is_saffron ?: false)
            PreferenceHelper.putValue(
                preferenceHelper,
                "isUserPerformer",
                data.is_performer ?: false
            )
            PreferenceHelper.putValue(
                preferenceHelper,
                "isTempleAssociate",
                data.is_temple_associate ?: false
            )
        }
    }

    /**
     * Wires views, listeners and the three SDKs in a fixed order; the calls after setContentView
     * depend on the layout already being inflated.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        backButton = findViewById(R.id.iv_back)
        // Created before any Amazon call. Both the registerListener call below and
        // AuthorizeRequest.Builder in onClick use this instance.
        requestContext = RequestContext.create(this)

        termsCheckBox = findViewById(R.id.rb_terms_condition)
        amazonButton = findViewById(R.id.btn_signup_amazon)
        googleButton = findViewById(R.id.btn_signup_google)
        facebookButton = findViewById(R.id.btn_signup_facebook)
        radioCheckIcon = findViewById(R.id.iv_radio_check)
        appLogo = findViewById(R.id.app_logo)
        signupTermsText = findViewById(R.id.tv_signup_terms_condition)

        termsCheckBox.setOnCheckedChangeListener(this)
        amazonButton.setOnClickListener(this)
        facebookButton.setOnClickListener(this)
        googleButton.setOnClickListener(this)
        appLogo.setOnClickListener(this)
        // The flag is read only when the extra is present; otherwise isSingle stays false.
        if (intent.hasExtra("single")) {

            isSingle = intent.getBooleanExtra("single", false)
        }
        // The token request is asynchronous; FcmTokenListener receives the result once the task
        // completes.
        FirebaseMessaging.getInstance().token.addOnCompleteListener(FcmTokenListener(this))
        // Constants receives the outcome of the Amazon authorize request started in onClick.
        requestContext.registerListener(Constants(this))

        // The SDK is initialised before LoginManager is used, and logging out straight away clears
        // any previous Facebook login state each time this activity is created.
        FacebookSdk.sdkInitialize(applicationContext)
        LoginManager.getInstance().logOut()
        fbLoginManager = LoginManager.getInstance()
        callbackManager = CallbackManager.Factory.create()
        // Facebook results reach FacebookLoginListener only because onActivityResult forwards
        // every result to this callbackManager.
        fbLoginManager.registerCallback(callbackManager, FacebookLoginListener(this))
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        val mGoogleSignInClient = GoogleSignIn.getClient(this, gso)
        // This client, not mGoogleSignInClient, is the one passed to getSignInIntent when the
        // Google button is tapped.
        googleApiClient = GoogleApiClient.Builder(this)
            .enableAutoManage(this, this)
            .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
            .build()
        backButton.setOnClickListener(this)

        // Opens the terms page in WebViewFragment over the login layout. Because the transaction
        // is added to the back stack, back pops the fragment instead of leaving the activity.
        val clickableSpan1: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val bundle = Bundle()
                // fromActivity, title and url are the arguments WebViewFragment receives through
                // its arguments bundle.
                bundle.putBoolean("fromActivity", true)
                bundle.putString("title", "Conditions of use")
                bundle.putString("url", "https://app.example/term-of-use.html")
                val webViewFragment: Fragment =
                    WebViewFragment()
                webViewFragment.arguments = bundle
                val fragmentManager: FragmentManager = supportFragmentManager
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.login_activity_layout, webViewFragment)
                fragmentTransaction.addToBackStack("webview")
                fragmentTransaction.commit()
            }
        }

        // Opens the privacy page the same way as the terms span, except that this transaction
        // isn't added to the back stack.
        val clickableSpan2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(textView: View) {
                val bundle = Bundle()
                bundle.putBoolean("fromActivity", true)
                bundle.putString("title", "Privacy Notice")
                bundle.putString("url", "https://app.example/privacy-policy.html")
                val webViewFragment: Fragment =
                    WebViewFragment()
                webViewFragment.arguments = bundle
                val fragmentManager: FragmentManager = supportFragmentManager
                val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
                fragmentTransaction.replace(R.id.login_activity_layout, webViewFragment)
                fragmentTransaction.commit()

            }
        }

        // The span offsets below are fixed character positions in this string resource. If the
        // text or a translation changes length, they cover the wrong characters, and setSpan
        // throws if an end offset passes the string's length.
        val text = resources.getString(R.string.signup_terms_condition)
        val span: Spannable = SpannableString(text)
        // Make the terms and privacy phrases of the sign-up text clickable
        span.setSpan(clickableSpan1, 50, 67, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(clickableSpan2, 72, 86, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        signupTermsText.text = span
        // LinkMovementMethod is what makes the ClickableSpans respond to taps; without it the text
        // only looks styled.
        signupTermsText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Each time the screen starts, asks the Amazon SDK for a token with the profile and
     * postal-code scopes; a user who has already authorised gets one without a prompt, and their
     * profile is then fetched.
     */
    override fun onStart() {
        super.onStart()
        try {
            AuthorizationManager.getToken(
                this,
                arrayOf<Scope>(ProfileScope.profile(), ProfileScope.postalCode()),
                object : Listener<AuthorizeResult, AuthError> {

                    override fun onSuccess(result: AuthorizeResult) {
                        // A success with no token does nothing, leaving the user on the login
                        // screen.
                        if (result.accessToken != null) {
                            User.fetch(this@LoginActivity, UserProfileCallback(this@LoginActivity))
                        }
                    }

                    // Errors are logged and shown as a short toast; the login screen stays open.
                    override fun onError(e: AuthError?) {
                        Log.e(logTag, "onError: " + e?.localizedMessage)
                        Toast.makeText(
                            this@LoginActivity,
                            "Amazon Error" + e?.localizedMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }

                })
        } catch (e: Exception) {
            Log.e(logTag, "onStart: amazon ${e.printStackTrace()}")
        }
    }

    public override fun onResume() {
        super.onResume()
        // Forwarding onResume lets the Amazon SDK deliver a pending authorize result to the
        // listener registered in onCreate.
        requestContext.onResume()
    }

    /**
     * Every result goes to the Facebook callbackManager first, whatever its request code; only
     * code 123, the Google sign-in request from onClick, is handled further here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager!!.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 123) {
            val result = Auth.GoogleSignInApi.getSignInResultFromIntent(data)
            if (result != null) {
                Log.d(logTag, "handleSignInResult:" + result.isSuccess)
                if (result.isSuccess) {
                    val account = result.signInAccount!!
                    Log.e("DISPLAY NAME", "display name: " + account.givenName)
                    val personName = account.displayName
                    val personPhoto = account.photoUrl
                    // A missing photo URL becomes the empty string, so the request always carries
                    // a non-null image value.
                    val image = (personPhoto ?: "").toString()
                    val personEmail = account.email
                    val temp = account.displayName
                    val id = account.id
                    val idToken = account.idToken
                    Log.e(logTag, image)
                    // Splits the display name on single spaces and keeps at most two parts. "Ana
                    // Maria Silva" gives "Ana" and "Maria"; "Ana" gives "Ana" and " "; a null name
                    // gives " " for both.
                    val splittedName: List<String>? = personName?.split(" ")
                    val firstname: String =
                        if (splittedName != null && splittedName.isNotEmpty()) splittedName[0] else " "
                    var lastname = " "
                    if (splittedName != null && splittedName.size >= 2) lastname = splittedName[1]
                    Log.e(
                        logTag,
                        "First Name: $firstname, Last name:$lastname, email: $personEmail, Image:$image"
                    )
                    if (isNetworkAvailable) {
                        val calendar: Calendar = Calendar.getInstance()
                        val tz: TimeZone = calendar.getTimeZone()
                        // The progress indicator is shown here and not hidden in this method;
                        // hiding it is left to GoogleLoginCallback.
                        indicator_layout.visibility = View.VISIBLE
                        val call: Call<LoginResponse> =
                            ApiClient.createApiService().googleLogin(
                                firstname, lastname, personEmail.toString(),
                                id, pendingState, "A", tz.id, image
                            )!!
                        call.enqueue(GoogleLoginCallback(this))
                    } else
                        Snackbar.make(
                            findViewById<View>(R.id.login_activity_layout)!!,
                            "",
                            Snackbar.LENGTH_SHORT
                        )
                            .run {
                                // Hides the snackbar's own text and puts the inflated floating
                                // layout at index 0 with zero padding, so only the custom message
                                // is visible.
                                val snackbarLayout: FrameLayout = this.view as Snackbar.SnackbarLayout
                                val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                                textView.visibility = View.INVISIBLE

                                val mInflater = (getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
                                // Inflate our custom view
                                val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                                val textViewTop = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                                textViewTop.text = getString(R.string.no_internet)
                                textViewTop.setTextColor(Color.WHITE)
                                snackbarLayout.setPadding(0, 0, 0, 0)
                                // Add the view to the Snackbar's layout
                                snackbarLayout.addView(snackView, 0)
                                // Show the Snackbar
                                this.show()
                            }
                } else {
                    // A failed Google sign-in is only logged; the buttons are enabled again by
                    // their one-second timers.
                    Log.e(logTag, "Error")
                }
            }
        }
    }

    /**
     * Checked again on every read from the currently active network; it is false when there is no
     * active network or it isn't connected.
     */
    val isNetworkAvailable: Boolean
        get() {
            val connectivityManager =
                (getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

    /**
     * Builds a new client with the same options used for sign-in, signs out, and then hands that
     * client to RevokeAccessListener when sign-out completes. The listener is tied to this
     * activity, so it is dropped if the activity stops first.
     */
    fun signOutGoogle() {
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()
        val mGoogleSignInClient: GoogleSignInClient = GoogleSignIn.getClient(this, gso)

        mGoogleSignInClient.signOut()
            .addOnCompleteListener(
                this,
                RevokeAccessListener(mGoogleSignInClient)
            )
    }


    override fun onBackPressed() {
        // The count has to be read before super, because super pops the top fragment and the count
        // afterwards would hide that a fragment was closed.
        val hadBackStack = supportFragmentManager.backStackEntryCount > 0
        super.onBackPressed()
        // Closing a fragment such as the terms page returns to the login form without finishing
        // the activity.
        if (hadBackStack) return
        val sharedPref = PreferenceManager.getDefaultSharedPreferences(applicationContext)
        val isSessionStart = sharedPref.getBoolean("session_start", false)
        // Once a session has started, only this activity closes. Otherwise finishAffinity also
        // closes the activities beneath it in the task, so the user leaves the app instead of
        // landing on a screen that needs a login.
        if (isSessionStart)
            finish()
        else
            finishAffinity()
    }

    override fun onCheckedChanged(button: CompoundButton?, b: Boolean) {
        // Reads the button's own state instead of the b argument; a null button throws here.
        if (button?.isChecked!!) {
            Glide.with(applicationContext).load(R.drawable.check_box_icon).into(radioCheckIcon)
        } else {
            Glide.with(applicationContext).load(R.drawable.without_check_box_icon).into(radioCheckIcon)
        }
    }

    /**
     * Each sign-in branch checks connectivity first. Without a network it shows the no-internet
     * snackbar and starts no SDK flow.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_signup_facebook -> {

                if (isNetworkAvailable) {
                    // Starts the Facebook login UI; the result comes back through
                    // onActivityResult, then callbackManager, then FacebookLoginListener.
                    fbLoginManager.logInWithReadPermissions(
                        this,
                        listOf(
                            "public_profile", "email"
                        )
                    )
                    // All three buttons are disabled so a quick second tap can't start a second
                    // provider's flow; each one turns itself back on after 1000 ms.
                    googleButton.isEnabled = false
                    facebookButton.isEnabled = false
                    amazonButton.isEnabled = false

                    googleButton.postDelayed(
                        { googleButton.isEnabled = true },
                        1000 /* delay in ms to make button enable */
                    )
                    facebookButton.postDelayed(
                        { facebookButton.isEnabled = true },
                        1000 /* delay in ms to make button enable */
                    )
                    amazonButton.postDelayed(
                        { amazonButton.isEnabled = true },
                        1000 /* delay in ms to make button enable */
                    )

                    return
                } else
                    Snackbar.make(
                        findViewById<View>(R.id.login_activity_layout)!!,
                        "",
                        Snackbar.LENGTH_SHORT
                    )
                        .run {
                            val snackbarLayout: FrameLayout = this.view as Snackbar.SnackbarLayout
                            val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                            textView.visibility = View.INVISIBLE

                            val mInflater = (getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
                            // Inflate our custom view
                            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                            val textViewTop = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                            textViewTop.text = getString(R.string.no_internet)
                            textViewTop.setTextColor(Color.WHITE)
                            snackbarLayout.setPadding(0, 0, 0, 0)
                            // Add the view to the Snackbar's layout
                            snackbarLayout.addView(snackView, 0)
                            // Show the Snackbar
                            this.show()
                        }
            }

            R.id.btn_signup_google -> {

                if (isNetworkAvailable) {
                    // Request code 123 is matched in onActivityResult; changing one without the
                    // other means Google results are never handled.
                    val signInIntent = Auth.GoogleSignInApi.getSignInIntent(googleApiClient)
                    startActivityForResult(
                        signInIntent,
                        123 /* Google sign-in request code */
                    )

                    facebookButton.isEnabled = false
                    googleButton.isEnabled = false
                    amazonButton.isEnabled = false

                    facebookButton.postDelayed(
                        { facebookButton.isEnabled = true },
                        1000 /* delay in ms to make button enable */
                    )
                    googleButton.postDelayed(
                        { googleButton.isEnabled = true },
                        1000 /* delay in ms to make button enable */
                    )
                    amazonButton.postDelayed(
                        { amazonButton.isEnabled = true },
                        1000 /* delay in ms to make button enable */
                    )

                } else
                    Snackbar.make(
                        findViewById<View>(R.id.login_activity_layout)!!,
                        "",
                        Snackbar.LENGTH_SHORT
                    )
                        .run {
                            val snackbarLayout: FrameLayout = this.view as Snackbar.SnackbarLayout
                            val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                            textView.visibility = View.INVISIBLE

                            val mInflater = (getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
                            // Inflate our custom view
                            val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                            val textViewTop = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                            textViewTop.text = getString(R.string.no_internet)
                            textViewTop.setTextColor(Color.WHITE)
                            snackbarLayout.setPadding(0, 0, 0, 0)
                            // Add the view to the Snackbar's layout
                            snackbarLayout.addView(snackView, 0)
                            // Show the Snackbar
                            this.show()
                        }
            }
            R.id.btn_signup_amazon -> {

                if (isNetworkAvailable) {
                    // The outcome reaches the listener registered on requestContext in onCreate.
                    AuthorizationManager.authorize(
                        AuthorizeRequest.Builder(requestContext)
                            .addScopes(ProfileScope.profile(), ProfileScope.postalCode())
                            .build()
                    )

                    facebookButton.isEnabled = false
                    googleButton.isEnabled = false
                    amazonButton.isEnabled = false

                    facebookButton.postDelayed({ facebookButton.isEnabled = true }, 1000)
                    googleButton.postDelayed({ googleButton.isEnabled = true }, 1000)
                    amazonButton.postDelayed({ amazonButton.isEnabled = true }, 1000)
                } else
                    AppUtils.showSnackBar(this, findViewById(R.id.login_activity_layout), R.string.no_internet)
            }
            // The back icon and the app logo both finish with result 100, without going through
            // onBackPressed or checkSession.
            R.id.iv_back -> {
                setResult(100)
                finish()

            }
            R.id.app_logo -> {
                setResult(100)
                finish()
            }
        }
    }

    /**
     * Posts the profile as a facebookLogin request. On success it saves the response with type
     * "facebook" and runs checkSession; otherwise it shows a message where the code below handles
     * that case.
     */
    fun performLogin(
        fName: String?, lName: String?, email: String?, socialId: String?, imgUrl: String?
    ) {
        if (isNetworkAvailable) {
            val calendar: Calendar = Calendar.getInstance()
            val tz: TimeZone = calendar.getTimeZone()
            val id = tz.id
            // The indicator is hidden again in both onResponse and onFailure, so it can't stay on
            // after the call ends.
            indicator_layout.visibility = View.VISIBLE
            val call: Call<LoginResponse> = ApiClient.createApiService()
                .facebookLogin(
                    fName, lName, email, socialId, pendingState,
                    "A", id, imgUrl
                )!!
            call.enqueue(object : Callback<LoginResponse> {
                override fun onResponse(call: Call<LoginResponse>, response: Response<LoginResponse>) {
                    indicator_layout.visibility = View.GONE
                    if (response.isSuccessful) {
                        // A 2xx response with an empty body or status throws on these
                        // assertions; a refusal may come without data.
                        val responseData = response.body()!!
                        val data: LoginDataClass? = responseData.data
                        // When status is true, data and access_token must both be present, or the
                        // !! checks below throw.
                        val success: Boolean = responseData.status!!
                        if (success) {
                            data!!.run {
                                saveLoginData(
                                    this@LoginActivity, responseData.access_token!!,
                                    "facebook", data
                                )
                            }
                            checkSession(this@LoginActivity)
                        } else if (responseData.errcode.equals("401", false)) {
                            val applicationContext: Context = applicationContext
                            val view: View? = findViewById(R.id.login_activity_layout)
                            val message = responseData.msg
                            // If the layout view can't be found, the message is silently dropped.
                            if (view != null) {
                                val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                                val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
                                (snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView).visibility =
                                    View.INVISIBLE
                                val mInflater =
                                    applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val snackView: View =
                                    mInflater.inflate(R.layout.snackbar_toast_floating, null)
                                val textViewTop =
                                    snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                                textViewTop.text = message
                                textViewTop.setTextColor(Color.WHITE)
                                snackbarLayout.setPadding(0, 0, 0, 0)
                                snackbarLayout.addView(snackView, 0)
                                snackbar.show()
                            }
                        } else {
                            val applicationContext: Context = applicationContext
                            val view: View? = findViewById(R.id.login_activity_layout)
                            val message = responseData.msg
                            if (view != null) {
                                val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                                val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
                                (snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView).visibility =
                                    View.INVISIBLE
                                val mInflater =
                                    applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val snackView: View =
                                    mInflater.inflate(R.layout.snackbar_toast_floating, null)
                                val textViewTop =
                                    snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                                textViewTop.text = message
                                textViewTop.setTextColor(Color.WHITE)
                                snackbarLayout.setPadding(0, 0, 0, 0)
                                snackbarLayout.addView(snackView, 0)
                                snackbar.show()
                            }
                        }
                    } else {
                        // For non-2xx replies, only HTTP 401 produces a message, and that message
                        // is the HTTP reason phrase. Other codes just hide the indicator.
                        if (response.code() == 401) {
                            val applicationContext: Context = applicationContext
                            val view: View? = findViewById(R.id.login_activity_layout)
                            val message = response.message()
                            if (view != null) {
                                val snackbar: Snackbar = Snackbar.make(view, "", Snackbar.LENGTH_SHORT)
                                val snackbarLayout: FrameLayout = snackbar.view as Snackbar.SnackbarLayout
                                (snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView).visibility =
                                    View.INVISIBLE
                                val mInflater =
                                    applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                                val snackView: View =
                                    mInflater.inflate(R.layout.snackbar_toast_floating, null)
                                val textViewTop =
                                    snackView.findViewById<View>(R.id.snackbar_toast_text) as TextView
                                textViewTop.text = message
                                textViewTop.setTextColor(Color.WHITE)
                                snackbarLayout.setPadding(0, 0, 0, 0)
                                snackbarLayout.addView(snackView, 0)
                                snackbar.show()
                            }
                        }
                    }
                }

                // A network or parsing failure is only logged; the user sees the indicator
                // disappear with no message.
                override fun onFailure(call: Call<LoginResponse>, t: Throwable) {
                    Log.e(logTag, "onFailure: ")
                    indicator_layout.visibility = View.GONE
                }
            })
        } else
            Snackbar.make(
                findViewById<View>(R.id.login_activity_layout)!!,
                "",
                Snackbar.LENGTH_SHORT
            )
                .run {
                    val snackbarLayout: FrameLayout = this.view as Snackbar.SnackbarLayout
                    val textView = snackbarLayout.findViewById<TextView>(R.id.snackbar_text)
                    textView.visibility = View.INVISIBLE

                    val mInflater = (getSystemService(Context.LAYOUT_INFLATER_SERVICE)) as LayoutInflater
                    // Inflate our custom view
                    val snackView = mInflater.inflate(R.layout.snackbar_toast_floating, null)
                    val textViewTop = snackView.findViewById<TextView>(R.id.snackbar_toast_text)
                    textViewTop.text = getString(R.string.no_internet)
                    textViewTop.setTextColor(Color.WHITE)
                    snackbarLayout.setPadding(0, 0, 0, 0)
                    // Add the view to the Snackbar's layout
                    snackbarLayout.addView(snackView, 0)
                    // Show the Snackbar
                    this.show()
                }
    }

    /**
     * Required because this activity is passed as the connection-failure listener to
     * enableAutoManage in onCreate; the body is empty.
     */
    override fun onConnectionFailed(p0: ConnectionResult) {

    }
}
