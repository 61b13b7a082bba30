/*
 * Rx mapping step that ignores its input and returns the stored text converted to pinyin, with
 * syllables joined by an empty separator.
 */
package com.brirebex.smarthome.api.weather;

import com.github.promeg.pinyinhelper.Pinyin;

import rx.functions.Func1;

final class PinyinMapper implements Func1 {

    private final String text;

    private PinyinMapper(String text) {
        this.text = text;
    }

    public static Func1 create(String text) {
        return new PinyinMapper(text);
    }

    @Override
    public Object call(Object o) {
        return Pinyin.toPinyin(text, "");
    }
}
