/*
 * Draws point markers and polylines on an AMap map from the AiDrawMarker, AiDrawLine and
 * AiDrawBounds beans, and reports marker taps back to listeners in the same bean form.
 * drawMarkerLst replaces the whole marker set and keeps two parallel lists: a copy of the caller's
 * beans, and the Marker objects the map returned. A drawn marker's position in the Marker list is
 * its identity. A tap writes that index into the bean's tag, and modifMarker reads the tag back to
 * find which drawn Marker to update. So a tag only stays meaningful until the next drawMarkerLst
 * or removeMarkers.
 */
package com.quavador.aimapgaode.map;

import android.content.Context;
import android.text.TextUtils;

import com.quavador.aimap.bean.AiDrawBounds;
import com.quavador.aimap.bean.AiDrawLine;
import com.quavador.aimap.bean.AiDrawMarker;
import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.map.IMapDrawManager;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class MapDrawManager implements IMapDrawManager {

    public static final String TAG = MapDrawManager.class.getSimpleName();

    private Context mContext;

    private AMap aMap;

    /**
     * Tap listeners are called in registration order, and duplicates are kept, so a listener added
     * twice is called twice per tap.
     */
    private List<OnMarkClickListener> mOnMarkerClickListeners = new ArrayList<OnMarkClickListener>();

    //完整的地点标注列表
    List<AiDrawMarker> lstOfPoiMarkers = new ArrayList<AiDrawMarker>();
    //完整的地点绘制列表
    List<Marker> lstOfDrawMarks = new ArrayList<Marker>();

    public MapDrawManager(Context context, AMap aMap) {
        mContext = context;
        this.aMap = aMap;
        this.aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // A fresh bean is built for each tap. It carries only the position and, when the
                // Marker belongs to the current set, its index as tag; icon, anchor and z-index
                // are not copied back.
                AiDrawMarker drawMarker = new AiDrawMarker();
                drawMarker.setPosition(new AiLatLng(marker.getPosition().latitude, marker.getPosition().longitude));
                fixMarkTag(drawMarker, marker);
                for (OnMarkClickListener listener : mOnMarkerClickListeners) {
                    listener.onMarkClick(drawMarker);
                }
                // Returning false leaves the tap unconsumed, so the map's own default marker-click
                // handling still runs after the listeners.
                return false;
            }
        });
    }

    @Override
    public void setCurrentLocation(AiLatLng currentLocation) {

    }

    @Override
    public void initLocationMarker() {

    }

    @Override
    public void setAnchorLineVisible(boolean anchorLineVisible) {
    }

    @Override
    public void updateAnchorLine() {
    }

    @Override
    public void hideAnchorLine() {
    }

    @Override
    public void onMarkerLocation(boolean isLatlon) {
    }

    @Override
    public void drawMapPath(Object path, int maxColor) {
    }

    @Override
    public void clearMapPath() {
    }

    @Override
    public void previewMapPath() {
    }


    @Override
    public void drawMarkerLst(List<AiDrawMarker> lstOfMarkers, boolean moveCenter) {
        //每次绘制,需要先清除所有地点标签
        lstOfPoiMarkers.clear();
        // Old Marker objects are taken off the map before the list is emptied; clearing the list
        // alone would leave them drawn.
        for (Marker drawn : lstOfDrawMarks) {
            drawn.remove();
        }
        lstOfDrawMarks.clear();
        //创建地图MarkerOptions
        ArrayList<MarkerOptions> lstOfDrawMarksOptions = new ArrayList<MarkerOptions>();

        // Logs 0 for a null list. A null or empty input still ends with the old markers removed
        // and both lists empty.
        AILog.d(TAG, "drawMarkerLst=" + (lstOfMarkers == null ? 0 : lstOfMarkers.size()));
        //开始进行地点定位绘制
        if (lstOfMarkers != null && lstOfMarkers.size() > 0) {
            for (int i = 0; i < lstOfMarkers.size(); i++) {
                AiDrawMarker tmp = lstOfMarkers.get(i);
                // Null entries are skipped, so the drawn Markers match the non-null beans in
                // order. For example, beans [A, null, B] give Markers [A, B], and a tap on B
                // yields tag "1".
                if (tmp != null) {
                    lstOfDrawMarksOptions.add(new MarkerOptions()
                            .position(new LatLng(tmp.getPosition().getLatitude(), tmp.getPosition().getLongitude()))
                            .icon(BitmapDescriptorFactory.fromBitmap(tmp.getIcon()))
                            .anchor(tmp.getAnchorX(), tmp.getAnchorY())
                            .zIndex(tmp.getZIndex()));
                }
            }
            // The list returned by addMarkers replaces the field, so the indices later written
            // into tags refer to it. moveCenter is handed to the map to choose whether the camera
            // moves to the new markers.
            lstOfDrawMarks = aMap.addMarkers(lstOfDrawMarksOptions, moveCenter);
            // This keeps a copy of the caller's list, so clearing it leaves the caller's list
            // untouched.
            lstOfPoiMarkers = new ArrayList<AiDrawMarker>(lstOfMarkers);
        }
    }

    @Override
    public void drawMarkerLst(List<AiDrawMarker> lstOfMarkers, boolean moveToCenter, AiDrawBounds aiDrawBounds) {
        // The bounds animation is requested after the markers are added, so it is the last camera
        // request here; a null bounds object leaves the camera as addMarkers set it.
        drawMarkerLst(lstOfMarkers, moveToCenter);
        limitDrawBounds(aiDrawBounds);
    }

    @Override
    public void modifMarker(List<AiDrawMarker> lstOfMarkers) {
        if (lstOfMarkers != null && lstOfMarkers.size() > 0) {
            for (int i = 0; i < lstOfMarkers.size(); i++) {
                AiDrawMarker marker = lstOfMarkers.get(i);
                // Only beans whose tag parses to an index inside the drawn list are applied. An
                // empty tag or an out-of-range index is skipped, and a non-numeric tag is printed
                // and skipped; the loop then goes on to the next bean. For example, tag "2" with
                // three drawn Markers updates the third one in place.
                if (marker != null && !TextUtils.isEmpty(marker.getTag())) {
                    try {
                        int index = Integer.parseInt(marker.getTag());
                        if (index >= 0 && index < lstOfDrawMarks.size()) {
                            // Position, icon, anchor and z-index are rewritten on the existing
                            // Marker without removing or re-adding it; lstOfPoiMarkers is left as
                            // it was.
                            lstOfDrawMarks.get(index).setPosition(new LatLng(marker.getPosition().getLatitude(), marker.getPosition().getLongitude()));
                            lstOfDrawMarks.get(index).setIcon(BitmapDescriptorFactory.fromBitmap(marker.getIcon()));
                            lstOfDrawMarks.get(index).setAnchor(marker.getAnchorX(), marker.getAnchorY());
                            lstOfDrawMarks.get(index).setZIndex(marker.getZIndex());
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void removeMarkers() {
        // Both lists are emptied and the map itself is cleared rather than each Marker removed, so
        // polylines added by drawLine are cleared along with the markers.
        lstOfPoiMarkers.clear();
        lstOfDrawMarks.clear();
        aMap.clear(true);
    }

    @Override
    public boolean registerOnMarkClickListener(OnMarkClickListener onMarkClickListener) {
        // ArrayList.add always returns true, so this reports success even for a listener that is
        // already in the list.
        return mOnMarkerClickListeners.add(onMarkClickListener);
    }

    @Override
    public boolean unregisterOnMarkClickListener(OnMarkClickListener onMarkClickListener) {
        // Removes only the first occurrence of the listener, and returns false when it was never
        // registered.
        return mOnMarkerClickListeners.contains(onMarkClickListener) ? mOnMarkerClickListeners.remove(onMarkClickListener) : false;
    }

    private void fixMarkTag(AiDrawMarker drawMarker, Marker marker) {
        // A Marker that is not in the current drawn list leaves the tag unset. Examples are a
        // Marker from before the last redraw, or one added to the map by other code.
        if (drawMarker != null && marker != null && lstOfDrawMarks != null && lstOfDrawMarks.size() > 0 && lstOfDrawMarks.contains(marker)) { //防止Marks集合错误
            int index = lstOfDrawMarks.indexOf(marker);
            drawMarker.setTag("" + index);
        }
    }

    @Override
    public void drawLine(List<AiDrawLine> lstOfLines) {
        // Each non-null AiDrawLine becomes its own polyline, with its width, colour and points in
        // list order. The returned polylines are not kept, so lines build up across calls until
        // the map is cleared.
        if (lstOfLines != null && lstOfLines.size() > 0) {
            for (int i = 0; i < lstOfLines.size(); i++) {
                AiDrawLine tmp = lstOfLines.get(i);
                if (tmp != null) {
                    PolylineOptions polylineOptions = new PolylineOptions();
                    polylineOptions.width(tmp.lineWidth);
                    polylineOptions.color(tmp.lineColor);
                    for (int j = 0; j < tmp.lstOfLatLng.size(); j++) {
                        AiLatLng tmpPoint = tmp.lstOfLatLng.get(j);
                        polylineOptions.add(new LatLng(tmpPoint.latitude, tmpPoint.longitude));
                    }
                    aMap.addPolyline(polylineOptions);
                }
            }
        }
    }

    @Override
    public void drawLine(List<AiDrawLine> lstOfLines, AiDrawBounds aiDrawBounds) {
        // Lines are added before the camera is animated to the bounds.
        drawLine(lstOfLines);
        limitDrawBounds(aiDrawBounds);
    }

    private void limitDrawBounds(AiDrawBounds aiDrawBounds) {
        // A null bounds object or a null point list does nothing. Otherwise the smallest bounds
        // enclosing every non-null point is built, and the camera is animated to it. The four
        // margins are passed as padding in the order left, right, top, bottom.
        if (aiDrawBounds == null || aiDrawBounds.getLstOfBounds() == null) {
            return;
        }
        LatLngBounds.Builder latLngBounds = new LatLngBounds.Builder();
        for (int i = 0; i < aiDrawBounds.getLstOfBounds().size(); i++) {
            if (aiDrawBounds.getLstOfBounds().get(i) != null) {
                latLngBounds.include(new LatLng(aiDrawBounds.getLstOfBounds().get(i).getLatitude(), aiDrawBounds.getLstOfBounds().get(i).getLongitude()));
            }
        }
        aMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(
                latLngBounds.build(), aiDrawBounds.getLeftMargin(), aiDrawBounds.getRightMargin(),
                aiDrawBounds.getTopMargin(), aiDrawBounds.getBottomMargin()));
    }
}
