package ng.research.physicsai.sync

import ng.research.physicsai.PhysicsAiApp
import ng.research.physicsai.bootstrap.ContentBootstrap
import ng.research.physicsai.database.PhysicsAiDatabase
import ng.research.physicsai.di.AppContainer

suspend fun AppContainer.participantIdOf(userId: String): String =
    database.studentAccountDao().getByUserId(userId)!!.participantId

/** Some practice: the sample lesson's MCQ answered and the session completed (one session, one response). */
suspend fun AppContainer.practise(participantId: String) {
    val lessonId = ContentBootstrap.SAMPLE_LESSON_ID
    practiceRepository.autoSaveMcq(
        participantId, lessonId, null, ContentBootstrap.SAMPLE_QUESTION_ID, ContentBootstrap.SAMPLE_MCQ_CORRECT_OPTION_ID,
    )
    practiceRepository.completeSession(participantId, lessonId, null)
}

/**
 * A fresh install on another device, within one Robolectric app: the app's database file and
 * session store (device id, sync token) are wiped and a new AppContainer seeds its own database,
 * as a first start does. The keystore stand-in's keys and the secrets store stay.
 */
suspend fun PhysicsAiApp.newDevice(): AppContainer {
    container.database.close()
    deleteDatabase(PhysicsAiDatabase.NAME)
    container.sessionStore.clear()
    return AppContainer(this).also { it.awaitBootstrap() }
}
