package com.zaldazo.imopei.auth;

/**
 * Presenter 基类，detach 时释放请求和持有的引用
 */
public abstract class BasePresenter {

    /**
     * Subclasses null their NetServer here, so no request may follow detach.
     */
    public abstract void detach();
}
