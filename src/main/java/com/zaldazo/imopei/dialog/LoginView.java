/*
 * Login view contract: a loading state, a LoginResponse on success, or error and message text.
 */
package com.zaldazo.imopei.dialog;

import com.zaldazo.imopei.model.LoginResponse;

public interface LoginView extends BaseView {

    void showLoading();

    void onLoginSuccess(LoginResponse loginResponse);

    void showError(String message);

    void showMessage(String message);
}
