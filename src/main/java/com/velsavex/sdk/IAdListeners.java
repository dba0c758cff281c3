package com.velsavex.sdk;

/**
 * Implemented by the game: ad modules report their events and results here.
 */
public interface IAdListeners {
    void sendEvent(String event);

    /**
     * type names the ad kind, such as Video for the reward video.
     */
    void doComplete(String type);

    void doFail(String type, String msg);
}
