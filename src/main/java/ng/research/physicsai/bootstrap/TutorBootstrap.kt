package ng.research.physicsai.bootstrap

import ng.research.physicsai.core.content.ContentWorkflowState
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.database.TutorRuleEntity

object TutorBootstrap {

    suspend fun seedIfEmpty(database: PhysicsAiDatabase) {
        val tutorRuleDao = database.tutorRuleDao()
        // Any existing rule skips the whole seed, so rules added here never reach databases that
        // already hold rules.
        if (tutorRuleDao.count() > 0) return

        // One timestamp is shared, so all three seeded rules carry the same updatedAtMillis.
        val now = System.currentTimeMillis()
        // Every rule starts as DRAFT with no publishedAtMillis and version 1.
        tutorRuleDao.insert(
            TutorRuleEntity(
                id = "rule-remediation-low-score",
                name = "Remediate low mechanics score",
                triggerType = "REMEDIATION",
                scopeTopicId = "topic-mechanics",
                scopeLessonId = "lesson-motion-intro",
                priority = 10,
                conditionJson = """{"topicId":"topic-mechanics","maxLatestScorePercent":40}""",
                responseJson = """
                    {
                      "message":"Review displacement and velocity, then retry the worked example.",
                      "recommendLessonId":"lesson-motion-intro",
                      "workedExampleTitle":"Car on a straight road"
                    }
                """.trimIndent(),
                version = 1,
                workflowState = ContentWorkflowState.DRAFT,
                updatedAtMillis = now,
                publishedAtMillis = null,
            ),
        )
        // This rule's minimum of 40 percent meets the remediation rule's maximum of 40, so both
        // conditions name a score of exactly 40.
        tutorRuleDao.insert(
            TutorRuleEntity(
                id = "rule-hint-mechanics",
                name = "Mechanics study hint",
                triggerType = "HINT",
                scopeTopicId = "topic-mechanics",
                scopeLessonId = null,
                priority = 20,
                conditionJson = """{"topicId":"topic-mechanics","minLatestScorePercent":40}""",
                responseJson = """{"message":"Strong start. Focus on vector quantities before the next practice set."}""",
                version = 1,
                workflowState = ContentWorkflowState.DRAFT,
                updatedAtMillis = now,
                publishedAtMillis = null,
            ),
        )
        // Both thresholds sit in one condition: latest score at least 70 percent and at least 3
        // attempts.
        tutorRuleDao.insert(
            TutorRuleEntity(
                id = "rule-progression-mechanics",
                name = "Mechanics progression",
                triggerType = "PROGRESSION",
                scopeTopicId = "topic-mechanics",
                scopeLessonId = null,
                priority = 30,
                conditionJson = """{"topicId":"topic-mechanics","minLatestScorePercent":70,"minAttemptCount":3}""",
                responseJson = """{"message":"You are ready for the next mechanics topic when your researcher publishes it."}""",
                version = 1,
                workflowState = ContentWorkflowState.DRAFT,
                updatedAtMillis = now,
                publishedAtMillis = null,
            ),
        )
    }
}
