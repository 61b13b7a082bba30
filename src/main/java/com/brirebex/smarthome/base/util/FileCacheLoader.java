/*
 * Reads a JSON text file from the app's assets and parses it with GsonUtils into one object or a
 * list. The result travels through an RxJava pipeline that works on IO and calls back on the main
 * thread. Each loader is a SyncOnSubscribe whose Integer state starts at 1, and that step reads,
 * parses, emits at most one value and completes. Parse errors go to the print-only error actions.
 */
package com.brirebex.smarthome.base.util;

import android.content.res.AssetManager;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util2.RxTasks;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.functions.Action1;
import rx.observables.SyncOnSubscribe;

/**
 * 加载 assets 文件内容并解析
 */
public class FileCacheLoader {

  /**
   * Decodes with the platform default charset and returns an empty string, never null, when the
   * asset cannot be opened or read; the source is closed whenever it was opened.
   */
  private static String readFileText(String fileName){
    okio.BufferedSource bufferedSource = null;
    String fileText ="";
    try {
      AssetManager assets = BaseContext.getAssets2();
      bufferedSource = okio.Okio.buffer(okio.Okio.source(assets.open(fileName , AssetManager.ACCESS_BUFFER)));
      fileText = bufferedSource.readString(Charset.defaultCharset());
    } catch (Exception e) {
      e.printStackTrace();
    }finally {
      if(bufferedSource!=null){
        try {
          bufferedSource.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }

    return fileText;
  }

  /**
   * Subscribes immediately, and a parse error reaches PrintThrowableAction, which only prints it.
   */
  @SuppressWarnings("unchecked")
  public static <T> void loadObject(final String fileName, final Class<T> clazz, Action1<T> action) {
    Observable.create(new SyncOnSubscribe<Integer,T>() {
      @Override
      protected Integer generateState() {
        return initialState();
      }

      @Override
      protected Integer next(Integer state, Observer<? super T> observer) {
        return emitState(state, observer);
      }
      //只加载一次state
      protected Integer initialState() {
        return 1;
      }

      protected Integer emitState(Integer state, Observer<? super T> observer) {
        if(state==1){
          String fileText = readFileText(fileName);
          // Empty text emits nothing and just completes, so action is never called for a missing
          // or empty asset.
          if(!TextUtils.isEmpty(fileText)){
            T obj = GsonUtils.fromJson2(fileText, clazz);
            observer.onNext(obj);
          }
          observer.onCompleted();
        }else{
          state = null;
        }
        return state;
      }
    }).compose(RxTasks.<T>ioToMainTransformer()).subscribe(action, PrintThrowableAction.getInstance());
  }



  /**
   * Same flow as loadObject, but parses a JSON array into List<T> and sends errors to
   * PrintErrorAction.
   */
  @SuppressWarnings("unchecked")
  public static <T> void loadList(final String fileName, final Class<T> clazz, Action1<List<T>> action) {
    Observable.create(new SyncOnSubscribe<Integer,List<T>>() {
      @Override
      protected Integer generateState() {
        return initialState();
      }

      @Override
      protected Integer next(Integer state, Observer<? super List<T>> observer) {
        return emitState(state, observer);
      }
      //只加载一次state
      protected Integer initialState() {
        return 1;
      }

      protected Integer emitState(Integer state, Observer<? super List<T>> observer) {
        if(state==1){
          String fileText = readFileText(fileName);
          if(!TextUtils.isEmpty(fileText)){
            List<T> objList = GsonUtils.parseList(clazz, fileText);
            observer.onNext(objList);
          }
          observer.onCompleted();
        }else{
          state = null;
        }
        return state;
      }
    }).compose(RxTasks.<List<T>>ioToMainTransformer()).subscribe(action, PrintErrorAction.getInstance());
  }
}
