/*
 * Holds a status code and payload. TextCallback uses code -1 for a transport failure.
 */
package app.http;

public class HttpResult<T> {

    public final int code;
    public final T data;

    public HttpResult(int code, T data) {
        this.code = code;
        this.data = data;
    }
}
