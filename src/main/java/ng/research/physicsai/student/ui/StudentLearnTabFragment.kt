/*
 * Shows the student's lessons in a vertical list and opens a detail screen when one is tapped.
 * onCreateView inflates the layout, onViewCreated attaches the adapter, and every onResume reloads
 * the list from the app's content repository once the student role check passes. A tap passes the
 * lesson's id to the navigation graph under the key "lessonId".
 */
package ng.research.physicsai.student.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.content.LessonSummary
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentStudentLearnTabBinding
import ng.research.physicsai.presentation.RoleGuard

class StudentLearnTabFragment : Fragment() {

    /**
     * Nullable because it only holds views between onCreateView and onDestroyView.
     */
    private var binding: FragmentStudentLearnTabBinding? = null
    private lateinit var adapter: PublishedLessonAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentStudentLearnTabBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = PublishedLessonAdapter { lesson -> openLesson(lesson) }
        binding?.publishedLessonsRecycler?.layoutManager = LinearLayoutManager(requireContext())
        binding?.publishedLessonsRecycler?.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // When the role check fails, no reload happens and the list keeps its previous contents.
        if (!RoleGuard.ensureRole(this, UserRole.STUDENT)) return
        refreshLessons()
    }

    private fun refreshLessons() {
        val app = requireActivity().application as PhysicsAiApp
        // Scoped to the view lifecycle, so the load is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val lessons = app.container.contentRepository.listStudentLessons()
            adapter.submitList(lessons)
            // Show either the lesson list or the empty state
            binding?.publishedLessonsRecycler?.isVisible = lessons.isNotEmpty()
            binding?.learnEmptyState?.root?.isVisible = lessons.isEmpty()
            // The empty-state texts are set only when there are no lessons.
            if (lessons.isEmpty()) {
                binding?.learnEmptyState?.emptyStateTitle?.text =
                    getString(R.string.student_learn_empty_title)
                binding?.learnEmptyState?.emptyStateBody?.text =
                    getString(R.string.student_learn_empty_body)
            }
        }
    }

    private fun openLesson(lesson: LessonSummary) {
        findNavController().navigate(
            R.id.studentLessonDetail,
            bundleOf("lessonId" to lesson.lessonId)
        )
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment does not hold destroyed views.
        binding = null
        super.onDestroyView()
    }
}
