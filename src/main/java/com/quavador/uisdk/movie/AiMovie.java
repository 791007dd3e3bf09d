/*
 * Public entry point for the movie card, held as a lazily created singleton. Both methods only
 * forward to the movie remote manager singleton, which binds the remote service and hands incoming
 * movie data to the view set here.
 */
package com.quavador.uisdk.movie;

import android.content.Context;

import com.quavador.uisdk.movie.view.AbsMovieRemoteView;

/**
 * @Desc: 电影卡片
 */
public class AiMovie {

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization guarantees there is only one.
     */
    static final class Hold {
        static final AiMovie instance = new AiMovie();
    }

    public static final AiMovie getInstance() {
        return Hold.instance;
    }

    /**
     * 初始化电影卡片
     * @param context
     */
    public final void init(Context context) {
        AiMovieRemoteManager.getInstance().init(context);
    }

    /**
     * 设置获得电影数据view
     * @param movieRemoteViewImpl 电影列表view
     */
    public final void setMovieRemoteViewImpl(AbsMovieRemoteView movieRemoteViewImpl) {
        AiMovieRemoteManager.getInstance().setRemoteViewImpl(movieRemoteViewImpl);
    }
}
