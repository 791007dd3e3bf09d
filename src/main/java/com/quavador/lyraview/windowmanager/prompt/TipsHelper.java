/*
 * Builds and serves the home-screen prompt list: tip strings per domain are read from a bundled
 * JSON asset into a map, and one PromptItem is then built for each domain that is not hidden, with
 * that domain's icon and tips. The hide setting is read from, and observed through, a view
 * provider, and the list is rebuilt whenever it changes. The list is also rebuilt in the app
 * added/removed callbacks of a receiver registered for package broadcasts. Callers get either a
 * rotating window of items or the full list with a random subset of tips on each item. init must
 * run before either getter, because it creates the Random and loads the data.
 */
package com.quavador.lyraview.windowmanager.prompt;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.viewprovider.ViewProviderChangedListener;
import com.quavador.lyraview.viewprovider.ViewProviderObserver;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;
import com.quavador.ui.control.viewmanager.prompt.PromptType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Process-wide singleton; every method reads and rebuilds the same mPromptList in place.
 */
public class TipsHelper implements AppInstallReceiver.OnAppChangedListener {
    private static final String TAG = "TipsHelper";

    private ViewProviderObserver vpo;
    /**
     * Domain display names to leave out, parsed from a comma-separated setting with spaces
     * removed; null means nothing is hidden.
     */
    private String[] hideItems;
    private Random mRandom;

    private List<PromptItem> mPromptList = new ArrayList<>();
    /**
     * Keyed by the JSON "domain" string, which must equal a Domain's name for its tips to be
     * found.
     */
    private Map<String, String[]> tipsMap = new HashMap<>();

    /**
     * The holder class creates the instance on the first getInstance call, and class loading makes
     * that creation happen once.
     */
    private static final class TipsHelperHolder {
        public static TipsHelper instance = new TipsHelper();
    }

    private TipsHelper() {
    }

    private AppInstallReceiver mAppInstallReceiver;

    @Override
    public void onAppAdded(Context context) {
        // Rebuilds the list from the already loaded tipsMap and the current hideItems; the asset
        // is not read again.
        initPromptList(context);
    }

    @Override
    public void onAppRemoved(Context context) {
        initPromptList(context);
    }

    /**
     * Order matters: hideItems and tipsMap must be filled before initPromptList reads them. A
     * repeat call creates a new observer, but the null check registers the receiver only once.
     */
    public void init(Context context) {
        mRandom = new Random();

        initViewProvider(context);

        initData(context);

        initPromptList(context);

        // 应用安装/卸载时刷新提示列表
        if (mAppInstallReceiver == null) {
            mAppInstallReceiver = new AppInstallReceiver();
            mAppInstallReceiver.registerListener(this);
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
            // Package broadcasts carry a package: data URI, so the filter needs this scheme to
            // match them.
            filter.addDataScheme("package");
            // Registered on the application context so the receiver is not tied to the lifetime of
            // the passed context.
            context.getApplicationContext().registerReceiver(mAppInstallReceiver, filter);
        }
    }

    private void initViewProvider(final Context context) {
        vpo = new ViewProviderObserver(context, "HomeTips");
        vpo.subscribe(new ViewProviderChangedListener() {
            @Override
            public void onChanged(String key, String val) {
                AILog.d(TAG, "[onChanged] -> key=" + key + ", val=" + val);
                if (TextUtils.equals(key, "lt_home_tips_item_hide")) {
                    // For example, " 音乐, 天气" becomes ["音乐", "天气"]; an empty value clears the hide
                    // list.
                    hideItems = TextUtils.isEmpty(val) ? null : val.replaceAll(" ", "").split(",");
                    mPromptList.clear();
                    // Only the prompt list is rebuilt; the observer and its single subscription
                    // stay as they are.
                    initPromptList(context);
                }
            }
        }, "lt_home_tips_item_hide");

        // An empty default means an unset key hides nothing.
        String result = vpo.query("lt_home_tips_item_hide", "");
        hideItems = TextUtils.isEmpty(result) ? null : result.replaceAll(" ", "").split(",");
        AILog.d(TAG, "[initViewProvider] -> hideItems=" + Arrays.toString(hideItems));
    }

