/*
 * Contract for the per-device music list store: a query by uuid returns an Observable, while
 * insert and delete return plain numbers straight away.
 */
package com.brirebex.smarthome.base.db.dao;

import com.brirebex.smarthome.base.model.MusicItem;

import java.util.List;

import rx.Observable;

/**
 * 设备音乐列表的本地存储
 */
public interface MusicDao {

    Observable<List<MusicItem>> queryMusic(String uuid);

    long insertMusic(MusicItem item);

    int deleteAll();
}
