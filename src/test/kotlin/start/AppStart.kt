/*
 * Runs the app from its launcher intent and follows the chain of activities it starts, one at a
 * time, until a screen starts nothing more within 8 seconds. Each activity is built and set up in
 * Robolectric. Then show saves a PNG of its window and prints its visible texts. Native graphics
 * mode makes the drawn bitmap hold real pixels.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import com.app.vedicstudents.activity.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testutil.AppDriver
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=AppStart`; not part of the test run): starts the app from its
 * launcher intent with the backend stand-in running, follows each screen it opens, and for each activity saves
 * a screenshot under target/start/ and prints the texts it shows.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        // There is no Host rule here, so prepareHost is called directly before the splash screen
        // runs, and nothing is settled afterwards.
        AppDriver.prepareHost()
        println("backend stand-in at ${AppDriver.server.apiUrl()}")
        // The explicit class name gives the first intent a component, like every intent the loop
        // follows.
        var intent: Intent? = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.app.vedicstudents", SplashActivity::class.java.name)
        while (intent != null) {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(intent.component!!.className) as Class<Activity>
            val activity = Robolectric.buildActivity(type, intent).setup().get()
            var next: Intent? = null
            try {
                // If nothing is started within 8 seconds, waitUntil throws AssertionError. That is
                // caught as the end of the chain, leaving next null.
                AppDriver.waitUntil(timeoutMs = 8_000, what = "the screen to settle") {
                    next = shadowOf(activity).nextStartedActivity
                    next != null
                }
            } catch (settled: AssertionError) {
                // nothing else was started: this screen is where the start ends
            }
            show(activity)
            // A null next ends the loop after the last screen has been shown.
            intent = next
        }
    }

    private fun show(activity: Activity) {
        val name = activity.javaClass.simpleName
        val root = activity.window.decorView
        // A window with no size yet gets a 1x1 bitmap, because createBitmap rejects a zero width
        // or height.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Files are named after the activity's simple name, so a screen visited twice keeps only
        // its last shot.
        val file = File("target/start/$name.png").apply { parentFile!!.mkdirs() }
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("== $name (screenshot ${file.path})")
        AppDriver.visibleTexts(root).forEach { println("   $it") }
    }
}
