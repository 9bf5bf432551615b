package remote;

/** 远端模式查询的结果, code 为 1 时为测试模式 */
public class AdLoaderType0 {
    private int code;

    public AdLoaderType0(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
