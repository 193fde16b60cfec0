package ng.research.physicsai.student.ui

import android.os.Looper
import android.os.SystemClock
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.ServerSocket
import java.time.Duration
import kotlinx.coroutines.runBlocking
import ng.research.physicsai.MainActivity
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.di.AppContainer
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * MainActivity on the seeded data with PHY001 signed in through the gateway and the student login
 * screen. The study server's base URL points at a closed loopback port, so sync reads as offline.
 */
class StudentUi(publish: suspend AppContainer.() -> Unit = {}) {
    val c: AppContainer
    val activity: MainActivity

    init {
        System.setProperty("physicsai.syncBaseUrl", "http://127.0.0.1:" + ServerSocket(0).use { it.localPort })
        c = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container
        System.clearProperty("physicsai.syncBaseUrl")
        runBlocking { c.awaitBootstrap(); c.publish() }
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        click(R.id.open_student_login)
        type(R.id.user_id_input, "PHY001")
        type(R.id.password_input, "1234")
        click(R.id.login_button)
        waitFor("home") { text(R.id.greeting) == "Hello, PHY001" }
    }

    /** Runs the main looper and moves its clock on a frame, so delayed work (layout, list diffs) runs too. */
    fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))

    /** Idles the main looper until [ok] holds; background work runs on Dispatchers.IO meanwhile. */
    fun waitFor(what: String, ok: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (runCatching(ok).getOrDefault(false)) return
            if (System.currentTimeMillis() > deadline) fail("timed out waiting for $what")
            Thread.sleep(10)
        }
    }

    fun <T : View> view(id: Int): T = activity.findViewById<T>(id) ?: error("no view ${activity.resources.getResourceEntryName(id)}")

    fun text(id: Int): String = view<TextView>(id).text.toString()

    fun click(id: Int) {
        idle()
        view<View>(id).performClick()
        idle()
    }

    /** A finger's tap, down and up on the middle of [id]; unlike performClick, a disabled view ignores it. */
    fun tap(id: Int) {
        val target = view<View>(id)
        val now = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(now, now, action, target.width / 2f, target.height / 2f, 0)
            target.dispatchTouchEvent(event)
            event.recycle()
        }
        idle()
    }

    fun type(id: Int, value: String) {
        view<EditText>(id).setText(value)
        idle()
    }

    fun tab(id: Int) {
        view<BottomNavigationView>(R.id.student_bottom_nav).selectedItemId = id
        idle()
    }

    /** The current destination of the student shell's inner host. */
    fun destination(): Int? {
        val shell = activity.supportFragmentManager.findFragmentById(R.id.nav_host)!!
            .childFragmentManager.primaryNavigationFragment as Fragment
        return (shell.childFragmentManager.findFragmentById(R.id.student_tab_host) as NavHostFragment)
            .navController.currentDestination?.id
    }

    /** The laid-out row at [position] of the list [recyclerId]. */
    fun row(recyclerId: Int, position: Int): View {
        waitFor("row $position") {
            view<RecyclerView>(recyclerId).scrollToPosition(position)
            view<RecyclerView>(recyclerId).findViewHolderForAdapterPosition(position) != null
        }
        return view<RecyclerView>(recyclerId).findViewHolderForAdapterPosition(position)!!.itemView
    }
}

const val RESEARCHER_DEVICE = "researcher-device"

/** The researcher's workflow advances, from the seeded DRAFT to published, through the repositories. */
suspend fun AppContainer.publishLesson() = repeat(4) { contentRepository.advanceWorkflow("lesson-motion-intro", RESEARCHER_DEVICE) }

suspend fun AppContainer.publishAssessments() {
    for (id in listOf("instrument-pre-test", "instrument-post-test", "instrument-retention")) {
        repeat(3) { assessmentRepository.advanceWorkflow(id, RESEARCHER_DEVICE) }
    }
    repeat(3) { calibrationRepository.advanceMetricWorkflow("calibration-absolute-error", RESEARCHER_DEVICE) }
}

suspend fun AppContainer.publishSelfEfficacy() {
    for (id in listOf("se-instrument-pre", "se-instrument-post")) repeat(3) { selfEfficacyRepository.advanceWorkflow(id, RESEARCHER_DEVICE) }
}

suspend fun AppContainer.publishTutorRules() {
    for (id in listOf("rule-remediation-low-score", "rule-hint-mechanics", "rule-progression-mechanics")) {
        repeat(4) { tutorRepository.advanceRuleWorkflow(id, RESEARCHER_DEVICE) }
    }
}

fun <T : View> View.child(id: Int): T = findViewById<T>(id)!!

/**
 * Types [value] key by key, as a keyboard would, so the field's input type applies; after each key
 * waits until [saved] reads what the field then holds, so the auto-saves land in typing order.
 */
fun StudentUi.typeKeys(field: EditText, value: String, saved: () -> String?) {
    field.requestFocus()
    val keyboard = KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD)
    for (key in value) {
        for (event in keyboard.getEvents(charArrayOf(key))) field.dispatchKeyEvent(event)
        waitFor("saved ${field.text}") { saved() == field.text.toString() }
    }
}
