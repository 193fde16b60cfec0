/*
 * Each test builds a StudentUi with a setup block that publishes content or changes settings. It
 * then drives the student tabs through StudentUi's tap, type, click and waitFor helpers. Checks
 * cover both the text shown on screen and the rows written through the database DAOs. Auto-save is
 * confirmed by reading the response DAOs, keyed by question or item id, before moving on.
 * submitTwice tests a double tap on a submit button, which must still yield one recorded
 * submission.
 */
package ng.research.physicsai.student.ui

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import java.io.File
import kotlinx.coroutines.runBlocking
import ng.research.physicsai.R
import ng.research.physicsai.backup.BackupCrypto
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The student's jobs, each from MainActivity with PHY001 signed in, on what the researcher published. */
@RunWith(RobolectricTestRunner::class)
class StudentScreensTest {
    /**
     * Only VISIBLE counts, so INVISIBLE and GONE both read as hidden.
     */
    private fun StudentUi.visible(id: Int) = view<View>(id).visibility == View.VISIBLE

    /**
     * Reads the text view with textId in rows 0 until count, in row order.
     */
    private fun StudentUi.rowTexts(recyclerId: Int, count: Int, textId: Int) =
        (0 until count).map { row(recyclerId, it).child<TextView>(textId).text.toString() }

    /** Taps [button] twice, the second while the first submission is still being saved, then lets both finish. */
    private fun StudentUi.submitTwice(button: Int) {
        tap(button)
        // No idle runs between the two taps.
        tap(button)
        // Thirty rounds of looper idling and 10 ms sleeps give the background saves real time to
        // finish.
        repeat(30) { idle(); Thread.sleep(10) }
    }

    /**
     * Counts the intervention exposures of the given type; the submit tests expect 1 after a
     * double tap.
     */
    private fun StudentUi.recorded(type: String) = runBlocking { c.database.interventionExposureDao().countByType(type) }

    @Test
    fun homeShowsCountsAndItsShortcutsOpenTheirSections() {
        val ui = StudentUi { publishLesson(); publishAssessments(); publishSelfEfficacy() }
        // The self-efficacy line leaving its empty text is the signal that the counts have loaded.
        ui.waitFor("counts") { ui.text(R.id.homeSelfEfficacyText) != "No questionnaires yet." }
        assertEquals("Next lesson: Introduction to Motion", ui.text(R.id.homeNextLessonText))
        assertEquals("Assignments open: 1", ui.text(R.id.homeAssignmentsText))
        assertEquals("0 of 3 completed. Next: Post-test", ui.text(R.id.homeAssessmentsText))
        assertEquals("0 of 2 completed. Next: Physics self-efficacy (post-intervention)", ui.text(R.id.homeSelfEfficacyText))
        for ((button, section) in listOf(
            R.id.openLearnButton to R.id.studentLearnTab,
            R.id.openPracticeButton to R.id.studentPracticeTab,
            R.id.openAssessmentsButton to R.id.studentAssessmentList,
            R.id.openSelfEfficacyButton to R.id.studentSelfEfficacyList,
        )) {
            // Each shortcut leaves Home, so Home is selected again before the next button is
            // pressed.
            ui.tab(R.id.studentHomeTab)
            ui.click(button)
            assertEquals(section, ui.destination())
        }
    }

