/*
 * Checks the tutor rule engine and validator on rule definitions built in memory.
 * TutorRuleEngine.evaluate picks one matching rule by priority number, parseAction turns action
 * JSON into messages and a lesson recommendation, and TutorRuleValidator reports issues per rule
 * and across a set. The helpers fix every field but the ones a test varies, so each assertion
 * isolates priority, bounds, scope or JSON handling.
 */
package ng.research.physicsai.core

import ng.research.physicsai.core.tutor.TutorEvaluationContext
import ng.research.physicsai.core.tutor.TutorEvaluationResult
import ng.research.physicsai.core.tutor.TutorRuleDefinition
import ng.research.physicsai.core.tutor.TutorRuleEngine
import ng.research.physicsai.core.tutor.TutorRuleType
import ng.research.physicsai.core.tutor.TutorRuleValidator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TutorRulesTest {
    /**
     * The default action gives each rule a message, which is why rules[0] passes validation with
     * no issues.
     */
    private fun rule(
        id: String,
        priority: Int,
        condition: String,
        action: String = """{"message":"$id"}""",
        lessonId: String? = null,
    ) = TutorRuleDefinition(id, "Rule $id", 1, TutorRuleType.HINT, null, lessonId, priority, condition, action)

    private fun context(score: Int, attempts: Int = 1, lessonId: String? = "lesson-motion-intro") =
        TutorEvaluationContext("topic-mechanics", lessonId, score, attempts, null)

    /**
     * Listed out of priority order, so a winner can come only from the priority numbers and never
     * from list position.
     */
    private val rules = listOf(
        rule("progression", 30, """{"minLatestScorePercent":70,"minAttemptCount":3}"""),
        rule("remediation", 10, """{"maxLatestScorePercent":40}"""),
        rule("hint", 20, """{"minLatestScorePercent":40}"""),
    )

    @Test
    fun theLowestPriorityMatchingRuleWinsWithInclusiveBounds() {
        // Score 40 meets both remediation (at most 40) and hint (at least 40); remediation wins
        // with priority 10 over 20.
        assertEquals("remediation", TutorRuleEngine.evaluate(context(40), rules).matchedRuleId)
        // At 41 remediation's upper bound fails, leaving hint.
        assertEquals("hint", TutorRuleEngine.evaluate(context(41), rules).matchedRuleId)
        // Score 90 with 3 attempts meets both progression and hint; hint's 20 beats progression's
        // 30.
        assertEquals("hint", TutorRuleEngine.evaluate(context(90, attempts = 3), rules).matchedRuleId)
        assertEquals(
            "progression",
            TutorRuleEngine.evaluate(context(90, attempts = 3), rules.filter { it.ruleId != "hint" }).matchedRuleId
        )
    }

    @Test
    fun scopeMismatchesAndBrokenConditionsNeverMatch() {
        val scoped = listOf(
            rule("broken", 1, "not json"),
            rule("other-lesson", 2, "{}", lessonId = "lesson-other"),
            rule("tagged", 3, """{"misconceptionTag":"vector"}"""),
        )
        // The broken JSON rule, the rule scoped to another lesson and the tagged rule all fail to
        // match, despite holding priorities 1 to 3.
        assertEquals(TutorEvaluationResult.NONE, TutorRuleEngine.evaluate(context(50), scoped))
    }

    @Test
    fun actionsJoinTheMessageAndTheMessagesArray() {
        val action = TutorRuleEngine.parseAction(
            """{"message":"first","messages":["second"," "],"recommendLessonId":"lesson-motion-intro","workedExampleTitle":""}"""
        )
        // The blank second entry of messages is dropped.
        assertEquals(listOf("first", "second"), action.messages)
        assertEquals("lesson-motion-intro", action.recommendLessonId)
        // An empty workedExampleTitle becomes null.
        assertNull(action.workedExampleTitle)
        // Malformed action JSON yields no messages instead of throwing.
        assertTrue(TutorRuleEngine.parseAction("{").messages.isEmpty())
    }

    @Test
    fun validatorReportsMissingFieldsBadJsonAndEmptyActions() {
        val issues = TutorRuleValidator.validate(
            TutorRuleDefinition("", " ", 1, TutorRuleType.HINT, null, null, 1, "{", """{"workedExampleTitle":"Car"}""")
        ).map { it.message }
        // Issues come in a fixed order: id, name (blank counts as missing), condition JSON, then
        // action; a worked example title alone does not satisfy the action check.
        assertEquals(
            listOf(
                "Rule ID is required.",
                "Rule name is required.",
                "Condition JSON is invalid.",
                "Action must include a message or lesson recommendation.",
            ),
            issues
        )
        assertTrue(TutorRuleValidator.validate(rules[0]).isEmpty())
    }

    @Test
    fun validatorWarnsOnlyForIdenticalConditionsAtOnePriority() {
        val same = TutorRuleValidator.validateSet(listOf(rule("a", 5, "{}"), rule("b", 5, "{}")))
        assertEquals(listOf(TutorRuleValidator.Issue("WARNING", "Priority 5 has rules with overlapping conditions.")), same)
        // Spacing alone makes these conditions differ, so they are compared as text, not as parsed
        // JSON.
        assertTrue(TutorRuleValidator.validateSet(listOf(rule("a", 5, "{}"), rule("b", 5, "{ }"))).isEmpty())
    }
}
