/*
 * Records an uncaught exception in a single crash.log file in app-private storage and uploads it
 * through the device API, deleting the file only after the server reports success. init must run
 * before anything else. It stores the application context that every later step reads, installs
 * this object as the default handler, and retries on the io scheduler any log left by an earlier
 * run. The pipelines are built from CrashlogErrorOnSubscribe, CrashlogFileMapper and the shared
 * upload and error actions. The package-private static methods below hold the matching write,
 * upload, delete and log steps.
 */
package com.brirebex.smarthome.base.crashlog;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.brirebex.smarthome.base.entity.http.CrashlogUploadResponse;
import com.brirebex.smarthome.base.util.AppInfoUtils;
import com.brirebex.smarthome.wifiapp.AppApplication;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 崩溃日志: 未捕获的异常写入日志文件并上传; 上次未上传成功的日志在下次启动时上传
 */
public class CrashlogManager implements Thread.UncaughtExceptionHandler {

    private static final String TAG = "CrashlogManager";

    /**
     * Eager singleton: onUploadResponse reads this same instance, so the context it checks is the
     * one set by init.
     */
    private static final CrashlogManager instance = new CrashlogManager();

    private Context context;
    /**
     * The handler that was installed before init, or null if there was none; every exception is
     * passed on to it after the log pipeline starts.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashlogManager() {
    }

    public static CrashlogManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) { // a second init must not chain the handler to itself
            defaultHandler = current;
        }
        Thread.setDefaultUncaughtExceptionHandler(this);

        // 上次崩溃留下的日志
        File lastFile = getLogFile();
        // A file here can only be one that an earlier run wrote and failed to upload, because a
        // successful upload deletes it.
        if (lastFile.exists()) {
            Observable.just(lastFile)
                    .flatMap(CrashlogFileMapper.create(this))
                    .subscribeOn(Schedulers.io())
                    .subscribe(CrashlogUploadAction.getInstance(), CrashlogErrorAction.getInstance());
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // There is no subscribeOn, so subscription starts on the crashing thread; only the steps
        // after observeOn move to the io scheduler.
        Observable.create(CrashlogErrorOnSubscribe.create(this, throwable))
                .observeOn(Schedulers.io())
                .flatMap(CrashlogFileMapper.create(this))
                .subscribe(CrashlogUploadAction.getInstance(), CrashlogErrorAction.getInstance());
        // Passing the exception on keeps the platform's usual crash handling; with no earlier
        // handler, the exception stops here.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    File getLogFile() {
        // The fixed name means each crash replaces the previous log and init finds it by the same
        // path; context is null until init has run.
        return new File(context.getFilesDir(), "crash.log");
    }

    /**
     * 把异常写入日志文件(覆盖上一次的), 成功后发出该文件
     */
    static void emitError(CrashlogManager helper, Throwable throwable, Subscriber subscriber) {
        File file = helper.getLogFile();
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(new FileWriter(file, false));
            writer.println("time: " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date()));
            writer.println("app: " + AppInfoUtils.getVersionName(helper.context) + " (" + AppInfoUtils.getVersionCode(helper.context) + ")");
            writer.println("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", android " + Build.VERSION.RELEASE);
            throwable.printStackTrace(writer);
            // Flushing before onNext makes the file complete when the upload step reads it, since
            // close only runs in the finally block afterwards.
            writer.flush();
            subscriber.onNext(file);
            subscriber.onCompleted();
        } catch (IOException e) {
            // Only exceptions from opening the file reach here; PrintWriter swallows its own write
            // errors, so a failed write still emits the file.
            subscriber.onError(e);
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
    }

    /**
     * 上传日志文件
     */
    static Observable<CrashlogUploadResponse> mapFile(CrashlogManager helper, File file) {
        AppApplication application = AppApplication.getInstance();
        // The whole file is sent as one text/plain multipart field named lastFile, with the file
        // name crash.log.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("lastFile", file.getName(), body);
        return application.getAppComponent().getDeviceApi()
                .uploadCrashlog("android", helper.context.getPackageName(), application.getToken(), part);
    }

    /**
     * 上传成功后删除日志文件, 失败时留到下次启动再传
     */
    static void onUploadResponse(CrashlogUploadResponse response) {
        Log.i(TAG, "onUploadResponse: " + response);
        // A null or failed response, or a call made before init, keeps the file so the next init
        // retries it.
        if (response != null && response.isSuccess() && instance.context != null) {
            instance.getLogFile().delete();
        }
    }

    static void onUploadError(Throwable throwable) {
        // Only logs; the file stays on disk for the next init to upload.
        Log.e(TAG, "onUploadError", throwable);
    }
}
