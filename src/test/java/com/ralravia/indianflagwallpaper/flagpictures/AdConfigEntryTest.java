package com.ralravia.indianflagwallpaper.flagpictures;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AdConfigEntryTest {

    @Test
    public void aGoodLineFillsTheFieldsInOrderAndLowercasesOnlyTheNetwork() {
        AdConfigEntry entry = new AdConfigEntry("3, 2, 5000, 1, 4, 60, AdMob, ca-App/Unit, extra");
        assertEquals(3, entry.firstValue);
        assertEquals(2, entry.secondValue);
        assertEquals(5000, entry.thirdValue);
        assertEquals(1, entry.fourthValue);
        assertEquals(4, entry.count);
        assertEquals(60, entry.fifthValue);
        assertEquals("admob", entry.keyword);
        assertEquals("ca-App/Unit", entry.label);
    }

    @Test
    public void tooFewFieldsOrANonNumericLimitLeaveAnEmptyEntry() {
        for (String line : new String[]{"3,2,5000,1,4,60,admob", "x,2,5000,1,4,60,admob,unit",
                "3,2,5000,x,4,60,admob,unit", "3,2,5000,1,x,60,admob,unit", "3,2,5000,1,4, ,admob,unit"}) {
            AdConfigEntry entry = new AdConfigEntry(line);
            assertEquals(0, entry.firstValue);
            assertEquals(0, entry.count);
            assertEquals("", entry.keyword);
            assertEquals("", entry.label);
        }
    }

    @Test
    public void aCountBelowOneBecomesOne() {
        assertEquals(1, new AdConfigEntry("3,2,0,1,-2,60,admob,unit").count);
    }
}
