package com.ralravia.indianflagwallpaper.flagpictures;

/**
 * Parsed form of one comma-separated config line. A line that fails the checks leaves every number
 * at 0 and both strings empty, so a count of 0 marks an entry that did not parse.
 */
public class AdConfigEntry {
    long firstValue;
    long secondValue;
    long thirdValue;
    long fourthValue;
    long count;
    long fifthValue;
    String keyword;
    String label;

    public AdConfigEntry(String config) {
        String[] parts = config.split(",");
        // At least eight fields are needed, because indexes 0 to 7 are read below. Extra fields
        // are ignored.
        if (parts.length > 7) {
            if (isNumeric(parts[0].replace(" ", "")) &&
                    isNumeric(parts[1].replace(" ", "")) &&
                    isNumeric(parts[2].replace(" ", "")) &&
                    isNumeric(parts[3].replace(" ", "")) &&
                    isNumeric(parts[4].replace(" ", "")) &&
                    isNumeric(parts[5].replace(" ", ""))) {

                firstValue = Long.parseLong(parts[0].replace(" ", ""));
                secondValue = Long.parseLong(parts[1].replace(" ", ""));
                thirdValue = Long.parseLong(parts[2].replace(" ", ""));
                fourthValue = Long.parseLong(parts[3].replace(" ", ""));
                count = Long.parseLong(parts[4].replace(" ", ""));
                // A parsed count is never below 1. Only the fallback branches leave it at 0.
                if (count < 1) {
                    count = 1;
                }
                fifthValue = Long.parseLong(parts[5].replace(" ", ""));
                // Only the keyword is lowercased. The label keeps its case.
                keyword = parts[6].replace(" ", "").toLowerCase();
                label = parts[7].replace(" ", "");
            } else {
                firstValue = 0;
                secondValue = 0;
                thirdValue = 0;
                fourthValue = 0;
                count = 0;
                fifthValue = 0;
                keyword = "";
                label = "";
            }
        } else {
            firstValue = 0;
            secondValue = 0;
            thirdValue = 0;
            fourthValue = 0;
            count = 0;
            fifthValue = 0;
            keyword = "";
            label = "";
        }
    }

    /**
     * True only when the whole string parses as a signed long, so an empty string or a value past
     * the long range gives false.
     */
    public boolean isNumeric(String str) {
        try {
            Long.parseLong(str);
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }
}
