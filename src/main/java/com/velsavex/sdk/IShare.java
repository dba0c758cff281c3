package com.velsavex.sdk;

import android.content.Context;

/**
 * A share module, built by reflection from the game's Configs.json.
 */
public interface IShare {
    void doAttachBaseContext(Context applicationContext);

    void doApplication(Context applicationContext);

    /**
     * No lifecycle callbacks reach share modules, only start-up and init.
     */
    void init(Context activity, ILoginListeners iLoginListeners, IShareListeners iShareListeners);
}
