/*
 * Shows a road-condition or target-position map inside a delayed-dismiss dialog. Construction runs
 * the base setup chain, where initMapSetting and initMapListener configure the map and install
 * gesture listeners that ask for a new 10-second delayed dismiss on most touches. Callers hand a
 * RoadCondition to setData, which waits for the map to load before drawing, or to updateDate,
 * which draws at once. Both lead to drawTraffic, which clears the previous drawing and then draws
 * either colored traffic lines framed by bounds or a single marker. The static converters turn
 * contract LatLng values into the map library's AiLatLng.
 */
package com.quavador.lyra.view.navi;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewTreeObserver;

import com.quavador.aimap.bean.AiDrawBounds;
import com.quavador.aimap.bean.AiDrawLine;
import com.quavador.aimap.bean.AiDrawMarker;
import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.map.IMapEventManager;
import com.quavador.airesource.R;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.navi.base.AbsNaviBaseMapView;
import com.quavador.lyra.view.navi.draw.DrawTraffic;
import com.quavador.lyra.view.navi.draw.NaviViewDrawManager;
import com.quavador.lyra.view.navi.utils.NaviResUtils;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.navi.bean.LatLng;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadCondition;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadConditionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * ai_交通path
 *
 */
public class AITrafficView extends AbsNaviBaseMapView {

    private String TAG = AITrafficView.class.getSimpleName();

    /**
     * Pixel padding passed with the drawing bounds in drawTraffic. Top and bottom share one
     * dimension, and left and right share another.
     */
    private final int mDrawTopMargin = NaviResUtils.getDimensPx(R.dimen.hei_p15);
    private final int mDrawBottomMargin = NaviResUtils.getDimensPx(R.dimen.hei_p15);
    private final int mDrawLeftMargin = NaviResUtils.getDimensPx(R.dimen.wid_p5);
    private final int mDrawRightMargin = NaviResUtils.getDimensPx(R.dimen.wid_p5);