    @Test
    fun learnListsThePublishedLessonAndItsDetailRecordsTheVisit() {
        val ui = StudentUi { publishLesson() }
        // A 16-byte file with the lesson's video file name is written under filesDir/media before
        // the lesson opens.
        File(ui.activity.filesDir, "media").apply { mkdirs() }.resolve("motion_intro.mp4").writeBytes(ByteArray(16))
        ui.tab(R.id.studentLearnTab)
        val card = ui.row(R.id.publishedLessonsRecycler, 0)
        assertEquals("Introduction to Motion", card.child<TextView>(R.id.lessonTitle).text.toString())
        card.performClick()
        ui.waitFor("lesson") { ui.text(R.id.lessonDetailTitle) == "Introduction to Motion" }
        assertEquals("• Define displacement, speed, and velocity.", ui.text(R.id.lessonDetailObjectives))
        assertTrue(ui.text(R.id.lessonDetailNotes).startsWith("Motion describes how an object's position changes"))
        assertEquals("Car on a straight road\nA car moves 20 m east in 4 s. Average speed = 5 m/s.", ui.text(R.id.lessonDetailExamples))
        assertEquals("Motion checkpoint\nAnswer the practice questions for Introduction to Motion.", ui.text(R.id.lessonDetailAssignments))
        assertEquals("Motion overview (placeholder file)", ui.text(R.id.lessonDetailVideoStatus))
        assertTrue(ui.visible(R.id.lessonVideoView))
        ui.click(R.id.lessonVideoPlayButton)
        // Starting playback turns the button's label to Pause.
        assertEquals("Pause", ui.text(R.id.lessonVideoPlayButton))
        // Opening the detail is expected to record exactly one LESSON_OPENED exposure.
        ui.waitFor("visit recorded") { runBlocking { ui.c.database.interventionExposureDao().countByType("LESSON_OPENED") } == 1 }
    }

    @Test
    fun practiceAutoSavesAnswersAndSubmittingScoresThem() {
        val ui = StudentUi { publishLesson() }
        ui.tab(R.id.studentPracticeTab)
        ui.waitFor("assignment") { ui.visible(R.id.practiceAssignmentText) }
        assertEquals("Assignment: Motion checkpoint\nAnswer the practice questions for Introduction to Motion.", ui.text(R.id.practiceAssignmentText))
        // Reads all stored practice responses on each call, keyed by question id.
        fun saved() = runBlocking { ui.c.database.practiceResponseDao().listAll() }.associateBy { it.questionId }

        val options = ui.row(R.id.practiceQuestionsRecycler, 0).child<RadioGroup>(R.id.mcqOptionGroup)
        assertEquals("A. Velocity", (options.getChildAt(0) as RadioButton).text.toString())
        options.getChildAt(0).performClick()
        // The first radio button, A. Velocity, is stored as option-motion-a.
        ui.waitFor("choice saved") { saved()["question-motion-vector-mcq"]?.selectedOptionId == "option-motion-a" }
        val answer = ui.row(R.id.practiceQuestionsRecycler, 1).child<EditText>(R.id.numericalAnswerInput)
        // The answer is typed without a space; with the choice above it still scores 2/2 below.
        ui.typeKeys(answer, "5m/s") { saved()["question-motion-speed-numerical"]?.responseText }

        ui.submitTwice(R.id.submitPracticeButton)
        ui.waitFor("feedback") { ui.visible(R.id.practiceFeedbackText) }
        // The double tap yields one score and, in the next check, one PRACTICE_SUBMITTED exposure.
        assertEquals("You scored 100% (2/2 correct).", ui.text(R.id.practiceFeedbackText))
        assertEquals(1, ui.recorded("PRACTICE_SUBMITTED"))
    }

    @Test
    fun practiceSubmittedWithNothingAnsweredScoresNothing() {
        val ui = StudentUi { publishLesson() }
        ui.tab(R.id.studentPracticeTab)
        // The submit button is enabled once the questions have loaded; nothing is answered before
        // it is pressed.
        ui.waitFor("questions") { ui.view<Button>(R.id.submitPracticeButton).isEnabled }
        ui.click(R.id.submitPracticeButton)
        ui.waitFor("feedback") { ui.visible(R.id.practiceFeedbackText) }
        // With no answers, both questions count as wrong: 0/2.
        assertEquals("You scored 0% (0/2 correct).", ui.text(R.id.practiceFeedbackText))
    }

