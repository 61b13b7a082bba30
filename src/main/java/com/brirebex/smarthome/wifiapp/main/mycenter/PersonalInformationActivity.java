/*
 * Shows the signed-in user's profile as a list of rows and lets the user change the avatar or edit
 * the name, email or address. Rows come from MyCenterConfig.safeInfoItems() and are filled by
 * onSelectItem through PersonalInfoSelectAction. Clicks reach onShowView through
 * PersonalInfoViewAction, and the user is reloaded from AppApplication on each resume. The avatar
 * path runs from a bottom dialog to takePhoto or pickFromGallery, through onActivityResult to a
 * crop activity, then to SetUserIconActivity with the cropped file. One tempFile is shared across
 * these steps, kept across recreation through the saved state, and deleted when the activity
 * finishes.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.api.service.ApiConfig;
import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.ui.adapter.ItemTypeDelegate;
import com.brirebex.smarthome.base.ui.adapter.MultiTypeAdapter;
import com.brirebex.smarthome.base.ui.adapter.SelectableList;
import com.brirebex.smarthome.base.util.BitmapUtils;
import com.brirebex.smarthome.base.util.FileUriUtils;
import com.brirebex.smarthome.base.util.ImageLoader;
import com.brirebex.smarthome.base.util2.DisplayUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;

import java.io.File;
import java.io.IOException;
import com.brirebex.smarthome.base.ui.adapter.ViewHolder;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.view.View;

public class PersonalInformationActivity extends BaseActivity {
    /**
     * Read from AppApplication in onCreate and onResume; it stays null when no user is stored.
     */
    User user;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private MultiTypeAdapter<Integer> settingAdapter;

    /**
     * The single file used as camera output and crop target; replaced each time a capture or
     * gallery pick starts.
     */
    private File tempFile;
    /**
     * Request codes for startActivityForResult; requestCamera is also the code of the camera
     * permission request.
     */
    private final int requestCamera = 1;
    private final int requestGallery = 2;
    private final int requestCrop = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        ButterKnife.bind(this);

        // A screen recreated while the camera or crop app is open goes on with the same temp file.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }

        loadUser();

        // Builds the profile list adapter with its type mapping and with PersonalInfoSelectAction
        // bound to this activity.
        settingAdapter = new MultiTypeAdapter.MultiTypeBuilder<Integer>()
                .setItems(MyCenterConfig.safeInfoItems())
                .setPresenter(new SelectableList<Integer>())
                .setTypeSupport(new ItemTypeDelegate<Integer>() {
                    @Override
                    public int getLayoutId(int itemType) {
                        // Maps view types to layouts: 1 a setting row, 4 a choice row with a line,
                        // 5 a choice row with an image and a line, and anything else a divider.
                        switch (itemType){
                            case 1:
                                return R.layout.main_item_mycenter_setting_list;
                            case 4:
                                return R.layout.main_item_mycenter_setting_choose_with_line;
                            case 5:
                                return R.layout.main_item_mycenter_setting_chooseimage_with_line;
                            case 0:

                            default:
                                return R.layout.main_item_mycenter_divide_line;
                        }
                    }

                    @Override
                    public int getItemViewType(int itemType, Integer item) {
                        // Maps item types to view types: 0 stays 0, 1 becomes 5, and 2 through 5
                        // fall through to return 4. Unknown types get -1, which getLayoutId also
                        // turns into a divider. For example, item type 3 falls through to the
                        // return under case 5 and yields 4.
                        switch (itemType){
                            case 0:
                                return 0;
                            case 1:
                                return 5;
                            case 2:

                            case 3:
                                
                            case 4:
                                
                            case 5:
                                return 4;
                            default:
                                return -1;
                        }
                    }
                }).build(PersonalInfoSelectAction.create(this));

        settingAdapter.setItemClickListener(PersonalInfoViewAction.create(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(settingAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user and rebinds every row, so changes to the stored user show when
        // returning from another screen.
        loadUser();
        settingAdapter.notifyDataSetChanged();
    }

    public void loadUser() {
        AppApplication app = (AppApplication) getApplication();
        if (app != null) {
            user = app.getUserInfo();
        }
    }

    final void showPhotoChooser() {
        // The two options are indexed 0 and 1, which onSelectDialogResult maps to camera and
        // gallery.
        BottomMatchDialogFragment dlg = BottomMatchDialogFragment.newInstance(
                "拍照", "从手机相册选择");
        dlg.setListener(PersonalInfoActionListener.create(this, dlg));
        dlg.show(getSupportFragmentManager(), "UserProfile");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera permission request is handled; an empty result array, which Android
        // delivers when the request is interrupted, is ignored.
        if (requestCode != requestCamera || permissions.length == 0) {
            return;
        }
        for (int i = 0; i < permissions.length; i++) {
            if (TextUtils.equals(permissions[i], Manifest.permission.CAMERA)) {
                // After a grant, takePhoto runs again, now passes the permission check, and
                // creates the temp file.
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    takePhoto();
                } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                    showToastImmediately("已被禁止使用相机权限,请到设置中打开");
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

//        下面的requestCamera、requestGallery、requestCrop为自定义变量，如startActivityForResult(cropIntent, 100) 这样的(任意整数都行)
        if (requestCode == requestCamera) { // 剪切拍照图片,如果拍照成功
            if (resultCode == RESULT_OK) {
                cropTakenPhoto();
            } else {
                showLongToast("拍照失败！");
            }
        } else if (requestCode == requestGallery) { // 剪切相册图片；如果获取到图册
            if (resultCode == RESULT_OK) {
                // A missing result intent is passed on as a null URI, which cropGalleryPhoto
                // reports with a toast.
                cropGalleryPhoto(data == null ? null : data.getData());
            } else {
                showLongToast("未获取相册图片!");
            }
        } else if (requestCode == requestCrop) { // 处理切好后的图片；如果获取到切图
            if (resultCode == RESULT_OK) {
                openUserIconEditor();
            } else {
                showLongToast("未生成切图!");
            }
        }
    }

    private void openUserIconEditor() {
        // The cropped image is read from tempFile rather than from the result intent, so the file
        // must still exist here.
        if (!hasTempFile()) {
            showLongToast("未生成切图！");
            return;
        }
        Intent intent = new Intent(this, SetUserIconActivity.class);
        intent.putExtra("uri", Uri.fromFile(tempFile));
        startActivity(intent);
    }

    /**
     * Camera branch of the crop flow. It needs the file the camera wrote, and rewrites it over
     * itself at quality 100 after decodeSampledFile with the screen width and height as targets.
     * It then starts the crop activity on that same file.
     */
    private void cropTakenPhoto() {
        if (!hasTempFile()) {
            showLongToast("没有生成拍照图片！");
            return;
        }
        Intent cropIntent = FileUriUtils.buildCropIntent(this, tempFile);
        // Checking for a crop handler first means that, with none, the captured photo is left
        // untouched.
        if (cropIntent.resolveActivity(getPackageManager()) == null) {
            showLongToast("无法打开裁剪界面！");
            return;
        }

        //图片压缩
        int screenWidth = DisplayUtils.getScreenWidth();  // 获取屏幕宽
        int screenHeit = DisplayUtils.getScreenHeight();  // 获取屏幕高

        final Bitmap bm = BitmapUtils.decodeSampledFile(tempFile.getAbsolutePath(), screenWidth, screenHeit);
        if (bm != null) {
            // If decoding returns null, the original capture goes to the crop step unchanged.
            FileUriUtils.saveBitmap(bm, tempFile.getAbsolutePath(), 100);
        }

        startActivityForResult(cropIntent, requestCrop);
    }

    private void cropGalleryPhoto(Uri uri) {
        if (uri == null) {
            showLongToast("未获取图册文件！");
            return;
        }
        // A gallery pick gets a fresh empty temp file as the crop output, since the picked image
        // stays at its own URI.
        deleteTempFile();
        if (!createTempFile()) {
            showLongToast("创建临时文件出错！");
            return;
        }
        Log.e("onFromGallery", "tempFile = " + tempFile.getAbsolutePath());

        Intent cropIntent = FileUriUtils.buildGalleryCropIntent(uri, tempFile);
        if (cropIntent.resolveActivity(getPackageManager()) == null) {
            showLongToast("无法打开裁剪界面！");
            return;
        }

        startActivityForResult(cropIntent, requestCrop);
    }

    final void pickFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // resolveActivity returns null when no app handles the intent, in which case
        // startActivityForResult would throw ActivityNotFoundException.
        if (intent.resolveActivity(getPackageManager()) == null) {
            showLongToast("无法打开相册！");
            return;
        }
        startActivityForResult(intent, requestGallery);
    }

    final void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (cameraIntent.resolveActivity(getPackageManager()) == null) {
            showLongToast("无法打开照相机！");
            return;
        }
        // Android 6.0 and later need the runtime camera permission. Without it the permission is
        // requested and the method returns, to be called again from onRequestPermissionsResult
        // when granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.PermissionChecker.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.CAMERA}, requestCamera);
                Log.e("startCamera", "获取拍照权限");
                return;
            }
        }
        // The previous temp file is deleted before a new one is created for this capture.
        deleteTempFile();
        if (!createTempFile()) {
            showLongToast("创建临时文件出错！");
            return;
        }
        Log.e("startCamera", "tempFile = " + tempFile.getAbsolutePath());

        // Grants the camera app read and write access to the URI from FileUriUtils.getTempFileUri,
        // where it writes the full-size photo.
        cameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileUriUtils.getTempFileUri(this, tempFile));
        startActivityForResult(cameraIntent, requestCamera);
    }

    /**
     * Creates a uniquely named file, such as cameraSelect followed by random digits and .jpg, in
     * the app's external pictures directory, and stores it in tempFile. Returns false when
     * creation throws IOException.
     */
    private boolean createTempFile() {
        boolean result = true;

        File dirFile = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        try {
            tempFile = File.createTempFile(
                    "cameraSelect",  /* prefix */
                    ".jpg",         /* suffix */
                    dirFile      /* directory */
            );
        } catch (IOException e) {
            Log.e("createTempFile", "", e);
            result = false;
        }

        return result;
    }

    private boolean hasTempFile() {
        return tempFile != null &&
                tempFile.exists();
    }

    /**
     * tempFile is cleared only when deletion succeeds; a file that fails to delete stays
     * referenced.
     */
    private void deleteTempFile() {
        if (tempFile != null &&
                tempFile.exists()) {
            if (tempFile.delete()) {
                tempFile = null;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (tempFile != null) {
            // Only the path is saved; onCreate rebuilds the File from it.
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onDestroy() {
        // Removes any leftover capture or crop file when the activity finishes; a screen that is
        // only recreated keeps it for the camera's or crop app's result.
        if (isFinishing()) {
            deleteTempFile();
        }
        super.onDestroy();
    }

    // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
    // action classes in this package call them.

    /**
     * Rows are keyed by position: row 0 is left untouched, 1 is the avatar and name, 2 the name, 3
     * the login name, 4 the email and 5 the address; row 6 hides its line.
     */
    void onSelectItem(ViewHolder holder, Integer item) {
        // The field shown depends on the adapter position, not on the item value, which only
        // selects the label string; reordering safeInfoItems changes which field each row shows.
        int position = holder.getAdapterPosition();
        if (position != 0) {
            if (position == 6) {
                holder.setVisible(R.id.devideV, false);
            }
            holder.setTextRes(R.id.iconTV, item.intValue());
            // Value rows stay empty when no user is stored or the user is local.
            String text = "";
            if (user != null && !user.isLocal()) {
                switch (position) {
                    case 1:
                        // A new ImageLoader is created for the avatar on every bind of row 1.
                        new ImageLoader(this).load(ApiConfig.apiUrl + user.getIcon(),
                                (ImageView) holder.findView(R.id.chooseIV));
                        text = user.getRealname();
                        break;
                    case 2:
                        text = user.getRealname();
                        break;
                    case 3:
                        text = user.getLoginname();
                        break;
                    case 4:
                        text = user.getEmail();
                        break;
                    case 5:
                        text = user.getAddress();
                        break;
                    default:
                        break;
                }
            }
            holder.setText(R.id.chooseTV, text);
        }
    }

    /**
     * Position 1 opens the photo chooser. Positions 2, 4 and 5 open
     * EditPersonalInformationActivity with a title, the current value, a notice, the field key and
     * a per-field number. Position 3 and any other position do nothing. These branches read user
     * without a null check.
     */
    void onShowView(ViewGroup parent, View itemView, Integer item, Integer position) {
        switch (position) {
            case 1:
                showPhotoChooser();
                break;
            case 2:
                EditPersonalInformationActivity.start(this, getString(R.string.edit_personal_name),
                        user.getRealname(), getString(R.string.edit_personal_name_notice), "realname", 10);
                break;
            case 4:
                EditPersonalInformationActivity.start(this, getString(R.string.edit_personal_email),
                        user.getEmail(), getString(R.string.edit_personal_email_notice), "email", 40);
                break;
            case 5:
                EditPersonalInformationActivity.start(this, getString(R.string.edit_personal_adress),
                        user.getAddress(), getString(R.string.edit_personal_adress_notice), "address", 100);
                break;
            default:
                break;
        }
    }

    // Choice 0 takes a photo and choice 1 opens the gallery.
    void onSelectDialogResult(BottomMatchDialogFragment dlg, DialogFragment dialogFragment, int which) {
        // Any other index neither starts an action nor dismisses the dialog; the dialogFragment
        // argument is not read.
        if (which == 0) {
            takePhoto();
            dlg.dismiss();
        } else if (which == 1) {
            pickFromGallery();
            dlg.dismiss();
        }
    }
}
