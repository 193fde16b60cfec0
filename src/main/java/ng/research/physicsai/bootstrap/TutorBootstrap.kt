/*
 * Seeds three mechanics tutor rules into an empty rule table: one remediation, one hint and one
 * progression rule. Each is inserted as version 1 in DRAFT state with no publish time, so seeding
 * publishes nothing. Conditions and actions are stored as raw JSON strings.
 */
package ng.research.physicsai.bootstrap

import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.TutorRuleEntity

object TutorBootstrap {

    suspend fun seedIfEmpty(database: PhysicsAiDatabase) {
        val tutorRuleDao = database.tutorRuleDao()
        // The count covers all rules, not only these three. Any existing rule skips the whole
        // seed, so a partly finished earlier seed is never completed.
        if (tutorRuleDao.count() > 0) return

        // One timestamp is shared, so all three rows carry the same updatedAtEpochMillis.
        val now = System.currentTimeMillis()
        // With priority 10, this has the smallest priority value of the three. Its condition caps
        // the latest score at 40 percent, and its action points back to the intro lesson.
        tutorRuleDao.insert(
            TutorRuleEntity(
                ruleId = "rule-remediation-low-score",
                name = "Remediate low mechanics score",
                ruleType = "REMEDIATION",
                topicId = "topic-mechanics",
                lessonId = "lesson-motion-intro",
                priority = 10,
                conditionJson = """{"topicId":"topic-mechanics","maxLatestScorePercent":40}""",
                actionJson = """
                    {
                      "message":"Review displacement and velocity, then retry the worked example.",
                      "recommendLessonId":"lesson-motion-intro",
                      "workedExampleTitle":"Car on a straight road"
                    }
                """.trimIndent(),
                ruleVersion = 1,
                workflowState = ContentWorkflowState.DRAFT,
                updatedAtEpochMillis = now,
                publishedAtEpochMillis = null,
            ),
        )
        // The lower bound of 40 equals the remediation rule's upper bound, so the two score ranges
        // meet at 40.
        tutorRuleDao.insert(
            TutorRuleEntity(
                ruleId = "rule-hint-mechanics",
                name = "Mechanics study hint",
                ruleType = "HINT",
                topicId = "topic-mechanics",
                lessonId = null,
                priority = 20,
                conditionJson = """{"topicId":"topic-mechanics","minLatestScorePercent":40}""",
                actionJson = """{"message":"Strong start. Focus on vector quantities before the next practice set."}""",
                ruleVersion = 1,
                workflowState = ContentWorkflowState.DRAFT,
                updatedAtEpochMillis = now,
                publishedAtEpochMillis = null,
            ),
        )
        // This is the only seeded rule whose condition adds minAttemptCount 3 to a 70 percent
        // score floor.
        tutorRuleDao.insert(
            TutorRuleEntity(
                ruleId = "rule-progression-mechanics",
                name = "Mechanics progression",
                ruleType = "PROGRESSION",
                topicId = "topic-mechanics",
                lessonId = null,
                priority = 30,
                conditionJson = """{"topicId":"topic-mechanics","minLatestScorePercent":70,"minAttemptCount":3}""",
                actionJson = """{"message":"You are ready for the next mechanics topic when your researcher publishes it."}""",
                ruleVersion = 1,
                workflowState = ContentWorkflowState.DRAFT,
                updatedAtEpochMillis = now,
                publishedAtEpochMillis = null,
            ),
        )
    }
}
