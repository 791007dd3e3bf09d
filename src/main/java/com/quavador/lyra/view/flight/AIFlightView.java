/*
 * Bridges flight-search callbacks from the AiFlight singleton to on-screen views: the constructor
 * registers an inner remote-view implementation, and each callback posts its work to the main
 * looper so the views are only touched on the UI thread. A non-null Flight fills and shows a
 * lazily built result view, a null Flight shows a lazily built empty view, and voice page turns go
 * to the result view if one exists. Each cached view clears its own field when it detaches from
 * its window, so the next callback builds a fresh one.
 */
package com.quavador.lyra.view.flight;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.uiintegrate.uicontract.flight.bean.Flight;
import com.quavador.uisdk.flight.AiFlight;
import com.quavador.uisdk.flight.view.AbsFlightRemoteView;

public class AIFlightView extends BaseUnit {
    private static final String TAG = AIFlightView.class.getSimpleName();
    private AIFlightResultView flightResultView;
    private AIFlightEmptyView flightEmptyView;
    /**
     * Kept so the lazy getters can build views from its getContext() Android context.
     */
    private LyraContext context;

    public AIFlightView(LyraContext context) {
        super(context);
        this.context = context;
        FlightRemoteView remoteView = new FlightRemoteView();
        // Registers the callbacks below with the AiFlight singleton; one inner instance is created
        // per AIFlightView.
        AiFlight.getInstance().setFlightRemoteViewImpl(remoteView);
    }

    private class FlightRemoteView extends AbsFlightRemoteView {

        @Override
        public void showFlightList(final Flight bean) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A null bean means there are no flights, so the empty view is shown instead
                    // of the list.
                    if (null != bean) {
                        getFlightResultView().updateBeans(bean);
                        // The field is non-null here because getFlightResultView() on the previous
                        // line creates it if needed, and both lines run in the same main-thread
                        // runnable.
                        flightResultView.show();
                    } else {
                        getFlightEmptyView().show();
                    }
                }
            });
        }

        @Override
        public void voicePageTurn(final int num) {
            AILog.d(TAG, "page turn to " + num);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A page turn that arrives before any result view exists, or after it detached
                    // and was cleared, is dropped.
                    if (flightResultView != null)
                        flightResultView.pageTurn(num);
                }
            });
        }
    }

    /**
     * Lazily creates the result view and caches it only until it detaches from its window.
     */
    private AIFlightResultView getFlightResultView() {
        if (flightResultView == null) {
            AILog.d(TAG, "getFlightResultView new");
            flightResultView = new AIFlightResultView(context.getContext());
            flightResultView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    // Removing the listener and nulling the field makes the next showFlightList
                    // build a new view instead of reusing a detached one.
                    flightResultView.removeOnAttachStateChangeListener(this);
                    flightResultView = null;
                }
            });
        }
        return flightResultView;
    }

    /**
     * Same lazy-create and clear-on-detach pattern as getFlightResultView, for the empty-result
     * view.
     */
    private AIFlightEmptyView getFlightEmptyView() {
        if (flightEmptyView == null) {
            AILog.d(TAG, "getFlightEmptyView new");
            flightEmptyView = new AIFlightEmptyView(context.getContext());
            flightEmptyView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    flightEmptyView.removeOnAttachStateChangeListener(this);
                    flightEmptyView = null;
                }
            });
        }
        return flightEmptyView;
    }
}
