/*
 * Stores the running application in the static instance field when it is created, then passes it,
 * the MainFestActivity class and fixed integer arguments to LibInitializer.
 */
package com.solmetor.rotatecamera;

import android.app.Application;

import com.solmetor.rotatecamera.activity.MainFestActivity;

import common.LibInitializer;

public class App extends Application {
    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LibInitializer.init(this, "", MainFestActivity.class, "", 2131296287,
                2131296285, 2131296286,
                2131296290);
    }
}
