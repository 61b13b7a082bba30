/*
 * Shows an image passed in by Uri. On the done menu item it uploads that image as the user's new
 * icon, then writes the returned URL into the user profile. There are two network steps,
 * uploadFile and then updateUserInfo, and the second is started from onUploadResponse through
 * saveIcon once the upload succeeds. Both requests run on the io scheduler, deliver on the main
 * thread and stop at DESTROY. The progress dialog opened before the upload is dismissed on either
 * upload outcome and again in onDestroy.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;
import com.brirebex.smarthome.base.entity.User;
import com.brirebex.smarthome.base.entity.http.UpdateUserInfoRequest;
import com.brirebex.smarthome.base.util.BitmapUtils;
import com.brirebex.smarthome.base.util.FileUriUtils;
import com.brirebex.smarthome.base.util.FileUtils;
import com.brirebex.smarthome.base.util2.ProgressDialogUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;
import com.brirebex.smarthome.wifiapp.R;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import com.brirebex.smarthome.base.entity.http.BaseResponse;
import com.brirebex.smarthome.base.entity.http.UploadFileResponse;

public class SetUserIconActivity extends BaseActivity {

  @BindView(R.id.icon)
  ImageView icon;

  private Uri imageUri;
  private File cropFile;
  ProgressDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_user_icon);
    ButterKnife.bind(this);

    // The Uri comes from the launching intent's "uri" extra.
    imageUri = getIntent().getParcelableExtra("uri");

    Bitmap clip = null;
    try {
      clip = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
    } catch (IOException e) {
      e.printStackTrace();
    }
    // If reading the image throws IOException, the error is logged, clip stays null and only a
    // toast reports it; the icon view then keeps whatever the layout gave it.
    if (clip == null) {
      Toast.makeText(this, "剪切图片失败", Toast.LENGTH_SHORT).show();
    } else {
      icon.setImageBitmap(clip);
    }

  }


  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_edit_text, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    boolean result;
    // This save runs for every selected item, before the id check. The displayed drawable is
    // written as JPEG to one fixed cache file, overwritten each time, and the upload below reads
    // that file.
    cropFile = FileUtils.getCacheFile(this, "gallerySelect.jpg");

    Bitmap bitmap = BitmapUtils.drawableToBitmap(icon.getDrawable());
    FileUtils.saveBitmap(bitmap, Bitmap.CompressFormat.JPEG, cropFile.getAbsolutePath());
    // The bitmap is recycled once it is written, and any exception from recycling is ignored.
    try {
      if (bitmap != null && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    } catch (Exception e) {
    }

    if (id == R.id.action_done) {
      progressDialog = ProgressDialogUtils.show(this, "setUserIcon", "图片上传中...");
      progressDialog.show();

      Map<String, RequestBody> params = new HashMap<>();
      RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), cropFile);
      // the part name also carries the file name of the multipart upload
      params.put("image\"; filename=\"" + FileUriUtils.generateFileName(), requestFile);

      getDeviceManager().getDeviceApi().uploadFile(params)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(bindUntilEvent(ActivityEvent.DESTROY))
              .subscribe(UploadResponseAction.create(this), UploadErrorAction.create(this));
      // Returning true marks the done item as handled; all other items go to the base class.
      result = true;
    } else {
      result = super.onOptionsItemSelected(item);
    }
    return result;
  }

  /**
   * Does nothing when there is no application instance. The token and the user's current name,
   * email and address are sent unchanged, together with the new icon URL.
   */
  private void saveIcon(String url) {
    AppApplication app = AppApplication.getInstance();
    if (app != null) {
      String token = app.getToken();
      User user = app.getUserInfo();

      user.setIcon(url);

      UpdateUserInfoRequest request = new UpdateUserInfoRequest(token, user.getRealname(), user.getEmail(), user.getAddress(), url);

      getDeviceManager().getDeviceApi().updateUserInfo(request)
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .compose(bindUntilEvent(ActivityEvent.DESTROY))
              .subscribe(UserInfoUpdateAction.create(this, app, user), UserInfoErrorAction.create(this));
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Closes a dialog that is still open when the activity is destroyed mid-upload.
    if (progressDialog != null) {
      progressDialog.dismiss();
      progressDialog = null;
    }
  }

    // Bodies of the callbacks above in static or instance form, as the single-purpose listener and
    // action classes in this package call them.

  static void onUploadResponse(SetUserIconActivity activity, UploadFileResponse response) {
    // The dialog is closed first whatever the result. On success the returned fileurl moves on to
    // the profile update; otherwise modify_fail is shown along with the response.
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
    if (response.isSuccess()) {
      activity.saveIcon(response.fileurl);
    } else {
      activity.showResponseError(activity.getResources().getString(R.string.modify_fail), response);
    }
  }

  static void onUploadError(SetUserIconActivity activity, Throwable throwable) {
    if (activity.progressDialog != null) {
      activity.progressDialog.dismiss();
    }
    activity.showShortToast(activity.getResources().getString(R.string.modify_fail));
  }

  /**
   * The user is stored in the application only after the server accepts the change. CLEAR_TOP with
   * SINGLE_TOP returns to an existing PersonalInformationActivity in the task, finishing the
   * activities above it instead of stacking a new one, and this activity then finishes too.
   */
  static void onUserInfoUpdated(SetUserIconActivity activity, AppApplication app, User user, BaseResponse response) {
    if (response.isSuccess()) {
      activity.showShortToastRes(R.string.modify_success);
      app.setUser(user);
      Intent intent = new Intent(activity, PersonalInformationActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      activity.startActivity(intent);
      activity.finish();
    } else {
      activity.showResponseError(activity.getResources().getString(R.string.modify_fail), response);
    }
  }

  /**
   * The dialog was already dismissed before saveIcon ran, so this step only shows the failure
   * toast.
   */
  static void onUserInfoError(SetUserIconActivity activity, Throwable throwable) {
    activity.showShortToast(activity.getResources().getString(R.string.modify_fail));
  }
}
