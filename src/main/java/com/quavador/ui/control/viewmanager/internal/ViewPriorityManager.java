/*
 * Exposes the priority rules as a process-wide singleton that forwards every IPriorityStrategy
 * call to a DefaultPriorityStrategy created with it. ViewStateManager goes through getInstance
 * both for type mapping and for show and dismiss approval.
 */
package com.quavador.ui.control.viewmanager.internal;

import com.quavador.ui.control.viewmanager.window.WindowViewInfo;

/**
 * View优先级管理器
 */
public class ViewPriorityManager implements IPriorityStrategy {

    /**
     * The holder class is loaded only on the first getInstance call, so the JVM's class
     * initialization creates the instance lazily and exactly once.
     */
    private static final class ViewPriorityManagerHolder {
        public static ViewPriorityManager instance = new ViewPriorityManager();
    }

    /**
     * This field is set when the singleton is constructed, so every call uses the default rules.
     */
    private IPriorityStrategy mPriorityStrategy = new DefaultPriorityStrategy();

    private ViewPriorityManager() {
    }

    public static ViewPriorityManager getInstance() {
        return ViewPriorityManagerHolder.instance;
    }

    @Override
    public boolean requestShowAuth(WindowViewInfo event) {
        return mPriorityStrategy.requestShowAuth(event);
    }

    @Override
    public boolean requestDismissAuth(WindowViewInfo event) {
        return mPriorityStrategy.requestDismissAuth(event);
    }

    @Override
    public int getPriorityByType(String type) {
        return mPriorityStrategy.getPriorityByType(type);
    }

    @Override
    public boolean dismissWindow(String pkgName) {
        return mPriorityStrategy.dismissWindow(pkgName);
    }
}
