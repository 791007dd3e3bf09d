/*
 * Both methods return IOutputer, so calls can be chained, as in setPresenter(p).initialize().
 */
package com.quavador.ubs.outputer;

/**
 * 应用逻辑驱动者
 */

public interface IOutputer {

    IOutputer setPresenter(IPresenter presenter);

    IOutputer initialize();
}
