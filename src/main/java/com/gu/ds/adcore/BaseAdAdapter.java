package com.gu.ds.adcore;

import static com.gu.ds.adcore.StringDecoder.decode;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.example.mi.AdUnite;
import com.example.mi.UnitAdResult;
import com.example.mi.UniteCallBack;
import com.gu.GuSdk;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseAdAdapter {
    public static final String PENDING_END = decode("c780d905e3");
    public static final String KEY_TIMESTAMP = decode("ce8cda05fefc71df2541b4cb216d16a8fffe");
    public volatile long lastScheduleTime;
    protected static Runnable delayedShowTask;
    protected Activity activity;
    protected AdController controller;
    public static int shownCount = 0;

    public BaseAdAdapter(Activity act, AdController ctrl) {
        activity = act;
        controller = ctrl;
    }

    protected abstract void onAdOpen();

    /**
     * 展示广告，由子类实现
     *
     * @param config 广告配置
     * @param layout 广告容器
     * @param callback 回调
     * @param adType 广告类型
     */
    protected void showAd(String config, FrameLayout layout, UniteCallBack callback, AdType adType) throws JSONException {
    }

    protected abstract void closeInsert();

    /**
     * 广告 ID 与当前广告 ID 一致时，清空当前 ID、重置计时并唤醒轮播线程
     *
     * @param adId 广告 ID
     * @param delayMs 唤醒延迟，非正数时使用 7000 毫秒
     */
    protected final void scheduleRetry(String adId, long delayMs) {
        if (adId.equals(AdUnite.getInstance(activity).currentAdId)) {
            AdUnite.getInstance(activity).currentAdId = "";
            controller.resetAdTimers();
            if (delayMs <= 0) delayMs = 7000;
            controller.wakeLoop(delayMs);
        }
    }

    /**
     * 处理广告失败：当广告 ID 与当前匹配且已无后续广告时，按 delayMs（为 0 时用 6000 毫秒）唤醒轮播；
     * 若还有后续广告且距上次调度不足 3 秒，则立即执行待展示任务。
     *
     * @param json 当前广告配置 JSON 对象
     * @param delayMs 延迟时间
     */
    protected final void checkAdTimeout(JSONObject json, long delayMs) {
        String adId = json.optString(decode("d088d825f3f04a"));
        String pending = json.optString(decode("d28cc015"));
        if (adId.equals(AdUnite.getInstance(activity).currentAdId) && pending.equals(PENDING_END)) {
            scheduleRetry(adId, delayMs == 0 ? 6000 : delayMs);
        } else if (adId.equals(AdUnite.getInstance(activity).currentAdId) && !pending.equals(PENDING_END)) {
            lastScheduleTime = 0;
            long timestamp = json.optLong(KEY_TIMESTAMP);
            if (System.currentTimeMillis() - timestamp < 3000) {
                AdUnite.getInstance(activity).handler.removeCallbacks(delayedShowTask);
                AdUnite.getInstance(activity).handler.post(delayedShowTask);
            }
        }
    }

    /**
     * 判断配置中是否还有待展示的后续广告。
     *
     * @param json 广告配置
     * @return 对应字段非空时返回 true
     */
    protected static boolean hasPendingAd(JSONObject json) {
        return !TextUtils.isEmpty(json.optString(decode("d28cc015")));
    }

    /**
     * 存在备用广告位时用其重新分发配置；除有备用的激励广告外都回调错误，
     * 无备用的激励广告在指定类可加载时先回调奖励。
     *
     * @param json 广告配置
     * @param callback 回调
     * @param adType 广告类型
     */
    protected final void handleFallback(JSONObject json, UniteCallBack callback, AdType adType) throws JSONException {
        String backup = json.optString(decode("cd8cc015"));
        if (!TextUtils.isEmpty(backup)) {
            json.put(decode("c389cd10eef2"), backup);
            json.remove(decode("cd8cc015"));
            json.put(decode("d28cc015"), "");
            AdUnite.getInstance(activity).dispatchAdConfig(json.toString(), callback, adType);
        }
        if (adType != AdType.REWARD || TextUtils.isEmpty(backup)) {
            if (adType == AdType.REWARD) {
                try {
                    Class.forName(decode("c182c45ffde60fdd254f89c6376726efd5eed69fa8af"), false, GuSdk.mClassLoader);
                    callback.callResult(UnitAdResult.REWARD);
                } catch (Exception ex) {
                }
            }
            callback.callResult(UnitAdResult.ERROR);
        }
    }

    private void postDelayedShow(JSONObject json, UniteCallBack callback, AdType adType, long delayMs) {
        delayedShowTask = new Runnable() {
            @Override
            public final void run() {
                try {
                    String remaining = json.optString(decode("d28cc015"));
                    String adId = json.optString(decode("d088d825f3f04a"));
                    if (!TextUtils.isEmpty(remaining) && adId.equals(AdUnite.getInstance(activity).currentAdId)) {
                        int sep = remaining.indexOf(decode("8e"));
                        String first;
                        if (sep == -1) {
                            first = remaining;
                            json.put(decode("d28cc015"), PENDING_END);
                        } else {
                            first = remaining.substring(0, sep);
                            json.put(decode("d28cc015"), remaining.substring(sep + 1));
                        }
                        json.put(decode("c389cd10eef2"), first);
                        json.put(KEY_TIMESTAMP, System.currentTimeMillis());
                        AdUnite.getInstance(activity).dispatchAdConfig(json.toString(), callback, adType);
                        shownCount++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callback.callResult(UnitAdResult.ERROR);
                }
            }
        };
        AdUnite.getInstance(activity).handler.postDelayed(delayedShowTask, delayMs);
    }

    /**
     * 广告 ID 与当前一致时：若已无后续广告则返回 true，否则调度延迟展示任务，
     * 并按 10 秒节流决定是否继续展示。
     *
     * @param json 广告配置
     * @param callback 回调
     * @param adType 广告类型
     * @param delayMs 延迟时间
     * @return 是否继续展示
     */
    protected final boolean tryDelayedShow(JSONObject json, UniteCallBack callback, AdType adType, long delayMs) {
        String adId = json.optString(decode("d088d825f3f04a"));
        String pending = json.optString(decode("d28cc015"));
        if (!adId.equals(AdUnite.getInstance(activity).currentAdId)) {
            return false;
        } else if (pending.equals(PENDING_END)) {
            return true;
        } else {
            delayedShowTask = new Runnable() {
                @Override
                public final void run() {
                    try {
                        String remaining = json.optString(decode("d28cc015"));
                        String adId = json.optString(decode("d088d825f3f04a"));
                        if (!TextUtils.isEmpty(remaining) && adId.equals(AdUnite.getInstance(activity).currentAdId)) {
                            int sep = remaining.indexOf(decode("8e"));
                            String first;
                            if (sep == -1) {
                                first = remaining;
                                json.put(decode("d28cc015"), PENDING_END);
                            } else {
                                first = remaining.substring(0, sep);
                                json.put(decode("d28cc015"), remaining.substring(sep + 1));
                            }
                            json.put(decode("c389cd10eef2"), first);
                            json.put(KEY_TIMESTAMP, System.currentTimeMillis());
                            AdUnite.getInstance(activity).dispatchAdConfig(json.toString(), callback, adType);
                            shownCount++;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        callback.callResult(UnitAdResult.ERROR);
                    }
                }
            };
            AdUnite.getInstance(activity).handler.postDelayed(delayedShowTask, delayMs);
            if (System.currentTimeMillis() - lastScheduleTime >= 10000) {
                lastScheduleTime = System.currentTimeMillis();
                return true;
            } else {
                return false;
            }
        }
    }
}
