/*
 * Routes each LiveData value to changed and catches any Exception it throws, passing it to error,
 * which subclasses may override; Errors are not caught.
 */
package com.iflytek.oshall.wst.base.imp;

import androidx.lifecycle.Observer;

/**
 * 描述：LiveData观察者，数据变化交给 changed，处理中抛出的异常交给 error
 */
public abstract class WstObserver<T> implements Observer<T> {

    @Override
    public void onChanged(T t) {
        try {
            changed(t);
        } catch (Exception e) {
            error(e);
        }
    }

    /**
     * 数据变化
     */
    public abstract void changed(T t);

    /**
     * changed 处理中抛出异常，默认只打印
     */
    public void error(Exception e) {
        e.printStackTrace();
    }
}
