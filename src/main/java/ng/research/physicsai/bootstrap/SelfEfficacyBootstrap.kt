/*
 * Fills an empty self-efficacy store with two fixed questionnaires, one for pre-intervention and
 * one for post-intervention. Both ask the same three statements, each rated on a five-point
 * confidence scale. seedIfEmpty checks the instrument table once and then calls seedInstrument for
 * each questionnaire. seedInstrument inserts the instrument row, then each item, then that item's
 * five options, so every parent row exists before the rows that carry its id.
 */
package ng.research.physicsai.bootstrap

import ng.research.physicsai.core.selfefficacy.SelfEfficacyAdministrationPoint
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.SelfEfficacyInstrumentEntity
import ng.research.physicsai.database.SelfEfficacyItemEntity
import ng.research.physicsai.database.SelfEfficacyOptionEntity

/**
 * Seeds the self-efficacy instruments (pre/post) when empty.
 */
object SelfEfficacyBootstrap {

    /**
     * Public constants, so other code can find the seeded instruments by the same keys written
     * here.
     */
    const val PRE_INSTRUMENT_ID = "se-instrument-pre"
    const val POST_INSTRUMENT_ID = "se-instrument-post"

    // PRE items (instrument_id = PRE_INSTRUMENT_ID)
    const val PRE_ITEM_1_ID = "se-pre-item-1"
    const val PRE_ITEM_2_ID = "se-pre-item-2"
    const val PRE_ITEM_3_ID = "se-pre-item-3"

    /**
     * Order matters: a label's position plus one becomes its option's numeric value and sort
     * order, so "Not at all confident" scores 1 and "Completely confident" scores 5.
     */
    private val likertLabels = listOf(
        "Not at all confident",
        "Slightly confident",
        "Moderately confident",
        "Very confident",
        "Completely confident"
    )

    suspend fun seedIfEmpty(database: PhysicsAiDatabase) {
        // Any existing instrument row skips all seeding, so repeated calls insert the data at most
        // once. Items and options are not checked on their own.
        val existing = database.selfEfficacyInstrumentDao().count()
        if (existing > 0) return

        // Taken once and passed to both instruments, so they store the same time value.
        val now = System.currentTimeMillis()

        // --- PRE-INTERVENTION self-efficacy (baseline) ---
        seedInstrument(
            database = database,
            instrumentId = PRE_INSTRUMENT_ID,
            title = "Physics self-efficacy (pre-intervention)",
            administrationPoint = SelfEfficacyAdministrationPoint.PRE_INTERVENTION,
            itemIds = listOf(PRE_ITEM_1_ID, PRE_ITEM_2_ID, PRE_ITEM_3_ID),
            stems = listOf(
                "I can solve physics problems on my own.",
                "I can understand physics lessons without extra help.",
                "I can prepare well for physics tests."
            ),
            now = now
        )

        // --- POST-INTERVENTION self-efficacy ---
        val POST_ITEM_1_ID = "se-post-item-1"
        // These differ from the pre item ids, so item and option ids, which embed the item id,
        // stay distinct across the two instruments.
        val POST_ITEM_2_ID = "se-post-item-2"
        val POST_ITEM_3_ID = "se-post-item-3"

        seedInstrument(
            database = database,
            instrumentId = POST_INSTRUMENT_ID,
            title = "Physics self-efficacy (post-intervention)",
            administrationPoint = SelfEfficacyAdministrationPoint.POST_INTERVENTION,
            itemIds = listOf(POST_ITEM_1_ID, POST_ITEM_2_ID, POST_ITEM_3_ID),
            stems = listOf(
                "I can solve physics problems on my own.",
                "I can understand physics lessons without extra help.",
                "I can prepare well for physics tests."
            ),
            now = now
        )
    }

    /**
     * zip pairs itemIds with stems by position; if one list is longer, its extra entries are
     * dropped.
     */
    private suspend fun seedInstrument(
        database: PhysicsAiDatabase,
        instrumentId: String,
        title: String,
        administrationPoint: SelfEfficacyAdministrationPoint,
        itemIds: List<String>,
        stems: List<String>,
        now: Long
    ) {
        // 1. Insert Instrument
        val instrumentEntity = SelfEfficacyInstrumentEntity(
            instrumentId,
            title,
            1,
            "DRAFT",
            administrationPoint.name,
            "MEAN",
            now,
            null
        )
        database.selfEfficacyInstrumentDao().insert(instrumentEntity)

        // 2. Insert Items & Options
        itemIds.zip(stems).forEachIndexed { index, (itemId, stem) ->

            // A. Insert Item Entity
            val itemEntity = SelfEfficacyItemEntity(
                itemId = itemId,
                instrumentId = instrumentId,
                stem = stem,
                sortOrder = index + 1,
                itemVersion = 1
            )
            // The item is inserted before its options, which reference its itemId.
            database.selfEfficacyItemDao().insert(itemEntity)

            // B. Insert Options Entities (Likert 1–5)
            likertLabels.forEachIndexed { optIndex, label ->
                val optionEntity = SelfEfficacyOptionEntity(
                    optionId = "${itemId}-opt-${optIndex + 1}",
                    itemId = itemId,
                    label = label,
                    numericValue = optIndex + 1,
                    sortOrder = optIndex + 1
                )
                // Example: the third label of se-pre-item-2 gives id "se-pre-item-2-opt-3" with
                // value 3. Each instrument gets 3 items × 5 = 15 option rows.
                database.selfEfficacyOptionDao().insert(optionEntity)
            }
        }
    }
}
