/*
 * Base for request callbacks: every hook is an empty no-op, so a subclass overrides only the
 * events it handles and the rest are ignored.
 */
package com.zaldazo.imopei.api;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * 回调
 */
public abstract class BaseCallBackListener<T> {

	public void onError(@NonNull Throwable e) {
		
	}

	public void onBefore(Disposable disposable) {
		
	}

	public void onComplete() {
		
	}

	public void onSuccess(T t) {

	}

	public void errorByResult(String errorInfo){

	}
	

}
