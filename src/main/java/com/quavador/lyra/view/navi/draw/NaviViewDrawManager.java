/*
 * A single shared instance draws numbered POI markers on an AiMapView and swaps their icons when
 * one gains focus. drawPoiList builds one marker per DrawPoi, tags it with its list position,
 * composes its icon through drawPoiBitmap and fits the map to all points using margins computed in
 * init. onMarkClick matches a marker by tag against mLstOfPoiMarker, rebuilds every icon as
 * selected or unselected and pushes the change with modifMarker. onSelectPoi routes through
 * onMarkClick, so both need a prior drawPoiList; clear removes the map's markers and empties the
 * list. Route lines and a single target marker are drawn separately.
 */
package com.quavador.lyra.view.navi.draw;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.quavador.aimap.AiMapView;
import com.quavador.aimap.bean.AiDrawBounds;
import com.quavador.aimap.bean.AiDrawLine;
import com.quavador.aimap.bean.AiDrawMarker;
import com.quavador.aimap.bean.AiLatLng;
import com.quavador.airesource.R;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.navi.utils.NaviResUtils;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;

import java.util.ArrayList;
import java.util.List;

public class NaviViewDrawManager {
    private final String TAG = NaviViewDrawManager.class.getSimpleName();

    /**
     * Markers from the last drawPoiList call; onMarkClick searches and restyles only these.
     */
    private List<AiDrawMarker> mLstOfPoiMarker = new ArrayList<>();



    /**
     * poi绘制 索引字体
     */
    private Typeface typeface;

    ///////////////////地图显示范围边距start///////////////////////

    /**
     * 顶部边距
     */
    private int mDrawTopMargin = NaviResUtils.getDimensPx(R.dimen.hei_p15);
    /**
     * 底部边距
     */
    private int mDrawBottomMargin = NaviResUtils.getDimensPx(R.dimen.hei_p15);
    /**
     * 左边距
     */
    private int mDrawLeftMargin = NaviResUtils.getDimensPx(R.dimen.hei_p15);
    /**
     * 右边距
     */
    private int mDrawRightMargin = NaviResUtils.getDimensPx(R.dimen.hei_p15) + NaviResUtils.getDimensPx(R.dimen.wid_p35);

    ///////////////////地图显示范围边距end///////////////////////

    private NaviViewDrawManager() {
        // Runs after the field initializers, so the margins set in init replace those initial
        // values.
        init();
    }

    /**
     * Derives the map-fit margins from dimension resources and from the pixel height of the
     * selected POI icon.
     */
    private void init() {
        // 只解码尺寸,获取选中poi图标的高度
        int height = 0;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With only bounds decoded, no pixels are allocated and just outHeight/outWidth are filled
        // in.
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactory.decodeResource(NaviResUtils.getContext().getResources(), com.quavador.lyra.view.alarm.R.drawable.navi_search_result_poi_select, options);
        height = options.outHeight;
        AILog.d(TAG, "height=" + height);

        // The top margin adds the selected icon's height because the icon rises above its point;
        // e.g. a 15px margin and a 60px icon would give 75px at the top.
        int defaultMargin = NaviResUtils.getDimensPx(R.dimen.hei_p15); //自定义边距
        // 顶部边距加上poi图标的高度
        mDrawTopMargin = defaultMargin + height;
        mDrawBottomMargin = defaultMargin;
        mDrawLeftMargin = NaviResUtils.getDimensPx(R.dimen.wid_p5);
        mDrawRightMargin = NaviResUtils.getDimensPx(R.dimen.wid_p40);
    }

