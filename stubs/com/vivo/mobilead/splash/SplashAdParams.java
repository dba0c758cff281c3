/*
 * No ad is fetched with these params. Only the pos id, bottom view, title and description are
 * kept; the timeout, custom-view flag, back link and orientation are dropped.
 */
package com.vivo.mobilead.splash;

import com.vivo.mobilead.model.BackUrlInfo;

/**
 * Stand-in for the vivo ad SDK's splash parameters (stubs/): keeps what the stand-in splash shows.
 */
public class SplashAdParams {
    String positionId;
    int bottomViewId;
    String appTitle;
    String appDesc;

    public static class Builder {
        private SplashAdParams params = new SplashAdParams();

        public Builder(String positionId) {
            params.positionId = positionId;
        }

        public Builder setFetchTimeout(int millis) {
            return this;
        }

        public Builder setSupportCustomView(boolean support) {
            return this;
        }

        public Builder addCustomSplashBottomView(int layoutId) {
            params.bottomViewId = layoutId;
            return this;
        }

        public Builder setAppTitle(String title) {
            params.appTitle = title;
            return this;
        }

        public Builder setAppDesc(String desc) {
            params.appDesc = desc;
            return this;
        }

        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public SplashAdParams build() {
            return params;
        }
    }
}
