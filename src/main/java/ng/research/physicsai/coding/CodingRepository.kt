/*
 * Stores the study-wide coding settings and runs participants' coding commands through
 * CodingSessionEvaluator, recording each evaluated command. Settings come from one row read by
 * readSettings, with defaults when no row exists. Each setter first asks the protocol lock, then
 * copies and upserts the row and writes an audit entry. executeCommand reads the same settings and
 * stops early when coding mode is off; otherwise it counts earlier failures for the content, loads
 * its answer options, evaluates and stores an event that recentOutputLines later formats. Every
 * public method does its database work inside withContext(Dispatchers.IO).
 */
package ng.research.physicsai.coding

import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ng.research.physicsai.core.coding.CodingAssistanceLevel
import ng.research.physicsai.core.coding.CodingSessionEvaluator
import ng.research.physicsai.core.coding.CommandExecutionResult
import ng.research.physicsai.core.coding.PhysicsAnswerOption
import ng.research.physicsai.core.time.AppClock
import ng.research.physicsai.database.CodingCommandEventEntity
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.StudySettingsEntity
import ng.research.physicsai.researcher.audit.ResearcherAuditRepository
import ng.research.physicsai.researcher.protocol.ProtocolLockRepository

/**
 * The injected clock supplies every stored timestamp, so a fixed clock makes saved times
 * predictable.
 */