    @Test
    fun codingRunsACommandAndShowsGuidanceAndErrors() {
        val ui = StudentUi { codingRepository.setCodingModeEnabled(true, RESEARCHER_DEVICE) }
        ui.tab(R.id.studentPracticeTab)
        // The coding panel is the pager's second page, index 1, selected without animation.
        ui.view<ViewPager2>(R.id.practiceViewPager).setCurrentItem(1, false)
        ui.waitFor("coding mode on") { ui.view<Button>(R.id.runCodingCommandButton).isEnabled }
        assertEquals("Coding mode is on. Type a command and tap Run.", ui.text(R.id.codingStatusText))
        // Each command is run separately, and the test waits until its echo appears before typing
        // the next one.
        for (command in listOf("select(\"A\")", "select(\"B\")", "print(1)")) {
            ui.type(R.id.codingCommandInput, command)
            ui.click(R.id.runCodingCommandButton)
            ui.waitFor("output of $command") { ui.text(R.id.codingOutputText).contains("> $command") }
        }
        assertEquals(
            "> select(\"A\")\nSelected option: A\n\n" +
                "> select(\"B\")\n[PHYSICS_CONTENT · FULL] Physics/content error: The response does not match the approved answer for this item.\n\n" +
                "> print(1)\n[CODING_SYNTAX · FULL] Syntax error: Use select(\"B\"), note(\"…\"), ask(\"…\"), or answer(\"…\").",
            ui.text(R.id.codingOutputText),
        )
        // Running a command leaves it in the input instead of clearing it.
        assertEquals("print(1)", ui.text(R.id.codingCommandInput))
    }

    @Test
    fun assessmentAsksForThePredictionFirstThenSavesAnswersAndScores() {
        val ui = StudentUi { publishAssessments() }
        ui.click(R.id.openAssessmentsButton)
        // Row 1 of this order is the Pre-test opened next.
        assertEquals(
            listOf("Physics Post-test", "Physics Pre-test", "Physics Retention test"),
            ui.rowTexts(R.id.assessmentListRecycler, 3, R.id.assessmentRowTitle),
        )
        ui.row(R.id.assessmentListRecycler, 1).child<View>(R.id.openAssessmentButton).performClick()
        // Until a prediction is saved, the question list stays hidden and submit stays disabled.
        ui.waitFor("gate") { ui.text(R.id.assessmentTitleText) == "Physics Pre-test" && !ui.visible(R.id.assessmentQuestionsRecycler) }
        assertFalse(ui.view<Button>(R.id.submitAssessmentButton).isEnabled)
        assertFalse(ui.visible(R.id.assessmentIntegrityBanner))

        ui.type(R.id.calibrationPredictionInput, "101")
        ui.type(R.id.calibrationConfidenceInput, "60")
        ui.click(R.id.saveCalibrationButton)
        // A prediction of 101 is out of the 0 to 100 range, so both fields are refused and the
        // questions stay hidden.
        ui.waitFor("refusal") { ui.text(R.id.calibrationStatusText) == "Enter whole numbers from 0 to 100 in both fields." }
        assertFalse(ui.visible(R.id.assessmentQuestionsRecycler))
        // Only the prediction is retyped; the confidence of 60 is kept.
        ui.type(R.id.calibrationPredictionInput, "80")
        ui.click(R.id.saveCalibrationButton)
        ui.waitFor("items") { ui.view<Button>(R.id.submitAssessmentButton).isEnabled }
        assertEquals("Prediction saved. You can start the assessment.", ui.text(R.id.calibrationStatusText))

        fun saved() = runBlocking { ui.c.database.assessmentResponseDao().listAll() }.associateBy { it.itemId }
        ui.row(R.id.assessmentQuestionsRecycler, 0).child<RadioGroup>(R.id.mcqOptionGroup).getChildAt(0).performClick()
        ui.waitFor("choice saved") { saved()["assessment-pre-mcq"]?.selectedOptionId == "assessment-pre-option-a" }
        val answer = ui.row(R.id.assessmentQuestionsRecycler, 1).child<EditText>(R.id.numericalAnswerInput)
        ui.typeKeys(answer, "5") { saved()["assessment-pre-numerical"]?.responseText }

        ui.submitTwice(R.id.submitAssessmentButton)
        ui.waitFor("feedback") { ui.visible(R.id.assessmentFeedbackText) }
        assertEquals("Physics Pre-test: 100% (2/2 correct).", ui.text(R.id.assessmentFeedbackText))
        // The double tap still yields one submission and one calibration completion.
        assertEquals(listOf(1, 1), listOf(ui.recorded("ASSESSMENT_SUBMITTED"), ui.recorded("CALIBRATION_COMPLETED")))
        val calibration = runBlocking { ui.c.database.calibrationRecordDao().listAll() }.single()
        // The record keeps the raw prediction of 80 beside the actual 2/2 = 100 % and status
        // COMPLETED.
        assertEquals(listOf(80, 100, "COMPLETED"), listOf(calibration.rawPredictionPercent, calibration.actualScorePercent, calibration.status))
    }

