/*
 * Checks how AdConfigEntry parses one comma-separated ad line: the field order, spaces around
 * values, lowercasing of the network only, an ignored ninth field, and the all-or-nothing result
 * for a bad line.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdConfigEntryTest {

    @Test
    public void aGoodLineFillsTheFieldsInOrderAndLowercasesOnlyTheNetwork() {
        AdConfigEntry entry = new AdConfigEntry("3, 2, 5000, 1, 4, 60, AdMob, ca-App/Unit, extra");
        assertEquals(3, entry.shownLimit);
        assertEquals(2, entry.clickLimit);
        assertEquals(5000, entry.rewardAmount);
        assertEquals(1, entry.showAfter);
        assertEquals(4, entry.showEveryNth);
        assertEquals(60, entry.rollLimit);
        assertEquals("admob", entry.network);
        assertEquals("ca-App/Unit", entry.unitId);
    }

    @Test
    public void tooFewFieldsOrANonNumericLimitLeaveAnEmptyEntry() {
        // Seven fields, or a non-numeric or blank first, fourth, fifth or sixth field, must leave
        // every checked field empty, including fields parsed before the bad one.
        for (String line : new String[]{"3,2,5000,1,4,60,admob", "x,2,5000,1,4,60,admob,unit",
                "3,2,5000,x,4,60,admob,unit", "3,2,5000,1,x,60,admob,unit", "3,2,5000,1,4, ,admob,unit"}) {
            AdConfigEntry entry = new AdConfigEntry(line);
            assertEquals(0, entry.shownLimit);
            assertEquals(0, entry.showEveryNth);
            assertEquals("", entry.network);
            assertEquals("", entry.unitId);
        }
    }

    @Test
    public void aCountBelowOneBecomesOne() {
        // A fifth field of -2 is raised to 1 rather than rejected, unlike a non-numeric value.
        assertEquals(1, new AdConfigEntry("3,2,0,1,-2,60,admob,unit").showEveryNth);
    }
}
