package com.example.mi;

import static com.gu.ds.adcore.StringDecoder.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.android.support.sdk.Guda;
import com.gu.GuSdk;
import com.gu.ds.adcore.AdController;
import com.gu.ds.adcore.AdType;
import com.gu.ds.adcore.GudaAdAdapter;
import com.gu.ds.adcore.KsAdAdapter;
import com.gu.util.FullScreenDialogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class AdUnite implements AdController {
    private int adTimeout;
    private static volatile AdUnite instance;
    private static long lastTime;
    private Activity activity;
    private KsAdAdapter ksAdapter;
    private GudaAdAdapter gudaAdapter;
    private JSONObject extraJson = new JSONObject();
    public Handler handler = new Handler(Looper.getMainLooper());
    public volatile String currentAdId;
    private String currentSlot;
    private boolean insertShowing = false;
    private Runnable insertFlagReset = new Runnable() {
        @Override
        public final void run() {
            insertShowing = false;
        }
    };

    private AdUnite() {
    }
    private long loopDelay;
    private Thread loopThread;
    private boolean loopStarted = false;
    long lastBackGameShowTime;

    public static AdUnite getInstance(Activity act) {
        if (instance == null) {
            synchronized (AdUnite.class) {
                if (instance == null) {
                    AdUnite unite = new AdUnite();
                    instance = unite;
                    unite.activity = act;
                    unite.gudaAdapter = new GudaAdAdapter(act, unite);
                    unite.ksAdapter = new KsAdAdapter(act, unite);
                    try {
                        unite.extraJson.put(decode("cf9b"), true);
                        unite.extraJson.put(decode("ca8cdf14d1c0"), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return instance;
    }

    private void init(Activity act) {
        activity = act;
        gudaAdapter = new GudaAdAdapter(act, this);
        ksAdapter = new KsAdAdapter(act, this);
        try {
            extraJson.put(decode("cf9b"), true);
            extraJson.put(decode("ca8cdf14d1c0"), 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setAdTimeout(int timeout) {
        adTimeout = timeout;
    }

    private int getAdTimeout() {
        if (adTimeout < 1000) adTimeout = (int)(Math.random() * 2000) + 5000;
        return adTimeout;
    }

    public void showAdByLoop(final UniteCallBack back) {
        if (!loopStarted) {
            loopStarted = true;
            loopThread = new Thread(new Runnable() {
                @Override
                public final void run() {
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    while (true) {
                        try {
                            Thread.sleep(loopDelay);
                        } catch (InterruptedException ex) {
                        }
                        loopDelay = 0;
                        resetAdTimers();
                        currentAdId = "";
                        requestAdConfig(back, AdType.LOOP);
                        try {
                            Thread.sleep(getAdTimeout() + 3000);
                        } catch (InterruptedException e) {
                        }
                    }
                }
            });
            loopThread.start();
        }
    }

    @Override
    public final void closeGudaInsert() {
        gudaAdapter.closeInsert();
    }

    @Override
    public final void wakeLoop(long delay) {
        loopDelay = delay;
        loopThread.interrupt();
    }

    @Override
    public final void closeKsInsert() {
        ksAdapter.closeInsert();
    }

    @Override
    public final void resetAdTimers() {
        ksAdapter.lastScheduleTime = 0;
        gudaAdapter.lastScheduleTime = 0;
    }

    public void showAdForBackGame(UniteCallBack back) {
        if (System.currentTimeMillis() - lastBackGameShowTime > 30000) {
            requestAdConfig(back, AdType.BACK_GAME);
            lastBackGameShowTime = System.currentTimeMillis();
        }
        ksAdapter.closeInsert();
        gudaAdapter.closeInsert();
        FullScreenDialogUtil.getInstance().closeClickableDialog();
    }

    private void showAdWithCallback(UniteCallBack back) {
        resetAdTimers();
        currentAdId = "";
        requestAdConfig(back, AdType.LOOP);
    }

    public void showAdForInsert(UniteCallBack back) {
        requestAdConfig(back, AdType.INSERT);
    }

    public void showAdForReward(UniteCallBack back) {
        requestAdConfig(back, AdType.REWARD);
    }

    public void showSplash(UniteCallBack back) {
        requestAdConfig(back, AdType.SPLASH);
    }

    public final void dispatchAdConfig(String json, UniteCallBack back, AdType type) throws JSONException {
        if (TextUtils.isEmpty(json)) {
            throw new JSONException(decode("c780d905e3"));
        } else {
            JSONObject obj = new JSONObject(json);
            String slot = obj.optString(decode("c389cd10eef2"));
            adTimeout = obj.optInt(decode("d088cf03ffe049f924"));
            if (TextUtils.isEmpty(slot)) {
                back.callResult(UnitAdResult.SHIELD);
            } else {
                String[] parts = slot.split(decode("98"));
                if (parts.length != 2) {
                    back.callResult(UnitAdResult.ERROR);
                } else {
                    currentSlot = parts[1];
                    String cleaned = slot.replace(slot.substring(slot.indexOf(decode("98")), slot.indexOf(decode("98")) + 2), decode("98"));
                    String configJson = obj.put(decode("c389cd10eef2"), cleaned).toString();
                    if (!TextUtils.isEmpty(obj.optString(decode("d28cc015")))) {
                        currentAdId = obj.optString(decode("d088d825f3f04a"));
                    }
                    if (type == AdType.INSERT) {
                        configJson = obj.put(decode("cb9ef910e9e068de394892de"), true).toString();
                        insertShowing = true;
                        handler.removeCallbacks(insertFlagReset);
                        handler.postDelayed(insertFlagReset, 6000);
                    }
                    // the slot's prefix selects the adapter
                    if (parts[1].startsWith(decode("90"))) {
                        gudaAdapter.showAd(configJson, null, back, type);
                    } else if (parts[1].startsWith(decode("97"))) {
                        ksAdapter.showAd(configJson, null, back, type);
                    }
                }
            }
        }
    }

    private void requestAdConfig(UniteCallBack back, AdType type) {
        Guda.getOtherConfig(activity, type.configKey, new Handler(Looper.getMainLooper()) {
            @Override
            public final void handleMessage(Message msg) {
                super.handleMessage(msg);
                try {
                    dispatchAdConfig(msg.obj + "", back, type);
                } catch (Exception e) {
                    e.printStackTrace();
                    back.callResult(UnitAdResult.ERROR);
                }
            }
        }, GuSdk.mClassLoader);
    }
}