    /**
     * 显示poi
     *
     * @param lstOfPoi
     * @param defaultSelectIndex 默认显示的poi
     * @param moveToCenter       是否需要移动到中心点
     */
    public void drawPoiList(AiMapView aiMapView, List<DrawPoi> lstOfPoi, int defaultSelectIndex, boolean moveToCenter) {
        // With a null view or list, the method returns at once and leaves the existing markers and
        // mLstOfPoiMarker untouched.
        if (aiMapView == null || lstOfPoi == null) {
            return;
        }
        //清除之前的marker
        clear(aiMapView);
        // A fresh list object is used, so the list handed to an earlier drawMarkerLst call is not
        // the one being refilled.
        mLstOfPoiMarker = new ArrayList<>();

        //region step1: 将poi绘制为marker
        List<AiLatLng> lstOfBounds = new ArrayList<>();
        for (int i = 0; i < lstOfPoi.size(); i++) {
            DrawPoi tmp = lstOfPoi.get(i);
            AiDrawMarker marker = new AiDrawMarker();
            // The tag is the list position ("0", "1", ...), not DrawPoi.index; onMarkClick matches
            // markers by this string.
            marker.setTag(i + "");
            marker.setSourceObj(tmp);
            PoiDrawInOptions drawInOptions = new PoiDrawInOptions();
            // drawPoiBitmap prints index + 1, so an index of 0 shows "1" on the icon.
            drawInOptions.poiIndex = tmp.index;
            // A defaultSelectIndex that matches no position, such as -1, leaves every marker
            // unselected.
            if (defaultSelectIndex == i) {
                drawInOptions.poiBitmapId = com.quavador.lyra.view.alarm.R.drawable.navi_search_result_poi_select;
                //默认选中要在最上层
                marker.setZIndex(2);
            } else {
                drawInOptions.poiBitmapId = com.quavador.lyra.view.alarm.R.drawable.navi_search_result_poi;
            }

            PoiDrawOutOptions drawOutOptions = drawPoiBitmap(drawInOptions);
            // A marker whose icon can't be built is skipped, so it is left out of both the marker
            // list and the bounds, but later tags keep their original positions.
            if (drawOutOptions == null) {
                continue;
            }
            marker.setIcon(drawOutOptions.bitmap);
            marker.setAnchorX(drawOutOptions.anchorX);
            marker.setAnchorY(drawOutOptions.anchorY);
            AiLatLng position = new AiLatLng(tmp.poi.getLatitude(), tmp.poi.getLongitude());
            marker.setPosition(position);
            mLstOfPoiMarker.add(marker);

            //地图展示范围
            lstOfBounds.add(position);
        }

        //endregion

        //region step2: 绘制marker
        AiDrawBounds drawBounds = new AiDrawBounds(lstOfBounds, mDrawLeftMargin, mDrawRightMargin, mDrawTopMargin, mDrawBottomMargin);
        // All markers are drawn in one call, and the bounds with the margins decide the visible
        // area when moveToCenter is set.
        aiMapView.getAiMap().getMapDrawManager().drawMarkerLst(mLstOfPoiMarker, moveToCenter, drawBounds);

        //endregion

    }

    /**
     * 选中某个poi
     *
     * @param aiMapView
     * @param drawPoi
     * @param moveTocenter
     */
    public void onSelectPoi(AiMapView aiMapView, DrawPoi drawPoi, boolean moveTocenter) {
        // Builds a probe marker; only its tag is used for matching, so it selects the drawn marker
        // whose list position equals drawPoi.index.
        AiDrawMarker drawMarker = new AiDrawMarker();
        drawMarker.setTag(drawPoi.index + "");

        drawMarker.setPosition(new AiLatLng(drawPoi.poi.getLatitude(), drawPoi.poi.getLongitude()));
        // Passes a null listener, so selecting from code fires no focus callback; the map is
        // recentred even when no marker matched.
        onMarkClick(aiMapView, drawMarker, null);
        if (moveTocenter) {
            aiMapView.getAiMap().getMapDisplayManager().moveCenter(drawMarker.getPosition().getLatitude(),
                    drawMarker.getPosition().getLongitude());
        }
    }

    /**
     * 显示导航路线
     *
     * @param aiMapView
     * @param drawTraffic
     */
    public void drawRcList(AiMapView aiMapView, DrawTraffic drawTraffic) {
        // Draws with null bounds, leaving the visible area to drawLine.
        drawRcList(aiMapView, drawTraffic, null);
    }

