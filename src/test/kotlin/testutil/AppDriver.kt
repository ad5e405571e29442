/*
 * Holds the shared test host. It has one lazily started ApiServer, the per-test device setup in
 * prepareHost, and settle, which Host runs after each test to wait out and tear down what the test
 * began. waitUntil is the polling loop everything uses: it advances the main looper in 100 ms
 * steps and checks a condition, so callbacks posted to the main thread run while a test waits.
 * Lifecycle callbacks record live and resumed activities so that settle can pause and destroy them
 * in reverse order of creation.
 */
package testutil

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.Signature
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import apiserver.ApiServer
import app.network.ApiClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.app.vedicstudents.R
import com.app.vedicstudents.activity.BaseActivity
import com.app.vedicstudents.activity.LoginActivity
import com.app.vedicstudents.activity.SplashActivity
import com.app.vedicstudents.playback.MusicService
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.ContentHandler
import java.net.URL
import java.net.URLConnection
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.Provider
import java.security.Security
import java.time.Duration

/**
 * The app's host for tests and the start command: the backend stand-in (one per JVM, which the app's
 * base-URL settings point at), what a device gives every app (its signing certificate, the bound
 * MusicService, Retrofit's main-thread callbacks), the end of each test ([Host]), and a way to let the main
 * looper run until a condition holds.
 */
