/*
 * Declares paired in and out animation builders that take a width, height and listener and return
 * the Animators to run.
 */
package com.quavador.lyraview.windowmanager.view.anim;

import android.animation.Animator;

import java.util.ArrayList;

public interface IWindowViewAnimInOut {

    ArrayList<Animator> animIn(int width, int height, Animator.AnimatorListener animatorListener);

    ArrayList<Animator> animOut(int width, int height, Animator.AnimatorListener animatorListener);
}
