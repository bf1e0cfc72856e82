// Stand-in for parkingwang's plate keyboard (library not served): picks the keys for the selected
// field: province abbreviations for the first, letters for the second, digits and letters after.
package com.parkingwang.keyboard.engine;

import java.util.ArrayList;
import java.util.List;

public class KeyboardEngine {
    public static final String KEY_DELETE = "删除";
    public static final String KEY_OK = "确定";

    private static final String[] PROVINCE_ROWS = {"京津晋冀蒙辽吉黑沪苏", "浙皖闽赣鲁豫鄂湘粤桂", "琼渝川贵云藏陕甘青宁", "新"};
    private static final String[] LETTER_ROWS = {"QWERTYUP", "ASDFGHJKL", "ZXCVBNM"};
    private static final String DIGIT_ROW = "1234567890";

    private boolean mHideOKKey;

    public void setHideOKKey(boolean hideOKKey) {
        mHideOKKey = hideOKKey;
    }

    /**
     * Rows of keys for the field at selectedIndex; the last row holds the delete key and, unless
     * hidden, the OK key.
     */
    public List<String[]> update(int selectedIndex) {
        List<String[]> rows = new ArrayList<>();
        // The keys depend only on the field index in this stub, unlike the library engine, which
        // also looks at the number typed so far to pick keys for special plate types.
        if (selectedIndex == 0) {
            for (String row : PROVINCE_ROWS) {
                rows.add(split(row));
            }
        } else {
            if (selectedIndex > 1) {
                rows.add(split(DIGIT_ROW));
            }
            for (String row : LETTER_ROWS) {
                rows.add(split(row));
            }
        }
        rows.add(mHideOKKey ? new String[]{KEY_DELETE} : new String[]{KEY_DELETE, KEY_OK});
        return rows;
    }

    private static String[] split(String row) {
        String[] keys = new String[row.length()];
        for (int i = 0; i < row.length(); i++) {
            keys[i] = String.valueOf(row.charAt(i));
        }
        return keys;
    }
}
