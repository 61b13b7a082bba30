package com.brirebex.smarthome.wifiapp.main.mycenter.set;

/**
 * Holds the view passed at construction. ProvideViewFactory rejects it if it is null.
 */
public class SettingPresenterModule {

    private SettingAboutContract.VersionView view;

    public SettingPresenterModule(SettingAboutContract.VersionView view){
        this.view = view;
    }

    /**
     * This function is provide the version view implementation
     * @return a view
     */
    SettingAboutContract.VersionView provideView() {
        return view;
    }


}
