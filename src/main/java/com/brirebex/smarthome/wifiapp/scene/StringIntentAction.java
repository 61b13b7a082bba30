package com.brirebex.smarthome.wifiapp.scene;

import android.content.Intent;

import rx.functions.Action1;

/**
 * Captures one String and passes it with each incoming Intent to
 * SceneTimeSetSelctActivity.putTimeExpression.
 */
final class StringIntentAction implements Action1 {
    private final String text;

    private StringIntentAction(String str) {
        this.text = str;
    }

    public static Action1 create(String str) {
        return new StringIntentAction(str);
    }

    @Override
    public void call(Object obj) {
        SceneTimeSetSelctActivity.putTimeExpression(this.text, (Intent) obj);
    }
}
