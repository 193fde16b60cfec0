package ng.research.physicsai.presentation

import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import java.net.ServerSocket
import ng.research.physicsai.MainActivity
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import org.junit.Assert.fail
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * MainActivity started as the launcher starts it (PhysicsAiApp from the manifest), with the
 * study server's address pointed at a loopback port where nothing listens, so the app's server
 * calls fail at once as offline ones do.
 */
class RunningApp : ExternalResource() {
    private val previousBaseUrl = System.getProperty(BASE_URL)
    lateinit var activity: MainActivity

    val container get() = (activity.application as PhysicsAiApp).container
    val nav: NavController
        get() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment).navController
    val destination get() = nav.currentDestination?.id

    /** The tab host's NavController inside a shell. */
    fun tabs(hostId: Int) = (activity.supportFragmentManager.findFragmentById(R.id.nav_host) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!.childFragmentManager.findFragmentById(hostId)
        .let { (it as NavHostFragment).navController }

    /** PHY001 signs in with 1234 from the gateway and reaches the student shell. */
    fun signInStudent() {
        click(R.id.open_student_login)
        type(R.id.user_id_input, "PHY001")
        type(R.id.password_input, "1234")
        click(R.id.login_button)
        waitUntil("the student shell") { destination == R.id.studentShellFragment }
    }

    override fun before() {
        System.setProperty(BASE_URL, "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}")
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    override fun after() {
        if (previousBaseUrl == null) System.clearProperty(BASE_URL) else System.setProperty(BASE_URL, previousBaseUrl)
    }

    /** Runs the main looper until [condition] holds; the screens' work runs on Dispatchers.IO. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 15_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            if (System.currentTimeMillis() > deadline) fail("Timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun view(id: Int): View = activity.findViewById(id)!!

    fun text(id: Int) = (view(id) as TextView).text.toString()

    fun click(id: Int) {
        view(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun type(id: Int, text: String) = (view(id) as TextView).setText(text)

    /** Waits for a shown dialog other than [previous]. */
    fun nextDialog(previous: Dialog? = null): Dialog {
        waitUntil("a dialog") { ShadowDialog.getLatestDialog().let { it != null && it !== previous && it.isShowing } }
        return ShadowDialog.getLatestDialog()
    }

    fun Dialog.message() = findViewById<TextView>(android.R.id.message)!!.text.toString()

    private companion object {
        const val BASE_URL = "physicsai.syncBaseUrl"
    }
}
