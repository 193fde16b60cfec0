package ng.research.physicsai.researcher.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.time.Duration
import ng.research.physicsai.MainActivity
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Test helpers: MainActivity signed in as the researcher, its tabs, rows, dialogs and waits. */
internal object ResearcherScreens {
    /** Runs the main looper (and its clock) until the condition holds; IO work needs real time. */
    fun waitFor(what: String = "condition", condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (condition()) return
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            Thread.sleep(10)
        }
    }

    /** Starts the app and signs in on the gateway's researcher login with the seeded access code. */
    fun signIn(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.open_researcher_login)!!.performClick()
        waitFor("login screen") { activity.findViewById<View>(R.id.access_code_input) != null }
        activity.findViewById<EditText>(R.id.access_code_input)!!.setText("research2026")
        activity.findViewById<View>(R.id.login_button)!!.performClick()
        waitFor("dashboard") { tab(activity) is ResearcherDashboardTabFragment }
        return activity
    }

    fun app(activity: MainActivity) = activity.application as PhysicsAiApp

    /** The destination shown in the root nav host. */
    fun screen(activity: MainActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host)?.childFragmentManager?.primaryNavigationFragment

    private fun tabHost(activity: MainActivity) =
        screen(activity)?.childFragmentManager?.findFragmentById(R.id.researcher_tab_host) as? NavHostFragment

    /** The researcher tab shown (and resumed) in the shell's tab host. */
    fun tab(activity: MainActivity): Fragment? =
        tabHost(activity)?.childFragmentManager?.primaryNavigationFragment?.takeIf { it.isResumed }

    /** Picks the tab in the bottom navigation and returns its view once it is resumed. */
    fun openTab(activity: MainActivity, itemId: Int): View {
        activity.findViewById<BottomNavigationView>(R.id.researcher_bottom_nav)!!.selectedItemId = itemId
        waitFor("tab") {
            val destination = tabHost(activity)?.navController?.currentDestination as FragmentNavigator.Destination?
            destination?.id == itemId && tab(activity)?.javaClass?.name == destination.className
        }
        return tab(activity)!!.requireView()
    }

    fun texts(view: View): List<String> = when (view) {
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /** The shown row of a list whose texts include [text]. */
    fun row(root: View, recyclerId: Int, text: String): View? {
        val list = root.findViewById<ViewGroup>(recyclerId)!!
        return (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
    }

    /** Clicks the row's button until the row's texts contain [state]. */
    fun advanceRow(root: View, recyclerId: Int, name: String, buttonId: Int, state: String) {
        while (texts(row(root, recyclerId, name)!!).none { state in it }) {
            val before = texts(row(root, recyclerId, name)!!)
            row(root, recyclerId, name)!!.findViewById<View>(buttonId)!!.performClick()
            waitFor("$name to advance") { row(root, recyclerId, name)?.let { texts(it) != before } == true }
        }
    }

    fun dialog(): AlertDialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing } as AlertDialog?

    /** Waits for a dialog, fills its text fields in order and presses its positive button. */
    fun answer(vararg fields: String) {
        waitFor("dialog") { dialog() != null }
        val shown = dialog()!!
        val inputs = editTexts(shown.window!!.decorView)
        fields.forEachIndexed { i, text -> inputs[i].setText(text) }
        shown.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Waits for a dialog with a message, returns the message and closes the dialog. */
    fun message(): String {
        waitFor("message dialog") { dialog()?.findViewById<TextView>(android.R.id.message)?.text?.isNotEmpty() == true }
        val shown = dialog()!!
        val text = shown.findViewById<TextView>(android.R.id.message)!!.text.toString()
        shown.dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        return text
    }

    private fun editTexts(view: View): List<EditText> = when (view) {
        is EditText -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { editTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
