/*
 * Dialog wrapper that hosts an AITrainCustomView and shows a Train result in it through the shared
 * ViewManager. The bean is rendered only in onResume, which builds and adds the custom view on
 * first use and refreshes it after that. show() either asks ViewManager to display and expand the
 * dialog or, when it is already showing, calls onResume directly so the new data appears.
 */
package com.quavador.lyra.view.train;

import android.content.Context;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.train.bean.Train;

public class AITrainResultView extends BaseDialogView {
    private static final String TAG = AITrainResultView.class.getSimpleName();

    private Context context;
    private AITrainCustomView trainCustomView;
    private Train resultBean;

    public AITrainResultView(Context context) {
        super(context);
        this.context = context;
    }

    public AITrainResultView(Context context, Train resultBean) {
        super(context);
        this.context = context;

        this.resultBean = resultBean;
    }


    @Override
    public DialogType getType() {
        return DialogType.DIALOG;
    }

    @Override
    public String getEventTag() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The custom view is created once per dialog instance and reused for later results.
        if (null == trainCustomView) {
            trainCustomView = new AITrainCustomView(context);
            trainCustomView.show(resultBean);
            addView(trainCustomView);
        } else {
            trainCustomView.show(resultBean);
        }
    }

    public void show() {
        if (!isShowing()) {
            ViewManager.getInstance().showView(this);
            ViewManager.getInstance().getWindowAppearanceManager().expandDialogView();
        } else {
            onResume();
        }
    }

    /**
     * Ignored until onResume has built the custom view.
     */
    public void pageTurn(int num) {
        if (trainCustomView != null) {
            trainCustomView.pageTurn(num);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AILog.d(TAG, "onAttachedToWindow");
        setIsShowing(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
        setIsShowing(false);
    }

    /**
     * Only stores the bean; it is displayed on the next onResume, for example through show().
     */
    public void updateBeans(Train resultBean) {
        this.resultBean = resultBean;
    }
}
