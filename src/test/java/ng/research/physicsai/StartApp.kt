package ng.research.physicsai

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The start (README, "Start"): the host's part of starting the app under Robolectric, nothing
 * more. Starts MainActivity (PhysicsAiApp from the manifest), waits for the seeding and the
 * gateway's branding, prints the texts of the first screen and writes a PNG of its window to
 * app/target/start-screen.png. Not a test: surefire's default run leaves the name out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        runBlocking { (activity.application as PhysicsAiApp).container.awaitBootstrap() }
        val welcome = activity.findViewById<TextView>(R.id.welcome_message)!!
        val deadline = System.currentTimeMillis() + 10_000
        while (welcome.text.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()

        val decor = activity.window.decorView
        println("First screen:")
        printTexts(decor)

        val bitmap = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val png = File("target/start-screen.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: $png (${bitmap.width}x${bitmap.height})")
    }

    /** Every shown TextView (buttons included) with text, in layout order. */
    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotEmpty()) println("  ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