    @Test
    fun integrityModeShowsItsBannerOnTheAssessment() {
        val ui = StudentUi { publishAssessments(); codingRepository.setAssessmentIntegrityMode(true, RESEARCHER_DEVICE) }
        ui.click(R.id.openAssessmentsButton)
        // Row 0 is the Post-test; the integrity banner is checked on it.
        ui.row(R.id.assessmentListRecycler, 0).child<View>(R.id.openAssessmentButton).performClick()
        ui.waitFor("banner") { ui.visible(R.id.assessmentIntegrityBanner) }
        assertEquals("Integrity mode is on. Work on your own; answers are saved as you go.", ui.text(R.id.assessmentIntegrityBanner))
    }

    @Test
    fun selfEfficacyIsAnsweredSubmittedAndThenClosed() {
        val ui = StudentUi { publishSelfEfficacy() }
        ui.click(R.id.openSelfEfficacyButton)
        assertEquals(
            listOf("Physics self-efficacy (post-intervention)", "Physics self-efficacy (pre-intervention)"),
            ui.rowTexts(R.id.selfEfficacyListRecycler, 2, R.id.assessmentRowTitle),
        )
        // Row 1 is the pre-intervention survey.
        ui.row(R.id.selfEfficacyListRecycler, 1).child<View>(R.id.openAssessmentButton).performClick()
        // Child 3 of the radio group is the fourth option, labelled 4.
        fun option(item: Int) = ui.row(R.id.selfEfficacyItemsRecycler, item).child<RadioGroup>(R.id.selfEfficacyOptionGroup).getChildAt(3) as RadioButton
        for (item in 0 until 3) {
            assertEquals("4. Very confident", option(item).text.toString())
            option(item).performClick()
            ui.waitFor("answer $item saved") { option(item).isChecked }
        }
        ui.click(R.id.submitSelfEfficacyButton)
        ui.waitFor("feedback") { ui.visible(R.id.selfEfficacyFeedbackText) }
        // All three items are answered with 4, so the mean score is 4.
        assertEquals("Physics self-efficacy (pre-intervention): mean score 4 (raw responses saved separately).", ui.text(R.id.selfEfficacyFeedbackText))

        ui.activity.onBackPressedDispatcher.onBackPressed()
        // After going back, the completed survey's open button is disabled.
        ui.waitFor("closed") { !ui.row(R.id.selfEfficacyListRecycler, 1).child<Button>(R.id.openAssessmentButton).isEnabled }
        assertEquals("Pre-intervention · Completed (score 4)", ui.rowTexts(R.id.selfEfficacyListRecycler, 2, R.id.assessmentRowMeta)[1])
    }

