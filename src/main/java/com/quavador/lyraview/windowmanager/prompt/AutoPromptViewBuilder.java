/*
 * Chooses and holds the prompt panel shown in one RelativeLayout. It shows the scene panel when
 * the window manager's current scene node has items, the default four-tip panel otherwise, and the
 * full tips list when either panel's "more" is tapped. Each panel is created on first use and then
 * reused, and every switch clears the layout first so only one panel is shown. onPromptChanged
 * rebuilds from the current scene node, which also replaces the more-tips list if it was showing.
 */
package com.quavador.lyraview.windowmanager.prompt;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.windowmanager.AIWindowManagerImpl;
import com.quavador.ui.control.viewmanager.prompt.IPromptChangeListener;

public class AutoPromptViewBuilder implements IPromptChangeListener {
    private static final String TAG = "AutoPromptViewBuilder";
    private Context mContext;

    private RelativeLayout mLayout;
    private AutoMoreTipsView mMoreView;
    private AutoMajorTipsView mMajorView;
    private AutoDomainTipsView mDomainView;

    /**
     * Both panels' "more" clicks lead to the same switch into the more-tips list.
     */
    private AutoMajorTipsView.OnMajorViewListener mMajorViewListener = new AutoMajorTipsView.OnMajorViewListener() {
        @Override
        public void onClickMore() {
            showMoreTipsView();
        }
    };

    private AutoDomainTipsView.OnDomainViewListener mDomainViewListener = new AutoDomainTipsView.OnDomainViewListener() {
        @Override
        public void onClickMore() {
            showMoreTipsView();
        }
    };

    public AutoPromptViewBuilder(Context context) {
        mContext = context;
        mLayout = new RelativeLayout(mContext);
        mLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        build(AIWindowManagerImpl.getInstance().getScenePromptNode());
    }

    private View build(PromptItemNode node) {
        mLayout.removeAllViews();
        if (node == null || node.size() <= 0) {
            //未展示场景提示
            AILog.i(TAG, "build major");
            if (mMajorView == null) {
                mMajorView = new AutoMajorTipsView(mContext);
                mMajorView.setListener(mMajorViewListener);
            }
            mLayout.addView(mMajorView);
        } else {
            //展示场景提示
            AILog.i(TAG, "build domain");
            if (mDomainView == null) {
                mDomainView = new AutoDomainTipsView(mContext);
                mDomainView.setListener(mDomainViewListener);
            }
            mDomainView.updatePromptItem(node);
            mLayout.addView(mDomainView);
        }
        // The constructor and onPromptChanged ignore this return value; getPromptView hands out
        // this same container.
        return mLayout;
    }

    public View getPromptView() {
        return mLayout;
    }

    //更多view 展示
    public void showMoreTipsView() {
        mLayout.removeAllViews();
        // The more-tips view is created once and kept, but its data is reloaded on every switch
        // into it.
        if (null == mMoreView) {
            mMoreView = new AutoMoreTipsView(mContext);
        }
        //更新数据
        mMoreView.updateData();
        mLayout.addView(mMoreView);
    }


    @Override
    public void onPromptChanged() {
        AILog.d(TAG, "onPromptChanged");
        build(AIWindowManagerImpl.getInstance().getScenePromptNode());
    }
}
