/*
 * Moves the sample lesson through its workflow with advanceWorkflow, from DRAFT through VALIDATE,
 * PREVIEW, APPROVE and PUBLISH to LOCK, and checks what students and researchers see at each step.
 * Only publishing exposes the lesson to students, stores content package version 1 and records
 * availability for the active student. Each successful advance is audited. Advances are refused
 * once the lesson is locked, while the protocol is locked, or when the lesson has no learning
 * objectives.
 */
package ng.research.physicsai.content

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.bootstrap.ContentBootstrap.SAMPLE_LESSON_ID
import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.database.LessonEntity
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ContentWorkflowTest {
    private val c = (RuntimeEnvironment.getApplication() as PhysicsAiApp).container.also { runBlocking { it.awaitBootstrap() } }
    private val content = c.contentRepository

    @After
    fun close() = c.database.close()

    private suspend fun advance(lessonId: String = SAMPLE_LESSON_ID) = content.advanceWorkflow(lessonId, "device-1")

    @Test
    fun fourthAdvancePublishesTheLessonToStudents() = runBlocking {
        // After three advances the lesson is in APPROVE and is still hidden from students.
        val states = (1..3).map { (advance() as ContentWorkflowResult.Success).newState }
        assertEquals(listOf(ContentWorkflowState.VALIDATE, ContentWorkflowState.PREVIEW, ContentWorkflowState.APPROVE), states)
        assertTrue(content.listStudentLessons().isEmpty())
        assertNull(content.getLessonDetail(SAMPLE_LESSON_ID, forStudent = true))

        // The fourth advance reaches PUBLISH and is the one that makes the lesson visible.
        assertEquals(ContentWorkflowResult.Success(ContentWorkflowState.PUBLISH), advance())

        assertEquals(listOf("Introduction to Motion"), content.listStudentLessons().map { it.title })
        val detail = content.getLessonDetail(SAMPLE_LESSON_ID, forStudent = true)!!
        assertEquals("Mechanics" to listOf("Motion checkpoint"), detail.topicTitle to detail.assignments.map { it.title })
        // The publish stores content package version 1 and makes it available to the one active student (PHY001).
        assertEquals(1, c.database.contentPackageDao().latestVersion(ContentRepository.DEFAULT_PACKAGE_ID))
        val participantId = c.database.studentAccountDao().getByUserId("PHY001")!!.participantId
        assertEquals(1, c.database.studentContentAvailabilityDao().latestForParticipant(participantId)!!.packageVersion)
        // There is one audit entry per successful advance, four in all.
        assertEquals(4, c.auditRepository.listRecent().count { it.operation == "CONTENT_WORKFLOW_ADVANCED" })
    }

    @Test
    fun lockedLessonStaysVisibleAndAdvancesNoFurther() = runBlocking {
        // Five advances reach LOCK; their results are not checked.
        repeat(5) { advance() }

        assertEquals(ContentWorkflowResult.Failure("Lesson is already locked."), advance())
        // A locked lesson is still listed for students.
        assertEquals(ContentWorkflowState.LOCK, content.listStudentLessons().single().workflowState)
    }

    @Test
    fun advanceIsRefusedWhileTheProtocolIsLocked() = runBlocking {
        c.protocolLockRepository.lock("research2026".toCharArray(), "device-1")

        assertEquals(ContentWorkflowResult.Failure(ProtocolLockRepository.BLOCKED_MESSAGE), advance())
        // The refused advance leaves the lesson in DRAFT.
        assertEquals(ContentWorkflowState.DRAFT, content.listResearcherLessons().single().workflowState)
    }

    @Test
    fun lessonWithoutObjectivesCannotEnterValidation() = runBlocking {
        // Adds a second lesson in DRAFT directly through the DAO, without any learning objectives.
        c.database.lessonDao().insert(
            LessonEntity("lesson-empty", "topic-mechanics", "Forces", ContentWorkflowState.DRAFT, 1, 2, 0L, null),
        )

        assertEquals(ContentWorkflowResult.Failure("Add at least one learning objective before validation."), advance("lesson-empty"))
        // forStudent = false lets the unpublished lesson be read, and it is still in DRAFT.
        assertEquals(ContentWorkflowState.DRAFT, content.getLessonDetail("lesson-empty", forStudent = false)!!.workflowState)
    }
}
