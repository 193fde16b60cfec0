/*
 * Checks that StudentIdRangeParser reads ranges such as PHY001-PHY050, normalises case and spaces,
 * accepts an en dash as separator and refuses malformed or oversized ranges with a reason. It also
 * checks that single IDs are validated and formatted.
 */
package ng.research.physicsai.core

import ng.research.physicsai.core.identity.StudentIdRangeParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StudentIdRangeParserTest {
    @Test
    fun aRangeInEitherCaseWithAnEnDashExpandsPadded() {
        val range = StudentIdRangeParser.parseRange(" phy008 \u2013 PHY011 ")
        assertEquals(listOf("PHY008", "PHY009", "PHY010", "PHY011"), StudentIdRangeParser.expand(range))
    }

    @Test
    fun malformedRangesAreRefusedWithTheirReason() {
        fun reason(raw: String) =
            runCatching { StudentIdRangeParser.parseRange(raw) }.exceptionOrNull()?.message
        assertEquals("Range must look like PHY001-PHY050", reason("PHY001"))
        assertEquals("Range prefixes must match", reason("PHY001-CHM005"))
        assertEquals("Start ID must not exceed end ID", reason("PHY010-PHY002"))
        // PHY001 to PHY502 is refused, while PHY001 to PHY501 passes and expands to 501 IDs.
        assertEquals("Range may not exceed 500 accounts at once", reason("PHY001-PHY502"))
        assertEquals(501, StudentIdRangeParser.expand(StudentIdRangeParser.parseRange("PHY001-PHY501")).size)
    }

    @Test
    fun userIdsAreNormalizedBeforeTheyAreChecked() {
        assertTrue(StudentIdRangeParser.isValidUserId(" phy001 "))
        assertFalse(StudentIdRangeParser.isValidUserId("PHY-001"))
        // Padding width 3 is only a minimum, so 1000 keeps all four digits, and the prefix is
        // upper-cased.
        assertEquals("PHY1000", StudentIdRangeParser.formatUserId("phy", 1000, 3))
    }
}
