/*
 * Holds the integer code returned by the remote mode query.
 */
package remote;

/** 远端模式查询的结果, code 为 1 时为测试模式 */
public class ModeResult {
    private int code;

    public ModeResult(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