    public void drawRcList(AiMapView aiMapView, DrawTraffic drawTraffic, AiDrawBounds aiDrawBounds) {
        // drawTraffic must be non-null; its line list is passed through unchanged.
        List<AiDrawLine> lstOfTrafficLine = drawTraffic.lstOfTrafficLine;
        aiMapView.getAiMap().getMapDrawManager().drawLine(lstOfTrafficLine, aiDrawBounds);
    }

    /**
     * 地图点击事件 选中某个poi,选中建议在最上层
     *
     * @param aiMapView
     * @param drawMarker       点中的marker
     * @param poiFocusListener 焦点poi改变的回调
     * @return 是否选中了某个poi
     */
    public boolean onMarkClick(AiMapView aiMapView, AiDrawMarker drawMarker,
                               IOnPoiFocusChangeListener poiFocusListener) {
        // Returns false when nothing has been drawn yet or after clear, since there is nothing to
        // match.
        if (drawMarker == null || mLstOfPoiMarker == null || mLstOfPoiMarker.size() <= 0) {
            return false;
        }

        //region Step1: 根据tag确定是哪个marker
        int interceptIndex = -1;
        // Takes the first marker whose tag equals the clicked one; e.g. among tags "0", "1", "2",
        // a click on "1" gives interceptIndex 1.
        for (int i = 0; i < mLstOfPoiMarker.size(); i++) {
            AiDrawMarker mkTmp = mLstOfPoiMarker.get(i);
            if (TextUtils.equals(drawMarker.getTag(), mkTmp.getTag())) {
                interceptIndex = i;
                break;
            }
        }
        //endregion

        //region step2: 修改bitmap(焦点poi和非焦点poi不一样)
        if (interceptIndex >= 0) {
            for (int i = 0; i < mLstOfPoiMarker.size(); i++) {
                AiDrawMarker mkTmp = mLstOfPoiMarker.get(i);
                // Defaults to the list position, then switches to DrawPoi.index, so the number
                // printed on the icon stays the caller's index.
                int indexNum = i;
                Poi poi = ((DrawPoi) mkTmp.getSourceObj()).poi;
                if (mkTmp.getSourceObj() != null && mkTmp.getSourceObj() instanceof DrawPoi) {
                    DrawPoi sourcePoi = (DrawPoi) mkTmp.getSourceObj();
                    indexNum = sourcePoi.index;
                }

                // Only the matched marker gets the selected icon; every other marker is reset, so
                // exactly one appears focused.
                if (i == interceptIndex) {

                    //变为选中状态
                    PoiDrawInOptions drawInOptions = new PoiDrawInOptions();
                    //poi数字索引
                    drawInOptions.poiIndex = indexNum;
                    //poi bitmap
                    drawInOptions.poiBitmapId = com.quavador.lyra.view.alarm.R.drawable.navi_search_result_poi_select;
                    PoiDrawOutOptions drawOutOptions = drawPoiBitmap(drawInOptions);
                    // If the icon can't be composed, this marker keeps its previous icon and
                    // z-index.
                    if (drawOutOptions == null) {
                        continue;
                    }
                    mkTmp.setIcon(drawOutOptions.bitmap);
                    mkTmp.setAnchorX(drawOutOptions.anchorX);
                    mkTmp.setAnchorY(drawOutOptions.anchorY);
                    // A z-index of 2 against 1 for the others keeps the focused marker drawn on
                    // top.
                    mkTmp.setZIndex(2);

                } else {

                    //变为非选中状态
                    PoiDrawInOptions drawInOptions = new PoiDrawInOptions();
                    drawInOptions.poiIndex = indexNum;
                    //poi bitmap
                    drawInOptions.poiBitmapId = com.quavador.lyra.view.alarm.R.drawable.navi_search_result_poi;
                    PoiDrawOutOptions drawOutOptions = drawPoiBitmap(drawInOptions);
                    if (drawOutOptions == null) {
                        continue;
                    }
                    mkTmp.setIcon(drawOutOptions.bitmap);
                    mkTmp.setAnchorX(drawOutOptions.anchorX);
                    mkTmp.setAnchorY(drawOutOptions.anchorY);
                    mkTmp.setZIndex(1);
                }

            }
        } else {
            return false;
        }
        //endregion
        aiMapView.getAiMap().getMapDrawManager().modifMarker(mLstOfPoiMarker);
        if (poiFocusListener != null) {
            // Reports the position in mLstOfPoiMarker, e.g. 1 in the example above, not
            // DrawPoi.index.
            poiFocusListener.onPoiFocusChange(interceptIndex);
        }

        return true;
    }

