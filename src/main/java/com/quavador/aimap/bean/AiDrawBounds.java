package com.quavador.aimap.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Points to fit on screen, plus pixel margins. The order of the margin arguments is left, right,
 * top, bottom, not the usual left, top, right, bottom.
 */
public class AiDrawBounds {

    /**
     * Starts with an empty list and all margins at zero.
     */
    public AiDrawBounds() {
        mLstOfBounds = new ArrayList<>();
        init(mLstOfBounds, 0, 0, 0, 0);
    }


    /**
     * A null list fails in init when addAll is called.
     */
    public AiDrawBounds(List<AiLatLng> lstOfBounds) {
        init(lstOfBounds, 0, 0, 0, 0);
    }

    /**
     * Uses the same margin on all four sides; for example, 20 gives 20 on each side.
     */
    public AiDrawBounds(List<AiLatLng> lstOfBounds, int margin) {
        init(lstOfBounds, margin, margin, margin, margin);
    }

    public AiDrawBounds(List<AiLatLng> lstOfBounds, int left, int right, int top, int bottom) {
        init(lstOfBounds, left, right, top, bottom);
    }

    /**
     * lat/lng bounds
     */
    private List<AiLatLng> mLstOfBounds;
    /**
     * margin for left, right, top,
     * bottom
     */
    private int mLeftMargin;
    private int mRightMargin;
    private int mTopMargin;
    private int mBottomMargin;

    /**
     * Copies the list, so later changes to the caller's list do not affect these bounds.
     */
    private void init(List<AiLatLng> lstOfBounds, int left, int right, int top, int bottom) {
        mLstOfBounds = new ArrayList<>();
        mLstOfBounds.addAll(lstOfBounds);
        mLeftMargin = left;
        mRightMargin = right;
        mTopMargin = top;
        mBottomMargin = bottom;
    }

    public List<AiLatLng> getLstOfBounds() {
        return mLstOfBounds;
    }

    /**
     * Unlike the constructors, this stores the caller's list itself, without copying it.
     */
    public void setLstOfBounds(List<AiLatLng> lstOfBounds) {
        mLstOfBounds = lstOfBounds;
    }

    public int getLeftMargin() {
        return mLeftMargin;
    }

    public void setLeftMargin(int leftMargin) {
        mLeftMargin = leftMargin;
    }

    public int getRightMargin() {
        return mRightMargin;
    }

    public void setRightMargin(int rightMargin) {
        mRightMargin = rightMargin;
    }

    public int getTopMargin() {
        return mTopMargin;
    }

    public void setTopMargin(int topMargin) {
        mTopMargin = topMargin;
    }

    public int getBottomMargin() {
        return mBottomMargin;
    }

    public void setBottomMargin(int bottomMargin) {
        mBottomMargin = bottomMargin;
    }
}
