package com.brirebex.smarthome.base;

/**
 * Same signature as BaseActivity.bindUntilDestroy2, which passes DESTROY to bindUntilEvent.
 */
public interface LifecycleProvider {

    <T> com.trello.rxlifecycle.LifecycleTransformer<T> bindUntilDestroy2();

}
