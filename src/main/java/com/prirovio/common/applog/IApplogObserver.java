package com.prirovio.common.applog;

import java.util.Map;

/**
 * Told once the device id is known; the map holds it under "did".
 */
public interface IApplogObserver {

    /**
     * Also called at once for an observer added after the id is known.
     */
    void onDataLoaded(Map<String, String> data);
}
