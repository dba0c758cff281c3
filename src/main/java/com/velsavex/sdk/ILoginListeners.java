package com.velsavex.sdk;

/**
 * Implemented by the game and handed to the modules in init.
 */
public interface ILoginListeners {
}