class CodingRepository(
  private val database: PhysicsAiDatabase,
  private val auditRepository: ResearcherAuditRepository,
  private val protocolLockRepository: ProtocolLockRepository,
  private val clock: AppClock = AppClock.system
) {
  suspend fun currentSettings(): CodingSettingsSnapshot = withContext(Dispatchers.IO) {
    val settings = readSettings()
    // valueOf throws IllegalArgumentException if the stored level string names no
    // CodingAssistanceLevel constant; without a row the default FULL is used.
    CodingSettingsSnapshot(
      codingModeEnabled = settings.codingModeEnabled,
      assistanceLevel = CodingAssistanceLevel.valueOf(settings.codingAssistanceLevel),
      assessmentIntegrityModeActive = settings.assessmentIntegrityModeActive
    )
  }

  suspend fun isCodingModeEnabled(): Boolean = withContext(Dispatchers.IO) {
    readSettings().codingModeEnabled
  }

  // A non-null result from ensureUnlocked means the protocol is locked and settings stay unchanged.
  suspend fun setCodingModeEnabled(enabled: Boolean, deviceId: String): Boolean = withContext(Dispatchers.IO) {
    if (protocolLockRepository.ensureUnlocked() != null) return@withContext false
    // Copies the current row so only this flag and updatedAtEpochMillis change and the other settings are
    // kept.
    upsertSettings(readSettings().copy(codingModeEnabled = enabled, updatedAtEpochMillis = clock.nowEpochMillis()))
    // The audit entry is written only after a successful upsert, so a locked protocol leaves no
    // audit record.
    auditRepository.log("CODING_MODE_UPDATED", if (enabled) "enabled" else "disabled", deviceId)
    enabled
  }

  suspend fun setAssistanceLevel(level: CodingAssistanceLevel, deviceId: String): CodingAssistanceLevel = withContext(Dispatchers.IO) {
    // When locked, this returns the level actually in effect (stored, or FULL by default), not the
    // requested one, so callers can tell the change was refused.
    if (protocolLockRepository.ensureUnlocked() != null) return@withContext CodingAssistanceLevel.valueOf(readSettings().codingAssistanceLevel)
    upsertSettings(readSettings().copy(codingAssistanceLevel = level.name, updatedAtEpochMillis = clock.nowEpochMillis()))
    auditRepository.log("CODING_ASSISTANCE_UPDATED", level.name, deviceId)
    level
  }

  suspend fun setAssessmentIntegrityMode(active: Boolean, deviceId: String): Boolean = withContext(Dispatchers.IO) {
    // As with the other setters, a lock returns the current stored or default value instead of the
    // requested one.
    if (protocolLockRepository.ensureUnlocked() != null) return@withContext readSettings().assessmentIntegrityModeActive
    upsertSettings(readSettings().copy(assessmentIntegrityModeActive = active, updatedAtEpochMillis = clock.nowEpochMillis()))
    auditRepository.log("ASSESSMENT_INTEGRITY_UPDATED", if (active) "active" else "inactive", deviceId)
    active
  }

  suspend fun executeCommand(
    participantId: String,
    deviceId: String,
    rawCommand: String,
    contentId: String? = null
  ): CommandExecutionResult = withContext(Dispatchers.IO) {
    val settings = readSettings()
    // This early return stores no event, so attempts made while coding mode is disabled never
    // raise later retry counts.
    if (!settings.codingModeEnabled) {
      return@withContext CommandExecutionResult(
        success = false,
        outputText = "",
        errorMessage = "Coding Mode is disabled by your researcher.",
      )
    }

    // A null or blank contentId counts as no content, giving retryCount 0 and null answer options.
    val resolvedContentId = contentId?.takeIf { it.isNotBlank() }
    val retryCount = if (resolvedContentId == null) {
      0
    } else {
      // The DAO's failure count for this participant and content becomes retryCount; because every
      // evaluated command is inserted below, repeated failures on one question feed back into
      // later evaluations.
      database.codingCommandEventDao().countFailuresForContent(participantId, resolvedContentId)
    }
    // Options can still be null here when loadAnswerOptions finds no question or no options.
    val answerOptions = resolvedContentId?.let { loadAnswerOptions(it) }
    val result = CodingSessionEvaluator.evaluate(
      rawCommand = rawCommand,
      contentId = resolvedContentId,
      answerOptions = answerOptions,
      configuredAssistance = CodingAssistanceLevel.valueOf(settings.codingAssistanceLevel),
      assessmentIntegrityActive = settings.assessmentIntegrityModeActive,
      retryCount = retryCount,
    )

    // Every evaluated command is stored, failures included.
    database.codingCommandEventDao().insert(
      CodingCommandEventEntity(
        eventId = UUID.randomUUID().toString(),
        participantId = participantId,
        deviceId = deviceId,
        rawCommand = rawCommand.trim(),
        commandType = result.commandType?.name,
        success = result.success,
        outputText = result.outputText,
        errorMessage = result.errorMessage,
        errorType = result.errorType.name,
        guidanceLevel = result.guidanceLevel.name,
        guidanceContentId = result.guidanceContentId,
        retryCount = result.retryCount,
        acceptedCommand = result.acceptedCommand,
        timestampEpochMillis = clock.nowEpochMillis(),
        appVersionName = "0.20.0-stage20"
      )
    )
    result
  }

  /**
   * Reverses the DAO's order before formatting. A success becomes "> cmd" plus the output on the
   * next line; a failure becomes "> cmd" then "[errorType · guidanceLevel] message", with a null
   * errorType or message left empty.
   */
  suspend fun recentOutputLines(participantId: String, limit: Int = 5): List<String> = withContext(Dispatchers.IO) {
    database.codingCommandEventDao().recentForParticipant(participantId, limit)
      .reversed()
      .map { event ->
        if (event.success) {
          "> ${event.rawCommand}\n${event.outputText}"
        } else {
          "> ${event.rawCommand}\n[${event.errorType ?: ""} · ${event.guidanceLevel}] ${event.errorMessage.orEmpty()}"
        }
      }
  }

  private suspend fun loadAnswerOptions(contentId: String): List<PhysicsAnswerOption>? {
    val question = database.questionDao().get(contentId) ?: return null
    val options = database.questionOptionDao().listForQuestion(question.questionId)
    // Returning null here makes a question with no options look the same to the evaluator as one
    // with no content.
    if (options.isEmpty()) return null
    // Labels follow sortOrder rather than DAO order, so the option with the smallest sortOrder is
    // A and the third is C; sortedBy is stable, so ties keep the DAO order.
    return options.sortedBy { it.sortOrder }.mapIndexed { index, option ->
      PhysicsAnswerOption(
        text = option.optionText,
        correct = option.correct,
        label = ('A' + index).toString()
      )
    }
  }

  /**
   * Defaults apply when no row exists and are not saved until a setter upserts them. In that case
   * updatedAtEpochMillis is the read time.
   */
  private suspend fun readSettings(): StudySettingsEntity = database.studySettingsDao().get() ?: StudySettingsEntity(
    codingModeEnabled = false,
    codingAssistanceLevel = CodingAssistanceLevel.FULL.name,
    assessmentIntegrityModeActive = false,
    updatedAtEpochMillis = clock.nowEpochMillis(),
  )

  /**
   * Writes the whole row, so callers must pass a full copy to keep the fields they do not change.
   */
  private suspend fun upsertSettings(settings: StudySettingsEntity) {
    database.studySettingsDao().upsert(settings)
  }

  companion object {
    const val SAMPLE_CONTENT_ID = "question-motion-vector-mcq"
  }
}
