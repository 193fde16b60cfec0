/*
 * Shows one lesson's details to a student. onViewCreated reads the lessonId argument and, in a
 * coroutine tied to the view lifecycle, loads the current session and the lesson. It fills the
 * text sections and passes the first video to bindVideo. It then records a lesson-opened exposure
 * when the session has a participant. The videoPlaying flag is shared by the play button, the
 * completion listener and onPause, which keeps the button label in step with playback.
 */
package ng.research.physicsai.student.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.R
import ng.research.physicsai.content.LessonVideo
import ng.research.physicsai.core.auth.UserRole
import ng.research.physicsai.core.fidelity.InterventionExposureType
import ng.research.physicsai.databinding.FragmentStudentLessonDetailBinding
import ng.research.physicsai.presentation.RoleGuard

class StudentLessonDetailFragment : Fragment() {
    private var binding: FragmentStudentLessonDetailBinding? = null
    /**
     * Starts false. The button flips it, and both completion and onPause reset it to false.
     */
    private var videoPlaying: Boolean = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentStudentLessonDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing argument becomes an empty string and is still used as the lesson id.
        val lessonId = requireArguments().getString("lessonId").orEmpty()
        val app = requireActivity().application as PhysicsAiApp
        viewLifecycleOwner.lifecycleScope.launch {
            val session = app.container.sessionRepository.currentSession()
            // With no lesson returned, the coroutine ends here: the views stay unfilled and no
            // exposure is recorded.
            val lesson = app.container.contentRepository.getLessonDetail(lessonId, true) ?: return@launch
            // The safe call skips all view binding if binding has already been cleared by
            // onDestroyView.
            binding?.apply {
                lessonDetailTitle.text = lesson.title
                lessonDetailTopic.text = lesson.topicTitle
                // Each section joins its items and falls back to the shared empty-section text
                // when the result is blank, e.g. an empty objectives list joins to "" and shows
                // that text.
                lessonDetailObjectives.text =
                    lesson.objectives.joinToString(separator = "\n") { "• $it" }
                        .ifBlank { getString(R.string.student_lesson_section_empty) }
                lessonDetailNotes.text = lesson.notes.joinToString(separator = "\n\n")
                    .ifBlank { getString(R.string.student_lesson_section_empty) }
                lessonDetailExamples.text = lesson.examples.joinToString(separator = "\n\n") {
                    "${it.first}\n${it.second}"
                }.ifBlank { getString(R.string.student_lesson_section_empty) }
                lessonDetailAssignments.text = lesson.assignments.joinToString(separator = "\n\n") {
                    "${it.title}\n${it.instructions}"
                }.ifBlank { getString(R.string.student_lesson_section_empty) }
                // Only the first video is shown. An empty list reaches bindVideo as null.
                bindVideo(lesson.videos.firstOrNull())
            }
            val participantId = session?.participantId
            // Runs only after the lesson has loaded, and only when there is both a session and a
            // participant id.
            if (session != null && participantId != null) {
                app.container.interventionFidelityRepository.record(
                    participantId,
                    session.deviceId,
                    InterventionExposureType.LESSON_OPENED,
                    lessonId,
                )
            }
        }
    }

    private fun bindVideo(video: LessonVideo?) {
        // The click and completion listeners below capture this local reference, not the field.
        val currentBinding = binding ?: return
        if (video == null) {
            currentBinding.lessonDetailVideoStatus.setText(R.string.student_lesson_section_empty)
            currentBinding.lessonVideoView.visibility = View.GONE
            currentBinding.lessonVideoPlayButton.visibility = View.GONE
            return
        }

        // The file is looked up under the app's private files directory, e.g. localFileName
        // "a.mp4" gives filesDir/media/a.mp4.
        val videoFile = File(requireContext().filesDir, "media/${video.localFileName}")
        if (!videoFile.exists()) {
            currentBinding.lessonDetailVideoStatus.text =
                getString(R.string.student_lesson_video_missing, video.localFileName)
            currentBinding.lessonVideoView.visibility = View.GONE
            currentBinding.lessonVideoPlayButton.visibility = View.GONE
            return
        }

        currentBinding.lessonDetailVideoStatus.text = video.title
        currentBinding.lessonVideoView.visibility = View.VISIBLE
        currentBinding.lessonVideoView.contentDescription =
            getString(R.string.student_lesson_video_desc, video.title)
        currentBinding.lessonVideoPlayButton.visibility = View.VISIBLE
        currentBinding.lessonVideoView.setVideoURI(Uri.fromFile(videoFile))
        currentBinding.lessonVideoPlayButton.setOnClickListener {
            // If playing, it pauses and the label becomes play; otherwise it starts and the label
            // becomes pause. The flag then flips to match.
            if (videoPlaying) {
                currentBinding.lessonVideoView.pause()
                currentBinding.lessonVideoPlayButton.setText(R.string.student_lesson_video_play)
            } else {
                currentBinding.lessonVideoView.start()
                currentBinding.lessonVideoPlayButton.setText(R.string.student_lesson_video_pause)
            }
            videoPlaying = !videoPlaying
        }
        // Reaching the end resets the flag, so the next tap starts playback again.
        currentBinding.lessonVideoView.setOnCompletionListener {
            videoPlaying = false
            currentBinding.lessonVideoPlayButton.setText(R.string.student_lesson_video_play)
        }
    }

    override fun onResume() {
        super.onResume()
        // The role check repeats on every resume, not only on first display.
        RoleGuard.ensureRole(this, UserRole.STUDENT)
    }

    override fun onPause() {
        // Leaving the foreground pauses the video and resets the flag and label, so the button
        // shows play when the screen returns.
        binding?.lessonVideoView?.pause()
        videoPlaying = false
        binding?.lessonVideoPlayButton?.setText(R.string.student_lesson_video_play)
        super.onPause()
    }

    override fun onDestroyView() {
        // Playback is stopped while the view is still reachable, before the binding reference is
        // dropped.
        binding?.lessonVideoView?.stopPlayback()
        binding = null
        super.onDestroyView()
    }
}
