/*
 * Builds non-cancelable progress dialogs and records each under a caller-chosen tag, so a later
 * dismiss with that tag can close it. Dialogs are held only through weak references, so the
 * registry never keeps one alive.
 */
package com.brirebex.smarthome.base.util2;

import android.app.ProgressDialog;
import android.content.Context;

import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Progress dialogs kept by tag through weak references.
 */
public class ProgressDialogUtils {

    private static Map<String, WeakReference<ProgressDialog>> dialogs;

    private static boolean initialized = false;

    private static void ensureInitialized() {
        // The map is created on first use; an existing map is kept, even when it is empty.
        if (!initialized || CollectionUtils.isMapEmpty(dialogs)) {
            if (dialogs == null)
                dialogs = new HashMap<String, WeakReference<ProgressDialog>>();
            initialized = true;
        }
    }

    public static ProgressDialog show(Context context, String tag, CharSequence message) {
        ensureInitialized();

        ProgressDialog dialog = new ProgressDialog(context, R.style.Ui_Progress_Theme);

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        // A second show with the same tag replaces the earlier entry, and the earlier dialog can
        // then no longer be dismissed by tag.
        dialogs.put(tag, new WeakReference<>(dialog));
        return dialog;
    }

    public static boolean dismiss(String tag) {
        ensureInitialized();

        ProgressDialog pd;
        WeakReference<ProgressDialog> ref = dialogs.get(tag);
        pd = ref != null ? ref.get() : null;

        boolean result = false;
        // Returns true only when a still-reachable dialog was showing and got dismissed. A found
        // dialog's entry is removed either way, but an entry whose dialog was collected stays in
        // the map.
        if (pd != null) {
            if (pd.isShowing()) {
                pd.dismiss();
                result = true;
            }
            dialogs.put(tag, null);
            dialogs.remove(tag);
        }
        return result;
    }
}
