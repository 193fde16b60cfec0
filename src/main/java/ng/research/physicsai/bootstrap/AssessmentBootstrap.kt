/*
 * Fills an empty database with three assessment instruments: pre-test, post-test and retention.
 * Each has one multiple-choice item with four options and one numerical item with a single answer
 * option. seedIfEmpty checks the instrument count once and stops if any instrument exists.
 * Otherwise it calls seedInstrument three times with one shared timestamp. seedInstrument inserts
 * the instrument row, then each item before the options that point to it.
 */
package ng.research.physicsai.bootstrap

import ng.research.physicsai.core.assessment.AssessmentType
import ng.research.physicsai.database.AssessmentInstrumentEntity
import ng.research.physicsai.database.AssessmentItemEntity
import ng.research.physicsai.database.AssessmentItemOptionEntity
import ng.research.physicsai.database.PhysicsAiDatabase

object AssessmentBootstrap {
    const val PRE_TEST_INSTRUMENT_ID = "instrument-pre-test"
    const val POST_TEST_INSTRUMENT_ID = "instrument-post-test"
    const val RETENTION_INSTRUMENT_ID = "instrument-retention"
    /**
     * Only the pre-test item and option ids are constants here; the post-test and retention ids
     * are literals passed in seedIfEmpty.
     */
    const val PRE_TEST_MCQ_ITEM_ID = "assessment-pre-mcq"
    const val PRE_TEST_MCQ_CORRECT_OPTION_ID = "assessment-pre-option-a"
    const val PRE_TEST_NUMERICAL_ITEM_ID = "assessment-pre-numerical"

    /** Seeds the pre-test, post-test and retention instruments when no instrument exists yet. */
    suspend fun seedIfEmpty(database: PhysicsAiDatabase) {
        val instruments = database.assessmentInstrumentDao()
        // Any existing instrument, even one not made here, skips all three seeds, so a partly
        // seeded database is left as it is.
        if (instruments.count() > 0) return

        // This single timestamp becomes updatedAtEpochMillis for all three instruments.
        val now = System.currentTimeMillis()
        seedInstrument(
            database = database,
            instrumentId = PRE_TEST_INSTRUMENT_ID,
            type = AssessmentType.PRE_TEST,
            title = "Physics Pre-test",
            firstItemId = PRE_TEST_MCQ_ITEM_ID,
            secondItemId = PRE_TEST_NUMERICAL_ITEM_ID,
            firstCorrectOptionId = PRE_TEST_MCQ_CORRECT_OPTION_ID,
            createdAtMillis = now,
        )
        seedInstrument(
            database = database,
            instrumentId = POST_TEST_INSTRUMENT_ID,
            type = AssessmentType.POST_TEST,
            title = "Physics Post-test",
            firstItemId = "assessment-post-mcq",
            secondItemId = "assessment-post-numerical",
            firstCorrectOptionId = "assessment-post-option-a",
            createdAtMillis = now,
        )
        seedInstrument(
            database = database,
            instrumentId = RETENTION_INSTRUMENT_ID,
            type = AssessmentType.RETENTION,
            title = "Physics Retention test",
            firstItemId = "assessment-retention-mcq",
            secondItemId = "assessment-retention-numerical",
            firstCorrectOptionId = "assessment-retention-option-a",
            createdAtMillis = now,
        )
    }

    /**
     * Writes one instrument, its two items and their options one row at a time, each parent row
     * before its children.
     */
    private suspend fun seedInstrument(
        database: PhysicsAiDatabase,
        instrumentId: String,
        type: AssessmentType,
        title: String,
        firstItemId: String,
        secondItemId: String,
        firstCorrectOptionId: String,
        createdAtMillis: Long,
    ) {
        // Seeded instruments start as DRAFT at version 1, unpublished.
        database.assessmentInstrumentDao().insert(
            AssessmentInstrumentEntity(
                instrumentId = instrumentId,
                assessmentType = type.name,
                title = title,
                timerSeconds = 60,
                workflowState = "DRAFT",
                instrumentVersion = 1,
                publishedAtEpochMillis = null,
                scoringRule = "PERCENT_CORRECT",
                updatedAtEpochMillis = createdAtMillis,
                attemptLimit = 1,
            ),
        )
        // The multiple-choice item takes sortOrder 1, so it comes before the numerical item at
        // sortOrder 2.
        database.assessmentItemDao().insert(
            AssessmentItemEntity(
                itemId = firstItemId,
                instrumentId = instrumentId,
                stem = "Which quantity is a vector?",
                itemType = "MCQ",
                sortOrder = 1,
                itemVersion = 1,
            ),
        )
        // The other option ids append -b, -c and -d to the correct id, e.g.
        // assessment-pre-option-a-b. Index plus one gives sortOrder 1 to 4. Only Velocity's id
        // equals firstCorrectOptionId, so it is the one option marked correct.
        listOf(
            firstCorrectOptionId to "Velocity",
            "$firstCorrectOptionId-b" to "Speed",
            "$firstCorrectOptionId-c" to "Distance",
            "$firstCorrectOptionId-d" to "Time",
        ).forEachIndexed { index, (optionId, text) ->
            database.assessmentItemOptionDao().insert(
                AssessmentItemOptionEntity(
                    optionId = optionId,
                    itemId = firstItemId,
                    optionText = text,
                    correct = optionId == firstCorrectOptionId,
                    sortOrder = index + 1,
                ),
            )
        }
        database.assessmentItemDao().insert(
            AssessmentItemEntity(
                itemId = secondItemId,
                instrumentId = instrumentId,
                stem = "A car travels 20 m in 4 s. What is its average speed in m/s?",
                itemType = "NUMERICAL",
                sortOrder = 2,
                itemVersion = 1,
            ),
        )
        // The numerical answer is stored as a single correct option with text 5 (20 m / 4 s = 5
        // m/s), with an id such as assessment-pre-numerical-answer.
        database.assessmentItemOptionDao().insert(
            AssessmentItemOptionEntity(
                optionId = "$secondItemId-answer",
                itemId = secondItemId,
                optionText = "5",
                correct = true,
                sortOrder = 1,
            ),
        )
    }
}