object AppDriver {
    /**
     * Lazy, so the first prepareHost in a JVM starts the server and runs the setup below once, and
     * every later test reuses it.
     */
    val server: ApiServer by lazy {
        // Retrofit delivers callbacks on the main looper only when it sees Android's VM; OkHttp keeps
        // its plain-JVM platform.
        okhttp3.internal.platform.Platform.get()
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            // Loading with initialize true runs Retrofit's platform detection now. The finally
            // block restores the real name even if loading fails.
            Class.forName("retrofit2.Platform", true, AppDriver::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        // URL.getContent() of an image answers its InputStream on Android (the JVM decodes it with java.awt)
        try {
            // setContentHandlerFactory may be set only once per JVM and throws an Error on later
            // calls, which the catch absorbs.
            URLConnection.setContentHandlerFactory {
                object : ContentHandler() {
                    override fun getContent(connection: URLConnection): Any = connection.getInputStream()
                }
            }
        } catch (alreadySet: Error) {
            // set by an earlier sandbox of this JVM
        }
        // Port 0 lets the system pick a free port.
        ApiServer.start(0).also { it.pointApp() }
    }

    /**
     * Cipher "AES" as Android gives it (Bouncy Castle's, default mode, taking and ignoring an IV); the
     * JVM's SunJCE refuses the IV that the app's download encryption passes.
     */
    private val androidAes = object : Provider("AndroidAES", "1.0", "Cipher AES as on Android") {
        init {
            // Registered by class name, so the cipher class is loaded only when Cipher.getInstance
            // asks for AES.
            put("Cipher.AES", "org.bouncycastle.jcajce.provider.symmetric.AES\$ECB")
        }
    }

    /**
     * The host around each test: prepares the device before it and, once it has ended, lets what it started finish
     * ([settle]), so that nothing of one test lands in the next.
     */
    class Host : ExternalResource() {
        override fun before() = prepareHost()
        override fun after() = settle()
    }

    /** The service that [prepareHost] bound for the running test, and the test's activities not yet destroyed. */
    private var service: MusicService? = null
    /**
     * Filled by the lifecycle callbacks that prepareHost registers. An activity leaves live when
     * destroyed and leaves resumed when paused.
     */
    private val live = ArrayList<Activity>()
    private val resumed = HashSet<Activity>()

    /**
     * Ends a test: the main looper runs until what the test started is answered (no request in flight, no
     * background work left to hand it), then the user leaves the app and its process ends: the activities pause and
     * are destroyed (a video's player goes with its screen), the music player is released (its position reports run
     * on a thread of their own while it plays), and what that hands on is answered too.
     */
    private fun settle() {
        // Started work is drained first, while the screens still exist to receive its answers. A
        // playing video's loader is left out here because it stays busy for as long as it plays.
        waitForQuiet(players = false)
        val instrumentation = ShadowInstrumentation.getInstrumentation()
        // Newest first. toList copies the list, because destroying an activity removes it from
        // live during the loop.
        for (activity in live.asReversed().toList()) {
            // Only resumed activities are paused, so none is paused twice.
            if (activity in resumed) instrumentation.callActivityOnPause(activity)
            instrumentation.callActivityOnDestroy(activity)
        }
        // The player is released after the screens are gone. The second wait then also counts
        // player loaders, so their threads are idle before the next test.
        service?.playbackController?.release()
        waitForQuiet(players = true)
    }

    private fun waitForQuiet(players: Boolean) {
        var quiet = 0
        // For example, a quiet look after a busy one counts 1, and the next quiet look ends the
        // wait. The looks are at least 100 ms of looper time apart.
        waitUntil(what = "the work the test started") {
            val done = requestsInFlight() == 0 && busyWorkers(players).isEmpty() && shadowOf(Looper.getMainLooper()).isIdle
            // a task handed to a pool just now may not have reached a thread yet: two quiet looks in a row
            quiet = if (done) quiet + 1 else 0
            quiet == 2
        }
    }

    /**
     * The threads of the pools that the app's background work runs on (AsyncTask, coroutines, RxJava, Glide, Room,
     * plain executors and, with [players], a video player's loader, which loads for as long as the video plays) that
     * are not waiting for a task.
     */
    private fun busyWorkers(players: Boolean): List<String> = Thread.getAllStackTraces().filter { (thread, stack) ->
        (workerPools.any { thread.name.startsWith(it) } || players && thread.name.startsWith("ExoPlayer:Loader")) &&
            stack.none { it.methodName == "getTask" || (it.className.endsWith("CoroutineScheduler\$Worker") && it.methodName == "park") }
    }.map { it.key.name }

    /**
     * pool- is the prefix Executors' default thread factory gives, so plain executors are covered.
     */
    private val workerPools = listOf(
        "AsyncTask #", "DefaultDispatcher-worker", "RxCachedThreadScheduler", "RxComputationThreadPool", "glide-source",
        "glide-disk-cache", "glide-animation", "arch_disk_io", "pool-",
    )

    /** Prepares the device side for one test: server, signing certificate, AES cipher, MusicService binding. */
    fun prepareHost() {
        // Reading server starts it on the first call in this JVM.
        server
        // Position 1 puts this provider ahead of SunJCE for "AES". The check keeps it from being
        // inserted twice.
        if (Security.getProvider(androidAes.name) == null) Security.insertProviderAt(androidAes, 1)
        val app = RuntimeEnvironment.getApplication()
        // Gives the package a signing certificate for any code that reads the package's
        // signatures.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).signatures =
            arrayOf(Signature("0123456789abcdef"))
        // Each test is a new process for the app: its once-per-process player callback starts unset.
        com.app.vedicstudents.activity.BaseActivity.musicHolder = null
        // nor a link's request pending from an earlier test
        SplashActivity.startPlaying = false
        SplashActivity.openAudioList = false
        SplashActivity.openFeaturedList = false
        SplashActivity.openVideoList = false
        // Robolectric gives each test a new application, so the callbacks are registered again and
        // the sets start empty.
        live.clear()
        resumed.clear()
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, state: Bundle?) { live.add(activity) }
            override fun onActivityResumed(activity: Activity) { resumed.add(activity) }
            override fun onActivityPaused(activity: Activity) { resumed.remove(activity) }
            override fun onActivityDestroyed(activity: Activity) { live.remove(activity) }
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
        })
        // A MusicService created by Robolectric whose binder answers bindService for that
        // component. It is kept so settle can release its player.
        val service = Robolectric.buildService(MusicService::class.java).create().get().also { this.service = it }
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(Intent(app, MusicService::class.java))
        )
        // The device's media framework: a MediaPlayer on a served WAV knows its length from the header, and
        // one prepared at once by MediaPlayer.create reports onPrepared later on the main looper.
        ShadowMediaPlayer.setMediaInfoProvider { source -> wavInfo(source) }
        ShadowMediaPlayer.setCreateListener { _, shadow ->
            Handler(Looper.getMainLooper()).post {
                // The post runs later on the main looper, so onPrepared fires only if the player
                // is still prepared and a listener has been set by then.
                if (shadow.state == ShadowMediaPlayer.State.PREPARED && shadow.onPreparedListener != null) shadow.invokePreparedListener()
            }
        }
        // the device's document picker, which answers ACTION_GET_CONTENT (a test answers its result)
        val picker = ComponentName("com.android.documentsui", "com.android.documentsui.picker.PickActivity")
        // Registering this activity lets an ACTION_GET_CONTENT intent resolve to a picker instead
        // of to nothing.
        shadowOf(app.packageManager).addActivityIfNotPresent(picker)
        shadowOf(app.packageManager).addIntentFilterForActivity(picker, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_OPENABLE)
            addDataType("*/*")
        })
    }

    private fun wavInfo(source: DataSource): ShadowMediaPlayer.MediaInfo? {
        // DataSource keeps its source in a private field, read here by reflection. Only http
        // sources are measured, and others get no info.
        val url = DataSource::class.java.getDeclaredField("dataSource").apply { isAccessible = true }.get(source) as String
        if (!url.startsWith("http")) return null
        // Reads the 44-byte canonical WAV header. Shorter data, or bytes 8 to 11 not spelling
        // WAVE, yields null.
        val head = URL(url).openStream().use { it.readNBytes(44) }
        if (head.size < 44 || String(head, 8, 4) != "WAVE") return null
        // le reads a little-endian 32-bit value at an offset: the byte rate sits at 28 and the
        // data size at 40.
        val le = { at: Int -> ByteBuffer.wrap(head, at, 4).order(ByteOrder.LITTLE_ENDIAN).int.toLong() }
        // Duration in ms is data size times 1000 divided by byte rate. For example, 176400 bytes
        // at 88200 bytes per second gives 2000 ms.
        return ShadowMediaPlayer.MediaInfo((le(40) * 1000 / le(28)).toInt(), 0)
    }

    /**
     * Signs a user in the way the app does: LoginActivity's Google button, answered by a sign-in result
     * for [email] (the Google sign-in stand-in reads the account from it), then the app's googleLogin call
     * to the server. Returns the login screen, which has saved the session by then.
     */
    fun signIn(email: String, name: String = "Test User"): LoginActivity {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The Google button starts an activity for result, answered here with id, email and
        // displayName extras built from email and name.
        login.findViewById<View>(R.id.btn_signup_google).performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        val account = Intent().putExtra("id", "google-$email").putExtra("email", email).putExtra("displayName", name)
        shadowOf(login).receiveResult(request.intent, Activity.RESULT_OK, account)
        val prefs = PreferenceManager.getDefaultSharedPreferences(login)
        // a session saved before (another user's) doesn't count: the saved token must be one the server gave $email
        waitUntil(what = "the sign-in of $email") {
            prefs.getBoolean("logged_in", false) && server.tokensOf(email).contains(prefs.getString("access_token", null))
        }
        return login
    }

    /** Opens the settings tab of [base] and confirms its log out. */
    fun logOutFromSettings(base: BaseActivity) {
        base.findViewById<BottomNavigationView>(R.id.nav_view).selectedItemId = R.id.navigation_setting
        // The log-out card is inside the settings fragment, so the wait is for it to be shown, not
        // merely found.
        waitUntil(what = "the settings screen") { base.findViewById<View>(R.id.card_log_out)?.isShown == true }
        // The tap opens a confirmation dialog, which is taken as the latest dialog and answered
        // with its positive button.
        base.findViewById<View>(R.id.card_log_out).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Idles the main looper until the app has no request to the server in flight, as a user who waits for a screen. */
    fun waitForRequests() = waitUntil(what = "the app's requests") { requestsInFlight() == 0 }

    /**
     * Counts running plus queued calls on the app's OkHttp dispatcher. If no client exists yet,
     * the count is zero.
     */
    private fun requestsInFlight() = ApiClient.httpClient?.dispatcher?.let { it.runningCallsCount() + it.queuedCallsCount() } ?: 0

    /** Idles the main looper (running posted and delayed work) until [done] holds, or fails after [timeoutMs]. */
    fun waitUntil(timeoutMs: Long = 10_000, what: String = "condition", done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            // idleFor advances the paused main looper 100 ms and runs what falls due, so delayed
            // posts fire without real waiting.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return
            // The condition is checked before the deadline, so one met in the last round still
            // passes. The deadline is wall-clock time.
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what")
            // The short sleep gives background threads real time to progress between rounds.
            Thread.sleep(20)
        }
    }

    /** The texts of the visible TextViews under [root], in layout order. */
    fun visibleTexts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            // A hidden or gone view ends the walk for its whole subtree, and blank texts are
            // skipped.
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            // Children are visited depth first in index order.
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
