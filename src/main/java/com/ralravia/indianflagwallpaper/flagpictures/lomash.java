/*
 * Plain holder that Gson fills by field name from the JSON stored under "aadi"; ministers and
 * sukumar read these fields as ad and rating settings, and fields absent from the JSON stay null
 * or 0.
 */
package com.ralravia.indianflagwallpaper.flagpictures;

public class lomash {

		public String awful,katrina,mover,analyst,fort11,fort12,fort21,fort22,fort31,fort32,fort41,fort42;

		public long bracket,tool,untitled,khemprakash,saatvik;

}
