package com.quavador.ubs.outputer;

/**
 * 应用逻辑引导者
 */

public interface IPresenter {

}
