/*
 * Shows a real ad with no more-apps fallback. Without preferInterstitial or adMode "2" it tries a
 * popup first and then a loaded interstitial; otherwise it tries the interstitial first. A shown
 * ad flips adDue. preferInterstitial flips only when the kind tried first is the one shown. When
 * nothing shows and no interstitial exists, a load is started.
 */
package com.talmeno.ads;

final class ShowAdRunnable implements Runnable
{
	final AdController owner;

	ShowAdRunnable(AdController controller)
	{
		owner = controller;
	}

	public final void run()
	{
        if (!(owner.preferInterstitial || owner.adMode.equals("2")))
        {
            int hourType = PopupAd.getShowState(owner.activity);
            if (hourType == 1)
            {
                // This popup is shown without a prepare() call, unlike in ShowAdDisplayRunnable.
                new PopupAd(owner.activity, owner.activity).show();
                owner.preferInterstitial = !owner.preferInterstitial;
                owner.adDue = !owner.adDue;
            } else
            if (owner.interstitialAd != null)
            {
                // When the interstitial exists but is not loaded, nothing shows and no new load is
                // requested.
                if (owner.interstitialAd.isLoaded())
                {
                    owner.interstitialAd.show();
                    owner.adDue = !owner.adDue;
                }
                System.out.println("AdTool: admobPopup != null - " + hourType);
            } else
            {
                owner.loadInterstitialAd();
                System.out.println("AdTool: loadInterstitialAd");
            }
        } else
        {
            if (owner.interstitialAd != null && owner.interstitialAd.isLoaded())
            {
                owner.interstitialAd.show();
                owner.preferInterstitial = !owner.preferInterstitial;
                owner.adDue = !owner.adDue;
            } else
            if (PopupAd.getShowState(owner.activity) == 1)
            {
                new PopupAd(owner.activity, owner.activity).show();
                owner.adDue = !owner.adDue;
            } else
            if (owner.interstitialAd == null)
            {
                owner.loadInterstitialAd();
            }
        }
	}
}
