/*
 * A RuntimeException carrying a string reply code; bad, missing and state give 400, 404 and 409.
 */
package shopserver;

/**
 * 商城服务替身：一个错误应答，code 不为 "200"，message 是 app 显示给用户的话。
 */
class ApiError extends RuntimeException {
    final String code;

    ApiError(String code, String message) {
        super(message);
        this.code = code;
    }

    /** 输入不对 */
    static ApiError bad(String message) {
        return new ApiError("400", message);
    }

    /** 找不到 */
    static ApiError missing(String message) {
        return new ApiError("404", message);
    }

    /** 状态不允许 */
    static ApiError state(String message) {
        return new ApiError("409", message);
    }
}
