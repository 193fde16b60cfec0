/*
 * Lists the researcher's lessons and lets each row move its lesson one step through the content
 * workflow. Each time the fragment resumes, the role check runs first, and lessons are loaded into
 * the adapter only if it passes. Tapping a row calls advanceLesson through the adapter callback,
 * which asks the repository to advance that lesson for the current session's device. On success it
 * reloads the whole list, and on failure it shows an error dialog.
 */
package ng.research.physicsai.researcher.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.content.ContentWorkflowResult
import ng.research.physicsai.content.LessonSummary
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.databinding.FragmentResearcherContentTabBinding
import ng.research.physicsai.presentation.RoleGuard

class ResearcherContentTabFragment : Fragment() {
    private var binding: FragmentResearcherContentTabBinding? = null
    /**
     * Set in onViewCreated, which runs before onResume, so refreshLessons always finds it
     * initialised.
     */
    private lateinit var adapter: ContentLessonAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentResearcherContentTabBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter = ContentLessonAdapter(::advanceLesson)
        binding?.contentLessonsRecycler?.layoutManager = LinearLayoutManager(requireContext())
        binding?.contentLessonsRecycler?.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        if (!RoleGuard.ensureRole(this, UserRole.RESEARCHER)) return
        refreshLessons()
    }

    private fun refreshLessons() {
        val app = requireActivity().application as PhysicsAiApp
        // Launched on the view's lifecycle scope so the work is cancelled when the view is
        // destroyed. The repository call suspends before any view is touched.
        viewLifecycleOwner.lifecycleScope.launch {
            val lessons = app.container.contentRepository.listResearcherLessons()
            adapter.submitList(lessons)
            // The list and the empty state are never shown together. An empty result hides the
            // recycler and fills in the empty-state texts, and any other result hides the empty
            // state.
            binding?.contentLessonsRecycler?.isVisible = lessons.isNotEmpty()
            binding?.contentEmptyState?.root?.isVisible = lessons.isEmpty()
            if (lessons.isEmpty()) {
                binding?.contentEmptyState?.emptyStateTitle?.text =
                    getString(R.string.researcher_content_empty_title)
                binding?.contentEmptyState?.emptyStateBody?.text =
                    getString(R.string.researcher_content_empty_body)
            }
        }
    }

    private fun advanceLesson(lesson: LessonSummary) {
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            // When there is no current session or it has no device id, an empty string is sent as
            // the device id.
            val deviceId = app.container.sessionRepository.currentSession()?.deviceId.orEmpty()
            when (
                val result = app.container.contentRepository.advanceWorkflow(
                    lessonId = lesson.lessonId,
                    deviceId = deviceId,
                )
            ) {
                is ContentWorkflowResult.Success -> refreshLessons()
                is ContentWorkflowResult.Failure -> {
                    ResearcherUiDialogs.showError(this@ResearcherContentTabFragment, result.message)
                }
            }
        }
    }

    override fun onDestroyView() {
        // Cleared so the fragment holds no view references while it exists without a view.
        binding = null
        super.onDestroyView()
    }
}
