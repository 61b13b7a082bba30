/*
 * Drives the IOTC camera connection and online checks with RxJava 1. startConnect subscribes to
 * connectCamera, which builds a TutkCamera through ConnectCallable and then polls the shared
 * connected flag once a second until the session listener sets it or TimeoutFilter's 15 s window
 * passes; ResultAction then reports. waitForCamera races a once-a-second LAN search against a
 * reconnect attempt, takes the first non-null result or -1 after 150 s, and SessionResultAction
 * turns it into a boolean. The helper classes read and write this object's package-private fields,
 * and both public entry points cancel their previous subscription first.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.iotc;

import android.text.TextUtils;

import com.brirebex.smarthome.base.util2.RxTasks;
import com.brirebex.smarthome.wifiapp.model.camera.LanSearchResult;
import com.brirebex.smarthome.wifiapp.smartcamera.event.IOTCameraListener;
import com.tutk.IOTC.Camera;
import com.tutk.IOTC.St_SInfo;
import com.tutk.IOTC.st_LanSearchInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

public class CameraConnector {

    /**
     * Subscription of the latest waitForCamera call; cancelled and replaced on each call.
     */
    private Subscription searchSubscription;

    /**
     * Latest startConnect subscription; package-private so ResultAction and ReconnectMapper can
     * cancel it.
     */
    Subscription connectSubscription;
    /**
     * Set by ConnectCallable on each connect attempt and cleared to null by DisconnectAction.
     */
    TutkCamera camera;
    String uid;

    /**
     * Written only by the session listener in connectCamera, and reset there; the filters and
     * result actions poll it rather than receive it.
     */
    boolean connected = false;
    /**
     * Created lazily by ConnectCallable and reused by later attempts.
     */
    St_SInfo sessionInfo;
    private int resultCode;

    private Observable<com.trello.rxlifecycle.android.ActivityEvent> lifecycle;

    public CameraConnector(String uId, Observable<com.trello.rxlifecycle.android.ActivityEvent> lifecycle) {
        uid = uId;
        this.lifecycle = lifecycle;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Ends a stream when the lifecycle Observable emits DESTROY, so results stop being delivered
     * once the screen is destroyed.
     */
    private <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy() {
        return com.trello.rxlifecycle.RxLifecycle.bindUntilEvent(lifecycle, com.trello.rxlifecycle.android.ActivityEvent.DESTROY);
    }

    /**
     * 连接一体机摄像头
     */
    final Observable<Object> connectCamera() {
        // Reset before each attempt so the polling cannot stop on a true left over from an earlier
        // session.
        connected = false;

        IOTCameraListener listener = new IOTCameraListener() {
            @Override
            public void receiveSessionInfo(Camera camera, int resultCode) {
                CameraConnector.this.resultCode = resultCode;
                // Only result code 2 marks the session as connected; any other code is logged and
                // leaves the flag false, so polling goes on until the caller's timeout.
                if (resultCode == 2) {
                    CameraConnector.this.connected = true;
                } else {
                    timber.log.Timber.d("resultCode::#" + resultCode);
                }
            }
        };

        // Nothing runs until subscription: the callable then creates and connects the camera, and
        // the flatMap swaps it for ticks at 200 ms, 1.2 s, 2.2 s and so on. Each tick maps to null
        // until connected turns true; that tick yields true and the stream completes.
        // Unsubscribing runs DisconnectAction with the same listener.
        return Observable.fromCallable(ConnectCallable.create(this,listener))//创建摄像头对象
                .flatMap(new Func1() {
                    @Override
                    public Object call(Object object) {
                        return createObservable((TutkCamera) object);
                    }


                    public Observable<Object> createObservable(TutkCamera camera1) {
                        //延迟200毫秒后，每隔1秒发出一个值
                        return Observable.interval(200, 1000, TimeUnit.MILLISECONDS)
                                .takeUntil(ConnectedFilter.create(CameraConnector.this))//连接成功则结束订阅
                                .map(ConnectedMapper.create(CameraConnector.this));//对连接成功的值转换
                    }
                })
                .doOnUnsubscribe(DisconnectAction.create(this,listener));//停止订阅时，断开摄像头连接。
    }

    /**
     * 连接一体机摄像头设备，默认等待15秒，如无响应则认为超时。
     *
     * @param responseCallback 结果回调
     */
    public void startConnect(final Action0 responseCallback, final Action0 completion) {

        // One start time feeds both TimeoutFilter and ResultAction, so both judge the same 15 s
        // window.
        final long startTime = System.currentTimeMillis();

        // Cancels any earlier attempt first; its unsubscribe disconnects that attempt's camera
        // through DisconnectAction.
        RxTasks.unsubscribeQuietly(connectSubscription);

        // Example: ticks arrive at 0.2 s, 1.2 s, up to 15.2 s. If the session never connects, the
        // 15.2 s tick makes TimeoutFilter true and is still delivered. ResultAction then sees
        // 15200 > 15000 and runs responseCallback without completion. Any error goes to
        // ErrorAction, which also runs responseCallback.
        connectSubscription = connectCamera().takeUntil(TimeoutFilter.create(this,startTime))//15秒后，或者连接成功则结束订阅
                .compose(RxTasks.ioToMainTransformer())
                .compose(bindUntilDestroy())//控制订阅的生命周期，页面销毁时停止订阅。
                .subscribe(ResultAction.create(this,startTime,responseCallback,completion), ErrorAction.create(responseCallback));
    }

    /**
     * 只对IOTC类型的局域网设备进行搜索
     */
    final List<LanSearchResult> searchLanCameras() {
        // Blocking call; every IOTC device found is returned whatever its UID, and containsUid
        // filters by uid later.
        timber.log.Timber.d("searchLocalIotcCamera .. ");
        //Camera类中的静态方法，搜索局域网中的IOTC设备
        st_LanSearchInfo[] lanSearchInfos = com.tutk.IOTC.Camera.SearchLAN();

        // Stays null when the search gives null or an empty array; null rather than an empty list
        // is what keeps NonNullFilter polling.
        List<LanSearchResult> results = null;

        if (lanSearchInfos != null && lanSearchInfos.length > 0) {
            results = new ArrayList<>();
            for (st_LanSearchInfo info : lanSearchInfos) {
                LanSearchResult result = new LanSearchResult();
                result.setUID(info.UID);
                result.setIP(info.IP);
                result.setPort(info.port);
                results.add(result);
            }
        }
        //返回null或者列表
        return results;
    }

    /**
     * 等待一体机上线，同时在线，一体机在线的信息，局域网通过搜索的方式，广域网通过连接的方式。
     */
    public void waitForCamera(final Action1<Boolean> resultCallback, final Action0 completion) {
        //延时200毫秒，间隔1000毫秒，获取到结果就停止。
        Observable lanSearchObservable = Observable.interval(200, 1000, TimeUnit.MILLISECONDS)//间隔1秒执行一次
                .flatMap(LanSearchMapper.create(this))//执行的结果转化成List<LanSearchResult>
                .takeUntil(NonNullFilter.getInstance());//直到结果不为null

        //iotc在线
        Observable reconnectObservable = Observable.just(connected)
                .flatMap(ReconnectMapper.create(this));
        // Cancels the previous wait. The LAN branch searches every second from 200 ms until a
        // non-null list appears. The reconnect branch emits true at once if already connected,
        // otherwise a fresh connectCamera stream whose items stay null until connected.
        RxTasks.unsubscribeQuietly(searchSubscription);

        // The merge takes whichever branch first yields a non-null item; if none does within 5 ×
        // 30000 = 150000 ms, -1 is emitted instead, which SessionResultAction treats as false plus
        // completion.
        searchSubscription = Observable.merge(lanSearchObservable, reconnectObservable)
                .first(NonNullSelector.getInstance())
                .timeout(5 * 30000, TimeUnit.MILLISECONDS, Observable.just(-1))//超时则发出-1
                .compose(RxTasks.<Object>ioToMainTransformer())
                .compose(bindUntilDestroy())
                .subscribe(SessionResultAction.create(this,resultCallback,completion), ErrorPrinter.getInstance());
    }

    /**
     * 只有在局域网中搜索才有返回结果，广域网中只能返回null
     */
    final boolean containsUid(List<LanSearchResult> results) {
        boolean isContain = false;
        // An empty list gives false; SessionResultAction only passes a non-null List here.
        for (LanSearchResult result : results) {
            //比较uid与从lan中查询到的id是否一致
            String uidData = new String(result.getUID());
            // Exact, case-sensitive match against this connector's uid; the first match ends the
            // loop.
            if (TextUtils.equals(uid, uidData)) {
                isContain = true;
                break;
            }
        }
        return isContain;
    }
}
