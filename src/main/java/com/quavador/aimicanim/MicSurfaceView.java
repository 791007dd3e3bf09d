/*
 * Plays a microphone animation by drawing image frames read from app assets onto a translucent
 * surface kept on top of the window. At construction it lists four asset directories into a map.
 * start(State) stops any running thread, picks the list whose key equals the state's string form,
 * sorts it and launches a new DrawThread. With bitmap reuse on, that thread decodes the next frame
 * on each tick into the previous frame's memory, scales it to fit, draws it and sleeps for the
 * frame interval, looping back to frame 0 after the last one. Surface callbacks and hiding the
 * view stop drawing, and start is refused after the surface is destroyed until it is created
 * again.
 */
package com.quavador.aimicanim;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.quavador.lyra.ailog.AILog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 从assets目录逐帧绘制麦克风动画
 */
public class MicSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private static final String TAG = "MicSurfaceView";

    private Context mContext = null;
    private SurfaceHolder mSurfaceHolder;
    private Canvas mCanvas;

    /**
     * Filled only when mSupportInBitmap is false; with reuse on, frames are decoded on each tick
     * and this stays empty.
     */
    private SparseArray<Bitmap> mBitmapCache;
    /**
     * Chooses decoding on every tick with memory reuse (true) over decoding all frames up front
     * into mBitmapCache (false).
     */
    private boolean mSupportInBitmap = true;
    /**
     * Shared across decodes; with reuse on, its inBitmap points at the most recently decoded
     * frame.
     */
    private BitmapFactory.Options mOptions;
    private Matrix mDrawMatrix;
    private PaintFlagsDrawFilter mDrawPaint;

    private long mFrameInterval = 80L; // 一帧间隔时间  12.5fps
    private int mTotalCount; // 总图片数量
    private List<String> mPathList; // 图片路径集合
    private DrawThread mDrawThread;
    private State mState;

    private Paint mPaint=new Paint();

    private Object lock=new Object();
    private boolean isDestroy=false;
    private long time;

    /**
     * Keyed by asset directory name; start(String) looks up the state's string form here, so a
     * string with no entry leads to the exception in initPathList.
     */
    private Map<String, List<String>> pathList = new HashMap<>();

    private AssetManager mAssetManager;

    public MicSurfaceView(Context context) {
        this(context, null);
    }

    public MicSurfaceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicSurfaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        mAssetManager = mContext.getAssets();
        init();
    }

    private void init() {
        mSurfaceHolder = this.getHolder();
        setZOrderOnTop(true);
        mSurfaceHolder.setFormat(PixelFormat.TRANSLUCENT);
        mSurfaceHolder.addCallback(this);
        mBitmapCache = new SparseArray<>();
        mOptions = new BitmapFactory.Options();
        mDrawPaint = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setFilterBitmap(true);
        // Listing happens only here, so asset files added later are not seen; a missing or empty
        // directory maps to an empty list.
        pathList.put("listening", getPathList("listening"));
        pathList.put("loading", getPathList("loading"));
        pathList.put("notwakeup", getPathList("notwakeup"));
        pathList.put("notwakeuptolistening", getPathList("notwakeuptolistening"));
    }

    public void start(State state) {
        AILog.d("MicAnimationView", "state=" + state.toString());
        // Set by surfaceDestroyed and cleared by surfaceCreated, so calls that arrive while there
        // is no surface are dropped before mState changes.
        if (isDestroy) {
            Log.e(TAG, "MicSurfaceView is Destroyed");
            return;
        }
        this.mState = state;
        // Stopping first keeps a single thread feeding the surface; the old one exits after its
        // current frame and sleep.
        stop();
        start(mState.toString());
    }

    private List<String> getPathList(String assetsPath) {
        List<String> pathList;
        try {
            // Returns bare file names, so each one is prefixed with the directory to form the path
            // AssetManager.open expects.
            String[] mFrameToWakeupUp = mAssetManager.list(assetsPath);
            if (mFrameToWakeupUp.length == 0) {
                Log.e(TAG, "no file in this asset directory");
                pathList = new ArrayList<>(0);
            } else {
                for (int i = 0; i < mFrameToWakeupUp.length; i++) {
                    mFrameToWakeupUp[i] = assetsPath + File.separator + mFrameToWakeupUp[i];
                }
                // The list is backed by the array: fixed in size but sortable in place, which
                // initPathList relies on.
                pathList = Arrays.asList(mFrameToWakeupUp);
            }
        } catch (IOException e) {
            e.printStackTrace();
            pathList = new ArrayList<>(0);
        }
        return pathList;
    }

    private void start(String assetsPath) {
        Log.d(TAG, "start: " + assetsPath);
        // Only GONE is switched back to VISIBLE; an INVISIBLE view is left as it is.
        if (getVisibility() == GONE) {
            setVisibility(VISIBLE);
        }
        List<String> pathList = this.pathList.get(assetsPath);
        initPathList(pathList);
        startDraw();
    }

    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        // Posted so the stop and clear run on the UI thread after pending work; the check uses the
        // value passed in, not the visibility at the moment it runs.
        this.post(new Runnable() {
            @Override
            public void run() {
                if (GONE == visibility || INVISIBLE == visibility) {
                    stop();  //非显示状态时，停止渲染子线程工作以降低CPU占用率
                    clearSurface();
                }
            }
        });
    }

    public long getPlayerTime() {
        // Length of one pass through the loaded frames, valid only after initPathList; for
        // example, 24 frames at 80 ms give 1920 ms.
        this.time=mTotalCount * mFrameInterval;
        return this.time;
    }

    private void initPathList(List<String> pathList) {
        this.mPathList = pathList;
        // A missing map entry and an empty directory both raise the same exception, so no thread
        // starts with nothing to draw.
        if (mPathList == null || mPathList.size() == 0) {
            throw new NullPointerException("pathList is null.");
        }
        mTotalCount = mPathList.size();
        // Sorts by string, so frame numbers need zero padding; otherwise "10.png" would sort
        // before "2.png".
        Collections.sort(pathList);
    }

    private void startDraw() {
        Log.d(TAG, "startDraw: ");
        decodeBitmap();
        mDrawThread = new DrawThread(mSurfaceHolder);
        mDrawThread.setName("MicSurfaceThread");
        // Must run before start(); otherwise run() sees isDrawing false and the thread ends at
        // once.
        mDrawThread.startDraw();
        mDrawThread.start();
    }

    private void decodeBitmap() {
        if (mSupportInBitmap) {
            mOptions.inMutable = true;
            // inMutable lets each decoded bitmap later serve as inBitmap, and a sample size of 1
            // keeps frames at full resolution.
            mOptions.inSampleSize = 1;
        }
        mBitmapCache.clear();
        if (!mSupportInBitmap) {
            //不可复用
            for (int i = 0; i < mTotalCount; i++) {
                mBitmapCache.put(i, decodeBitmapReal(mPathList.get(i)));
            }
        }
    }

    private void clearSurface() {
        Log.d(TAG, "clearSurface: ");
        try {
            // lockCanvas returns null when the surface is not ready, and then nothing is cleared
            // or posted.
            mCanvas = mSurfaceHolder.lockCanvas();
            if (mCanvas != null) {
                mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (mCanvas != null) mSurfaceHolder.unlockCanvasAndPost(mCanvas);
        }
    }

    public void release() {
        // Posted so the teardown runs on the UI thread after pending visibility work.
        this.post(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "release: ");
                if (mDrawThread != null) {
                    mDrawThread.stopDraw();
                    mDrawThread = null;
                }
                if (mOptions.inBitmap != null) {
                    mOptions.inBitmap = null;
                }
                mBitmapCache.clear();
                setVisibility(GONE);
                // After this, surface create and destroy events no longer reach this view, so
                // isDestroy keeps its last value.
                mSurfaceHolder.removeCallback(MicSurfaceView.this);
            }
        });
    }

    public void stop() {
        Log.d(TAG, "stop: ");
        if (mDrawThread != null) {
            mDrawThread.stopDraw();
        }
    }


    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        Log.d(TAG, "surfaceCreated: ");
        isDestroy = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.d(TAG, "surfaceChanged: ");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.d(TAG, "surfaceDestroyed: ");
        isDestroy = true;
        stop();
    }

    private void configureDrawMatrix(Bitmap bitmap) {
        // Fit the image in the container
        int bitmapWidth = bitmap.getWidth();
        // Read on the draw thread for each decoded frame, so a resize applies from the next frame;
        // before layout these are 0, and any frame then gets a scale of 0.
        int containerWidth = getWidth();
        int bitmapHeight = bitmap.getHeight();
        int containerHeight = getHeight();
        float scale;
        // Frames are only shrunk, never enlarged; for example, a 200x100 frame in a 100x100 view
        // gets scale min(0.5, 1.0) = 0.5 and is drawn 100x50, then dx = round((100-100)*0.5) = 0
        // and dy = round((100-50)*0.5) = 25 centre it.
        if (bitmapWidth <= containerWidth && bitmapHeight <= containerHeight) {
            scale = 1.0f;
        } else {
            scale = Math.min((float) containerWidth / (float) bitmapWidth,
                    (float) containerHeight / (float) bitmapHeight);
        }
        float dx = Math.round((containerWidth - bitmapWidth * scale) * 0.5f);
        float dy = Math.round((containerHeight - bitmapHeight * scale) * 0.5f);
        mDrawMatrix = new Matrix();
        mDrawMatrix.setScale(scale, scale);
        mDrawMatrix.postTranslate(dx, dy);
    }

    private Bitmap decodeBitmapReal(String path) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            is = mAssetManager.open(path);
            // With inBitmap set, the decoder writes into the previous frame's memory, which works
            // because one thread decodes and draws each frame before decoding the next; an
            // IllegalArgumentException from a failed reuse is not caught here and reaches run(),
            // so the same position is tried again on the next tick.
            bitmap = BitmapFactory.decodeStream(is, null, mOptions);
            if (bitmap != null) {
                configureDrawMatrix(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // After a failed decode this stores null, so the next decode allocates a new bitmap
        // instead of reusing one.
        if (mSupportInBitmap) {
            //可复用bitmap对象，避免小图对象频繁创建和回收
            mOptions.inBitmap = bitmap;
        }
        return bitmap;
    }


    private final class DrawThread extends Thread {
        private boolean isDrawing;
        private SurfaceHolder surfaceHolder;
        private int position;

        public DrawThread(SurfaceHolder surfaceHolder) {
            this.surfaceHolder = surfaceHolder;
        }

        @Override
        public void run() {//循环绘制，直到停止绘制
            // Each pass costs decode and draw time plus the sleep, so real frame spacing is
            // slightly longer than mFrameInterval; any exception, interruption included, is
            // printed and the loop goes on.
            while (isDrawing) {
                try {
                    drawBitmap();
                    sleep(mFrameInterval);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        private void drawBitmap() {
            // Wrapping to frame 0 after the last one makes the animation loop until stopped, and
            // it also catches a shorter list loaded by a later start.
            if (position >= mTotalCount) position = 0;
            Bitmap bitmap;
            if (mSupportInBitmap) {//每帧从assets重新解码，循环从0开始
                bitmap = decodeBitmapReal(mPathList.get(position));
            } else {
                bitmap = mBitmapCache.get(position);
            }
            // A frame that cannot be decoded ends the loop, leaving the last drawn frame on
            // screen.
            if (bitmap == null) {
                isDrawing = false;
                return;
            }

            // Locking on the holder serialises this thread with any older DrawThread still
            // finishing its final frame.
            synchronized (surfaceHolder) {
                try {
                    mCanvas = surfaceHolder.lockCanvas();
                    if (mCanvas != null) {
                        // The surface is translucent and drawBitmap blends, so without this clear
                        // the transparent areas of a frame would show the previous one.
                        mCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        mCanvas.drawBitmap(bitmap, mDrawMatrix, mPaint);
                        // Advances only when a canvas was obtained, so no frame is skipped while
                        // the surface is unavailable.
                        position += 1;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (mCanvas != null) {
                        surfaceHolder.unlockCanvasAndPost(mCanvas);
                    }
                }
            }
        }

        public void startDraw() {
            Log.d(TAG, "startDraw: ");
            position = 0;
            isDrawing = true;
        }

        public void stopDraw() {
            Log.d(TAG, "stopDraw: ");
            isDrawing = false;
            // mDrawThread is the outer view's field, so stopping also drops the view's reference
            // to this thread; the thread itself ends after its current pass.
            if (mDrawThread != null) {
                mDrawThread = null;
            }
        }
    }
}
