/*
 * Adapts the caller's weather callback for a subscription: each emitted value is cast to
 * OpenWeatherBean and passed on, and with a null callback emissions are dropped.
 */
package com.brirebex.smarthome.api.weather;

import com.brirebex.smarthome.wifiapp.model.weather.OpenWeatherBean;

import rx.functions.Action1;

final class WeatherActionWrapper implements Action1{

    private final Action1 action;

    private WeatherActionWrapper(Action1 action) {
        this.action = action;
    }

    public static Action1 create(Action1 action) {
        return new WeatherActionWrapper(action);
    }

    @Override
    public void call(Object o) {
        if (action != null)
            action.call((OpenWeatherBean) o);
    }
}
