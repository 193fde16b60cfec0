/*
 * Lets Room store ContentWorkflowState as its enum name; reading an unknown name makes valueOf
 * throw IllegalArgumentException.
 */
package ng.research.physicsai.database

import androidx.room.TypeConverter
import ng.research.physicsai.core.content.ContentWorkflowState

class ContentConverters {

    @TypeConverter
    fun fromWorkflow(value: String): ContentWorkflowState = ContentWorkflowState.valueOf(value)

    @TypeConverter
    fun toWorkflow(state: ContentWorkflowState): String = state.name
}
