/*
 * Shows a rotating list of text items as a vertical ticker built on TextSwitcher, with each item
 * fitted to the view's width. setTextStillTime creates a Handler whose repeating message advances
 * currentId through textList and passes each item to setText. setText and setCurrentText measure
 * the text with the TextView paint and re-wrap it by character through refitMinTextSize and
 * autoSplitText, keeping only the last two lines when asked. When the width is still zero, text is
 * kept in nextTxt until the view is attached, or reposted to the Handler if it is already
 * attached. setTextFont must come before setAnimTime, because setAnimTime installs the factory
 * whose makeView reads the font fields.
 */
package com.quavador.lyra.view.home.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;

/**
 * Acts as its own ViewFactory, so the two child TextViews come from makeView once setAnimTime
 * calls setFactory.
 */
public class VerticalTextview extends TextSwitcher implements ViewSwitcher
        .ViewFactory {

    /**
     * Applied as a pixel size (COMPLEX_UNIT_PX) in makeView and again on every setText and
     * setCurrentText.
     */
    private float mTextSize = 16;
    private int mPadding = 0;
    private int textColor = Color.BLACK;
    private long mAnimDuration = 300;
    /**
     * Starts true, so zero-width text set before the first attach goes to nextTxt instead of being
     * posted.
     */
    private boolean isDeAttchWindow = true;
    /**
     * Read on each setText call, which adds or removes the slide animations to match it.
     */
    private boolean doAnim;

    private Typeface typeface = Typeface.DEFAULT;
    String TAG = "VerticalTextview";

    public interface OnItemClickListener {
        void onItemClick(int position, View owner);
    }

    /*
     * 需要显示的文本内容list
     */
    private ArrayList<String> textList;
    private static final int FLAG_START_AUTO_SCROLL = 0;
    private static final int FLAG_STOP_AUTO_SCROLL = 1;

    private Handler handler;
    /**
     * Stays -1 until the first auto-scroll tick; the click listener reports no position from the
     * list while it is -1.
     */
    private int currentId = -1;
    private OnItemClickListener itemClickListener;

    /**
     * Only changes the fields, so TextViews already built by makeView keep their padding, color
     * and typeface; the size is still reapplied on each later setText.
     */
    public void setTextFont(float textSizesp, int padding, int textColor) {
        mTextSize = textSizesp;
        mPadding = padding;
        this.textColor = textColor;
    }

    public void setTextFont(float textSizesp, int padding, int textColor, Typeface typeface) {
        mTextSize = textSizesp;
        mPadding = padding;
        this.textColor = textColor;
        this.typeface = typeface;
    }

    private Context mContext;

    public VerticalTextview(Context context) {
        this(context, null);
        mContext = context;
    }

    public VerticalTextview(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        textList = new ArrayList<String>();
    }

    public void setDoAnim(boolean doAnim) {
        this.doAnim = doAnim;

    }

    public void setAnimTime(long animDuration) {
        Log.i(TAG, "setAnimTime " + animDuration + ";height:" + getHeight());
        // Installing the factory makes the switcher build its TextViews through makeView, so
        // getCurrentView and getNextView stay null until this runs.
        this.setFactory(this);
        mAnimDuration = animDuration;
    }

    public void setTextStillTime(long time) {
        // Each START message shows the next item and schedules another START after time ms, making
        // a loop; STOP removes the pending START so the loop ends. With three items currentId runs
        // 0,1,2,3 and shows indices 0,1,2,0. An empty list skips the text but still reschedules.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case FLAG_START_AUTO_SCROLL:
                        if (textList.size() > 0) {
                            currentId++;
                            setText(textList.get(currentId % textList.size()));
                        }
                        handler.sendEmptyMessageDelayed(FLAG_START_AUTO_SCROLL, time);
                        break;
                    case FLAG_STOP_AUTO_SCROLL:
                        handler.removeMessages(FLAG_START_AUTO_SCROLL);
                        break;
                }

            }
        };
    }

    /**
     * Copies the titles into the existing list and resets currentId, so the next tick shows item
     * 0.
     */
    public void setTextList(ArrayList<String> titles) {

        textList.clear();
        textList.addAll(titles);
        currentId = -1;
    }

    /**
     * Relies on handler, which only setTextStillTime creates, so that method must run first.
     */
    public void startAutoScroll() {
        handler.sendEmptyMessage(FLAG_START_AUTO_SCROLL);
    }

    public void stopAutoScroll() {
        handler.sendEmptyMessage(FLAG_STOP_AUTO_SCROLL);
    }

    @Override
    public View makeView() {
        TextView mTxtview = new TextView(mContext);
        // Up to two lines, ellipsized at the end, which matches the two-line trimming done by
        // getLastTwoLineProc.
        mTxtview.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT);
        mTxtview.setMaxLines(2);
        mTxtview.setEllipsize(TextUtils.TruncateAt.END);

        mTxtview.setPadding(mPadding, mPadding, mPadding, mPadding);
        mTxtview.setTypeface(typeface);
        mTxtview.setTextColor(textColor);
        mTxtview.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        LayoutParams lp1 = new LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mTxtview.setLayoutParams(lp1);
        mTxtview.setClickable(true);

        mTxtview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports currentId modulo the list size, the index of the item on screen, and
                // only once auto-scroll has shown something; with an empty list it reports
                // position 0.
                if (itemClickListener != null && textList.size() > 0 && currentId != -1)

                    itemClickListener.onItemClick(currentId % textList.size(), v);
                if (itemClickListener != null && textList.size() == 0)
                    itemClickListener.onItemClick(0, v);
            }
        });

        Log.i(TAG, "makeView h:" + this.getHeight());
        return mTxtview;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Writes straight into the current TextView, with no animation and no width fitting, and skips
     * equal text.
     */
    public void setDefaultText(CharSequence text) {
        AILog.d(TAG, "setDefaultText=" + text);
        TextView currTv = (TextView) this.getCurrentView();
        String curText = currTv.getText().toString();
        if (TextUtils.equals(curText, text))
            AILog.d(TAG, "setText update same text ignore!");
        else
            currTv.setText(text);
    }

    private boolean mShowLastTwoLines = false;

    /**
     * Compares with the text on screen so that an unchanged item neither animates nor re-wraps.
     * Fitted text goes to the next view and super.setText then switches to it.
     */
    public void setText(CharSequence text, boolean showLastTwoLines) {
        mShowLastTwoLines = showLastTwoLines;
        AILog.d(TAG, "setText=" + text);
        setAnim(doAnim);
        String rawTxt = text.toString();//原始文本
        TextView currTv = (TextView) this.getCurrentView();
        String curText = currTv.getText().toString();
        if (TextUtils.equals(curText, rawTxt))
            AILog.d(TAG, "setText update same text ignore!");
        else {
            TextView tv = (TextView) this.getNextView();
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
            double w0 = this.getWidth();
            // Zero width means the view has not been laid out; if it is detached the text waits in
            // nextTxt and is later shown by setCurrentText, otherwise it is posted and retried.
            if (w0 == 0.0) {
                Log.i(TAG, "setText w0 == 0.0");
                if (isDeAttchWindow) {
                    nextTxt = text.toString();
                } else {
                    new Handler().post(new setTxtAble(text.toString()));
                }
            } else {
                double w1 = tv.getPaint().measureText(text.toString());
                Log.i(TAG, "Txtview.getWidth:" + w0 + ";txtwidth:" + w1);
                // Both branches refit text that is wider than the view; the else branch measures
                // again after resetting the size to mTextSize.
                if (w1 > w0) {// 大于
                    Log.i(TAG, "settext min size:" + mTextSize / 2);
                    text = refitMinTextSize(tv, text.toString());
                    text = getLastTwoLineProc(text.toString());
                } else {
                    Log.i(TAG, "settext size:" + mTextSize);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                    if (tv.getPaint().measureText(text.toString()) > w0) {
                        Log.i(TAG, "settext min size:" + mTextSize / 2);
                        text = refitMinTextSize(tv, text.toString());
                        text = getLastTwoLineProc(text.toString());
                    }
                }

                super.setText(text);
            }
        }
    }

    @Override
    public void setText(CharSequence text) {
        setText(text, false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        TextView mTextview = (TextView) this.getCurrentView();
        if (mTextview != null) {
            // Newlines added by an earlier fit are removed so the text is wrapped again for the
            // width from this layout pass.
            String tmp = mTextview.getText().toString().replaceAll("\n", "");// 去掉换行符后重新分行
            setCurrentText(tmp);
        }
    }

    public void setCurrentText(CharSequence text, boolean showLastTwoLines) {
        mShowLastTwoLines = showLastTwoLines;
        String rawTxt = text.toString();//原始文本
        TextView tv = (TextView) this.getCurrentView();
        String curText = tv.getText().toString();
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);// 设置文字大小
        // The raw text is shown first, so it is on screen unwrapped even when the width is zero
        // and no fitting happens.
        tv.setText(rawTxt);// 先不换行
        double w0 = this.getWidth();
        if (w0 == 0.0) {// 控件没有显示
            Log.i(TAG, "父容器的长度为0");
            if (isDeAttchWindow) {
                nextTxt = text.toString();
            } else {
                new Handler().post(new setCurrentTxtAble(text.toString()));
            }
        } else {
            double w1 = tv.getPaint().measureText(text.toString());
            Log.i(TAG, "Txtview.getWidth:" + w0 + ";txtwidth:" + w1);
            if (w1 > w0) {// 大于
                Log.i(TAG, "settext min size:" + mTextSize / 2);
                text = refitMinTextSize(tv, text.toString());
                text = getLastTwoLineProc(text.toString());
                Log.i(TAG, "text:" + text);
                Log.i(TAG, "rawTxt:" + rawTxt);
            } else {
                Log.i(TAG, "settext size:" + mTextSize);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
                if (tv.getPaint().measureText(text.toString()) > w0) {
                    Log.i(TAG, "settext min size:" + mTextSize / 2);
                    text = refitMinTextSize(tv, text.toString());
                    text = getLastTwoLineProc(text.toString());
                }
            }
            // Unlike setText, this replaces the current view's text without switching views or
            // animating.
            super.setCurrentText(text);
        }
    }

    @Override
    public void setCurrentText(CharSequence text) {
        setCurrentText(text, false);
    }

    /**
     * With mShowLastTwoLines set, text of three or more lines keeps only its last two: "a\nb\nc"
     * becomes "b\nc". Shorter text and a false flag return the input unchanged.
     */
    private String getLastTwoLineProc(String text) {
        if (mShowLastTwoLines) {
            String[] strarr = text.toString().split("\n");
            String max2LineTxt = text.toString();
            if (strarr.length >= 3) {
                max2LineTxt = strarr[strarr.length - 2] + "\n" + strarr[strarr.length - 1];
            }
            text = max2LineTxt;
        }
        return text;
    }

    private void setAnim(boolean ani) {
        // Before layout the height is 0, so 50 is used as the slide distance.
        int height = this.getHeight();
        if (height == 0) {
            height = 50;
        }
        Log.i(TAG, "setAnim height:" + height);
        if (ani) {
            // Animations are built only while none is set, so a later height or mAnimDuration
            // change is not picked up until doAnim turns false and clears them.
            if (getInAnimation() == null) {
                Animation in = new TranslateAnimation(0.0f, 0.0f, height, 0.0f);
                in.setDuration(mAnimDuration);
                in.setInterpolator(new AccelerateInterpolator());
                Animation out = new TranslateAnimation(0.0f, 0.0f, 0.0f, -height);
                out.setDuration(mAnimDuration);
                out.setInterpolator(new AccelerateInterpolator());
                setInAnimation(in);
                setOutAnimation(out);
            }

        }
        if (!ani) {
            setInAnimation(null);
            setOutAnimation(null);
        }
    }

    /**
     * 根据控件宽度自动分行
     *
     * @param rawText  原始文字
     * @param tv       要显示文字的控件
     * @param tvPaint1 未使用，实际使用TextView.getPaint()
     * @return 处理过换行的新文字
     */
    private String autoSplitText(String rawText, TextView tv, Paint tvPaint1) {
        // Measures with the TextView's current paint, so its text size must already be set.
        Paint tvPaint = tv.getPaint();
        final float tvWidth = this.getWidth();
        // Wrapping runs only when both the TextView size and mTextSize are below the width;
        // otherwise the text comes back unchanged.
        if (tv.getTextSize() < tvWidth && mTextSize <= tvWidth) {
            final String[] rawTextLines = rawText.replaceAll("\r", "").split(
                    "\n");
            StringBuilder sbNewText = new StringBuilder();
            for (final String rawTextLine : rawTextLines) {
                if (tvPaint.measureText(rawTextLine) <= tvWidth) {
                    // 如果整行宽度在控件可用宽度之内，就不处理了
                    sbNewText.append(rawTextLine);
                } else {
                    // 如果整行宽度超过控件可用宽度，则按字符测量，在超过可用宽度的前一个字符处手动换行
                    float lineWidth = 0;
                    // When a character would overflow, a newline is added and cnt is decremented
                    // so the same character is measured again at the start of the new line. At
                    // width 100 with 30-pixel characters, "abcd" becomes "abc\nd".
                    for (int cnt = 0; cnt != rawTextLine.length(); ++cnt) {
                        final char ch = rawTextLine.charAt(cnt);
                        lineWidth += tvPaint.measureText(String.valueOf(ch));
                        if (lineWidth <= tvWidth) {
                            sbNewText.append(ch);
                        } else {
                            sbNewText.append("\n");
                            lineWidth = 0;
                            --cnt;
                        }
                    }
                }
                // A newline is added after every source line, and the last one is then removed
                // unless the input ended with one.
                sbNewText.append("\n");
            }

            // 把结尾多余的\n去掉
            if (!rawText.endsWith("\n")) {
                sbNewText.deleteCharAt(sbNewText.length() - 1);
            }

            rawText = sbNewText.toString();
        } else {
            Log.w(TAG, "字体都比textview大!!!!");
        }
        return rawText;
    }

    /**
     * Both branches call autoSplitText in the same way; it returns the input unchanged when the
     * text size is not below the width.
     */
    private String refitMinTextSize(TextView tv, String text) {// 按控件宽度对文本重新分行

        String rawText = text;
        final float tvWidth = this.getWidth();
        float[] fs = new float[text.length()];
        double w1 = tv.getPaint().measureText(text.toString());
        if (tv.getTextSize() < this.getWidth() && mTextSize <= this.getWidth()) {
            Log.i(TAG, "tv.getTextSize() :" + tv.getTextSize() + ";mTextSize:"
                    + mTextSize);
            if (tv.getTextSize() * 2 <= mTextSize) {// 相等时换行
                Log.i(TAG, "如果字体小与等于高度的一半时就换行");
                rawText = autoSplitText(text, tv, null);
            } else {
                rawText = autoSplitText(rawText, tv, null);
            }
        } else {
            Log.w(TAG, "字体都比textview大!!!!");
        }
        return rawText;
    }

    /**
     * Holds text set while the view was detached with zero width. It is shown once the view is
     * attached again.
     */
    private String nextTxt = "";

    /**
     * Posted when setCurrentText has to wait for a non-zero width, and from onAttachedToWindow to
     * show text kept in nextTxt.
     */
    class setCurrentTxtAble implements Runnable {
        String mText = "";

        public setCurrentTxtAble(String text) {
            mText = text;
        }

        @Override
        public void run() {
            setCurrentText(mText);
        }
    }

    /**
     * Posted by setText while the view is attached but has zero width, retrying the whole setText
     * later.
     */
    class setTxtAble implements Runnable {
        String mText = "";

        public setTxtAble(String text) {
            mText = text;
        }

        @Override
        public void run() {

            setText(mText);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.i(TAG, "onMeasure ");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // From here on, zero-width text is posted and retried instead of kept in nextTxt.
        isDeAttchWindow = false;
        // Text kept while detached is posted so it is applied after this attach, and nextTxt is
        // cleared so it is shown once.
        if (!TextUtils.isEmpty(nextTxt)) {
            new Handler().post(new setCurrentTxtAble(nextTxt));
            nextTxt = "";
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Switches zero-width handling back to keeping the text in nextTxt.
        isDeAttchWindow = true;
    }

}
