/*
 * Stand-in for the speech daemon's UI servers ("ui.alarm" ... "ui.wiki"), another program this app talks to.
 * Each module's server keeps the client callback the app registers, pushes any client method with the JSON or
 * values it is given (tests, start driver) and records the user actions the app sends back.
 */
package com.quavador.lyra.daemon.standin.ui;

import android.os.IBinder;
import android.os.IInterface;

import com.quavador.ipc.service.AccessorBinderPoolService;
import com.quavador.lyra.daemon.standin.StandInDaemonService;
import com.quavador.lyra.daemon.standin.StandInRemoteBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One module's UI server as seen by a test or the start driver.
 */
public class StandInUiServer {

    private static final Map<String, StandInUiServer> SERVERS = new ConcurrentHashMap<>();

    private final String module;
    private final Class<? extends IInterface> clientType;
    private final IBinder server;
    private StandInRemoteBinder remote;
    private volatile IBinder clientBinder;
    private volatile IInterface client;

    StandInUiServer(String module, Class<? extends IInterface> clientType, IBinder server) {
        this.module = module;
        this.clientType = clientType;
        this.server = server;
    }

    /**
     * Puts a fresh server of every module into the stand-in daemon's pool, under the module name. Each is handed out
     * behind a {@link StandInRemoteBinder}, so the app's calls go through the interfaces' Proxy/Stub parcel code.
     * The servers of an earlier start are gone (their binders are dead).
     */
    public static void registerAll() {
        for (StandInUiServer old : SERVERS.values()) {
            old.remote.kill(false);
        }
        SERVERS.clear();
        add(new StandInAlarmUiServer().ui);
        add(new StandInFlightUiServer().ui);
        add(new StandInTrainUiServer().ui);
        add(new StandInFoodUiServer().ui);
        add(new StandInHotelUiServer().ui);
        add(new StandInHomeUiServer().ui);
        add(new StandInNewsUiServer().ui);
        add(new StandInMovieUiServer().ui);
        add(new StandInNaviUiServer().ui);
        add(new StandInOilsUiServer().ui);
        add(new StandInPhoneUiServer().ui);
        add(new StandInStockUiServer().ui);
        add(new StandInWeatherUiServer().ui);
        add(new StandInWikiUiServer().ui);
    }

    private static void add(StandInUiServer ui) {
        ui.remote = new StandInRemoteBinder(ui.server);
        SERVERS.put(ui.module, ui);
        AccessorBinderPoolService.addAccessor(ui.module, ui.remote);
    }

    /**
     * @return the server of a module ("ui.weather", ...), or null before the stand-in daemon started
     */
    public static StandInUiServer of(String module) {
        return SERVERS.get(module);
    }

    /**
     * The app registers its client callback; a null one is ignored and a later one replaces the earlier. The client
     * is kept behind a {@link StandInRemoteBinder} too, so pushes go through the client interface's Proxy/Stub.
     */
    void register(IInterface callback) {
        if (callback == null) {
            return;
        }
        try {
            Method asInterface = Class.forName(clientType.getName() + "$Stub").getMethod("asInterface", IBinder.class);
            client = (IInterface) asInterface.invoke(null, new StandInRemoteBinder(callback.asBinder()));
            clientBinder = callback.asBinder();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    void unregister(IInterface callback) {
        if (callback != null && callback.asBinder() == clientBinder) {
            client = null;
            clientBinder = null;
        }
    }

    /**
     * A user action the app sent, noted as "method arg1 arg2 ...".
     */
    void record(String method, Object... args) {
        StringBuilder action = new StringBuilder(method);
        for (Object arg : args) {
            action.append(' ').append(arg);
        }
        StandInDaemonService.record(module, action.toString());
    }

    /**
     * Calls the client method of that name on the registered client, converting each value to the parameter's type:
     * text for String (JSONObject/JSONArray give their JSON), a number or its text for int, Boolean or "true"/"false"
     * for boolean, a JSON array of strings for List, and a JSON object for a bean (its setters by key).
     */
    public void push(String method, Object... args) {
        if (args == null) {
            args = new Object[]{null};
        }
        IInterface target = client;
        if (target == null) {
            throw new IllegalStateException(module + ": no client registered");
        }
        for (Method m : clientType.getMethods()) {
            Class<?>[] types = m.getParameterTypes();
            if (m.getName().equals(method) && types.length == args.length) {
                Object[] values = new Object[args.length];
                for (int i = 0; i < args.length; i++) {
                    values[i] = convert(args[i], types[i]);
                }
                try {
                    m.invoke(target, values);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(module + " " + method, e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
        throw new IllegalArgumentException(module + " has no client method " + method + " with " + args.length + " arguments");
    }

    /**
     * @return the user actions the app sent to this module, oldest first
     */
    public List<String> actions() {
        List<String> actions = StandInDaemonService.actions().get(module);
        return actions != null ? actions : Collections.<String>emptyList();
    }

    private static Object convert(Object value, Class<?> type) {
        if (value == null) {
            return null;
        }
        String text = value.toString().trim();
        try {
            if (type == String.class) {
                return value.toString();
            } else if (type == int.class) {
                return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(text);
            } else if (type == boolean.class) {
                return value instanceof Boolean ? value : Boolean.parseBoolean(text);
            } else if (type.isInstance(value)) {
                return value;
            } else if (type == List.class) {
                JSONArray array = new JSONArray(text);
                List<String> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    list.add(array.getString(i));
                }
                return list;
            }
            return bean(new JSONObject(text), type);
        } catch (JSONException | ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot give " + value + " as " + type.getSimpleName(), e);
        }
    }

    private static Object bean(JSONObject json, Class<?> type) throws JSONException, ReflectiveOperationException {
        Object bean = type.getConstructor().newInstance();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String setter = "set" + Character.toUpperCase(key.charAt(0)) + key.substring(1);
            for (Method m : type.getMethods()) {
                if (m.getName().equals(setter) && m.getParameterTypes().length == 1) {
                    m.invoke(bean, convert(json.get(key), m.getParameterTypes()[0]));
                }
            }
        }
        return bean;
    }
}
