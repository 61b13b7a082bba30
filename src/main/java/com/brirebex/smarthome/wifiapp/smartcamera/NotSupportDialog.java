/*
 * Builds and shows a plain Dialog from the device-not-supported layout, which has two buttons:
 * contact, whose shared listener does nothing, and close, which finishes the activity behind the
 * given context.
 */
package com.brirebex.smarthome.wifiapp.smartcamera;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.brirebex.smarthome.wifiapp.R;

public class NotSupportDialog {

    public static void showNotSupportDialog(Context context){
        Dialog notSupportDialog = new Dialog(context);
        View notSupportView = LayoutInflater.from(context).inflate(R.layout.dialog_device_not_support, null, false);
        Button closeDialogBtn = (Button) notSupportView.findViewById(R.id.close_dialog_btn);
        Button contactDialogBtn = (Button) notSupportView.findViewById(R.id.contact_dialog_btn);
        contactDialogBtn.setOnClickListener(ContactClickAction.getInstance());
        // The context must be an Activity for the close button to work, because CloseClickAction
        // casts it when clicked.
        closeDialogBtn.setOnClickListener(CloseClickAction.create(context));
        notSupportDialog.setContentView(notSupportView);
        notSupportDialog.show();
    }

}