    public AITrafficView(Context context) {
        super(context);

        // Defers centering until the first global layout. The listener removes itself on that
        // call, so later layouts don't center the map again. The center is half the screen size
        // read at construction, so 1920 by 720 gives (960, 360). Nothing happens when no map was
        // built.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                setMapCenter(mScreenWidth / 2, mScreenHeight / 2);
            }
        });
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG_DELAY;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Requests a 10,000 ms delayed dismiss when the view is attached. This call passes true,
        // while the gesture handlers go through delayDismiss with false.
        ViewManager.getInstance().setWindowDelayDismiss(10000L, true);
    }

    @Override
    public void onCreateView() {
    }

    /**
     * Called from the base constructor before this class's field initialisers run, so it must not
     * read TAG or the margin fields. It does nothing when the map was skipped. Otherwise it sets
     * map type 7 and turns off the traffic layer and zoom controls. The position branch of
     * drawTraffic turns the traffic layer back on.
     */
    @Override
    protected void initMapSetting() {
        if (mMapView != null) {
            int mapStyle = 7;
            mMapView.getAiMap().getIMapSettings().setMapType(mapStyle);
            mMapView.getAiMap().getIMapSettings().setTrafficEnabled(false);
            mMapView.getAiMap().getIUISettings().setZoomControlsEnabled(false);
        }
    }

    /**
     * Also runs from the base constructor, just before registerMapListener. Filling both fields
     * here makes the base class register these listeners instead of its logging defaults. Taps,
     * scrolls, flings, down, up, long presses and double taps call delayDismiss. onMapStable and
     * onTouchMoveOver only log.
     */
    @Override
    protected void initMapListener() {
        onMapLoadedListener = new IMapEventManager.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                AILog.d(TAG, "onMapLoaded");
            }
        };

        onMapEventListener = new IMapEventManager.MapEventLister() {
            @Override
            public void onClick() {
                AILog.d(TAG, "onClick");
                delayDismiss();
            }

            @Override
            public void onScroll() {
                AILog.d(TAG, "onScroll");
                delayDismiss();
            }

            @Override
            public void onFling() {
                AILog.d(TAG, "onFling");
                delayDismiss();
            }

            @Override
            public void onMapStable() {
                AILog.d(TAG, "onMapStable");
            }

            @Override
            public void onDown(float v, float v1) {
                AILog.d(TAG, "onDown");
                delayDismiss();
            }

            @Override
            public void onUp(float v, float v1) {
                AILog.d(TAG, "onUp");
                delayDismiss();
            }

            @Override
            public void onLongPress(float v, float v1) {
                AILog.d(TAG, "onLongPress");
                delayDismiss();
            }

            @Override
            public void onTouchMoveOver() {
                AILog.d(TAG, "onTouchMoveOver");
            }

            @Override
            public void onDoubleTap(float v, float v1) {
                AILog.d(TAG, "onDoubleTap");
                delayDismiss();
            }
        };
    }

    /**
     * Registers an extra loaded listener that draws the bean once the map reports it has loaded. A
     * null bean, or a view without a map, draws nothing.
     */
    void setData(final RoadCondition bean) {
        if (bean != null) {
            if (mMapView != null) {
                mMapView.getAiMap().getMapEventManager().registerOnMapLoadedListener(new IMapEventManager.OnMapLoadedListener() {
                    @Override
                    public void onMapLoaded() {
                        AILog.d(TAG, "onMapLoaded");
                        drawTraffic(bean);
                    }
                });
            }
        }
    }

    /**
     * Draws at once without waiting for the map to load. The bean must be non-null whenever a map
     * exists, because drawTraffic reads its type.
     */
    void updateDate(final RoadCondition bean) {
        drawTraffic(bean);
    }

    private void drawTraffic(RoadCondition bean) {
        if (mMapView != null) {
            // Clearing first makes each call replace the previous drawing. A type other than road
            // or position leaves the map empty.
            NaviViewDrawManager.getInstance().clear(mMapView);

            if ("road".equals(bean.getType())) {
                DrawTraffic traffic = new DrawTraffic();
                List<AiDrawLine> lstOfTrafficLine = new ArrayList<>();

                // Must be non-null for the road type, because the loop reads its size. Null
                // entries are skipped and produce no line.
                List<RoadConditionInfo> rcInfoList = bean.getLstOfRcInfos();

                for (int i = 0; i < rcInfoList.size(); i++) {
                    AiDrawLine trafficLine = new AiDrawLine();
                    RoadConditionInfo tmp = rcInfoList.get(i);

                    if (tmp != null) {
                        trafficLine.lstOfLatLng = convertLatLngList(tmp.getLstOfLatLng());
                        trafficLine.lineWidth = NaviResUtils.getDimensPx(com.quavador.lyra.view.alarm.R.dimen.constant_12px);
                        // Blue is the fallback. Status 1, 2 and 3 pick green, yellow and red. Any
                        // other status, such as 0 or 4, stays blue.
                        int lineColor = mContext.getResources().getColor(com.quavador.lyra.view.alarm.R.color.navi_traffic_line_color_blue);

                        // status: 1 = smooth, 2 = slow, 3 = congested
                        if (tmp.getStatus() == 1) {
                            lineColor = mContext.getResources().getColor(com.quavador.lyra.view.alarm.R.color.navi_traffic_line_color_green);
                        } else if (tmp.getStatus() == 2) {
                            lineColor = mContext.getResources().getColor(com.quavador.lyra.view.alarm.R.color.navi_traffic_line_color_yellow);
                        } else if (tmp.getStatus() == 3) {
                            lineColor = mContext.getResources().getColor(com.quavador.lyra.view.alarm.R.color.navi_traffic_line_color_red);
                        }
                        trafficLine.lineColor = lineColor;

                        lstOfTrafficLine.add(trafficLine);
                    }
                }

                traffic.lstOfTrafficLine = lstOfTrafficLine;

                // Flattens every line's points into one list so the bounds cover all segments. For
                // example, lines of 3 and 4 points give 7 points. Lines whose point list is null
                // are still passed for drawing but add nothing here.
                List<AiLatLng> lstOfLatLng = new ArrayList<>();
                if (lstOfTrafficLine != null) {
                    for (AiDrawLine tmp : lstOfTrafficLine) {
                        if (tmp != null && tmp.lstOfLatLng != null) {
                            for (AiLatLng tmpLatLng : tmp.lstOfLatLng) {
                                lstOfLatLng.add(tmpLatLng);
                            }
                        }
                    }
                }
                // The drawing manager receives both the points to frame and the four edge paddings
                // together with the lines.
                AiDrawBounds drawBounds = new AiDrawBounds(lstOfLatLng, mDrawLeftMargin, mDrawRightMargin, mDrawTopMargin, mDrawBottomMargin);
                NaviViewDrawManager.getInstance().drawRcList(mMapView, traffic, drawBounds);

            } else if ("position".equals(bean.getType())) {
                // Enables the traffic layer that initMapSetting turned off, then draws only a
                // marker. The marker's position is null if the bean has no position, since
                // convertLatLng maps null to null.
                mMapView.getAiMap().getIMapSettings().setTrafficEnabled(true);
                AiDrawMarker drawMarker = new AiDrawMarker();
                drawMarker.setIcon(BitmapFactory.decodeResource(mContext.getResources(), com.quavador.lyra.view.alarm.R.drawable.navi_search_result_poi));
                drawMarker.setPosition(convertLatLng(bean.getPosition()));

                NaviViewDrawManager.getInstance().drawTargetPosition(mMapView, drawMarker);
            }
        }
    }

    /**
     * Returns null for a null list rather than an empty one. Null elements are dropped, so [A,
     * null, B] yields two points.
     */
    public static List<AiLatLng> convertLatLngList(List<LatLng> lstOfLatLng) {
        List<AiLatLng> lstOfRes;

        if (lstOfLatLng == null) {
            lstOfRes = null;
        } else {
            lstOfRes = new ArrayList<>();
            for (LatLng tmp : lstOfLatLng) {
                AiLatLng latLng = convertLatLng(tmp);
                if (latLng != null) {
                    lstOfRes.add(latLng);
                }
            }
        }
        return lstOfRes;
    }

    /**
     * Copies latitude and longitude into a new AiLatLng. Null maps to null, which
     * convertLatLngList relies on to drop entries.
     */
    public static AiLatLng convertLatLng(LatLng latLng) {
        AiLatLng res;

        if (latLng == null) {
            res = null;
        } else {
            res = new AiLatLng();
            res.setLatitude(latLng.getLatitude());
            res.setLongitude(latLng.getLongitude());
        }

        return res;
    }

    /**
     * Nothing extra to release here. The base onDestroyView calls this after unregistering
     * listeners and before pausing and destroying the map.
     */
    @Override
    protected void recycleMapView() {
    }

    /**
     * Used by the gesture handlers to request a delayed dismiss of 10 * 1000 = 10,000 ms. It
     * passes false, unlike the true used on attach.
     */
    private void delayDismiss() {
        final long showTime = 10 * 1000;
        ViewManager.getInstance().setWindowDelayDismiss(showTime, false);
    }
}
