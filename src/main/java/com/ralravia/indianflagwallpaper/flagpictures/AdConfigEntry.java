package com.ralravia.indianflagwallpaper.flagpictures;

/**
 * Parsed form of one comma-separated config line. A line that fails the checks leaves every number
 * at 0 and both strings empty, so a showEveryNth of 0 marks an entry that did not parse.
 */
public class AdConfigEntry {
    long shownLimit;
    long clickLimit;
    long rewardAmount;
    long showAfter;
    long showEveryNth;
    long rollLimit;
    String network;
    String unitId;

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

                shownLimit = Long.parseLong(parts[0].replace(" ", ""));
                clickLimit = Long.parseLong(parts[1].replace(" ", ""));
                rewardAmount = Long.parseLong(parts[2].replace(" ", ""));
                showAfter = Long.parseLong(parts[3].replace(" ", ""));
                showEveryNth = Long.parseLong(parts[4].replace(" ", ""));
                // A parsed showEveryNth is never below 1. Only the fallback branches leave it at 0.
                if (showEveryNth < 1) {
                    showEveryNth = 1;
                }
                rollLimit = Long.parseLong(parts[5].replace(" ", ""));
                // Only the network name is lowercased. The unit id keeps its case.
                network = parts[6].replace(" ", "").toLowerCase();
                unitId = parts[7].replace(" ", "");
            } else {
                shownLimit = 0;
                clickLimit = 0;
                rewardAmount = 0;
                showAfter = 0;
                showEveryNth = 0;
                rollLimit = 0;
                network = "";
                unitId = "";
            }
        } else {
            shownLimit = 0;
            clickLimit = 0;
            rewardAmount = 0;
            showAfter = 0;
            showEveryNth = 0;
            rollLimit = 0;
            network = "";
            unitId = "";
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