    private void initData(Context context) {
        AILog.d(TAG, "[initData] -> start.");
        try {
            InputStream is = context.getAssets().open("domain-tips.json");
            byte[] buff = new byte[is.available()];
            is.read(buff);
            is.close();
            // Decoded with the platform default charset.
            String json = new String(buff);
            // An empty asset returns early and leaves tipsMap as it was.
            if (TextUtils.isEmpty(json)) {
                AILog.e(TAG, "[initData] -> tips json is Null. NullPointerException");
                return;
            }
            AILog.d(TAG, "[initData] -> parser tips json start");
            JSONObject domainJO;
            JSONArray tipsJA;
            // Expected shape: an array of objects such as {"domain":"音乐","tips":["...","..."]}.
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                domainJO = jsonArray.getJSONObject(i);
                // A missing "tips" array throws, which ends parsing; domains put into the map
                // before that point remain.
                tipsJA = domainJO.getJSONArray("tips");
                String[] tips = new String[tipsJA.length()];
                for (int j = 0; j < tipsJA.length(); j++) {
                    tips[j] = tipsJA.getString(j);
                }
                // A missing domain yields the key ""; a repeated domain replaces the earlier tips.
                tipsMap.put(domainJO.optString("domain"), tips);
            }
            AILog.d(TAG, "[initData] -> parser tips json end");
        } catch (Exception e) {
            e.printStackTrace();
            AILog.e(TAG, "[initData] -> init tips data fail. " + e.getMessage());
        }
        AILog.d(TAG, "[initData] -> end");
    }

    /**
     * Returns an empty array for an unknown domain, so the PromptItem always receives a non-null
     * list.
     */
    private String[] getTipsArrayByDomain(Domain domain) {
        String[] tips = tipsMap.get(domain.getName());
        if (tips == null) {
            tips = new String[]{};
        }
        return tips;
    }

    /**
     * Every Domain constant has a case; the music icon default is reached only by a constant with
     * no case.
     */
    private int getIconByDomain(Domain domain) {
        int icon;
        switch (domain) {
            case MUSIC:
                icon = R.drawable.lyra_ui_tips_music;
                break;
            case NETFM:
                icon = R.drawable.lyra_ui_tips_netfm;
                break;
            case NAVI:
                icon = R.drawable.lyra_ui_tips_nav;
                break;
            case SETTING:
                icon = R.drawable.lyra_ui_tips_settings;
                break;
            case CHAT:
                icon = R.drawable.lyra_ui_tips_chat;
                break;
            case CONTROL:
                icon = R.drawable.lyra_ui_tips_control;
                break;
            case PHONE:
                icon = R.drawable.lyra_ui_tips_phone;
                break;
            case WECHAT:
                icon = R.drawable.lyra_ui_tips_wechat;
                break;
            case WEATHER:
                icon = R.drawable.lyra_ui_tips_weather;
                break;
            case LIMIT:
                icon = R.drawable.lyra_ui_tips_limit;
                break;
            case TRAFFIC:
                icon = R.drawable.lyra_ui_tips_traffic_conditions;
                break;
            case STOCK:
                icon = R.drawable.lyra_ui_tips_stock;
                break;
            case FOOD:
                icon = R.drawable.lyra_ui_tips_food;
                break;
            case HOTEL:
                icon = R.drawable.lyra_ui_tips_hotel;
                break;
            case FLY:
                icon = R.drawable.lyra_ui_tips_fly;
                break;
            case TRAIN:
                icon = R.drawable.lyra_ui_tips_train;
                break;
            case SCHEDULE:
                icon = R.drawable.lyra_ui_tips_schedule;
                break;
            case FM:
                icon = R.drawable.lyra_ui_tips_fm;
                break;
            case OIL:
                icon = R.drawable.lyra_ui_tips_oil;
                break;
            default:
                icon = R.drawable.lyra_ui_tips_music;
        }
        return icon;
    }

    /**
     * 获取随机展示的length个promptItem
     *
     * @return promptList length个随机的promptItem
     */
    List<PromptItem> getRandomList(int length) {
        int size = mPromptList.size();
        // The drawn start lies in 4..size-3 when the list has at least 7 items; shorter lists
        // start anywhere, and an empty list gives an empty result.
        int x = mRandom.nextInt(Math.max(size - 2, 1));
        // Redraws until the start passes 3; the loop runs only when size is above 6, where size-2
        // is above 4, so a value above 3 can be drawn.
        while (x <= 3 && size > 6) {
            x = mRandom.nextInt(size - 2);
        }
        List<PromptItem> list = new ArrayList<>();
        for (int i = 0; i < length && size > 0; i++) {
            // The pre-increment means the first item is x+1, and the modulo wraps around. With 18
            // items, x=15 and length 3, indexes 16, 17, 0 are taken. A length larger than size
            // repeats items.
            list.add(mPromptList.get(++x % size));
        }

        return list;
    }

    /**
     * 获取更多提示页的tipList
     */
    List<PromptItem> getMoreTipsLIst() {
        // The list is new, but it holds the same PromptItem objects, so the random tips set here
        // also show on the entries of mPromptList.
        List<PromptItem> morePageList = new ArrayList<>();
        morePageList.addAll(mPromptList);
        setItemListTipsRandom(morePageList);
        return morePageList;
    }

    private void initPromptList(Context context) {
        // Items keep this fixed domain order, which the windows taken in getRandomList rotate
        // through.
        mPromptList.clear();
        if (!contains(hideItems, Domain.NAVI)) {
            mPromptList.add(getPromptItem(PromptType.NAVI, Domain.NAVI));
        }

        if (!contains(hideItems, Domain.MUSIC)) {
            mPromptList.add(getPromptItem(PromptType.MUSIC, Domain.MUSIC));
        }

        if (!contains(hideItems, Domain.NETFM)) {
            mPromptList.add(getPromptItem(PromptType.NETFM, Domain.NETFM));
        }

        if (!contains(hideItems, Domain.SETTING)) {
            mPromptList.add(getPromptItem(PromptType.SETTING, Domain.SETTING));
        }

        if (!contains(hideItems, Domain.CHAT)) {
            // Only NAVI, MUSIC, NETFM, SETTING and PHONE get their own PromptType; the other
            // domains shown use DEFAULT.
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.CHAT));
        }
        if (!contains(hideItems, Domain.CONTROL)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.CONTROL));
        }
        if (!contains(hideItems, Domain.PHONE)) {
            mPromptList.add(getPromptItem(PromptType.PHONE, Domain.PHONE));
        }
        if (!contains(hideItems, Domain.WECHAT)) {
            // WeChat tips are not added to the list
        }
        if (!contains(hideItems, Domain.WEATHER)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.WEATHER));
        }
        if (!contains(hideItems, Domain.LIMIT)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.LIMIT));
        }
        if (!contains(hideItems, Domain.TRAFFIC)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.TRAFFIC));
        }
        if (!contains(hideItems, Domain.STOCK)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.STOCK));
        }
        if (!contains(hideItems, Domain.FOOD)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.FOOD));
        }
        if (!contains(hideItems, Domain.HOTEL)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.HOTEL));
        }
        if (!contains(hideItems, Domain.FLY)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.FLY));
        }
        if (!contains(hideItems, Domain.TRAIN)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.TRAIN));
        }
        if (!contains(hideItems, Domain.SCHEDULE)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.SCHEDULE));
        }
        if (!contains(hideItems, Domain.FM)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.FM));
        }
        if (!contains(hideItems, Domain.OIL)) {
            mPromptList.add(getPromptItem(PromptType.DEFAULT, Domain.OIL));
        }
    }

    /**
     * A null hide list matches nothing. The match is exact equality on the Chinese name, after
     * spaces were stripped when parsing.
     */
    private boolean contains(String[] array, Domain domain) {
        if (domain == null || array == null) {
            return false;
        }

        for (int i = 0; i < array.length; i++) {
            if (domain.getName().equals(array[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts together the display name, icon and tip list that the JSON asset supplied for the
     * domain.
     */
    private PromptItem getPromptItem(PromptType type, Domain domain) {
        return PromptItem.Builder.build(type,
                domain.getName(),
                getIconByDomain(domain),
                Arrays.asList(getTipsArrayByDomain(domain)));
    }

    private void setItemListTipsRandom(List<PromptItem> promptList) {
        for (PromptItem item : promptList) {
            // Each item on the more-tips page shows four tips.
            setItemTipsRandom(item, 4);
        }
    }

    /**
     * Changes the item only when it has more than length tips; otherwise any random tips it
     * already holds stay. With 6 tips and length 4, x falls in 0..4, and x=4 picks indexes 5, 0,
     * 1, 2. Index 0 is reached only by wrapping.
     */
    void setItemTipsRandom(PromptItem item, int length) {
        List<PromptItem.TipsItem> allTips = item.getLstOfTips();
        if (allTips != null && allTips.size() > length) {
            int size = allTips.size();
            int x = mRandom.nextInt(size - 1);
            List<PromptItem.TipsItem> randomTips = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                randomTips.add(allTips.get(++x % size));
            }
            item.setRandomTips(randomTips);
        }
    }

    public static TipsHelper getInstance() {
        return TipsHelperHolder.instance;
    }

    /**
     * Each constant's name string is the shared key for the JSON tips, the hide setting and
     * PromptItem names.
     */
    enum Domain {
        NAVI("导航"),
        MUSIC("音乐"),
        NETFM("电台"),
        SETTING("设置"),
        CHAT("闲聊"),
        CONTROL("车身控制"),
        PHONE("电话"),
        WECHAT("微信"),
        WEATHER("天气"),
        LIMIT("限行"),
        TRAFFIC("路况"),
        STOCK("股票"),
        FOOD("美食"),
        HOTEL("酒店"),
        FLY("航班"),
        TRAIN("火车票"),
        SCHEDULE("日程提醒"),
        FM("收音机"),
        OIL("油价");

        String name;

        Domain(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
