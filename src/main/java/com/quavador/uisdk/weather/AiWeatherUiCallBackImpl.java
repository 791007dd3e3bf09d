/*
 * Binder callback that receives weather from the service as a JSON string and hands the parsed
 * list to the host's view on the UI thread.
 */
package com.quavador.uisdk.weather;

import android.os.RemoteException;

import com.quavador.uiintegrate.uicontract.weather.AiWeatherUIClientInterface;
import com.quavador.uiintegrate.uicontract.weather.adapter.WeatherAdapter;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.weather.view.AbsWeatherRemoteView;
import com.quavador.uisdk.weather.view.EmptyWeatherRemoteView;

final class AiWeatherUiCallBackImpl extends AiWeatherUIClientInterface.Stub {

    private String TAG = AiWeatherUiCallBackImpl.class.getSimpleName();

    /**
     * Starts as the logging-only empty view, so weather that arrives before the host sets a view
     * is only logged.
     */
    private AbsWeatherRemoteView weatherView = new EmptyWeatherRemoteView();

    void setWeatherView(AbsWeatherRemoteView weatherView) {
        this.weatherView = weatherView;
    }

    @Override
    public void showWeather(final String bean) throws RemoteException {

        // Parsing and display run inside the UI task, and weatherView is read when the task runs,
        // so a view set in between receives the data.
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#showWeather") {
            @Override
            protected void doInExecute() {
                weatherView.showWeather(new WeatherAdapter().fromJsonArray(bean));
            }
        });

    }
}
