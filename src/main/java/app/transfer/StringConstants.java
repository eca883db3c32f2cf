package app.transfer;

/**
 * Values the app sets once at start (App.onCreate) and reads everywhere: its own package name and
 * the device-maker flags.
 */
public final class StringConstants {
    public static String packageName = "";
    public static boolean isXiaomiFamily;
    public static boolean isOppo;
    public static boolean isVivo;

    private StringConstants() {
    }

    /** The colour picker's wheel renderer of the given type. */
    public static colorpicker.ColorWheelRenderer createRenderer(int type) {
        return new colorpicker.ColorWheelRenderer(type);
    }

    /**
     * Returns the value unchanged, so the check can sit inside an expression. A null throws a
     * NullPointerException with no message.
     */
    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }
}
