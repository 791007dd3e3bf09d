/*
 * Builds a full-screen help list about the voice assistant from two JSON assets and hands it to an
 * ExpandableListAdapter inside an AnimatedExpandableListView. The constructor creates the list and
 * adapter first. initData then fills explainList with a wording-tips section from
 * domain-tips.json, followed by four wake-word sections read from wake-words.json, each separated
 * by a LineInfo divider entry. Parse helpers log and swallow errors, and initData always passes
 * whatever it managed to build to the adapter.
 */
package com.quavador.lyraview.setting.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.setting.explain.ExpandableListAdapter;
import com.quavador.lyraview.setting.explain.info.DomainWakeupWordsInfo;
import com.quavador.lyraview.setting.explain.info.DomainWordingInfo;
import com.quavador.lyraview.setting.explain.info.LineInfo;
import com.quavador.lyraview.setting.explain.info.SysWakeupWordsInfo;
import com.quavador.lyraview.setting.explain.info.WordingInfo;
import com.quavador.lyraview.setting.util.SpeechUtil;
import com.quavador.lyraview.windowmanager.prompt.AnimatedExpandableListView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AssistantExplainView extends BaseDialogView {
    private static final String TAG = "AssistantExplainView";

    /**
     * Ordered section entries (WordingInfo, SysWakeupWordsInfo, DomainWakeupWordsInfo and LineInfo
     * separators), given to the adapter in that order.
     */
    List<Object> explainList = new ArrayList<Object>();
    private ExpandableListAdapter adapter;

    public AssistantExplainView(Context context) {
        super(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // Must run before initData, which uses the adapter created here.
        addView(createExpandableListView(context), layoutParams);

        initData();
    }

    private View createExpandableListView(Context context) {
        AnimatedExpandableListView listView = new AnimatedExpandableListView(context);
        // Dividers, group indicator and press highlight are removed, so only the adapter's own
        // item views are drawn.
        listView.setChildDivider(null);
        listView.setDivider(null);
        listView.setGroupIndicator(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        adapter = new com.quavador.lyraview.setting.explain.ExpandableListAdapter(getContext());
        listView.setAdapter(adapter);
        return listView;
    }

    private void initData() {
        // One try covers every section: the first exception skips all sections after it, while
        // those already added stay and are still shown. For example, if wake-words.json can't be
        // read, getAssetsJson returns an empty string and new JSONObject throws, so only the
        // wording section (titled with the current wake-up word) and one separator reach the
        // adapter.
        try {
            // 唤醒词提示，使用本地Json数据
            explainList.add(new WordingInfo(
                    mContext.getResources().getString(R.string.lyra_ui_setting_assistant_explain_wording_title, SpeechUtil.getMajorWord()),
                    parserWordingListJson(getAssetsJson("domain-tips.json"))
            ));

            // A LineInfo entry separates each pair of sections in the list.
            explainList.add(new LineInfo());

            // 唤醒词自述
            JSONObject wrapperJo = new JSONObject(getAssetsJson("wake-words.json"));
            // The same parsed wake-words object supplies every remaining section, each reading the
            // words array under its own key (sysWords, map, mapNavi, media). A missing key throws
            // and ends the additions.
            explainList.add(new SysWakeupWordsInfo(
                    mContext.getResources().getString(R.string.lyra_ui_setting_assistant_explain_sys_wakeup_title),
                    parserJsonWords(wrapperJo.getJSONObject("sysWords").getJSONArray("words"))
            ));

            explainList.add(new LineInfo());

            explainList.add(new DomainWakeupWordsInfo(
                    mContext.getResources().getString(R.string.lyra_ui_setting_assistant_explain_map_title),
                    parserJsonWords(wrapperJo.getJSONObject("map").getJSONArray("words"))
            ));

            explainList.add(new LineInfo());
            explainList.add(new DomainWakeupWordsInfo(
                    mContext.getResources().getString(R.string.lyra_ui_setting_assistant_explain_map_navi_title),
                    parserJsonWords(wrapperJo.getJSONObject("mapNavi").getJSONArray("words"))
            ));

            explainList.add(new LineInfo());
            explainList.add(new DomainWakeupWordsInfo(
                    mContext.getResources().getString(R.string.lyra_ui_setting_assistant_explain_media_title),
                    parserJsonWords(wrapperJo.getJSONObject("media").getJSONArray("words"))
            ));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even after a failure, so the adapter gets the partial list; with nothing added it
        // gets an empty list.
        adapter.updateData(explainList);
    }

    /**
     * 解析 唤醒词的自述 json数据
     */
    private List<String> parserJsonWords(JSONArray jsonArray) {
        // Copies each array element as a string; on failure it returns the words gathered so far
        // rather than throwing.
        List<String> words = new ArrayList<String>();
        try {
            AILog.d(TAG, "[parserJsonWords] -> jsonArray=" + jsonArray.toString());
            for (int i = 0; i < jsonArray.length(); i++) {
                words.add(jsonArray.getString(i));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            AILog.e(TAG, "[parserJsonWords] -> parser words fail. JSONException");
        }

        return words;
    }

    /**
     * 解析 行业唤醒词提示的Json
     */
    private List<DomainWordingInfo> parserWordingListJson(String wordingJson) {
        // Returns null for an empty input or any parse failure. Otherwise it returns one
        // DomainWordingInfo per array object, holding its domain (empty string when absent) and
        // its tips strings. A missing tips array fails the whole parse, dropping entries built
        // earlier.
        List<DomainWordingInfo> infos = null;
        if (TextUtils.isEmpty(wordingJson)) {
            AILog.e(TAG, "[parserWordingJson] -> wording json is Null. NullPointerException");
        } else {
            try {
                AILog.d(TAG, "[parserWordingJson] -> start");
                JSONArray jsonArray = new JSONArray(wordingJson);
                infos = new ArrayList<DomainWordingInfo>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    List<String> words = new ArrayList<String>();
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    JSONArray wordArray = jsonObject.getJSONArray("tips");
                    for (int j = 0; j < wordArray.length(); j++) {
                        words.add(wordArray.getString(j));
                    }
                    DomainWordingInfo info = new DomainWordingInfo(jsonObject.optString("domain"), words);
                    infos.add(info);
                }
                AILog.d(TAG, "[parserWordingJson] -> end");
            } catch (Exception e) {
                e.printStackTrace();
                AILog.e(TAG, "[parserWordingJson] -> parser wording json fail. JsonException");
                infos = null;
            }
        }
        return infos;
    }

    /**
     * 获取 assets目录下json文件数据
     */
    private String getAssetsJson(String fileName) {
        AILog.d(TAG, "[getAssetsJson] -> fileName=" + fileName);
        // An empty string is the failure result, which parserWordingListJson treats as no data.
        String json = "";
        try {
            InputStream is = getContext().getAssets().open(fileName);
            // The buffer is sized from available() and filled by one read; new String decodes it
            // with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer);
        } catch (Exception e) {
            e.printStackTrace();
            AILog.e(TAG, "[getAssetsJson] -> get assets json fail.");
        }
        return json;
    }

    @Override
    public DialogType getType() {
        return DialogType.UNKNOWN;
    }

    @Override
    public String getEventTag() {
        return null;
    }
}
