/*
 * Shows a fragment whose only view is a TextView with the string resource given to the
 * constructor, padded by 48 pixels at 16sp; the class is open, so subclasses can supply their own
 * message.
 */
package ng.research.physicsai.student.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment

open class PlaceholderTabFragment(private val messageRes: Int) : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = TextView(requireContext()).apply {
        setText(messageRes)
        setPadding(48, 48, 48, 48)
        textSize = 16f
    }
}
