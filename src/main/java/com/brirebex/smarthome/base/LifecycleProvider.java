package com.brirebex.smarthome.base;

/**
 * Same signature as BaseActivity.bindUntilDestroy2, which passes DESTROY to a.
 */
public interface LifecycleProvider {

    <T> com.f.a.a_2<T> bindUntilDestroy2();

}