    @Test
    fun tutorShowsMasteryAndAHintFromThePublishedRulesAndPracticeMovesTheMastery() {
        val ui = StudentUi { publishTutorRules(); publishLesson() }
        ui.tab(R.id.studentTutorTab)
        // With the published rules and the seeded practice data, mastery is expected to start at
        // 35 % after one attempt.
        ui.waitFor("mastery") { ui.text(R.id.tutorMasteryText) == "Mechanics mastery: 35% after 1 attempts" }
        ui.click(R.id.requestHintButton)
        ui.waitFor("hint") { ui.visible(R.id.tutorResponseText) }
        assertEquals(
            "Review displacement and velocity, then retry the worked example.\nRule rule-remediation-low-score, version 2",
            ui.text(R.id.tutorResponseText),
        )

        // Practice at 50 %: a wrong option, the numerical answer right.
        ui.tab(R.id.studentPracticeTab)
        fun saved() = runBlocking { ui.c.database.practiceResponseDao().listAll() }.associateBy { it.questionId }
        ui.row(R.id.practiceQuestionsRecycler, 0).child<RadioGroup>(R.id.mcqOptionGroup).getChildAt(1).performClick()
        ui.waitFor("choice saved") { saved()["question-motion-vector-mcq"] != null }
        // Here the text is set directly, with a space, and it is still marked correct.
        ui.row(R.id.practiceQuestionsRecycler, 1).child<EditText>(R.id.numericalAnswerInput).setText("5 m/s")
        ui.waitFor("answer saved") { saved()["question-motion-speed-numerical"]?.responseText == "5 m/s" }
        ui.click(R.id.submitPracticeButton)
        // The test waits on the exposure count rather than on the feedback view, and then checks
        // the feedback.
        ui.waitFor("submitted") { runBlocking { ui.c.database.interventionExposureDao().countByType("PRACTICE_SUBMITTED") } == 1 }
        assertEquals("You scored 50% (1/2 correct).", ui.text(R.id.practiceFeedbackText))

        ui.tab(R.id.studentTutorTab)
        // The 50 % practice moves mastery from 35 % after 1 attempt to 50 % after 2.
        ui.waitFor("mastery") { ui.text(R.id.tutorMasteryText) == "Mechanics mastery: 50% after 2 attempts" }
        ui.click(R.id.requestHintButton)
        // With mastery at 50 %, the hint comes from rule-hint-mechanics instead of the remediation
        // rule.
        ui.waitFor("hint") { ui.text(R.id.tutorResponseText).startsWith("Strong start.") }
        assertEquals(
            "Strong start. Focus on vector quantities before the next practice set.\nRule rule-hint-mechanics, version 2",
            ui.text(R.id.tutorResponseText),
        )
    }

    @Test
    fun moreShowsSyncStatusSharesAnEncryptedBackupAndSignsOut() {
        // The stored passphrase is the one the shared backup must decrypt with below.
        val ui = StudentUi { securityAuditService.storeRecoveryPassphrase("study-passphrase".toCharArray(), RESEARCHER_DEVICE) }
        val participantId = ui.c.sessionRepository.currentSession()!!.participantId!!
        ui.tab(R.id.studentMoreTab)
        ui.waitFor("sync status") { ui.text(R.id.studentSyncStatusText).isNotEmpty() }
        // With no network sync, the banner reports the offline state.
        assertEquals("Offline" to "Your work is saved on this device.", ui.text(R.id.statusBannerTitle) to ui.text(R.id.statusBannerBody))
        assertEquals(
            "All your work is saved on this device.\nWaiting to sync: 0 records\n" +
                "Your work stays safe on this device until it can sync.\nLast sync: never",
            ui.text(R.id.studentSyncStatusText),
        )

        ui.click(R.id.exportDeviceBackupButton)
        ui.waitFor("backup") { ui.text(R.id.studentRecoveryStatusText).startsWith("Backup BK-") }
        // The backup is handed to a share chooser, which wraps the actual send intent.
        val chooser = shadowOf(ui.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", share.action to share.type)
        // Decrypting the shared text with the stored passphrase yields JSON for the signed-in
        // participant.
        val backup = JSONObject(BackupCrypto.decrypt(share.getStringExtra(Intent.EXTRA_TEXT)!!, "study-passphrase".toCharArray()))
        assertEquals(participantId, backup.getString("participantId"))
        assertTrue(ui.text(R.id.studentRecoveryStatusText).endsWith("for participant $participantId. Keep it safe."))

        ui.click(R.id.logoutButton)
        // No wait is needed here: the session is already cleared when the click returns, and the
        // student login button is visible.
        assertNull(ui.c.sessionRepository.currentSession())
        assertTrue(ui.visible(R.id.open_student_login))
    }
}
