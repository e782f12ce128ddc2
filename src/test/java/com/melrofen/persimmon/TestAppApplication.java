package com.melrofen.persimmon;

/**
 * The app as the tests run it: the stand-in server is started and set as the API address, then
 * the app's own start runs.
 */
public class TestAppApplication extends AppApplication {
    @Override
    public void onCreate() {
        TestServer.get();
        super.onCreate();
    }
}