    /**
     * 目标点标注
     *
     * @param aiMapView
     * @param drawMarker
     */
    public void drawTargetPosition(AiMapView aiMapView, AiDrawMarker drawMarker) {
        // The target marker isn't added to mLstOfPoiMarker, so onMarkClick never matches it.
        List<AiDrawMarker> lstOfDraw = new ArrayList<>();
        lstOfDraw.add(drawMarker);
        aiMapView.getAiMap().getMapDrawManager().drawMarkerLst(lstOfDraw, true);
        aiMapView.getAiMap().getMapDisplayManager().moveCenter(drawMarker.getPosition().getLatitude(),
                drawMarker.getPosition().getLongitude());
        aiMapView.getAiMap().getMapDisplayManager().zoomBy(16);
    }

    public void clear(AiMapView aiMapView) {
        // Removes the map's markers and empties the stored list, after which onMarkClick returns
        // false until the next drawPoiList.
        aiMapView.getAiMap().getMapDrawManager().removeMarkers();
        mLstOfPoiMarker.clear();
    }

    /**
     * 获取poi展示样式 现在 是将poi样式图标,poi类型图标 以及对应的数字索引等绘制在一张图上
     *
     * @param drawInOptions
     */
    private PoiDrawOutOptions drawPoiBitmap(PoiDrawInOptions drawInOptions) {
        // Callers treat null as "no icon" and skip or keep the marker.
        if (drawInOptions.poiBitmapId <= 0) {
            //没有poi底座图标不进行绘制工作
            return null;
        }

        //region Step 1：获取底座图片和poi类型图片
        Bitmap poiBitmap = BitmapFactory.decodeResource(NaviResUtils.getContext().getResources(),
                drawInOptions.poiBitmapId);
        // Callers in this class never set poiTypeBitmapId, so it stays 0 and the composite holds
        // only the base icon and the number.
        Bitmap poiTypeBitmap = null;
        if (drawInOptions.poiTypeBitmapId > 0) {
            poiTypeBitmap = BitmapFactory.decodeResource(NaviResUtils.getContext().getResources(),
                    drawInOptions.poiTypeBitmapId);
        }
        // Checked after the optional decode; a failed base decode yields no icon.
        if (poiBitmap == null) {
            return null;
        }
        //endregion

        //region Step 2:获取图片宽高（只支持两张图片 poi类型的图片在底部居中显示）
        int poiWidth = poiBitmap.getWidth();
        int poiHeight = poiBitmap.getHeight();

        boolean isExitTypeBitmap = poiTypeBitmap != null;

        int poiTypeWidth = 0;
        int poiTypeHeight = 0;

        if (isExitTypeBitmap) {
            poiTypeWidth = poiTypeBitmap.getWidth();
            poiTypeHeight = poiTypeBitmap.getHeight();
        }

        //poi底座和poi类型图标合并成的poi图标宽高
        int poiComplexWidth = poiWidth > poiTypeWidth ? poiWidth : poiTypeWidth;
        //poi图片总高度为poi底座加上poi类型高度的一半
        int poiComplexHeight = poiHeight + poiTypeHeight / 2;
        //endregion


        //region Step 3：绘制/合成poi图片
        //创建poi合成图片
        Bitmap outBitmap = Bitmap.createBitmap(poiComplexWidth, poiComplexHeight,
                Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(outBitmap);

        Paint mPaint = new Paint();
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
        mPaint.setFilterBitmap(true);

        //绘制/合成poi类型图片
        if (isExitTypeBitmap) {
            int left = 0, top = 0, right = poiTypeWidth, bottom = poiTypeHeight;
            Rect src = new Rect(left, top, right, bottom);
            // The type icon is centred at the bottom; in the example it spans x 10-50 and y 65-95,
            // so its top half overlaps the base.
            left = (poiComplexWidth - poiTypeWidth) / 2;
            top = poiComplexHeight - poiTypeHeight;
            right = left + poiTypeWidth;
            bottom = poiComplexHeight;
            Rect dst = new Rect(left, top, right, bottom);
            mCanvas.drawBitmap(poiTypeBitmap, src, dst, mPaint);
        }

        //绘制/合成poi地标图片
        {
            int left = 0, top = 0, right = poiComplexWidth, bottom = poiHeight;
            Rect src = new Rect(left, top, right, bottom);
            left = 0;
            top = 0;
            right = poiComplexWidth;
            bottom = poiHeight;
            Rect dst = new Rect(left, top, right, bottom);
            // The base is drawn after the type icon, so it covers the overlapping half.
            mCanvas.drawBitmap(poiBitmap, src, dst, mPaint);

        }

        //绘制数字索引
        String poiIndexStr = (drawInOptions.poiIndex + 1) + "";
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        //字体大小
        float poiIndexTextFontSize = NaviResUtils.getDimensPx(com.quavador.lyra.view.alarm.R.dimen.text_size30);
        textPaint.setTextSize(poiIndexTextFontSize);

        //poi下文字的宽高
        float poiIndexTextWidth = textPaint.measureText(poiIndexStr);
        // Uses the font size as the text height instead of measuring the glyphs.
        float poiIndexTextHeight = NaviResUtils.getDimensPx(com.quavador.lyra.view.alarm.R.dimen.text_size30);

        //数字索引文本居中
        float mPoiIndexTextLeftRectMarign = (poiComplexWidth - poiIndexTextWidth) / 2;
        // Centres the number in the top three fifths of the base; e.g. with an 80px base and 30px
        // text, the top is (48 - 30) / 2 = 9.
        float mPoiIndexTextTopRectMarign = (poiHeight * 3 / 5f - poiIndexTextHeight) / 2;

        // The layout width is full width minus both side margins, which equals the measured text
        // width, e.g. 60 - 2 * 20 = 20.
        StaticLayout staticLayout = new StaticLayout(poiIndexStr, textPaint,
                (int) (poiComplexWidth - mPoiIndexTextLeftRectMarign * 2), Layout.Alignment.ALIGN_CENTER, 1.0F,
                0.0F, false);
        // Moves the canvas origin so the layout, drawn at (0,0), lands at the computed margins.
        mCanvas.translate(mPoiIndexTextLeftRectMarign, mPoiIndexTextTopRectMarign);
        staticLayout.draw(mCanvas);
        mCanvas.save(Canvas.ALL_SAVE_FLAG);
        mCanvas.restore();

        //endregion

        PoiDrawOutOptions drawOutOptions = new PoiDrawOutOptions();
        drawOutOptions.bitmap = outBitmap;
        drawOutOptions.anchorX = 0.5f;
        // Anchors the marker at the bottom centre of the base; without a type icon this is 1.0,
        // and in the example it is 80/95, about 0.84.
        drawOutOptions.anchorY = poiHeight * 1f / poiComplexHeight;
        return drawOutOptions;
    }

    private int getResIdByPoiType(String poiType) {

        return -1;
    }


    /**
     * Loads the font from assets on the first call and returns the cached object after that.
     */
    public Typeface getPoiIndexType() {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(NaviResUtils.getContext().getAssets(), "fonts/navi_search_result_index.ttf");
        }
        return typeface;
    }

    //创建静态变量innerInstance，占有内存且只生成一份对象。
    private static class InnerInstance{
        /**
         * Created when the holder class is first loaded, on the first getInstance call, and class
         * initialization runs only once.
         */
        public static NaviViewDrawManager innerInstance = new NaviViewDrawManager();
    }
    //用于创建全局唯一对象
    public static NaviViewDrawManager getInstance(){
        return InnerInstance.innerInstance;
    }

}
