/*
 * Stand-in for the ad service's banner AdView, which can't be had here: a plain view of its ad
 * size that fetches nothing from the network.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class AdView extends View {
    private static final String TAG = "AdView";
    private AdSize mAdSize = AdSize.BANNER;
    private String mAdUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        mAdSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
    }

    /**
     * Only logs the unit id, where the real AdView fetches a banner over the network.
     */
    public void loadAd(AdRequest request) {
        Log.i(TAG, "loadAd " + mAdUnitId);
    }

    public void destroy() {
        Log.i(TAG, "destroy " + mAdUnitId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(mAdSize.width * density), Math.round(mAdSize.height * density));
    }
}
