/*
 * Pins the pure coding rules without Android or a database. EducationalCommandParser turns raw
 * text into one of four commands, and EducationalCommandEngine executes a command into output
 * text. PhysicsAnswerValidator grades SELECT and ANSWER against answer options.
 * CodingSessionEvaluator combines these with the assistance level, an integrity flag and a retry
 * count into one result. The tests share two options, of which only A, Velocity, is correct.
 */
package ng.research.physicsai.core

import ng.research.physicsai.core.coding.CodingAssistanceLevel
import ng.research.physicsai.core.coding.CodingErrorType
import ng.research.physicsai.core.coding.CodingSessionEvaluator
import ng.research.physicsai.core.coding.CommandParseResult
import ng.research.physicsai.core.coding.EducationalCommandEngine
import ng.research.physicsai.core.coding.EducationalCommandParser
import ng.research.physicsai.core.coding.EducationalCommandType
import ng.research.physicsai.core.coding.PhysicsAnswerOption
import ng.research.physicsai.core.coding.PhysicsAnswerValidator
import ng.research.physicsai.core.coding.PhysicsValidationResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class CodingRulesTest {
    private val options = listOf(
        PhysicsAnswerOption(text = "Velocity", correct = true, label = "A"),
        PhysicsAnswerOption(text = "Speed", correct = false, label = "B"),
    )

    /**
     * The cast fails with ClassCastException if the command parses, so each case must be a real
     * failure.
     */
    private fun failure(raw: String) = (EducationalCommandParser.parse(raw) as CommandParseResult.Failure).message

    @Test
    fun parserAcceptsTheFourCommandsAndUnescapesTheArgument() {
        // The command name matches in any case and surrounding spaces are dropped; escaped quotes
        // inside the argument come back as plain quotes.
        val parsed = EducationalCommandParser.parse("  NOTE(\"say \\\"hi\\\"\") ") as CommandParseResult.Success
        assertEquals(EducationalCommandType.NOTE, parsed.command.type)
        assertEquals("say \"hi\"", parsed.command.argument)
    }

    @Test
    fun parserRejectsBlankForbiddenMalformedAndEmptyCommands() {
        assertEquals("Enter a command.", failure("   "))
        // The argument text is screened too, so a word such as import inside a note is refused.
        assertEquals("Forbidden command pattern detected.", failure("note(\"import data\")"))
        // Chaining two commands with a semicolon is refused as forbidden rather than as malformed.
        assertEquals("Forbidden command pattern detected.", failure("select(\"A\"); select(\"B\")"))
        // An unknown command name gets the usage hint.
        assertTrue(failure("print(\"A\")").startsWith("Use select("))
        // An argument that is only an escaped space counts as empty.
        assertEquals("Command argument cannot be empty.", failure("ask(\"\\ \")"))
    }

    @Test
    fun engineReportsEachCommandAndPassesParserErrorsThrough() {
        // The select argument is upper-cased in the output, so b is reported as B.
        assertEquals("Selected option: B", EducationalCommandEngine.execute("select(\"b\")").outputText)
        assertEquals("Answer submitted: 5 m/s", EducationalCommandEngine.execute("answer(\"5 m/s\")").outputText)
        // A note's text is not echoed back.
        assertEquals("Note recorded.", EducationalCommandEngine.execute("note(\"secret\")").outputText)
        assertEquals("Question logged: why?", EducationalCommandEngine.execute("ask(\"why?\")").outputText)
        val failed = EducationalCommandEngine.execute("")
        assertFalse(failed.success)
        assertEquals("Enter a command.", failed.errorMessage)
    }

    @Test
    fun validatorGradesOnlySelectAndAnswerByLabelOrText() {
        // A label match trims and ignores case, so " a " matches A.
        assertEquals(PhysicsValidationResult.CORRECT, PhysicsAnswerValidator.evaluate(EducationalCommandType.SELECT, " a ", options))
        // An answer is matched against option text in any case; "speed" names the wrong option.
        assertEquals(PhysicsValidationResult.INCORRECT, PhysicsAnswerValidator.evaluate(EducationalCommandType.ANSWER, "speed", options))
        // A label that names no option is a format problem, not a wrong answer.
        assertEquals(PhysicsValidationResult.INVALID_FORMAT, PhysicsAnswerValidator.evaluate(EducationalCommandType.SELECT, "C", options))
        // ASK is never graded.
        assertEquals(PhysicsValidationResult.NOT_APPLICABLE, PhysicsAnswerValidator.evaluate(EducationalCommandType.ASK, "B", options))
    }

    @Test
    fun evaluatorAcceptsACorrectAnswerAndEchoesTheTrimmedCommand() {
        // Arguments: the raw command, the question ID, the options, the assistance level,
        // integrity mode off and retry count 2, which is carried into the result.
        val result = CodingSessionEvaluator.evaluate(
            " select(\"A\") ", "question-1", options, CodingAssistanceLevel.BASIC, false, 2
        )
        assertTrue(result.success)
        assertEquals("Selected option: A", result.outputText)
        assertEquals("select(\"A\")", result.acceptedCommand)
        assertEquals(CodingAssistanceLevel.BASIC, result.guidanceLevel)
        assertEquals(2, result.retryCount)
    }

    @Test
    fun evaluatorFormatsContentAndSyntaxErrorsByAssistanceLevel() {
        val wrong = CodingSessionEvaluator.evaluate("select(\"B\")", "question-1", options, CodingAssistanceLevel.FULL, false, 0)
        assertEquals(CodingErrorType.PHYSICS_CONTENT, wrong.errorType)
        // At FULL assistance the message spells out why a wrong option failed.
        assertEquals("Physics/content error: The response does not match the approved answer for this item.", wrong.errorMessage)
        assertEquals(EducationalCommandType.SELECT, wrong.commandType)
        assertNull(wrong.acceptedCommand)

        val unknown = CodingSessionEvaluator.evaluate("answer(\"C\")", "question-1", options, CodingAssistanceLevel.BASIC, false, 0)
        // At BASIC, an answer that matches no option is still a content error, and the message
        // names the question ID.
        assertEquals("Physics/content error. Review the lesson material for question-1.", unknown.errorMessage)

        // With no question or options, select(B) without quotes fails in parsing, so no command
        // type is known, and MINIMAL gives the bare message.
        val syntax = CodingSessionEvaluator.evaluate("select(B)", null, null, CodingAssistanceLevel.MINIMAL, false, 1)
        assertEquals(CodingErrorType.CODING_SYNTAX, syntax.errorType)
        assertEquals("Syntax error.", syntax.errorMessage)
        assertNull(syntax.commandType)
    }

    @Test
    fun integrityModeWithholdsAllGuidance() {
        // Integrity mode overrides the FULL level that was requested.
        val result = CodingSessionEvaluator.evaluate("select(\"B\")", "question-1", options, CodingAssistanceLevel.FULL, true, 0)
        assertEquals(CodingAssistanceLevel.NONE, result.guidanceLevel)
        assertEquals("Error recorded.", result.errorMessage)
    }

    @Test
    fun withoutContentAnyParsedCommandRuns() {
        // A null question ID skips grading, so even option Z succeeds.
        val result = CodingSessionEvaluator.evaluate("select(\"Z\")", null, options, CodingAssistanceLevel.FULL, false, 0)
        assertTrue(result.success)
        assertEquals("Selected option: Z", result.outputText)
    }
}
