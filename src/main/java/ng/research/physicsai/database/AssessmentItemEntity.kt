/*
 * Maps one item of an assessment instrument to a row of assessment_items.
 */
package ng.research.physicsai.database

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * CASCADE deletes an instrument's items when that instrument row is deleted, and an insert whose
 * instrumentId matches no instrument fails.
 */
@Entity(
    tableName = "assessment_items",
    foreignKeys = [
        ForeignKey(
            entity = AssessmentInstrumentEntity::class,
            parentColumns = ["instrumentId"],
            childColumns = ["instrumentId"],
            onDelete = ForeignKey.CASCADE,
        ),
    ],
    indices = [Index("instrumentId")],
)
data class AssessmentItemEntity(
    @PrimaryKey val itemId: String,
    val instrumentId: String,
    val stem: String,
    val itemType: String,
    val sortOrder: Int,
    val itemVersion: Int,
)
