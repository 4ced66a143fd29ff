package com.gu.ds.adcore;

import static com.gu.ds.adcore.StringDecoder.decode;

import android.app.Activity;
import android.widget.FrameLayout;

import com.android.support.sdk.Guda;
import com.example.mi.UnitAdResult;
import com.example.mi.UniteCallBack;
import com.gu.GuSdk;
import com.gu.game.core.jni.U;
import com.gu.mobilead.GudaAdCallback;
import com.gu.mobilead.GudaAdResult;

import org.json.JSONException;
import org.json.JSONObject;

public final class GudaAdAdapter extends BaseAdAdapter {
    public static final String GUDA_KEY = decode("d484df1ec8f655c2336484");
    private int requestCount;

    @Override
    protected final void onAdOpen() {
        controller.closeKsInsert();
    }

    public GudaAdAdapter(Activity act, AdController ctrl) {
        super(act, ctrl);
        GuSdk.init(act.getApplication());
    }

    @Override
    public final void closeInsert() {
        U.closeInsert(activity);
    }

    @Override
    public final void showAd(final String config, FrameLayout layout, final UniteCallBack back, final AdType type) throws JSONException {
        final JSONObject json = new JSONObject(config);
        final String slot = json.optString(decode("c389cd10eef2"));
        GuSdk.showJson(activity, layout, new GudaAdCallback() {
            @Override
            public final void onVideoFailure() {
            }

            @Override
            public final void onVideoClose() {
            }

            @Override
            public final void onVideoCompletion() {
            }

            @Override
            public final void onVideoStart() {
            }

            @Override
            public final void result(GudaAdResult res, String content) {
                try {
                    switch (res) {
                        case ERROR:
                            handleFallback(json, back, type);
                            break;
                        case REWARD:
                            back.callResult(UnitAdResult.REWARD);
                            break;
                        case SHIELD:
                            back.callResult(UnitAdResult.SHIELD);
                            break;
                        case CLOSE:
                            back.callResult(UnitAdResult.CLOSE);
                            break;
                        case TIMEOUTAD:
                            back.callResult(UnitAdResult.TIME_OUT);
                            break;
                        case OPEN:
                            if (type == AdType.BACK_GAME) {
                                JSONObject timeObj = new JSONObject();
                                timeObj.put(decode("ce8fdd"), System.currentTimeMillis());
                                Guda.setOtherAdJsonObect(timeObj, GuSdk.mClassLoader);
                            }
                            back.callResult(UnitAdResult.OPEN);
                            if (type != AdType.INSERT && (slot.contains(decode("98dc")) || slot.contains(decode("98d4")) || slot.contains(decode("98df")))) {
                                onAdOpen();
                            }
                            break;
                        case CLICK:
                            back.callResult(UnitAdResult.CLICK);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, config);
        if (hasPendingAd(json)) {
            shownCount = 0;
            json.put(GUDA_KEY, slot);
            json.put(decode("d282c61dd9fc54de3e"), ++requestCount);
            tryDelayedShow(json, back, type, 100L);
        }
    }
}
