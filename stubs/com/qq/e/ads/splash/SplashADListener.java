/*
 * Stand-in for the GDT ad SDK's splash listener, which no registry serves.
 */
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADExposure();

    void onADDismissed();

    void onADTick(long millisUntilFinished);
}
