/*
 * Turns every phone row of the system address book into a ContactsBean that the contact screens
 * can list and index. It queries the Phone table for three columns, sorted by display name. For
 * each row it cleans the name and number, then derives the pinyin abbreviation, a one-letter index
 * initial, the last two characters of the name and whether the number passes RegexUtils' phone
 * check. A null cursor from the provider yields an empty list.
 */
package com.syrodex.innovation.connect.util;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.syrodex.innovation.connect.base.ContactsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the phone numbers of the device's address book (needs READ_CONTACTS).
 */
public final class LocalContactsReader {

    private LocalContactsReader() {
    }

    /** One entry per name and number, in the address book's order by name. */
    public static List<ContactsBean> readContacts(Context context) {
        List<ContactsBean> result = new ArrayList<>();
        // The order of this projection fixes the column indexes 0, 1 and 2 read in the loop.
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER
        };
        // try-with-resources closes the cursor even if a row throws part way through the loop.
        try (Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC")) {
            if (cursor == null) {
                return result;
            }
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String name = cursor.getString(1) == null ? "" : cursor.getString(1).trim();
                // Only spaces and hyphens are stripped, so "138-0013 8000" becomes "13800138000";
                // a "+" or parentheses stay in the number.
                String phone = cursor.getString(2) == null ? "" : cursor.getString(2).replace(" ", "").replace("-", "");
                String pinyin = name.isEmpty() ? "" : PinyinUtils.toPinyinAbbreviation(name);
                // An empty name gives "#". Any other first pinyin character outside A–Z, such as a
                // digit, is turned into "#" by the check below.
                String initial = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();
                if (initial.charAt(0) < 'A' || initial.charAt(0) > 'Z') {
                    initial = "#";
                }
                // "王小明" gives "小明"; names of one or two characters are kept whole, and an empty
                // name stays "".
                String lastTwo = name.length() > 2 ? name.substring(name.length() - 2) : name;
                boolean mobile = RegexUtils.INSTANCE.isPhoneNumber(phone);
                result.add(new ContactsBean(id, 0, false, false, false, lastTwo, initial, name, phone,
                        "", "", mobile, pinyin));
            }
        }
        return result;
    }
}
