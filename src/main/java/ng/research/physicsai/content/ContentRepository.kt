/*
 * Reads lessons from the app database for researcher and student screens and moves one lesson a
 * step through its content workflow. Each public method switches to the IO dispatcher before
 * calling the DAOs. advanceWorkflow checks the protocol lock, finds the next state and validates
 * the lesson when it enters VALIDATE. When it enters PUBLISH, it builds a JSON manifest of lessons
 * at APPROVE or later, stores it as a new package version with a SHA-256 checksum, and records
 * that version for each active participant. Every successful step updates the lesson row and
 * writes an audit entry.
 */
package ng.research.physicsai.content

import java.security.MessageDigest
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.AppVersions
import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.ContentPackageEntity
import ng.research.physicsai.database.LessonEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.StudentContentAvailabilityEntity
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository
import org.json.JSONArray
import org.json.JSONObject

class ContentRepository(
    private val database: PhysicsAiDatabase,
    private val auditRepository: ResearcherAuditRepository,
    private val protocolLockRepository: ProtocolLockRepository,
    private val clock: AppClock = AppClock.system,
) {
    /**
     * Returns lessons in every workflow state. Topics are keyed by id once so each lesson's title
     * lookup is a map read, and a lesson whose topic is missing shows the fallback title "Topic".
     */
    suspend fun listResearcherLessons(): List<LessonSummary> = withContext(Dispatchers.IO) {
        val topics = database.topicDao().listAll().associateBy { it.topicId }
        database.lessonDao().listAll().map { lesson ->
            LessonSummary(
                lessonId = lesson.lessonId,
                topicTitle = topics[lesson.topicId]?.title ?: "Topic",
                title = lesson.title,
                workflowState = lesson.workflowState,
                contentVersion = lesson.contentVersion,
            )
        }
    }

    /**
     * Same join as the researcher list, but only over the lessons that listPublished returns.
     */
    suspend fun listStudentLessons(): List<LessonSummary> = withContext(Dispatchers.IO) {
        val topics = database.topicDao().listAll().associateBy { it.topicId }
        database.lessonDao().listPublished().map { lesson ->
            LessonSummary(
                lessonId = lesson.lessonId,
                topicTitle = topics[lesson.topicId]?.title ?: "Topic",
                title = lesson.title,
                workflowState = lesson.workflowState,
                contentVersion = lesson.contentVersion,
            )
        }
    }

    /**
     * Returns null when the lesson does not exist, or when a student asks for a lesson whose state
     * is not visible to students. Researchers get a lesson in any state.
     */
    suspend fun getLessonDetail(lessonId: String, forStudent: Boolean): LessonDetail? = withContext(Dispatchers.IO) {
        val lesson = database.lessonDao().get(lessonId) ?: return@withContext null
        if (forStudent && !lesson.workflowState.isVisibleToStudents) return@withContext null
        val topic = database.topicDao().listAll().firstOrNull { it.topicId == lesson.topicId }
        // Each child list is read by a separate query on lessonId, and the lists keep the order
        // their DAOs return.
        LessonDetail(
            lessonId = lesson.lessonId,
            topicTitle = topic?.title ?: "Topic",
            title = lesson.title,
            workflowState = lesson.workflowState,
            objectives = database.lessonObjectiveDao().listForLesson(lessonId).map { it.text },
            notes = database.lectureNoteDao().listForLesson(lessonId).map { it.bodyText },
            examples = database.exampleDao().listForLesson(lessonId).map { it.title to it.bodyText },
            videos = database.videoDao().listForLesson(lessonId).map {
                LessonVideo(it.title, it.localFileName, it.durationSeconds)
            },
            assignments = database.assignmentDao().listForLesson(lessonId).map {
                LessonAssignment(it.title, it.instructions)
            },
        )
    }

    suspend fun advanceWorkflow(lessonId: String, deviceId: String): ContentWorkflowResult =
        withContext(Dispatchers.IO) {
            // A non-null value from ensureUnlocked is a blocking message. It is returned as the
            // failure before any lesson is read or changed.
            protocolLockRepository.ensureUnlocked()?.let {
                return@withContext ContentWorkflowResult.Failure(it)
            }
            val lesson = database.lessonDao().get(lessonId)
                ?: return@withContext ContentWorkflowResult.Failure("Lesson not found.")
            // A null next state means the workflow has no further step, so the lesson is reported
            // as locked.
            val next = ContentWorkflowState.next(lesson.workflowState)
                ?: return@withContext ContentWorkflowResult.Failure("Lesson is already locked.")

            // Content rules are checked only on the step into VALIDATE, not on later steps.
            if (next == ContentWorkflowState.VALIDATE) {
                validateForWorkflow(lesson)?.let { message ->
                    return@withContext ContentWorkflowResult.Failure(message)
                }
            }

            // One timestamp is shared by the package row, the availability rows and the lesson
            // update.
            val now = clock.nowEpochMillis()
            var publishedAt = lesson.publishedAtEpochMillis
            // The package is built before the lesson row changes. The manifest therefore shows
            // this lesson's earlier state and includes it only if that state is already APPROVE,
            // PUBLISH or LOCK. On any other step, publishedAt keeps its stored value.
            if (next == ContentWorkflowState.PUBLISH) {
                publishPackage(now)
                publishedAt = now
            }

            database.lessonDao().update(
                lesson.copy(
                    workflowState = next,
                    updatedAtEpochMillis = now,
                    publishedAtEpochMillis = publishedAt,
                ),
            )
            // The detail reads like "lesson-1 → VALIDATE". It is written only after the update
            // succeeds.
            auditRepository.log(
                operation = "CONTENT_WORKFLOW_ADVANCED",
                detail = "$lessonId → ${next.name}",
                deviceId = deviceId,
            )
            ContentWorkflowResult.Success(next)
        }

    /**
     * The checks run in a fixed order (title, then objectives, then notes), and only the first
     * failing rule's message is returned. Null means all checks passed.
     */
    private suspend fun validateForWorkflow(lesson: LessonEntity): String? {
        if (lesson.title.isBlank()) return "Lesson title is required."
        if (database.lessonObjectiveDao().countForLesson(lesson.lessonId) < 1) {
            return "Add at least one learning objective before validation."
        }
        if (database.lectureNoteDao().countForLesson(lesson.lessonId) < 1) {
            return "Add at least one lecture note before validation."
        }
        return null
    }

    /**
     * Each publish adds a new package row rather than replacing the last one.
     */
    private suspend fun publishPackage(now: Long) {
        // Lessons that have reached approval or later make up the published package.
        val lessons = database.lessonDao().listAll().filter {
            it.workflowState == ContentWorkflowState.APPROVE ||
                it.workflowState == ContentWorkflowState.PUBLISH ||
                it.workflowState == ContentWorkflowState.LOCK
        }
        val manifest = JSONArray()
        lessons.forEach { lesson ->
            manifest.put(
                JSONObject()
                    .put("lessonId", lesson.lessonId)
                    .put("title", lesson.title)
                    .put("contentVersion", lesson.contentVersion)
                    .put("workflowState", lesson.workflowState.name),
            )
        }
        val manifestJson = JSONObject()
            .put("packageId", DEFAULT_PACKAGE_ID)
            .put("schemaVersion", AppVersions.SCHEMA_VERSION)
            .put("lessons", manifest)
            .toString()
        // The checksum covers the exact manifest string, so any change in lesson order or field
        // values gives a different hash.
        val checksum = sha256(manifestJson)
        // The version is one more than the latest stored version: a first publish gives 1, and a
        // latest version of 3 gives 4.
        val packageVersion =
            (database.contentPackageDao().latestVersion(DEFAULT_PACKAGE_ID) ?: 0) + 1

        database.contentPackageDao().insert(
            ContentPackageEntity(
                packageRowId = UUID.randomUUID().toString(),
                packageId = DEFAULT_PACKAGE_ID,
                version = packageVersion,
                checksumSha256 = checksum,
                minSchemaVersion = AppVersions.SCHEMA_VERSION,
                manifestJson = manifestJson,
                publishedAtEpochMillis = now,
            ),
        )

        // Adds one availability row per active participant. If there are no active participants,
        // none are written.
        database.studentAccountDao().activeParticipantIds().forEach { participantId ->
            database.studentContentAvailabilityDao().insert(
                StudentContentAvailabilityEntity(
                    availabilityId = UUID.randomUUID().toString(),
                    participantId = participantId,
                    packageId = DEFAULT_PACKAGE_ID,
                    packageVersion = packageVersion,
                    recordedAtEpochMillis = now,
                ),
            )
        }
    }

    private fun sha256(text: String): String {
        // toByteArray uses UTF-8 by default.
        val digest = MessageDigest.getInstance("SHA-256").digest(text.toByteArray())
        // Each byte becomes two lowercase hex digits, so byte -1 gives "ff" and the 32-byte digest
        // gives 64 characters.
        return digest.joinToString("") { "%02x".format(it) }
    }

    companion object {
        /**
         * Every manifest, package row and availability row uses this single package id.
         */
        const val DEFAULT_PACKAGE_ID = "physics-intervention"
    }
}
