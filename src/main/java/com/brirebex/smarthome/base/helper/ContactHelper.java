/*
 * Builds an in-memory map from cleaned phone numbers to contact names by walking the Android
 * contacts provider, and answers name lookups from that map. searchWholeContact must run off the
 * main thread; it fills the map, then calls the caller's callback. The map, a loaded flag and a
 * PublishSubject live in the static CacheHolder, so every ContactHelper instance shares one cache.
 * Subscribers obtained through getContactsObservable receive true followed by completion when a
 * load finishes.
 */
package com.brirebex.smarthome.base.helper;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.RegexUtils;

import rx.Observable;
import rx.functions.Action0;
import rx.subjects.PublishSubject;

public class ContactHelper {

    public static final Object lock = new Object();


    public ContactHelper() {
    }

    /**
     * PublishSubject does not replay, so a subscriber added after a load has finished gets no true
     * value, only the completion.
     */
    public Observable<Boolean> getContactsObservable() {

        return CacheHolder.subject.asObservable();
    }

    /**
     * 根据号码匹配联系人名称
     *
     * @return 联系人名称
     */
    public String getNameByPhone(String phone) {

        // Returns null for an empty phone or a number not in the cache; the argument must match
        // the cleaned form stored by loadContacts, without spaces or hyphens.
        if (!TextUtils.isEmpty(phone) && CacheHolder.instance != null && CacheHolder.instance.containsKey(phone)) {

            return CacheHolder.instance.get(phone).name;
        }

        return null;
    }

    /**
     * 搜索完整联系人数据(不能在主线程中执行)
     */
    public void searchWholeContact(Action0 action0) {

        // The provider queries below block, so a call on the main looper's thread throws instead
        // of loading.
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {

            throw new IllegalArgumentException("can't run safeSearchWholeContact on Main" + " thread.");
        }

        loadContacts();

        // The callback runs on the calling background thread after the load, whether or not
        // anything was cached.
        if (action0 != null) {

            action0.call();
        }
    }

    /**
     * 获取全部联系人数据(可能是费时操作)
     */
    private void loadContacts() {

        // Loads only while the cache is empty, so a call after a successful load returns at once
        // without querying the provider.
        if (CacheHolder.instance == null || CacheHolder.instance.size() <= 0) {

            if (CacheHolder.loaded) {

                String[] projection = {ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,};

                ContentResolver cr = BaseContext.getContext().getContentResolver();

                // One query returns every contact's id and name, then one phone query runs per
                // contact, so the cost grows with the number of contacts.
                Cursor cursor = cr.query(ContactsContract.Contacts.CONTENT_URI, projection, null, null, null);
                if (cursor != null) {

                    //缓存联系人到内存
                    ArrayMap<String, Contact> cache = CacheHolder.instance;

                    while (cursor.moveToNext()) {

                        int i = cursor.getColumnIndex(projection[0]);
                        int j = cursor.getColumnIndex(projection[1]);

                        String contactId = cursor.getString(i);
                        String contactName = cursor.getString(j);

                        String[] projection2 = {ContactsContract.CommonDataKinds.Phone.NUMBER,};

                        Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                        Cursor phones = cr.query(uri, projection2, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
                        if (phones != null) {
                            while (phones.moveToNext()) {

                                String phoneNumber = phones.getString(phones.getColumnIndex(projection2[0]));

                                if (!TextUtils.isEmpty(phoneNumber)) {

                                    //过滤－－空格 和 减号(-)
                                    phoneNumber = phoneNumber.replaceAll("\\s|[-]*", "");

                                    // Only numbers that match isChinaMobileWithPrefix go through
                                    // stripCountryCode; all others keep their cleaned form.
                                    if (RegexUtils.isChinaMobileWithPrefix(phoneNumber)) {//特定地区运营商手机号码则去掉前缀

                                        phoneNumber = RegexUtils.stripCountryCode(phoneNumber);
                                    }
                                }

                                // A number held by two contacts keeps the later contact's name,
                                // because put overwrites the earlier entry.
                                cache.put(phoneNumber, new Contact(contactName, phoneNumber));
                            }
                            phones.close();
                        }
                    }
                    cursor.close();

                    // The subject completes here, so it reports only the first load that finishes.
                    CacheHolder.loaded = true;

                    CacheHolder.subject.onNext(true);
                    CacheHolder.subject.onCompleted();

                }
            }

        }
    }

    /**
     * 联系人数据结构(缓存)
     */
    public static class Contact {

        String name;
        String phone;

        public Contact(String name, String phone) {

            this.name = name;
            this.phone = phone;
        }

        @Override
        public String toString() {
            return "Contact{" +
                    "showName='" + name + '\'' +
                    ", phone='" + phone + '\'' +
                    '}';
        }
    }

    /**
     * Static state shared by every instance; instance is final and never null, so its size is the
     * only emptiness test.
     */
    private static class CacheHolder {

        static final ArrayMap<String, Contact> instance = new ArrayMap<>();

        /**
         * Volatile, so a write made on the loading thread is seen by other threads.
         */
        static volatile boolean loaded = true;

        static PublishSubject<Boolean> subject = PublishSubject.create();
    }
}
