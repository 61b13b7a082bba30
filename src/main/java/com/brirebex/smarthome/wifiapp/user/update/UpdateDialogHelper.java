/*
 * Decides whether a server version check warrants an update prompt, then shows the matching
 * dialog. checkVersion compares the server version code with the installed one, skips beta builds
 * on Play Store checks and records whether the update is mandatory. It then offers to install an
 * APK already on disk or to download one. Every dialog and the cancel listener read the mandatory
 * flag, so checkVersion must set it before any dialog appears.
 */
package com.brirebex.smarthome.wifiapp.user.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.brirebex.smarthome.base.entity.http.CheckAppVersionResponse;
import com.brirebex.smarthome.base.update.UpdateUtils;
import com.brirebex.smarthome.base.util.AppInfoUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.io.File;

public class UpdateDialogHelper {

    private Context context;
    /**
     * showErrors turns on the toasts for a malformed version code and for no update; the
     * null-response toast shows either way.
     */
    private boolean showErrors = false;
    private boolean mandatory = false;

    /**
     * Shared cancel handler for all dialogs: during a mandatory update, cancelling ends the whole
     * application instead of just closing the dialog.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mandatory) {
                //强制更新时退出应用
                AppApplication.getInstance().finishAllActivities();
                System.exit(0);
                dialog.dismiss();
            } else {
                dialog.dismiss();
            }
        }
    };

    public UpdateDialogHelper(Context context) {
        this.context = context;
        this.showErrors = false;
    }

    public UpdateDialogHelper(Context context, boolean showErrors) {
        this.context = context;
        this.showErrors = showErrors;
    }

    /**
     * 检查移动数据网络是否已连接，未连接时返回false.
     */
    final boolean isNetworkConnected() {
        // This uses the constructor's context, not the one passed to checkVersion, and it queries
        // only the mobile network type, so a Wi-Fi connection alone yields false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (ni != null && ni.isConnected()) {
            return true;
        } else
            return false;
    }


    private void showInstallDialog(Activity activity, String title, String msg, DialogInterface.OnClickListener
            onClickListener, DialogInterface.OnClickListener cancleClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setNegativeButton("取消", cancleClickListener);
        builder.setPositiveButton("立即安装", onClickListener);

        AlertDialog alertDialog = builder.create();

        if (mandatory) { //强制实现的禁止取消
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }

        alertDialog.show();
    }

    private void showDownloadDialog(Activity activity, String title, String msg, DialogInterface.OnClickListener
            onClickListener, DialogInterface.OnClickListener cancleClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setNegativeButton("取消", cancleClickListener);
        builder.setPositiveButton("立即下载", onClickListener);

        AlertDialog alertDialog = builder.create();

        if (mandatory) { //强制实现的禁止取消
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }

        alertDialog.show();
    }

    /**
     * Package-private so NetworkCheckListener can ask before downloading over mobile data; it
     * follows the same mandatory flag as the other dialogs.
     */
    void showMobileDataDialog(Activity activity, DialogInterface.OnClickListener
            onClickListener, DialogInterface.OnClickListener cancleClickListener) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        String msg = "使用无线网络下载将会消耗你的数据流量";
        String title = "正在使用数据流量";

        builder.setMessage(msg);
        builder.setTitle(title);
        builder.setNegativeButton("取消", cancleClickListener);
        builder.setPositiveButton("仍然下载", onClickListener);

        AlertDialog alertDialog = builder.create();

        if (mandatory) { //强制实现的禁止取消
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
        }

        alertDialog.show();
    }

    public void checkVersion(Context context, CheckAppVersionResponse response, boolean isCheckUpdateByGooglePlay) {
        // A null response shows this toast even when showErrors is false.
        if (response == null) {
            Toast.makeText(context, "服务器返回数据错误", Toast.LENGTH_SHORT).show();
            return;
        }

        // Starting at 0 sends an unparseable or missing code to the no-update branch: "abc" leaves
        // 0, which stays at or below any non-negative installed code.
        Integer versionCode = 0;

        try {
            String codeString = response.getVersioncode();
            versionCode = Integer.parseInt(codeString);

        } catch (NumberFormatException e) {
            if (showErrors) {
                Toast.makeText(context, "检查服务器version Code 格式", Toast.LENGTH_SHORT).show();
            }
        }

        // Only a strictly higher server code goes on: server 120 over installed 118 proceeds,
        // while 118 over 118 returns.
        if (versionCode <= AppInfoUtils.getVersionCode(context)) {
            if (showErrors) {
                Toast.makeText(context, "暂无更新！", Toast.LENGTH_SHORT).show();
            }
            return;
        }

        // On Play Store checks, a release whose original name contains "beta" is ignored even when
        // it is newer.
        if (isCheckUpdateByGooglePlay) {
            String originalname = response.getOriginalname();
            if (originalname != null && originalname.contains("beta")) {
                //beta版本不提示更新
                return;
            }
        }

        // Only a necessary value of 1 marks the update mandatory, and the flag stays on this
        // helper until the next check.
        mandatory = (response.getNecessary()==1)? true:false;

        // An APK already on disk for this version code switches the prompt from download to
        // install.
        File file = UpdateUtils.getApkFile(context, response.versioncode);

        if (file != null && file.exists()) {

            showInstallDialog((Activity) context, "程序有更新", "更新版本："+response.getVersionname()+"\n"
                            +"已在不消耗手机流量情况下下载更新包。\n"
                            +"更新内容："+response.getRemark()+"\n"
                            +"程序大小："+response.getAppsize()+"\n"
                            +"发布日期："+response.getCreateDate()
                            +(mandatory?"\n此版本包含关键更新，不可跳过，请更新，带来不便请谅解":"")
                    , ApkInstallListener.create(context, file), dialogClickListener);
        } else {

            // The download button goes through NetworkCheckListener, which may add the mobile data
            // warning before starting the download service.
            showDownloadDialog((Activity) context, "程序有更新", "更新版本："+response.getVersionname()+"\n"
                            +"更新内容："+response.getRemark()+"\n"
                            +"程序大小："+response.getAppsize()+"\n"
                            +"发布日期："+response.getCreateDate()
                            +(mandatory?"\n此版本包含关键更新，不可跳过，请更新，带来不便请谅解":"")
                    , NetworkCheckListener.create(this, context, response), dialogClickListener);
        }

    }
}
