/*
 * Checks that Tools.getFormatedDateSimple rewrites a stored yyyy-MM-dd HH:mm:ss date as month
 * name, two-digit day and year, dropping the time.
 */
package com.brinonix.tomandjerry02.video04.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ToolsTest {

    @Test
    public void formatedDateSimpleTurnsTheStoredDateIntoMonthDayYear() {
        assertEquals("December 06, 2026", Tools.getFormatedDateSimple("2026-12-06 10:00:00"));
        assertEquals("January 31, 2025", Tools.getFormatedDateSimple("2025-01-31 11:59:59"));
    }

    @Test
    public void formatedDateSimpleGivesEmptyTextForNullBlankOrUnparseableInput() {
        // Null, blank and other-format input all give an empty string.
        assertEquals("", Tools.getFormatedDateSimple(null));
        assertEquals("", Tools.getFormatedDateSimple("  "));
        assertEquals("", Tools.getFormatedDateSimple("06/12/2026"));
    }
}
