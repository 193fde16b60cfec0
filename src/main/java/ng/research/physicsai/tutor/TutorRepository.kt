/*
 * Connects stored tutor rules and per-topic student mastery records to the rule engine, and
 * records each hint request as a tutor event. Every public method runs its database work on the IO
 * dispatcher. Mastery reads and updates go through ensureMastery first, so a missing
 * participant/topic record is created before it is used. Rule workflow changes follow a fixed
 * order: check the protocol lock, find the next state, validate when entering VALIDATE, stamp the
 * publish time and version only on PUBLISH, then write an audit entry.
 */
package ng.research.physicsai.tutor

import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.core.tutor.TutorEvaluationContext
import ng.research.physicsai.core.tutor.TutorEvaluationResult
import ng.research.physicsai.core.tutor.TutorRuleDefinition
import ng.research.physicsai.core.tutor.TutorRuleEngine
import ng.research.physicsai.core.tutor.TutorRuleType
import ng.research.physicsai.core.tutor.TutorRuleValidator
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.StudentMasteryEntity
import ng.research.physicsai.database.TutorEventEntity
import ng.research.physicsai.database.TutorRuleEntity
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository
import org.json.JSONObject

class TutorRepository(
    private val database: PhysicsAiDatabase,
    private val auditRepository: ResearcherAuditRepository,
    private val protocolLockRepository: ProtocolLockRepository,
    private val clock: AppClock = AppClock.system
) {
    /**
     * Returns rules in every workflow state, while requestHint evaluates only published ones.
     * toSummary uses TutorRuleType.valueOf, which throws IllegalArgumentException if a stored
     * ruleType string matches no enum name.
     */
    suspend fun listResearcherRules(): List<TutorRuleSummary> = withContext(Dispatchers.IO) {
        database.tutorRuleDao().listAll().map(::toSummary)
    }

    suspend fun requestHint(
        participantId: String,
        deviceId: String,
        topicId: String,
        lessonId: String?
    ): TutorSessionResult = withContext(Dispatchers.IO) {
        // On the first request for a participant/topic pair, this inserts a baseline row (score
        // 35, one attempt), so asking for a hint can itself write a mastery record.
        val mastery = ensureMastery(participantId, topicId)
        val context = TutorEvaluationContext(
            topicId = topicId,
            lessonId = lessonId,
            latestScorePercent = mastery.latestScorePercent,
            attemptCount = mastery.attemptCount,
            misconceptionTag = mastery.misconceptionTag
        )
        // Only published rules are handed to the engine, which chooses the match from the context
        // built above.
        val rules = database.tutorRuleDao().listPublished().map(::toDefinition)
        val evaluation = TutorRuleEngine.evaluate(context, rules)
        // The event is written before the result is returned, so every hint request leaves a
        // logged input and output snapshot.
        logEvent(participantId, deviceId, topicId, lessonId, context, evaluation)
        TutorSessionResult(evaluation = evaluation, mastery = toSnapshot(mastery, topicId))
    }

    suspend fun simulateRule(
        ruleId: String,
        topicId: String,
        latestScorePercent: Int,
        attemptCount: Int
    ): TutorEvaluationResult = withContext(Dispatchers.IO) {
        // An unknown ruleId returns TutorEvaluationResult.NONE instead of throwing.
        val rule = database.tutorRuleDao().get(ruleId)?.let(::toDefinition)
            ?: return@withContext TutorEvaluationResult.NONE
        // The rule is evaluated alone, in whatever workflow state it is in. It uses its own
        // lessonId and no misconception tag, and nothing is logged or saved.
        TutorRuleEngine.evaluate(
            context = TutorEvaluationContext(
                topicId = topicId,
                lessonId = rule.lessonId,
                latestScorePercent = latestScorePercent,
                attemptCount = attemptCount,
                misconceptionTag = null
            ),
            rules = listOf(rule)
        )
    }

    suspend fun advanceRuleWorkflow(ruleId: String, deviceId: String): TutorWorkflowResult =
        withContext(Dispatchers.IO) {
            // A non-null value from ensureUnlocked becomes the failure message, and no rule is
            // changed.
            protocolLockRepository.ensureUnlocked()?.let { return@withContext TutorWorkflowResult.Failure(it) }
            val rule = database.tutorRuleDao().get(ruleId) ?: return@withContext TutorWorkflowResult.Failure("Rule not found.")
            // A null next state means the rule has no further step, and this is reported as
            // already locked.
            val next = ContentWorkflowState.next(rule.workflowState)
                ?: return@withContext TutorWorkflowResult.Failure("Rule is already locked.")
            if (next == ContentWorkflowState.VALIDATE) {
                // Only issues with ERROR severity block the move into VALIDATE; any others pass.
                // When there are several errors, only the first message is returned.
                val errors = TutorRuleValidator.validate(toDefinition(rule)).filter { it.severity == "ERROR" }
                if (errors.isNotEmpty()) return@withContext TutorWorkflowResult.Failure(errors.first().message)
            }
            val updatedAt = clock.nowEpochMillis()
            // Publishing stamps the publish time and bumps the rule version.
            val publishedAt = if (next == ContentWorkflowState.PUBLISH) updatedAt else rule.publishedAtEpochMillis
            // For example, publishing a rule at version 3 stores version 4 with the current time.
            // Any other step keeps version 3 and the earlier publish time.
            val version = if (next == ContentWorkflowState.PUBLISH) rule.ruleVersion + 1 else rule.ruleVersion
            database.tutorRuleDao().update(
                rule.copy(
                    workflowState = next,
                    updatedAtEpochMillis = updatedAt,
                    publishedAtEpochMillis = publishedAt,
                    ruleVersion = version
                )
            )
            // The audit entry is written only after the update call returns.
            auditRepository.log("TUTOR_RULE_WORKFLOW_ADVANCED", "$ruleId \u2192 ${next.name}", deviceId)
            TutorWorkflowResult.Success(next)
        }

    suspend fun getMasterySnapshot(participantId: String, topicId: String): StudentMasterySnapshot =
        withContext(Dispatchers.IO) {
            toSnapshot(ensureMastery(participantId, topicId), topicId)
        }

    suspend fun updateMasteryScore(
        participantId: String,
        topicId: String,
        scorePercent: Int,
        misconceptionTag: String? = null
    ): StudentMasterySnapshot = withContext(Dispatchers.IO) {
        // For a new pair, ensureMastery first stores the baseline of one attempt, so the first
        // real score is saved with attemptCount 2.
        val current = ensureMastery(participantId, topicId)
        // Scores are clamped, so 120 is stored as 100 and -5 as 0. A null tag keeps the previous
        // tag, which means this method cannot clear a tag.
        val updated = current.copy(
            latestScorePercent = scorePercent.coerceIn(0, 100),
            attemptCount = current.attemptCount + 1,
            misconceptionTag = misconceptionTag ?: current.misconceptionTag,
            updatedAtEpochMillis = clock.nowEpochMillis()
        )
        database.studentMasteryDao().upsert(updated)
        toSnapshot(updated, topicId)
    }

    // Returns the stored mastery record, or creates a baseline one for a new participant/topic.
    private suspend fun ensureMastery(participantId: String, topicId: String): StudentMasteryEntity {
        database.studentMasteryDao().get(participantId, topicId)?.let { return it }
        // The baseline gets a random id and fixed starting values: score 35 and attemptCount 1.
        val created = StudentMasteryEntity(
            masteryId = UUID.randomUUID().toString(),
            participantId = participantId,
            topicId = topicId,
            latestScorePercent = 35,
            attemptCount = 1,
            misconceptionTag = null,
            updatedAtEpochMillis = clock.nowEpochMillis()
        )
        database.studentMasteryDao().upsert(created)
        return created
    }

    private suspend fun logEvent(
        participantId: String,
        deviceId: String,
        topicId: String,
        lessonId: String?,
        context: TutorEvaluationContext,
        evaluation: TutorEvaluationResult
    ) {
        // The lesson is looked up only to record its contentVersion. A null lessonId or an unknown
        // lesson leaves contentVersion null.
        val lesson = lessonId?.let { database.lessonDao().get(it) }
        database.tutorEventDao().insert(
            TutorEventEntity(
                eventId = UUID.randomUUID().toString(),
                participantId = participantId,
                deviceId = deviceId,
                ruleId = evaluation.matchedRuleId,
                ruleVersion = evaluation.ruleVersion,
                topicId = topicId,
                lessonId = lessonId,
                contentVersion = lesson?.contentVersion,
                inputSnapshotJson = JSONObject().apply {
                    // With org.json, put with a null value removes the key, so a null lessonId or
                    // misconceptionTag is simply left out of the snapshot.
                    put("topicId", context.topicId)
                    put("lessonId", context.lessonId)
                    put("latestScorePercent", context.latestScorePercent)
                    put("attemptCount", context.attemptCount)
                    put("misconceptionTag", context.misconceptionTag)
                }.toString(),
                outputJson = JSONObject().apply {
                    put("matchedRuleId", evaluation.matchedRuleId)
                    put("ruleVersion", evaluation.ruleVersion)
                    // Messages are flattened into one string; for example, ["a","b"] becomes
                    // "a|b", and an empty list becomes "".
                    put("messages", evaluation.action.messages.joinToString("|"))
                    put("recommendLessonId", evaluation.action.recommendLessonId)
                }.toString(),
                timestampEpochMillis = clock.nowEpochMillis(),
                appVersionName = "0.20.0-stage20"
            )
        )
    }

    /**
     * TutorRuleType.valueOf throws for an unrecognised stored type, and that error reaches
     * requestHint, simulateRule and advanceRuleWorkflow.
     */
    private fun toDefinition(entity: TutorRuleEntity): TutorRuleDefinition = TutorRuleDefinition(
        ruleId = entity.ruleId,
        name = entity.name,
        ruleVersion = entity.ruleVersion,
        ruleType = TutorRuleType.valueOf(entity.ruleType),
        topicId = entity.topicId,
        lessonId = entity.lessonId,
        priority = entity.priority,
        conditionJson = entity.conditionJson,
        actionJson = entity.actionJson
    )

    private fun toSummary(entity: TutorRuleEntity): TutorRuleSummary = TutorRuleSummary(
        ruleId = entity.ruleId,
        name = entity.name,
        ruleType = TutorRuleType.valueOf(entity.ruleType),
        workflowState = entity.workflowState,
        ruleVersion = entity.ruleVersion,
        priority = entity.priority
    )

    /**
     * The snapshot takes topicId from the argument rather than from the entity.
     */
    private fun toSnapshot(entity: StudentMasteryEntity, topicId: String): StudentMasterySnapshot =
        StudentMasterySnapshot(
            topicId = topicId,
            latestScorePercent = entity.latestScorePercent,
            attemptCount = entity.attemptCount,
            misconceptionTag = entity.misconceptionTag
        )

    companion object {
        const val DEFAULT_TOPIC_ID = "topic-mechanics"
    }
}
