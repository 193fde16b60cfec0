/*
 * Holds one data dictionary row describing a research variable. Every attribute, including range,
 * unit and version, is stored as free text.
 */
package ng.research.physicsai.researchdata

data class DataDictionaryEntry(
    val variableName: String,
    val label: String,
    val dataType: String,
    val measurementLevel: String,
    val source: String,
    val rawOrDerived: String,
    val calculationMethod: String,
    val validRange: String,
    val unit: String,
    val administrationPoint: String,
    val version: String
)
