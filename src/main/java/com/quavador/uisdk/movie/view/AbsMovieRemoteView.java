/*
 * Base class a host app extends to receive parsed movie lists, delivered from a UI task queued by
 * the movie callback.
 */
package com.quavador.uisdk.movie.view;

import com.quavador.uiintegrate.uicontract.movie.bean.Movie;

import java.util.List;

/**
 * Desc: 电影远程View
 */
public abstract class AbsMovieRemoteView {
    public AbsMovieRemoteView() {
    }

    /**
     * 显示电影列表
     * @param movies 电影列表
     */
    public abstract void showMovie(List<Movie> movies);
}
