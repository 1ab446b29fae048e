/*
 * Holds a lomash and a long as public fields.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

public class viewing {

    public lomash carpets;
    public long evaluated;

}
