/*
 * Checks the date formatter on one good value and on null, blank and other-pattern text.
 */
package com.norlanix.onepiece09.video11.Family_utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FamilyToolsTest {

    @Test
    public void formatedDateSimpleGivesMonthDayYearAndEmptyForNullBlankOrBadText() {
        // The time is dropped: 2026-12-01 10:00:00 gives December 01, 2026.
        assertEquals("December 01, 2026", FamilyTools.getFormatedDateSimple("2026-12-01 10:00:00"));
        assertEquals("", FamilyTools.getFormatedDateSimple(null));
        assertEquals("", FamilyTools.getFormatedDateSimple("  "));
        // Text in another pattern gives an empty string rather than an exception.
        assertEquals("", FamilyTools.getFormatedDateSimple("1 Dec 2026"));
    }
}
