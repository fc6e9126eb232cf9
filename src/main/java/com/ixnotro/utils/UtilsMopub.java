/*
 * Tells whether the device counts as a tablet by its screen size class; the banner layout uses
 * this to pick a taller ad.
 */
package com.ixnotro.utils;

import android.content.Context;
import android.content.res.Configuration;

public class UtilsMopub {

	public static boolean isTablet(Context context) {
    	
       // Masks screenLayout down to its size bits; LARGE or XLARGE returns true, while SMALL,
       // NORMAL or undefined returns false.
       return (context.getResources().getConfiguration().screenLayout
               & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE ||
               (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
               == Configuration.SCREENLAYOUT_SIZE_LARGE;
               
		 }

	
}
