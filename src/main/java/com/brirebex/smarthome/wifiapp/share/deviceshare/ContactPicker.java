/*
 * Lets a screen pick a phone contact and hand one cleaned mobile number to a callback.
 * checkPermissionAndPick requests the contact and phone-state permissions if needed, then launches
 * the system contact picker. The host activity must forward its result to onActivityResult, which
 * reads the chosen contact and its numbers through the ContentResolver. A single number goes
 * straight to handlePhone, while several open a single-choice dialog whose choice is kept in
 * selectedIndex until OK is pressed. handlePhone validates the number and passes it to the
 * callback without a country prefix, or shows an invalid-number toast.
 */
package com.brirebex.smarthome.wifiapp.share.deviceshare;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.brirebex.smarthome.base.BaseContext;
import com.brirebex.smarthome.base.util.CollectionUtils;
import com.brirebex.smarthome.base.util.RegexUtils;
import com.brirebex.smarthome.base.util2.ToastUtils;
import com.brirebex.smarthome.wifiapp.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import rx.functions.Action1;

public class ContactPicker {
    /**
     * Both permissions are checked together, because hasPermissions is true only when every entry
     * is granted.
     */
    public static final String[] PERMISSIONS = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_CONTACTS
    };

    /**
     * Row chosen in the multi-number dialog. It is reset to 0 before each dialog so it matches the
     * preselected first row.
     */
    int selectedIndex = 0;

    private Activity activity;
    private Action1<String> callback;


    public ContactPicker(Activity activity, Action1<String> callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * EasyPermissions calls this when it reports request 1001 as granted to this object. The check
     * is repeated so that a partial grant does not open the picker.
     */
    @AfterPermissionGranted(value = 1001)
    void hasObtainContactPermiss() {
        if (EasyPermissions.hasPermissions(activity, PERMISSIONS)) {
            startContactPick();
        }
    }

    public void checkPermissionAndPick() {
        // 1001 must match the code in the AfterPermissionGranted annotation above, or the picker
        // will not open after the user grants access.
        if (EasyPermissions.hasPermissions(activity, PERMISSIONS)) {
            //应用已被授权，可进行实际操作
            startContactPick();
        } else {
            //没有授权，开始授权
            EasyPermissions.requestPermissions(activity, "app需要开启读取联系人权限", 1001, PERMISSIONS);
        }
    }

    /**
     * 跳转到第三方应用得联系人界面
     */
    private void startContactPick() {
        Uri contactData = ContactsContract.Contacts.CONTENT_URI;
        Intent pickContactIntent = new Intent(Intent.ACTION_PICK, contactData);
        try {
            // 8193 is the request code that onActivityResult checks. If no app handles
            // ACTION_PICK, the error is only printed and nothing further happens.
            activity.startActivityForResult(pickContactIntent, 8193);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the query yields no cursor, otherwise one ContactInfo per row of
     * contactData. For the single-contact URI a picker returns, that is normally one entry.
     */
    private List<ContactInfo> queryContacts(Uri contactData) {
        List<ContactInfo> infos = new ArrayList<>();
        ContentResolver contentResolver = activity.getContentResolver();
        Cursor c = contentResolver.query(contactData, null, null, null, null);
        if (c == null)
            return null;
        while (c.moveToNext()) {
            // 获取联系人姓名
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
            // 获取联系人id
            String contactId = c.getString(c.getColumnIndex(ContactsContract.Contacts._ID));
            // 根据联系人id查询联系人电话号码
            Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + contactId, null, null);
            if (phones != null) {
                // phones stays null when the contact has no phone rows, which onActivityResult
                // treats the same as an empty list.
                if (phones.getCount() > 0) {
                    contactInfo.phones = new ArrayList<>();
                }
                while (phones.moveToNext()) {
                    String phone = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(phone))
                        contactInfo.phones.add(phone.replaceAll("\\s|[-]*",""));
                }
                phones.close(); // 关闭游标
            }
            infos.add(contactInfo);
        }
        c.close();
        return infos;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes are ignored.
        if (requestCode == 8193 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri contactData = data.getData();

                /**
                 * 打开Android自带的通讯录拿到的contactData是不一样的
                 * contactData=content://com.android.contacts/contacts/1638
                 * 从通讯录App到cursor中的name、number就是空的
                 * 最后利用dis_=contact_id根据dis_的id拿到联系手机号
                 * 注意READ_CONTACTS权限
                 */
                List<ContactInfo> contactInfos = queryContacts(contactData);
                // Only a result with exactly one contact is acted on, and a contact without
                // numbers produces no message.
                if (CollectionUtils.isEmpty(contactInfos))
                    return;
                if (contactInfos.size() == 1) {
                    ContactInfo op = contactInfos.get(0);
                    if (!CollectionUtils.isEmpty(op.phones)) {
                        if (op.phones.size() == 1) {
                            // 只有一个手机号
                            String phone = op.phones.get(0);
                            handlePhone(phone);

                        } else {
                            android.support.v7.app.AlertDialog.Builder a2 = new android.support.v7.app.AlertDialog.Builder(activity);
                            String[] phones = new String[op.phones.size()];
                            selectedIndex = 0;
                            int index = 0;
                            for (String phone : op.phones) {
                                phones[index] = phone;
                                index++;
                            }
                            a2.setTitle(R.string.dilaog_title_alert)
                                    .setSingleChoiceItems(phones, 0, (dialog, i) -> {
                                        selectedIndex = i;
                                    }).setPositiveButton(R.string.ok, (dialog, i) -> {
                                if (selectedIndex < 0 || selectedIndex > phones.length)
                                    return;
                                handlePhone(phones[selectedIndex]);
                            }).setNegativeButton(R.string.cancel, null).show();
                        }
                    }
                }
            }
        }
    }

    void handlePhone(String phone) {
        // A number is accepted in either form that RegexUtils checks. The prefixed form first goes
        // through stripCountryCode, and an empty result is dropped without a toast.
        if (RegexUtils.isChinaMobile(phone) || RegexUtils.isChinaMobileWithPrefix(phone)) {
            if (RegexUtils.isChinaMobileWithPrefix(phone)) {
                phone = RegexUtils.stripCountryCode(phone);
            }
            if (!TextUtils.isEmpty(phone)) {
                dispatchPhone(phone);
            }
        } else {
            ToastUtils.showShortToast(BaseContext.getString2(R.string.invalid_phone));
        }
    }

    private void dispatchPhone(String phone) {
        // A null callback makes the pick a no-op.
        if (callback != null)
            callback.call(phone);
    }

    private static class ContactInfo {
        public String name;
        public List<String> phones;
    }
}
