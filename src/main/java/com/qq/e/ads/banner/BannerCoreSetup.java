/*
 * Builds the banner core from the factory when one is given, attaches it and its listener to the
 * owner view, then reapplies settings the owner stored earlier and replays queued loads. All state
 * is shared through the owner reached via parent. The finally block marks the owner core-ready on
 * every exit, including a null factory or a failed setup.
 */
package com.qq.e.ads.banner;

import com.qq.e.comm.pi.POFactory;
import com.qq.e.comm.util.GDTLogger;

class BannerCoreSetup
        implements Runnable
{
    private BannerStarter parent;
    private POFactory factory;

    BannerCoreSetup(BannerStarter parent, POFactory factory)
    {
        this.parent = parent;
        this.factory = factory;
    }

    @Override
    public void run()
    {
        try
        {
            if (this.factory != null)
            {
                parent.owner.bannerCore = factory.getBannerView(parent.activity, parent.appId, parent.posId, parent.bannerSize);
                parent.owner.bannerCore.setAdListener(parent.owner.new ADListenerAdapter());
                parent.owner.addView(parent.owner.bannerCore.getView());
                parent.owner.setCoreReady(true);
                if (parent.owner.downConfirmPolicy != null) {
                    parent.owner.setDownConfirmPilicy(parent.owner.downConfirmPolicy);
                }
                if (parent.owner.refreshInterval != null) {
                    parent.owner.setRefresh(parent.owner.refreshInterval);
                }
                if (parent.owner.rollAnimation != null) {
                    parent.owner.setRollAnimation(parent.owner.rollAnimation);
                }
                if (parent.owner.showClose != null) {
                    parent.owner.setShowClose(parent.owner.showClose);
                }
                // replay loads requested before the core was ready
                while (parent.owner.loadCount-- > 0) {
                    // The post-decrement runs loadAD once per queued request and leaves loadCount
                    // at -1; for example, 2 gives two calls, then 1, 0, -1.
                    parent.owner.loadAD();
                }
            }
        }
        catch (Throwable throwable)
        {
            // Catching Throwable may leave setup partly applied; finally still runs after this
            // return.
            GDTLogger.e("Exception while init Banner Core", throwable);
            return;
        }
        finally
        {
            parent.owner.setCoreReady(true);
        }
    }
}
