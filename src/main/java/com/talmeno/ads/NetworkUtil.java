/*
 * Reports whether the device has an active network that is both available and connected or
 * connecting. A missing ConnectivityManager, no active network, or any exception during the check
 * all give false.
 */
package com.talmeno.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtil
{
	public static boolean isNetworkAvailable(Context context)
	{
	    boolean available = false;
       
	    try
        {
            ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivity != null)
            {
                NetworkInfo activeNetworkInfo = connectivity.getActiveNetworkInfo();
                if (activeNetworkInfo != null)
                {
                    // Connecting counts as available, so true does not guarantee that a connection
                    // is established yet.
                    if((activeNetworkInfo.isAvailable()) && (activeNetworkInfo.isConnectedOrConnecting())) {
                    	available = true;	
                    }	
                }
            }
        }
        catch (Exception e)
        {

        }
       
        return available;
    }
}
