package com.gu.ds.adcore;

import static com.gu.ds.adcore.StringDecoder.decode;

import android.app.Activity;
import android.widget.FrameLayout;

import com.example.mi.UnitAdResult;
import com.example.mi.UniteCallBack;
import com.gu.GuSdk;
import com.guks.KsAd;
import com.guks.KsAdCallBack;
import com.guks.KsAdResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class KsAdAdapter extends BaseAdAdapter {
    @Override
    protected final void onAdOpen() {
        controller.closeGudaInsert();
    }

    public KsAdAdapter(Activity act, AdController ctrl) {
        super(act, ctrl);
        KsAd.init(act.getApplication(), GuSdk.mClassLoader);
    }

    @Override
    public final void closeInsert() {
        KsAd.closeInsert();
    }

    @Override
    public final void showAd(final String config, FrameLayout layout, final UniteCallBack back, final AdType type) throws JSONException {
        super.showAd(config, layout, back, type);
        final JSONObject json = new JSONObject(config);
        final String adId = json.optString(decode("d088d825f3f04a"));
        boolean pending = hasPendingAd(json);
        if (pending && !tryDelayedShow(json, back, type, 3000L)) return;
        KsAd.showJson(activity, layout, config, new KsAdCallBack() {
            @Override
            public final void result(KsAdResult res) {
                try {
                    switch (res) {
                        case ERROR:
                            if (pending) {
                                checkAdTimeout(json, KsAd.getBTime());
                            } else {
                                handleFallback(json, back, type);
                            }
                            break;
                        case READY_AD:
                            if (pending) {
                                scheduleRetry(adId, KsAd.getBTime());
                            }
                            break;
                        case SHIELD:
                            back.callResult(UnitAdResult.SHIELD);
                            break;
                        case REWARD:
                            back.callResult(UnitAdResult.REWARD);
                            break;
                        case OPEN:
                            back.callResult(UnitAdResult.OPEN);
                            String adSlot = json.optString(decode("c389cd10eef2"));
                            if ((adSlot.contains(decode("98df")) || adSlot.contains(decode("98de"))) && type != AdType.INSERT) {
                                onAdOpen();
                            }
                            break;
                        case CLOSE:
                            back.callResult(UnitAdResult.CLOSE);
                            break;
                        case CLICK:
                            back.callResult(UnitAdResult.CLICK);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
