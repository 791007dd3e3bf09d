/*
 * Singleton client for the food UI service. When the binder arrives, onServerBinder links this
 * object as the death recipient, wraps the binder as AiFoodUIServerInterface and registers
 * foodUiCallBack under "ui.food.view" with the trimmed package name. startNavi and onPageTurn send
 * requests only while getAidlServer finds a live binder and a ready remote pool; otherwise they
 * log an error and return.
 */
package com.quavador.uisdk.food;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.food.AiFoodUIServerInterface;
import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.food.view.AbsFoodRemoteView;

final class AiFoodRemoteManager extends AbsRemoteManager<AbsFoodRemoteView>{
    private final String TAG = "AiFoodManager";

    /**
     * Set once in the constructor and never replaced, so the stub registered with the server stays
     * the object that setRemoteViewImpl updates.
     */
    private AiFoodUiCallBackImpl foodUiCallBack;
    private AiFoodUIServerInterface foodServerInterface;
    /**
     * onServerBinder stores the bound binder in this field and isAlive reads it back.
     */
    private IBinder serviceBinder;

    static final class Holder{
        static final AiFoodRemoteManager instance = new AiFoodRemoteManager();
    }

    /**
     * 获取单例类
     * @return
     */
    protected final static AiFoodRemoteManager getInstance(){
        return Holder.instance;
    }

    private AiFoodRemoteManager(){
        super("AiFoodManager");
        foodUiCallBack = new AiFoodUiCallBackImpl();
    }

    /**
     * 设置显示用户界面回调类
     * @param listener
     */
    @Override
    public void setRemoteViewImpl(AbsFoodRemoteView listener){
        foodUiCallBack.setFoodView(listener);
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.food";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");

        // The binder comes from acquireResponse; if it is dead, the block below is skipped and
        // nothing is registered.
        this.serviceBinder = acquireResponse.getBinder();

        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                //注设置死亡回调
                serviceBinder.linkToDeath(this, 0);
                foodServerInterface = AiFoodUIServerInterface.Stub.asInterface(this.serviceBinder);
                // The callback is registered under "ui.food.view" with the package name from
                // IntegrateContext, trimmed of surrounding whitespace.
                foodServerInterface.registerView(
                        "ui.food.view",
                        IntegrateContext.getInstance().getContext().getPackageName().trim(),
                        foodUiCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected IInterface getIInterface() {
        return foodServerInterface;
    }

    /**
     * 通知服务端对指定餐厅启动导航
     *
     * @param data 需要导航的 {@link Restaurant} 对象实例
     */
    void startNavi(Restaurant data){
        // data.toString() runs outside the try, so a null data throws NullPointerException back to
        // the caller.
        AILog.d(TAG, "[startNavi] -> data:" + data.toString());
        try {
            if(getAidlServer() != null) {
                // The restaurant is sent as the string form of its JSON object; any exception from
                // building or sending it is caught and logged.
                getAidlServer().startNavi(data.getJsonObject().toString());
            }else {
                AILog.e(TAG, "[startNavi] -> aidl server is null. NullPointerException");
            }
        } catch (Exception e) {
            AILog.e(TAG, "[startNavi] -> RemoteException");
            e.printStackTrace();
        }
    }

    /**
     * 反馈客户端播报翻页结果
     * @param pageIndex 播报第 pageIndex 页
     */
    void onPageTurn(int pageIndex) {
        AILog.d(TAG, "[onPageTurn] -> pageIndex:" + pageIndex);
        try {
            if(getAidlServer() != null) {
                // When getAidlServer returns null, the page index is logged as an error and not
                // sent later.
                getAidlServer().setPageTurn(pageIndex);
            }else {
                AILog.e(TAG, "[onPageTurn] -> aidl server is null. NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[onPageTurn] -> RemoteException");
            e.printStackTrace();
        }
    }

    private AiFoodUIServerInterface getAidlServer(){
        return ((foodServerInterface != null) && isAlive()) ? foodServerInterface : null;
    }

    private boolean isAlive(){
        // All three must hold: a binder exists, it is still alive, and BinderPoolHolder reports
        // the remote ready.
        return  (serviceBinder != null) &&
                serviceBinder.isBinderAlive() &&
                BinderPoolHolder.getInstance().isRemoteReady();
    }
}
