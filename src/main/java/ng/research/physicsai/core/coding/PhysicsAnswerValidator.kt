/*
 * Grades a SELECT or ANSWER argument against a list of options; other command types return
 * NOT_APPLICABLE.
 */
package ng.research.physicsai.core.coding

object PhysicsAnswerValidator {
    fun evaluate(
        commandType: EducationalCommandType,
        argument: String,
        options: List<PhysicsAnswerOption>
    ): PhysicsValidationResult {
        if (commandType != EducationalCommandType.SELECT && commandType != EducationalCommandType.ANSWER) {
            return PhysicsValidationResult.NOT_APPLICABLE
        }

        val normalized = argument.trim()
        // The first option whose label or text equals the trimmed argument, ignoring case, decides
        // the result, so "b" matches label "B". No match gives INVALID_FORMAT.
        val selected = options.firstOrNull { option ->
            option.label.equals(normalized, ignoreCase = true) ||
                option.text.equals(normalized, ignoreCase = true)
        } ?: return PhysicsValidationResult.INVALID_FORMAT

        return if (selected.correct) {
            PhysicsValidationResult.CORRECT
        } else {
            PhysicsValidationResult.INCORRECT
        }
    }
}
