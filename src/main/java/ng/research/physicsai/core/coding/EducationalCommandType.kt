/*
 * Names the four commands the parser accepts, one per command word.
 */
package ng.research.physicsai.core.coding

enum class EducationalCommandType {
    SELECT,
    NOTE,
    ASK,
    ANSWER
}
