// Stand-in for the Facebook Audience Network SDK's AdView: no ad is fetched. Once loadAd() is
// called it shows as a solid amber banner of the size's height; before, it takes no room.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    /**
     * The SDK's loadAd requests an ad over the network; this one only paints the banner and sets
     * its height.
     */
    public void loadAd() {
        setBackgroundColor(Color.rgb(255, 193, 7));
        setMinimumHeight(Math.round(adSize.height * getResources().getDisplayMetrics().density));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // As tall as the loaded banner, not as the space around it; nothing before loadAd().
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getSuggestedMinimumHeight(), MeasureSpec.EXACTLY));
    }
}
