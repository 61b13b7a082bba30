/*
 * Stores the API service and view passed in at construction; it declares no other methods, so both
 * fields are only held.
 */
package com.brirebex.smarthome.wifiapp.user.modify;

import android.util.Log;

import com.brirebex.smarthome.api.service2.RxApiService;

public class ModifyPresenter {
    private ModifyContract.View2 view;
    private RxApiService apiService;

    public ModifyPresenter(RxApiService apiService,ModifyContract.View2 view) {
        Log.e("setPresenter", "RegisterPresenter RegisterPresenter(RxFromCachedApiService mRxFromCachedApiService, RegisterContact.View mView)");
        this.apiService = apiService;
        this.view = view;
    }
}
