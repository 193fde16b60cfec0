package ng.research.physicsai.database

import kotlinx.coroutines.runBlocking
import ng.research.physicsai.core.branding.BrandingSnapshot
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PhysicsAiDatabaseTest {
    // Built as the app builds it, on a fresh file, so Room creates and validates all 47 tables.
    private val db = PhysicsAiDatabase.build(RuntimeEnvironment.getApplication())

    @After
    fun close() = db.close()

    @Test
    fun freshDatabaseOpensAndServesTheSeededBrandingRow() = runBlocking {
        assertEquals(BrandingSnapshot.placeholder(), db.brandingDao().get()?.toSnapshot())
    }

    @Test
    fun secondSignInUpsertsTheDeviceRowThatHistoryPointsAt() = runBlocking {
        db.participantDao().insert(ParticipantEntity("P-1", 1L))
        db.deviceDao().upsert(DeviceEntity("D-1", 100L, 100L, "0.20.0-stage20"))
        db.deviceHistoryDao().insert(DeviceHistoryEntity("H-1", "P-1", "D-1", 100L))

        // device_history holds a RESTRICT key on this row: a delete-and-insert would fail here.
        val first = db.deviceDao().get("D-1")!!.firstSeenEpochMillis
        db.deviceDao().upsert(DeviceEntity("D-1", first, 200L, "0.20.0-stage20"))

        assertEquals(DeviceEntity("D-1", 100L, 200L, "0.20.0-stage20"), db.deviceDao().get("D-1"))
        assertEquals(1, db.deviceDao().count())
        assertNotNull(db.deviceHistoryDao().findLink("P-1", "D-1"))
    }
}
