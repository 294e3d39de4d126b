// Stand-in for the ToBid/WindMill splash "eye" ad handle (com.windmill.sdk.splash.IWMSplashEyeAd).
package com.windmill.sdk.splash;

import android.view.View;

public interface IWMSplashEyeAd {
    View getSplashView();
}
